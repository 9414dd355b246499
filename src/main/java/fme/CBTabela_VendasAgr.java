package fme;

// vendas da exploração agrícola (nenhuma página do formulário a mostra)
class CBTabela_VendasAgr extends CBTabela
{
	void on_update_limites(int anoB, int anoC)
	{
	}

	void _filter_populate_sectores(SteppedComboBox cboFiltered, int row)
	{
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row)
	{
	}

	void _filter_populate_qualidade(SteppedComboBox cboFiltered, int row)
	{
	}
}
