/*
 * Keeps up to fourteen rows of specific tree-care expenses for the Desp_Esp page. Each row holds a
 * numbered location, a branch-removal block (species, trees per ha, height) and a
 * formation/fruiting pruning block (species, trees per ha, CAP). on_update checks the location
 * against CBData.LocalInv, clears a block's fields when its species is emptied, fills the code
 * columns from the CTabelas tables and renumbers column 0. validar uses a per-row mask, so only
 * filled blocks are required.
 */
package fme;

class CBTabela_beneficiacao extends CBTabela
{
  public String getPagina(){ return "Desp_Esp";}
  Frame_Desp_Esp PAG=null;
  CBTabela_beneficiacao()
  {
    tag="beneficiacao";
    PAG=(Frame_Desp_Esp)fmeFrame.Paginas.getPage("Desp_Esp");
    // Without the page nothing is set up and started stays unset.
    if(PAG==null)return;

    PAG.getJTable_ben().setName("beneficiacao");
    started=true;
    cols=new CHTabColModel[10];


    cols[0]=new CHTabColModel("idx","idx",true,false,false,null);
cols[1]=new CHTabColModel("n_local","Local",true,true,true,CFLib.VLD_INT);
    cols[2]=new CHTabColModel("desramacoes_especie","<html>Desramações (espécie)</html>",true,true,true,null);
    cols[3]=new CHTabColModel("n_arvores_desramar","<html>Nº. árvores/ha<br>a desramar</html>",true,true,true,CFLib.VLD_INT);
// Columns 4 and 8 have no title; on_update fills them with the codes looked up for the displayed
// values in columns 5 and 9.
cols[4]=new CHTabColModel("altura_desramacao",null,true,true,false,null);
    cols[5]=new CHTabColModel("altura_desramacao_d","<html>Altura de desramação<br>(m)/<br>diâmetro ramos (cm)</html>",true,true,true,null);
    cols[6]=new CHTabColModel("podas_formacao","<html>Podas de formação<br>/<br>frutificação (espécie)</html>",true,true,true,null);
    cols[7]=new CHTabColModel("n_arvores_podar","<html>Nº. árvores/ha<br>a podar</html>",true,true,true,CFLib.VLD_INT);
    cols[8]=new CHTabColModel("cap",null,true,true,false,null);
    cols[9]=new CHTabColModel("cap_d","<html>CAP (cm)</html>",true,true,true,null);
        
    
    init_dados(14);
    init_handler(PAG.getJTable_ben());
    PAG.getJTable_ben().addKeyListener(new TableKeyListener(this));

    handler.width=PAG.getJScrollPane_ben().getWidth();

    handler.set_col_text(1,0.065,"C");
    handler.set_col_text(2,0.2,"C");
    handler.set_col_text(3,0.13,"C");

    // Column 5 is a combo drawn from CTabelas.alt_desramacao, and column 9 a combo from
    // CTabelas.cap; columns 0, 4 and 8 get no width here.
    handler.set_col_comboS(5,0.2,null,CTabelas.alt_desramacao,1,100);
    
    handler.set_col_text(6,0.2,"C");
    handler.set_col_text(7,0.13,"C");
    
    
    handler.set_col_comboS(9,0.1,null,CTabelas.cap,1,60);
     
  }
    /**
     * Deleting, moving up and copying renumber column 0 only when the base operation succeeds; a
     * false result is passed on without renumbering.
     */
    boolean on_del_row()
  {
    if(!super.on_del_row())return false;
    numerar(0);
    return true;
  }
  boolean on_up_row()
  {
    if(!super.on_up_row())return false;
    numerar(0);
    return true;
  }
  boolean on_copy_row()
  {
    if(!super.on_copy_row())return false;
    numerar(0);
    return true;
  }
  void on_update(String colname,int nRow,String v)
  {
    if (colname.equals("n_local"))
        {
            // only locations of typology "03" are accepted
            boolean found = false;
            String local = getColValue("n_local", nRow);

            // An empty location is left as it is.
            if (!local.equalsIgnoreCase(""))
            {
                // The scan does not stop at a typology-03 match, so any later row with the same
                // number and another typology still clears the cell. No match at all also clears
                // it.
                for (int i = 0; i < CBData.LocalInv.dados.size(); i++)
                {
                    if (CBData.LocalInv.getColValue("n_local", i).equalsIgnoreCase(local))
                    {
                        String tipologia = CBData.LocalInv.getColValue("tipologia", i);

                        if (!tipologia.equalsIgnoreCase("03"))
                        {
                            setColValue("n_local", nRow, "");
                            break;
                        }
                        found = true;
                    }
                }
                if (!found)
                    setColValue("n_local", nRow, "");
            }
        }
      // Emptying the branch-removal species clears its tree count and displayed height. It also
      // resets the code column to what lookup returns for an empty value.
      if(colname.equals("desramacoes_especie"))    
      if(v.equalsIgnoreCase(""))   
      {
         setColValue("n_arvores_desramar",nRow,""); 
         
         String s=CTabelas.alt_desramacao.lookup(1,"",0);
        
         setColValue("altura_desramacao",nRow,s); 
         setColValue("altura_desramacao_d",nRow,""); 
      }
      // A tree count typed without a species is discarded at once.
      if(colname.equals("n_arvores_desramar"))  
      if(getColValue("desramacoes_especie",nRow).equalsIgnoreCase(""))   
      setColValue("n_arvores_desramar",nRow,"");
      
      // The same reset applies to the formation-pruning block: its count, displayed CAP and CAP
      // code.
      if (colname.equals("podas_formacao") && v.equalsIgnoreCase(""))
      {
         setColValue("n_arvores_podar",nRow,""); 
         String s=CTabelas.cap.lookup(1,"",0);  
         setColValue("cap",nRow,s); 
         setColValue("cap_d",nRow,""); 
      }
      if(colname.equals("n_arvores_podar"))
        if(getColValue("podas_formacao",nRow).equalsIgnoreCase(""))
           setColValue("n_arvores_podar",nRow,"");
     
      
     // A CAP choice sets the code column from CTabelas.cap. With no formation species the choice
     // is wiped, and the code is looked up for an empty value.
     if(colname.equals("cap_d"))
    {

        String cap = null;

        if(getColValue("podas_formacao",nRow).equalsIgnoreCase(""))
        {
          setColValue("cap_d",nRow,"");
          cap=CTabelas.cap.lookup(1, "", 0);
    
        }else
        cap=CTabelas.cap.lookup(1, v, 0);
        setColValue("cap", nRow, cap);
     }
      
     // The same rule applies to the height: it is kept only when a branch-removal species is
     // present.
     if(colname.equals("altura_desramacao_d"))
    {       

        String altura_desramacao = null;

        if(getColValue("desramacoes_especie",nRow).equalsIgnoreCase(""))
        {
          setColValue("altura_desramacao_d",nRow,"");
          altura_desramacao=CTabelas.alt_desramacao.lookup(1, "", 0);
                    
        }else
            altura_desramacao=CTabelas.alt_desramacao.lookup(1, v, 0);
        setColValue("altura_desramacao",nRow,altura_desramacao);
    }
    
    // Column 0 is renumbered after every edit, whichever column changed.
    numerar(0);
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    // Editing is stopped before any row is read.
    handler.__garbage_stop_editing();
    if(err_list==null) err_list=new CHValid_Grp(this,"Despesas Especificas de Tipologias - Beneficiação material base");
    // Every row in dados is checked against its own mask, and each incomplete cell becomes one
    // message carrying its row and column.
    for(int i=0;i<dados.size();i++)
    {
        String mask=getMask(i);
        TabError[] e=isIncompletAll(i,mask);
        for(int ii=0;e!=null&&ii<e.length;ii++)
        {
          err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
        
        }
        
    }//for
    return err_list;
  }
  // required columns depend on which operations are filled in the row
  private String getMask(int nRow)
  {
    // One character per column: the first two cover idx and n_local, then four cover columns 2 to
    // 5 and four cover columns 6 to 9, with R marking a required cell. Example: a species in the
    // first block only gives "-RRR-R----", so the code column 4 is never required.
    StringBuffer mask=new StringBuffer("-R");
    if(getColValue("desramacoes_especie",nRow).equalsIgnoreCase(""))    
        mask.append("----");
    else
        mask.append("RR-R");

    if(getColValue("podas_formacao",nRow).equalsIgnoreCase(""))
        mask.append("----");
    else
        mask.append("RR-R");    
    return mask.toString();
  }
}
