/*
 * Keeps the investment list table on the "QInv" page, where each row holds a description, unit,
 * quantity, dates, amount, support, VAT rate, amount with VAT and classification. on_updateColunas
 * builds the 13 column models and their editors, and records in the static _iva flag whether the
 * two VAT columns are editable. Each cell edit goes through on_update. It fills code columns from
 * combo descriptions, re-sums the amounts into CBData.fOper and CBData.QInvReg, and recomputes the
 * amount with VAT. validar checks each row against the mask from getMask, which also depends on
 * _iva.
 */
package fme;

import java.util.Vector;

import javax.swing.JComboBox;

///////////////////////////////////////////////////////////////////////////////////////////////////

class CBTabela_QInv extends CBTabela
{
	public String getPagina() { return "QInv"; }

	///////////////////////////////////////////////////////////////////////////////////////////////

JComboBox cboEstabs = null;
Frame_QInv PAG = null;

/**
 * Shared by every instance and set only in on_updateColunas. It is true when the table was built
 * with std_iva false, and both on_update and getMask read it.
 */
static boolean _iva = false;

CBTabela_QInv()
{
	super();
	tag = "Inv";

	// If the page is not registered the constructor stops here, so started stays false and no
	// columns or rows are built.
	PAG = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
	if ( PAG == null ) return;

	PAG.getJTable_QInv().setName("QInv_Tabela");
	started = true;

	// on_updateColunas calls init_handler on PAG's table, so it must run after PAG is known to be
	// non-null.
	on_updateColunas( true );
	init_dados( 13 );
}

void on_updateColunas( boolean std_iva )
{
	// The flag is the inverse of the argument: std_iva true disables the VAT calculation in
	// on_update and the VAT checks in getMask.
	_iva = !std_iva;

	// Column indices are fixed; getMask's 13-character mask and the handler setup below address
	// the columns by these positions.
	cols = new CHTabColModel[13];
	cols[0] = new CHTabColModel( "n_ordem"	   , "Nº"	               , true , true , true , null );
	cols[1] = new CHTabColModel( "descricao" , "Descrição"           , true , true , false , null );
	cols[2] = new CHTabColModel( "descricao_d" , "Descrição"        , true , true , true , null );
	cols[3] = new CHTabColModel( "unicap" , "Unidade"               , true , true , false , null );
	cols[4] = new CHTabColModel( "unicap_d" , "Unidade"             , true , true , true , null );
	cols[5] = new CHTabColModel( "unidades", "Quantidade"           , true , true , true , CFLib.VLD_VALOR_0 );
	cols[6] = new CHTabColModel( "calendario_in" , "Data<br>de<br>Início" , true , true , true , CFLib.VLD_DATA );
	cols[7] = new CHTabColModel( "calendario_fim" , "Data<br>de<br>Conclusão" , true , true , true , CFLib.VLD_DATA );
	cols[8] = new CHTabColModel( "montante", "Investimento"         , true , true , true , CFLib.VLD_VALOR_0 );
	cols[9] = new CHTabColModel( "apoio"   , "Apoio"                , true , false, true , CFLib.VLD_VALOR_0 );

	// Both branches fill slots 10 and 11. Only the last boolean flag differs, and in this branch
	// the two columns also get no width in the handler.
	if ( std_iva ) {
		cols[11] = new CHTabColModel( "iva"	   , "<html>Montante<br>com Iva</html>", true , false , false , CFLib.VLD_VALOR_0 );
		cols[10] = new CHTabColModel( "taxaiva", "<html>Taxa<br>de Iva</html>"     , true , true , false , CFLib.VLD_PERC );
	}
	else {
		cols[10] = new CHTabColModel( "taxaiva", "<html>Taxa<br>de Iva</html>"     , true , true , true , CFLib.VLD_PERC );
		cols[11] = new CHTabColModel( "iva"	   , "<html>Montante<br>com Iva</html>", true , false , true , CFLib.VLD_VALOR_0 );
	}

	cols[12] = new CHTabColModel( "class"			, "Classificação"  , true , false  , true , null );

	// init_handler needs the finished cols array, so it comes after every column model is created.
	init_handler( PAG.getJTable_QInv() );
	PAG.getJTable_QInv().addKeyListener( new TableKeyListener(this) );
	handler.width = PAG.getJScrollPane_QInv().getWidth();

	// Columns 1 and 3 (the codes) get no editor; on_update fills them from columns 2 and 4.
	handler.set_col_comboF( 0 , 0.065  , "C" , CTabelas.Nada , 1 , 100);
	handler.set_col_comboS( 2 , 0.400  , null , CTabelas.desc, 1, 370);
	handler.set_col_comboS( 4 , 0.105  , null , CTabelas.UniExp, 1 , 150);
	handler.set_col_text( 5 , 0.100  , "R");
	handler.set_col_text( 6 , 0.100  , "C");
	handler.set_col_text( 7 , 0.100  , "C");
	handler.set_col_text( 8 , 0.117  , "C");
	handler.set_col_text( 9 , 0.117  , "C");

	if ( !std_iva ) {
		handler.set_col_text( 10 , 0.117  , "C");
		handler.set_col_text( 11 , 0.117  , "C");
	}

	handler.set_col_text( 12 , 0.110  , "C");
}

///////////////////////////////////////////////////////////////////////////////////////////////

boolean	on_del_row()
{
	if (!super.on_del_row())
	return false;

	// Re-runs the amount branch of on_update so that the totals are summed again over the rows
	// that remain.
	on_update( "montante", -1, "" );
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////

boolean on_up_row()
{
	if ( !super.on_up_row() )
		return false;

	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////

boolean on_copy_row()
{
	if ( !super.on_copy_row() )
		return false;

	// The copied row carries an amount, so the totals are summed again.
	on_update( "montante", -1, "" );
	return true;
}

///////////////////////////////////////////////////////////////////////////////////////////////

void _populate_n_local2( SteppedComboBox cboFiltered, int row )
{
	// Builds a throwaway CTabela from the CBData.LocalInd2 rows, keeping only rows whose n_ordem
	// is non-blank and not yet seen (first occurrence wins). For example, n_ordem values "1", "",
	// "1", "2" keep rows 0 and 3. The combo is then filled with this row's n_ordem preselected.
	String n_local = getColValue( "n_ordem" , row );
	CTabela tab_locais = new CTabela();
	Vector<String> locs = new Vector<String>();
	tab_locais.dCol = 0;
	tab_locais.cCol = 0;

	if ( !CBData.LocalInd2.dados.isEmpty() ) {
		for ( int i = 0; i < CBData.LocalInd2.dados.size(); i++ )
			if ( !CBData.LocalInd2.getColValue( "n_ordem", i ).equalsIgnoreCase("") &&
				!locs.contains( CBData.LocalInd2.getColValue( "n_ordem", i ) )
			) {
				tab_locais.data_table.add( CBData.LocalInd2.dados.elementAt(i) );
				locs.add( CBData.LocalInd2.getColValue( "n_ordem", i ) );
			}
	} else
		tab_locais.data_table = new Vector<String[]>();

	tab_locais._populateComboBox( cboFiltered , n_local );
}

///////////////////////////////////////////////////////////////////////////////////////////////

void on_update( String colname, int nRow, String v )
{
	if ( colname.equals("descricao_d") ) {
		String s;
		// Maps the chosen description to its code. The same code goes into both descricao and
		// class.
		s = CTabelas.desc.lookup( 1,v,0 );
		setColValue( "descricao" , nRow, s );
		setColValue( "class"	 , nRow, s );
	}

	if ( colname.equals("unicap_d") ) {
		String s;
		s = CTabelas.UniExp.lookup( 1,v,0 );
		setColValue( "unicap", nRow, s );
	}

	if ( colname.equals("classe_d") ) {
		String s;
		s = CTabelas.DespInd.lookup( 1,v,0 );
		setColValue( "classe", nRow, s );
	}

	// Sums montante over all rows, skipping blank cells; for example "100", "" and "50.5" give
	// 150.5. A non-numeric cell makes Double.parseDouble throw. The edited row's apoio is then
	// copied from its montante.
	if ( colname.equals("montante") ) {
		double custo = 0.0;

		for (int i=0; i<dados.size(); i++)
			if (!getColValue( "montante", i ).equals(""))
				custo += Double.parseDouble(getColValue( "montante", i));

		CBData.fOper.updateTotalElegivel( custo );
		setColValue( "apoio", nRow, getColValue( "montante", nRow ) );
		CBData.QInvReg.getByName( "total_inv" ).setStringValue( _lib.to_string( custo ) );
	}

	// When _iva is false the amount with VAT is always cleared to "".
	if ( colname.equals("montante") || colname.equals("taxaiva") ) {
		String valComIva = "";

		if ( _iva ) {
			String taxa_iva = getColValue( "taxaiva", nRow );

			// A row with no VAT rate gets an empty amount with VAT instead of the plain amount.
			if ( taxa_iva.length() == 0 )
				valComIva = "";
			else {
				double valor = 0.0;
				double taxa = 0.0;

				if (!getColValue( "montante", nRow ).equals(""))
					valor = Double.parseDouble(getColValue( "montante", nRow ));

				if (!getColValue( "taxaiva", nRow ).equals(""))
					taxa = Double.parseDouble(taxa_iva)/100.0;

				// o pro-rata deve ser inicializado a 0 para o calculo não ficar errado
				double rata = 0.0;

				if ( CBData.RegimeIva.getByName( "regime_iva" ).v.equals("2") )
					rata = CBData.RegimeIva.getByName( "pro_rata" ).valueAsDouble() / 100.0;

				// Amount with VAT = amount × (1 + rate × (1 − pro-rata)); the pro-rata applies
				// only when regime_iva is "2". For example, 1000 at 23% with pro_rata 40 gives
				// 1000 × (1 + 0.23 × 0.6) = 1138.
				valComIva = _lib.to_string(_lib.round( valor * ( 1 + taxa * ( 1.0 - rata ) ) ));
			}
		}

		setColValue( "iva", nRow, valComIva );
	}

	// The total is recomputed on every edit, whatever the column, and passed to
	// QInvReg.updateTotalInv.
	double invTotal = 0;

	for (int i=0; i<dados.size(); i++)
		if (!getColValue("montante", i).equals(""))
			invTotal += Double.parseDouble(getColValue("montante", i));

	CBData.QInvReg.updateTotalInv( invTotal );

	// Project indicators are recalculated only for amount or start-date edits, and only once
	// CBData.ProjInd has started.
	if ( ( colname.equals("montante") || colname.equals("calendario_in") ) && CBData.ProjInd.started )
		CBData.calc_dados_proj_ind();

	handler.j.repaint();
}

////////////////////////////////////////////////////////////////////////////////////////////////////

CHValid_Grp validar( CHValid_Grp err_list )
{
	handler.__garbage_stop_editing();
	// Messages are appended to the caller's group when one is given.
	if (err_list==null)	err_list = new CHValid_Grp(this,"Classificação dos Investimentos");
	
	// An empty list is reported, but the row loop still runs.
	if ( isEmpty() )
		err_list.add_msg( new CHValid_Msg( "q_invest" , "Lista vazia" ) );

	for (int i=0; i<dados.size(); i++) {
		String mask = getMask( i );

		TabError[] e = isIncompletAll( i, mask );

		for (int ii=0; e!=null && ii < e.length ; ii++)
			err_list.add_msg( new CHValid_Msg( "incomplet" , e[ii].msg( "Linha %L incompleta: %T - %o")
			, e[ii].row , e[ii].col ) );        
			
	}

	return err_list;
}

///////////////////////////////////////////////////////////////////////////////////////////////

private String getMask( int nRow )
{
	// One character per column: positions 1, 3, 5–8 and 12 are marked R. Columns 10–11 are marked
	// R only when _iva is true, so the mask is always 13 characters long.
	StringBuffer mask = new StringBuffer( "-R-R-RRRR-" );

	if ( _iva ) {
		mask.append( "RR" );
	}
	else
		mask.append( "--" );

	mask.append( "R" );
	return mask.toString();
}

}
