/*
 * Builds the document checklist page: one confirmation box field and a DocList drawn from
 * CTabelas.Doc1 into the page's documents panel. The constructor then lays the page out through
 * refresh. validar reports a missing confirmation, and on_update sets one box in the list when the
 * iva tag arrives.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_Doc1 extends CBRegisto
{
	public String getPagina ()
	{
		return "Doc1";
	}
	private boolean reduced=true;
	DocList mostra=null;
	Frame_Doc1 PAG=null;
	CBRegisto_Doc1 ()
	{
        tag="Doc1";
        PAG=(Frame_Doc1) fmeFrame.Paginas.getPage (getPagina ());
        if (PAG==null) return;
        started=true;
        String []chk= {"1"/*clicado*/};
        CHCampo_Opt visto=new CHCampo_Opt ("visto",chk,this);
        visto.addComponent (PAG.getJCheckBox_Visto());
        visto.dummy=PAG.jCheckBox_VistoClear;
        Campos.add (visto);
        mostra=new DocList (this,CTabelas.Doc1,
                PAG.getjPanel_Docs (),PAG.jLabel_ColunaFrame.getY(),12,616,49);
        refresh ();
	}

	void on_update (String tag,boolean val)
	{
		if (tag.equals ("iva"))
			((JCheckBox)mostra.jc[5].elementAt(2)).setSelected(val);
	}
	CHValid_Grp validar (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Dados Gerais");
		extract ();
		if (getByName("visto").isEmpty ()) err_list.add_msg (new CHValid_Msg ("aut","O promotor compromete-se a apresentar... - %o"));
		return err_list;
	}
	void refresh ()
	{
		// The list is redrawn for the page's ambito before the notes and page size are set,
		// because both read values that mostra.refresh produces.
		mostra.refresh (PAG.ambito,PAG.jLabel_ColunaFrame.getY());
		PAG.jLabel_Notas.setText ("<html>"+mostra.notas+"</html>");
		PAG.setComponentSize (mostra.height,mostra.n_notas);
	}
}
