/*
 * Holds a fixed 19-row indicator table for the sitActual2 page: the constructor writes every label
 * in column ind and most units in uni, and val is left for input. Rows 0, 1 and 3 feed other parts
 * of the program: the getters read the area and the farm count, and on_update passes area changes
 * to CBData.solos and the block count to the static numBlocos before refreshing the
 * EstruturaFundiaria page.
 */
package fme;

class CBTabela_oper_obj extends CBTabela {
  @Override
public String getPagina() { return "sitActual2"; }

  Frame_sitActual2 PAG = null;

  /**
   * Static, so one value is shared by all instances; it starts at 1 and changes only when row 3
   * gets a non-blank value.
   */
  public static int numBlocos=1;

  CBTabela_oper_obj() {
    super();
    tag = "op_obj";
    PAG = (Frame_sitActual2)fmeFrame.Paginas.getPage("sitActual2");
    if (PAG==null) return;
    started = true;
    force_xml = true;
    cols = new CHTabColModel[3];
    cols[0] = new CHTabColModel("ind", "Indicador", true, false, true, null);
    cols[1] = new CHTabColModel("uni", "Unidade", false, false, true, null);
    cols[2] = new CHTabColModel("val", "Valor", true, true, true, CFLib.VLD_VALOR_0);

    init_dados(19);
    init_handler(new CHTabQuadro(), PAG.getJTable_objectivos());
    PAG.getJTable_objectivos().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_objectivos().getWidth()-21;
    ((CHTabQuadro)handler).start_rows();
    keyCol   = 0;
    handler.set_col_text(0, 0.7035, "L");
    handler.set_col_text(1, 0.10, "C");
    handler.set_col_text(2, 0.20, "R");

    // Repeated labels, such as rows 8 and 9, are told apart only by their unit (Nº versus kW);
    // rows 1 to 3 get no unit.
    setColValue("ind",0,"Área beneficiada");
    setColValue("ind",1,"Nº de explorações a beneficiar");
    setColValue("ind",2,"Nº agricultores abrangidos");
    setColValue("ind",3,"Nº de blocos de rega do aproveitamento a concretizar");
	setColValue("ind",4,"Barragens");
    setColValue("ind",5,"Barragens ");
    setColValue("ind",6,"Reservatórios");
    setColValue("ind",7,"Reservatórios ");
    setColValue("ind",8,"Estações Elevatórias");
    setColValue("ind",9,"Estações Elevatórias");
    setColValue("ind",10,"Rede Primária");
    setColValue("ind",11,"Rede Secundária");
    setColValue("ind",12,"Tomadas de Rega ou hidrantes");
    setColValue("ind",13,"Centrais Hidroeléctricas");
    setColValue("ind",14,"Centrais Hidroeléctricas");
    setColValue("ind",15,"Rede de drenagem");
    setColValue("ind",16,"Rede eléctrica");
    setColValue("ind",17,"Rede viária");
    setColValue("ind",18,"Custo total da operação");
   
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
    setColValue("uni",13,"Nº");
    setColValue("uni",14,"kW");
    setColValue("uni",15,"km");
    setColValue("uni",16,"km");
    setColValue("uni",17,"km");
    setColValue("uni",18,"€");
    
  }

  public int getNumExploracoes() {
	  // Reads row 1 and truncates toward zero, so 12.7 becomes 12; a blank gives 0, and
	  // non-numeric text makes Double.parseDouble throw.
	  double d = 0;
	  if (!this.getColValue("val", 1).equals("")) {
		d = Double.parseDouble(this.getColValue("val", 1));
	  } 

	  return (int) d;
  }
  
  public double getAreaExploracoes() {
	  double area = 0;
	  if (!this.getColValue("val", 0).equals("")) {
		 area =  Double.parseDouble(this.getColValue("val", 0));
	  } 

	  return area;
  }
  
  @Override
void on_update(String colname, int nRow, String v) {
    // Any edit on row 0, the area, makes the solos table rerun its own area update.
    if (nRow==0) {
    	CBData.solos.on_update("area",0,"");
    }
    // A blank row 3 leaves the previous numBlocos in place; for example, 3.0 sets it to 3 before
    // the page refresh.
    if (nRow==3 && !this.getColValue("val", nRow).equals("")){
	    numBlocos = (int) Double.parseDouble(getColValue("val", nRow));
	    ((Frame_EstruturaFundiaria)fmeFrame.Paginas.getPage("EstruturaFundiaria")).refresh();
    }
    handler.j.repaint();
  }

CHValid_Grp validar( CHValid_Grp err_list )
  {
    // Adds no checks: the given list, possibly null, is returned as it is.
    return err_list;
  }
}
