/*
 * Holds the financing plan of the aprovHidro page, with one row per date giving support,
 * self-financing and investment. Editing apoio or autoFinanc rewrites that row's inv as their sum.
 * Every update then totals autoFinanc and inv over all rows and passes both totals to
 * CBData.aHreg.updateTotalAutoInv. It also stores the summed support in the apoio field, which
 * validar compares with CBData.fOper.getapoioMax(). The constructor returns before setting started
 * when the page is not available, and after_open only recomputes once started is set.
 */
package fme;

class CBTabela_planoFinanc extends CBTabela
   {
	public String getPagina() { return ("aprovHidro"); }
	Frame_aprovHidro PAG=null;
	private double apoio;
   CBTabela_planoFinanc()
    {
	  this.tag="planoFinanc";
	  PAG=(Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
	  if (PAG==null) return; // página indisponível
	  this.started=true;
	  cols=new CHTabColModel[4];
	  cols[0]=new CHTabColModel("data"          ,"Data"    ,true  ,true,true,CFLib.VLD_DATA);
	  cols[1]=new CHTabColModel("apoio"        ,"Apoio"  ,true,true,true,CFLib.VLD_VALOR_0);
	  cols[2]=new CHTabColModel("autoFinanc"        ,"AutoFinanciamento"  ,true,true,true,CFLib.VLD_VALOR_0);
	  cols[3]=new CHTabColModel("inv"        ,"Investimento"  ,true,false,true,CFLib.VLD_VALOR_0);

	  init_dados(6);
	  init_handler(PAG.getJTable_aprovHidro());
	  PAG.getJTable_aprovHidro().addKeyListener(new TableKeyListener(this));
	  handler.width=PAG.getJScrollPane_aprovHidro().getWidth()-21;
	 
	  handler.set_col_text(0,0.25,"C");
	   handler.set_col_text(1,0.25,"R");
	   handler.set_col_text(2,0.251,"R");
	   handler.set_col_text(3,0.251,"R");
      }
   boolean on_del_row()
    {
	if (!super.on_del_row())
	 return (false);
	 // Deleting a row changes the totals, so on_update runs with an empty column name: the per-row
	 // sum is skipped and only the totals, the stored apoio and the call to CBData.aHreg are
	 // refreshed.
	 on_update("", 0, "");
	 return (true);
    }
   boolean on_copy_row()
    {
	if (!super.on_copy_row())
	 return (false);
	 // Same recomputation after a copy, since the copied row adds its amounts to the totals.
	 on_update("", 0, "");
	 return (true);
    }
   /**
    * Writes 1..n into column nCol for filled rows and blanks empty ones, keeping the old values so
    * update_key can carry the renumbering through CTabelas.EstabInd to the cboEstabs of
    * CBData.QInv; e.g. filled, empty, filled rows get "1", "", "2".
    */
   void numerar (int nCol)
    {
     String[] velho=new String[dados.size()];
     String[] novo=new String[dados.size()];
     int n=0;

     // numera apenas as linhas preenchidas
     for (int i=0;i<dados.size();i++)
      {
       velho[i]=dados.elementAt(i)[nCol];
       novo[i]=(this.isRowEmpty(i) ?"" :Integer.toString(++n));
       dados.elementAt(i)[nCol]=novo[i];
      }
     CTabelas.EstabInd.refresh();
     this.update_key(CBData.QInv,CBData.QInv.cboEstabs,CTabelas.EstabInd,0,"n_estab",velho,novo);
	
	}
	void on_update(String colname,int nRow,String v)
    {
	  // Only an edit of apoio or autoFinanc rewrites the row's inv; e.g. apoio 1000 and autoFinanc
	  // 250 give inv "1250.0". Blank cells count as 0; other text goes through Double.parseDouble.
	  if (colname.equals("apoio") || colname.equals("autoFinanc"))
	  {
		  double inv=0;
		  apoio=0;
		  if (!getColValue("apoio",nRow).equals(""))
		  inv=inv+Double.parseDouble(getColValue("apoio",nRow));
		  if (!getColValue("autoFinanc",nRow).equals(""))
		  inv=inv+Double.parseDouble(getColValue("autoFinanc",nRow));
		  setColValue("inv",nRow,String.valueOf(inv));
	  }
	  // Totals cover every row, not just the edited one, and are pushed to CBData.aHreg on each
	  // call.
	  double totInv=0, totAuto=0;
	  for (int i=0;i<dados.size();i++){
	  totAuto+=_lib.to_double(getColValue("autoFinanc",i));
	  totInv+=_lib.to_double(getColValue("inv",i)); 
	  }
	  // apoio ends up as the support summed over all rows; validar reads it, so it is only current
	  // after on_update has run.
	  apoio=0;
	  for (int i=0;i<dados.size();i++){
		  apoio+=_lib.to_double(getColValue("apoio",i)); 
		  }
	  CBData.aHreg.updateTotalAutoInv(totAuto,totInv);
    }

   // apoio total das linhas lidas, para validar
   void after_open() { if (started) on_update("", 0, ""); }

   /**
    * Only a column named freguesia gets an XML value, via on_xml_d and CTabelas.Freguesias; any
    * other column returns an empty string.
    */
   String on_xml(String colname,int row,String v)
    {
	  if (colname.equals("freguesia")) return (on_xml_d(colname,CTabelas.Freguesias,v));
	  return ("");
    }
    CHValid_Grp validar(CHValid_Grp err_list)
    {
	 if (err_list==null)
	  err_list=new CHValid_Grp(this,"Plano Financeiro");
       if (isEmpty()) err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
       
       if (apoio>CBData.fOper.getapoioMax()) err_list.add_msg(new CHValid_Msg("errapoio","O apoio declarado é maior que o apoio recebido"));

       for (int i=0;i<dados.size();i++)
      {
	boolean[] empty=new boolean[3];
	empty[0]=getColValue("data",i).equals("");
	empty[1]=getColValue("apoio",i).equals(""); 
	empty[2]=getColValue("autoFinanc",i).equals("");
	
	// A row with any of data, apoio or autoFinanc filled must have all three; cols[0] to cols[2]
	// carry those tags, so each blank one gives a message with the 1-based row number. The
	// computed inv column is not checked.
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
   }
