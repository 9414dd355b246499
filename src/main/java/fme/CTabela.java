package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;

// tabela de códigos lida dos dados (tabelas.txt): cada tabela uma secção [nome], cada linha colunas separadas por |
class CTabela
{
	static Hashtable<String, Vector<String[]>> dados = null;

	String name;
	Vector<String[]> data_table = new Vector<String[]>();
	int dCol = 1;	// coluna mostrada nas listas
	int cCol = 0;	// coluna do código

	CTabela()
	{
		name = "";
	}

	CTabela(String name)
	{
		this(name, name);
	}

	CTabela(String name, String dataName)
	{
		this.name = name;
		Vector<String[]> d = getDados().get(dataName);
		if (d != null) data_table = d;
	}

	static synchronized Hashtable<String, Vector<String[]>> getDados()
	{
		if (dados == null) dados = load("/tabelas.txt");
		return dados;
	}

	static Hashtable<String, Vector<String[]>> load(String resource)
	{
		Hashtable<String, Vector<String[]>> h = new Hashtable<String, Vector<String[]>>();
		try (InputStream in = CTabela.class.getResourceAsStream(resource))
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			Vector<String[]> t = null;
			String s;
			while ((s = r.readLine()) != null)
			{
				if (s.trim().length() == 0 || s.startsWith("#")) continue;
				if (s.startsWith("[") && s.endsWith("]"))
					h.put(s.substring(1, s.length() - 1), t = new Vector<String[]>());
				else if (t != null)
					t.add(s.split("\\|", -1));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return h;
	}

	// tabela com todas as linhas (numa vista filtrada, a tabela de base)
	CTabela base()
	{
		return this;
	}

	// coluna ret da primeira linha cuja coluna key é v
	String lookup(int key, String v, int ret)
	{
		for (String[] row : data_table)
			if (key < row.length && row[key].equals(v)) return ret < row.length ? row[ret] : "";
		return "";
	}

	String getDesign(String code)
	{
		return lookup(cCol, code, dCol);
	}

	void _populateComboBox(JComboBox cbo)
	{
		_populateComboBox(cbo, "");
	}

	// enche a lista com as linhas da tabela e selecciona current (código ou descrição)
	void _populateComboBox(JComboBox cbo, String current)
	{
		_populateComboBox(cbo, current, dCol);
	}

	// ... mostrando a coluna col
	@SuppressWarnings("unchecked")
	void _populateComboBox(JComboBox cbo, String current, int col)
	{
		SteppedComboBox s = cbo instanceof SteppedComboBox ? (SteppedComboBox) cbo : null;
		if (s != null) s.populating = true;
		cbo.removeAllItems();
		cbo.addItem("");
		Object sel = "";
		for (String[] row : data_table)
		{
			String d = col < row.length ? row[col] : "";
			cbo.addItem(d);
			if (current != null && current.length() > 0 && (row[cCol].equals(current) || d.equals(current))) sel = d;
		}
		cbo.setSelectedItem(sel);
		if (s != null) s.populating = false;
	}

	// refeita a partir do formulário (tabelas de locais)
	void refresh()
	{
	}
}
