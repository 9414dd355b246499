/*
 * Computes crop margins for the future situation without the project on the Rentab page. Each row
 * takes an activity, an area and per-hectare income and variable costs. on_update derives the
 * per-hectare gross margin, the VAB and the income and cost totals. When income, costs or area
 * change, it passes the column totals from getTotal to CBData.aH.calcSemProjecto at the matching
 * index. validar flags an empty list and partly filled rows among the four input columns; the
 * constructor returns before setting started when the page is not available.
 */
package fme;

class CBTabela_semProj extends CBTabela
   {
  public boolean show=true;
	public String getPagina() { return ("Rentab"); }

	Frame_Rentab PAG=null;

   CBTabela_semProj()
    {
  this.tag="semProj";
  PAG=(Frame_Rentab)fmeFrame.Paginas.getPage("Rentab");
  if (PAG==null) return; // página indisponível
  this.started=true;
  // The key listener is attached before the columns and the handler are set up.
  PAG.getJTable_VendasProd().addKeyListener(new TableKeyListener(this));

  cols=new CHTabColModel[8];
  cols[0]=new CHTabColModel("cultura"         ,"Cultura ou Actividade" ,true  ,true   ,true,null);
  cols[1]=new CHTabColModel("area"          ,"Área  ou efectivo(ha)" ,true  ,true,true,CFLib.VLD_VALOR_0);
  cols[2]=new CHTabColModel("rendimentos"       ,"<html>Rendimentos/ha<br>(€)</html>" ,true  ,true,true,CFLib.VLD_VALOR_0);
  cols[3]=new CHTabColModel("encargos"    ,"<html>Encargos<br>Variáveis/ha<br>(€)</html>" ,true  ,true,true,CFLib.VLD_VALOR_0);
  cols[4]=new CHTabColModel("margem"    ,"<html>Margem Bruta<br>(€)</html>" ,true  ,false,true,CFLib.VLD_VALOR_0);
  cols[5]=new CHTabColModel("rendimentos_tot"         ,"<html>Rendimentos<br>(€)</html>" ,true ,false  ,true ,CFLib.VLD_VALOR_0);
  cols[6]=new CHTabColModel("encargos_tot"          ,"<html>Encargos<br>Variáveis<br>(€)</html>" ,true  ,false,true,CFLib.VLD_VALOR_0);
  cols[7]=new CHTabColModel("vab"      ,"<html>VAB<br>(€)</html>" ,true  ,false,true,CFLib.VLD_VALOR_0);

  init_dados(10);
  init_handler(PAG.getJTable_VendasProd());
  handler.width=PAG.getJScrollPane_semProj().getWidth()-21;

  handler.set_col_text(0,0.35,"L");
  handler.set_col_text(1,0.13,"R");
  handler.set_col_text(2,0.14,"R");
  handler.set_col_text(3,0.14,"R");
  handler.set_col_text(4,0.14,"R");
  handler.set_col_text(5,0.14,"R");
  handler.set_col_text(6,0.14,"R");
  handler.set_col_text(7,0.14,"R");
    }
  void on_update(String colname,int nRow,String v)
   {
  // Blank cells count as 0; other text goes through Double.parseDouble. Every derived column of
  // the row is recomputed on any edit, whatever column changed.
  double rend=0,enc=0;
  if (!getColValue("rendimentos",nRow).equals("")) rend=Double.parseDouble(getColValue("rendimentos",nRow));
  if (!getColValue("encargos",nRow).equals("")) enc=Double.parseDouble(getColValue("encargos",nRow));
  // margem bruta por ha, nunca negativa
  double total=0;
  if (rend-enc>0) total=(rend-enc);
  setColValue("margem",nRow,String.valueOf(total));
  
  double area=0,margem=0;
  total=0;
  if (!getColValue("area",nRow).equals("")) area=Double.parseDouble(getColValue("area",nRow));
  if (!getColValue("margem",nRow).equals("")) margem=Double.parseDouble(getColValue("margem",nRow));
  // vab is area times the margin just written, kept at 0 unless positive; e.g. area 2, rendimentos
  // 500 and encargos 300 give margem 200.0 and vab 400.0.
  if (area*margem>0) total=(area*margem);
  setColValue("vab",nRow,String.valueOf(total));

  // The totals are not clamped: with area 2 and encargos 600, margem and vab are 0.0 while
  // rendimentos_tot is 1000.0 and encargos_tot 1200.0.
  total=(area*rend);
  setColValue("rendimentos_tot",nRow,String.valueOf(total));
  total=(area*enc);
  setColValue("encargos_tot",nRow,String.valueOf(total));
  
  // Only edits of rendimentos, encargos or area reach CBData.aH; an area edit updates both the
  // income total and the cost total.
  if (colname.equals("rendimentos") || colname.equals("area")) CBData.aH.calcSemProjecto(getTotal("rendimentos_tot"),CBData.aH.getProveitosSemProjectoIdx());
  if (colname.equals("encargos") || colname.equals("area")) CBData.aH.calcSemProjecto(getTotal("encargos_tot"),CBData.aH.getEncargosSemProjectoIdx());
  handler.j.repaint();
   }

  CHValid_Grp validar(CHValid_Grp err_list)
    {
	handler.__garbage_stop_editing();
	 if (err_list==null)
	  err_list=new CHValid_Grp(this,"Situação Futura Sem Projecto");
	 if (isEmpty()) err_list.add_msg(new CHValid_Msg("semproj","Lista vazia"));

       for (int i=0;i<dados.size();i++)
      {
	boolean[] empty=new boolean[4];
	empty[0]=getColValue("cultura",i).equals(""); 
	empty[1]=getColValue("area",i).equals(""); 
	empty[2]=getColValue("rendimentos",i).equals(""); 
	empty[3]=getColValue("encargos",i).equals(""); 
	
	// A row with any of cultura, area, rendimentos or encargos filled must have all four. cols[0]
	// to cols[3] carry these tags, so each blank one gives a message with the 1-based row number
	// and the tag.
	if (!isRowEmpty(empty))
    {
	 for (int ii=0;ii<empty.length;ii++)
	  if (getColValue(cols[ii].col_tag,i).equals(""))
	   err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incompleta: "+cols[ii].col_tag+" - %o"));
	    }
 	}
       return (err_list);
     }
   /**
    * True when every flag is set, and also for an empty array.
    */
   private boolean isRowEmpty(boolean[] empty)
    {
	 for (int ii=0;ii<empty.length;ii++)
	  if (!empty[ii]) return (false);
     return (true);
    }
   /**
    * Returns the fixed mask "RR-RRR" whatever the row.
    */
   private String getMask(int nRow)
    {
     StringBuilder sb = new StringBuilder();
 	sb.append("RR-RRR");
 	     return sb.toString();
    }
   /**
    * Sums column col_tag over all rows through _lib.to_double; a table with no rows gives 0.
    */
   public double getTotal(String col_tag)
    {
     double total=0;
     for (int i=0;i<this.dados.size();i++)
      total+=_lib.to_double(getColValue(col_tag,i));
     return (total);
    }
   }
