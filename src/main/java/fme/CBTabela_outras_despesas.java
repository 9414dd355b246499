/*
 * Keeps the other-expenses grid on the Desp_Esp page, where each row ties an expense entry to a
 * local from CBData.LocalInv. Entering a local copies that local's tipologia_d into the tipologia
 * column, and an unknown or blank local clears both. validar reports rows with any visible column
 * empty, and row moves, copies, deletions and edits all re-run numerar(0).
 */
package fme;

class CBTabela_outras_despesas extends CBTabela {
  @Override
public String getPagina() { return "Desp_Esp"; }

  Frame_Desp_Esp PAG = null;

  CBTabela_outras_despesas() {
    super();
    tag = "outras_desp";
    PAG = (Frame_Desp_Esp)fmeFrame.Paginas.getPage("Desp_Esp");
    if (PAG==null) return;
    PAG.getJTable_outras_desp().setName("outras_desp");
    started = true;
    cols = new CHTabColModel[4];
    cols[0] = new CHTabColModel("idx", "idx", true, false, false, null);
    cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
    cols[2] = new CHTabColModel("tipologia", "Tipologia", true, false, true, null);
    cols[3] = new CHTabColModel("outras_despesas", "Outras Despesas", true, true, true, null);
    
    init_dados(7);
    init_handler(PAG.getJTable_outras_desp());
    PAG.getJTable_outras_desp().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_outras_desp().getWidth();
    handler.set_col_text(1, 0.065, "C");
    handler.set_col_text(2, 0.35, null);
    handler.set_col_text(3, 0.55, "C");
  }

  @Override
boolean on_del_row() {
    // numerar(0) runs again only when the base operation succeeded.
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
	// Uses the new value v directly, compares case-insensitively and stops at the first matching
	// inventory row. Example: v equal to "" takes the else branch, found stays false, so n_local
	// is also written back blank.
	if (colname.equals("n_local")) {
	  boolean found = false;
	  if (!v.equalsIgnoreCase("")) {
		for (int i=0; i<CBData.LocalInv.dados.size(); i++) {
		   if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(v)) {
			 found = true;
 		     String tipologia = CBData.LocalInv.getColValue("tipologia_d", i);
 		     setColValue("tipologia", nRow, tipologia);
			 break;
		   }
		 }
	  } else {
	  	 setColValue("tipologia", nRow, "");
	  }

	  if (!found) {
 		  setColValue("n_local", nRow, "");
		  setColValue("tipologia", nRow, "");
	  }
	}
    numerar(0);
    handler.j.repaint();
  }

CHValid_Grp validar( CHValid_Grp err_list )
  {
  	handler.__garbage_stop_editing();
  	// When no group is passed in, it uses the same title as the op_comp table.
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

  // Every visible column is required
  private String getMask(int nRow){
	  // One character per entry of cols, so mask positions line up with column indices.
	  StringBuffer mask = new StringBuffer("");
	  for (int i=0; i<cols.length; i++) {
		  if (cols[i].visible) {
		  	mask.append("R");
		  } else {
		  	mask.append("-");
		  }
	  }
	  return mask.toString();
  }
}
