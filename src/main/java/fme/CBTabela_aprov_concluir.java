/*
 * Builds a fixed twenty-row table of indicators for the sitActual page, each with a label, an
 * optional unit and an editable value, and binds it to the page's second objectives grid.
 * on_update keeps row 19 as the value in row 18 of CBData.ac divided by this table's own row 18.
 * The getters read area, holdings and farmers back as numbers. validar reports an empty table only
 * when the construction or exploitation box is ticked.
 */
package fme;

class CBTabela_aprov_concluir extends CBTabela
{
  public String getPagina(){ return "sitActual";}
  
  Frame_sitActual PAG=null;
  CBTabela_aprov_concluir()
  {
    tag="concluir";
    PAG=(Frame_sitActual)fmeFrame.Paginas.getPage("sitActual");
    // Without the page the constructor stops here, so started is never set to true and after_open
    // does nothing.
    if(PAG==null)return;

    started=true; force_xml=true;
    cols=new CHTabColModel[3];
    cols[0]=new CHTabColModel("ind","Indicador",true,false,true,null);
    
    cols[1]=new CHTabColModel("uni","Unidade",false,false,true,null);
    cols[2]=new CHTabColModel("val","Valor",true,true,true,CFLib.VLD_VALOR_0);

    // Twenty rows: rows 0 to 18 are indicators and row 19 holds the computed ratio.
    init_dados(20);
    init_handler(new CHTabQuadro(),PAG.getJTable_objectivos2());
    PAG.getJTable_objectivos2().addKeyListener(new TableKeyListener(this));
    

// The grid width is taken from the first objectives scroll pane, less 21 pixels.
handler.width=PAG.getJScrollPane_objectivos1().getWidth()-21;
    handler.set_col_text(0,0.7035,"L");
    handler.set_col_text(1,0.1,"C");
    handler.set_col_text(2,0.2,"R");

    setColValue("ind",0,"Área a beneficiar");
    setColValue("ind",1,"Nº de explorações a beneficiar");
    setColValue("ind",2,"Nº agricultores a abranger");
    setColValue("ind",3,"Nº de blocos de rega do aproveitamento a concretizar");
    // Repeated labels pair a count with a size: rows 4 and 5 are dams in Nº and hm³, and rows 8
    // and 9 are pumping stations in Nº and kW.
    setColValue("ind",4,"Barragens");
    setColValue("ind",5,"Barragens ");
    setColValue("ind",6,"Reservatórios");
    setColValue("ind",7,"Reservatórios ");
    setColValue("ind",8,"Estações elevatórias");
    setColValue("ind",9,"Estações elevatórias");
    setColValue("ind",10,"Rede Primária");
    setColValue("ind",11,"Rede Secundária");
    setColValue("ind",12,"Tomadas de Rega ou hidrantes");
    setColValue("ind",13,"Rede de drenagem");
    setColValue("ind",14,"Rede eléctrica");
    setColValue("ind",15,"Centrais Hidroeléctricas");
    setColValue("ind",16,"Centrais Hidroeléctricas");
    setColValue("ind",17,"Rede viária");
     setColValue("ind",18,"Custo total da operação");
    setColValue("ind",19,"Rácio");
    // Rows 1, 2, 3 and 19 are given no unit.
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

    ((CHTabQuadro)handler).start_rows();
    keyCol=0;
    ((CHTabQuadro)handler).row_editable[19]=false;
    cols[2].disable_row_calc=true;
    
    

  }
    /**
     * The ratio is recomputed from stored cells only, so nRow and v are ignored and any call with
     * column "val" refreshes it; CBTabela_aprov_const calls it with row 0 and an empty value.
     */
    void on_update(String colname,int nRow,String v)
  {
      if(colname.equals("val"))
      {
            double custofalta=0;
            double custopronto=0;
                    
            // If either row 18 is empty, the ratio is written as "0".
            if (getColValue(colname, 18).equals("") ||CBData.ac.getColValue("val", 18).equals(""))
            {
              setColValue(colname, 19,String.valueOf(0));
            
            }else
            {
                 // ratio between the investment already made and the total cost
                 custopronto=_lib.to_double(CBData.ac.getColValue("val", 18));
                 custofalta=_lib.to_double(getColValue(colname, 18));
                 // Example: 50000 in CBData.ac and 200000 here give 0.25; a zero here gives 0
                 // instead of a division.
                 setColValue(colname, 19,String.valueOf(custofalta == 0 ? 0 : custopronto/custofalta));

            }
      
      }
        
    // The grid is repainted after every update, whichever column changed.
    handler.j.repaint();
  }

  /**
   * Reads row 1 as a number. Empty gives 0, the cast truncates a fraction (12.9 becomes 12), and
   * non-numeric text makes parseDouble throw NumberFormatException.
   */
  public int getNumExploracoes()
  {
  double d = 0;
    if(! getColValue("val",1).equals(""))
    d = Double.parseDouble(getColValue("val",1));
    return (int) d;
  }
   /**
    * Same conversion as getNumExploracoes, applied to row 2.
    */
   public int getAgriExploracoes()
  {
  double d = 0;
    if(! getColValue("val",2).equals(""))
    d = Double.parseDouble(getColValue("val",2));
    return (int) d;
  }
  /**
   * Row 0 as a double, 0 when empty, with no truncation.
   */
  public double getAreaExploracoes()
  {
  double area = 0;

    if(! getColValue("val",0).equals(""))
    area = Double.parseDouble(getColValue("val",0));

  return area;
  }

  void after_open()
  {
    if(!started)return;
    PAG.refresh();
    handler.j.revalidate(); handler.j.repaint();
  }


  /**
   * The check runs only when construction or exploitation is ticked. The group is created on first
   * need, so a list passed in is extended, and a null is returned unchanged when neither box is
   * ticked.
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
