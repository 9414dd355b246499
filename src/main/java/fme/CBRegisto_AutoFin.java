package fme;

// autofinanciamento (capitais próprios): balanco, data_bi, bal_intercalar (nenhuma página do formulário o mostra)
class CBRegisto_AutoFin extends CBRegisto
{
	CBRegisto_AutoFin()
	{
		tag = "AutoFin";
	}
}
