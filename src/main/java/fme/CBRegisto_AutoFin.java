package fme;

// autofinanciamento (capitais próprios), na página IdProm_2: balanco (ano do último balanço), bal_intercalar
// ("1" = existe balanço intercalar) e data_bi (data do balanço intercalar) dão os anos das tabelas da indústria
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
		Campos.add(new CHCampo_Text("balanco", PAG.getJTextField_Balanco(), CFLib.VLD_ANO_CAND, this));
		CHCampo_Opt bi = new CHCampo_Opt("bal_intercalar", new String[] { "1", "0" }, this);
		bi.addComponent(PAG.getJCheckBox_BISim());
		bi.addComponent(PAG.getJCheckBox_BINao());
		bi.dummy = PAG.jCheckBox_BIClear;
		Campos.add(bi);
		Campos.add(new CHCampo_Text("data_bi", PAG.getJTextField_DataBI(), CFLib.VLD_DATA, this));
	}

	void on_update(String tag)
	{
		CBData.on_update_proj_ind();
	}
}
