/*
 * Holds a one-column list of other partners on the IdPromotor page; the constructor builds the
 * column, data and handler only when that page exists. Edits trigger nothing. validar calls
 * isIncomplet with the single-character mask "-", which returns at most one TabError, so at most
 * one incomplete-row message is added.
 */
package fme;

class CBTabela_Parceiros extends CBTabela
{
  public String getPagina(){return "IdPromotor";};
  Frame_IdPromotor PAG = null;


  CBTabela_Parceiros()
  {
    tag="parceiros";
    PAG = (Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
    if(PAG==null) return;

    started  = true;

    //create model
    cols = new CHTabColModel[1];
    cols[0]  = new CHTabColModel("parcei",    "Outros parceiros", true, true, true, null);

    //instala e inicializa dados
    init_dados(2);

    //create handler
    init_handler(PAG.getJTable_parceiros());
    PAG.getJTable_parceiros().addKeyListener(new TableKeyListener(this));

    handler.width = PAG.getJScrollPane_parceiros().getWidth() -2;

    handler.set_col_text(0,     0.967, "L");
  }

  void on_update(String tag, int row,String v){}

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    //parceiros
    if(err_list==null)
      err_list = new CHValid_Grp(this, "Parceria EDIA/Outros");

    //linhas incompletas
    TabError e = this.isIncomplet("-");
    if(e!=null) err_list.add_msg(
      new CHValid_Msg("incomplet",
        e.msg("Linha %L incompleta: %T - %o", ""),
        e.row, e.col));

    return err_list;
  }

}
