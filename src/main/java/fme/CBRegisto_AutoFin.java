package fme;

// autofinanciamento (capitais próprios): bal_intercalar ("1" = existe balanço intercalar) na página IdProm_2;
// balanco e data_bi não os mostra nenhuma página do formulário
class CBRegisto_AutoFin extends CBRegisto
{
	public String getPagina()
	{
		return "IdProm_2";
	}

	Frame_IdProm_2 PAG = null;

	CBRegisto_AutoFin()
	{
		tag = "AutoFin";
		PAG = (Frame_IdProm_2) fmeFrame.Paginas.getPage(getPagina());
		if (PAG == null) return;
		started = true;
		CHCampo_Opt bi = new CHCampo_Opt("bal_intercalar", new String[] { "1", "0" }, this);
		bi.addComponent(PAG.getJCheckBox_BISim());
		bi.addComponent(PAG.getJCheckBox_BINao());
		bi.dummy = PAG.jCheckBox_BIClear;
		Campos.add(bi);
	}
}
