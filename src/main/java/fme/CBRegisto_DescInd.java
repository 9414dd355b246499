package fme;

// descrição da situação industrial (nenhuma página do formulário o mostra)
class CBRegisto_DescInd extends CBRegisto
{
	CBRegisto_DescInd()
	{
		tag = "DescInd";
	}
}
