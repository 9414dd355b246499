package fme;

// informações complementares da produção agrícola (nenhuma página do formulário o mostra)
class CBRegisto_InfProd extends CBRegisto
{
	CBRegisto_InfProd()
	{
		tag = "InfProd";
	}
}
