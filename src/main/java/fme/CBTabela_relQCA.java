/*
 * Holds the relQCA rows of the Operacao page: system and relation, each as a code plus a
 * description chosen from a combo, then project number, designation, start and end dates, and
 * investment. on_update turns sistema_d and relacao_d choices into their codes. It also handles
 * freguesia, concelho and distrito tags, keeping each code and description pair and the concelho,
 * freguesia and distrito chain consistent. validar applies a fixed mask of required columns and
 * flags an empty list. numerar renumbers filled rows in a given column and passes the change to
 * CBData.QInv.
 */
package fme;

class CBTabela_relQCA extends CBTabela
   {
	public String getPagina() { return ("Projecto"); }
	Frame_Operacao PAG=null;
   CBTabela_relQCA()
    {
	  this.tag="Estabs";
	  PAG=(Frame_Operacao)fmeFrame.Paginas.getPage("Operacao");
	  if (PAG==null) return; // página indisponível
	  this.started=true;
	  cols=new CHTabColModel[9];
	  cols[0]=new CHTabColModel("sistema"         ,"Sistema" ,true  ,true   ,false,null);
	  cols[1]=new CHTabColModel("sistema_d"       ,"Sistema" ,true  ,true   ,true,null);
	  cols[2]=new CHTabColModel("relacao"         ,"Relação",true  ,true   ,false,null);
	  cols[3]=new CHTabColModel("relacao_d"       ,"Relação" ,true  ,true   ,true,null);
	  cols[4]=new CHTabColModel("n_proj"          ,"<html>Nº do<br>Projecto</html>" ,true  ,true,true,null);
	  cols[5]=new CHTabColModel("des"             ,"Designação",true  ,true   ,true,null);
	  cols[6]=new CHTabColModel("inicio"          ,"<html>Data de<br>Inicio</htm>" ,true  ,true,true,CFLib.VLD_DATA);
	  cols[7]=new CHTabColModel("encerramento"    ,"<html>Data de<br>Encerramento</html>" ,true  ,true,true,CFLib.VLD_DATA);
	  cols[8]=new CHTabColModel("investimento"    ,"<html>Investimento</html>" ,true  ,true,true,CFLib.VLD_VALOR);

	  init_dados(5);
	  init_handler(PAG.getJTable_relQCA());
	  PAG.getJTable_relQCA().setName("relQCA");
	  PAG.getJTable_relQCA().addKeyListener(new TableKeyListener(this));
	  handler.width=PAG.getJScrollPane_relQCA().getWidth()-2;

	  // Combos go on the two description columns only; the code columns 0 and 2 are written by
	  // on_update.
	  handler.set_col_comboS(1,0.12,null,CTabelas.sistema,1,100);
	  handler.set_col_comboS(3,0.18,null,CTabelas.relacao,1,100);
      handler.set_col_text(4,0.2,null);
	  handler.set_col_text(5,0.215,null);
	  handler.set_col_text(6,0.13,null);
	  handler.set_col_text(7,0.13,null);
	  handler.set_col_text(8,0.13,null);
    }
   boolean on_del_row()
    {
	if (!super.on_del_row())
	 return (false);
	 return (true);
    }
   /**
    * Same renumbering as in CBTabela_planoFinanc: filled rows get 1..n in column nCol and empty
    * rows get "". The old and new arrays go to update_key so the cboEstabs references of
    * CBData.QInv follow through CTabelas.EstabInd.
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
	// Description to code uses lookup(1,v,0); the code-to-description branches below use
	// lookup(0,v,1).
	if (colname.equals("sistema_d")) setColValue("sistema",nRow,CTabelas.sistema.lookup(1,v,0));
	if (colname.equals("relacao_d")) setColValue("relacao",nRow,CTabelas.relacao.lookup(1,v,0));
	if (colname.equals("freguesia_d"))
    {
	 String freguesia=CTabelas.FreguesiasF1.lookup(1,v,0);
  	 setColValue("freguesia",nRow,freguesia);
 	}
	if (colname.equals("freguesia"))
	{
	 String freguesia_d=CTabelas.Freguesias.lookup(0,v,1);
  	 setColValue("freguesia_d",nRow,freguesia_d);
 	}
	if (colname.equals("concelho_d"))
	{
	 // The previous concelho is the first four characters of the current freguesia code, e.g.
	 // freguesia "110601" gives "1106". Clearing the concelho clears the freguesia, and so does
	 // picking a concelho whose code differs from that prefix. A freguesia is therefore never kept
	 // under another concelho.
	 String concelho="",concelho_old="";
	 if (getColValue("freguesia",nRow).length()>0)
	 concelho_old=getColValue("freguesia",nRow).substring(0,4);
	 if (v.length()==0)
    	 { 
	   setColValue("freguesia_d",nRow,"");
	   setColValue("freguesia",nRow,""); 
	 }
	 else
	 {
	   concelho=CTabelas.Concelhos.lookup(1,v,0);
	   if (!concelho_old.equals(concelho))
	   {
		setColValue("freguesia_d",nRow,"");
	   	setColValue("freguesia",nRow,"");
	   }
	 }
	 // The distrito is the first two characters of the concelho code, e.g. "1106" gives "11", and
	 // its description comes from CTabelas.Distritos.getDesign. An empty choice clears both
	 // distrito columns.
	 if (v.length()>0)
	 {
	  concelho=CTabelas.Concelhos.lookup(1,v,0);
	  String distrito=concelho.substring(0,2);
	  if (distrito.length()>0)
	  {
		setColValue("distrito_d",nRow,CTabelas.Distritos.getDesign(distrito));
	 	setColValue("distrito",nRow,distrito);
	  }
	 }
	 else
	 {
	   setColValue("distrito_d",nRow,""); 
	   setColValue("distrito",nRow,"");
	 }
	 // concelho is still "" here when v was empty, so the code column is cleared too.
	 setColValue("concelho",nRow,concelho);
 	}
	if (colname.equals("concelho"))
	{
	  String concelho_d=CTabelas.Concelhos.lookup(0,v,1);
	  setColValue("concelho_d",nRow,concelho_d);
	}
	if (colname.equals("distrito"))
	{
	  String distrito_d=CTabelas.Distritos.lookup(0,v,1);
	  setColValue("distrito_d",nRow,distrito_d);
	 }
	if (colname.equals("distrito_d"))
	{
	  String distrito=CTabelas.Distritos.lookup(1,v,0);
	  setColValue("distrito",nRow,distrito);
	 }


   }
   String on_xml(String colname,int row,String v)
    {
	  // Only freguesia yields XML text, via on_xml_d and CTabelas.Freguesias; other columns give
	  // an empty string.
	  if (colname.equals("freguesia")) return (on_xml_d(colname,CTabelas.Freguesias,v));
	  return ("");
    }
   CHValid_Grp validar(CHValid_Grp err_list)
    {
	 if (err_list==null) err_list=new CHValid_Grp(this,"Localização das Operações");
     if (isEmpty()) err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
       for (int i=0;i<dados.size();i++)
      {
       // The mask has one character per column of cols. R sits at indexes 1, 2, 4, 6 and 8, which
       // are sistema_d, relacao, n_proj, inicio and investimento; des, encerramento and the other
       // two code or description columns have -.
       String mask="-RR-R-R-R";
	TabError[] e=this.isIncompletAll(i,mask);

	for (int ii=0;e!=null && ii<e.length;ii++)
	 err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
	}
	return (err_list);
    }
   }
