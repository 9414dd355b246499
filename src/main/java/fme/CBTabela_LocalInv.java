/*
 * Backs the table of investment locations on the "LocInv" page. Each chosen description is mapped
 * to a hidden code column, and some choices cascade into others: concelho sets PROF and clears
 * freguesia, and a changed PROF clears the sub-region. Each edit renumbers the non-empty rows,
 * rewrites the matching n_local keys in CBData.Intervencoes, and sets flags in CBData.Doc2 from
 * the tipologia and AP values. The column set has 25 or 23 entries, depending on the promoter's
 * pessoa_sc value, and is rebuilt by updateUI. validar checks each row against a mask that drops
 * the location fields when concelho is 9999.
 */
package fme;

class CBTabela_LocalInv extends CBTabela 
{
    public String getPagina() { return "localInv"; }
    /**
     * The constructor sets this from the page registry. If the registry returns null, the
     * constructor stops before setting started.
     */
    Frame_LocInv PAG = null;
	CBTabela_LocalInv()
	{
		super();
        tag = "LocalInv";
		PAG = (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");
		if (PAG == null) return;
      PAG.getJTable_localInv().setName("LocInv");
        // started must be true before updateUI runs, because updateUI builds nothing while it is
        // false.
        started = true;
            PAG.getJTable_localInv().addKeyListener(new TableKeyListener(this));    
            updateUI();
            init_dados(16);
            
	}
    
    /**
     * Freguesia choices are limited to the row's concelho by filtering FreguesiasF1 on column 2.
     * With no concelho, the combo is cleared instead. The current freguesia code is passed in as
     * the value to show.
     */
    void _filter_populate_freguesias(SteppedComboBox cboFiltered, int row) 
    {
        String freguesia = getColValue("freguesia", row);
        String concelho = getColValue("concelho", row);
        
        if(concelho.length()==0)
        {
            CTabelas.FreguesiasF1.clear_combo();
        }
        else
        {
            CTabelas.FreguesiasF1.set_filter(2, concelho);
        }
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
    }
    
    /**
     * The sub-region choices depend on the row's PROF code. PROF.lookup(0, prof, 2) gives the key
     * used to filter SubRegiaoF1 on column 2. An empty key clears the combo. The current subReg_d
     * text is passed in as the value to show.
     */
    void _filter_populate_subregiao(SteppedComboBox cboFiltered, int row) 
    {
        String prof = getColValue("prof", row);
        String subcod = CTabelas.PROF.lookup(0,prof,2);
        String subReg = getColValue("subReg_d", row);
        
        if(subcod.length()==0)
        {
            CTabelas.SubRegiaoF1.clear_combo();
        }
        else
        {
            CTabelas.SubRegiaoF1.set_filter(2, subcod);
        }
        CTabelas.SubRegiaoF1._populateComboBox(cboFiltered, subReg);
    }
    
    void updateUI()
    {
    	if(started)
    	{
			// By default all 25 columns are used, including owner name and NIF. The count drops to
			// 23 only when the promoter is started and pessoa_sc is not "1". For example,
			// pessoa_sc "1" gives 25 columns and "0" gives 23.
			int n_cols = 25;

			if (CBData.Promotor!=null && CBData.Promotor.started)
			{
			n_cols = n_cols - ("1".equals(CBData.Promotor.getByName("pessoa_sc").v)? 0:2);
			}
		
			// cols and handler are replaced on every call, so calling this again rebuilds the
			// whole column layout.
			cols = new CHTabColModel[n_cols];
	/* 0 */             cols[0] = new CHTabColModel("n_local","<html>N\u00ba<br>Local</html>",true,false,true,null);
	/* 1 */             cols[1] = new CHTabColModel("tipologia",null,true,true,false,null);
	/* 2 */             cols[2] = new CHTabColModel("tipologia_d","Tipologia",true,true,true,null);
	/* 3 */             cols[3] = new CHTabColModel("concelho",null,true,true,false,null);
	/* 4 */             cols[4] = new CHTabColModel("concelho_d","Concelho",true,true,true,null);
	/* 5 */             cols[5] = new CHTabColModel("freguesia",null,true,true,false,null);
	/* 6 */             cols[6] = new CHTabColModel("freguesia_d","Freguesia",true,true,true,null);
	/* 7 */             cols[7] = new CHTabColModel("artigos","<html>Numeros de<br>Artigos inclu\u00eddos</html>",true,true,true,CFLib.VLD_INT);
	/* 8 */             cols[8] = new CHTabColModel("tipo","Tipo",true,true,true,null);
	/* 9 */             cols[9] = new CHTabColModel("f_explora",null,true,true,false,null);
	/* 10 */            cols[10] = new CHTabColModel("f_explora_d","<html>Forma de<br>explora\u00e7\u00e3o</html>",true,true,true,null);
	/* 11 */            cols[11] = new CHTabColModel("area","\u00c1rea (ha)",true,true,true,CFLib.VLD_INT);
	/* 12 */            cols[12] = new CHTabColModel("prof",null,true,true,false,null);
	/* 13 */            cols[13] = new CHTabColModel("prof_d","PROF",true,false,true,null);
	/* 14 */            cols[14] = new CHTabColModel("subReg",null,true,true,false,null);
	/* 15 */            cols[15] = new CHTabColModel("subReg_d","<html>Sub - Regi\u00e3o<br>h\u00f3mogenea</html>",true,true,true,null);

	/* 16 */            cols[16] = new CHTabColModel("ren","Ren",true,true,true,null);
						// Columns 16 to 22 are check boxes. getMask never marks them as required.
						cols[16].is_check = true;
	/* 17 */            cols[17] = new CHTabColModel("ran","Ran",true,true,true,null);
						cols[17].is_check = true;
	/* 18 */            cols[18] = new CHTabColModel("ap","AP",true,true,true,null);
						cols[18].is_check = true;
	/* 19 */            cols[19] = new CHTabColModel("zec","ZEC",true,true,true,null);
						cols[19].is_check = true;
	/* 20 */            cols[20] = new CHTabColModel("zpe","ZPE",true,true,true,null);
						cols[20].is_check = true;
	/* 21 */            cols[21] = new CHTabColModel("rede_nat","Rede Natura",true,true,true,null);
						cols[21].is_check = true;
	/* 22 */            cols[22] = new CHTabColModel("lista_sitios","<html>Lista Nacional<br>de<br>S\u00edtios</html>",true,true,true,null);
						cols[22].is_check = true;

			// Columns 23 and 24 exist only in the 25-column layout. The same test guards their
			// cell setup below.
			if (n_cols==25) {
	/* 23 */            cols[23] = new CHTabColModel("nome_prop","Nome do Propriet\u00e1rio",true,true,true,null);
	/* 24 */            cols[24] = new CHTabColModel("nif_prop","NIF",true,true,true,CFLib.VLD_NIF);

			}

	// *--- Initializa a tabela
			init_handler(PAG.getJTable_localInv());
	// *---  Adiciona controlo das celulas
			handler.width = PAG.getJScrollPane_localInv().getWidth();
			// Width is taken from the scroll pane before the column setup calls that follow.
			handler.set_col_text(0 ,0.060,"C");

	// *---  Combo box simples
			handler.set_col_comboS(2 ,0.090, null,CTabelas.TipoFlor   ,1,220);
			handler.set_col_comboS(4 ,0.105, null,CTabelas.Concelhos   ,1,100);
			// Freguesia (6) and sub-region (15) use set_col_comboF with the full tables. The other
			// lists use simple combos.
			handler.set_col_comboF(6 ,0.105, null,CTabelas.Freguesias   ,1,100);
			handler.set_col_text(7 ,0.140, "R");
			handler.set_col_text(8 ,0.100, "R");
			handler.set_col_comboS(10 ,0.105,null,CTabelas.Fexploracao   ,1,100);
			handler.set_col_text(11,0.100, "R");
			handler.set_col_comboS(13,0.100, null,CTabelas.PROF   ,1,100);
			handler.set_col_comboF(15,0.110, null,CTabelas.SubRegiao   ,1,100);

			handler.set_col_check(16,0.060);
			handler.set_col_check(17,0.060);
			handler.set_col_check(18,0.060);
			handler.set_col_check(19,0.060);
			handler.set_col_check(20,0.060);
			handler.set_col_check(21,0.080);
			handler.set_col_check(22,0.145);
			if (n_cols==25) {
				handler.set_col_text(23 ,0.200,"R");
				handler.set_col_text(24 ,0.100, "R");
		}
    	}
    }

    // os locais lidos do ficheiro passam para as listas de locais (EstabFlor)
    void after_open()
    {
        // Only done once the table is set up. It refreshes the EstabFlor list after a file is
        // loaded.
        if (started) CTabelas.EstabFlor.refresh();
    }

    boolean on_del_row()
    {
        if (!super.on_del_row()) return false;
        numerar(0);
        // After a delete, areas are checked again by analisar, in addition to renumbering.
        analisar();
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

    /**
     * Rows are numbered from 1, and empty rows are skipped and get "". For example, rows [filled,
     * empty, filled] become "1", "", "2". Every old and new value is kept by index, so update_key
     * can rewrite references to n_local in CBData.Intervencoes. EstabFlor is refreshed before that
     * call.
     */
    void numerar(int nCol)
    {
    // *---- Internamente numerar
         String [] velho = new String[dados.size()];
         String [] novo = new String[dados.size()];

        int n=0;
        for (int i=0; i<dados.size(); i++)
        {
            velho[i] = dados.elementAt(i) [nCol] ;
            novo[i] = (isRowEmpty(i))? "":(Integer.toString(++n));
           dados.elementAt(i) [nCol] = novo[i];
        }

        CTabelas.EstabFlor.refresh();
        update_key(CBData.Intervencoes, CBData.Intervencoes.cboEstabs,CTabelas.EstabFlor, 0, "n_local", velho, novo);
    }

// atualiza as colunas de chave
    void on_update(String colname, int nRow, String v)
    {
        // A new code is copied only if it differs from the stored one. Changing it clears the
        // freguesia pair and cascades through on_update("concelho") to set PROF, and then through
        // on_update("prof").
        if (colname.equals("concelho_d")) 
        {
            String concelho = CTabelas.Concelhos.lookup(1,v,0);
            if (!concelho.equals(getColValue("concelho", nRow))) 
            {
                setColValue("concelho", nRow, concelho);
                // clear freguesias
                setColValue("freguesia_d", nRow, "");
                setColValue("freguesia", nRow, "");
                on_update("concelho", nRow, concelho);
            }
        }


        if (colname.equals("concelho")) 
        {
            // Column 2 of Concelhos gives the PROF code for the municipality. The recursive call
            // then fills prof_d and may clear the sub-region.
            String prof = CTabelas.Concelhos.lookup(0,v,2);
            setColValue("prof", nRow, prof);
            on_update("prof", nRow, prof);
        }


        if (colname.equals("prof"))
        {
            String prof_d = CTabelas.PROF.lookup(0,v,1);
            String prof_d_velho = getColValue("prof_d", nRow);
            setColValue("prof_d", nRow, prof_d);

            // The sub-region is cleared when the new PROF description is empty or differs from the
            // previous one. Re-selecting the same PROF keeps it.
            if (prof_d .equals("") || !prof_d_velho.equals(getColValue("prof_d", nRow))) 
            {
                setColValue("subReg_d", nRow, "");
                setColValue("subReg", nRow, "");
            }
        }
        if (colname.equals("subReg_d"))
        {
            setColValue("subReg", nRow, CTabelas.SubRegiao.lookup(1,v,0));
        }
        if (colname.equals("freguesia_d"))
        {
            // The description is read through FreguesiasF1, the filtered table, but a code is
            // looked up in the full Freguesias table.
            String freguesia = CTabelas.FreguesiasF1.lookup(1,v,0);
            setColValue("freguesia",nRow,freguesia);
        }
        if (colname.equals("freguesia"))
        {
            String freguesia_d = CTabelas.Freguesias.lookup(0,v,1);
            setColValue("freguesia_d",nRow,freguesia_d);
        }
                
        if (colname.equals("tipologia_d"))
        {
            String tipologia = CTabelas.TipoFlor.lookup(1,v,0);
            setColValue("tipologia", nRow, tipologia);
            // Only a tipologia edit recomputes the Doc2 type flags.
            analisarTipo();
        }

        if (colname.equals("f_explora_d")) 
        {
            String f_explora = CTabelas.Fexploracao.lookup(1,v,0);
            setColValue("f_explora", nRow, f_explora);
        }
        
        // doc_2032 becomes "1" if any non-empty row has ap = "1", and "0" otherwise. It is written
        // only when Doc2 is started.
        if (colname.equals("ap"))
        {
            boolean tem_ap = false;
            for (int i=0; i<dados.size(); i++)
            {
                if (!isRowEmpty(i))
                    if (getColValue("ap", i).equals("1"))
                        tem_ap=true;
            }
            if (CBData.Doc2.started) CBData.Doc2.getByName("doc_2032").setStringValue(tem_ap?"1":"0");
        }
        
        // A prof change also gets here during the concelho cascade, so analisar runs there as
        // well.
        if (colname.equals("area") || colname.equals("prof"))
        {
            analisar();
        }
        // Every update renumbers the rows. The concelho cascade renumbers once per nested call.
        numerar(0);
        handler.j.repaint();
    }

    private void analisarTipo()
    {
        // Each flag is set by at least one non-empty row with the matching code: "03" sets
        // isBeneficiacao, "01" sets isReconversao and "05" sets isInstalacao. Codes such as "02"
        // set no flag.
        boolean isBeneficiacao = false;
        boolean isReconversao = false;
        boolean isInstalacao = false;

        if (!isEmpty())
        {
            for (int i=0; i<dados.size(); i++)
            {
                if (!isRowEmpty(i) && !isColEmpty("tipologia_d"))
                {
                    String code = getColValue("tipologia",  i);
                    if(code.equals("03"))
                    {
                        isBeneficiacao = true;
                    }
                    else  if(code.equals("01"))
                    {
                        isReconversao = true;
                    }
                    else  if(code.equals("05"))
                    {
                        isInstalacao = true;
                    }
                }
            }
        }

       // The values are written only when Doc2 is started. For rows coded "01" and "03", doc_2011
       // and the reconversão fields become "1", doc_2034 and doc_2036 become "0", and doc_2037
       // becomes "1".
       if (CBData.Doc2.started) 
       {
            CBData.Doc2.getByName("doc_2011").setStringValue(isBeneficiacao?"1":"0");

            CBData.Doc2.getByName("doc_2012").setStringValue(isReconversao?"1":"0");
            CBData.Doc2.getByName("doc_2013").setStringValue(isReconversao?"1":"0");
            CBData.Doc2.getByName("doc_2021").setStringValue(isReconversao?"1":"0");
            CBData.Doc2.getByName("doc_2031").setStringValue(isReconversao?"1":"0");
            CBData.Doc2.getByName("doc_2035").setStringValue(isReconversao?"1":"0");
            
            CBData.Doc2.getByName("doc_2034").setStringValue(isInstalacao?"1":"0");
            CBData.Doc2.getByName("doc_2036").setStringValue(isInstalacao?"1":"0");
            
            // doc_2037 is "1" when either reconversão or instalação is present.
            CBData.Doc2.getByName("doc_2037").setStringValue(!isInstalacao&&!isReconversao?"0":"1");
       }
    }

    private void analisar()
    {
//      determina: area(ha) maxima
        int currMax=0;

        if (!isEmpty())
        {
            for (int i=0; i<dados.size(); i++)
            {
                // Only rows that are non-empty and have both area and PROF filled count. For
                // example, areas "3", "" and "7" with PROF set give a maximum of 7.
                if (!isRowEmpty(i) && 
                    getColValue("area", i).length()!=0 && 
                    getColValue("prof", i).length()!=0 )
                {
                    // Integer.valueOf throws NumberFormatException if the stored area is not an
                    // integer.
                    int area = Integer.valueOf(getColValue("area", i));
                    if(area > currMax)
                    {
                        currMax = area;
                    }
                }
            }
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // Same flow as the sites table, except that the mask here depends on each row's concelho.
        handler.__garbage_stop_editing();
        if (err_list==null) err_list = new CHValid_Grp(this,"Caracteriza\u00e7\u00e3o da Localiza\u00e7\u00e3o dos Investimentos");

// verifica listas vazias
        if (isEmpty()) err_list.add_msg(new CHValid_Msg("localInv","Lista vazia"));

//verifica colunas vazias
        for (int i=0; i<dados.size(); i++)
        {
                String mask = getMask(i);
                TabError [] e = isIncompletAll(i,mask);
                for (int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row, e[ii].col));

        }
        return err_list;
    }

    private String getMask(int nRow)
    {
        // The mask has one character per column. The first five cover n_local, tipologia,
        // tipologia_d, concelho and concelho_d.
        StringBuffer mask = new StringBuffer("R-R-R");

        // For concelho 9999, freguesia_d (col 6) is not required. Otherwise it is.
        if (getColValue("concelho", nRow).equalsIgnoreCase("9999"))
        {
            mask.append("--");
        }
        else
        {
            mask.append("-R");
        }


        // Columns 7 to 11: artigos, tipo, f_explora_d and area are required, and the f_explora
        // code is not.
        mask.append("RR-RR");

        // Columns 12 to 15: prof_d and subReg_d are required unless concelho is 9999.
        if (getColValue("concelho", nRow).equalsIgnoreCase("9999"))
        {
            mask.append("----");
        }
        else
        {
            mask.append("-R-R");
        }


        // From column 16 onwards, only visible columns that are not check boxes are required. In
        // practice these are owner name and NIF, in the 25-column layout.
        for (int i=16; i<cols.length; i++)
        {
            if (cols[i].visible && !cols[i].is_check)
            {
                mask.append("R");
            }
            else
            {
                mask.append("-");
            }
        }

        // The length is 16 + (cols.length - 16) = cols.length. For example, concelho 9999 with 25
        // visible columns gives "R-R-R--RR-RR----" followed by seven "-" and then "RR".
        return mask.toString();
    }

}
