/*
 * Shows a fixed two-row grid labelled Positivo and Negativo on the sitActual2 page, with a
 * year-label column followed by five columns n-1 to n-5.
 */
package fme;

class CBTabela_Exercicio
    extends CBTabela {

  @Override
  public String getPagina() {
    return "sitActual2";
  }

  Frame_sitActual2 PAG = null;

  CBTabela_Exercicio() {
    tag = "Exercicio";
    PAG = (Frame_sitActual2)
        fmeFrame.Paginas.getPage("sitActual2");
    if (PAG == null)
      return;
    started = true;
    force_xml = true;
    cols = new CHTabColModel[6];
    cols[0] = new CHTabColModel("dados", "Ano", true, false, true, null);
    // Columns 1 to 5 use n-1 to n-5 as both name and header, and have no validator.
    for (int i = 1; i <= 5; i++)
      cols[i] = new CHTabColModel("n-" + i, "n-" + i, true, true, true, null);

    init_dados(2);
    init_handler(new CHTabQuadro(), PAG.getJTablePosNeg());
    PAG.getJTablePosNeg().addKeyListener(new TableKeyListener(this));
    // The table width is the scroll pane's width minus a fixed 21.
    handler.width = PAG.getJScrollPaneTabExe().getWidth() - 21;
    setColValue("dados", 0, "Positivo");
    setColValue("dados", 1, "Negativo");
    handler.set_col_text(0, 0.172, "L");
    handler.set_col_text(1, 0.172, "C");
    handler.set_col_text(2, 0.172, "C");
    handler.set_col_text(3, 0.173, "C");
    handler.set_col_text(4, 0.173, "C");
    handler.set_col_text(5, 0.173, "C");

    ((CHTabQuadro) handler).start_rows();
    keyCol = 0;
  }

  @Override
  void after_open() {
    PAG.refresh();
  }

} // fim da classe
