/*
 * Edits the list of economic activity codes (CAE) on the Operacao2 page, each with its percentage
 * share. Picking a CAE in the combo fills its designation via CTabelas.Cae. validar applies four
 * checks in order: no repeated CAE, no incomplete row, shares summing to 100 after rounding, and
 * shares in non-increasing order.
 */
package fme;

class CBTabela_ProjCae extends CBTabela
{
  public String getPagina(){return "Operacao2";}

  Frame_Operacao2 PAG = null;

  CBTabela_ProjCae()
  {
    tag="CAEs";

    PAG = (Frame_Operacao2)fmeFrame.Paginas.getPage("Operacao2");
    if(PAG==null) return;

    started  = true;
    cols = new CHTabColModel[4];
    cols[0]  = new CHTabColModel("n_ordem", "Nr",   true, false,  false, null);
    cols[1]  = new CHTabColModel("cae",     "CAE",  true, true,   true,  null);
    cols[2]  = new CHTabColModel("cae_d",   "Designação", true, false ,true,  null);
    cols[3]  = new CHTabColModel("perc",    "%",    true, true,  true,  CFLib.VLD_PERC);

    //instala e inicializa dados
    init_dados(4);

    init_handler(PAG.getJTable_CAE());
    PAG.getJTable_CAE().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_CAE().getWidth()-2;

    handler.set_col_comboD(1, 0.20, null, CTabelas.Cae, 0, 450);
    handler.set_col(2,        0.67, null);
    handler.set_col_text( 3,  0.10, "R");
  }

  void on_update(String tag, int row,String v)
  {
    if(tag.equals("cae"))
    {
      String design = CTabelas.Cae.lookup(0, v, 1);
      this.setColValue("cae_d", row, design);
    }
    numerar(0);
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if(err_list==null)
      err_list = new CHValid_Grp(this, "Actividades Económicas da Operação");

    //CAEs repetidas
    if(!isUnique("cae"))
    {
      err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
    }

    //linhas incompletas
    TabError e = this.isIncomplet("-R-R");
    if(e!=null) err_list.add_msg(
      new CHValid_Msg("incomplet",
        e.msg("Linha %L incompleta: %T - %o", ""),
        e.row, e.col));


    //100% da actividade
    if (_lib.round(getSum("perc"))!=100)
      err_list.add_msg(new CHValid_Msg("100%", "Deve indicar as CAE's correspondentes a 100% da actividade"));


    // Rows with an empty perc are skipped. For 60, 30, 40 the third row fails because 40 > 30,
    // which adds one "ordem" message and returns at once, so later order problems are not
    // reported.
    double v = 0.0;
    double v_anterior = 0.0;
    int nRows = dados.size();
    for (int i=0; i<nRows ; i++)
    {
      String s = dados.elementAt(i)[getColIndex("perc")];
      if (s.length()>0)
      {
        v = Double.parseDouble(s);
        if (i == 0)
          v_anterior = v;
        else
        {
          // Comparing rounded values lets equal shares such as 25 and 25 pass.
          if (_lib.round(v) > _lib.round(v_anterior))
          {
            err_list.add_msg(
                new CHValid_Msg("ordem", "Deve indicar as CAE's por ordem decrescente de % ("+_lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
            // indica apenas o primeiro erro de ordem
            return err_list;
          }
          v_anterior = v;
        }
      }
    }
    return err_list;
  }


}
