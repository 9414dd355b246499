/*
 * Binds the sitActual page's checkboxes to named option fields and validates this register,
 * including a cross-check of area, holdings and farmer counts against the ac, aconc and per
 * registers. The constructor builds the fields only when the page lookup succeeds; otherwise
 * started stays unset and no fields are added. validar, validar3 and validar4 only call extract()
 * and return the group with no messages; validar2 adds the cross-check.
 */
package fme;

class CBRegisto_sitActual extends CBRegisto
{
    @Override
    public String getPagina() { return "sitActual"; }

    Frame_sitActual PAG = null;

    CBRegisto_sitActual()
    {
        tag = "sitActual";
        PAG = (Frame_sitActual)fmeFrame.Paginas.getPage(tag);
        if (PAG == null)
           return;
        // Reached only after the page was found, so started marks a register whose fields are
        // bound to real components.
        started = true;
        CHCampo_Opt fase; 
        // These three are single-checkbox fields with values "1" and "0", and all three share one
        // clear checkbox as dummy.
        fase = new CHCampo_Opt("concepcao",this);
        fase.setOptions("1","0");
        fase.addComponent(PAG.getJCheckBox_gconcepcao());
        fase.dummy = PAG.jCheckBox_alineaC_combo1_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("construcao",this);
        fase.setOptions("1","0");
        fase.addComponent(PAG.getJCheckBox_construcao());
        fase.dummy = PAG.jCheckBox_alineaC_combo1_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("exploracao",this);
        fase.setOptions("1","0");
        fase.addComponent(PAG.getJCheckBox_exploracao());
        fase.dummy = PAG.jCheckBox_alineaC_combo1_Clear;
        Campos.add(fase);

        // opt2 and opt3 give the values for two- and three-checkbox groups; opt2 is one array
        // shared by the estudo, projecto, orcamentos, licenciamentos and escritura fields.
        String [] opt2 = new String[]{"1","2"};
        String [] opt3 = new String[]{"1","2","3"};
        fase = new CHCampo_Opt("estudo",opt2,this);
        fase.addComponent(PAG.getJCheckBox_estudo_s());
        fase.addComponent(PAG.getJCheckBox_estudo_n());
        fase.dummy = PAG.jCheckBox_estudo_Clear;
        Campos.add(fase);
        // avaliacao is the only three-way group, with a third checkbox (_na) and values "1" to
        // "3".
        fase = new CHCampo_Opt("avaliacao",opt3,this);
        fase.addComponent(PAG.getJCheckBox_avaliacao_s());
        fase.addComponent(PAG.getJCheckBox_avaliacao_n());
        fase.addComponent(PAG.getJCheckBox_avaliacao_na());
        fase.dummy = PAG.jCheckBox_avaliacao_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("projecto",opt2,this);
        fase.addComponent(PAG.getJCheckBox_projecto_s());
        fase.addComponent(PAG.getJCheckBox_projecto_n());
        fase.dummy = PAG.jCheckBox_projecto_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("orcamentos",opt2,this);
        fase.addComponent(PAG.getJCheckBox_orcamentos_s());
        fase.addComponent(PAG.getJCheckBox_orcamentos_n());
        fase.dummy = PAG.jCheckBox_orcamentos_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("licenciamentos",opt2,this);
        fase.addComponent(PAG.getJCheckBox_licenciamentos_s());
        fase.addComponent(PAG.getJCheckBox_licenciamentos_n());
        fase.dummy = PAG.jCheckBox_licenciamentos_Clear;
        Campos.add(fase);
        fase = new CHCampo_Opt("escritura",opt2,this);
        fase.addComponent(PAG.getJCheckBox_escritura_s());
        fase.addComponent(PAG.getJCheckBox_escritura_n());
        fase.dummy = PAG.jCheckBox_escritura_Clear;
        Campos.add(fase);
    }

    @Override
    void on_update(String colname)
    {
    }

    @Override
    String on_xml(String tag)
    {
        // Only these three tags resolve through a lookup table; any other tag yields an empty
        // string.
        if (tag.equals("concelho")) return on_xml_d(tag,CTabelas.Concelhos);
        if (tag.equals("distrito")) return on_xml_d(tag,CTabelas.Distritos);
        if (tag.equals("beneficiario")) return on_xml_d(tag,CTabelas.Beneficiario);
        return "";
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
       // A new group is created only when the caller passes none, so several validations can
       // collect messages into one shared group.
       if (err_list==null)
          err_list = new CHValid_Grp(this,"Dados Gerais do Perimetro");
       extract();
       return err_list;
    }

    CHValid_Grp validar3(CHValid_Grp err_list)
    {
       if (err_list==null)
          err_list = new CHValid_Grp(this,"Dados Gerais do Perimetro");
       extract();
       return err_list;
    }

    CHValid_Grp validar4(CHValid_Grp err_list)
    {
       if (err_list==null)
          err_list = new CHValid_Grp(this,"Dados Gerais do Perimetro");
       extract();
       return err_list;
    }

     CHValid_Grp validar2(CHValid_Grp err_list)
    {
        if (err_list==null)
          err_list = new CHValid_Grp(this,"Dados do Perimetro");
        extract();
        // os totais de ac + aconc têm de coincidir com os do perímetro
        if (_lib.round(CBData.ac.getAreaExploracoes()+
            CBData.aconc.getAreaExploracoes())
            != _lib.round(CBData.per.getAreaExploracoes()))
            err_list.add_msg(new CHValid_Msg("area_ex","A área de exploração não coincide com o indicado em 'Dados Gerais do Perimetro' na página '5'"));
        // Counts are compared exactly, while the area sums above are rounded before comparing;
        // every mismatch is reported under the same key area_ex.
        if (CBData.ac.getNumExploracoes()+
            CBData.aconc.getNumExploracoes()
            != CBData.per.getNumExploracoes())
            err_list.add_msg(new CHValid_Msg("area_ex","O número de explorações beneficiadas não coincide com o indicado em 'Dados Gerais do Perimetro' na página '5'"));
        // Example: if ac has 4 farmers and aconc 3, per must report exactly 7 or this message is
        // added.
        if (CBData.ac.getAgriExploracoes()+
            CBData.aconc.getAgriExploracoes()
            != CBData.per.getAgriExploracoes())
            err_list.add_msg(new CHValid_Msg("area_ex","O número de Agricultores não coincide com o indicado em 'Dados Gerais do Perimetro' na página '5'"));
        return err_list;
    }


}
