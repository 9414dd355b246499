package fme;

// elegibilidade - Promotor (nenhuma página do formulário o mostra)
class CBRegisto_ElegProm extends CBRegisto
{
	CBRegisto_ElegProm()
	{
		tag = "ElegProm";
	}
}
