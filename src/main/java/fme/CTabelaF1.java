package fme;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

// vista filtrada de uma tabela de códigos
class CTabelaF1 extends CTabela
{
	CTabela tab;

	CTabelaF1(CTabela tab)
	{
		this(tab, tab.name + "F1");
	}

	CTabelaF1(CTabela tab, String name)
	{
		this.tab = tab;
		this.name = name;
		clear_filter();
	}

	CTabela base()
	{
		return tab.base();
	}

	// linhas cuja coluna col vale v
	void set_filter(int col, String v)
	{
		set_filter(col, new String[] { v });
	}

	void set_filter(int col, String[] vs)
	{
		HashSet<String> s = new HashSet<String>(Arrays.asList(vs));
		data_table = new Vector<String[]>();
		for (String[] row : tab.data_table)
			if (col < row.length && s.contains(row[col])) data_table.add(row);
	}

	// linhas cujo código aparece na tabela de ligação (código v -> código desta tabela)
	void set_filter(CTabela link, String v)
	{
		HashSet<String> s = new HashSet<String>();
		for (String[] l : link.data_table)
			if (l.length > 1 && l[0].equals(v)) s.add(l[1]);
		set_filter(cCol, s.toArray(new String[0]));
	}

	// códigos entre de e ate (inclusive)
	void set_range(String de, String ate)
	{
		data_table = new Vector<String[]>();
		for (String[] row : tab.data_table)
			if (row[cCol].compareTo(de) >= 0 && row[cCol].compareTo(ate) <= 0) data_table.add(row);
	}

	void clear_filter()
	{
		data_table = new Vector<String[]>(tab.data_table);
	}

	void clear_combo()
	{
		data_table = new Vector<String[]>();
	}
}
