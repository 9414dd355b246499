/*
 * Keeps a fixed 19-row soil-type table of area in hectares and percentage of the operation's area,
 * in which some rows hold computed totals. The constructor builds three columns, writes every row
 * label and locks the six computed rows: group headers 0, 6 and 12, partial total 15, other-soils
 * header 16 and grand total 18. Users type only into the detail rows. After an area or perc edit,
 * on_update refills the computed rows from the detail rows. An area edit also rewrites every row's
 * percentage, then reruns on_update for perc so the percentage totals follow.
 */
package fme;

class CBTabela_Solos extends CBTabela
{ public String getPagina () {return "Solos";}
  
  Frame_Solos PAG=null;
  
  /**
   * on_update sums the rows strictly between consecutive indices, so these positions must match
   * the labels written in the constructor.
   */
  private int idx_hidromorfico=0;
  private int idx_parahidromorfico=6;
  private int idx_salino=12;
  private int idx_subtotal=15;
  private int idx_outros=16;
  private int idx_total=18;
  
  CBTabela_Solos ()
  {
    tag="solos";
    PAG=(Frame_Solos)fmeFrame.Paginas.getPage("Solos");
    // Without the page the table stays unstarted and gets no columns or rows.
    if (PAG==null) return;
    started=true;
    force_xml=true;
    
    cols=new CHTabColModel[3];
    cols[0]=new CHTabColModel("expl","Tipo de Solo",true,false,true,null);
    cols[1]=new CHTabColModel("area","Área (ha)",true,true,true,CFLib.VLD_VALOR_0);
    cols[2]=new CHTabColModel("perc","<html>% da área total<br>a beneficiar<br>pela operação</html>",true,false,true,CFLib.VLD_PERC);
    
    // Indices 0 to 18 match the labels set below.
    init_dados(19);

    PAG.getJTable_sustent().addKeyListener(new TableKeyListener(this));

    init_handler(new CHTabQuadro(),PAG.getJTable_sustent()); 
    handler.width=PAG.getJScrollPane_sustent().getWidth();
    
    handler.set_col_text(0,0.745,"L");
    handler.set_col_text(1,0.100,"C");
    handler.set_col_text(2,0.150,"C");
    setColValue("expl",0,"<html><b>HIDROMÓRFICOS</b></html>");
    setColValue("expl",1,"  Para-Aluviossolos ou Para-Coluviossolos (Cal, Calc, Ca, Caa, Caac)");
    setColValue("expl",2,"  Para-Barros (Cd, Pcz)");
    setColValue("expl",3,"  Planossolos (Ps)");
    setColValue("expl",4,"  Podzóis Hidromórficos (Aph, Pzh)");
    setColValue("expl",5,"  Orgânicos Hidromórficos (Sp, Spg)");
    setColValue("expl",6,"<html><b>PARA-HIDROMÓRFICOS</b></html>");
    setColValue("expl",7,"  Regossolos Psamíticos Para-Hidromórficos (Rgc)");
    setColValue("expl",8,"  Mediterrâneos Pardos de Materiais Calcários Para-Hidromórficos (Pagc, Pdc)");
    setColValue("expl",9,"  Mediterrâneos Pardos de Materiais Não Calcários Para-Hidromórficos (Pag, Pagn, Pago, Pagp, Pagr, Pagx, Pdg, Pmh, Ppm, Sah, Srth)");
    setColValue("expl",10,"  Mediterrâneos Vermelhos ou Amarelos de Materiais Calcários Para-Hidromórficos (Vdc)");
    setColValue("expl",11,"  Mediterrâneos Vermelhos ou Amarelos de Materiais Não Calcários Para-Hidromórficos (Vag, Vago, Vdg)");
    setColValue("expl",12,"<html><b>SALINOS</b></html>");
    setColValue("expl",13,"  De Salinidade Moderada (Asl, Aslc, As, Asc, Asa, Asac)");
    setColValue("expl",14,"  De Salinidade Elevada (Assl, Asslc, Ass, Assc, Assa, Assac)");
    setColValue("expl",15,"<html><b>TOTAL PARCIAL</b></html>");
    setColValue("expl",16,"<html><b>OUTROS SOLOS</b></html>");
    setColValue("expl",17,"  Todas as restantes famílias de solos (1)");
    setColValue("expl",18,"<html><b>TOTAL</b></html>");
    cols[0].disable_row_calc=true;
    cols[1].disable_row_calc=true;
    
    ((CHTabQuadro)handler).start_rows();
    ((CHTabQuadro)handler).row_editable[idx_hidromorfico]=false;
    ((CHTabQuadro)handler).row_editable[idx_parahidromorfico]=false;
    ((CHTabQuadro)handler).row_editable[idx_salino]=false;
    ((CHTabQuadro)handler).row_editable[idx_subtotal]=false;
    ((CHTabQuadro)handler).row_editable[idx_outros]=false;
    ((CHTabQuadro)handler).row_editable[idx_total]=false;
    keyCol=0;
  }
  
  // Recomputes the group header rows, the partial total and the grand total
  void on_update (String colname,int nRow,String v)
  { String valor;
	double soma=0.0;
    // Label edits change no numbers, so only the repaint runs.
    if (colname.equals("expl")){}
    else
    {
    	// Empty cells are skipped, so they count as zero, and a group whose cells are all empty
    	// still gets "0.0" written. Example: rows 1 to 5 holding 10, empty, 2.5, empty and empty
    	// give row 0 the value 12.5.
    	for (int i=idx_hidromorfico+1; i<idx_parahidromorfico; i++)
    	{
    		if (!getColValue(colname,i).equals(""))
    		{
          		valor=getColValue(colname,i);
          		soma=soma+Double.parseDouble(valor);    			
    		}
    	}
    	setColValue(colname,idx_hidromorfico,String.valueOf(soma));
    	
    	soma=0.0;
    	for (int i=idx_parahidromorfico+1; i<idx_salino; i++)
    	{
    		if (!getColValue(colname,i).equals(""))
    		{
          		valor=getColValue(colname,i);
          		soma=soma+Double.parseDouble(valor);    			
    		}
    	}
    	setColValue(colname,idx_parahidromorfico,String.valueOf(soma));
    	
    	soma=0;
    	for (int i=idx_salino+1; i<idx_subtotal; i++)
    	{
    		if (!getColValue(colname,i).equals(""))
    		{
          		valor=getColValue(colname,i);
          		soma=soma+Double.parseDouble(valor);    			
    		}
    	}
    	setColValue(colname,idx_salino,String.valueOf(soma));
    	
    	// The partial total adds the three group headers just written, not the detail rows, so the
    	// group sums must be computed first.
    	soma=0.0;
    	if (!getColValue(colname,idx_hidromorfico).equals(""))
		{
      		valor=getColValue(colname,idx_hidromorfico);
      		soma=soma+Double.parseDouble(valor);    			
		}
    	if (!getColValue(colname,idx_parahidromorfico).equals(""))
		{
      		valor=getColValue(colname,idx_parahidromorfico);
      		soma=soma+Double.parseDouble(valor);    			
		}
    	if (!getColValue(colname,idx_salino).equals(""))
		{
      		valor=getColValue(colname,idx_salino);
      		soma=soma+Double.parseDouble(valor);    			
		}    	
    	setColValue(colname,idx_subtotal,String.valueOf(soma)); 
    	
    	soma=0;
    	// The other-soils group has a single detail row, idx_outros+1 (row 17), which is copied
    	// into its header.
    	if (!getColValue(colname,idx_outros+1).equals(""))
		{
      		valor=getColValue(colname,idx_outros+1);
      		soma=soma+Double.parseDouble(valor);    			
		}    	
    	setColValue(colname,idx_outros,String.valueOf(soma));
    	    	
    	// The grand total is the partial total plus the other-soils header.
    	soma=0;
    	if (!getColValue(colname,idx_subtotal).equals(""))
		{
      		valor=getColValue(colname,idx_subtotal);
      		soma=soma+Double.parseDouble(valor);    			
		}
    	if (!getColValue(colname,idx_outros).equals(""))
		{
      		valor=getColValue(colname,idx_outros);
      		soma=soma+Double.parseDouble(valor);    			
		}
    	
    	setColValue(colname,idx_total,String.valueOf(soma));
    	
    	if (colname.equals("area"))
    	{
    		double areatotal=0;
    		double area=0;
    		double per=0;
    		
    		// When areatotal is not above zero, every percentage is written as 0.0 instead of
    		// dividing by it.
    		if (CBData.opobj.getAreaExploracoes()!=0)
    		{
    			areatotal=CBData.opobj.getAreaExploracoes();
    		}
    		
    		// Covers every row, including headers, which already hold their new area sums.
    		// Example: an area of 50 against an operation area of 200 gives 25.0.
    		for (int i=0; i<dados.size(); i++)
    		{
    			area=0;
    			per=0;
    			if (!getColValue("area",i).equals(""))
    			{
    				area=Double.parseDouble(getColValue("area",i));
    			}
        		if (areatotal>0)
        		{
        			per=(area/areatotal)*100;
        		}
    			
        		setColValue("perc",i,String.valueOf(per));
    		}
    		// Recursing with perc recomputes the percentage headers and totals from the detail
    		// percentages. It stops there, because the area branch runs only for area.
    		on_update("perc",nRow,"");    		
    	}
    }
    handler.j.repaint();
  }
    
  CHValid_Grp validar (CHValid_Grp err_list)
  { if (err_list==null) err_list=new CHValid_Grp(this,"Solos");
    // An empty table reports one message under the key oper, and a non-empty table reports none.
    if (isEmpty()) err_list.add_msg(new CHValid_Msg("oper","Lista vazia"));
    return(err_list);}
}
