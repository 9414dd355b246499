package fme;

// locais das explorações agrícolas (ProjAgr), pelo seu número
class CEstabAgr extends CEstabInd
{
	CEstabAgr()
	{
		name = "EstabAgr";
	}

	void refresh()
	{
		refresh(CBData.LocalAgr, "n_estab", "localidade", "concelho_d");
	}
}
