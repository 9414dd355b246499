/*
 * Backs the agricultural investment-locations table on the ProjAgr page. Each row pairs hidden
 * code columns (concelho, freguesia, sector, activ, tipo) with description columns picked from
 * combo boxes, plus a GEO flag, its cartography folder, an area and a quality certification.
 * Editing a description runs on_update, which writes the matching code, clears dependent fields
 * when the parent code changes, and then renumbers the rows. Renumbering rewrites n_estab and
 * passes old/new number pairs to the Parcelas, Animais, QInvAgr and ProdAgr tables, which refer to
 * locations by that number. validar cross-checks each location's area against the areas of its
 * Parcelas rows.
 */
package fme;

import java.io.File;

class CBTabela_LocalAgr extends CBTabela
{
public String getPagina() {
  return "ProjAgr"; }

      /**
       * Page that owns the JTable and scroll pane. It stays null when the page is not registered,
       * and enable_PromLocal is called on it after row insertion, deletion, clearing and GEO
       * changes.
       */
      Frame_ProjAgr PAG = null;

      CBTabela_LocalAgr()      {
      tag = "Estabs";
     PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage("ProjAgr");
     // Without the page, the constructor stops before setting started, defining columns or binding
     // a handler, so the table is left unconfigured.
     if (PAG == null)
           {
           return;
           }
     started = true;
     // Sixteen columns. Each code column has a null title and is paired with the _d description
     // column that follows it.
     cols=new CHTabColModel[16];
     cols[ 0] = new CHTabColModel(  "n_estab","Nº do<br>Local" ,true ,false,true ,null);
     cols[ 1] = new CHTabColModel("localidade","Designação" ,true ,true,true ,null);
     cols[ 2] = new CHTabColModel(  "concelho",null, true ,false,false,null);
     cols[ 3] = new CHTabColModel("concelho_d","Concelho"  ,true ,true,true ,null);
     cols[ 4] = new CHTabColModel(  "freguesia",null        ,true ,false,false,null);
     cols[ 5] = new CHTabColModel("freguesia_d","Freguesia"  ,false  ,true,true ,null);
     cols[ 6] = new CHTabColModel(  "sector",null  ,true  ,false,false ,null);
     cols[ 7] = new CHTabColModel("sector_d","Sector de<br>Actividade"  ,true  ,true,true ,null);
     cols[ 8] = new CHTabColModel(  "activ",null,true ,false,false,null);
     cols[ 9] = new CHTabColModel("activ_d","Actividade<br>Agrícola" ,true  ,true,true ,null);
     cols[10] = new CHTabColModel(  "tipo",null, true ,false,false,null);
     cols[11] = new CHTabColModel("tipo_d","Tipologia"                ,true  ,true,true ,null);
     // GEO is rendered as a checkbox. The geo_dir column next to it holds the folder name that
     // on_del_row removes from disk.
     cols[12] = new CHTabColModel("geo","GEO" ,true  ,false,true ,null); cols[12].is_check=true;
     cols[13] = new CHTabColModel("geo_dir"   ,"Cartografia [GEO]"  ,true  ,true,false,null);
     cols[14] = new CHTabColModel("area"   ,"Área<br>(ha)"   ,true  ,true,true,CFLib.VLD_VALOR);
     cols[15] = new CHTabColModel("qual"   ,"Certificação<br>de Qualidade"   ,true  ,true,true     ,null);
     init_dados(12);

     init_handler(PAG.getJTable_PromLocal());
     PAG.getJTable_PromLocal().setName("LocalAgr");
     PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
     // Column widths below are fractions of this usable width, and each description column is
     // bound to a CTabelas list that fills its combo.
     handler.width=PAG.getJScrollPane_PromLocal().getWidth()-21;
     handler.set_col_text (0, 0.070,"C");
     handler.set_col_text (1, 0.260,null);
     handler.set_col_comboS(3    , 0.205,null,CTabelas.CConcelhos,1,150);
     handler.set_col_comboF(5    , 0.205,null,CTabelas.Freguesias,1,150);
     handler.set_col_comboS(7    , 0.260,null,CTabelas.SectLocal,1,0);
     handler.set_col_comboF(9    , 0.360,null,CTabelas.ActivAgro,1,270);
     handler.set_col_comboS(11   , 0.110,null,CTabelas.TipoExp,1,200);
     handler.set_col_check (12   , 0.070);
     handler.set_col_text (14, 0.125,"R");
     handler.set_col_comboD(15, 0.130,null,CTabelas.CertQual,0,220);

 }
// ---------------------------------------------------------------------------
   void _filter_populate_freguesias(SteppedComboBox cboFiltered,int row) {
        // Restricts FreguesiasF1 to entries whose column 2 equals this row's concelho code, so the
        // combo offers only freguesias of the chosen concelho. With no concelho the list is
        // cleared. The current freguesia is passed so the combo can show it.
        String freguesia = getColValue("freguesia", row);
        String concelho = getColValue("concelho", row);
        if (concelho.length() == 0)
            CTabelas.FreguesiasF1.clear_combo();
        else
            CTabelas.FreguesiasF1.set_filter(2, concelho);
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
    }
// ---------------------------------------------------------------------------
   void _filter_populate_actividades(SteppedComboBox cboFiltered,int row) {
        // Same filtering for activities: ActivAgroF1 is restricted by column 2 to the row's sector
        // code before the combo is filled.
        String sector = getColValue("sector", row);
        String activ = getColValue("activ", row);
        if (sector.length() == 0)
            CTabelas.ActivAgroF1.clear_combo();
        else
            CTabelas.ActivAgroF1.set_filter(2, sector);
        CTabelas.ActivAgroF1._populateComboBox(cboFiltered, activ);
    }
// ----------------------------------------------------------------------------
    void on_set_geo(){
      // GEO handling is delegated to CBData, then the page's PromLocal controls are updated to the
      // new state.
      CBData.on_set_geo(this);
      PAG.enable_PromLocal();        }

//----------------
    public void clear ()
    {   PAG.enable_PromLocal();
       super.clear();
    }
//----------------
    void after_open(){ // os locais lidos do ficheiro
      // Reloads the EstabAgr list after a file is read, so other tables' location combos match the
      // rows just loaded.
      CTabelas.EstabAgr.refresh();  }
//----------------
   boolean on_del_row(){ // replace
      int n=handler.j.getSelectedRow();
      int m=handler.j.getRowCount();
      // The folder name is read before the superclass removes the row, because afterwards the
      // index points at another row or past the end. With no selection (-1) or an out-of-range
      // index, no folder is deleted.
      String               geo_dir=(n<m && n!=-1)?getColValue("geo_dir",n):"";

      if (!super.on_del_row()) return false;

      // Only a non-empty geo_dir leads to a delete, so the path never reduces to the entrada
      // directory alone.
      if (geo_dir.length()>0) fmeMain.delete(fmeMain.entrada+File.separator+geo_dir);
      PAG.enable_PromLocal();
      // Renumbering closes the gap. For example, rows numbered 1, 2, 3 become 1, 2 after deleting
      // the second, and the old 3 is passed to the dependent tables as the new 2.
      numerar(0); analisar();
      return true;  }

//----------------
   boolean on_copy_row(){
      if (!super.on_copy_row()) return false;
      // Renumbered so the copied row receives its own n_estab and the dependent tables follow any
      // shifted numbers.
      numerar(0);
      return true;  }
//----------------
   boolean on_ins_row(){ // replace
      if (!super.on_ins_row()) return false;
      PAG.enable_PromLocal();
      return true;  }
//----------------
   void numerar(int nCol){
      // Trata da numeração
      // Numera no manual de acordo com a ordem da table
      // Numera esta table, e actualiza as referencias na keys das tables derivadas
      String[]velho = new String[dados.size()];
      // Old and new numbers are kept by row index so update_key can translate each reference from
      // one to the other.
      String[]novo = new String[dados.size()];
      int n=0;
      for (int i = 0; i < dados.size(); i++) {
         velho[i]=dados.elementAt(i)[nCol];
                                 // Empty rows get a blank number and do not consume one: for rows
                                 // filled, empty, filled the column becomes 1, blank, 2.
                                 dados.elementAt(i)[nCol]=novo[i] = isRowEmpty(i)?"":Integer.toString(++n);
      }
      // 2. actualizar keys
      CTabelas.EstabAgr.refresh(); // carregar de raiz, p/ conduzir o update_key a refrescar estes campos
      // Each dependent table receives the same old/new arrays, its cboEstabs combo and its n_estab
      // column name.
      update_key(CBData.Parcelas,CBData.Parcelas.cboEstabs,CTabelas.EstabAgr,0,"n_estab",velho,novo);
      update_key(CBData.Animais,CBData.Animais.cboEstabs,CTabelas.EstabAgr,0,"n_estab",velho,novo);
      update_key(CBData.QInvAgr,CBData.QInvAgr.cboEstabs,CTabelas.EstabAgr,0,"n_estab",velho,novo);
      update_key(CBData.ProdAgr,CBData.ProdAgr.cboEstabs,CTabelas.EstabAgr,0,"n_estab",velho,novo);

      }
// ----------------
  void analisar(){
      int s=getColIndex("sector");
      int a=getColIndex("activ");

      String viveirista="0";

      for(int i=0;i<dados.size();i++){
          String[]row=dados.elementAt(i);
          if(row[s].equals("12")) {
              if (                      // apenas viveiristicas
              row[a].equals("163")||
              row[a].equals("164")
              )
                viveirista="1";
          }
      }
  }

//----------------------
    void on_update(String colname,int nRow,String v) {
              // Picking a concelho description stores its code. The freguesia is cleared only when
              // that code actually changes, so re-selecting the same concelho keeps the chosen
              // freguesia.
              if (colname.equals("concelho_d")){
                  String concelho=CTabelas.Concelhos.lookup(1, v, 0);
                  if(!concelho.equals(getColValue("concelho",nRow))){
                  setColValue("concelho",nRow, concelho);
                  setColValue("freguesia_d",nRow, "");
                  setColValue("freguesia",nRow, "");}
              }
              // A description chosen from the filtered FreguesiasF1 list stores its code. A code
              // written directly to freguesia is mapped back to its description through the full
              // Freguesias table.
              if (colname.equals("freguesia_d")){
                  String freguesia=CTabelas.FreguesiasF1.lookup(1, v, 0);
                  setColValue("freguesia",nRow, freguesia);
              }
              if (colname.equals("freguesia")){
                  String freguesia = CTabelas.Freguesias.lookup(0, v, 1);
                  setColValue("freguesia_d",nRow, freguesia);
              }
              // A changed sector resets the activity: activ_d is blanked and on_update is
              // re-entered for activ_d, so the activ code is recomputed from an empty description.
              if (colname.equals("sector_d")){
                  String sector=CTabelas.SectAgro.lookup(1, v, 0);
                  if(!sector.equals(getColValue("sector",nRow))){
                  setColValue("sector",nRow, sector);
                  setColValue("activ_d",nRow, "");
                         on_update("activ_d",nRow, "");}
              }
              if (colname.equals("activ_d")){
                  String activ = CTabelas.ActivAgro.lookup(1, v, 0);
                  setColValue("activ",nRow, activ);
              }
              if (colname.equals("tipo_d")){
                  String tipo = CTabelas.TipoExp.lookup(1, v, 0);
                  setColValue("tipo",nRow, tipo);
              }

    // Every edit, whatever the column, renumbers the table and updates references in the four
    // dependent tables. The nested activ_d call above does this a second time.
    numerar(0); analisar();}
//------------------->>>   Files
//---------
    String on_xml(String colname,int row,String v) { //replace
                                  // tratar das referencias codificadas
        if (colname.equals("freguesia")) // aceder a tabela de codigos
            return on_xml_d(colname,CTabelas.Freguesias,v);
        // Only freguesia is exported through the code table; every other column contributes an
        // empty string here.
        return "";
    }
// -----------------------------------------
    CHValid_Grp validar( CHValid_Grp err_list ){
      // A caller may pass an existing group to collect messages across tables; otherwise a new
      // group titled for this table is created.
      if (err_list==null)  err_list = new CHValid_Grp( this,"Localização dos Investimentos");

      if (!isEmpty()){

          // calcular área cijo para validar a sua área com a área dos prédios rústicos do estabelecimento
            CBTabela par = CBData.Parcelas;
            // Sums Parcelas areas per location. n_estab is 1-based, so number k adds into
            // area[k-1]. Rows missing a parcel number, location or area, or with a number outside
            // 1..size, are skipped. For example, two parcels of location 2 with areas 4 and 3 give
            // area[1] = 7.
            int p = par.getColIndex("n_parcela");
            int n = par.getColIndex("n_estab");
            int a = par.getColIndex("area");
            double[] area = new double[dados.size()];
            for(int i=0;i<par.dados.size();i++) {
                String[]row=par.dados.elementAt(i);
                if (row[p].length() > 0 && row[n].length() > 0 && row[a].length() > 0) {
                    int j = Integer.parseInt(row[n])-1;
                    if (j>=0 && j<dados.size())
                        area[j]+=Double.parseDouble(row[a]);
                }
            }

          p = getColIndex("geo_dir");
          n = getColIndex("n_estab");
          a = getColIndex("area");

         for(int i=0;i<dados.size();i++){
             // One character per column, with R under localidade, concelho_d, freguesia_d,
             // sector_d, tipo_d and area, the columns passed as required to isIncompletAll.
             String mask="-R-R-R-R---R--R-";
             TabError []e=isIncompletAll(i,mask);
             for (int ii=0;e!=null && ii<e.length;ii++)
                 err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));

            String[]row=dados.elementAt(i);

            // Without a cartography folder, a location whose declared area exceeds its parcels'
            // total is flagged. With area 10 and area[1] = 7 from the example above, location 2
            // needs a geo_dir; equal areas pass.
            if (row[p].length()==0 && row[n].length()>0 && row[a].length()>0) {
                int j = Integer.parseInt(row[n])-1;
                if (j >= 0 && j<dados.size() && Double.parseDouble(row[a]) > area[j])
                    err_list.add_msg(new CHValid_Msg("geo_dir","Linha "+(i+1)+" incompleta: "+"Cartografia [GEO]"+" - Preenchimento obrigatório se os parcelários no quadro Prédios Rústicos não incluem toda a área"));
            }
         }

      } else {
         // An empty table yields only this message and skips all row checks.
         err_list.add_msg(new CHValid_Msg("local","Lista vazia"));
      }
      return err_list;
    }
}
