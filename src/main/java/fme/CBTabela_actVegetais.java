/*
 * Defines the vegetable farm-activity table on the "actAgricolas" page, which records each crop's
 * sector, activity and type together with area, protected-name products and organic production
 * before and after the works. The constructor wires the Swing table, hidden code columns, grouped
 * header and combo editors. on_update keeps each code column and its description column in step
 * and refreshes CBData.PrestServ after every edit. validar reports an empty list and incomplete
 * rows unless Frame_sitActual2.get_grupo() is true.
 */
package fme;

/* -------------------------------------------------------------------------
    ---------------
    actividades_agricolas vegetais
    ---------------
  ------------------------------------------------------------------------- */

class CBTabela_actVegetais extends CBTabela {
  public boolean show = true;

  @Override
  public String getPagina() {
    return "actAgricolas";
  }

  /**
   * Looked up from the registered pages in the constructor; stays null if that page is not
   * registered.
   */
  Frame_actAgricolas PAG = null;

  CBTabela_actVegetais() {
    tag = "actVegetais";
    PAG = (Frame_actAgricolas) fmeFrame.Paginas.getPage("actAgricolas");

    // Without the page, the constructor stops here, so started is left unset and no columns,
    // header or handler are built.
    if (PAG == null) return;

    PAG.getJTable_VendasProd().setName("aveg");

    started = true;
    PAG
        .getJTable_VendasProd()
        .addKeyListener(
            new TableKeyListener(
                this));
    // Codes and their descriptions are separate columns: sec/sec_d, act/act_d and tipo/tipo_d.
    // on_update rewrites the partner column, so both columns stay consistent whichever one is set.
    cols = new CHTabColModel[12];
    cols[0] = new CHTabColModel(
        "sec",
        null,
        true,
        false,
        false,
        null);
    cols[1] = new CHTabColModel(
        "sec_d",
        "secVegetais",
        true,
        true,
        true,
        null);
    cols[2] = new CHTabColModel(
        "act",
        null,
        true,
        false,
        false,
        null);
    cols[3] = new CHTabColModel(
        "act_d",
        "actVegetais",
        true,
        true,
        true,
        null);
    cols[4] = new CHTabColModel(
        "tipo",
        null,
        true,
        false,
        false,
        null);
    cols[5] = new CHTabColModel(
        "tipo_d",
        "tipo",
        true,
        true,
        true,
        null);
    cols[6] = new CHTabColModel(
        "antes_area",
        "Área (ha)",
        true,
        true,
        true,
        CFLib.VLD_VALOR_0);
    cols[7] = new CHTabColModel(
        "antes_prod",
        "produtos com nomes qualificados",
        true,
        true,
        true,
        null);
    cols[8] = new CHTabColModel(
        "antes_modo",
        "em modo de produção biologica",
        true,
        true,
        true,
        null);
    cols[9] = new CHTabColModel(
        "depois_area",
        "Área (ha)",
        true,
        true,
        true,
        CFLib.VLD_VALOR_0);
    cols[10] = new CHTabColModel(
        "depois_prod",
        "produtos com nomes qualificados",
        true,
        true,
        true,
        null);
    cols[11] = new CHTabColModel(
        "depois_modo",
        "em modo de produção biologica",
        true,
        true,
        true,
        null);

    // The before and after titles each sit above three sub-headings for area, protected products
    // and organic production, and sector, activity and type sit beside them.
    ui = new GroupableTableHeaderUI();
    ui.setH(5, PAG.getJTable_VendasProd());
    ui.add_col(0, 0, 1, 5, "Sector Vegetal");
    ui.add_col(1, 0, 1, 5, "Actividade");
    ui.add_col(2, 0, 1, 5, "Tipo");
    ui
        .add_col(3, 0, 3, 2, "Antes da Infra-Estruturação");
    ui.add_col(3, 2, 1, 3, "Área<br>(ha)");
    ui.add_col(4, 2, 1, 3, "Produtos com<br>nomes protegidos");
    ui.add_col(5, 2, 1, 3, "Em modo de<br>produção biológica");

    ui.add_col(6, 0, 3, 2, "Depois da Infra-Estruturação");
    ui.add_col(6, 2, 1, 3, "Área<br>(ha)");
    ui.add_col(7, 2, 1, 3, "Produtos com<br>nomes protegidos");
    ui.add_col(8, 2, 1, 3, "Em modo de<br>produção biológica");
    PAG.getJTable_VendasProd().getTableHeader().setUI(ui);

    init_dados(9);
    init_handler(PAG.getJTable_VendasProd());
    // The handler width is the scroll pane's width less 21 pixels, e.g. 800 gives 779; the
    // fractional sizes passed below are given relative to it.
    handler.width = PAG
        .getJScrollPane_semProj()
        .getWidth() - 21;

    handler.set_col_text(0, 0.1, "C");
    handler.set_col_comboS(
        1,
        0.28,
        "C",
        CTabelas.SecVeg,
        1,
        200);
    // The activity combo is the filtered kind, so its choices depend on the row's sector (see
    // _filter_populate_actividades).
    handler.set_col_comboF(
        3,
        0.205,
        null,
        CTabelas.SecActividades,
        1,
        150);
    handler.set_col_comboS(
        5,
        0.15,
        "C",
        CTabelas.tipo,
        1,
        200);

    handler.set_col_text(6, 0.1, "R");
    handler.set_col_text(7, 0.2, "R");
    handler.set_col_text(8, 0.2, "R");

    handler.set_col_text(9, 0.14, "R");
    handler.set_col_text(10, 0.2, "R");
    handler.set_col_text(11, 0.2, "R");
  }

  // as operações de linha também refazem a lista "com projecto" (Rentab); ao ler o ficheiro, a lista lida fica
  void changed() { super.changed(); if (CBData.PrestServ != null && !CBData.reading_xml) CBData.PrestServ.preenche(); }

  @Override
  void on_update(String colname, int nRow, String v) {
    if (colname.equals("act_d")) {
      // The description is matched in column 1 of the filtered activity table, and the code in
      // column 0 is stored in "act".
      String act = CTabelas.SecActividadesF1.lookup(
          1,
          v,
          0);
      setColValue("act", nRow, act);
    }
    if (colname.equals("act")) {
      String act_d = CTabelas.SecActividades.lookup(
          0,
          v,
          1);
      setColValue("act_d", nRow, act_d);
    }
    if (colname.equals("tipo_d")) {
      String tipo = CTabelas.tipo.lookup(1, v, 0);
      setColValue("tipo", nRow, tipo);
    }

    // If the row already has an activity, clearing the sector also clears the activity, so no
    // activity stays without its sector.
    if (colname.equals("sec_d")) {
      String sec = "", sec_old = "";
      if (getColValue("act", nRow).length() > 0) {
        if (v.length() == 0) {
          setColValue("act_d", nRow, "");
          setColValue("act", nRow, "");
        } else {
          sec = CTabelas.SecVeg.lookup(1, v, 0);
          if (!sec_old.equals(sec)) {
            setColValue("act_d", nRow, "");
            setColValue("act", nRow, "");
          }
        }
      }
      // An empty description leaves sec as "", so the stored sector code is cleared too.
      if (v.length() > 0) {
        sec = CTabelas.SecVeg.lookup(1, v, 0);
      }
      setColValue("sec", nRow, sec);
    }
    if (colname.equals("sec")) {
      String sec_d = CTabelas.SecVeg.lookup(0, v, 1);
      setColValue("sec_d", nRow, sec_d);
    }

    // Every cell update refills the PrestServ list, so it reflects the current rows.
    CBData.PrestServ.preenche();

    handler.j.repaint();
  }

  void _filter_populate_actividades(
      SteppedComboBox cboFiltered,
      int row) {
    String act = getColValue("act", row);
    String sec = getColValue("sec", row);
    // A row with no sector code gets an emptied filtered table; otherwise only activities whose
    // column 2 equals the sector code are offered.
    if (sec.length() == 0)
      CTabelas.SecActividadesF1.clear_combo();
    else
      CTabelas.SecActividadesF1.set_filter(2, sec);
    // The combo is filled from the filtered table, with the row's current activity code passed in.
    CTabelas.SecActividadesF1._populateComboBox(
        cboFiltered,
        act);
  }

  /*
   * ---------------------------------------------------------------------
   * ------------- validação -------------
   * ---------------------------------------------------------------------
   */

  CHValid_Grp validar(CHValid_Grp err_list) {
    int i, ii;
    String mask;
    TabError e[];

    // Ends any cell edit still in progress, so the value being typed is counted by the checks
    // below.
    handler.__garbage_stop_editing();

    if (err_list == null) {
      err_list = new CHValid_Grp(
          this,
          "Actividades Agrícolas Vegetais");
    }
    // When get_grupo() is true, no checks are made and err_list is returned unchanged, or newly
    // created but empty.
    if (!Frame_sitActual2.get_grupo()) {
      if (isEmpty())
        err_list.add_msg(new CHValid_Msg(
            "actVegetais",
            "Lista vazia"));
      for (i = 0; i < dados.size(); i++) {
        mask = getMask(i);
        // isIncompletAll gets the row's mask and may return null; the loop then adds nothing for
        // that row.
        e = isIncompletAll(i, mask);
        for (ii = 0; e != null && ii < e.length; ii++)
          err_list.add_msg(new CHValid_Msg(
              "incomplet",
              e[ii].msg("Linha %L incompleta: %T - %o"),
              e[ii].row,
              e[ii].col));
      }
    }
    return err_list;
  }

  /**
   * Returns true only when every flag is true; an array of length zero also gives true.
   */
  private boolean isRowEmpty(boolean[] empty) {
    int ii;
    for (ii = 0; ii < empty.length; ii++)
      if (!empty[ii])
        return false;
    return true;
  }

  /**
   * The mask is the same for every row and has one character per column, 12 in all, with '-' at
   * the sec, act and tipo code columns and 'R' at the others.
   */
  private String getMask(int nRow) {
    return "-R-R-RRRRRRR";
  }

}
