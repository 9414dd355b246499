/*
 * Builds the promoter declarations page on the Doc2 instance of the documents page. It holds one
 * tick field, "visto", and a DocList of CTabelas.Doc2 entries placed in the page's documents
 * panel. The notes and height of that list size the page. Validation reads the components and
 * reports the field when it is left unticked.
 */
package fme;

// declarações do promotor (CTabelas.Doc2), na segunda instância da página de documentos
class CBRegisto_Doc2 extends CBRegisto
{
	public String getPagina ()
	{
		return "Doc2";
	}
	DocList mostra=null;
	Frame_Doc1 PAG=null;
	CBRegisto_Doc2 ()
	{
        tag="Doc2";
        PAG=(Frame_Doc1) fmeFrame.Paginas.getPage (getPagina ());
        // With no page, started stays false, so the inherited extract, clear, xmlPrint and
        // xmlValue do nothing.
        if (PAG==null) return;
        started=true;
        PAG.jLabel_PAG.setText ("   DECLARAÇÕES DO PROMOTOR");
        PAG.titulo=PAG.jLabel_PAG.getText ();
        CHCampo_Opt visto=new CHCampo_Opt ("visto",new String[] {"1"},this);
        visto.addComponent (PAG.getJCheckBox_Visto());
        visto.dummy=PAG.jCheckBox_VistoClear;
        Campos.add (visto);
        mostra=new DocList (this,CTabelas.Doc2,
                PAG.getjPanel_Docs (),PAG.jLabel_ColunaFrame.getY(),12,616,49);
        mostra.refresh (PAG.ambito,PAG.jLabel_ColunaFrame.getY());
        PAG.jLabel_Notas.setText ("<html>"+mostra.notas+"</html>");
        PAG.setComponentSize (mostra.height,mostra.n_notas);
	}

	CHValid_Grp validar (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Declarações do Promotor");
		// Extract runs first so that isEmpty sees the checkbox's current state and not the last
		// stored value.
		extract ();
		if (getByName("visto").isEmpty ()) err_list.add_msg (new CHValid_Msg ("visto","O promotor declara... - %o"));
		return err_list;
	}
}
