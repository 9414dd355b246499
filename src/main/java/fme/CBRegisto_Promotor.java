/*
 * Maps the promoter identification page's widgets to named fields, reacts to field changes and
 * checks that the required fields are filled. The constructor looks up the IdPromotor page. When
 * the page is found, it registers option, text and combo fields in Campos and fills the
 * legal-character combo. on_update then links fields together: a legal-character choice gates a
 * free-text field, a district filters the municipality list, and the name is echoed into every
 * loaded page's label.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {

	public String getPagina() { return "IdPromotor"; }
	Frame_IdPromotor PAG = null;

	CBRegisto_Promotor() {
		tag = "Promotor";
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		// Without the page the constructor stops here, leaving started false and no fields added.
		if (PAG == null) return;
		started = true;
		
		// Each option list has as many values as there are checkboxes added to its field: three
		// for the person type, two for the promoter pair.
		String[] opt2 = {"1", "0"};
		String[] opt3 = {"1", "0", "2"};

		CHCampo_Opt pessoa_sc = new CHCampo_Opt("pessoa_sc", opt3, this);
		
		pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
		pessoa_sc.addComponent(PAG.getJCheckBox_Singular());
		pessoa_sc.addComponent(PAG.getJCheckBox_outros());
		pessoa_sc.dummy = PAG.jCheckBox_PessoaClear;
		Campos.add(pessoa_sc);
		
		CHCampo_Opt prom = new CHCampo_Opt("check_prom", opt2, this);
		prom.addComponent(PAG.getJCheckBox_promis1());
		prom.addComponent(PAG.getJCheckBox_parc1());
		prom.dummy = PAG.jCheckBox_PromClear;
		Campos.add(prom);

		Campos.add(new CHCampo_Text("nif", PAG.getJTextField_NIF(), CFLib.VLD_NIF, this));
		Campos.add(new CHCampo_Text("codfinancas", PAG.getJTextField_codfinancas(), CFLib.VLD_INT, this));
		Campos.add(new CHCampo_Text("nome", PAG.getJTextField_Nome(), null, this));
		Campos.add(new CHCampo_Combo("cae1", "Cae2", PAG.getJComboBox_Cae(), this));
		Campos.add(new CHCampo_Text("morada", PAG.getJTextField_Morada(), null));
		Campos.add(new CHCampo_Text("localidade", PAG.getJTextField_Localidade(), null));
		Campos.add(new CHCampo_Text("cod_postal", PAG.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("loc_postal", PAG.getJTextField_LocPostal(), null));
		Campos.add(new CHCampo_Combo("concelho", "ConcelhosF1", PAG.getJComboBox_Concelho(), this));
		Campos.add(new CHCampo_Combo("distrito", "Distritos", PAG.getJComboBox_Distrito(), this));
		
		Campos.add(new CHCampo_Combo("car_jur", "CaracJurF1", PAG.getJComboBox_CaracJur(), this));
		Campos.add(new CHCampo_Text("carac_jur_txt", PAG.getJTextField_carac_txt(), null));
		Campos.add(new CHCampo_Text("data_inicio_contorg", PAG.getJTextField_data_inicio_contorg(), CFLib.VLD_DATA));
		
		Campos.add(new CHCampo_Text("nuts_ii", PAG.getJTextField_Regiao(), null));
		Campos.add(new CHCampo_Text("nuts_iii", PAG.getJTextField_NutsIII(), null));
		Campos.add(new CHCampo_Text("telefone", PAG.getJTextField_Telefone(), null));
		Campos.add(new CHCampo_Text("telefax", PAG.getJTextField_Telefax(), null));
		Campos.add(new CHCampo_Text("email", PAG.getJTextField_EMail(), CFLib.VLD_EMAIL));
		Campos.add(new CHCampo_Text("url", PAG.getJTextField_URL(), null));

		Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(), null));

		Campos.add(new CHCampo_Text("nome_resp_d", PAG.getJTextField_nome_resp(), null));
		Campos.add(new CHCampo_Text("nome_funcao_resp_d", PAG.getJTextField_funcao_resp(), null));
		Campos.add(new CHCampo_Text("nome_tlm_resp_d", PAG.getJTextField_tlm_resp(), null));
		Campos.add(new CHCampo_Text("nome_email_resp_d", PAG.getJTextField_email_resp(), CFLib.VLD_EMAIL));

		// Runs after every field is registered, because the populate call reads the car_jur
		// field's value through getByName.
		_filter_populate_carac_jur(PAG.getJComboBox_CaracJur());
	}

	/**
	 * Fills the given combo from the CaracJurF1 table and passes the car_jur field's current value
	 * along.
	 */
	void _filter_populate_carac_jur(SteppedComboBox cboFiltered) {
		CTabelas.CaracJurF1._populateComboBox(cboFiltered, getByName("car_jur").v);
	}

	/**
	 * Takes a legal-character value already converted by on_update and maps it from column 1 to
	 * column 0 of CaracJur. Only codes 105 and 111 make the descriptive text field editable. Any
	 * other code locks the field and clears its stored value, so validar stops requiring it.
	 */
	void on_update1(String tag, String v) {
		if (tag.equals("carac_jur")) {
			String s = CTabelas.CaracJur.lookup(1, v, 0);
			if (s.equals("105") || s.equals("111"))
			{
				PAG.getJTextField_carac_txt().setEditable(true);
			}
			else
			{
				PAG.getJTextField_carac_txt().setEditable(false);
				getByName("carac_jur_txt").setStringValue("");
			}
		}
	}

	void on_update(String tag) {
		// The car_jur value is looked up from column 0 to column 1 of CaracJur and passed on under
		// the tag carac_jur, where on_update1 maps it back the other way to test the code.
		if (tag.equals("car_jur")) on_update1("carac_jur", CTabelas.CaracJur.lookup(0, getByName(tag).v, 1));
		// A person-type change refreshes the LocalInv grid, as xmlValue also does while loading.
		if (tag.equals("pessoa_sc")) CBData.LocalInv.updateUI();
		if (tag.equals("distrito")) {
			String distrito = getByName("distrito").getStringValue();
			String concelho = getByName("concelho").getStringValue();
			// An empty district removes the municipality filter and lists every municipality.
			// Otherwise the list is filtered on column 3 by the district and repopulated with the
			// municipality value read above.
			if (distrito.length() == 0) {
				CTabelas.ConcelhosF1.clear_filter();
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
			} else {
				CTabelas.ConcelhosF1.set_filter(3, distrito);
				CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho(), concelho);
			}
		}
		// Runs only once the Grupo registo is started. A name X becomes the suffix "   [ X ]" on
		// each loaded frame's page label. An empty name leaves just get_text(), which drops an
		// earlier suffix. Frames without a page label are skipped.
		if (tag.equals("nome") && CBData.Grupo.started) {
			String nome = getByName("nome").v;
			if (nome.length() > 0) nome = "   [ " + nome + " ]";
			for(int i=0; i<fmeFrame.Load.size(); i++) {
				DefaultFrame df = fmeFrame.Load.elementAt(i).frame;
				if (df.jLabel_PAG != null) {
					df.jLabel_PAG.setText(df.get_text() + nome);
				}
			}
			return;
		}
	}

	// lido do ficheiro antes das linhas de LocalInv: as colunas do proprietário têm de existir para serem lidas
	public void xmlValue(String path, String tag, String v) {
		// The base class stores the value first, so the LocalInv refresh sees the new person type.
		super.xmlValue(path, tag, v);
		if (tag.equals("pessoa_sc")) CBData.LocalInv.updateUI();
	}

	String on_xml(String tag) {
		// Only concelho, distrito and beneficiario are resolved through on_xml_d against their
		// lookup tables; any other tag yields an empty string.
		if (tag.equals("concelho")) return on_xml_d(tag, CTabelas.Concelhos);
		if (tag.equals("distrito")) return on_xml_d(tag, CTabelas.Distritos);
		if (tag.equals("beneficiario")) return on_xml_d(tag, CTabelas.Beneficiario);
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		// A group passed in by the caller is appended to, so messages from several registos can
		// collect in one list.
		if (err_list == null) err_list = new CHValid_Grp(this, "Identificação do Promotor");
		extract();
		if (getByName("check_prom").isEmpty()) err_list.add_msg(new CHValid_Msg("check_prom", "Promotor isolado ou Parceria - %o"));

		if (getByName("nif").isEmpty()) err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));
		if (getByName("codfinancas").isEmpty()) err_list.add_msg(new CHValid_Msg("codfinancas", "Código da Repartição de Finanças - %o"));
		if (getByName("cae1").isEmpty()) err_list.add_msg(new CHValid_Msg("cae1", "CAE do Promotor - %o"));
		if (getByName("nome").isEmpty()) err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));

		if (getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));
		if (getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));
		if (getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));
		if (getByName("loc_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));
		if (getByName("distrito").isEmpty()) err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));
		if (getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));
		if (getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));
		if (getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));

		if (getByName("car_jur").isEmpty()) err_list.add_msg(new CHValid_Msg("car_jur", "Caracterização Júridica - %o"));
		// The descriptive text is required only while its field is editable, which on_update1
		// allows for codes 105 and 111.
		if (PAG.getJTextField_carac_txt().isEditable() && getByName("carac_jur_txt").isEmpty()) err_list.add_msg(new CHValid_Msg("carac_jur_txt", "Designar Caracterização Júridica - %o"));

		if (getByName("nome_resp_d").isEmpty()) err_list.add_msg(new CHValid_Msg("nome_resp_d", "Nome Responsável pela Operação - %o"));
		if (getByName("nome_funcao_resp_d").isEmpty()) err_list.add_msg(new CHValid_Msg("nome_funcao_resp_d", "Função do Responsável pela Operação - %o"));
		if (getByName("nome_tlm_resp_d").isEmpty()) err_list.add_msg(new CHValid_Msg("nome_tlm_resp_d", "Nº de telemóvel do Responsável pela Operação - %o"));

		if (getByName("nome_email_resp_d").isEmpty()) err_list.add_msg(new CHValid_Msg("nome_email_resp_d", "Endereço de e-mail do Responsável pela Operação - %o"));

		return err_list;
	}

}
