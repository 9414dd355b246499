package fme;

import javax.swing.JComboBox;

// efectivos animais (nenhuma página do formulário a mostra)
class CBTabela_Animais extends CBTabela
{
	JComboBox cboEstabs = null;

	void on_update_limites(int anoB, int anoC)
	{
	}

	void _filter_populate_racas(SteppedComboBox cboFiltered, int row)
	{
	}

	void _filter_populate_actividades(SteppedComboBox cboFiltered, int row)
	{
	}
}
