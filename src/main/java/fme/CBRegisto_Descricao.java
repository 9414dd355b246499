/*
 * Binds the perimeter description page's check boxes to option fields and checks that at least one
 * water supply form and one water source are chosen. validar2 sums the exploration counts and
 * areas of CBData.est1 through est8 and checks them against the totals held in CBData.opobj.
 * on_xml maps three tags to lookup tables through on_xml_d.
 */
package fme;

class CBRegisto_Descricao extends CBRegisto
{
	public String getPagina ()
	{
		return "Descricao";
	}
	Frame_Descricao PAG=null;
	CBRegisto_Descricao ()
	{
        tag="Descricao_reg";
        PAG=(Frame_Descricao) fmeFrame.Paginas.getPage (getPagina ());
        // Without the page, the constructor stops before started is set and leaves Campos empty.
        if (PAG==null) return;
        started=true;
        String []opt2= {"1"/*clicado*/,"0"/*s/clicar*/};
        // avifauna takes two boxes against the two values in opt2, while each single-box field
        // below takes only the value in opt1.
        CHCampo_Opt avifauna=new CHCampo_Opt ("avifauna",opt2,this);
        avifauna.addComponent (PAG.getJCheckBox_gravidade1());
        avifauna.addComponent (PAG.getJCheckBox_gravidade2());
        avifauna.dummy=PAG.jCheckBox_avifauna_Clear;
        Campos.add (avifauna);                

		// gravidade, pressao and baixa_pressao are separate single-box fields, so more than one
		// supply form can be ticked at once.
		String []opt1= {"1"/*clicado*/};
        CHCampo_Opt grav=new CHCampo_Opt ("gravidade",opt1,this);
        grav.addComponent (PAG.getJCheckBox_gravidade3());
        grav.dummy=PAG.jCheckBox_gravidade_Clear;
        Campos.add (grav);
        CHCampo_Opt press=new CHCampo_Opt ("pressao",opt1,this);
		press.addComponent (PAG.getJCheckBox_pressao1());
        press.dummy=PAG.jCheckBox_pressao_Clear;
        Campos.add (press);
        CHCampo_Opt bpress=new CHCampo_Opt ("baixa_pressao",opt1,this);
        bpress.addComponent (PAG.getJCheckBox_baixa_pressao1());
        bpress.dummy=PAG.jCheckBox_baixapressao_Clear;
        Campos.add (bpress);
        CHCampo_Opt sup=new CHCampo_Opt ("superficial",opt1,this);
        sup.addComponent (PAG.getJCheckBox_superficial());
        sup.dummy=PAG.jCheckBox_superficial_Clear;
        Campos.add (sup);
        CHCampo_Opt sub=new CHCampo_Opt ("subterranea",opt1,this);
        sub.addComponent (PAG.getJCheckBox_subterranea());
        sub.dummy=PAG.jCheckBox_subterranea_Clear;
        Campos.add (sub);
		// grupos binds four boxes to the values 1 to 4 under one field.
		String []opt4= {"1","2","3","4"/*grupo*/};
        CHCampo_Opt grp=new CHCampo_Opt ("grupos",opt4,this);
        grp.addComponent (PAG.getJCheckBox_grupo1());
        grp.addComponent (PAG.getJCheckBox_grupo2());
        grp.addComponent (PAG.getJCheckBox_grupo3());
        grp.addComponent (PAG.getJCheckBox_grupo4());
        grp.dummy=PAG.jCheckBox_grupo_Clear;
        Campos.add (grp);
    }

	/**
	 * No field on this page triggers dependent updates.
	 */
	void on_update (String tag)
	{
	}
	 
    String on_xml (String tag)
    {
        // Each of these tags is resolved against its CTabelas table by on_xml_d; any other tag
        // yields an empty string.
        if (tag.equals ("concelho"))    return on_xml_d (tag,CTabelas.Concelhos);
        if (tag.equals ("distrito"))    return on_xml_d (tag,CTabelas.Distritos);
        if (tag.equals ("beneficiario")) return on_xml_d (tag,CTabelas.Beneficiario);
    
        return "";
    }
	CHValid_Grp validar (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Dados Gerais do Perimetro");
		extract ();

        // The supply-form message is raised only when all three fields are empty, and it is keyed
        // to gravidade.
        if (getByName("gravidade").isEmpty () &&
            getByName("pressao").isEmpty ()   &&
        	getByName("baixa_pressao").isEmpty ())  err_list.add_msg (new CHValid_Msg ("gravidade","Tem que escolher a forma de fornecimento de água - %o"));
		// The water-source message is raised only when both source fields are empty.
		if (getByName("superficial").isEmpty () &&
        	getByName("subterranea").isEmpty ())    err_list.add_msg (new CHValid_Msg ("aguarega","Tem que escolher a origem de água para rega - %o"));
		return err_list;
	}

	CHValid_Grp validar2 (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Dados do Perimetro");
		extract ();


		//Verificar se o número de explorações e a área de Est1 a Est8 coincidem com os dados gerais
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

		if (numExploracoesTotal != CBData.opobj.getNumExploracoes()){
			err_list.add_msg (new CHValid_Msg ("num_ex","O número de explorações não coincide com o indicado em 'Dados Gerais do Perimetro' na página '5'"));
		}

		// Both area totals go through _lib.round before the comparison, so the eight summed
		// doubles are compared as rounded values and not as raw sums.
		if (_lib.round(areaExploracoesTotal) != _lib.round(CBData.opobj.getAreaExploracoes())){
			err_list.add_msg (new CHValid_Msg ("area_ex","A área de exploração não coincide com o indicado em 'Dados Gerais do Perimetro' na página '5'"));
		}
		
		return err_list;
	}
}
