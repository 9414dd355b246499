/*
 * Binds the total investment on the QInv page, and the private investment and AIA option on the
 * Rentab page. started is set only when both pages exist.
 */
package fme;

class CBRegisto_QInv extends CBRegisto {

	public String getPagina() { return "IdPromotor"; }
	Frame_QInv PAG = null;
	Frame_Rentab PAG2 = null;

	CBRegisto_QInv() {
		tag = "inv_priv";
		PAG = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
		PAG2 = (Frame_Rentab) fmeFrame.Paginas.getPage("Rentab");
		if (PAG == null) return;
		if (PAG2 == null) return;
		started = true;

		Campos.add(new CHCampo_Text("total_inv", PAG.getJTextField_tot_inv(), CFLib.VLD_VALOR_S0, this));
		Campos.add(new CHCampo_Text("inv_priv", PAG2.getJtextInvestPri(), CFLib.VLD_VALOR_0, this));

		String[] opt1 = {"1"};
		CHCampo_Opt aia = new CHCampo_Opt("AIA", opt1, this);
		aia.addComponent(PAG2.getJCheckBox_baixa_pressao1());
		Campos.add(aia);

	}

	void on_update(String tag) {
		// Changing private investment makes aH recompute the investments.
		if (tag.equals("inv_priv")) {
			CBData.aH.calcInvestimentos();
		}
	}
	
	/**
	 * Writes a total computed elsewhere into total_inv, formatted by _lib.to_string.
	 */
	public void updateTotalInv(double invTotal) {
		getByName("total_inv").setStringValue(_lib.to_string(invTotal)) ;
	}

}
