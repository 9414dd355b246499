/*
 * Sets up and maintains the forest-use grid on the "LocInter" page. Each row holds a Local number
 * and combo choices for signage, selection of future trees, rolling, vegetation control with its
 * intervention percentage, and density control with its tree height. The constructor binds each
 * description column to a CTabelas list. on_update mirrors each description into its hidden code
 * column, and it accepts a Local only when CBData.LocalInv lists it with tipologia 01 or 04. It
 * also keeps the two dependent choices empty while their parent choice is empty. validar uses a
 * row-specific mask, so the dependent columns are required only when their parent is filled.
 */
package fme;

class CBTabela_instal_aprov
	extends CBTabela
{

public String getPagina(){ return "LocalInter" ; }
	 
	/**
	 * Page that owns the table and scroll pane; null stops the constructor before started is set.
	 */
	Frame_LocInter PAG=null;
	
	
	CBTabela_instal_aprov(){
		tag="instal_aprov";
		PAG=(Frame_LocInter)fmeFrame.Paginas.getPage("LocInter");
		if (PAG==null) return;	
		PAG.getJTable_instal_aprov().setName("instalacao_aproveitamento");
		started=true;
		// Sixteen columns: idx, n_local, then seven code/description pairs in which the code sits
		// one index left of its "_d" column.
		cols = new CHTabColModel[16]; 
		cols[0] = new CHTabColModel("idx", "idx", true, false, false, null); //0
		cols[1] = new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT); //1
		cols[2] = new CHTabColModel("sinalizacao", null, true, true, false, null); //2
		cols[3] = new CHTabColModel("sinalizacao_d", "<html>Sinalização</html>", true, true, true, null); //3
		cols[4] = new CHTabColModel("seleccao_arvores", null, true, true, false, null); //4
		cols[5] = new CHTabColModel("seleccao_arvores_d", "<html>Selecção<br>árvores futuro</html>", true, true, true, null); //5
		cols[6] = new CHTabColModel("rolagem", null, true, true, false, null); //6
		cols[7] = new CHTabColModel("rolagem_d", "<html>Rolagem</html>", true, true, true, null); //7
		cols[8] = new CHTabColModel("controle_veg", null, true, true, false, null); //8
		cols[9] = new CHTabColModel("controle_veg_d", "<html>Controle vegetação<br>espontânea</html>", true, true, true, null); //9
		cols[10] = new CHTabColModel("perc_inter", null, true, true, false, null); //10
		cols[11] = new CHTabColModel("perc_inter_d", "<html>%<br>Intervenção</html>", true, true, true, null); //11
		cols[12] = new CHTabColModel("controlo_dens", null, true, true, false, null); //12
		cols[13] = new CHTabColModel("controlo_dens_d","<html>Controlo densidade<br>excessiva<br>(nº. plantas a retirar)</html>" , true, true, true, null); //13
		cols[14] = new CHTabColModel("altura", null, true, true, false, null); //14
		cols[15] = new CHTabColModel("altura_d","<html>Altura plantas<br>a retirar (m)</html>" , true, true, true, null); //15
		
		init_dados(14);
		
		init_handler(PAG.getJTable_instal_aprov());
		PAG.getJTable_instal_aprov().addKeyListener(new TableKeyListener(this));
		handler.width= PAG.getJScrollPane_instal_aprov().getWidth();
	
		handler.set_col_text(1,0.065,"C");
		
		// Every odd index from 3 to 15 is a combo over a CTabelas list; on_update maps the chosen
		// text back through the same list.
		handler.set_col_comboS(3,0.17,null,CTabelas.sinalizacao,1,100);
		
		
		handler.set_col_comboS(5,0.2,null,CTabelas.seleccao_arvores,1,100);
		
		
		handler.set_col_comboS(7,0.2,null,CTabelas.rolagem,1,230);
		
		
		handler.set_col_comboS(9,0.17,null,CTabelas.controle_vegetacao,1,100);
		
		
		handler.set_col_comboS(11,0.1,null,CTabelas.perc_intervencao,1,60);
		
		
		handler.set_col_comboS(13,0.2,null,CTabelas.controlo_densidade,1,80);
		
		
		handler.set_col_comboS(15,0.15,null,CTabelas.altura,1,65);
		
		
	}

	/**
	 * numerar(0) runs only when the base delete succeeds; the base result is returned unchanged.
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
	 * Same guard as delete and move-up.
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
			// Accepts a Local only if a matching LocalInv row (ignoring case) has tipologia 01 or
			// 04; unlike the installation table, 05 is not accepted here.
			boolean found=false;
			String local=getColValue("n_local",nRow);
			if (!local.equalsIgnoreCase("")){
			for(int i=0;i<CBData.LocalInv.dados.size();i++){
				if(CBData.LocalInv.getColValue("n_local",i).equalsIgnoreCase(local)){
					String tipologia=CBData.LocalInv.getColValue("tipologia",i);
					// Example: Local "7" with tipologia "05" is cleared and the scan stops at that
					// match.
					if (tipologia.equalsIgnoreCase("01")||tipologia.equalsIgnoreCase("04")){
						found=true;
					}else{
						setColValue("n_local",nRow,"");
						break;
					}
				}
			}
			// Locals absent from LocalInv are blanked too.
			if (found==false){ setColValue("n_local",nRow,"");}
			}
		}
		
//descricao
		if (colname.equals("sinalizacao_d")){
			String sinalizacao=CTabelas.sinalizacao.lookup(1,v,0);
			setColValue("sinalizacao",nRow,sinalizacao);
		}
	
		if (colname.equals("seleccao_arvores_d")){
			
			String seleccao_arvores=CTabelas.seleccao_arvores.lookup(1,v,0);
			setColValue("seleccao_arvores",nRow,seleccao_arvores);
		}
	
		if (colname.equals("rolagem_d")){
			
			String rolagem=CTabelas.rolagem.lookup(1,v,0);
			setColValue("rolagem",nRow,rolagem);
		}
		
		if (colname.equals("controle_veg_d")){
			
			// The code comes from the description through lookup(1, v, 0) on the
			// vegetation-control list.
			String controle_veg=CTabelas.controle_vegetacao.lookup(1,v,0);
			// sem controle de vegetação limpa a percentagem de intervenção
			if (controle_veg.equalsIgnoreCase("")){
				// The percentage code is reset to whatever the list returns for an empty
				// description, so code and description stay paired.
				String perc_inter=CTabelas.perc_intervencao.lookup(1,"",0);
				setColValue("perc_inter",nRow,perc_inter);
				setColValue("perc_inter_d",nRow,"");
			}
			setColValue("controle_veg",nRow,controle_veg);
		}
	
		if (colname.equals("perc_inter_d")){
			
			String perc_inter=null;
			// This check reads the parent's description column: a percentage picked while no
			// vegetation control is set is undone.
			if (getColValue("controle_veg_d",nRow).equalsIgnoreCase("")){
				perc_inter=CTabelas.perc_intervencao.lookup(1,"",0);
				setColValue("perc_inter_d",nRow,"");		
			}else{
			perc_inter=CTabelas.perc_intervencao.lookup(1,v,0);
			}
			setColValue("perc_inter",nRow,perc_inter);
		}
	
		if (colname.equals("controlo_dens_d")){
			
			// Same parent/child rule as vegetation control: an empty density choice resets the
			// height pair.
			String controlo_dens=CTabelas.controlo_densidade.lookup(1,v,0);
			// sem controlo de densidade limpa a altura
			if (controlo_dens.equalsIgnoreCase("")){
				setColValue("altura_d",nRow,"");
				String altura=CTabelas.altura.lookup(1,"",0);
				setColValue("altura",nRow,altura);
			}
			setColValue("controlo_dens",nRow,controlo_dens);
		}
	
		if (colname.equals("altura_d")){
			
			String altura=null;
			// A height chosen before any density control is blanked again, and its code becomes
			// the list's value for "".
			if (getColValue("controlo_dens_d",nRow).equalsIgnoreCase("")){
				altura=CTabelas.altura.lookup(1,"",0);
				setColValue("altura_d",nRow,"");		
			}else{
			altura=CTabelas.altura.lookup(1,v,0);
			}
			setColValue("altura",nRow,altura);
		}
	
		// Renumbering and repaint follow every update.
		numerar(0);
		handler.j.repaint();

	}

	/**
	 * Editing is stopped first so the current cell value is in dados before rows are checked;
	 * messages are appended to any group passed in.
	 */
	CHValid_Grp validar(CHValid_Grp err_list){
		
	//	os valores da célula serão só actualizados depois deste metodo 
		handler.__garbage_stop_editing();
		
		// The group is created here only when the caller supplies none.
		if (err_list==null)
		err_list=new CHValid_Grp(this,"Caracterização dos Investimentos - Instalação Aproveitamento");
		
	  // Each row gets its own mask, because the required columns depend on that row's choices.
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
	 * The fixed prefix requires n_local and the first three descriptions (indexes 1, 3, 5, 7);
	 * each later 4-character block covers one parent pair and its child pair.
	 */
	private String getMask(int nRow)	{
		StringBuffer mask= new StringBuffer("-R-R-R-R");
		
		// Example: vegetation control set and density control empty gives "-R-R-R-R-R-R----", 16
		// characters, one per column.
		if (getColValue("controle_veg",nRow).equalsIgnoreCase("")){
			mask.append("----");// 4
		}else{
			mask.append("-R-R"); // 4
		}
		
		// With a density-control code present, controlo_dens_d and altura_d (indexes 13 and 15)
		// become required.
		if (getColValue("controlo_dens",nRow).equalsIgnoreCase("")){
			mask.append("----");
		}else{
			mask.append("-R-R");
		}


	return mask.toString();
	}


	
}
