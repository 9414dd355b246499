/*
 * Holds the land-preparation rows of the LocInter page: an idx column, a local number and eight
 * operations. Each operation is stored as a hidden code column followed by a description column
 * edited through a combo bound to the matching CTabelas table. Editing a description writes the
 * looked-up code into the column before it, and editing n_local checks the local against
 * CBData.LocalInv. Every update, deletion, move up and copy calls numerar(0) on the idx column.
 * validar reports incomplete rows using a mask built from each column's visible flag; the
 * constructor returns before setting started when the page is not available.
 */
package fme;

class CBTabela_preparacao extends CBTabela
{
	public String getPagina() { return ("LocInter"); }

	Frame_LocInter PAG=null;

   CBTabela_preparacao()
   {
	  this.tag="preparacao";
	  PAG=(Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
	  if (PAG==null) return; // página indisponível
	  PAG.getJTable_prep().setName("preparacao");
	  this.started=true;
	  cols=new CHTabColModel[18];
	  cols[0]=new CHTabColModel("idx"          ,"idx"    ,true  ,false  ,false,null);
	  cols[1]=new CHTabColModel("n_local"      ,"Local"  ,true  ,true   ,true,CFLib.VLD_INT);
	  cols[2]=new CHTabColModel("limpeza"      ,null   ,true  ,true   ,false,null);
	  cols[3]=new CHTabColModel("limpeza_d"    ,"<html>Limpeza</html>",true  ,true   ,true,null);
	  cols[4]=new CHTabColModel("limpeza_matos"      ,null   ,true  ,true   ,false,null);
	  cols[5]=new CHTabColModel("limpeza_matos_d"    ,"<html>Limpeza<br>Matos</html>",true  ,true   ,true,null);
	  cols[6]=new CHTabColModel("ripagem"      ,null  ,true  ,true   ,false,null);
	  cols[7]=new CHTabColModel("ripagem_d"    ,"<html>Ripagem</html>",true  ,true   ,true,null);
	  cols[8]=new CHTabColModel("subsolagem"      ,null  ,true  ,true   ,false,null);
	  cols[9]=new CHTabColModel("subsolagem_d"    ,"<html>Subsolagem</html>",true  ,true   ,true,null);
	  cols[10]=new CHTabColModel("vala"      ,null  ,true  ,true   ,false,null);
	  cols[11]=new CHTabColModel("vala_d"    ,"<html>Vala e Cômoro</html>",true  ,true   ,true,null);
	  cols[12]=new CHTabColModel("lavoura"      ,null  ,true  ,true   ,false,null);
	  cols[13]=new CHTabColModel("lavoura_d"    ,"<html>Lavoura</html>",true  ,true   ,true,null);
	  cols[14]=new CHTabColModel("marcacao"      ,null  ,true  ,true   ,false,null);
	  cols[15]=new CHTabColModel("marcacao_d"    ,"<html>Marcação e<br>piquetagem</html>",true  ,true   ,true,null);
	  cols[16]=new CHTabColModel("destruicao"      ,null  ,true  ,true   ,false,null);
	  cols[17]=new CHTabColModel("destruicao_d"    ,"<html>Destruição<br>cepos eucaliptos</html>",true  ,true   ,true,null);
	  
	  init_dados(14);
	  init_handler(PAG.getJTable_prep());
	  PAG.getJTable_prep().addKeyListener(new TableKeyListener(this));
	  handler.width=PAG.getJScrollPane_prep().getWidth();
	
	  handler.set_col_text(1,0.065,"C");
	  // Only the description columns at odd indexes 3 to 17 get combos; the code column before
	  // each one is filled by on_update.
	  handler.set_col_comboS(3,0.17,null,CTabelas.limpeza,1,150);
	  handler.set_col_comboS(5,0.1,null,CTabelas.limpeza_matos,1,65);
	  handler.set_col_comboS(7,0.17,null,CTabelas.ripagem,1,120);
	  handler.set_col_comboS(9,0.1,null,CTabelas.subsolagem,1,65);
	  handler.set_col_comboS(11,0.17,null,CTabelas.vala,1,120);
	  handler.set_col_comboS(13,0.1,null,CTabelas.lavoura,1,65);
	  handler.set_col_comboS(15,0.1,null,CTabelas.marcacao,1,65);
	  handler.set_col_comboS(17,0.17,null,CTabelas.destruicao,1,120);
  }
   boolean on_del_row()
   {
	// numerar(0) runs only when the base class accepted the deletion; the move and copy below
	// follow the same rule.
	if (!super.on_del_row())
	 return (false);
	 numerar(0);
	 return (true);
   }
   boolean on_up_row()
   {
	if (!super.on_up_row())
	 return (false);
	 numerar(0);
	 return (true);
   }
   boolean on_copy_row()
   {
	if (!super.on_copy_row())
	 return (false);
	 numerar(0);
	 return (true);
   }
   void on_update(String colname,int nRow,String v)
    {
	  // só são aceites locais com tipologia 01, 04 ou 05
	  if (colname.equals("n_local"))
	  {
		// A match with an accepted tipologia sets found but the loop keeps going; a match with any
		// other tipologia clears n_local and stops. After the loop, a local absent from
		// CBData.LocalInv is cleared as well. Comparison ignores case, and a blank n_local is left
		// alone.
		boolean found=false;
		String local=getColValue("n_local",nRow);
		if (!local.equalsIgnoreCase(""))
		{
		 for (int i=0;i<CBData.LocalInv.dados.size();i++)
		 if (CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase(local))
	     { 
		  String tipologia=CBData.LocalInv.getColValue("tipologia",i);
		  if (tipologia.equalsIgnoreCase("01")||tipologia.equalsIgnoreCase("04")||tipologia.equalsIgnoreCase("05"))
		  {
		   found=true;
		  }
		  else
		  {
		   setColValue("n_local",nRow,"");
		   break;
		  }
	 	 }
		 if (!found) setColValue("n_local",nRow,"");
		}
	  }
	  if (colname.equals("limpeza_d"))
	  {
		// The chosen description v is passed to the table's lookup with indexes 1 and 0, and the
		// result becomes the hidden code; CBTabela_relQCA uses the pair 0 and 1 for the opposite
		// direction. The seven blocks below repeat this for their own column and table.
		String limpeza=CTabelas.limpeza.lookup(1,v,0);
		setColValue("limpeza",nRow,limpeza);
	  }
	  if (colname.equals("limpeza_matos_d"))
	  {
		String limpeza_matos=CTabelas.limpeza_matos.lookup(1,v,0);
		setColValue("limpeza_matos",nRow,limpeza_matos);
	  }
	  if (colname.equals("ripagem_d"))
	  {
		String ripagem=CTabelas.ripagem.lookup(1,v,0);
		setColValue("ripagem",nRow,ripagem);
	  }
	  if (colname.equals("subsolagem_d"))
	  {
		String subsolagem=CTabelas.subsolagem.lookup(1,v,0);
		setColValue("subsolagem",nRow,subsolagem);
	  }
	  if (colname.equals("vala_d"))
	  {
		String vala=CTabelas.vala.lookup(1,v,0);
		setColValue("vala",nRow,vala);
	  }
	  if (colname.equals("lavoura_d"))
	  {
		String lavoura=CTabelas.lavoura.lookup(1,v,0);
		setColValue("lavoura",nRow,lavoura);
	  }
	  if (colname.equals("marcacao_d"))
	  {
		String marcacao=CTabelas.marcacao.lookup(1,v,0);
		setColValue("marcacao",nRow,marcacao);
	  }
	  if (colname.equals("destruicao_d"))
	  {
		String destruicao=CTabelas.destruicao.lookup(1,v,0);
		setColValue("destruicao",nRow,destruicao);
	  }
	  // Renumbering and repainting run on every update, whatever column changed.
	  numerar(0);
      handler.j.repaint();
    }
  CHValid_Grp validar(CHValid_Grp err_list)
   { 
	// Editing is stopped through the handler before any cell is read.
	handler.__garbage_stop_editing();
    if (err_list==null)
	 err_list=new CHValid_Grp(this,"Caracterização dos Investimentos - Preparação Terreno");
      for (int i=0;i<dados.size();i++)
      {
       // Every row, empty or not, goes to isIncompletAll with the same mask; a null result means
       // no errors, and each TabError keeps its row and column for the message.
       String mask=getMask(i);
        TabError[] e=isIncompletAll(i,mask);
        for (int ii=0;e!=null && ii<e.length;ii++)
         err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
         }
      return (err_list);
    }
  // colunas visíveis são obrigatórias
  private String getMask(int nRow)
    {
     StringBuffer mask=new StringBuffer("");
     for (int i=0;i<cols.length;i++)
      if (cols[i].visible) mask.append("R");
       else mask.append("-");
	 return (mask.toString());
    }
}
