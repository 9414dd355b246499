/*
 * Backs the other-eligible-costs grid on the Intervencoes page. The constructor finds that page
 * and returns early if it is absent, leaving started false so updateUI does nothing; otherwise it
 * builds the columns and editors and attaches a key listener. updateUI rebuilds the ten-column
 * model from the page's current showIVA flag and ends by recomputing totals, so it can be run
 * again when that flag changes. Cell edits reach on_update, which recomputes the VAT-inclusive
 * total and fills derived columns. validar checks each row against a mask that follows the same
 * IVA visibility.
 */
package fme;

class CBTabela_OCE extends CBTabela
{
  public String getPagina(){return "Intervencoes";}
  Frame_Intervencoes PAG = null;
  boolean showIVA;

  CBTabela_OCE()
  {
    tag="OCE";

    PAG = (Frame_Intervencoes)fmeFrame.Paginas.getPage("Intervencoes");
    if(PAG==null) return;
    PAG.getJTable_OCE().setName("OCE");
    // showIVA is copied here and again in updateUI, so calcTotal uses the value seen at the last
    // rebuild.
    this.showIVA = PAG.showIVA;

    started  = true;

    updateUI();

    PAG.getJTable_OCE().addKeyListener(new TableKeyListener(this));

    init_dados(11);
  }

  public void updateUI()
  {
    if(!started) return;
    this.showIVA = PAG.showIVA;
    cols = new CHTabColModel[10];
    cols[0]  = new CHTabColModel("dossier",  "Nº Dossier",       true, false, true,  null);
    cols[1]  = new CHTabColModel("n_local",  "Local",            true, true,  true,  null);
    cols[2]  = new CHTabColModel("despesas",  "Despesas_d",      true, false, false, null);
    cols[3]  = new CHTabColModel("despesas_d",  "Despesas",      true, true,  true,  null);
    cols[4]  = new CHTabColModel("descricao", "Descrição",       true, true,  true,  null);
    cols[5]  = new CHTabColModel("total_siva",  "Total S/IVA",   true, true,  true,  CFLib.VLD_VALOR);
    // taxa_iva and total_civa take showIVA as their fifth argument, and getMask reads their
    // visible flag, so whether they are checked follows the IVA setting.
    cols[6]  = new CHTabColModel("taxa_iva",  "Taxa IVA",        true, true,  showIVA,  CFLib.VLD_PERC);
    cols[7]  = new CHTabColModel("total_civa",  "Total C/IVA",   true, false, showIVA,  CFLib.VLD_VALOR);
    cols[8]  = new CHTabColModel("geo",     "GEO",               true,false, true, null); cols[8].is_check = true;
    cols[9]  = new CHTabColModel("geo_dir", "Cartografia [GEO]", true,true,  false, null);

    //create handler
    init_handler(PAG.getJTable_OCE());
    handler.width = PAG.getJScrollPane_OCE().getWidth();

    handler.set_col_text(0,     0.10, "C");
    handler.set_col_text(1,     0.10, "C");
    handler.set_col_comboS(3,   0.14, null, CTabelas.Despesas, 1, 150);
    handler.set_col_text(4,     0.10, "C");
    handler.set_col_text(5,     0.24, "C");
    // Editors for the two IVA columns are installed only when IVA is shown.
    if(showIVA)
    {
      handler.set_col_text(6,     0.10, "C");
      handler.set_col_text(7,     0.24, "C");
    }
    handler.set_col_check(8,    0.07);

    calcTotal();
  }

  void on_set_geo()
  {
    CBData.on_set_geo(this);
    PAG.enable_PromLocal2();
  }

  public void calcTotal()
  {
    if(this.isEmpty()) return;
    for(int i=0;i<dados.size();i++)
    {
      if(this.isRowEmpty(i))continue;
      String val = getColValue("total_siva", i);
      // With no net value, or with IVA hidden, the gross total is a plain copy of total_siva,
      // which may be empty.
      if(val.equals("")){ this.setColValue("total_civa", i ,val);continue;}
      if(!this.showIVA){ this.setColValue("total_civa", i ,val);continue;}

      double perc,rata = 0.0;
      if(getColValue("taxa_iva", i).equals("")) perc = 0.0;
      else	perc = Double.parseDouble(getColValue("taxa_iva", i))/100.0;

      //pro-rata dedutivel
      if(CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
        rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100.0;

      // Worked case: total_siva 100 and taxa_iva 23 give 100*(1+0.23), about 123. Under regime_iva
      // "2" with pro_rata 40, rata is 0.4 and the result is 100*(1+0.23*0.6), about 113.8.
      // Non-empty values must parse as numbers or parseDouble throws.
      perc = Double.parseDouble(val)*(1.0+perc*(1.0-rata));

      this.setColValue("total_civa", i , String.valueOf(perc));

    }
  }

  boolean on_del_row()
  {
    if(!super.on_del_row()) return false;
    return true;
  }

  boolean on_up_row()
  {
    if(!super.on_up_row()) return false;
    return true;
  }

  boolean on_copy_row()
  {
    if(!super.on_copy_row()) return false;
    numerar(0);
    return true;
  }

  void on_update(String colname, int nRow,String v)
  {
    if(colname.equals("total_siva") || colname.equals("taxa_iva"))
      calcTotal();

    if(colname.equals("total_civa"))
    {
      //inibe mudancas no total_civa
      if(getColValue("total_siva", nRow).length() == 0)
        setColValue("total_civa", nRow ,"");
    }

    // The chosen description is looked up in CTabelas.Despesas, and the result is written to the
    // despesas column of the same row.
    if(colname.equals("despesas_d"))
    {
      String despesas = CTabelas.Despesas.lookup(1, v, 0);
      setColValue("despesas", nRow ,despesas);
    }

    if(colname.equals("geo_dir"))
    {
      // geo becomes "1" while geo_dir has text and is emptied when geo_dir is cleared.
      setColValue("geo", nRow ,(v.length()==0?"":"1"));
    }

    numerar(0);
    handler.j.repaint();//force repaint
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    handler.__garbage_stop_editing();

    if(err_list==null)
      err_list = new CHValid_Grp(this,"Caracterização das Intervenções - Outros Custos elegíveis");

    //dados vazios
    if(isEmpty())
    {
      err_list.add_msg(
        new CHValid_Msg("Outros Custos Elegíveis", "Lista vazia"));
    }
    //linhas
    for(int i=0;i<dados.size();i++)
    {
      // The mask ignores nRow and depends only on whether the IVA columns are visible.
      String mask=getMask(i);
      //linhas incompletas
      TabError[] e = this.isIncompletAll(i, mask);
      for(int ii=0;e!=null && ii<e.length;ii++)
        err_list.add_msg(
          new CHValid_Msg("incomplet",
            e[ii].msg("Linha %L incompleta: %T - %o"),
            e[ii].row, e[ii].col));
    }
    return err_list;
  }

  private String getMask(int nRow)
  {
    StringBuffer mask = new StringBuffer("RR-RRR");

    // The mask has one character per column, ten in all: "RR-RRRRRR-" with IVA shown and
    // "RR-RRR--R-" with it hidden.
    if(cols[6].visible) mask.append("R"); else mask.append("-");

    if(cols[7].visible) mask.append("R"); else mask.append("-");

    mask.append("R-");

    return mask.toString();
  }


}
