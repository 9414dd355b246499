/*
 * Builds a table of rubrics by year whose rows come from CTabelas.Variacoes_1.data_table. Each
 * source row supplies a code, a label, an editable flag and an optional auto-calculation entry.
 * on_update_limites lays out thirteen columns from a base year and a cruise year, and the
 * constructor fills the rows once those columns exist. Each edit reruns autocalc, applies numerar
 * to column 12 (n_ordem) and repaints.
 */
package fme;

class CBTabela_Variacoes_1 extends CBTabela
{ public String getPagina () {return "Variacoes_1";}
	
  Frame_Variacoes_1 PAG=null;
    
  CBTabela_Variacoes_1 ()
  {
    tag="Proveitos";
    PAG=(Frame_Variacoes_1)fmeFrame.Paginas.getPage("Variacoes_1");
    if (PAG==null) return;
    started=true;
    
    PAG.getJTable_Variacoes_1().addKeyListener(new TableKeyListener(this));
    
    int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
    // The cruise year is nine years after the base, so the nine year columns fill columns 2 to 10
    // and Ano Cruzeiro takes column 11.
    int anoC=anoB+10-1;
    on_update_limites(anoB,anoC);
        
    init_dados(CTabelas.Variacoes_1.data_table.size());
    ((CHTabQuadro)handler).start_rows();
    keyCol=0;
    
    for (int i=0; i<dados.size(); i++)
    { String row[]=CTabelas.Variacoes_1.data_table.elementAt(i);
      String r[]=dados.elementAt(i);
      r[0]=row[0];
      r[1]=row[1];
      // Column 2 must be S for the row to stay editable, and any column 3 value other than * is
      // stored as the row's auto-calculation entry.
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
    }
    PAG.setComponentSize(df_nlines);
  }
  
  void on_update_limites (int anoB,int anoC)
  { if (!started) return;
    cols=new CHTabColModel[13]; 
    cols[0]=new CHTabColModel("rubrica",null,true,false,false,null);
    cols[1]=new CHTabColModel("rubrica_d","Rubricas",false,false,true,null);
    
    int c=2,ano,n=1;
    for (ano=anoB; ano<anoC; ano++)
    { cols[c++]=new CHTabColModel("ano_"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S); n++; }
    cols[c++]=new CHTabColModel("ano_c","Ano<br>Cruzeiro",true,true,true,CFLib.VLD_VALOR_S);
    // Pads with hidden year columns when anoC is earlier than anoB+9, so the count stays 13.
    // Example: anoC = anoB+6 gives 6 visible years, Ano Cruzeiro and 3 hidden columns.
    for (ano++; ano<anoB+10; ano++) {cols[c++]=new CHTabColModel("ano_"+n,null,false,false,false,null); n++;}
    
    cols[c++]=new CHTabColModel("n_ordem",null,true,false,false,null);
    
    init_handler(new CHTabQuadro(),PAG.getJTable_Variacoes_1());
    handler.width=PAG.getJScrollPane_Variacoes_1().getWidth();
    handler.set_col_text(1,0.395,null);

    c=2; for (ano=anoB; ano<=anoC; ano++) handler.set_col_text(c++,0.12,"R");
    cols[0].disable_row_calc=true;
    cols[1].disable_row_calc=true;
    c=12; cols[c++].disable_row_calc=true;

    // With df_nlines at 0 there are no rows to flag, so row setup is left to the constructor.
    if (df_nlines==0) return;
    ((CHTabQuadro)handler).start_rows();
    
    for (int i=0; i<dados.size(); i++)
    { String row[]=CTabelas.Variacoes_1.data_table.elementAt(i);
      if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
      if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
    }
  }
  
  void on_update (String colname,int nRow,String v)
  { autocalc();
    numerar(12);
    handler.j.repaint();
  }

  void on_update_rentab (String row,double val[])
  {
  }

  CHValid_Grp validar (CHValid_Grp err_list)
  { if (err_list==null) err_list=new CHValid_Grp(this,"Estrutura de Variacoes (Recursos Variacoes_1)");
   
    return(err_list);
  }
}
