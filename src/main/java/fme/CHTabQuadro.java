package fme;

// tabela de linhas fixas: linhas só de leitura e fórmulas por linha
class CHTabQuadro extends CHTabela
{
	boolean[] row_editable;
	String[] row_autocalc;

	void start_rows()
	{
		int n = tab.dados == null ? 0 : tab.dados.size();
		row_editable = new boolean[n];
		row_autocalc = new String[n];
		for (int i = 0; i < n; i++) row_editable[i] = true;
	}

	boolean isCellEditable(int r, int c)
	{
		return super.isCellEditable(r, c) && (row_editable == null || r >= row_editable.length || row_editable[r]);
	}
}
