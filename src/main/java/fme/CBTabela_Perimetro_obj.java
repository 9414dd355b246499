/*
 * Presents five fixed water-quality indicators on the sitActual2 page with their units; only the
 * Valor column is meant to be entered. Edits just repaint the table. validar requires a value in
 * every row and names each failing row by its indicator label.
 */
package fme;

class CBTabela_Perimetro_obj extends CBTabela
{
  public String getPagina() {return "sitActual2";};
  Frame_sitActual2 PAG = null;
  
  CBTabela_Perimetro_obj()
  {
    tag="perimetro_obj";
    PAG = (Frame_sitActual2)fmeFrame.Paginas.getPage("sitActual2");
    if(PAG==null) return;
    
    started  = true;
    
    force_xml=true;
    
    //create model
    cols = new CHTabColModel[3];
    cols[0]  = new CHTabColModel("ind", "Indicador", true, false, true, null);
    cols[1]  = new CHTabColModel("uni", "Unidade",   false,  false, true, null);
    cols[2]  = new CHTabColModel("val", "Valor" ,    true, true,  true, CFLib.VLD_VALOR_0);
    
    //instala e inicializa dados
    init_dados(5);
    
    init_handler(new CHTabQuadro(), PAG.getJTableQualidadeAgua());
    ((CHTabQuadro)handler).start_rows();
    
    keyCol=0;
    
    PAG.getJTableQualidadeAgua().addKeyListener(new TableKeyListener(this));
    
    // The width is 21 pixels less than the scroll pane, as in CBTabela_Perimetro.
    handler.width = PAG.getJScrollPane_qualidade().getWidth()-21;
    
    handler.set_col_text(0,     0.732, "L");
    handler.set_col_text(1,     0.10, "C");
    handler.set_col_text(2,     0.20, "R");
    
    setColValue("ind",   0, "Condutividade eléctrica");
    setColValue("ind",   1, "pH");
    setColValue("ind",   2, "índice SAR");
    setColValue("ind",   3, "Coliformes fecais");
    setColValue("ind",   4, "Ovos de parasitas intestinais");
    // The unit strings use HTML so the table renders the superscript exponent.
    setColValue("uni",   0, "<html>ds.m<sup>-1</sup></html>");
    setColValue("uni",   3, "n.º/100 ml");
    setColValue("uni",   4, "n.º/l");
        
  }
  
  void on_update(String colname, int nRow,String v)
  {
    handler.j.repaint();
  }
	  
	  CHValid_Grp validar(CHValid_Grp err_list)
	  {
	    if(err_list==null)
	      err_list = new CHValid_Grp(this,"Objectivos Especificos");
	    
	    //dados vazios
	    if(isEmpty())
	    {
	      err_list.add_msg(
	        new CHValid_Msg("perobj", "Lista vazia"));
	    }
	    
	    //linhas
	    for(int i=0;i<dados.size();i++)
	    {
	      // Only column 2 (val) is required; the unit column is never checked.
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
