package fme;

import javax.swing.JComboBox;

// parcelas (prédios rústicos) dos locais agrícolas (nenhuma página do formulário as mostra; a validação de LocalAgr lê as suas colunas)
class CBTabela_Parcelas extends CBTabela
{
	JComboBox cboEstabs = null;

	CBTabela_Parcelas()
	{
		tag = "Parcelas";
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("n_parcela", "Nº da Parcela", true, true, true, null);
		cols[1] = new CHTabColModel("n_estab", "Nº do Local", true, true, true, null);
		cols[2] = new CHTabColModel("area", "Área (ha)", true, true, true, CFLib.VLD_VALOR);
		init_dados(0);
	}
}
