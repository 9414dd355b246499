/*
 * Backs the list of operation locations on the Operacao page, where each row holds concelho,
 * freguesia and distrito as code/description pairs. Choosing a concelho derives the distrito from
 * the first two characters of its code. It also clears the freguesia when that freguesia belongs
 * to another concelho, and freguesia combos are filtered by the row's concelho. After each edit,
 * and whenever the superclass reports a change, the EstabInd list is reloaded so other tables see
 * the current locations. Validation requires concelho and freguesia codes on every row and reports
 * an empty list.
 */
package fme;

class CBTabela_LocalInd extends CBTabela
{
public String getPagina() {
  return "Projecto"; }

      Frame_Operacao PAG = null;

      CBTabela_LocalInd()      {
      tag = "Estabs";
     PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
     // Without the Operacao page, the constructor returns before setting started, defining columns
     // or binding a handler.
     if (PAG == null)
           {
           return;
           }
     started = true;
     // Six columns, each hidden code column followed by its description. distrito_d is shown as a
     // text column because it is derived rather than chosen.
     cols=new CHTabColModel[6];
     cols[ 0] = new CHTabColModel(  "concelho",null, true ,false,false,null);
     cols[ 1] = new CHTabColModel("concelho_d","Concelho"  ,true ,true,true ,null);
     cols[ 2] = new CHTabColModel(  "freguesia",null        ,true ,false,false,null);
     cols[ 3] = new CHTabColModel("freguesia_d","Freguesia"  ,false  ,true,true ,null);
     cols[ 4] = new CHTabColModel(  "distrito",null, true ,false,false,null);
     cols[ 5] = new CHTabColModel("distrito_d","Distrito"  ,true ,false,true ,null);
     init_dados(5);

     init_handler(PAG.getJTable_PromLocal());
     PAG.getJTable_PromLocal().setName("LocalInd");
     PAG.getJTable_PromLocal().addKeyListener(new TableKeyListener(this));
     handler.width=PAG.getJScrollPane_PromLocal().getWidth()-21;
     // The three visible columns split the usable width into roughly equal thirds.
     handler.set_col_comboS(1    , 0.334,"C",CTabelas.CConcelhos,1,150);
     handler.set_col_comboF(3    , 0.334,"C",CTabelas.Freguesias,1,150);
     handler.set_col_text (5, 0.335,"C");

 }
// ---------------------------------------------------------------------------
   void _filter_populate_freguesias(SteppedComboBox cboFiltered,int row) {
        // FreguesiasF1 is limited by column 2 to the row's concelho code, or cleared when there is
        // none, before the combo is filled.
        String freguesia = getColValue("freguesia", row);
        String concelho = getColValue("concelho", row);
        if (concelho.length() == 0)
            CTabelas.FreguesiasF1.clear_combo();
        else
            CTabelas.FreguesiasF1.set_filter(2, concelho);
        CTabelas.FreguesiasF1._populateComboBox(cboFiltered, freguesia);
    }
//----------------
   boolean on_del_row(){ // replace
      // Only delegates to the superclass; no renumbering or file deletion follows, unlike the
      // agricultural list.
      if (!super.on_del_row()) return false;
      return true;  }
   // linhas mudadas, limpas ou lidas: os locais numerados (EstabInd) seguem-nas
   void changed(){ super.changed(); CTabelas.EstabInd.refresh(); }

//----------------
   void numerar(int nCol){
      // Trata da numeração
      // Numera no manual de acordo com a ordem da table
      // Numera esta table, e actualiza as referencias na keys das tables derivadas
      String[]velho = new String[dados.size()];
      // Same scheme as the agricultural table: non-empty rows are numbered 1..n, empty rows are
      // left blank, and the old/new pairs go to QInv only.
      String[]novo = new String[dados.size()];
      int n=0;
      for (int i = 0; i < dados.size(); i++) {
         velho[i]=dados.elementAt(i)[nCol];
                                 dados.elementAt(i)[nCol]=novo[i] = isRowEmpty(i)?"":Integer.toString(++n);
      }
      // 2. actualizar keys
      CTabelas.EstabInd.refresh(); // carregar de raiz, p/ conduzir o update_key a refrescar estes campos
      update_key(CBData.QInv,CBData.QInv.cboEstabs,CTabelas.EstabInd,0,"n_estab",velho,novo);

      }
//----------------------
    void on_update(String colname,int nRow,String v) {

        // controlo da coerencia das freguesias
              if (colname.equals("freguesia_d")){
                  // A freguesia chosen from the filtered list stores its code, and a code set
                  // directly is mapped back to its description.
                  String freguesia=CTabelas.FreguesiasF1.lookup(1, v, 0);
                  setColValue("freguesia",nRow, freguesia);
              }
              if (colname.equals("freguesia")){
                  String freguesia = CTabelas.Freguesias.lookup(0, v, 1);
                   setColValue("freguesia_d",nRow, freguesia);
              }
              if (colname.equals("concelho_d")){
             String concelho="",concelho_old="";
             // concelho_old is taken from the first four characters of the freguesia code. The
             // freguesia is kept only when that prefix equals the new concelho code, e.g. a
             // freguesia code ABCDEF survives choosing concelho ABCD.
             if(getColValue("freguesia",nRow).length()>0)
               concelho_old=getColValue("freguesia",nRow).substring(0, 4);
              // Clearing the concelho clears the freguesia here and the distrito below, and leaves
              // the concelho code empty.
              if(v.length()==0){
                  setColValue("freguesia_d",nRow, "");
                  setColValue("freguesia",nRow, "");}
              else {
                concelho = CTabelas.Concelhos.lookup(1, v, 0);
                if (!concelho_old.equals(concelho)){
                  setColValue("freguesia_d", nRow, "");
                  setColValue("freguesia", nRow, "");
                }
              }
              if(v.length()>0){
                concelho = CTabelas.Concelhos.lookup(1, v, 0);
                // The distrito code is the first two characters of the concelho code, e.g.
                // concelho ABCD gives distrito AB. Its description comes from Distritos.getDesign.
                String distrito = concelho.substring(0, 2);
                if(distrito.length()>0){
                setColValue("distrito_d", nRow, CTabelas.Distritos.getDesign(distrito));
                setColValue("distrito", nRow, distrito);
                }
              }
              else{
                  setColValue("distrito_d", nRow, "");
                  setColValue("distrito", nRow, "");
              }
              setColValue("concelho", nRow, concelho);
              }


              // Codes set directly (concelho, distrito) fill in their descriptions, and a distrito
              // description resolves back to its code.
              if (colname.equals("concelho")){
                  String concelho_d=CTabelas.Concelhos.lookup(0, v, 1);
                  setColValue("concelho_d",nRow, concelho_d);
              }
              if (colname.equals("distrito")){
                    String distrito_d=CTabelas.Distritos.lookup(0, v, 1);
                    setColValue("distrito_d",nRow, distrito_d);
                }
              if (colname.equals("distrito_d")){
                    String distrito=CTabelas.Distritos.lookup(1, v, 0);
                    setColValue("distrito",nRow, distrito);
              }

              // Refreshed after every edit so combos that list these locations show the new
              // values.
              CTabelas.EstabInd.refresh();
    }
//------------------->>>   Files
//---------
    String on_xml(String colname,int row,String v) { //replace
                                  // tratar das referencias codificadas
        if (colname.equals("freguesia")) // aceder a tabela de codigos
            return on_xml_d(colname,CTabelas.Freguesias,v);
        return "";
    }
// -----------------------------------------
    CHValid_Grp validar( CHValid_Grp err_list ){
      // Each message carries the row and column of the gap. The row loop also runs after the
      // empty-list message and then simply does nothing.
      if (err_list==null)  err_list = new CHValid_Grp( this,"Localização das Operações");

      if (isEmpty()){
         err_list.add_msg(new CHValid_Msg("local","Lista vazia"));}

         for(int i=0;i<dados.size();i++){
             // R sits under the concelho and freguesia codes; distrito is derived and not checked.
             String mask="R-R---";
             TabError []e=isIncompletAll(i,mask);
             for (int ii=0;e!=null && ii<e.length;ii++)
                 err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
         }


      return err_list;
    }
  }
