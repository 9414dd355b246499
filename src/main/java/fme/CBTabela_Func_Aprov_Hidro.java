/*
 * Registers a single option field, "aprovHidroagricola", with the values 0, 1 and 2, and attaches
 * three checkboxes of the "Operacao" page to it. It does this only when that page exists;
 * otherwise the object stays unstarted.
 */
package fme;

class CBTabela_Func_Aprov_Hidro extends CBRegisto
{
    Frame_Operacao PAG = null;
    @Override
    public String getPagina() { return "Operacao"; }

    public CBTabela_Func_Aprov_Hidro()
    {
        tag = "AprovHidroagricola";
        PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
        if(PAG==null)
            return;
        started = true;
        String[] opt3 = {"0","1","2"};

        CHCampo_Opt FunAproHidr = new CHCampo_Opt("aprovHidroagricola", opt3, this);
        FunAproHidr.addComponent (PAG.getJCheckBox_baixa_pressao());
        FunAproHidr.addComponent (PAG.getJCheckBox_pressao());
        FunAproHidr.addComponent (PAG.getJCheckBox_gravidade());

        FunAproHidr.dummy = PAG.jCheckBox_alineaC_combo2_Clear;
        Campos.add (FunAproHidr);

    }

    @Override
    void clear()
    {
        super.clear();
    }

    @Override
    void on_update(String tag)
    {
        if(tag.equals("aprovHidroagricola"))
        {
            String v = getByName(tag).v;
        }
    }
}
