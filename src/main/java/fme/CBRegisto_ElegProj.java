package fme;

// elegibilidade - Projecto (nenhuma página do formulário o mostra)
class CBRegisto_ElegProj extends CBRegisto
{
	CBRegisto_ElegProj()
	{
		tag = "ElegProj";
	}
}
