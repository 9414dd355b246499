/*
 * Holds the species table on the LocInter page, one row per planting location. The three coded
 * attributes (regeneration, species, production objective) sit in hidden code columns beside
 * visible description columns edited through combos. The hidden idx column 0 is renumbered with
 * numerar(0) after deleting, moving up or copying a row, and after every cell update. validar
 * reports an empty list and, for each row, whatever isIncompletAll flags against a mask built from
 * column visibility.
 */
package fme;

class CBTabela_especies extends CBTabela{
	
	public String getPagina(){ return "LocInter"; }
	 Frame_LocInter PAG = null;

	CBTabela_especies(){
	tag = "especies";
	PAG = (Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
	// When the page is missing, no columns, handler or key listener are set up and started stays
	// unset.
	if(PAG==null)
		return;
	   PAG.getJTable_especies().setName("especies");
	   started = true;
	   
	   // Each coded attribute uses a pair of columns: a code column with a null header and a "_d"
	   // description column that holds the combo.
	   cols = new CHTabColModel[11];
	   cols[0] = new CHTabColModel("idx","idx",true,false,false,null);
	   cols[1] = new CHTabColModel("n_local","Local",true,true,true,CFLib.VLD_INT);
	   cols[2] = new CHTabColModel("perc_intervencao","<html>% Intervenção<br>(se<br>adensamento)</html>",true,true,true,CFLib.VLD_PERC);
	   cols[3] = new CHTabColModel("regeneracao",null,true,true,false,null);
	   cols[4] = new CHTabColModel("regeneracao_d","<html>Aproveitamento<br>regeneração</html>",true,true,true,null);
	   cols[5] = new CHTabColModel("especie",null,true,true,false,null);
	   cols[6] = new CHTabColModel("especie_d","<html>Espécie Dominante<br> ou Espécie<br> a Instalar</html>",true,true,true,null);
	   cols[7] = new CHTabColModel("compasso","Compasso",true,true,true,null);
	   cols[8] = new CHTabColModel("densidade","Densidade (N/ha)",true,true,true,CFLib.VLD_INT);
	   cols[9] = new CHTabColModel("objectivo",null,true,true,false,null);
	   cols[10] = new CHTabColModel("objectivo_d","<html>Objectivo de<br> Produção</html>",true,true,true,null);
	   
	   init_dados(15);
	   init_handler(PAG.getJTable_especies());
	   PAG.getJTable_especies().addKeyListener(new TableKeyListener(this));
	 	   
	   handler.width = PAG.getJScrollPane_especies().getWidth();
	 
	   handler.set_col_text(1, 0.065,"C");
	   handler.set_col_text(2, 0.2,"C");
	   
	   handler.set_col_comboS(4, 0.14,null,CTabelas.Regeneracao, 1,65);
	   handler.set_col_comboS(6, 0.2,null,CTabelas.Especies, 1, 150);
	   handler.set_col_text(7, 0.114,"C");
	   handler.set_col_text(8, 0.135,"C");
	   handler.set_col_comboS(10, 0.115,null, CTabelas.ObjProd,1,85);
	 
	   }
	
	/**
     * override do on_del_row para fazer renumerar a primeira coluna - o idx (nao visivel)
     */
     boolean on_del_row(){
    	 if(super.on_del_row()==false)
    	     return false;
         numerar(0);
         return true;
     }
   
     /**
      * override do on_up_row para fazer renumerar a primeira coluna - o idx (nao visivel)
      */
     boolean on_up_row(){
         if(super.on_up_row()==false)
             return false;
         numerar(0);
         return true;
     }

	 boolean on_copy_row(){

		if(super.on_copy_row()==false)
          return false;
		numerar(0);
		return true;
	  }

	 // actualiza os códigos a partir das descrições escolhidas nas combos
	 void on_update(String colname, int nRow, String v){	
		// Writes the code for the chosen description v into the matching hidden column, so the
		// code always follows the last combo choice.
		if(colname.equals("especie_d")){
			String especie = CTabelas.Especies.lookup(1, v, 0);
			setColValue("especie", nRow, especie);
		 }
		if(colname.equals("objectivo_d")){
			String objectivo = CTabelas.ObjProd.lookup(1, v, 0);
			setColValue("objectivo", nRow, objectivo);
		 }
		if(colname.equals("regeneracao_d")){
			String regeneracao = CTabelas.Regeneracao.lookup(1, v, 0);
			setColValue("regeneracao", nRow, regeneracao);
		}
		 // Renumbering runs on every update, not only on structural changes, so idx stays
		 // sequential after any edit.
		 numerar(0);
		 	
		 handler.j.repaint();
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
    {
		handler.__garbage_stop_editing();    
		 if (err_list==null)
	        	err_list = new CHValid_Grp(this,"Caracterização dos Investimentos - Espécies Instalar");
		 
		if(isEmpty()) err_list.add_msg(new CHValid_Msg("especies","Especies - Lista vazia"));
		for(int i=0;i<dados.size();i++){
			String mask = getMask(i);
			TabError[] e = isIncompletAll(i,mask);
			// A null result from isIncompletAll adds no messages. Otherwise each missing cell gets
			// its own message carrying its row and column.
			for(int ii=0;e!=null && ii<e.length;ii++){
					err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
			}
		}
		return err_list;
    }
	
	 /**
	  * Puts "R" for each visible column and "-" for each hidden one. Column 2, the intervention
	  * percentage, always gets "-", so it is never required even though it is shown.
	  */
	 private String getMask(int nRow){
	      StringBuffer mask = new StringBuffer("");
	      for(int i=0;i<cols.length;i++)
	           if(cols[i].visible && i != 2)
	        	   mask.append("R");
	        	   
	           else
	        	   mask.append("-");
	     return mask.toString();
     }

}
