/*
 * Keeps a five-row soil aptitude table for the Solos page: four aptitude classes, each with its
 * percentage of the total area to benefit, and a TOTAL row. on_update rewrites the TOTAL whenever
 * a percentage changes, and validar adds no checks.
 */
package fme;

class CBTabela_aptidao extends CBTabela
{
    @Override
    public String getPagina(){ return "Solos";}
    
    Frame_Solos PAG=null;
  CBTabela_aptidao()
  {
    tag="aptidao";
    PAG=(Frame_Solos)fmeFrame.Paginas.getPage("Solos");
    // Without the page the table is left unstarted and no columns are built.
    if(PAG==null)return;

    started=true; force_xml=true;
    cols=new CHTabColModel[2];
    cols[0]=new CHTabColModel("expl","Aptidão",true,false,true,null);
    cols[1]=new CHTabColModel("area","<html>% da área total a<br>beneficiar com a operação</html>",true,true,true,CFLib.VLD_PERC);
    init_dados(5);
    PAG.getJTable_programas().addKeyListener(new TableKeyListener(this));

    init_handler(new CHTabQuadro(),PAG.getJTable_programas());
    handler.width=PAG.getJScrollPane_emprego().getWidth();

    handler.set_col_text(0,0.50,"L");
    handler.set_col_text(1,0.495,"C");

    setColValue("expl",0,"Boa");
    setColValue("expl",1,"Moderada");
    setColValue("expl",2,"Deficiente");
    setColValue("expl",3,"Inaptos");
    setColValue("expl",4,"TOTAL");

    cols[0].disable_row_calc=true;
    cols[1].disable_row_calc=true;
    
    
    ((CHTabQuadro)handler).start_rows();
    ((CHTabQuadro)handler).row_editable[4]=false;
    keyCol=0;
  }
  
  void on_update(String colname,int nRow,String v)
  {
    // Empty cells count as zero. Example: 40, 30, empty and 10 give "80.0", since String.valueOf
    // prints the double with a decimal.
    if(colname.equals("area"))
    {
        // row 4 holds the total of the first four rows
        double total=0;
        for(int i=0;i< 4;i++)
            if(!getColValue(colname,i).equals(""))
                total=total+Double.parseDouble(getColValue(colname,i));
        setColValue(colname,4,String.valueOf(total));

    }
    handler.j.repaint();
  }

  /**
   * Adds no messages and returns the given list, so this table never fails validation.
   */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    return err_list;
  }
  
  
    
}
