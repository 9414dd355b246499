/*
 * Presents a fixed five-row table of perimeter indicators on the Descricao page. The constructor
 * fills in the labels, and only the val column is editable. The getters parse val rows 0 to 2 for
 * other code and return 0 when a cell is empty. Row 4, the number of irrigation blocks, is
 * special: its value is copied into the static numBlocos, which every instance shares, and the
 * EstruturaFundiaria page is refreshed so its tables follow the count.
 */
package fme;

class CBTabela_Perimetro extends CBTabela
{
  public String getPagina() {return "descricao";};
  Frame_Descricao PAG = null;
  /**
   * Keeps its last value when row 4 is emptied, because on_update writes it only for a non-empty
   * cell.
   */
  public static int numBlocos = 1;

  CBTabela_Perimetro()
  {
    tag="perimetro";
    PAG = (Frame_Descricao)fmeFrame.Paginas.getPage("Descricao");
    if(PAG==null) return;

    started  = true;
    force_xml=true;

    //create model
    cols = new CHTabColModel[3];
    cols[0]  = new CHTabColModel("ind",         "Indicador", true, false, true, null);
    cols[1]  = new CHTabColModel("uni",         "Unidade",   false,  false, true, null);
    cols[2]  = new CHTabColModel("val",         "Valor" ,    true, true,  true, CFLib.VLD_VALOR_0);

    //instala e inicializa dados
    init_dados(5);

    //create handler
    init_handler(new CHTabQuadro(), PAG.getJTable_dados_perimetro());
    PAG.getJTable_dados_perimetro().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_dados_perimetro().getWidth()-21;

    ((CHTabQuadro)handler).start_rows();

    keyCol=0;

    handler.set_col_text(0,     0.732, "L");
    handler.set_col_text(1,     0.10, "C");
    handler.set_col_text(2,     0.20, "R");

    setColValue("ind",   0, "Área total a beneficiar");
    setColValue("ind",   1, "Nº de explorações beneficiadas");
    setColValue("ind",   2, "Nº de Agricultores abrangidos");
    setColValue("ind",   3, "Nº médio de blocos por exploração");
    setColValue("ind",   4, "Nº Blocos de rega do aproveitamento");
    // Row 4 starts at "1", matching the initial value of numBlocos.
    setColValue("val",   4, "1"); // para nao ficar o campo vazio no comeco da utilizacao
    setColValue("uni",   0, "ha");

  }
  
  public int getAgriExploracoes(){
		double d=0;
		if(!this.getColValue("val", 2).equals(""))
			d = Double.parseDouble(this.getColValue("val", 2));
		// The cast truncates, so "12.7" yields 12.
		return (int) d;
	  }
  
  public int getNumExploracoes(){
		double d=0;
		if(!this.getColValue("val", 1).equals(""))
			d = Double.parseDouble(this.getColValue("val", 1));
		return (int) d;
	  }

  public double getAreaExploracoes()
  {
		double area=0;
		if(!this.getColValue("val", 0).equals(""))
			area = Double.parseDouble(this.getColValue("val", 0));
		return area;
	}

  void on_update(String colname, int nRow,String v)
  {
    //caso especial
    if(nRow == 4 && !this.getColValue("val", nRow).equals("")){
      // The value is read back from the table rather than from v, which lets after_open pass an
      // empty v.
      numBlocos = (int) Double.parseDouble( this.getColValue("val", nRow));
      ((Frame_EstruturaFundiaria)fmeFrame.Paginas.getPage("EstruturaFundiaria")).refresh();
    }
    
    handler.j.repaint();
  }

  // o número de blocos lido (ou reposto pela limpeza) decide as tabelas da estrutura fundiária
  void after_open() { if (started) on_update("val", 4, ""); }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    //dados gerais perímetro
    if(err_list==null)
      err_list = new CHValid_Grp(this,"Dados Gerais do Perimetro");

    //dados vazios
    if(isEmpty())
    {
      err_list.add_msg(
        new CHValid_Msg("per", "Lista vazia"));
    }

    //linhas
    for(int i=0;i<dados.size();i++)
    {
      // Only the val column is checked, and each message is prefixed with the row's indicator
      // label instead of a row number.
      String mask="--R";
      //linhas incompletas
      TabError[] e = this.isIncompletAll(i,  mask);
      for(int ii=0;e!=null && ii<e.length;ii++)
        err_list.add_msg(
          new CHValid_Msg("incomplet",
            e[ii].msg(this.getColValue("ind",e[ii].row)+"- %o")));
    }
    return err_list;
  }


}
