/*
 * Sets up and maintains the plantation-installation grid on the "LocInter" page: one row per
 * investment location, with a Local number, a series of combo-box choices, a fertiliser value and
 * a replanting percentage. The constructor builds the column model and binds each description
 * column to a CTabelas list. on_update then keeps every hidden code column in step with its
 * visible description. It also drops a Local number unless CBData.LocalInv lists it with tipologia
 * 01, 04 or 05. The row-order overrides and on_update all finish by calling numerar(0). validar
 * collects one "incompleta" message for each visible cell that is empty.
 */
package fme;

class CBTabela_instal
	extends CBTabela
{

public String getPagina(){ return "LocInter" ; }
	 
	/**
	 * Page that owns the table and scroll pane; stays null if the page is not registered.
	 */
	Frame_LocInter PAG=null;
	
	CBTabela_instal(){
		tag="instal";
		PAG=(Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
		// Without the page, the constructor returns before started is set and before any columns
		// or handler exist.
		if (PAG==null) return;	
		PAG.getJTable_instal().setName("instalacao");
		started=true;
		// Paired layout: each hidden code column (no header) sits directly left of its visible
		// "_d" description column, so code index = description index - 1.
		cols = new CHTabColModel[18]; 
		cols[0] = new CHTabColModel("idx", "idx", true, false, false, null); //0
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT); //1
		cols[2] = new CHTabColModel("abertura_covas", null, true, true, false, null); //2
		cols[3] = new CHTabColModel("abertura_covas_d", "<html>Abertura de Covas</html>", true, true, true, null); //3
		cols[4] = new CHTabColModel("especie", null, true, true, false, null); //4
		cols[5] = new CHTabColModel("especie_d", "<html>Espécie a<br>Instalar</html>", true, true, true, null); //5
		cols[6] = new CHTabColModel("plantacao_sementeira", null, true, true, false, null); //6
		cols[7] = new CHTabColModel("plantacao_sementeira_d", "<html>Plantação Sementeira</html>", true, true, true, null); //7
		cols[8] = new CHTabColModel("volume_contentor", null, true, true, false, null); //8
		cols[9] = new CHTabColModel("volume_contentor_d", "<html>Volume Contentor</html>", true, true, true, null); //9
		cols[10] = new CHTabColModel("protectores", null, true, true, false, null); //10
		cols[11] = new CHTabColModel("protectores_d", "<html>Protectores</html>", true, true, true, null); //11
		cols[12] = new CHTabColModel("adubacao", null, true, true, false, null); //12
		cols[13] = new CHTabColModel("adubacao_d","<html>Adubação</html>" , true, true, true, null); //13
		cols[14] = new CHTabColModel("aplicacao_adubo", null, true, true, false, null); //14
		cols[15] = new CHTabColModel("aplicacao_adubo_d","<html>Aplicação de<br>adubo localizado</html>" , true, true, true, null); //15
		cols[16] = new CHTabColModel("adubo","Adubo" , true, true, true, CFLib.VLD_INT); //16
		cols[17] = new CHTabColModel("retancha","%<br>Retancha" , true, true, true, CFLib.VLD_PERC); //17
		
		init_dados(14);
		
		init_handler(PAG.getJTable_instal());
		PAG.getJTable_instal().addKeyListener(new TableKeyListener(this));
		// handler.width is taken from the scroll pane before any column is configured.
		handler.width= PAG.getJScrollPane_instal().getWidth();
	
		handler.set_col_text(1,0.065,"C");
		
		// Each odd index from 3 to 15 is a combo over a CTabelas list; on_update reads the chosen
		// text back through that same list.
		handler.set_col_comboS(3,0.17,null,CTabelas.abertura_covas,1,100);
		
		
		handler.set_col_comboS(5,0.2,null,CTabelas.Especies,1,170);
		
		
		handler.set_col_comboS(7,0.19,null,CTabelas.plantacao_sementeira,1,120);
		
		
		handler.set_col_comboS(9,0.17,null,CTabelas.volume_contentor,1,80);
		
		
		handler.set_col_comboS(11,0.1,null,CTabelas.marcacao,1,60);
		
		
		handler.set_col_comboS(13,0.1,null,CTabelas.adubacao,1,65);
		
		
		handler.set_col_comboS(15,0.19,null,CTabelas.aplicacao_adubo,1,140);
		
		
		handler.set_col_text(16,0.1,"C");
		
		handler.set_col_text(17,0.1,"C");
		
	}

	/**
	 * A false from the base delete is passed on without calling numerar; numerar(0) runs only
	 * after a successful delete.
	 */
	boolean on_del_row(){
		if (!super.on_del_row()) return false;
		numerar(0);
		return true;

	}

// reescrita dos metodos que têm a ver com a ordem das Linhas
	boolean on_up_row(){
		if (!super.on_up_row()) return false;
		numerar(0);
		return true;

	}
	
	
	/**
	 * Same pattern as delete and move-up: the base result decides whether numerar(0) runs.
	 */
	boolean on_copy_row(){
		if (!super.on_copy_row()) return false;
		numerar(0);
		return true;

	}
	
	// is called after update value in the table
	void on_update(String colname,int nRow,String v){
		// v = valor actual
		if (colname.equals("n_local")){
			// The Local is kept only if some row of CBData.LocalInv has the same n_local (ignoring
			// case) and tipologia 01, 04 or 05; an empty Local skips the check.
			boolean found=false;
			String local=getColValue("n_local",nRow);
			if (!local.equalsIgnoreCase("")){
			for(int i=0;i<CBData.LocalInv.dados.size();i++){
				if(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase(local)){
					String tipologia=CBData.LocalInv.getColValue("tipologia",i);
					// Example: if Local "3" matches a LocalInv row with tipologia "02", the cell
					// is cleared at once and the scan stops, even if an earlier match had set
					// found.
					if (tipologia.equalsIgnoreCase("01")||tipologia.equalsIgnoreCase("04")||tipologia.equalsIgnoreCase("05")){
						found=true;
					}else{
						setColValue("n_local",nRow,"");
						break;
					}
				}
			}
			// A Local missing from LocalInv is also blanked.
			if (found==false){ setColValue("n_local",nRow,"");}
			}
		}
		
//descricao
		if (colname.equals("abertura_covas_d")){
			// Each description edit is turned into its code through lookup(1, v, 0) on the same
			// list the combo uses, and the code is written into the hidden partner column.
			String abertura_covas=CTabelas.abertura_covas.lookup(1,v,0);
			setColValue("abertura_covas",nRow,abertura_covas);
		}
	
		if (colname.equals("especie_d")){
			
			String especie=CTabelas.Especies.lookup(1,v,0);
			setColValue("especie",nRow,especie);
		}
	
		if (colname.equals("plantacao_sementeira_d")){
			
			String plantacao_sementeira=CTabelas.plantacao_sementeira.lookup(1,v,0);
			setColValue("plantacao_sementeira",nRow,plantacao_sementeira);
		}
		
		if (colname.equals("volume_contentor_d")){
			
			String volume_contentor=CTabelas.volume_contentor.lookup(1,v,0);
			setColValue("volume_contentor",nRow,volume_contentor);
		}
	
		if (colname.equals("protectores_d")){
			
			String protectores=CTabelas.marcacao.lookup(1,v,0);
			setColValue("protectores",nRow,protectores);
		}

		if (colname.equals("adubacao_d")){
			
			
			String adubacao=CTabelas.adubacao.lookup(1,v,0);
			setColValue("adubacao",nRow,adubacao);
		}

		if (colname.equals("aplicacao_adubo_d")){
			
			
			
			String aplicacao_adubo=CTabelas.aplicacao_adubo.lookup(1,v,0);
			setColValue("aplicacao_adubo",nRow,aplicacao_adubo);
		}
	
		// Runs after every update, whichever column changed.
		numerar(0);
		handler.j.repaint();

	}

	/**
	 * Pending cell edits are committed first, because cell values only reach dados after editing
	 * stops. Errors are appended to the group passed in, so several tables can share one list.
	 */
	CHValid_Grp validar(CHValid_Grp err_list){
		
	//	os valores da célula serão só actualizados depois deste metodo 
		handler.__garbage_stop_editing();
		
		// A new group titled for this section is created only when the caller passes none.
		if (err_list==null)
		err_list=new CHValid_Grp(this,"Caracterização dos Investimentos - Instalação Plantação");
		
	  // Every row is checked; a row with no empty required cells adds no message.
	  for(int i=0;i<dados.size();i++){
			// esta verificacao é feita com base na mascara
	String mask=getMask(i);
			
			TabError[] e=isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++){
				err_list.add_msg(
						new CHValid_Msg("incomplet",
								e[ii].msg("Linha %L incompleta: %T - %o"),
								e[ii].row,e[ii].col)
				);
			}
		}
	
	return err_list;
	}
	
	
	
	/**
	 * Builds one character per column, R for columns flagged visible and - for the rest, so its
	 * length always equals cols.length. The mask is the same for every row.
	 */
	private String getMask(int nRow)	{
	StringBuffer mask= new StringBuffer("");

	// cada coluna equivale a uma letra: - significa não testar e R testar se esta preenchida

	for(int i=0;i<cols.length;i++){
		if (cols[i].visible)
		mask.append("R");
		else
		mask.append("-");	
	}

	return mask.toString();
	}


	
}
