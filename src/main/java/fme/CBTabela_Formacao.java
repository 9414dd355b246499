/*
 * Keeps the list of training actions on the "Formacao" page: designation, course content and
 * activity sector chosen from combos, participant count, hours and invested amount. Each combo
 * stores a description, and on_update looks up the matching code in a hidden sibling column. Every
 * row change renumbers the order column. Validation checks that the summed amounts match the
 * training lines declared in the investment tables, and that each row is complete.
 */
package fme;

class CBTabela_Formacao extends CBTabela
{
    @Override
    public String getPagina() { return "Formacao"; }

    Frame_Formacao PAG = null;

    CBTabela_Formacao()
    {
        tag = "Formacao";
        PAG = (Frame_Formacao) fmeFrame.Paginas.getPage("Formacao");
        if(PAG==null)
            return;
        started = true;
        cols = new CHTabColModel[9];
        cols[0]=new CHTabColModel("n_ordem", "Nº", true, false, true, null); //0
        cols[1]=new CHTabColModel("design", "Designação", true, true, true, null); //1
        // Columns 2 and 5 hold the hidden codes for the content and sector descriptions in columns
        // 3 and 6.
        cols[2]=new CHTabColModel("accao", "accao", true, false, false, null); //2
        cols[3]=new CHTabColModel("accao_d", "Conteúdo<br>da Acção", true, true, true, null); //3
        cols[4]=new CHTabColModel("n_part", "Nº Parti-<br>cipantes", true, true, true, CFLib.VLD_INT); //4
        cols[5]=new CHTabColModel("sector", "sector", true, false, false, null); //5
        cols[6]=new CHTabColModel("sector_d", "Sector de Actividade", true, true, true, null); //6
        cols[7]=new CHTabColModel("n_horas", "Nº de<br>horas", true, true, true, CFLib.VLD_INT); //7
        cols[8]=new CHTabColModel("montante", "Investimento", true, true, true, CFLib.VLD_VALOR); //8

        init_dados(16);
        init_handler (PAG.getJTable_Formacao ());
        PAG.getJTable_Formacao().addKeyListener( new TableKeyListener(this));

        handler.width = PAG.getJScrollPane_Formacao().getWidth() - 21;
        handler.set_col_text(0,0.055,"C"); //0
        handler.set_col_text(1,0.3,null); //1
        handler.set_col_comboS(3,0.3,null, CTabelas.ContFormacao, 1, 250); //3
        handler.set_col_text(4,0.105,"R"); //4
        handler.set_col_comboS(6,0.245,null, CTabelas.SectActForm, 1, 250); //6
        handler.set_col_text(7,0.105,"R"); //7
        handler.set_col_text(8,0.15,"R"); //8
    }

    @Override
    boolean on_del_row()
    {
        // Renumbers only when the base class performed the move or change; on_up_row and
        // on_copy_row below follow the same pattern.
        if(!super.on_del_row())
            return false;
        numerar(0);
        return true;
    }

    @Override
    boolean on_up_row()
    {
        if(!super.on_up_row())
            return false;
        numerar(0);
        return true;
    }
    @Override
    boolean on_copy_row()
    {
        if(!super.on_copy_row())
            return false;
        numerar(0);
        return true;
    }

    @Override
    void on_update(String colname, int nRow, String v)
    {
        if(colname.equals("accao_d"))
        {
            // Maps the chosen description (table column 1) to its code (column 0) and stores it in
            // the hidden accao column; the sector combo is handled the same way.
            String accao = CTabelas.ContFormacao.lookup (1, v, 0);
            setColValue("accao", nRow, accao);
        }
        if(colname.equals("sector_d"))
        {
            String sector = CTabelas.SectActForm.lookup (1, v, 0);
            setColValue("sector", nRow, sector);
        }
        numerar(0);
        handler.j.repaint ();
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        handler.__garbage_stop_editing();
        if(err_list == null)
            err_list = new CHValid_Grp(this, "Acções de Formação");

        // Expected total: montante of QInvAgr rows whose rubinv is "470" plus montante of QInv
        // rows whose class is "170", counting each table only when it has started. For example,
        // 3000 plus 2000 gives 5000, and a list summing to 4500 is reported as different.
        double qinv=0;
        if(CBData.QInvAgr.started)
            qinv+=CBData.QInvAgr.getSum("montante", "rubinv", "470");
        if(CBData.QInv.started)
            qinv+=CBData.QInv.getSum("montante", "class", "170");
        // An empty list passes when nothing is declared. An empty list with a declared amount
        // reports "Lista vazia". Otherwise the list's montante sum must equal the declared amount
        // exactly.
        if(isEmpty() && qinv!=0)
            err_list.add_msg(new CHValid_Msg("lista", "Lista vazia"));
        else
            if(qinv != getSum("montante"))
                err_list.add_msg(new CHValid_Msg("lista", "O valor investido é diferente do declarado no quadro de investimentos"));

        for(int i=0;i<dados.size();i++)
        {
            // One mask character per column, with "-" at positions 2 and 5, the hidden code
            // columns.
            String mask="RR-RR-RRR";
            TabError e[]=isIncompletAll(i, mask);
            // For the participants column the label is spelled out in full in place of %T.
            for(int ii=0;e!=null && ii<e.length;ii++)
                if(e[ii] .col != getColIndex("n_part"))
                    err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
                else
                    err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: Nº Participantes - %o"), e[ii].row, e[ii].col));
	    }

        return err_list;
    }
}
