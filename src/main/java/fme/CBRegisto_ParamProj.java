package fme;

// dados do projecto a campo fixo (nenhuma página do formulário o mostra)
class CBRegisto_ParamProj extends CBRegisto
{
	CBRegisto_ParamProj()
	{
		tag = "ParamProj";
	}
}
