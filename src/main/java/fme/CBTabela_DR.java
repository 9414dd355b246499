/*
 * Drives the income statement grid: rows from the DR reference table against columns for three
 * past years, an intercalar year, projection years from the base year and a cruzeiro column.
 * on_update_limites lays out columns and widths for a base year, end year and intercalar flag, and
 * the constructor calls it with a ten-year span before filling row codes, labels and row flags.
 * validar checks that required years have revenue or costs, that operating results are positive,
 * and that net results for past and intercalar years match the balance sheet.
 */
package fme;

class CBTabela_DR extends CBTabela
{
    @Override
   public String getPagina() { return "DR"; }

   Frame_DR PAG = null;

   /**
    * Index one past the cruzeiro column; validar loops below it, so the cruzeiro column is the
    * last one checked.
    */
   private int anoCruzeiro;

   CBTabela_DR()
   {
      tag = "Demo";
      PAG = (Frame_DR)fmeFrame.Paginas.getPage("DR");
      if (PAG == null)
         return;
      started = true;
      PAG.getJTable_DR().addKeyListener(new TableKeyListener(this));
      int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
      // anoC = anoB+9 shows nine projection years plus the cruzeiro column, leaving no hidden
      // projection columns.
      int anoC = anoB+10-1;
      on_update_limites(anoB,true,anoC);
      init_dados(CTabelas.DR.data_table.size());
      ((CHTabQuadro)handler).start_rows();
      keyCol = 0;
      for (int i=0;i<dados.size();i++)
      {
         String [] row = CTabelas.DR.data_table.elementAt(i);
         dados.elementAt(i)[0] = row[0];
         dados.elementAt(i)[1] = row[1];
         if (!row[2].equals("S"))
            ((CHTabQuadro)handler).row_editable[i] = false;
         if (!row[3].equals("*"))
            ((CHTabQuadro)handler).row_autocalc[i] = row[3];
      }
      PAG.setComponentSize(df_nlines,14);
   }

   void on_update_limites(int anoB, boolean inter, int anoC)
   {
      if (!started)
         return;
      cols = new CHTabColModel[17];
      cols[0] = new CHTabColModel("conta",null,true,false,false,null);
      cols[1] = new CHTabColModel("conta_d","Rubricas",false,false,true,null);
      int c = 2;
      int n = 3;
      for (int ano=anoB-3;ano<anoB;ano++,n--)
         cols[c++] = new CHTabColModel("val_p"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
      if (inter)
         cols[c++] = new CHTabColModel("val_i","Intercalar",true,true,true,CFLib.VLD_VALOR_S);
      else
         cols[c++] = new CHTabColModel("val_i",null,false,false,false,null);
      n = 1;
      // Visible val_1 onward cover years anoB to anoC-1; val_c follows, then hidden val_n columns
      // fill up to ten, so n_ordem always lands at index 16 for anoC between anoB and anoB+9.
      for (int ano=anoB;ano<anoC;ano++,n++) {
          cols[c++] = new CHTabColModel("val_"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
      }
      cols[c++] = new CHTabColModel("val_c","Cruzeiro",true,true,true,CFLib.VLD_VALOR_S);
      anoCruzeiro = c;
      for (int ano=anoC+1;ano<anoB+10;ano++,n++)
         cols[c++] = new CHTabColModel("val_"+n,null,false,false,false,null);
      cols[c++] = new CHTabColModel("n_ordem",null,true,false,false,null);

      init_handler(new CHTabQuadro(),PAG.getJTable_DR());
      PAG.setComponentSize(df_nlines,3+(inter?1:0)+(anoC-anoB+1));
      handler.width = PAG.getJScrollPane_DR().getWidth()-2;
      // expande rubricas para compensar colunas em falta
      double fix = 1.0/(1.0-0.06*(14-(3+(inter?1:0)+(anoC-anoB+1))));
      handler.set_col(1,0.16*fix,null);
      c = 2;
      for (int ano=anoB-3;ano<anoB;ano++)
         handler.set_col_text(c++,0.06*fix,"R");
      if (inter)
         handler.set_col_text(c++,0.06*fix,"R");
      else
         c++;
      // Inclusive bound: anoC-anoB+1 widths cover the visible projection columns and val_c.
      for (int ano=anoB;ano<=anoC;ano++) {
         handler.set_col_text(c++,0.06*fix,"R");
      }

      cols[0].disable_row_calc = true;
      cols[1].disable_row_calc = true;
      c = 16;
      cols[c++].disable_row_calc = true;
      if (df_nlines==0)
         return;
      ((CHTabQuadro)handler).start_rows();
      for (int i=0;i<dados.size();i++)
      {
         String [] row = CTabelas.DR.data_table.elementAt(i);
         if (!row[2].equals("S"))
            ((CHTabQuadro)handler).row_editable[i] = false;
         if (!row[3].equals("*"))
            ((CHTabQuadro)handler).row_autocalc[i] = row[3];
      }
   }

   @Override
   void on_update(String colname,int nRow,String v)
   {
      autocalc();
      numerar(16);
      handler.j.repaint();
   }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list==null)
          err_list = new CHValid_Grp(this,"Demonstração de Resultados");
       // 1 - validar c/ DadosGerais
       int ano_cand = (int)(CBData.DadosGerais.getByName("ano_cand")).valueAsDouble();
       int ano_inicial = ano_cand;
       String v = (CBData.Promotor.getByName("data_inicio_contorg")).v;
       if (v.length()==10)
          ano_inicial = Integer.parseInt(v.substring(0,4));
       int idx = 4-(ano_cand-ano_inicial-1);
       if (idx<0) idx = 0;
       for (int i=2;i<anoCruzeiro;i++) {
             // Without the BISim box the intercalar column at index 5 is skipped, yet idx still
             // advances by one, as it does in the else branch at index 5, moving the required-from
             // threshold one column further.
             if (!((Frame_IdProm_2)fmeFrame.Paginas.getPage("IdProm_2")).getJCheckBox_BISim().isSelected() &&
                    i==5) idx++;
            else{
          // Rows 5, 13, 14 and 21 hold revenue, costs, operating result and net result.
          double proveitos = _lib.round(_lib.to_double(dados.elementAt(5)[i]));
          double custos = _lib.round(_lib.to_double(dados.elementAt(13)[i]));
          double res_exp = _lib.round(_lib.to_double(dados.elementAt(14)[i]));
          double res_liq_dr = _lib.round(_lib.to_double(dados.elementAt(21)[i]));
          String ano_s;
          if (i==anoCruzeiro-1)
             ano_s = "ano Cruzeiro";
          else if(i == 5){
            idx++;
             ano_s = "ano Intercalar";
          }else
          {
             ano_s = cols[i].col_name.substring(26,30);
          }

          if (i!=getColIndex("val_i") && i!=getColIndex("val_c"))
               ano_s = "ano " + ano_s;

           // A column passes when it lies before idx or has positive revenue or costs; with BISim
           // ticked the intercalar column never passes by position alone. A failing column gets an
           // error and skips the remaining checks.
           if (!((i < idx && (!((Frame_IdProm_2)fmeFrame.Paginas.getPage("IdProm_2")).getJCheckBox_BISim().isSelected() || i != 5)) || proveitos>0 || custos>0)) {
                  err_list.add_msg(new CHValid_Msg("demo","Demonstração de Resultados obrigatória para o "+ano_s));
                  continue;
           }

          // Columns before idx reach here even when empty; only filled ones get a warning, which
          // also skips the result checks.
          if (v.length()>0 && i<idx && (dados.elementAt(5)[i].length()>0 || dados.elementAt(13)[i].length()>0)){
                  err_list.add_msg(new CHValid_Msg("demo",'W',
                "Demonstração de Resultados do "+ano_s+" - Anterior ao Início da Actividade "));
                continue;
          }
          // 2 - resutado tem de ser >0
          if (!isColEmpty(i) && res_exp<=0)
             err_list.add_msg(new CHValid_Msg("demo","O Resultado da exploração tem que ser maior que zero para o "+ano_s));
          else {
               // Only indexes 2 to 5, the past and intercalar years, sit at the same positions in
               // the balance sheet, so only they are compared with its row 16.
               if (i<6)
               {
                 double res_liq_bal = _lib.round(_lib.to_double(CBData.Balanco.dados.elementAt(16)[i]));
                 if (res_liq_dr!=res_liq_bal)
                    err_list.add_msg(new CHValid_Msg("demo","O Resultado Líquido do Exercício na Demonstração de Resultados tem de ser igual ao do Balanço para o "+ano_s));
               }
          }
            }
       }

       return err_list;
   }

}
