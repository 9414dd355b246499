/*
 * Builds the "with project" table on the Rentab page, with one row per crop or animal activity
 * where the user enters area and per-hectare income, variable costs and water costs. on_update
 * turns those inputs into the row's gross margin, value added and area-scaled totals, then asks
 * CBData.aH to recalculate proceeds and costs. preenche rebuilds every row from the activities
 * filled in CBData.aveg and CBData.aanim. getTotal sums a column, and validar reports an empty
 * table or partly filled rows.
 */
package fme;

class CBTabela_comProj extends CBTabela {
	
	public boolean show = true;
	public String getPagina(){ return "Rentab"; }
	 Frame_Rentab PAG = null;
	/**
	 * If the Rentab page cannot be found, the constructor returns before started is set and before
	 * any columns or handler are created.
	 */
	CBTabela_comProj(){
		tag = "comProj";
		PAG = (Frame_Rentab)fmeFrame.Paginas.getPage("Rentab");
		if(PAG==null)
			return;
		started = true;

		PAG.getJTable_PrestServ().addKeyListener(new TableKeyListener(this));
		
		cols = new CHTabColModel[10];
		cols[0] = new CHTabColModel("cultura","Cultura ou Actividade",true,false,true,null);
		cols[1] = new CHTabColModel("area","Área ou efectivo (ha)",true,true,true,CFLib.VLD_VALOR_0);
		cols[2] = new CHTabColModel("rendimentos","<html>Rendimentos/ha<br>(€)</html>",true,true,true,CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("encargos","<html>Encargos<br>Variáveis<br>(s/água)/ha (€)</html>",true,true,true,CFLib.VLD_VALOR_0);
		cols[4] = new CHTabColModel("encargos_agua","<html>Encargos<br>Água/ha (€)</html>",true,true,true,CFLib.VLD_VALOR_0);
		cols[5] = new CHTabColModel("margem","<html>Margem Bruta<br>(€)</html>",true,false,true,CFLib.VLD_VALOR_0);
		cols[6] = new CHTabColModel("rendimentos_tot","<html>Rendimentos<br>(€)</html>",true,false,true,CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("encargos_tot","<html>Encargos<br>Variáveis<br>(€)</html>",true,false,true,CFLib.VLD_VALOR_0);
		cols[8] = new CHTabColModel("encargos_agua_tot","<html>Encargos<br>Água<br>(€)</html>",true,false,true,CFLib.VLD_VALOR_0);
		cols[9] = new CHTabColModel("vab","<html>VAB<br>(€)</html>",true,false,true,CFLib.VLD_VALOR_0);
		
		init_dados(10);
		force_xml = true;	// as linhas só com a actividade também ficam no ficheiro
		init_handler(PAG.getJTable_PrestServ());
		handler.width = PAG.getJScrollPane_comProj().getWidth() - 21;
		handler.set_col_text(0, 0.4, "L");
		handler.set_col_text(1, 0.13, "R");
		handler.set_col_text(2, 0.14, "R");
		handler.set_col_text(3, 0.14, "R");
		handler.set_col_text(4, 0.14, "R");
		handler.set_col_text(5, 0.14, "R");
		handler.set_col_text(6, 0.14, "R");
		handler.set_col_text(7, 0.14, "R");
		handler.set_col_text(8, 0.14, "R");
		handler.set_col_text(9, 0.14, "R");
	}

	/**
     * Efectua o somatório das colunas para a linha de totais.
     */
    private void calcTotals(){
    // Treats the last row as the totals row: it is labelled "Total" and is left out of the sums.
    setColValue(cols[0].col_tag,dados.size()-1, "Total");

        // Starts at column 1 because column 0 holds the label; blank cells add nothing, so values
        // 10, blank and 5 give a total of 15.0.
        for(int c=1;c<cols.length;c++){
            double total=0;
            for(int l=0;l<dados.size()-1;l++){

                if( !getColValue(cols[c].col_tag,l).equals("") )
                    total+=Double.parseDouble(getColValue(cols[c].col_tag,l));

            }
            setColValue(cols[c].col_tag,dados.size()-1, String.valueOf(total));
        }

    }

    /**
     * Métodos mais simples para devolver os valores dos totais.
     */
    public double getTotalRendimentos(){
        // Sums the per-hectare "rendimentos" column, not "rendimentos_tot", so rows of 100/ha and
        // 200/ha give 300 whatever their areas.
        return  getTotal("rendimentos");
    }

    public double getTotalEncargos(){
        return  getTotal("encargos");
    }
	/**
	 * Non-blank income and cost cells must parse as numbers or Double.parseDouble throws. The
	 * water cell is read through _lib.to_double instead.
	 */
	void on_update(String colname, int nRow, String v){
		double rend = 0.0;
		double enc = 0.0;
		double agua = 0;
		if(!getColValue("rendimentos",nRow).equals(""))
			rend = Double.parseDouble(getColValue("rendimentos",nRow));
		if(!getColValue("encargos",nRow).equals(""))
			enc = Double.parseDouble(getColValue("encargos",nRow));

		agua = _lib.to_double(getColValue("encargos_agua",nRow));
		double total = 0.0;
		// The margin is clamped at zero, so income 1000, costs 600 and water 100 give 300, while
		// costs of 1200 would give 0.
		if(rend-enc-agua>0)
			total = rend-enc-agua;
		setColValue("margem",nRow,String.valueOf(total));

		double area = 0.0;
		double margem = 0.0;
		total = 0.0;
		if(!getColValue("area",nRow).equals(""))
			area = Double.parseDouble(getColValue("area",nRow));

		// Re-reads the margin just written, so the value added below always uses the clamped
		// figure: area 2 with margin 300 gives 600.
		if(!getColValue("margem",nRow).equals(""))
			margem = Double.parseDouble(getColValue("margem",nRow));

		if(area*margem>0){
			total = area*margem;
		}
		setColValue("vab",nRow,String.valueOf(total));

		// Unlike the margin and value added, these totals are not clamped; with area 2 they are
		// 2000 for income and 1200 for costs.
		total= area*rend;
		setColValue("rendimentos_tot",nRow,String.valueOf(total));

		total = area*enc;
		setColValue("encargos_tot",nRow,String.valueOf(total));

		total = 0.0;
		enc = 0.0;
		if(!getColValue("encargos_agua",nRow).equals(""))
			enc = Double.parseDouble(getColValue("encargos_agua",nRow));
		total = enc*area;
		setColValue("encargos_agua_tot",nRow,String.valueOf(total));


		// Only edits to income or area recalculate proceeds, and only edits to costs or area
		// recalculate costs; a water edit triggers neither.
		if (colname.equals("rendimentos") || colname.equals("area")) {
            CBData.aH.calcProveitosComProjecto();
        }

        if (colname.equals("encargos") || colname.equals("area")){
            CBData.aH.calcEncargosComProjecto();
        }

		// The editability of the activity column is refreshed on every update from
		// Frame_sitActual2.get_grupo().
		if(Frame_sitActual2.get_grupo()){
			cols[0].editable = true;
		}else{
			cols[0].editable = false;
		}
		handler.j.repaint();
	}
	public void preenche(){

		// uma linha por cada actividade vegetal e animal preenchida
		CBTabela temp = new CBTabela(); temp.cols = cols; temp.init_dados(10);
        int pos=0;
        // Plant rows are labelled "activity / type", animal rows only "activity"; entries with a
        // blank description are skipped.
        if(CBData.aveg.getMax("act")>0)
            for(int i=0;i<CBData.aveg.dados.size();i++){
                if(!CBData.aveg.getColValue("act_d", i).equalsIgnoreCase("")){
                    insereLinha(pos,temp);
                    temp.setColValue("cultura", pos,CBData.aveg.getColValue("act_d", i)+" / "+CBData.aveg.getColValue("tipo_d", i));
                    pos++;
                }
            }

        if(CBData.aanim.getMax("act")>0)
            for(int i=0;i<CBData.aanim.dados.size();i++){
                if(!CBData.aanim.getColValue("act_d", i).equalsIgnoreCase("")){
                    insereLinha(pos,temp);
                    temp.setColValue("cultura", pos,CBData.aanim.getColValue("act_d", i));
                    pos++;
                }
            }

		// After the swap, changed() is called and the grid is redrawn before proceeds and costs
		// are recalculated from the new rows.
		dados = temp.dados; changed();
		handler.j.revalidate();
		handler.j.repaint();
		CBData.aH.calcProveitosComProjecto();
		CBData.aH.calcEncargosComProjecto();

	}

    /**
     * Appends a row only when p is the last index, so the row about to be written at p is never
     * the table's final row.
     */
    private void insereLinha(int p,CBTabela tab){
        if((tab.dados.size()-1)==p){
            tab.dados.add(tab.linha());
        }

    }

    /**
     * Sums every row, the last one included; blank or unparsable cells go through _lib.to_double.
     */
    public double getTotal(String col_tag){
        double total=0;
        for(int i=0;i<dados.size();i++){
            total+=_lib.to_double(getColValue(col_tag,i));
        }
        return total;
    }

     CHValid_Grp validar(CHValid_Grp err_list)
     {
		 handler.__garbage_stop_editing();    
		 if(err_list == null)
			 err_list = new CHValid_Grp(this,"Situação Futura Com Projecto");
		 if(isEmpty()) 
			err_list.add_msg(new CHValid_Msg("comproj","Lista vazia"));
			
		 // Checks only the first four columns: activity, area, income and costs.
		 for(int i=0;i<dados.size();i++){
				boolean empty[] = new boolean[4];
				empty[0]=getColValue("cultura",i).equals("");
				empty[1]=getColValue("area",i).equals("");
				empty[2]=getColValue("rendimentos",i).equals("");
                empty[3]=getColValue("encargos",i).equals("");


				// A row with all four blank is skipped. Otherwise each blank one is reported with
				// the 1-based line number and its column tag, using cols[0..3], which match the
				// same four tags.
				if(!isRowEmpty(empty)) /** só testa colunas para as linhas não vazias. */
					for(int ii=0;ii<empty.length;ii++){
		           	    if(getColValue(cols[ii].col_tag,i).equals(""))
			             err_list.add_msg(new CHValid_Msg("incomplet","Linha "+(i+1)+" incompleta: "+cols[ii].col_tag+" - %o"));
					}
		 }	
		
	      return err_list;
     }
	 /**
     Retorna true se todos os campos estão vazios
     */
	private boolean isRowEmpty(boolean empty[]){
         for(int ii=0;ii<empty.length;ii++)
            if(!empty[ii])
               return false;
         return true;
     }

	 /**
	  * Returns "RR-RRR" for any row; nRow is not read.
	  */
	 private String getMask(int nRow){
	      StringBuilder sb = new StringBuilder() ;
		  sb.append("R");
		  sb.append("R-RRR");
		  return sb.toString();
     }
}
