/*
 * Binds the operation page's fields: the perimeter name, the irrigation type, parcel and area
 * counts per clause, four two-box choices, investment amounts and four dates. Each check-box group
 * is a CHCampo_Opt over its boxes, with the page's clear box as its dummy, and each text field
 * carries a CFLib validator. validar checks the two investment amounts and validar1 checks the
 * perimeter name, each adding its messages to the group it is given or to a new one.
 */
package fme;

class CBRegisto_Operacao extends CBRegisto
{
	public String getPagina ()
	{
		return "Operacao";
	}
	Frame_Operacao PAG=null;
	CBRegisto_Operacao ()
	{
        tag="Operacao";
        PAG=(Frame_Operacao) fmeFrame.Paginas.getPage(getPagina ());
        // A missing page leaves started false and Campos empty.
        if (PAG==null) return;
        started=true;

        // opt2 is shared by the four two-box groups below, and each group adds its Sim box before
        // its Nao box.
        String []opt2= {"1"/*clicado*/,"0"/*s/clicar*/};
        // The name field is given null where the other text fields pass a validator.
        Campos.add (new CHCampo_Text ("nome_perimetro_d",PAG.getJTextField_nomePerimetro (),null));
        // rega is one field over three boxes with the values 1, 2 and 3, unlike the description
        // page, where each supply form is a separate field.
        String []opt3= {"1","2","3"};
        CHCampo_Opt rega=new CHCampo_Opt ("rega",opt3,this);
        rega.addComponent (PAG.getJCheckBox_gravidade());
        rega.addComponent (PAG.getJCheckBox_pressao());
        rega.addComponent (PAG.getJCheckBox_baixa_pressao());
        rega.dummy=PAG.jCheckBox_grav_press_baix_Clear;
        Campos.add (rega);

        // Clause A has three numbered pairs of parcel and area counts, and all of them, like
        // clause B's pair, are checked as integers by VLD_INT.
        Campos.add (new CHCampo_Text ("alineaA_parcelas1",PAG.getJTextField_alineaA_Parcelas1 (),CFLib.VLD_INT));
        Campos.add (new CHCampo_Text ("alineaA_parcelas2",PAG.getJTextField_alineaA_Parcelas2 (),CFLib.VLD_INT));
        Campos.add (new CHCampo_Text ("alineaA_parcelas3",PAG.getJTextField_alineaA_Parcelas3 (),CFLib.VLD_INT));

        Campos.add (new CHCampo_Text ("alineaA_area1",PAG.getJTextField_alineaA_area1 (),CFLib.VLD_INT));
        Campos.add (new CHCampo_Text ("alineaA_area2",PAG.getJTextField_alineaA_area2 (),CFLib.VLD_INT));
        Campos.add (new CHCampo_Text ("alineaA_area3",PAG.getJTextField_alineaA_area3 (),CFLib.VLD_INT));

        Campos.add (new CHCampo_Text ("alineaB_parcelas",PAG.getJTextField_alineaB_Parcelas (),CFLib.VLD_INT));
        Campos.add (new CHCampo_Text ("alineaB_area",PAG.getJTextField_alineaB_area (),CFLib.VLD_INT));

        CHCampo_Opt alineaC=new CHCampo_Opt ("alineaC_combo1",opt2,this);
        alineaC.addComponent     (PAG.getJCheckBox_alineaC_combo1_Sim ());
        alineaC.addComponent     (PAG.getJCheckBox_alineaC_combo1_Nao ());
        alineaC.dummy=PAG.jCheckBox_alineaC_combo1_Clear;
        Campos.add (alineaC);

        CHCampo_Opt alineaD=new CHCampo_Opt ("alineaD_combo2",opt2,this);
        // alineaD_combo2 is bound to the boxes whose getters are named alineaC_combo2, and the
        // same pattern holds for alineaE with combo3.
        alineaD.addComponent     (PAG.getJCheckBox_alineaC_combo2_Sim ());
        alineaD.addComponent     (PAG.getJCheckBox_alineaC_combo2_Nao ());
        alineaD.dummy=PAG.jCheckBox_alineaC_combo2_Clear;
        Campos.add (alineaD);

        CHCampo_Opt alineaE=new CHCampo_Opt ("alineaE_combo3",opt2,this);
        alineaE.addComponent        (PAG.getJCheckBox_alineaC_combo3_Sim ());
        alineaE.addComponent        (PAG.getJCheckBox_alineaC_combo3_Nao ());
        alineaE.dummy=PAG.jCheckBox_alineaC_combo3_Clear;
        Campos.add (alineaE);

        CHCampo_Opt apoioQCA=new CHCampo_Opt ("apoioQCA",opt2,this);
        apoioQCA.addComponent        (PAG.getJCheckBox_apoioQCA_Sim ());
        apoioQCA.addComponent        (PAG.getJCheckBox_apoioQCA_Nao ());
        apoioQCA.dummy=PAG.jCheckBox_apoioQCA_Clear;
        Campos.add (apoioQCA);

        // The investment amounts use VLD_VALOR and the four dates below use VLD_DATA.
        Campos.add (new CHCampo_Text ("invTotal" ,PAG.getJTextField_invTotal  (),CFLib.VLD_VALOR));
        Campos.add (new CHCampo_Text ("invEleg"  ,PAG.getJTextField_invEleg   (),CFLib.VLD_VALOR));
        Campos.add (new CHCampo_Text ("initInv"  ,PAG.getJTextField_initInv   (),CFLib.VLD_DATA));
        Campos.add (new CHCampo_Text ("endInv"   ,PAG.getJTextField_endInv    (),CFLib.VLD_DATA));
        Campos.add (new CHCampo_Text ("anoCruz"  ,PAG.getJTextField_anoCruz   (),CFLib.VLD_DATA));
        Campos.add (new CHCampo_Text ("anoFim"   ,PAG.getJTextField_anoFim    (),CFLib.VLD_DATA));
    }

	CHValid_Grp validar (CHValid_Grp err_list)
	{
        if (err_list==null) err_list=new CHValid_Grp(this,"Caracterização da Operação");
        // Only presence is checked here; the two amounts are not compared with each other.
        if (getByName("invTotal").isEmpty ()) err_list.add_msg(new CHValid_Msg("invTotal","Investimento Total - %o"));
        if (getByName("invEleg").isEmpty ()) err_list.add_msg(new CHValid_Msg("invEleg","Investimento Elegível - %o"));
        return err_list;
    }
	CHValid_Grp validar1 (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Caracterização da Operação");
		// The perimeter name is the only field this group requires.
		if (getByName("nome_perimetro_d").isEmpty ()) err_list.add_msg (new CHValid_Msg ("nome_perimetro_d","Nome do perímetro - %o"));
		return err_list;
	}
}
