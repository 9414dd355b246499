package fme;

// locais de investimento florestal (LocInv), pelo seu número
class CEstabFlor extends CEstabInd
{
	CEstabFlor()
	{
		name = "EstabFlor";
	}

	void refresh()
	{
		refresh(CBData.LocalInv, "n_local", "concelho_d", "freguesia_d");
	}
}
