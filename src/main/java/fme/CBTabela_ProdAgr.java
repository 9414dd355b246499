package fme;

import javax.swing.JComboBox;

// produção agrícola (nenhuma página do formulário a mostra)
class CBTabela_ProdAgr extends CBTabela
{
	JComboBox cboEstabs = null;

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
