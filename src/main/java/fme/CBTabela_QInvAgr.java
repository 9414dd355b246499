/*
 * Keeps the "QInvAgr" table of farm holdings, with name, area in hectares, address and phone, all
 * as plain text columns. After clearing, deleting, inserting or moving rows it calls
 * PAG.enable_QInvAgr, so the page's state follows the table contents. Edits trigger only a
 * repaint. Validation depends on Frame_sitActual2.get_grupo(): when that returns true no checks
 * are made at all.
 */
package fme;

import javax.swing.JComboBox;

///////////////////////////////////////////////////////////////////////////////////////////////////
class CBTabela_QInvAgr extends CBTabela
{
	public String getPagina() { return "QInvAgr"; }
///////////////////////////////////////////////////////////////////////////////////////////////////

JComboBox cboEstabs = null;
Frame_QInvAgr PAG = null;

CBTabela_QInvAgr()
{
	super();
	tag = "QInvAgr";
	
	PAG = (Frame_QInvAgr) fmeFrame.Paginas.getPage("QInvAgr");
	// Without the page the constructor returns early, leaving started false and no columns.
	if ( PAG == null ) return;

	started = true;

	cols = new CHTabColModel[4];
	cols[0] = new CHTabColModel( "nome" ,		  "Nome"              , true, true, true , null  );
	cols[1] = new CHTabColModel( "areamodernizar" ,	   "Área a beneficiar (ha)", true , true, true , CFLib.VLD_VALOR_0);
	cols[2] = new CHTabColModel( "morada" 	   , "Morada"             , true, true, true, null   );
	cols[3] = new CHTabColModel( "tlmtlf"	   , "Telemóvel/Telefone" , true, true, true, null  );

	// Here rows are initialised before init_handler, the reverse of the order used in
	// CBTabela_QInv.
	init_dados( 14 );
	init_handler( PAG.getJTable_QInvAgr() );
	PAG.getJTable_QInvAgr().setName("QInvAgr");

	PAG.getJTable_QInvAgr().addKeyListener( new TableKeyListener(this) );

	// Twenty-one pixels are taken off the scroll pane width before the column fractions are
	// applied.
	handler.width = PAG.getJScrollPane_QInvAgr().getWidth() - 21;
	handler.set_col_text( 0 , 0.40, "C" );
	handler.set_col_text( 1 , 0.12, "C" );
	handler.set_col_text( 2 , 0.30, "C" );
	handler.set_col_text( 3 , 0.185  , "C" );
}

//////////////////////////////////////////////////////////////////////////////

void _filter_populate_aplic( SteppedComboBox cboFiltered, int row )
{
}

///////////////////////////////////////////////////////////////////////////////////////////////////

public void clear()
{
	// Page state is refreshed before the rows are cleared by the superclass.
	PAG.enable_QInvAgr();
	super.clear();
}

///////////////////////////////////////////////////////////////////////////////////////////////////

boolean on_del_row()
{
	int n = handler.j.getSelectedRow();
	int nn = handler.j.getRowCount();
	if ( !super.on_del_row() )
		return false;
	// Runs only when the superclass actually deleted a row.
	PAG.enable_QInvAgr();
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

boolean on_ins_row()
{
	if ( !super.on_ins_row() )
		return false;
	PAG.enable_QInvAgr();
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

boolean on_up_row()
{
	if ( !super.on_up_row() )
		return false;
	PAG.enable_QInvAgr();
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

boolean on_copy_row()
{
	int n = handler.j.getSelectedRow();
	if ( !super.on_copy_row() )
		return false;
	n++;
  
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

void on_update( String colname, int nRow, String v )
{
	// No column is derived from another here, so an edit only needs a repaint.
	handler.j.repaint();
}

////////////////////////////////////////////////////////////////////////////////////////////////////

CHValid_Grp validar( CHValid_Grp err_list )
{
	if (err_list==null)	err_list = new CHValid_Grp(this, "Investimentos em Explorações Agrícolas");

	// When get_grupo() is false, an empty list is an error and each row is then checked. When it
	// is true, the method returns straight away and adds nothing.
	if ( !Frame_sitActual2.get_grupo() )
	{
		if ( isEmpty() ) {
			err_list.add_msg( new CHValid_Msg( "n_ordem" , "Lista vazia" ) );
		}
	}
	else
		return err_list;

	for (int i=0; i<dados.size(); i++) {

		// Each incomplete cell adds one message; the second template is passed to e[ii].msg
		// alongside the first.
		TabError[] e     = isIncompletAll( i, getMask( i ) );

		for (int ii=0; e!=null && ii < e.length ; ii++)
			err_list.add_msg( new CHValid_Msg( "incomplet" , e[ii].msg( "Linha %L incompleta: %T - %o",
				"Linha %L: %T - Neste caso não preenche"  ) ) );
	}

	return err_list;
}

///////////////////////////////////////////////////////////////////////////////////////////////

String getMask( int nRow )
{
	// All four columns are marked R, for every row.
	return "RRRR";
}

}
