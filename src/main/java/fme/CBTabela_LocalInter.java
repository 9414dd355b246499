/*
 * Backs the table of intervention sites: it defines 20 columns, alternating between hidden code
 * columns and visible description columns, and binds them to the JTable on the "LocInter" page.
 * When the user picks a description from a combo box, on_update finds the matching code and writes
 * it into the paired hidden column. After every edit or row operation, column 0 (n_local) is
 * refreshed through numerar and the table is repainted. validar uses handler, dados and the column
 * models that the constructor set up, so it relies on the constructor having found the page.
 */
package fme;

class CBTabela_LocalInter extends CBTabela 
{
    public String getPagina() { return "LocInter"; }
    /**
     * Page that owns the JTable and scroll pane. It stays null if the page lookup fails.
     */
    Frame_LocInter PAG = null;

	CBTabela_LocalInter()
	{
		super();
        tag = "LocalInter";
		PAG = (Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
		// Without the page, the constructor returns early, so started stays false and cols and
		// handler are never set up.
		if (PAG == null) return;
        PAG.getJTable_localInter().setName("LocInter");
        started = true;
//*--- define cols
                    cols = new CHTabColModel[20];
/* 0 */             cols[0] = new CHTabColModel("n_local","Local",true,false,true,null);
/* 1 */             cols[1] = new CHTabColModel("exposicao",null,true,true,false,null);
/* 2 */             cols[2] = new CHTabColModel("exposicao_d","<html>Exposi\u00e7\u00e3o <br>Dominante</html>",true,true,true,null);
/* 3 */             cols[3] = new CHTabColModel("solo",null,true,true,false,null);
/* 4 */             cols[4] = new CHTabColModel("solo_d","<html>Solo Derivado<br> de</html>",true,true,true,null);
/* 5 */             cols[5] = new CHTabColModel("profundidade",null,true,true,false,null);
/* 6 */             cols[6] = new CHTabColModel("profundidade_d","Profundidade (cm)",true,true,true,null);
/* 7 */             cols[7] = new CHTabColModel("rochoso",null,true,true,false,null);
/* 8 */             cols[8] = new CHTabColModel("rochoso_d","<html>Afloramentos<br> Rochosos</html>",true,true,true,null);
/* 9 */             cols[9] = new CHTabColModel("textura",null,true,true,false,null);
/* 10 */             cols[10] = new CHTabColModel("textura_d","Textura",true,true,true,null);
/* 11 */             cols[11] = new CHTabColModel("declive",null,true,true,false,null);
/* 12 */             cols[12] = new CHTabColModel("declive_d","<html>Classe de<br> Declive mais<br> Representativa</html>",true,true,true,null);
/* 13 */             cols[13] = new CHTabColModel("elems",null,true,true,false,null);
/* 14 */             cols[14] = new CHTabColModel("elems_d","<html>Elementos<br> Grosseiros</html>",true,true,true,null);
/* 15 */             cols[15] = new CHTabColModel("vegetacao",null,true,true,false,null);
/* 16 */             cols[16] = new CHTabColModel("vegetacao_d","<html>Tipo de<br> Vegeta\u00e7\u00e3o</html>",true,true,true,null);
/* 17 */             cols[17] = new CHTabColModel("abundancia",null,true,true,false,null);
/* 18 */             cols[18] = new CHTabColModel("abundancia_d","<html>Abund\u00e2ncia de<br> Vegeta\u00e7\u00e3o no<br> sub-bosque</html>",true,true,true,null);
/* 19 */             cols[19] = new CHTabColModel("alt_vege","<html>Altura da<br>Vegeta\u00e7\u00e3o (cm)</html>",true,true,true,CFLib.VLD_VALOR);

//*--- Initializa a tabela
                    init_dados(14);
                    // The handler is built only after cols is filled, so it sees all 20 column
                    // models.
                    init_handler(PAG.getJTable_localInter());

//*---  adiciona handler para controlo do teclado
                    PAG.getJTable_localInter().addKeyListener(new TableKeyListener(this));

//*---  Adiciona controlo das celulas
                    handler.width = PAG.getJScrollPane_localInter().getWidth();
                    // handler.width is taken from the scroll pane just above, before any column
                    // width is set. Column 0 (n_local) uses style "C" and the free-text column 19
                    // uses "R".
                    handler.set_col_text(0 ,0.065,"C");

//*---  Combo box simples
                    handler.set_col_comboS(2 ,0.120, null, CTabelas.Exposicao   ,1,100);
                    // Only the description columns (even indexes 2 to 18) get a combo. Their
                    // hidden code partners are never edited directly and are filled by on_update.
                    handler.set_col_comboS(4 ,0.120, null, CTabelas.SoloDer     ,1,50);
                    handler.set_col_comboS(6 ,0.120, null, CTabelas.Profundidade,1,50);
                    handler.set_col_comboS(8 ,0.140, null, CTabelas.AflorRoc    ,1,75);
                    handler.set_col_comboS(10,0.100, null, CTabelas.Textura     ,1,50);
                    handler.set_col_comboS(12,0.160, null, CTabelas.Declive     ,1,50);
                    handler.set_col_comboS(14,0.110, null, CTabelas.ElemsGross  ,1,50);
                    handler.set_col_comboS(16,0.120, null, CTabelas.TipoVege    ,1,50);
                    handler.set_col_comboS(18,0.130, null, CTabelas.AbunVege,1,100);
                    // Column 19 carries the CFLib.VLD_VALOR validator in its column model, so it
                    // stays a plain text cell.
                    handler.set_col_text(19 ,0.135, "R");

	}

    /**
     * The row operations on_del_row, on_up_row and on_copy_row call numerar(0) only when the base
     * operation reports success. A false result is passed back unchanged.
     */
    boolean on_del_row()
    {
        if (!super.on_del_row()) return false;
        numerar(0);
        return true;
    }


    boolean on_up_row()
    {
        if (!super.on_up_row()) return false;
        numerar(0);
        return true;
    }

    boolean on_copy_row()
    {
        if (!super.on_copy_row()) return false;
        numerar(0);
        return true;
    }


// atualiza as colunas de chave
    void on_update(String colname, int nRow, String v)
    {
        // The checks are separate ifs, but a column name matches at most one of them. For example,
        // choosing text v in "solo_d" stores CTabelas.SoloDer.lookup(1, v, 0) in "solo". A column
        // with no code partner, such as alt_vege, only reaches the renumbering below.
        if (colname.equals("exposicao_d"))
        {
            String exposicao = CTabelas.Exposicao.lookup(1,v,0);
            setColValue("exposicao", nRow, exposicao);
        }
        if (colname.equals("solo_d"))
        {
            String solo = CTabelas.SoloDer.lookup(1,v,0);
            setColValue("solo", nRow, solo);
        }
        if (colname.equals("profundidade_d"))
        {
            String profundidade = CTabelas.Profundidade.lookup(1,v,0);
            setColValue("profundidade", nRow, profundidade);
        }
        if (colname.equals("rochoso_d"))
        {
            String rochoso = CTabelas.AflorRoc.lookup(1,v,0);
            setColValue("rochoso", nRow, rochoso);
        }
        if (colname.equals("textura_d"))
        {
            String textura = CTabelas.Textura.lookup(1,v,0);
            setColValue("textura", nRow, textura);
        }
        if (colname.equals("declive_d"))
        {
            String declive = CTabelas.Declive.lookup(1,v,0);
            setColValue("declive", nRow, declive);
        }
        if (colname.equals("elems_d"))
        {
            String elems = CTabelas.ElemsGross.lookup(1,v,0);
            setColValue("elems", nRow, elems);
        }
        if (colname.equals("vegetacao_d"))
        {
            String vegetacao = CTabelas.TipoVege.lookup(1,v,0);
            setColValue("vegetacao", nRow, vegetacao);
        }
        if (colname.equals("abundancia_d"))
        {
            String abundancia = CTabelas.AbunVege.lookup(1,v,0);
            setColValue("abundancia", nRow, abundancia);
        }
        // This runs on every update, whichever column changed.
        numerar(0);
        handler.j.repaint();
    }
    
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // Editing is stopped first, so the checks below read the values held in dados.
        handler.__garbage_stop_editing();
        // Callers may pass an existing group to collect into. With null, a new group is created
        // under this table's title.
        if (err_list==null) err_list = new CHValid_Grp(this,"Caracteriza\u00e7\u00e3o dos Locais de Interven\u00e7\u00e3o");

// verifica listas vazias
        if (isEmpty())
        {
            err_list.add_msg(new CHValid_Msg("localInter","Locais Interven\u00e7\u00e3o - Lista vazia"));
        }

//verifica colunas vazias
        for (int i=0; i<dados.size(); i++)
        {
                // One entry per column, in column order, is built and then checked for this row by
                // isIncompletAll.
                String mask = getMask(i);
                TabError [] e = isIncompletAll(i,mask);
                // Each TabError becomes one message that carries its row and column.
                for (int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row, e[ii].col));

        }
        return err_list;
    }

    private String getMask(int nRow)
    {
        // The mask gets "R" for a visible column and "-" for any other. For example, if cols 0 and
        // 2 are visible and col 1 is not, the mask begins "R-R". Its length always equals
        // cols.length.
        StringBuffer mask = new StringBuffer("");
        for (int i=0; i<cols.length; i++)
        {
            if (cols[i].visible)
            {
                mask.append("R");
            }
            else
            {
                mask.append("-");
            }
        }
        return mask.toString();
    }
}
