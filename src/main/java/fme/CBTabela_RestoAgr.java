/*
 * Keeps the "RestoAgr" table of the remaining production system. Each row stores municipality,
 * parish, sector and activity as a hidden code column paired with a shown description column, plus
 * an area or head count. The parish and activity combos are filled from CTabelas.FreguesiasF1 and
 * CTabelas.ActivAgroF1, filtered by the row's municipality or sector code. on_update keeps each
 * code in step with its description and clears the dependent choice when its parent code changes.
 * on_xml exports the parish through on_xml_d.
 */
package fme;

///////////////////////////////////////////////////////////////////////////////////////////////////
class CBTabela_RestoAgr extends CBTabela
{
	public String getPagina() { return "RestoAgr"; }

	///////////////////////////////////////////////////////////////////////////////////////////////////

Frame_RestoAgr PAG = null;

CBTabela_RestoAgr()
{
	super();
	tag = "RestoAgr";


	PAG = (Frame_RestoAgr) fmeFrame.Paginas.getPage("RestoAgr");
	if ( PAG == null ) return;

	started = true;

	PAG.getJTable_RestoAgr().setName( "RestoAgr");
	PAG.getJTable_RestoAgr().addKeyListener( new TableKeyListener( this ) );

	// Code columns sit at even indices with their description directly after, which is the pairing
	// on_update relies on.
	cols = new CHTabColModel[ 9 ];
	cols[0] = new CHTabColModel( "concelho"    , null										  , true , false , false , null );
	cols[1] = new CHTabColModel( "concelho_d"  , "Concelho"								  , true , true , true , null );
	cols[2] = new CHTabColModel( "freguesia"   , null										  , true , false , false , null );
	cols[3] = new CHTabColModel( "freguesia_d" , "Freguesia"							      , false , true , true , null );
	cols[4] = new CHTabColModel( "sector"	   , null										  , true , false , false , null );
	cols[5] = new CHTabColModel( "sector_d"	   , "Sector /<br>Raça Animal"		  	      , true , true , true , null );
	cols[6] = new CHTabColModel( "activ" 	   , null			 							  , true , false , false , null );
	cols[7] = new CHTabColModel( "activ_d" 	   , "Actividade /<br>Tipo de Animal" 	      , true , true , true , null );
	cols[8] = new CHTabColModel( "area_cab" , "Área(ha)<br>ou<br>Cabeças"		 	      , true , true , true , CFLib.VLD_VALOR );

	init_handler( PAG.getJTable_RestoAgr() );
	// Twenty-one pixels are taken off the scroll pane width before the column fractions are
	// applied.
	handler.width = PAG.getJScrollPane_RestoAgr().getWidth() - 21;
	handler.set_col_comboS( 1 , 0.180 ,  null, CTabelas.Concelhos, 1, 150 );
	handler.set_col_comboF( 3 , 0.180 ,  null, CTabelas.Freguesias, 1, 150 );
	handler.set_col_comboS( 5 , 0.230 ,  null, CTabelas.SectAgro, 1, 230 );
	handler.set_col_comboF( 7 , 0.280 ,  null, CTabelas.ActivAgro, 1, 270 );
	handler.set_col_text  ( 8 , 0.130 ,  "R" );
	init_dados( 14 );
}

////////////////////////////////////////////////////////////////////////////////////////////////////

void _filter_populate_freguesias( SteppedComboBox cboFiltered, int row )
{
	// Both values come from the row's code columns, not from the description columns.
	String freguesia = getColValue( "freguesia", row );
	String concelho = getColValue( "concelho", row );

	// With no municipality chosen the filtered table is cleared. Otherwise it is filtered on
	// column 2 by the municipality code, and then fills the combo with the row's current parish
	// preselected.
	if ( concelho.length() == 0 )
	CTabelas.FreguesiasF1.clear_combo();
	else
	CTabelas.FreguesiasF1.set_filter( 2, concelho );

	CTabelas.FreguesiasF1._populateComboBox( cboFiltered, freguesia );
}

////////////////////////////////////////////////////////////////////////////////////////////////////

void _filter_populate_actividades( SteppedComboBox cboFiltered, int row )
{
	String sector = getColValue( "sector", row );
	String activ = getColValue( "activ", row );

	// Same pattern as the parish filter, using the CTabelas.ExisteLink column of the activity
	// table.
	if ( sector.length() == 0 )
	CTabelas.ActivAgroF1.clear_combo();
	else
	CTabelas.ActivAgroF1.set_filter( CTabelas.ExisteLink, sector );

	CTabelas.ActivAgroF1._populateComboBox( cboFiltered, activ );
}

////////////////////////////////////////////////////////////////////////////////////////////////////

void on_update( String colname, int nRow, String v )
{
	if ( colname.equals("concelho_d") ) {
		String concelho = CTabelas.Concelhos.lookup( 1, v, 0 );

		// Only a real change of municipality clears the parish code and description; choosing the
		// same municipality again keeps the parish.
		if ( !concelho.equals( getColValue( "concelho", nRow ) ) ) {
			setColValue( "concelho", nRow, concelho );
			setColValue( "freguesia_d", nRow, "" );
			setColValue( "freguesia", nRow, "" );
		}
	}

	if ( colname.equals("freguesia_d") ) {
		// The description is resolved against the filtered parish table, while the reverse lookup
		// below uses the full CTabelas.Freguesias.
		String freguesia = CTabelas.FreguesiasF1.lookup( 1, v, 0 );
		setColValue( "freguesia", nRow, freguesia );
	}

	if ( colname.equals("freguesia") ) {
		// Setting the parish code directly fills in its description, the reverse of the
		// freguesia_d branch.
		String freguesia_d = CTabelas.Freguesias.lookup( 0, v, 1 );
		setColValue( "freguesia_d", nRow, freguesia_d );
	}

	if ( colname.equals("sector_d") ) {
		String sector = CTabelas.SectAgro.lookup( 1, v, 0 );

		// A new sector clears the activity description and re-enters on_update, so the activity
		// code is recomputed from the cleared description.
		if ( !sector.equals( getColValue("sector",nRow) ) ) {
			setColValue( "sector", nRow, sector );
			setColValue( "activ_d", nRow, "" );
			on_update( "activ_d", nRow, "" );
		}
	}

	if ( colname.equals("activ_d") ) {
		String activ = CTabelas.ActivAgro.lookup( 1, v, 0 );
		setColValue( "activ", nRow, activ );
	}
}

////////////////////////////////////////////////////////////////////////////////////////////////////

String on_xml( String colname, int row, String v )
{
	// Only the parish column gets a value; every other column yields "".
	if ( colname.equals("freguesia") ) return on_xml_d( colname, CTabelas.Freguesias, v );

	return "";
}

////////////////////////////////////////////////////////////////////////////////////////////////////

CHValid_Grp validar( CHValid_Grp err_list )
{
	handler.__garbage_stop_editing();
	if (err_list==null)	err_list = new CHValid_Grp(this, "Restante Sistema Produtivo");
	// No rule is checked, so the group comes back with no messages added.
	return err_list;
}
}
