/*
 * Holds the VAT regime choice and the pro-rata rate from the IdPromotor page, and pushes regime
 * changes to the investment grid and to Doc1.
 */
package fme;

class CBRegisto_RegimeIva extends CBRegisto {

	public String getPagina() { return "IdPromotor"; }
	Frame_IdPromotor PAG = null;

	CBRegisto_RegimeIva() {
		tag = "RegimeIva";
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		if (PAG == null) return;
		started = true;

		String[] opt6 = {"0", "1", "2", "3", "4", "5"};
		CHCampo_Opt iva = new CHCampo_Opt("regime_iva", opt6, this);
		iva.addComponent(PAG.getJCheckBox_AR1());
		iva.addComponent(PAG.getJCheckBox_RN1());
		iva.addComponent(PAG.getJCheckBox_PR2());
		iva.addComponent(PAG.getJCheckBox_art2());
		iva.addComponent(PAG.getJCheckBox_art9());
		iva.addComponent(PAG.getJCheckBox_art53());
		iva.dummy = PAG.jCheckBox_IvaClear;
		Campos.add(iva);

		Campos.add(new CHCampo_Text("pro_rata", PAG.getJTextField_Taxa(), CFLib.VLD_PERC, this));

	}

	/**
	 * After the base clear, the rate field and its label are hidden, matching an empty regime.
	 */
	void clear() {
		super.clear();
		PAG.getJTextField_Taxa().setVisible(false);
		PAG.jLabel_taxa.setVisible(false);
	}

	void on_update(String tag) {
		if (tag.equals("regime_iva")) {
			String regime = getByName(tag).v;
			// An empty regime, 0 and 5 count as standard VAT. Only regime 2 shows the rate field.
			// Doc1 is not updated while XML is being read.
			boolean std_iva = regime.equals("") || regime.equals("0") || regime.equals("5");
			CBData.QInv.on_updateColunas(std_iva);
			PAG.getJTextField_Taxa().setVisible(regime.equals("2"));
			PAG.jLabel_taxa.setVisible(regime.equals("2"));
			if (!CBData.reading_xml) CBData.Doc1.on_update("iva", std_iva);
		}
		// A change of regime or rate re-feeds every QInv row's current taxaiva value through
		// on_update.
		if (tag.equals("regime_iva") || tag.equals("pro_rata"))
			for (int i = 0; i < CBData.QInv.dados.size(); i++) CBData.QInv.on_update("taxaiva", i, CBData.QInv.getColValue("taxaiva", i));
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Enquadramento do Regime do IVA");
		extract();
		if (getByName("regime_iva").isEmpty()) err_list.add_msg(new CHValid_Msg("regime_iva", "Tem que escolher o regime de IVA - %o"));
		// The rate is demanded only while its field is visible, that is under regime 2. Its
		// message is filed under regime_iva.
		if (PAG.getJTextField_Taxa().isVisible()) if (PAG.getJTextField_Taxa().getText().isEmpty()) err_list.add_msg(new CHValid_Msg("regime_iva", "Tem indicar a taxa do IVA - %o"));
		return err_list;
	}

}
