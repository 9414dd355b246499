/*
 * Shows the DR_Agr page's accounts as a grid with a code, a description, ten yearly value columns
 * and an order number. The constructor finds the page and builds the columns through
 * on_update_limites. It then sizes the rows from CTabelas.DR_Agr.data_table and copies each
 * template row's code, description, editable flag and autocalc entry. Each edit reruns autocalc
 * and renumbering, and validation adds nothing.
 */
package fme;

class CBTabela_DR_Agr extends CBTabela {

  @Override
  public String getPagina() {
    return "DR_Agr";
  }

  Frame_DR_Agr PAG = null;

  CBTabela_DR_Agr() {
    tag = "DemoAgr";
    PAG = (Frame_DR_Agr) fmeFrame.Paginas.getPage("DR_Agr");
    // Without the page the table stays unstarted, and on_update_limites then returns at once.
    if (PAG == null)
      return;
    started = true;
    PAG.getJTable_DR().addKeyListener(new TableKeyListener(this));
    int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
    // Ten years in all, from anoB to anoB+9 inclusive.
    int anoC = anoB + 10 - 1;
    on_update_limites(anoB, anoC);
    init_dados(CTabelas.DR_Agr.data_table.size());
    ((CHTabQuadro) handler).start_rows();
    keyCol = 0;
    for (int i = 0; i < dados.size(); i++) {
      String row[] = CTabelas.DR_Agr.data_table.elementAt(i);
      this.dados.elementAt(i)[0] = row[0];
      this.dados.elementAt(i)[1] = row[1];
      // Only rows marked "S" in the template stay editable, and a "*" in the fourth field means
      // the row has no autocalc entry.
      if (!row[2].equals("S"))
        ((CHTabQuadro) handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro) handler).row_autocalc[i] = row[3];
    }
    PAG.setComponentSize(df_nlines);
  }

  void on_update_limites(int anoB, int anoC) {

    if (!started) {
      return;
    }

    // Thirteen columns: code, description, the year columns, val_c, and n_ordem at index 12.
    cols = new CHTabColModel[13];
    cols[0] = new CHTabColModel("conta", null, true, false, false, null);
    cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true,
        null);
    int c = 2;
    int n = 1;
    int ano;
    for (ano = anoB; ano < anoC; ano++) {
      cols[c++] = new CHTabColModel("val_" + n, Integer.toString(ano), true,
          true, true, CFLib.VLD_VALOR_S);
      n++;
    }
    cols[c++] = new CHTabColModel("val_c", "Ano<br>Cruzeiro", true, true, true,
        CFLib.VLD_VALOR_S);
    // This steps past anoC. With anoC = anoB+9 the next loop runs zero times, so hidden filler
    // columns appear only for a narrower range and the count stays 13.
    ano++;
    for (; ano < anoB + 10; ano++) {
      cols[c++] = new CHTabColModel("val_" + n, null, false, false, false,
          null);
      n++;
    }
    cols[c++] = new CHTabColModel("n_ordem", null, true, false, false,
        null);

    init_handler(new CHTabQuadro(), PAG.getJTable_DR());
    handler.width = PAG.getJScrollPane_DR().getWidth();
    handler.set_col_text(1, 0.395, null);
    c = 2;
    // Ten width entries cover columns 2 through 11, which are the year columns plus val_c.
    for (ano = anoB; ano <= anoC; ano++)
      handler.set_col_text(c++, 0.12, "R");
    cols[0].disable_row_calc = true;
    cols[1].disable_row_calc = true;
    c = 12;
    cols[c++].disable_row_calc = true;

    // With no rows there are no flags to reset. Otherwise they are rebuilt from the template after
    // start_rows.
    if (df_nlines == 0)
      return;
    ((CHTabQuadro) handler).start_rows();
    for (int i = 0; i < dados.size(); i++) {
      String row[] = CTabelas.DR_Agr.data_table.elementAt(i);
      if (!row[2].equals("S"))
        ((CHTabQuadro) handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro) handler).row_autocalc[i] = row[3];
    }
  }

  @Override
  void on_update(String colname, int nRow, String v) {
    autocalc();
    // Index 12 is the n_ordem column.
    numerar(12);
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    return err_list;
  }

}
