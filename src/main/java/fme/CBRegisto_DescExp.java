package fme;

// descrição da exploração agrícola (nenhuma página do formulário o mostra)
class CBRegisto_DescExp extends CBRegisto
{
	CBRegisto_DescExp()
	{
		tag = "DescExp";
	}
}
