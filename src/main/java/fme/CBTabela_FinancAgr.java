/*
 * Manages the financing grid on the FinancAgr page, with six yearly value columns followed by a
 * row total, a percentage and an order number. The constructor records the rows with codes 90 and
 * 91, gathers template notes into the page label, and builds the columns through
 * on_update_limites. Any val_ edit totals each row over the years and expresses it as a share of
 * row 90's total. validar requires rows 90 and 91 to have equal totals.
 */
package fme;

class CBTabela_FinancAgr extends CBTabela {


  @Override
  public String getPagina() {
    return "FinancAgr";
  }

  Frame_FinancAgr PAG = null;
  /**
   * Row indices set in the constructor; each stays -1 while its code is absent from the template.
   */
  int financiamento = -1;
  int investimento = -1;
  int elegivel = -1;

  /**
   * The year range last passed to on_update_limites; on_update sums exactly these columns.
   */
  int ano_inicio;
  int ano_fim;

  CBTabela_FinancAgr() {
    tag = "Financ";
    PAG = (Frame_FinancAgr) fmeFrame.Paginas.getPage("FinancAgr");
    if (PAG == null)
      return;
    started = true;
    PAG.getJTable_FinancAgr().addKeyListener(new TableKeyListener(this));
    int anoI = CFLib.VLD_ANO_CAND.ano_inicial;
    int anoF = anoI + 6 - 1;
    on_update_limites(anoI, anoF);
    init_dados(CTabelas.FinancAgr.data_table.size());
    ((CHTabQuadro) handler).start_rows();
    keyCol = 0;
    String nota = "";
    String s = "";
    int n = 0;
    for (int i = 0; i < dados.size(); i++) {
      String row[] = CTabelas.FinancAgr.data_table.elementAt(i);
      if (row[0].equals("90"))
        financiamento = i;
      else if (row[0].equals("91"))
        investimento = i;
      this.dados.elementAt(i)[0] = row[0];
      this.dados.elementAt(i)[1] = row[1];
      if (!row[2].equals("S"))
        ((CHTabQuadro) handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro) handler).row_autocalc[i] = row[3];
      // Notes are joined with <br> into one HTML label, and n counts them so the page can size
      // itself.
      if (!row[4].equals("*")) {
        nota += s + row[4];
        s = "<br>";
        n++;
      }
    }
    PAG.jLabel_nota.setText("<html>" + nota + "</html>");
    PAG.setComponentSize(df_nlines, n);
  }


  void on_update_limites(int anoI, int anoF) {

    if (!started)
      return;

    ano_inicio = anoI;
    ano_fim = anoF;

    // Eleven columns: val_0 to val_5 at indices 2 to 7, total at 8, perc at 9 and n_ordem at 10. A
    // narrower year range is padded with hidden val_ columns, so these indices stay fixed.
    cols = new CHTabColModel[11];
    cols[0] = new CHTabColModel("conta", null, true, false, false, null);
    cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true,
        null);
    int c = 2;
    int n = 0;
    int ano;
    for (ano = anoI; ano <= anoF; ano++) {
      cols[c++] = new CHTabColModel("val_" + n, Integer.toString(ano), true,
          true, true, CFLib.VLD_VALOR_S);
      n++;
    }
    for (; ano < anoI + 6; ano++) {
      cols[c++] = new CHTabColModel("val_" + n, null, false, false, false,
          null);
      n++;
    }
    cols[c++] = new CHTabColModel("total", "Total", false, false, true,
        CFLib.VLD_VALOR_S);
    cols[c++] = new CHTabColModel("perc", "%", false, false, true,
        CFLib.VLD_VALOR_S);
    cols[c++] = new CHTabColModel("n_ordem", null, true, false, false,
        null);

    //Construcao.
    init_handler(new CHTabQuadro(), PAG.getJTable_FinancAgr());
    handler.width = PAG.getJScrollPane_FinancAgr().getWidth();
    handler.set_col_text(1, 0.30, null);
    c = 2;
    for (ano = anoI; ano <= anoF; ano++)
      handler.set_col_text(c++, 0.125, "R");
    // Hidden filler columns get no width; c only skips past them to reach total and perc.
    for (; ano < anoI + 6; ano++)
      c++;
    handler.set_col_text(c++, 0.125, "R");
    handler.set_col_text(c++, 0.072, "R");

    cols[0].disable_row_calc = true;
    cols[1].disable_row_calc = true;
    c = 8;
    cols[c++].disable_row_calc = true;
    cols[c++].disable_row_calc = true;
    cols[c++].disable_row_calc = true;

    if (df_nlines == 0)
      return;

    ((CHTabQuadro) handler).start_rows();

    for (int i = 0; i < dados.size(); i++) {
      String row[] = CTabelas.FinancAgr.data_table.elementAt(i);
      if (!row[2].equals("S"))
        ((CHTabQuadro) handler).row_editable[i] = false;
      if (!row[3].equals("*"))
        ((CHTabQuadro) handler).row_autocalc[i] = row[3];
    }
  }

  @Override
  void on_update(String colname, int nRow, String v) {
    if (colname.startsWith("val_")) {

      double[] total = new double[dados.size()];
      autocalc(); //para os valores
      for (int i = 0; i < dados.size(); i++) {
        double s = 0;
        int j = 2;
        // Columns from index 2 map one-to-one to years, so j advances with ano.
        for (int ano = ano_inicio; ano <= ano_fim; ano++) {
          s += _lib.to_double(this.dados.elementAt(i)[j]);
          j++;
        }
        total[i] = _lib.round(s);
        this.dados.elementAt(i)[getColIndex("total")] = Double.
            toString(total[i]);
      }
      // Without a financing row no percentages are set, and the numbering and repaint below are
      // skipped too.
      if (financiamento == -1)
        return;
      for (int i = 0; i < dados.size(); i++) {
        // A share is blanked when financing totals 0, and always for the investment row. For
        // example, a row total of 50 against a financing total of 200 gives 25.0.
        if (total[financiamento] == 0 || i == investimento || i == elegivel) {
          this.dados.elementAt(i)[getColIndex("perc")] = "";
          continue;
        }
        double perc = _lib.round(total[i] / total[financiamento] * 100);
        this.dados.elementAt(i)[getColIndex("perc")] = Double.
            toString(perc);

      }
      CBData.set_findoc();
    }
    numerar(10);
    handler.j.repaint();
  }

  // os totais e as percentagens não ficam no ficheiro
  @Override
  void after_open() {
    // Passing "val_" with row -1 makes on_update rebuild every total and percentage.
    if (started) on_update("val_", -1, "");
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null)
      err_list = new CHValid_Grp(this,
          "Estrutura de Financiamento (Recursos Financeiros)");

    double ft = _lib.to_double(getColValue("total", financiamento));
    double it = _lib.to_double(getColValue("total", investimento));
    // The totals are compared exactly as stored, so 1000 against 999.5 adds a message on the total
    // column.
    if (ft != it)
      err_list.add_msg(new CHValid_Msg("total", "O Financiamento (" +
          _lib.to_format(ft) + ") deve ser igual ao Investimento."));

    return err_list;
  }

}
