/*
 * Keeps a fixed nine-row, two-column financing table on the aprovHidro page: column col1 holds the
 * labels and column col2 the amounts. on_update derives non-eligible spend, private funding and
 * the co-financing rate from total cost, eligible spend, FEADER and national funding. It also
 * stores the last FEADER and national amounts, which getapoioMax sums. updateTotalElegivel lets
 * other code set the eligible total, after_open recalculates after a file is loaded, and validar
 * requires total cost, FEADER and national funding.
 */
package fme;

class CBTabela_financOper extends CBTabela {
    public String getPagina() {
        return "aprovHidro";
    }

    /**
     * Cached by on_update and zero until it first runs, so getapoioMax reads stale or zero values
     * if called before an update.
     */
    private double contFEADER = 0,financPubNac = 0;
    Frame_aprovHidro PAG = null;

    CBTabela_financOper() {
        tag = "financOper";

        PAG = (Frame_aprovHidro)fmeFrame.Paginas.getPage("aprovHidro");
        if(PAG==null)
            return;
        
        started = true;

        force_xml = true;

        cols = new CHTabColModel[2];
        cols[0] = new CHTabColModel("col1", "", true, false, true, null);
        
        
        cols[1] = new CHTabColModel("col2", "", true, true, true, CFLib.VLD_VALOR_0);

        
        init_dados(9);

        PAG.getJTable_financOper().addKeyListener(new TableKeyListener(this));
        init_handler(new CHTabQuadro(),PAG.getJTable_financOper() );
        
        handler.width = PAG.getJScrollPane_financOper().getWidth();
        handler.set_col_text(0, 0.7, "L");
        handler.set_col_text(1, 0.295, "C");
        
        
        setColValue("col1", 0, "<html><b>Forma de Financiamento - Ajuda não reembolsável</b></html>");
        setColValue("col1", 1, "Custo Total do Investimento");
        setColValue("col1", 2, "Despesa não Elegível");
        setColValue("col1", 3, "Despesa Total Elegível");
        setColValue("col1", 4, "");        
        setColValue("col1", 5, "Taxa de cofinanciamento");
        setColValue("col1", 6, "Contribuição FEADER");
        setColValue("col1", 7, "Financiamento Público Nacional");
        setColValue("col1", 8, "Financiamento Privado");

        // Disables per-row calculation on both columns; the derived cells are computed by
        // on_update instead.
        for (int i = 0; i < cols.length; i++) {
            cols[i].disable_row_calc = true;
        }

        ((CHTabQuadro) handler).start_rows();

        ((CHTabQuadro) handler).row_editable[0] = false;
        ((CHTabQuadro) handler).row_editable[2] = false;
        ((CHTabQuadro) handler).row_editable[3] = false;
        ((CHTabQuadro) handler).row_editable[4] = false;        
        ((CHTabQuadro) handler).row_editable[5] = false;
        ((CHTabQuadro) handler).row_editable[8] = false;
        
        

        keyCol = 0;

    }

    /**
     * Writes the eligible total into row 3 and re-runs on_update with col2 so the derived rows
     * follow; nRow is not read by on_update.
     */
    void updateTotalElegivel(double v){
        setColValue("col2", 3, String.valueOf(v));
        on_update("col2", 0, "");
    }

    // FEADER e financiamento nacional lidos do ficheiro, para o máximo do apoio
    void after_open() { if (started) on_update("col2", 0, ""); }

    /**
     * Example: FEADER 30000 plus national 10000 gives 40000.
     */
    public double getapoioMax(){
        double ret = contFEADER+financPubNac;
        if(ret!=0) return(ret);
        return 0;
    }

    void on_update(String colname, int nRow, String v) {
    	// Edits to the label column only repaint.
    	if(!colname.equals("col1")){
    		
         double despNaoEleg = 0,despTotalEleg=0,taxa=0;

         // Non-eligible spend is total cost minus eligible spend: 100000 - 80000 = 20000. It is
         // not clamped and can go negative.
         if(!getColValue("col2", 1).equals("")){
         despNaoEleg = Double.parseDouble(getColValue("col2", 1));
         }
         if(!getColValue("col2", 3).equals("")){
         despNaoEleg-= Double.parseDouble(getColValue("col2", 3));
         }
         setColValue("col2", 2, String.valueOf(despNaoEleg));
         
         

           contFEADER=0;
         financPubNac=0;
         despTotalEleg=0;
         
         if(!getColValue("col2", 6).equals("")){
        	 contFEADER= Double.parseDouble(getColValue("col2", 6));
         }
         if(!getColValue("col2", 7).equals("")){
        	 financPubNac= Double.parseDouble(getColValue("col2", 7));
         }
         if(!getColValue("col2", 3).equals("")){
          despTotalEleg=Double.parseDouble(getColValue("col2", 3));
         }
         // Private funding is eligible spend minus FEADER and national funding: 80000 - 30000 -
         // 10000 = 40000.
         setColValue("col2", 8, String.valueOf(despTotalEleg-contFEADER-financPubNac));
         // taxa de cofinanciamento em percentagem da despesa elegível
         taxa =0;
         // Rate: (30000 + 10000) / 80000 * 100 = 50. The rate stays 0 when eligible spend is zero
         // or less, which avoids dividing by zero.
         if(despTotalEleg>0)
        	 taxa = ((contFEADER+financPubNac)/despTotalEleg)*100;
         
 		 setColValue("col2", 5, String.valueOf(taxa));
         
    	}
    	
    	handler.j.repaint();
    }



    CHValid_Grp validar(CHValid_Grp err_list){
        if (err_list == null)
            err_list = new CHValid_Grp(this,"Financiamento da Operação");

        // Only checks that the three input cells are filled, not their amounts.
        if(getColValue("col2", 1).equals(""))
            err_list.add_msg(new CHValid_Msg("invtotal","Custo Total do Investimento - %o"));
        if(getColValue("col2", 6).equals(""))
            err_list.add_msg(new CHValid_Msg("contfeader","Contribuição FEADER - %o"));
        if(getColValue("col2", 7).equals(""))
            err_list.add_msg(new CHValid_Msg("financnac","Financiamento Público Nacional - %o"));

        return err_list;
    }

}
