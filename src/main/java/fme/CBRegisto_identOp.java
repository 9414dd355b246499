/*
 * Holds two option fields from the sitActual2 page and cross-checks the perimeter data against the
 * eight estruturas. validar, validar3 and validar4 each only call extract and return the group
 * without adding messages. validar2 sums the number and area of explorations over est1 to est8 and
 * compares both totals with per.
 */
package fme;

class CBRegisto_identOp extends CBRegisto {

	public String getPagina() { return "sitActual2"; }
	Frame_sitActual2 PAG = null;

	CBRegisto_identOp() {
		tag = "identOp";
		PAG = (Frame_sitActual2) fmeFrame.Paginas.getPage("sitActual2");
		if (PAG == null) return;
		started = true;

		String[] opt2 = {"1", "2"};
		String[] opt3 = {"1", "2", "3"};

		// artigo takes 1 or 2, matching the construcao and exploracao checkboxes in the order they
		// are added.
		CHCampo_Opt fase = new CHCampo_Opt("artigo", opt2, this);
		fase.addComponent(Frame_sitActual2.getJCheckBox_construcao());
		fase.addComponent(PAG.getJCheckBox_exploracao());
		fase.dummy = PAG.jCheckBox_grav_press_baix_Clear;
		Campos.add(fase);

        // CONTEXTUAL WITH ESTUDO
		fase = new CHCampo_Opt("Aprov_concluidoD", opt2, this);
		fase.addComponent(PAG.getJCheckBox_estudo_s());
		fase.addComponent(PAG.getJCheckBox_estudo_n());

		fase.dummy = PAG.jCheckBox_primaria_Clear;
		Campos.add(fase);
	}


	void on_update(String tag) {
	}

	String on_xml(String tag) {
		// Same mapping as in the promoter registo: concelho, distrito and beneficiario go through
		// their tables, and every other tag is empty.
		if (tag.equals("concelho")) return on_xml_d(tag, CTabelas.Concelhos);
		if (tag.equals("distrito")) return on_xml_d(tag, CTabelas.Distritos);
		if (tag.equals("beneficiario")) return on_xml_d(tag, CTabelas.Beneficiario);
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais do Perimetro");
		extract();
		return err_list;
	}

	CHValid_Grp validar3(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais do Perimetro");
		extract();
		return err_list;
	}

	CHValid_Grp validar4(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais do Perimetro");
		extract();
		return err_list;
	}
	
	CHValid_Grp validar2(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados do Perimetro");
		extract();

		// totals over all eight estruturas must match the general perimeter data
		int numExploracoesTotal = 0;
		double areaExploracoesTotal = 0;
		numExploracoesTotal += CBData.est1.getNumExploracoes();
		numExploracoesTotal += CBData.est2.getNumExploracoes();
		numExploracoesTotal += CBData.est3.getNumExploracoes();
		numExploracoesTotal += CBData.est4.getNumExploracoes();
		numExploracoesTotal += CBData.est5.getNumExploracoes();
		numExploracoesTotal += CBData.est6.getNumExploracoes();
		numExploracoesTotal += CBData.est7.getNumExploracoes();
		numExploracoesTotal += CBData.est8.getNumExploracoes();
		areaExploracoesTotal += CBData.est1.getAreaExploracao();
		areaExploracoesTotal += CBData.est2.getAreaExploracao();
		areaExploracoesTotal += CBData.est3.getAreaExploracao();
		areaExploracoesTotal += CBData.est4.getAreaExploracao();
		areaExploracoesTotal += CBData.est5.getAreaExploracao();
		areaExploracoesTotal += CBData.est6.getAreaExploracao();
		areaExploracoesTotal += CBData.est7.getAreaExploracao();
		areaExploracoesTotal += CBData.est8.getAreaExploracao();
		// The count must match per exactly. For example, estruturas holding 2, 3 and 0
		// explorations sum to 5, so a per holding 6 adds the num_ex message.
		if (numExploracoesTotal != CBData.per.getNumExploracoes()) err_list.add_msg(new CHValid_Msg("num_ex", "O número de explorações não coincide com o indicado em 'Dados Gerais do Perimetro' na página 'Caracterização da Operação (3)'"));
		// Areas are compared only after _lib.round on both sides, so the sums need to agree only
		// at that rounding; a mismatch adds area_ex.
		if (_lib.round(areaExploracoesTotal) != _lib.round(CBData.per.getAreaExploracoes())) err_list.add_msg(new CHValid_Msg("area_ex", "A área de exploração não coincide com o indicado em 'Dados Gerais do Perimetro' na página 'Caracterização da Operação (3)'"));
		return err_list;
	}

}
