package fme;

// parâmetros da candidatura (nenhuma página do formulário o mostra)
class CBRegisto_Params extends CBRegisto
{
	CBRegisto_Params()
	{
		tag = "Params";
	}
}
