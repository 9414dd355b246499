/*
 * Holds a seven-row grid in which row 0 is a total and rows 1 to 6 are holding-size classes, each
 * with a count, an area and a percentage. An edit to num or area refills row 0 with the sum of
 * rows 1 to 6. It also recomputes each class's percentage from the counts and sums those
 * percentages into row 0. The two getters read the row 0 totals.
 */
package fme;

import javax.swing.JScrollPane;

class CBTabela_Estrutura extends CBTabela {

  @Override
  public String getPagina() {
    return "EstruturaFundiaria";
  }

  Frame_EstruturaFundiaria PAG = null;

  CBTabela_Estrutura(String _tag, JTable_Tip _table,
                     JScrollPane _scrollpane) {

    tag = _tag;
    PAG = (Frame_EstruturaFundiaria)
        fmeFrame.Paginas.getPage("EstruturaFundiaria");
    if (PAG == null)
      return;
    started = true;
    force_xml = true;

    cols = new CHTabColModel[4];
    cols[0] = new CHTabColModel("var", "Variável", true, false, true, null);
    cols[1] = new CHTabColModel("num", "N.º", true, true, true, CFLib.VLD_INT);
    cols[2] = new CHTabColModel("area", "Área (ha)", true, true, true, CFLib.VLD_VALOR_0);
    cols[3] = new CHTabColModel("perc", "%", true, false, true, CFLib.VLD_PERC);
    // Seven rows, one for the total and six for the size classes.
    init_dados(7);
    _table.addKeyListener(new TableKeyListener(this));
    init_handler(new CHTabQuadro(), _table);
    handler.width = _scrollpane.getWidth();
    handler.set_col_text(0, 0.500, "L");
    handler.set_col_text(1, 0.115, "C");
    handler.set_col_text(2, 0.190, "C");
    handler.set_col_text(3, 0.190, "C");

    setColValue("var", 0, "Total de explorações");
    setColValue("var", 1, "Explorações <= 1 ha");
    setColValue("var", 2, "Explorações entre 1 e 5 ha");
    setColValue("var", 3, "Explorações entre 5 e 20 ha");
    setColValue("var", 4, "Explorações entre 20 e 50 ha");
    setColValue("var", 5, "Explorações entre 50 e 100 ha");
    setColValue("var", 6, "Explorações maiores que 100 ha");
    cols[0].disable_row_calc = true;
    cols[1].disable_row_calc = true;
    cols[2].disable_row_calc = true;

    ((CHTabQuadro) handler).start_rows();
    ((CHTabQuadro) handler).row_editable[0] = false;
    keyCol = 0;
  }

  /**
   * An empty total counts as 0, and a fractional value is truncated, so 12.7 gives 12.
   */
  public int getNumExploracoes() {
    double d = 0;
    if (!getColValue("num", 0).equals("")) {
      d = Double.parseDouble(getColValue("num", 0));
    }
    return (int) d;
  }

  public double getAreaExploracao() {
    double totarea = 0;
    if (!getColValue("area", 0).equals("")) {
      totarea = Double.parseDouble(getColValue("area", 0));
    }
    return totarea;
  }

  @Override
  void on_update(String colname, int nRow, String v) {
    // Row 0 of the edited column becomes the sum of rows 1 to 6, stored as a double string; for
    // example, 3 and 4 give "7.0".
    if (!colname.equals("var")) {
      double tot = 0.00;
      for (int i = 1; i < 7; i++) {
        if (!getColValue(colname, i).equals("")) {
          tot = tot + Double.parseDouble(getColValue(colname, i));
        }
      }
      setColValue(colname, 0, String.valueOf(tot));
      if (!colname.equals("perc")) {
        double total_N = 0;
        double N = 0;
        double perc = 0.00;
        // Percentages always come from the num column, even after an area edit. With a total of 20
        // and 5 in a row, perc is 25.0, and an empty or zero total gives 0.0.
        for (int i = 1; i < dados.size(); i++) {
          total_N = 0;
          N = 0;
          perc = 0.00;
          if (!getColValue("num", 0).equals(""))
            total_N = Double.parseDouble(getColValue("num", 0));
          if (!getColValue("num", i).equals(""))
            N = Double.parseDouble(getColValue("num", i));
          if (total_N > 0)
            perc = (N / total_N) * 100;
          setColValue("perc", i, String.valueOf(perc));
        }
        // The recursive call sums the new percentages into row 0, and inside that call the perc
        // check stops any further recursion.
        on_update("perc", nRow, v);
      }

    }
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    // No checks are added; an empty group is created only when none is passed in.
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Estrutura Fundiária");
    return err_list;
  }

}
