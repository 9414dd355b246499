/*
 * Keeps the fixed-row profitability table on the "RentAgr2" page. Its rows and their edit and
 * auto-calculation flags come from CTabelas.RentAgr. on_update_limites builds the columns from a
 * start year to a cruise year, keeps ten year columns in all, and always ends with n_ordem at
 * index 12. on_update_rentab writes externally computed series into four fixed rows. Each change
 * reruns autocalc and renumbers column 12.
 */
package fme;

///////////////////////////////////////////////////////////////////////////////////////////////////
class CBTabela_RentAgr extends CBTabela
{
	public String getPagina() { return "RentAgr2"; }

	///////////////////////////////////////////////////////////////////////////////////////////////

Frame_RentAgr2 PAG = null;

CBTabela_RentAgr()
{
	super();
	tag = "RentAgr";

	PAG = (Frame_RentAgr2) fmeFrame.Paginas.getPage("RentAgr2");
	if ( PAG == null ) return;

	started = true;

	PAG.getJTable_RentAgr().addKeyListener( new TableKeyListener( this ) );
	int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
	// Spans ten years counting the first, e.g. anoB 2020 gives anoC 2029.
	int anoC = anoB + 10 - 1;

	// started is already true here, so on_update_limites builds the columns instead of returning.
	on_update_limites( anoB, anoC );

	// Exactly one row per CTabelas.RentAgr entry; each row gets its code and label from columns 0
	// and 1 of that entry.
	init_dados( CTabelas.RentAgr.data_table.size() );
	((CHTabQuadro)handler).start_rows();
	keyCol = 0;

	for ( int i = 0; i < dados.size(); i++ ) {
		String[] row = CTabelas.RentAgr.data_table.elementAt( i );
		(( String[] ) dados.elementAt( i ))[0] = row[0];
		(( String[] ) dados.elementAt( i ))[1] = row[1];
		// Column 2 of the source row must be "S" for the row to stay editable. Any value other
		// than "*" in column 3 is stored as that row's autocalc entry.
		if ( !row[2].equals("S") )
			(( CHTabQuadro )handler).row_editable[i] = false;
		if ( !row[3].equals("*") )
			(( CHTabQuadro ) handler).row_autocalc[i] = row[3];
	}

	PAG.setComponentSize( df_nlines );
}

////////////////////////////////////////////////////////////////////////////////////////////////////

void on_update_limites( int anoB, int anoC )
{
	if ( !started ) return;

	cols = new CHTabColModel[ 13 ];

	cols[0]  = new CHTabColModel( "rubrica"	   , null                          , true, false , false , null );
	cols[1]  = new CHTabColModel( "rubrica_d"  , "Rubricas"                    , false, false, true, null );

	int c;

	c = 2;
	int n = 1;
	int ano;

	// With anoC = anoB + 9, years anoB to anoB + 8 become ano_1 to ano_9 at indices 2–10, and
	// ano_c takes index 11. The second loop then adds nothing, so n_ordem lands at 12. With anoC =
	// anoB + 5, ano_1 to ano_5 use 2–6, ano_c uses 7 and hidden ano_6 to ano_9 fill 8–11.
	for ( ano = anoB; ano < anoC; ano++ ) {
		cols[ c++ ] = new CHTabColModel( "ano_" + n , Integer.toString( ano ) , true , true , true , CFLib.VLD_VALOR_S);
		n++;
	}
	cols[ c++ ] = new CHTabColModel( "ano_c" , "Ano<br>Cruzeiro" , true , true , true , CFLib.VLD_VALOR_S);
	ano++;

	for ( ; ano < anoB + 10; ano++ ) {
		cols[ c++ ] = new CHTabColModel( "ano_" + n , null                         , false , false , false, null );
		n++;
	}

	cols[ c++ ] = new CHTabColModel( "n_ordem" , null , true , false , false , null );

	init_handler( new CHTabQuadro(), PAG.getJTable_RentAgr() );

	handler.width = PAG.getJScrollPane_RentAgr().getWidth();
	handler.set_col_text(  1 , 0.395, null	 );
	c = 2;

	// Inclusive of anoC, so the count matches the visible year columns plus ano_c.
	for ( ano = anoB; ano <= anoC; ano++ )
		handler.set_col_text( c++ , 0.12, "R");


	cols[0].disable_row_calc = true;
	cols[1].disable_row_calc = true;

	// Index 12 is n_ordem in every layout, because the year columns always total ten.
	c = 12;
	cols[c++].disable_row_calc = true;

	// The row flags are re-applied from CTabelas.RentAgr only when df_nlines is nonzero.
	if ( df_nlines == 0 ) return;

	((CHTabQuadro)handler).start_rows();

	for ( int i = 0; i < dados.size(); i++ ) {
		String[] row = CTabelas.RentAgr.data_table.elementAt( i );
		if ( !row[2].equals("S") )
		((CHTabQuadro)handler).row_editable[i] = false;
		if ( !row[3].equals("*") )
		(( CHTabQuadro ) handler).row_autocalc[i] = row[3];
	}
}

//////////////////////////////////////////////////////////////////////////////////////////////

void on_update( String colname, int nRow, String v )
{
	autocalc();
	// Renumbers column 12 (n_ordem) after autocalc has refreshed the derived rows.
	numerar( 12 );
	handler.j.repaint();
}

//////////////////////////////////////////////////////////////////////////////////////////////

void on_update_rentab( String row, double[] val )
{
	int i = -1;

	// Only these four names map to a row; the caller must pass one of them.
	if ( row.equals("vendas") ) i = 0;
	else if ( row.equals("subsid") ) i = 1;
	else if ( row.equals("cust_v") ) i = 9;
	else if ( row.equals("cust_a") ) i = 10;

	// Writes val[0] to val[varAgr] into columns 2 onward, so val needs at least varAgr + 1
	// entries.
	for ( int j = 0; j < CBData.varAgr+1; j++ )
		(( String[] ) dados.elementAt( i ))[j+2] = Double.toString( val[j] );

	autocalc();
}

////////////////////////////////////////////////////////////////////////////////////////////////////

CHValid_Grp validar( CHValid_Grp err_list )
{
	// No rule is checked, so the group comes back with no messages added.
	if (err_list==null)	err_list = new CHValid_Grp(this,"Rentabilidade da Operação");
	return err_list;
}

}
