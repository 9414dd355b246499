/*
 * Shows an employment-impact table on the sitActual2 page. Row 0 holds the totals, and rows 1 and
 * 2 hold the construction and operation figures for men and women. on_update keeps row 0 equal to
 * the sum of rows 1 and 2 for whichever column was edited. The handler marks row 0 non-editable,
 * so its totals come only from that sum.
 */
package fme;

class CBTabela_Perimetro_emp extends CBTabela
{
  public String getPagina() {return "sitActual2";};
  Frame_sitActual2 PAG = null;
  
  CBTabela_Perimetro_emp()
  {
    tag="perimetro_emp";
    PAG = (Frame_sitActual2)fmeFrame.Paginas.getPage("sitActual2");
    if(PAG==null) return;
    
    started  = true;
    
    //create model
    cols = new CHTabColModel[3];
    cols[0]  = new CHTabColModel("ind",         "", true, false, true, null);
    cols[1]  = new CHTabColModel("homens",       "Homens",    true, true,  true, CFLib.VLD_INT);
    cols[2]  = new CHTabColModel("mulheres",      "Mulheres" ,    true, true,  true, CFLib.VLD_INT);
    
    //instala e inicializa dados
    init_dados(3);
    
    force_xml=true;
    
    PAG.getJTable_programas().addKeyListener(new TableKeyListener(this));
    
    init_handler(new CHTabQuadro(), PAG.getJTable_programas());
    handler.width = PAG.getJScrollPane_emprego().getWidth();
    
    handler.set_col_text(0,     0.70, "L");
    handler.set_col_text(1,     0.149, "C");
    handler.set_col_text(2,     0.149, "C");
    
    setColValue("ind",  0, "Nº de empregos a criar pela operação");
    setColValue("ind",  1, "Durante a construção:"); 
    setColValue("ind",  2, "Durante a Exploração");
    
    cols[0].disable_row_calc=true;
    
    cols[1].disable_row_calc=true;
    cols[2].disable_row_calc=true;
    
    ((CHTabQuadro)handler).start_rows();
    ((CHTabQuadro)handler).row_editable[0] = false;
    
    keyCol=0;
  }
  
  void on_update(String colname, int nRow,String v)
  {
    if(colname.equals("homens") || colname.equals("mulheres") ){
    	// For example, homens 3 in row 1 and 5 in row 2 write "8" into row 0. An empty cell counts
    	// as 0, while a non-integer one makes parseInt throw.
    	int construcao = 0;
    	int exploracao = 0;
    	
    	if(!getColValue(colname, 1).equals(""))
    		construcao = Integer.parseInt(this.getColValue(colname, 1));
    	if(!getColValue(colname, 2).equals(""))
    		exploracao = Integer.parseInt(this.getColValue(colname, 2));
    	
    	this.setColValue(colname, 0, String.valueOf(construcao+exploracao));
    }
    handler.j.repaint();
  }
	  
	  CHValid_Grp validar(CHValid_Grp err_list)
	  {
	    if(err_list==null)
	      err_list = new CHValid_Grp(this,"Impacto Previsto no Emprego");
	    
	    //dados vazios
	    if(isEmpty())
	    {
	      err_list.add_msg(
	        new CHValid_Msg("per", "Lista vazia"));
	    }
	    
	    //linhas
	    for(int i=0;i<dados.size();i++)
	    {
	      // Every row, including the totals row, must have both homens and mulheres filled.
	      String mask="-RR";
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
