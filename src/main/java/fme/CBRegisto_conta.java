package fme;

// conta do promotor (nenhuma página do formulário o mostra)
class CBRegisto_conta extends CBRegisto
{
	CBRegisto_conta()
	{
		tag = "conta";
	}
}
