/*
 * Maintains the infrastructure rows of the interventions page as a grid of hidden code columns,
 * each paired with a visible description column, plus terrain, path, cost, VAT and date fields.
 * The constructor binds the page's infrastructure table, and updateUI rebuilds the 25 column
 * models, widths and combos from the page's showIVA flag. Every cell edit goes through on_update,
 * which stores the code for a chosen description, recomputes VAT-inclusive totals through
 * calcTotal and may call autocalc_Montante. validar checks each row against a per-column mask of
 * required fields from getMask.
 */
package fme;

// =====================================================================================
class CBTabela_Infraestruturas extends CBTabela {

  public String getPagina() {
    return "Intervencoes";
  }

  Frame_Intervencoes PAG = null;
  boolean showIVA;

  // -----------------------------------------------------
  CBTabela_Infraestruturas() {
    tag = "Infraestruturas";
    PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
    // Without the page there is no table to bind, so construction stops before started is set and
    // updateUI stays a no-op.
    if (PAG == null) {
      return;
    }

    PAG.getJTable_infraestruturas().setName("Infraestruturas");
    showIVA = PAG.showIVA;
    // started must be true before updateUI runs, since updateUI returns at once otherwise.
    started = true;
    updateUI();

    PAG.getJTable_infraestruturas().addKeyListener(new TableKeyListener(this));
    init_dados(11);
  }

  //----------------------------------------------------------------------------------------
  void on_set_geo() {
    CBData.on_set_geo(this);
    // After the shared geo handling, the page's enable_PromLocal is called so the page reflects
    // the new state.
    PAG.enable_PromLocal();
  }
  //----------------------------------------------------------------------------------------

  public void updateUI() {
    if (started == false) {
      return;
    }
    // showIVA is re-read on every rebuild, so changing the page flag and calling updateUI shows or
    // hides the VAT columns.
    showIVA = PAG.showIVA;

    // Each "_d" description column is preceded by its code column, whose fifth flag (visibility)
    // is false; getMask relies on these fixed indexes.
    cols = new CHTabColModel[25];

    cols[0] = new CHTabColModel("n_dossier", "Nº. Dossier", true, false, true, null);
    cols[1] = new CHTabColModel("inv", null, true, true, false, null);
    cols[2] = new CHTabColModel("inv_d", "Investimento", true, true, true, null);
    cols[3] = new CHTabColModel("declive", null, true, true, false, null);
    cols[4] = new CHTabColModel("declive_d", "Declive", true, true, true, null);
    cols[5] = new CHTabColModel("sub_roc", null, true, true, false, null);
    cols[6] = new CHTabColModel("sub_roc_d", "Substrato rochoso", true, true, true, null);
    cols[7] = new CHTabColModel("elems", null, true, true, false, null);
    cols[8] = new CHTabColModel("elems_d", "Elementos Grosseiros", true, true, true, null);
    cols[9] = new CHTabColModel("tipo_veg", null, true, true, false, null);
    cols[10] = new CHTabColModel("tipo_veg_d", "<html>Tipo<br>de<br>Vegetação</html>", true, true, true, null);
    cols[11] = new CHTabColModel("alt_veg", "<html>Altura<br>Vegetação<br>(cm)</html>", true, true, true, CFLib.VLD_VALOR);
    cols[12] = new CHTabColModel("est_caminho", null, true, true, false, null);
    cols[13] = new CHTabColModel("est_caminho_d", "<html>Estado<br>Caminho</html>", true, true, true, null);
    cols[14] = new CHTabColModel("alarg_caminho", null, true, true, false, null);
    cols[15] = new CHTabColModel("alarg_caminho_d", "<html>Alargamento<br>Caminho</html>", true, true, true, null);
    cols[16] = new CHTabColModel("propria", null, true, true, false, null);
    cols[17] = new CHTabColModel("propria_d", "<html>Própria (rede<br>viária a construir)</html>", true, true, true, null);
    cols[18] = new CHTabColModel("comprimento", "<html>Comprimento<br>(km)</html>", true, true, true, CFLib.VLD_VALOR);
    cols[19] = new CHTabColModel("total_siva", "Total S/IVA", true, true, true, CFLib.VLD_VALOR);
    cols[20] = new CHTabColModel("taxa_iva", "Taxa IVA", true, true, showIVA, CFLib.VLD_PERC);
    cols[21] = new CHTabColModel("total_civa", "Total C/IVA", true, false, showIVA, CFLib.VLD_VALOR);
    cols[22] = new CHTabColModel("data_rel", "<html>Data de<br>Realização<br>(A/M)</html>", true, true, true, CFLib.VLD_ANO_MES);
    cols[23] = new CHTabColModel("geo", "GEO", true, false, true, null);
    // geo is drawn as a check box; on_update sets it to "1" whenever geo_dir holds text and to ""
    // when geo_dir is empty.
    cols[23].is_check = true;
    cols[24] = new CHTabColModel("geo_dir", "Cartografia [GEO]", true, true, false, null);

    init_handler(PAG.getJTable_infraestruturas());
    handler.width = PAG.getJScrollPane_infraestruturas().getWidth();

    handler.set_col_text(0, 0.10, "C");
    // Description combos are built with table column index 1, the same index on_update passes as
    // the first argument of lookup to recover the code.
    handler.set_col_comboS(2, 0.14, null, CTabelas.Investimento, 1, 150);
    handler.set_col_comboS(4, 0.10, null, CTabelas.Declive, 1, 50);
    handler.set_col_comboS(6, 0.17, null, CTabelas.SubRoc, 1, 130);
    handler.set_col_comboS(8, 0.19, null, CTabelas.ElemsGross, 1, 50);

    handler.set_col_comboS(10, 0.12, null, CTabelas.TipoVege, 1, 50);

    //vegetaçao altura
    handler.set_col_text(11, 0.12, "C");
    //estado do caminho
    handler.set_col_comboS(13, 0.11, null, CTabelas.EstadoCaminho, 1, 100);

    //alargamento do caminho
    handler.set_col_comboS(15, 0.15, null, CTabelas.SimNao, 1, 25);
    handler.set_col_comboS(17, 0.16, null, CTabelas.SimNao, 1, 25);

    handler.set_col_text(18, 0.12, "C");
    handler.set_col_text(19, 0.11, "C");

    // The VAT rate and VAT-inclusive columns are sized only when visible; otherwise they keep the
    // bare models built above.
    if (showIVA) {
      handler.set_col_text(20, 0.10, "C");
      handler.set_col_text(21, 0.11, "C");
    }

    handler.set_col_text(22, 0.11, "C");
    handler.set_col_check(23, 0.07);

    // Totals are recomputed so total_civa matches the current showIVA setting after a rebuild.
    calcTotal();
  }
//-----------------------------------------------------------------------------------------------

  public void calcTotal() {
    // For each non-empty row, total_civa is derived from total_siva: cleared when total_siva is
    // empty, copied unchanged when VAT is hidden, else grown by the rate scaled by the
    // non-deductible share; results are written as strings through String.valueOf, such as
    // "1230.0".
    if (isEmpty()) {
      return;
    }
    for (int i = 0; i < dados.size(); i++) {
      if (!isRowEmpty(i)) {
        String val = getColValue("total_siva", i);
        if (val.equals("")) {
          setColValue("total_civa", i, val);
        } else if (!showIVA) {
          setColValue("total_civa", i, val);
        } else {
          double rata = 0;
          double perc;

          if (getColValue("taxa_iva", i).equals("")) {
            perc = 0;
          } else {
            // A non-numeric rate or total makes Double.parseDouble throw NumberFormatException,
            // which this loop does not catch.
            perc = Double.parseDouble(getColValue("taxa_iva", i)) / 100.0;
          }

          // under regime 2 only the non-deductible share of the VAT is added
          if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) {
            rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble() / 100;
          }

          // Example: total_siva 1000, rate 23, regime 2 with pro_rata 40 gives perc 0.23, rata 0.4
          // and 1000 × (1 + 0.23 × 0.6) = 1138; outside regime 2 the same row gives 1230.
          perc = (Double.parseDouble(val) * (1 + perc * (1 - rata)));
          setColValue("total_civa", i, String.valueOf(perc));
        }
      }
    }
  }

  /**
   * on_del_row and on_up_row only forward to the base class and return its result; numerar(0)
   * still runs on the next cell edit through on_update.
   */
  @Override
  boolean on_del_row() {
    if (super.on_del_row() == false) {
      return false;
    }
    return true;
  }

  @Override
  boolean on_up_row() {
    if (super.on_up_row() == false) {
      return false;
    }
    return true;
  }

  @Override
  boolean on_copy_row() {
    if (super.on_copy_row() == false) {
      return false;
    }
    // numerar(0) runs only when the base copy succeeded.
    numerar(0);
    return true;
  }

  /*
   Actualização do campo xxx_d e respectivo código  xxx
   */
  @Override
  void on_update(String colname, int nRow, String v) {

    // The chosen text v is looked up in the table that filled the combo and the matching code is
    // written to the hidden companion column, keeping the pair in step.
    if (colname.equals("inv_d")) {
      String inv = CTabelas.Investimento.lookup(1, v, 0);
      setColValue("inv", nRow, inv);
    }

    if (colname.equals("declive_d")) {
      String declive = CTabelas.Declive.lookup(1, v, 0);
      setColValue("declive", nRow, declive);
    }
    if (colname.equals("sub_roc_d")) {
      String sub_roc = CTabelas.SubRoc.lookup(1, v, 0);
      setColValue("sub_roc", nRow, sub_roc);
    }
    if (colname.equals("elems_d")) {
      String elems = CTabelas.ElemsGross.lookup(1, v, 0);
      setColValue("elems", nRow, elems);
    }
    if (colname.equals("tipo_veg_d")) {
      String tipo_veg = CTabelas.TipoVege.lookup(1, v, 0);
      setColValue("tipo_veg", nRow, tipo_veg);
    }
    if (colname.equals("est_caminho_d")) {
      String est_caminho = CTabelas.EstadoCaminho.lookup(1, v, 0);
      setColValue("est_caminho", nRow, est_caminho);
    }
    if (colname.equals("alarg_caminho_d")) {
      // Both alarg_caminho and propria draw from the same yes/no table.
      String alarg_caminho = CTabelas.SimNao.lookup(1, v, 0);
      setColValue("alarg_caminho", nRow, alarg_caminho);
    }
    if (colname.equals("propria_d")) {
      String propria = CTabelas.SimNao.lookup(1, v, 0);
      setColValue("propria", nRow, propria);
    }

    if (colname.equals("total_siva") || colname.equals("taxa_iva")) {
      // calcTotal runs before the check below so that check reads the refreshed total_civa.
      calcTotal();
    }

    if (colname.equals("total_siva") || colname.equals("taxa_iva") || colname.equals("data_rel")) {
      if (!getColValue("data_rel", nRow).equals("") && !getColValue("total_civa", nRow).equals("")) {
        // autocalc_Montante is triggered only once the row has both a realisation date and a
        // VAT-inclusive total.
        autocalc_Montante();
      }
    }

    if (colname.equals("total_civa")) {
      if (getColValue("total_siva", nRow).length() == 0) {
        // A total_civa edit on a row without total_siva is blanked again, so the VAT-inclusive
        // total cannot stand alone.
        setColValue("total_civa", nRow, "");
      }
    }

    if (colname.equals("geo_dir")) {
      setColValue("geo", nRow, v.length() == 0 ? "" : "1");
    }

    // numerar(0) and the repaint run after every edit, whichever column changed.
    numerar(0);
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    handler.__garbage_stop_editing();
    // A caller may pass an existing group to collect messages from several tables; with null a new
    // group titled for this table is made.
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Caracterização das Intervenções – Infraestruturas");
    }
    String mask;
    TabError[] e;
    // An empty list is reported, and the row loop below still runs over dados.
    if (isEmpty()) {
      err_list.add_msg(new CHValid_Msg("Infraestruturas", "Lista vazia"));
    }

    for (int i = 0; i < dados.size(); ++i) {

      mask = getMask(i);
      e = isIncompletAll(i, mask);
      // Each gap found against the mask becomes an "incomplet" message carrying its row and
      // column; a null result adds nothing.
      for (int ii = 0; e != null && ii < e.length; ++ii) {
        err_list.add_msg(
                new CHValid_Msg("incomplet",
                        e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
      }
    }
    return err_list;
  }

  private String getMask(int nRow) {
    // One character per column from 0, "R" for a column that must be filled and "-" for one left
    // unchecked: columns 0–19 require n_dossier, the code columns 1, 3, 5, 7, 9, 12, 14 and 16,
    // alt_veg, comprimento and total_siva, while the description columns are not checked.
    StringBuffer mask = new StringBuffer("RR-R-R-R-R-RR-R-R-RR");

    // Column 20 is required only when shown; the last two characters cover total_civa and
    // data_rel, giving "RRR" with VAT and "--R" without, so the 23-character mask stops before geo
    // and geo_dir.
    if (cols[20].visible) {
      mask.append("R");
    } else {
      mask.append("-");
    }
    if (cols[21].visible) {
      mask.append("RR");
    } else {
      mask.append("-R");
    }
    return mask.toString();
  }
}
