package fme;

// capacidades instaladas (nenhuma página do formulário a mostra)
class CBTabela_CInstaladas extends CBTabela
{
	void _filter_populate_area(SteppedComboBox cboFiltered, int row)
	{
	}
}
