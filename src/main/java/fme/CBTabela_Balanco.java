/*
 * Drives the balance sheet grid: one row per entry of the Balanco reference table, with columns
 * for the three years before the base year plus an optional intercalar column. The constructor
 * builds columns through on_update_limites, then fills each row's code and label and marks rows
 * read-only or auto-calculated from the reference table; on_update_limites reapplies those row
 * flags when rebuilt with rows present. Each edit renumbers and recalculates through on_update,
 * and validar checks that assets equal liabilities plus equity and that required years are filled.
 */
package fme;

class CBTabela_Balanco extends CBTabela
{
    @Override
   public String getPagina() { return "Balanco"; }

   Frame_Balanco PAG = null;

   CBTabela_Balanco()
   {
      tag = "Balanco";
      PAG = (Frame_Balanco)fmeFrame.Paginas.getPage(tag);
      if (PAG == null)
         return;
      started = true;
      PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));
      int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
      // Columns must exist before init_dados and start_rows below; the intercalar column starts
      // visible.
      on_update_limites(anoB,true);
      init_dados(CTabelas.Balanco.data_table.size());
      ((CHTabQuadro)handler).start_rows();
      keyCol = 0;
      for (int i=0;i<dados.size();i++)
      {
         String [] row = CTabelas.Balanco.data_table.elementAt(i);
         dados.elementAt(i)[0] = row[0];
         dados.elementAt(i)[1] = row[1];
         // Column 2 of the reference row holds "S" for editable rows; column 3 holds an autocalc
         // formula or "*" for none.
         if (!row[2].equals("S"))
            ((CHTabQuadro)handler).row_editable[i] = false;
         if (!row[3].equals("*"))
            ((CHTabQuadro)handler).row_autocalc[i] = row[3];
      }
      PAG.setComponentSize(df_nlines,4);
   }

   void on_update_limites(int anoB, boolean inter)
   {
      if (!started)
         return;
      cols = new CHTabColModel[7];
      cols[0] = new CHTabColModel("conta",null,true,false,false,null);
      cols[1] = new CHTabColModel("conta_d","Rubricas",false,false,true,null);
      int c = 2;
      int n = 3;
      // For base year A the headers are A-3, A-2, A-1, named val_p3, val_p2, val_p1, so n counts
      // down while the year counts up.
      for (int ano=anoB-3;ano<anoB;ano++,n--)
         cols[c++] = new CHTabColModel("val_p"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
      if (inter)
         cols[c++] = new CHTabColModel("val_i","Intercalar",true,true,true,CFLib.VLD_VALOR_S);
      else
         cols[c++] = new CHTabColModel("val_i",null,false,false,false,null);
      cols[c++] = new CHTabColModel("n_ordem",null,true,false,false,null);
      PAG.setComponentSize(df_nlines,3+(inter?1:0));
      init_handler(new CHTabQuadro(),PAG.getJTable_Balanco());
      handler.width = PAG.getJScrollPane_Balanco().getWidth()-2;
      // sem coluna intercalar as restantes colunas ocupam a largura que sobra
      double fix = 1.0/(1.0-0.14*(inter ? 0 : 1));
      handler.set_col(1,0.44*fix,null);
      c = 2;
      for (int ano=anoB-3;ano<anoB;ano++)
         handler.set_col_text(c++,0.14*fix,"R");
      if (inter)
         handler.set_col_text(c++,0.14*fix,"R");
      else
         c++;
      cols[0].disable_row_calc = true;
      cols[1].disable_row_calc = true;
      // Index 6 is n_ordem, so the key, label and order columns are all kept out of row
      // calculations.
      c = 6;
      cols[c++].disable_row_calc = true;
      // With no rows there are no row flags to reapply.
      if (df_nlines==0)
         return;
      ((CHTabQuadro)handler).start_rows();
      for (int i=0;i<dados.size();i++)
      {
         String [] row = CTabelas.Balanco.data_table.elementAt(i);
         if (!row[2].equals("S"))
            ((CHTabQuadro)handler).row_editable[i] = false;
         if (!row[3].equals("*"))
            ((CHTabQuadro)handler).row_autocalc[i] = row[3];
      }
   }

   @Override
   void on_update(String colname,int nRow,String v)
   {
      // Column 6 is renumbered before autocalc recomputes the derived rows.
      numerar(6);
      autocalc();
      handler.j.repaint();
   }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list==null)
          err_list = new CHValid_Grp(this,"Balanço");
        // 1 - validar c/ DadosGerais
        if (!started) return err_list;

        int ano_cand = (int)(CBData.DadosGerais.getByName("ano_cand")).valueAsDouble();
       int ano_inicial = ano_cand;
       String v = (CBData.Promotor.getByName("data_inicio_contorg")).v;
       // If data_inicio_contorg is not 10 characters long, ano_inicial stays ano_cand and idx
       // becomes 5, requiring only the intercalar column.
       if (v.length()==10)
          ano_inicial = Integer.parseInt(v.substring(0,4));
       // idx is the first column index that must hold a balance: with the candidacy two years
       // after the start, 4-(2-1)=3, so columns from 3 on are required; a start five or more years
       // back floors idx to 0.
       int idx = 4-(ano_cand-ano_inicial-1);
       if (idx<0) idx = 0;

        // 2 - verificar se Activo = Passivo c/cap.proprio
       int validation_range = 0;
       // cols has 7 entries, so a ticked BISim box makes the loop cover indexes 2 to 5 including
       // intercalar; otherwise it stops at index 4.
       if (((Frame_IdProm_2)fmeFrame.Paginas.getPage("IdProm_2")).getJCheckBox_BISim().isSelected())
       {
            validation_range = cols.length-1;
       }
       else
       {
            validation_range = cols.length-2;
       }
       for (int i=2 ; i < validation_range ; i++)
       {
          // Row 11 holds total assets and row 31 liabilities plus equity; both are rounded before
          // the exact comparison.
          double activo = _lib.round(_lib.to_double(dados.elementAt(11)[i]));
          double pass_mais_cap = _lib.round(_lib.to_double(dados.elementAt(31)[i]));
          String aux = (i==cols.length-2 ? "Intercalar" : cols[i].col_name.substring(26,30));
          if (activo!=pass_mais_cap)
          {
              err_list.add_msg(new CHValid_Msg("balanco",aux+" - O Activo é diferente da soma do Cap.Próprio com o Passivo"));
          }
          // Zero, negative or empty assets in a required column yield an error.
          if (i>=idx && !(activo>0))
          {
             String ano_s;
             if (i==cols.length-2)
                ano_s = "ano Intercalar";
             else
                ano_s = cols[i].col_name.substring(26,30);
             if (i!=getColIndex("val_i") && i!=getColIndex("val_c"))
               ano_s = "ano " + ano_s;
             err_list.add_msg(new CHValid_Msg("balanco","Balanço obrigatório para o "+ano_s));
          }
          // anos anteriores ao início da actividade têm de estar vazios
          if (v.length()>0 && i<idx && (dados.elementAt(11)[i].length()>0 || dados.elementAt(31)[i].length()>0))
             err_list.add_msg(new CHValid_Msg("balanco",'W',
                "Balanço do ano "+aux+" - Anterior ao Início da Actividade "));
       }

       return err_list;
   }
}
