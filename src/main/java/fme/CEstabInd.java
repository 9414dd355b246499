package fme;

// locais da operação (Operacao), numerados pela ordem das linhas preenchidas
class CEstabInd extends CTabela
{
	CEstabInd()
	{
		name = "EstabInd";
	}

	void refresh()
	{
		refresh(CBData.LocalInd, null, "concelho_d", "freguesia_d");
	}

	// uma linha {número, descrição} por cada linha preenchida da tabela de locais
	void refresh(CBTabela t, String nCol, String c1, String c2)
	{
		data_table = new java.util.Vector<String[]>();
		if (t == null || !t.started) return;
		int n = 0;
		for (int i = 0; i < t.dados.size(); i++)
		{
			if (t.isRowEmpty(i)) continue;
			String num = nCol == null ? Integer.toString(++n) : t.getColValue(nCol, i);
			data_table.add(new String[] { num, num + " - " + t.getColValue(c1, i) + " / " + t.getColValue(c2, i) });
		}
	}
}
