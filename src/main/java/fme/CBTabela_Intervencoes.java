/*
 * Maintains the list of interventions, each row tied to a local number and a budget item, with
 * description, cost, VAT and realisation date. updateUI builds nine columns sized by the page's
 * showIVA flag; on_update keeps the item code in step with its description, moves a row beside
 * others with the same local, recomputes VAT-inclusive totals and may call autocalc_Montante.
 * _filter_populate_tipologia narrows the item combo to the tipologia of the row's local, read from
 * CBData.LocalInv. validar checks rows against a mask whose description requirement depends on the
 * item code.
 */
package fme;

import javax.swing.JComboBox;

// =====================================================================================
class CBTabela_Intervencoes extends CBTabela {

  public String getPagina() {
    return "Intervencoes";
  }

  JComboBox cboEstabs = null;
  Frame_Intervencoes PAG = null;
  boolean showIVA;

  // -----------------------------------------------------
  CBTabela_Intervencoes() {
    tag = "Intervencoes";
    PAG = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
    // Without the page, construction stops before started is set, so updateUI does nothing.
    if (PAG == null) {
      return;
    }

    PAG.getJTable_intervencoes().setName("Intervencoes");
    showIVA = PAG.showIVA;
    // started is set before updateUI, which returns at once while it is false.
    started = true;
    PAG.getJTable_intervencoes().addKeyListener(new TableKeyListener(this));
    updateUI();
    init_dados(11);
  }

  public void updateUI() {
    if (started == false) {
      return;
    }

    // showIVA is re-read on each rebuild, so the VAT columns follow the page's current setting.
    showIVA = PAG.showIVA;
    cols = new CHTabColModel[9];
    cols[0] = new CHTabColModel("n_dossier", "Nº. Dossier", true, false, true, null);
    cols[1] = new CHTabColModel("n_local", "Nº. Local", true, true, true, CFLib.VLD_INT);
    cols[2] = new CHTabColModel("rubricas", null, true, true, false, null);
    cols[3] = new CHTabColModel("rubricas_d", "Rubrica", true, true, true, null);
    cols[4] = new CHTabColModel("descricao", "Descrição", true, true, true, null);
    cols[5] = new CHTabColModel("total_siva", "Total S/IVA", true, true, true, CFLib.VLD_VALOR);
    cols[6] = new CHTabColModel("taxa_iva", "Taxa IVA", true, true, showIVA, CFLib.VLD_PERC);
    cols[7] = new CHTabColModel("total_civa", "Total C/IVA", true, false, showIVA, CFLib.VLD_VALOR);
    cols[8] = new CHTabColModel("data_rel", "<html>Data de<br> Realização (A/M)</html>", true, true, true, CFLib.VLD_ANO_MES);

    init_handler(PAG.getJTable_intervencoes());
    handler.width = PAG.getJScrollPane_intervencoes().getWidth();

    // width taken over by the description columns when the VAT columns are hidden
    double larg_iva = 0.06999999999999999;
    handler.set_col_text(0, 0.10, "C");

    // Only the n_local combo is kept, in cboEstabs; it is drawn from EstabFlor with index 0.
    cboEstabs = handler.set_col_comboD(1, 0.10, "C", CTabelas.EstabFlor, 0, 200);

    // With VAT shown, the item combo is 350 wide instead of 200 and the description column wider;
    // without it, columns 6 and 7 get no widths and larg_iva is added to columns 3 and 5.
    if (showIVA) {
      handler.set_col_comboF(3, 0.30, null, CTabelas.Operacao, 1, 350);
      handler.set_col_text(4, 0.20, "C");
      handler.set_col_text(5, 0.11, "C");
      handler.set_col_text(6, 0.10, "C");
      handler.set_col_text(7, 0.11, "C");
    } else {
      handler.set_col_comboF(3, 0.12 + larg_iva, null, CTabelas.Operacao, 1, 200);
      handler.set_col_text(4, 0.10, "C");
      handler.set_col_text(5, 0.11 + larg_iva, "C");
    }

    handler.set_col_text(8, 0.188, "C");

    calcTotal();
  }
//-----------------------------------------------------------------------------------------------

  public void calcTotal() {
    // Same rule as the infrastructure table: empty total_siva clears total_civa, hidden VAT copies
    // it, else the rate is scaled by the non-deductible share; e.g. 500 at rate 6 outside regime 2
    // gives 530.0.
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
            perc = Double.parseDouble(getColValue("taxa_iva", i)) / 100.0;
          }

          // under regime 2 only the non-deductible share of the VAT is added
          if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) {
            rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble() / 100;
          }

          // A non-numeric rate or total makes Double.parseDouble throw NumberFormatException here.
          perc = (Double.parseDouble(val) * (1 + perc * (1 - rata)));
          setColValue("total_civa", i, String.valueOf(perc));

        }
      }
    }
  }

  void _filter_populate_tipologia(SteppedComboBox cboFiltered, int row) {

    String operacao_d = this.getColValue("rubricas_d", row);

    // With no local chosen, the filtered item table is cleared before the combo is refilled.
    if ("".equals(this.getColValue("n_local", row))) {
      CTabelas.OperacaoF1.clear_combo();
    } else {
      String tipologia = null;
      String local = this.getColValue("n_local", row);
      if (!local.equalsIgnoreCase("")) {
        // The scan keeps the tipologia of the last LocalInv row whose n_local matches
        // case-insensitively; with no match, null is passed to set_filter.
        for (int i = 0; i < CBData.LocalInv.dados.size(); i++) {
          if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local)) {
            tipologia = CBData.LocalInv.getColValue("tipologia", i);
          }
        }
        CTabelas.OperacaoF1.set_filter(2, tipologia);
      }
    }

    CTabelas.OperacaoF1._populateComboBox(cboFiltered, operacao_d);

  }

  @Override
  boolean on_del_row() {
    if (super.on_del_row() == false) {
      return false;
    }
    // on_del_row, on_up_row and on_copy_row each call numerar(0) only after the base operation
    // succeeded.
    numerar(0);
    return true;
  }

  @Override
  boolean on_up_row() {
    if (super.on_up_row() == false) {
      return false;
    }
    numerar(0);
    return true;
  }

  @Override
  boolean on_copy_row() {
    if (super.on_copy_row() == false) {
      return false;
    }
    numerar(0);
    return true;
  }

  /*
   Actualização do campo xxx_d e respectivo código  xxx
   */
  @Override
  void on_update(String colname, int nRow, String v) {

    // A new non-empty n_local moves the edited row to the first row whose n_local is empty or
    // equal to v, grouping rows of one local. Example: locals ["2", "1", x] with row 2 set to "1":
    // the scan stops at i = 1, insertion gives ["2", x, "1", x] and removing index 3 leaves ["2",
    // x, "1"].
    if (colname.equals("n_local") && v.equalsIgnoreCase("") == false) {
      for (int i = 0; i < dados.size(); i++) {
        if (getColValue("n_local", i).equalsIgnoreCase("") == true || getColValue("n_local", i).equalsIgnoreCase(v) == true) {
          dados.insertElementAt(dados.elementAt(nRow), i);
          // When the scan stops at or before nRow, insertion shifts the original to nRow + 1,
          // which is the copy removed; nRow may then point at another row.
          dados.remove(nRow + 1);
          break;
        }
      }
    }

    if (colname.equals("rubricas_d")) {
      String operacao = CTabelas.Operacao.lookup(1, v, 0);
      // The chosen description is looked up in Operacao and its code stored in the hidden rubricas
      // column.
      setColValue("rubricas", nRow, operacao);
    }

    if (colname.equals("total_siva") || colname.equals("taxa_iva")) {
      // calcTotal runs before the check below so it reads the refreshed total_civa.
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
        // A total_civa edit on a row without total_siva is blanked again.
        setColValue("total_civa", nRow, "");
      }
    }

    numerar(0);
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    handler.__garbage_stop_editing();
    // A caller may pass an existing group to collect messages; with null a new group titled for
    // this table is made.
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Caracterização das Intervenções");
    }
    String mask;
    TabError[] e;
    // An empty list is reported, and the row loop still runs.
    if (isEmpty()) {
      err_list.add_msg(new CHValid_Msg("Intervenções", "Lista vazia"));
    }

    for (int i = 0; i < dados.size(); ++i) {

      mask = getMask(i);
      e = isIncompletAll(i, mask);
      for (int ii = 0; e != null && ii < e.length; ++ii) {
        err_list.add_msg(
                new CHValid_Msg("incomplet",
                        e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
      }
    }
    return err_list;
  }

  private String getMask(int nRow) {

    // Columns 0–3 require n_dossier, n_local and the rubricas_d description, leaving the hidden
    // rubricas code unchecked.
    StringBuffer mask = new StringBuffer("RR-R");

    String rubrica = getColValue("rubricas", nRow);
    // Descrição (column 4) is required only for item codes "03", "05", "10" and "14"; then
    // total_siva is always required.
    if (rubrica.equals("03") || rubrica.equals("05") || rubrica.equals("10") || rubrica.equals("14")) {
      mask.append("R");
    } else {
      mask.append("-");
    }
    mask.append("R");

    // Columns 6–8 give "RRR" with VAT shown and "--R" without; for code "05" with VAT the full
    // mask is "RR-RRRRRR".
    if (cols[6].visible) {
      mask.append("R");
    } else {
      mask.append("-");
    }
    if (cols[7].visible) {
      mask.append("RR");
    } else {
      mask.append("-R");
    }
    return mask.toString();
  }

}
