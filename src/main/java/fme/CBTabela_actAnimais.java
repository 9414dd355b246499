/*
 * Holds nine rows of animal sector and activity, with area, protected-name products and
 * organic-production entries before and after the infrastructure work. They are shown in the
 * PrestServ table of the actAgricolas page under a grouped header. Editing a sector or activity
 * fills the matching code or description column through CTabelas lookups, and changing the sector
 * clears a chosen activity. The activity combo is filtered by the row's sector. Cell edits and row
 * operations refresh CBData.PrestServ through preenche, and validar reports partly filled rows.
 */
package fme;

class CBTabela_actAnimais extends CBTabela {
  public String getPagina() {
    return "actAgricolas";
  }

  public boolean show = true;

  Frame_actAgricolas PAG = null;

  CBTabela_actAnimais() {
    tag = "actAnimais";
    PAG = (Frame_actAgricolas) fmeFrame.Paginas.getPage("actAgricolas");

    if (PAG == null) {
      return;
    }
    PAG.getJTable_PrestServ().setName("aanim");
    started = true;

    PAG.getJTable_PrestServ().addKeyListener(new TableKeyListener(this));

    cols = new CHTabColModel[10];

    cols[0] = new CHTabColModel("sec", null, true, false, false, null);
    cols[1] = new CHTabColModel("sec_d", "secAnimais", true, true, true, null);
    cols[2] = new CHTabColModel("act", null, true, false, false, null);
    cols[3] = new CHTabColModel("act_d", "actAnimais", true, true, true, null);
    cols[4] = new CHTabColModel("antes_area", "Área (ha)", true, true, true, CFLib.VLD_VALOR_0);
    cols[5] = new CHTabColModel("antes_prod", "produtos com nomes qualificados", true, true, true, null);
    cols[6] = new CHTabColModel("antes_modo", "em modo de produção biologica", true, true, true, null);
    cols[7] = new CHTabColModel("depois_area", "Área (ha)", true, true, true, CFLib.VLD_VALOR_0);
    cols[8] = new CHTabColModel("depois_prod", "produtos com nomes qualificados", true, true, true, null);
    cols[9] = new CHTabColModel("depois_modo", "em modo de produção biologica", true, true, true, null);

    int nrows = 5;

    ui = new GroupableTableHeaderUI();
    ui.setH(nrows, PAG.getJTable_PrestServ());

    // The before and after groups each span three columns across the top two header rows, with
    // their three sub-labels in the three rows below.
    ui.add_col(0, 0, 1, nrows, "Sector Animal");
    ui.add_col(1, 0, 1, nrows, "Actividade");
    ui.add_col(2, 0, 3, 2, "Antes da Infra-Estruturação");
    ui.add_col(2, 2, 1, 3, "Área<br>(ha)");
    ui.add_col(3, 2, 1, 3, "Produtos com<br>nomes protegidos");
    ui.add_col(4, 2, 1, 3, "Em modo de<br>produção biológica");
    ui.add_col(5, 0, 3, 2, "Depois da Infra-Estruturação");
    ui.add_col(5, 2, 1, 3, "Área<br>(ha)");
    ui.add_col(6, 2, 1, 3, "Produtos com<br>nomes protegidos");
    ui.add_col(7, 2, 1, 3, "Em modo de<br>produção biológica");
    PAG.getJTable_PrestServ().getTableHeader().setUI(ui);

    init_dados(9);

    init_handler(PAG.getJTable_PrestServ());
    handler.width = PAG.getJScrollPane_comProj().getWidth() - 21;

    handler.set_col_comboS(1, 0.280, "C", CTabelas.SecAnim, 1, 200);
    handler.set_col_comboF(3, 0.205, null, CTabelas.SecActividades, 1, 150);
    handler.set_col_text(4, 0.100, "R");
    handler.set_col_text(5, 0.200, "R");
    handler.set_col_text(6, 0.200, "R");
    handler.set_col_text(7, 0.140, "R");
    handler.set_col_text(8, 0.200, "R");
    handler.set_col_text(9, 0.200, "R");
  }

  // as operações de linha também refazem a lista "com projecto" (Rentab); ao ler o ficheiro, a lista lida fica
  void changed() { super.changed(); if (CBData.PrestServ != null && !CBData.reading_xml) CBData.PrestServ.preenche(); }

  void on_update(String colname, int nRow, String v) {
    // A picked activity description is mapped back to its code through the sector-filtered table
    // SecActividadesF1.
    if (colname.equals("act_d")) {
      String act = CTabelas.SecActividadesF1.lookup(1, v, 0);
      setColValue("act", nRow, act);
    }
    if (colname.equals("act")) {
      String act_d = CTabelas.SecActividades.lookup(0, v, 1);
      setColValue("act_d", nRow, act_d);
    }
    // A sector change first decides whether the row's existing activity can stay, then stores the
    // new sector code.
    if (colname.equals("sec_d")) {
      String sec;
      String sec_old;
      sec = "";
      sec_old = "";
      if (getColValue("act", nRow).length() > 0) {
        if (v.length() == 0)
        {
          setColValue("act_d", nRow, "");
          setColValue("act", nRow, "");
        } else {
          sec = CTabelas.SecAnim.lookup(1, v, 0);

          // sec_old stays empty, so any non-empty looked-up sector code clears the activity, while
          // an empty lookup result leaves it.
          if (!sec_old.equals(
                  sec)) {
            setColValue("act_d", nRow, "");
            setColValue("act", nRow, "");
          }
        }
      }
      // An empty selection stores an empty sector code.
      if (v.length() > 0) {
        sec = CTabelas.SecAnim.lookup(1, v, 0);
      }
      setColValue("sec", nRow, sec);

    }
    if (colname.equals("sec")) {
      String sec_d = CTabelas.SecAnim.lookup(0, v, 1);
      setColValue("sec_d", nRow, sec_d);
    }
    // Runs after every column's edit to keep the with-project list in step.
    CBData.PrestServ.preenche();
    handler.j.repaint();

  }

  void _filter_populate_actividades(SteppedComboBox cboFiltered, int row) {
    String act = getColValue("act", row);
    String sec = getColValue("sec", row);

    // Without a sector the filtered list is cleared rather than filtered on its column 2, then the
    // combo is filled using the row's current activity.
    if (sec.length() == 0) {
      CTabelas.SecActividadesF1.clear_combo();
    } else {
      CTabelas.SecActividadesF1.set_filter(2, sec);
    }
    CTabelas.SecActividadesF1._populateComboBox(cboFiltered, act);
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    handler.__garbage_stop_editing();
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Actividades Agricolas Animais");
    }
    // When get_grupo returns true no checks run and the list comes back unchanged.
    if (!Frame_sitActual2.get_grupo()) {
      if (isEmpty()) {
        err_list.add_msg(new CHValid_Msg("secAnimais", "Lista vazia"));
      }
      for (int i = 0; i < dados.size(); i++) {
        boolean empty[] = new boolean[7];
        empty[0] = getColValue("act", i).equals("");
        empty[1] = getColValue("antes_area", i).equals("");
        empty[2] = getColValue("antes_prod", i).equals("");
        empty[3] = getColValue("antes_modo", i).equals("");
        empty[4] = getColValue("depois_area", i).equals("");
        empty[5] = getColValue("depois_prod", i).equals("");
        empty[6] = getColValue("depois_modo", i).equals("");
        // c[ii] is the column index for empty[ii], and a row with any of these seven filled gets
        // one message per empty one. Example: only antes_area filled in the first row yields six
        // messages, starting with Linha 1 incompleta: act.
        int[] c = {2, 4, 5, 6, 7, 8, 9};	// as colunas das marcas
        if (!isRowEmpty(empty)) {
          for (int ii = 0; ii < empty.length; ii++) {
            if (getColValue(cols[c[ii]].col_tag, i).equals("")) {
              err_list.add_msg(new CHValid_Msg("incomplet", "Linha " + (i + 1)
                      + " incompleta: " + cols[c[ii]].col_tag + " - %o"));
            }
          }
        }
      }
      return err_list;
    } else {
      return err_list;
    }
  }

  /**
   * Returns true only when every flag is set, so an empty array counts as an empty row.
   */
  private boolean isRowEmpty(boolean empty[]) {
    for (int ii = 0; ii < empty.length; ii++) {
      if (!empty[ii]) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the same fixed pattern for every row, without reading nRow.
   */
  private String getMask(int nRow) {
    StringBuilder sb = new StringBuilder();
    sb.append("RR-RRR");
    return sb.toString();
  }
}
