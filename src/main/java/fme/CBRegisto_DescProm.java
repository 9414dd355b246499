package fme;

// descrição do promotor (nenhuma página do formulário o mostra)
class CBRegisto_DescProm extends CBRegisto
{
	CBRegisto_DescProm()
	{
		tag = "DescProm";
	}
}
