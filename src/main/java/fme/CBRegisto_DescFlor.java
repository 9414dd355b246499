package fme;

// descrição da situação florestal (nenhuma página do formulário o mostra)
class CBRegisto_DescFlor extends CBRegisto
{
	CBRegisto_DescFlor()
	{
		tag = "DescFlor";
	}
}
