/*
 * Backs the complementary-operations grid on the Desp_Esp page: each row names an inventory local
 * and picks options from combo lists in its _d description columns, while on_update copies each
 * choice into the paired code column that has no header, using the CTabelas lookups. Which columns
 * may hold a value depends on the local's tipologia in CBData.LocalInv and on earlier choices in
 * the same row, so on_update clears dependent cells when a prerequisite is blank. validar builds a
 * per-row mask from the same rules, passes it to isIncompletAll and collects every error returned.
 */
package fme;

class CBTabela_op_comp extends CBTabela {
  @Override
public String getPagina() { return "Desp_Esp"; }

  Frame_Desp_Esp PAG = null;

  CBTabela_op_comp() {
    super();
    tag = "op_comp";
    PAG = (Frame_Desp_Esp)fmeFrame.Paginas.getPage("Desp_Esp");
    // Without the Desp_Esp page the constructor stops here, before started is set or any column is
    // built.
    if (PAG==null) return;
    PAG.getJTable_op_comp().setName("op_comp");
    started = true;
    // From index 3 on, columns come in pairs: the odd index holds the code written by on_update
    // and the next even index (suffix _d) holds the text chosen through a combo. getMask assumes
    // this fixed order of 21 columns, so the pairs must stay adjacent.
    cols = new CHTabColModel[21];
    cols[ 0] = new CHTabColModel("idx", "idx", true, false, false, null);
    cols[ 1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
    cols[ 2] = new CHTabColModel("tipologia", "Tipologia", true, false, true, null);
    cols[ 3] = new CHTabColModel("controlo_veg_esp", null, true, true, false, null);
    cols[ 4] = new CHTabColModel("controlo_veg_esp_d", "<html>Controlo de<br>vegetação<br>espontânea</html>", true, true, true, null);
    cols[ 5] = new CHTabColModel("tratamentos", null, true, true, false, null);
    cols[ 6] = new CHTabColModel("tratamentos_d", "<html>Tratamentos<br>fitossanitários /<br>% intervenção</html>", true, true, true, null);
    cols[ 7] = new CHTabColModel("fertilizacoes", null, true, true, false, null);
    cols[ 8] = new CHTabColModel("fertilizacoes_d", "<html>Fertilizações</html>", true, true, true, null);
    cols[ 9] = new CHTabColModel("n_linhas", null, true, true, false, null);
    cols[10] = new CHTabColModel("n_linhas_d", "<html>N.º linhas/ha</html>", true, true, true, null);
    cols[11] = new CHTabColModel("inst_cult", null, true, true, false, null);
    cols[12] = new CHTabColModel("inst_cult_d", "<html>Instalação de<br>culturas melhoradoras<br>do solo</html>", true, true, true, null);
    cols[13] = new CHTabColModel("sacha", null, true, true, false, null);
    cols[14] = new CHTabColModel("sacha_d", "<html>Sacha e<br>amontoa</html>", true, true, true, null);
    cols[15] = new CHTabColModel("controlo_especies", null, true, true, false, null);
    cols[16] = new CHTabColModel("controlo_especies_d", "<html>Controlo de<br>espécies invasoras<br>lenhosas</html>", true, true, true, null);
    cols[17] = new CHTabColModel("n_plantas", null, true, true, false, null);
    cols[18] = new CHTabColModel("n_plantas_d", "<html>N.º plantas<br>invasoras</html>", true, true, true, null);
    cols[19] = new CHTabColModel("alt_plantas", null, true, true, false, null);
    cols[20] = new CHTabColModel("alt_plantas_d", "<html>Altura plantas<br>invasoras</html>", true, true, true, null);
    
    init_dados(14);
    init_handler(PAG.getJTable_op_comp());
    PAG.getJTable_op_comp().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_op_comp().getWidth();
    // Only columns 1, 2 and the even _d columns get an editor here; the code columns at odd
    // indices 3 to 19 are written in this class only by on_update.
    handler.set_col_text(1, 0.065, "C");
    handler.set_col_text(2, 0.30, null);
    handler.set_col_comboS(4, 0.22, null, CTabelas.limpeza, 1, 150);
    handler.set_col_comboS(6, 0.15, null, CTabelas.tratamentos, 1, 80);
    handler.set_col_comboS(8, 0.15, null, CTabelas.adubacao, 1, 80);
    handler.set_col_comboS(10, 0.13, null, CTabelas.perc_intervencao, 1, 70);
    handler.set_col_comboS(12, 0.20, null, CTabelas.Regeneracao, 1, 100);
    // inst_cult_d and sacha_d draw from the same Regeneracao list.
    handler.set_col_comboS(14, 0.10, null, CTabelas.Regeneracao, 1, 50);
    handler.set_col_comboS(16, 0.20, null, CTabelas.control_especies, 1, 100);
    handler.set_col_comboS(18, 0.15, null, CTabelas.n_plantas, 1, 85);
    handler.set_col_comboS(20, 0.15, null, CTabelas.alt_plantas, 1, 80);
  }

  @Override
boolean on_del_row() {
    // Each row-structure change (delete, move up, copy) re-runs numerar(0) only when the base
    // operation succeeds; a false result is passed on unchanged.
    if (!super.on_del_row()) return false;
    numerar(0);
    return true;
  }

  @Override
boolean on_up_row() {
    if (!super.on_up_row()) return false;
    numerar(0);
    return true;
  }

  @Override
boolean on_copy_row() {
    if (!super.on_copy_row()) return false;
    numerar(0);
    return true;
  }

  @Override
void on_update(String colname, int nRow, String v) {
	// Setting a local re-reads it from the row and searches CBData.LocalInv case-insensitively.
	// Tipologia 04 keeps the sacha and invasive-species fields; 03 is accepted but resets them,
	// since those columns are only allowed for 04; any other tipologia blanks the local. Example:
	// an inventory row with tipologia 03 copies its tipologia_d into column 2 and empties sacha_d,
	// controlo_especies_d, n_plantas_d and alt_plantas_d.
	if (colname.equals("n_local")) {
	  boolean found = false;
	  String s = null;
	  String local = getColValue("n_local", nRow);
	  if (!local.equalsIgnoreCase("")) {
		for (int i=0; i<CBData.LocalInv.dados.size(); i++) {
		   if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local)) {
			 String tipologia = CBData.LocalInv.getColValue("tipologia", i);
			 if (tipologia.equalsIgnoreCase("04") || tipologia.equalsIgnoreCase("03")) {
                found = true;
			    if (tipologia.equalsIgnoreCase("03")) {
			 	  setColValue("sacha_d", nRow, "");
				  // Each code column is reset to whatever its table returns for an empty
				  // description, not to a literal blank.
				  s = CTabelas.Regeneracao.lookup(1,"",0);
					setColValue("sacha", nRow, s);

				  setColValue("controlo_especies_d", nRow, "");
				  s = CTabelas.control_especies.lookup(1,"",0);
				  setColValue("controlo_especies", nRow, s);

				  setColValue("n_plantas_d", nRow, "");
				  setColValue("alt_plantas_d", nRow, "");
				  String s1 = CTabelas.n_plantas.lookup(1,"",0);
				  setColValue("n_plantas", nRow, s1);
				  s1 = CTabelas.alt_plantas.lookup(1,"",0);
				  setColValue("alt_plantas", nRow, s1);
				}
			    String tip = CBData.LocalInv.getColValue("tipologia_d", i);
 		        setColValue("tipologia", nRow, tip);
			 } else {
 		       setColValue("n_local", nRow, "");
			   break;
			 }
		   }
		 }
		 // Unknown local: clear the local itself, its tipologia and every field that depends on
		 // it.
		 if (!found) {
			 setColValue("sacha_d", nRow, "");
			 s = CTabelas.Regeneracao.lookup(1,"",0);
				setColValue("sacha", nRow, s);

			  setColValue("controlo_especies_d", nRow, "");
			  s = CTabelas.control_especies.lookup(1,"",0);
			  setColValue("controlo_especies", nRow, s);

			 setColValue("n_local", nRow, "");
		 	 setColValue("tipologia", nRow, "");

			  setColValue("n_plantas_d", nRow, "");
			  setColValue("alt_plantas_d", nRow, "");
			  String s1 = CTabelas.n_plantas.lookup(1,"",0);
			  setColValue("n_plantas", nRow, s1);
			  s1 = CTabelas.alt_plantas.lookup(1,"",0);
			  setColValue("alt_plantas", nRow, s1);
		 }
	  } else {
		  // Blank local: the same reset, except that n_local is already empty.
		  setColValue("sacha_d", nRow, "");
		  s = CTabelas.Regeneracao.lookup(1,"",0);
			setColValue("sacha", nRow, s);

		  setColValue("controlo_especies_d", nRow, "");
		  s = CTabelas.control_especies.lookup(1,"",0);
		  setColValue("controlo_especies", nRow, s);

	 	 setColValue("tipologia", nRow, "");

		  setColValue("n_plantas_d", nRow, "");
		  setColValue("alt_plantas_d", nRow, "");
		  String s1 = CTabelas.n_plantas.lookup(1,"",0);
		  setColValue("n_plantas", nRow, s1);
		  s1 = CTabelas.alt_plantas.lookup(1,"",0);
		  setColValue("alt_plantas", nRow, s1);
	  }
	}

	if (colname.equals("controlo_veg_esp_d")) {
	 	  // The chosen description is looked up in its table and the result is stored in the code
	 	  // column one to the left.
	 	  String s = CTabelas.limpeza.lookup(1,v,0);
	 	  setColValue("controlo_veg_esp", nRow, s);
	}

	if (colname.equals("tratamentos_d")) {
	 	  String s = CTabelas.tratamentos.lookup(1,v,0);
	 	  setColValue("tratamentos", nRow, s);
	}

	if (colname.equals("fertilizacoes_d")) {
		// Clearing the fertilization also clears the row-count choice, since n_linhas_d is only
		// accepted while a fertilization code is present.
		if(v.equalsIgnoreCase("")) {
			setColValue("n_linhas_d", nRow, "");
	 	    String s = CTabelas.perc_intervencao.lookup(1,v,0);
		 	setColValue("n_linhas", nRow, s);
		}
	 	String s = CTabelas.adubacao.lookup(1,v,0);
	 	setColValue("fertilizacoes", nRow, s);
	}

	if (colname.equals("n_linhas_d")) {
	 	String s = null;
		// The test reads the stored fertilizacoes code, not its description; with no code, the
		// n_linhas_d choice is undone and n_linhas gets the empty-description code.
		if(this.getColValue("fertilizacoes",nRow).equalsIgnoreCase("")){
			setColValue("n_linhas_d", nRow,"");
			s = CTabelas.perc_intervencao.lookup(1,"",0);
		}else{
			s = CTabelas.perc_intervencao.lookup(1, v, 0);
		}
	 	setColValue("n_linhas", nRow, s);
	}

	if (colname.equals("inst_cult_d")) {
	 	  String s = CTabelas.Regeneracao.lookup(1,v,0);
	 	  setColValue("inst_cult", nRow, s);
	}

	if (colname.equals("sacha_d")) {
      // Sacha e amontoa is accepted only for a local found in LocalInv with tipologia 04; for any
      // other tipologia, an unknown local or a blank one, the cell is emptied. Unlike the n_local
      // block, this scan stops at the first matching local.
      boolean found = false;
      String local = getColValue("n_local", nRow);
	  String s = null;
      if (!local.equalsIgnoreCase("")) {
	    for (int i=0; i<CBData.LocalInv.dados.size(); i++) {
		  if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local)) {
			String tipologia = CBData.LocalInv.getColValue("tipologia", i);
 			if (!tipologia.equalsIgnoreCase("04")) {
	           s = CTabelas.Regeneracao.lookup(1,"",0);
	 	       setColValue("sacha_d", nRow, "");
			} else {
			   found = true;
	           s = CTabelas.Regeneracao.lookup(1,v,0);
			}
            break;
		  }
        }
		if (!found) {
	        s = CTabelas.Regeneracao.lookup(1,"",0);
	 	    setColValue("sacha_d", nRow,"");
		}
 	  } else {
	      s = CTabelas.Regeneracao.lookup(1,"",0);
	 	  setColValue("sacha_d", nRow,"");
	  }
	 	setColValue("sacha", nRow, s);
    }

	if (colname.equals("controlo_especies_d")) {
      // Applies the same tipologia 04 rule as sacha_d. Because n_plantas_d and alt_plantas_d need
      // a controlo_especies code, clearing this choice, by the user or by the rule, also resets
      // both of them and their codes.
      boolean found = false;
      String local = getColValue("n_local", nRow);
	  String s = null;
      if (!local.equalsIgnoreCase("")) {
    	for (int i=0; i<CBData.LocalInv.dados.size(); i++) {
		  if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local)) {
		     String tipologia = CBData.LocalInv.getColValue("tipologia", i);
			 if (!tipologia.equalsIgnoreCase("04")) {
 	           s = CTabelas.control_especies.lookup(1,"",0);
	 	       setColValue("controlo_especies_d", nRow, "");
			 } else {
			   found = true;
			   // An empty choice for an 04 local leaves the column blank but still drops the two
			   // dependent measures.
			   if(v.equalsIgnoreCase("")){
			      setColValue("n_plantas_d", nRow, "");
			      setColValue("alt_plantas_d", nRow, "");
			      String s1 = CTabelas.n_plantas.lookup(1,"",0);
			      setColValue("n_plantas", nRow, s1);
			      s1 = CTabelas.alt_plantas.lookup(1,"",0);
			      setColValue("alt_plantas", nRow, s1);
			   }
               s = CTabelas.control_especies.lookup(1,v,0);
			 }
             break;
		  }
        }
		if (!found) {
	        s = CTabelas.control_especies.lookup(1,"",0);

	        setColValue("n_plantas_d", nRow, "");
	        setColValue("alt_plantas_d", nRow, "");
	        String s1 = CTabelas.n_plantas.lookup(1,"",0);
	        setColValue("n_plantas", nRow, s1);
	        s1 = CTabelas.alt_plantas.lookup(1,"",0);
	        setColValue("alt_plantas", nRow, s1);

	 	    setColValue("controlo_especies_d", nRow, "");
		} 
   	  } else {
          setColValue("n_plantas_d", nRow, "");
	      setColValue("alt_plantas_d", nRow, "");
	      String s1 = CTabelas.n_plantas.lookup(1,"",0);
	      setColValue("n_plantas", nRow, s1);
	      s1 = CTabelas.alt_plantas.lookup(1,"",0);
	      setColValue("alt_plantas", nRow, s1);

          s = CTabelas.control_especies.lookup(1,"",0);
	 	  setColValue("controlo_especies_d", nRow,"");
      }
	  setColValue("controlo_especies", nRow, s);
    }
	
	if (colname.equals("n_plantas_d")) {
		 	String s = null;
			// Both invasive-plant measures are refused while the stored controlo_especies code is
			// blank, following the same rule as fertilizacoes and n_linhas.
			if(this.getColValue("controlo_especies",nRow).equalsIgnoreCase("")){
				setColValue("n_plantas_d", nRow,"");
				s = CTabelas.n_plantas.lookup(1,"",0);
			}else{
				s = CTabelas.n_plantas.lookup(1, v, 0);
			}
		 	setColValue("n_plantas", nRow, s);
	}
	
	if (colname.equals("alt_plantas_d")) {
		 	String s = null;
			if(this.getColValue("controlo_especies",nRow).equalsIgnoreCase("")){
				setColValue("alt_plantas_d", nRow,"");
				s = CTabelas.alt_plantas.lookup(1,"",0);
			}else{
				s = CTabelas.alt_plantas.lookup(1, v, 0);
			}
		 	setColValue("alt_plantas", nRow, s);
	}
    
    // numerar(0) and the repaint run after every edit, whatever column changed.
    numerar(0);
    handler.j.repaint();
  }

CHValid_Grp validar( CHValid_Grp err_list )
  {
  	// Ends any cell edit in progress first, so its value is checked too, then tests every row
  	// against its own mask; each TabError becomes an "incomplet" message carrying its row and
  	// column.
  	handler.__garbage_stop_editing();
  	if (err_list==null) { err_list = new CHValid_Grp( this, "Outras despesas propostas - Outras Despesas" ); }
  	for (int i=0; i<dados.size(); i++) {
  		String mask = getMask(i);
  		TabError[] e = isIncompletAll(i, mask);
  		for (int ii=0; e!=null && ii<e.length; ii++) {
  			err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
  		}
  	}

  	return err_list;
   }

  // One character per column: 'R' marks a column that must be filled in for this row
  private String getMask(int nRow){
	  // The fixed prefix covers columns 0–6: local, tipologia, controlo_veg_esp_d and
	  // tratamentos_d are always required.
	  StringBuffer mask = new StringBuffer("-RR-R-R");
	  // For columns 7–10, fertilizacoes_d and n_linhas_d are required only when a fertilization
	  // code is set; the "-R" that follows makes inst_cult_d (column 12) always required.
	  if(this.getColValue("fertilizacoes",nRow).equalsIgnoreCase("")){
		  mask.append("----");
	  }else{
		  mask.append("-R-R");
	  }
	  mask.append("-R");
	  // Columns 13–16 (sacha_d, controlo_especies_d) are required only for a local whose LocalInv
	  // tipologia is 04.
	  String local = getColValue("n_local", nRow);
	  int n = mask.length();
	  if (!local.equalsIgnoreCase("")) {
	    for (int i=0; i<CBData.LocalInv.dados.size(); i++) {
		 if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local)) {
		   String tipologia = CBData.LocalInv.getColValue("tipologia", i);
		   if (tipologia.equalsIgnoreCase("04")) {
			   mask.append("-R-R");
		   }else{
			   mask.append("----");
		   }
		   break;
		 }
	    }
	  }else{
		  mask.append("----");
	  }
	  // A non-blank local that matches no LocalInv row appends nothing in the loop; this pads four
	  // characters so later positions stay aligned with their columns.
	  if (mask.length() == n) mask.append("----");
	  // Columns 17–20 follow controlo_especies. Example: fertilization set, tipologia 04 and no
	  // species control gives -RR-R-R + -R-R + -R + -R-R + ---- = 21 characters, one per column.
	  if(this.getColValue("controlo_especies",nRow).equalsIgnoreCase("")){
		  mask.append("----");
	  }else{
		  mask.append("-R-R");
	  }
	  return mask.toString();
  }
}
