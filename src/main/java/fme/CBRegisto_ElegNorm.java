package fme;

// regimes de ajudas regulamentados (nenhuma página do formulário o mostra)
class CBRegisto_ElegNorm extends CBRegisto
{
	CBRegisto_ElegNorm()
	{
		tag = "ElegNorm";
	}
}
