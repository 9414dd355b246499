package fme;

// natureza do promotor (nenhuma página do formulário o mostra)
class CBRegisto_NaturProm extends CBRegisto
{
	CBRegisto_NaturProm()
	{
		tag = "natp";
	}
}
