package fme;

// informações complementares das outras actividades agrícolas (nenhuma página do formulário o mostra)
class CBRegisto_InfResto extends CBRegisto
{
	CBRegisto_InfResto()
	{
		tag = "InfResto";
	}
}
