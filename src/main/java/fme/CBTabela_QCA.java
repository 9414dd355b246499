/*
 * Lists other programmes and their project numbers on the Operacao page, with each programme
 * chosen from CTabelas.Programas. Every row change calls numerar(0) on column 0, n_local: edits,
 * deletes, moves up and copies alike. validar checks every row with the same fixed mask.
 */
package fme;

class CBTabela_QCA extends CBTabela
{
  public String getPagina(){return "Operacao";}

  Frame_Operacao PAG = null;

  CBTabela_QCA()
  {
    tag="QCA";
    PAG = (Frame_Operacao)fmeFrame.Paginas.getPage("Operacao");
    if(PAG==null) return;

    started  = true;
    cols = new CHTabColModel[4];

    //cria as colunas
    cols[0]  = new CHTabColModel("n_local",  "null",   true, false, false, null);
    cols[1]  = new CHTabColModel("programa", null,     true, true,  false,  null);
    cols[2]  = new CHTabColModel("programa_d","Programa",  true, true , true,  null);
    cols[3]  = new CHTabColModel("projecto", "n.ºProjecto", true, true,  true,  CFLib.VLD_NUM);
    
    //instala e inicializa dados
    init_dados(5);

    init_handler(PAG.getJTable_programas());
    PAG.getJTable_programas().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_programas().getWidth();

    handler.set_col_comboS(2, 0.50, null, CTabelas.Programas, 1, 50);
    handler.set_col_text(3,   0.445, "R");

  }

  boolean on_del_row()
  {
    if(!super.on_del_row()) return false;
    numerar(0); //numerar n_local
    return true;
  }

  boolean on_up_row()
  {
    if(!super.on_up_row()) return false;
    numerar(0);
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
    numerar(0);//numerar n_local
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    handler.__garbage_stop_editing();
    if(err_list==null)
      err_list = new CHValid_Grp(this, "Caracterização da Operação");

    //linhas
    for(int i=0;i<dados.size();i++)
    {
      // getMask returns "--RR" for every row, so programa_d and projecto are required and the
      // first two columns are not checked.
      String mask=getMask(i);

      //linhas incompletas
      TabError[] e = this.isIncompletAll(i,  mask);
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
    return "--RR";
  }


}
