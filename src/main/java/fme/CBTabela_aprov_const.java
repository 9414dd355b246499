/*
 * Builds a fixed nineteen-row table of indicators already carried out for the sitActual page and
 * binds it to its first objectives grid. The constructor writes the labels and units. Every edit
 * is forwarded to CBData.aconc.on_update so that the ratio there is recomputed. The getters read
 * area, holdings and farmers as numbers, and validar flags an empty table when construction or
 * exploitation is ticked.
 */
package fme;

class CBTabela_aprov_const extends CBTabela
{
  public String  getPagina(){ return "sitActual";}
  
  Frame_sitActual PAG=null;
  CBTabela_aprov_const()
  {
    tag="concretizado";
    PAG=(Frame_sitActual)fmeFrame.Paginas.getPage("sitActual");
    // Without the page the constructor returns here, leaving started unset, so after_open does
    // nothing.
    if(PAG==null)return;
    started=true; force_xml=true;

    cols=new CHTabColModel[3];
    cols[0]=new CHTabColModel("ind","Indicador",true,false,true,null);
    cols[1]=new CHTabColModel("uni","Unidade",false,false,true,null);
    cols[2]=new CHTabColModel("val","Valor",true,true,true,CFLib.VLD_VALOR_0);

    // Nineteen rows, 0 to 18. Row 18 holds the investment already made, and no ratio row follows
    // it.
    init_dados(19);
    init_handler(new CHTabQuadro(),PAG.getJTable_objectivos());
    PAG.getJTable_objectivos().addKeyListener(new TableKeyListener(this));

    // Width is the scroll pane width less 21 pixels.
    handler.width=PAG.getJScrollPane_objectivos().getWidth()-21;

    ((CHTabQuadro)handler).start_rows();
    handler.set_col_text(0,0.7035,"L");
    handler.set_col_text(1,0.1,"C");
    handler.set_col_text(2,0.2,"R");

    setColValue("ind",0,"Área beneficiada");
    setColValue("ind",1,"Nº de explorações beneficiadas");
    setColValue("ind",2,"Nº agricultores abrangidos");
    setColValue("ind",3,"Nº de blocos de rega do aproveitamento concretizados");
    setColValue("ind",4,"Barragens");
    // Repeated labels pair a count with a size; for example, rows 6 and 7 are reservoirs in Nº and
    // hm³.
    setColValue("ind",5,"Barragens ");
    setColValue("ind",6,"Reservatórios");
    setColValue("ind",7,"Reservatórios ");
    setColValue("ind",8,"Estações Elevatórias");
    setColValue("ind",9,"Estações Elevatórias");
    setColValue("ind",10,"Rede Primária");
    setColValue("ind",11,"Rede Secundária");
    setColValue("ind",12,"Tomadas de Rega ou hidrantes");
    setColValue("ind",13,"Rede de drenagem");
    setColValue("ind",14,"Rede eléctrica");
    setColValue("ind",15,"Centrais Hidroeléctricas");
    setColValue("ind",16,"Centrais Hidroeléctricas");
    setColValue("ind",17,"Rede viária");
    setColValue("ind",18,"Investimento já efectuado, actualizado");
    // Rows 1 to 3 are given no unit.
    setColValue("uni",0,"ha");
    setColValue("uni",4,"Nº");
    setColValue("uni",5,"<html>hm<sup>3</sup></html>");
    setColValue("uni",6,"Nº");
    setColValue("uni",7,"<html>hm<sup>3</sup></html>");
    setColValue("uni",8,"Nº");
    setColValue("uni",9,"kW");
    setColValue("uni",10,"km");
    setColValue("uni",11,"km");
    setColValue("uni",12,"Nº");
    setColValue("uni",13,"km");
    setColValue("uni",14,"km");
    setColValue("uni",15,"Nº");
    setColValue("uni",16,"kW");
    setColValue("uni",17,"km");
    setColValue("uni",18,"\u20ac");

    keyCol=0;
  }
  /**
   * Row 1 as an int: empty gives 0, the cast truncates a fraction, and non-numeric text throws
   * NumberFormatException.
   */
  public int getNumExploracoes()
  {
  double d = 0;
    if(! getColValue("val",1).equals(""))
    d = Double.parseDouble(getColValue("val",1));
    return (int) d;
  }
   /**
    * Same conversion as getNumExploracoes, for row 2.
    */
   public int getAgriExploracoes()
  {
  double d = 0;
    if(! getColValue("val",2).equals(""))
    d = Double.parseDouble(getColValue("val",2));
    return (int) d;
  }
  /**
   * Row 0 as a double, 0 when empty.
   */
  public double getAreaExploracoes()
  {
  double area = 0;

    if(! getColValue("val",0).equals(""))
    area = Double.parseDouble(getColValue("val",0));

  return area;
  }

  /**
   * All arguments are ignored, so an edit in any column or row triggers the recompute in
   * CBData.aconc, which is always called with column "val", row 0 and an empty value.
   */
  void on_update(String colname,int nRow,String v)
  {
    // the ratio in the "to conclude" table depends on this table's values
    CBData.aconc.on_update("val",0,"");
  }



  void after_open()
  {
    if(!started)return;
    PAG.refresh();
    handler.j.revalidate(); handler.j.repaint();
  }

  /**
   * Messages are added only when construction or exploitation is ticked; otherwise the incoming
   * list, possibly null, is returned as is.
   */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if(PAG.getJCheckBox_construcao().isSelected()
      || PAG.getJCheckBox_exploracao().isSelected())
    {
      if(err_list==null) err_list=new CHValid_Grp(this,"Objectivos Especificos");
      if(isEmpty()) err_list.add_msg(new CHValid_Msg("perobj","Lista vazia"));
    }
    return err_list;
  }

}
