package fme;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

// tabela de uma página: linhas em dados, colunas em cols, ligada à JTable pelo handler
class CBTabela extends XMLDataHandler
{
	Vector<String[]> dados = null;
	CHTabColModel[] cols = null;
	CHTabela handler = null;
	boolean started = false;
	boolean force_xml = false;		// grava todas as linhas, mesmo vazias
	int keyCol = -1;				// coluna que identifica as linhas fixas
	int df_nlines = 0;
	GroupableTableHeaderUI ui = null;
	private Vector<String[]> inicial = null;
	private int lidas = 0;
	// linhas lidas do ficheiro, colocadas em xml_replay (com os anos da candidatura lida já nas colunas)
	Vector<Hashtable<String, String>> linhas_lidas = new Vector<Hashtable<String, String>>();

	public String getPagina()
	{
		return "";
	}

	void init_dados(int n)
	{
		df_nlines = n;
		dados = new Vector<String[]>();
		for (int i = 0; i < n; i++) dados.add(linha());
		changed();
	}

	String[] linha()
	{
		String[] row = new String[cols.length];
		for (int c = 0; c < row.length; c++) row[c] = "";
		return row;
	}

	// a linha r com o número de colunas actual
	String[] linha(String[] r)
	{
		String[] n = linha();
		System.arraycopy(r, 0, n, 0, Math.min(r.length, n.length));
		return n;
	}

	void init_handler(JTable t)
	{
		init_handler(new CHTabela(), t);
	}

	void init_handler(CHTabela h, JTable t)
	{
		handler = h;
		h.install(this, t);
	}

	boolean quadro()
	{
		return handler instanceof CHTabQuadro;
	}

	void changed()
	{
		if (handler != null) handler.model.fireTableDataChanged();
	}

	int getColIndex(String col_tag)
	{
		for (int c = 0; cols != null && c < cols.length; c++)
			if (cols[c].col_tag.equals(col_tag)) return c;
		return -1;
	}

	String getColValue(String col_tag, int row)
	{
		int c = getColIndex(col_tag);
		if (c < 0 || row < 0 || row >= dados.size()) return "";
		String[] r = dados.elementAt(row);
		return c < r.length && r[c] != null ? r[c] : "";
	}

	// valor posto pelo código: não dispara on_update
	void setColValue(String col_tag, int row, String v)
	{
		int c = getColIndex(col_tag);
		if (c < 0 || row < 0 || row >= dados.size()) return;
		String[] r = dados.elementAt(row);
		if (c >= r.length) dados.set(row, r = linha(r));
		r[c] = v == null ? "" : v;
	}

	// ---------------------------------------------------------------- hooks
	void on_update(String col_tag, int row, String v)
	{
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}

	void after_open()
	{
	}

	String on_xml(String col_tag, int row, String v)
	{
		return "";
	}

	// descrição do código v, na tabela de códigos
	String on_xml_d(String col_tag, CTabela tab, String v)
	{
		return v.length() == 0 ? "" : "<" + col_tag + "_d>" + esc(tab.lookup(0, v, 1)) + "</" + col_tag + "_d>";
	}

	// ---------------------------------------------------------------- linhas
	int selected()
	{
		int n = handler.j.getSelectedRow();
		return n >= 0 && n < dados.size() ? n : -1;
	}

	// depois de uma operação de linha: dados alterados, linha n seleccionada
	void select(int n)
	{
		CBData.setDirty();
		changed();
		if (n >= 0 && n < dados.size()) handler.j.setRowSelectionInterval(n, n);
	}

	boolean on_add_row()
	{
		if (!started) return false;
		handler.__garbage_stop_editing();
		dados.add(linha());
		select(dados.size() - 1);
		return true;
	}

	boolean on_ins_row()
	{
		if (!started) return false;
		handler.__garbage_stop_editing();
		int n = selected();
		if (n < 0) return false;
		dados.insertElementAt(linha(), n);
		select(n);
		return true;
	}

	boolean on_del_row()
	{
		return on_del_row(true);
	}

	boolean on_del_row(boolean b)
	{
		if (!started) return false;
		handler.__garbage_stop_editing();
		int n = selected();
		if (n < 0) return false;
		dados.remove(n);
		select(Math.min(n, dados.size() - 1));
		return true;
	}

	boolean on_copy_row()
	{
		if (!started) return false;
		handler.__garbage_stop_editing();
		int n = selected();
		if (n < 0) return false;
		String[] r = dados.elementAt(n).clone();
		// a cópia não leva a cartografia da linha: a pasta é da original
		for (String g : new String[] { "geo", "geo_dir" }) if (getColIndex(g) >= 0) r[getColIndex(g)] = "";
		dados.insertElementAt(r, n + 1);
		select(n + 1);
		return true;
	}

	// troca a linha seleccionada com a de cima
	boolean on_up_row()
	{
		if (!started) return false;
		handler.__garbage_stop_editing();
		int n = selected();
		if (n < 1) return false;
		dados.insertElementAt(dados.remove(n), n - 1);
		select(n - 1);
		return true;
	}

	// numera as linhas preenchidas na coluna nCol
	void numerar(int nCol)
	{
		int n = 0;
		for (int i = 0; i < dados.size(); i++)
			dados.elementAt(i)[nCol] = isRowEmpty(i) ? "" : Integer.toString(++n);
	}

	// actualiza as referências col de target aos números renumerados (velho[i] -> novo[i])
	void update_key(CBTabela target, JComboBox cbo, CTabela keys, int k, String col, String[] velho, String[] novo)
	{
		if (cbo != null) keys._populateComboBox(cbo, "", k);
		if (target == null || !target.started) return;
		int c = target.getColIndex(col);
		if (c < 0) return;
		for (String[] row : target.dados)
		{
			if (row[c].length() == 0) continue;
			String v = "";
			for (int i = 0; i < velho.length; i++)
				if (row[c].equals(velho[i])) { v = novo[i]; break; }
			row[c] = v;
		}
		target.handler.j.repaint();
	}

	// linha sem nada nas colunas editáveis
	boolean isRowEmpty(int row)
	{
		String[] r = dados.elementAt(row);
		for (int c = 0; c < cols.length && c < r.length; c++)
			if (cols[c].editable && r[c].length() > 0) return false;
		return true;
	}

	boolean isEmpty()
	{
		if (dados == null) return true;
		for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
		return true;
	}

	boolean isColEmpty(String col_tag)
	{
		return isColEmpty(getColIndex(col_tag));
	}

	boolean isColEmpty(int c)
	{
		for (String[] r : dados) if (c >= 0 && c < r.length && r[c].length() > 0) return false;
		return true;
	}

	// nenhum valor repetido na coluna
	boolean isUnique(String col_tag)
	{
		Vector<String> vs = new Vector<String>();
		for (int i = 0; i < dados.size(); i++)
		{
			String v = getColValue(col_tag, i);
			if (v.length() == 0) continue;
			if (vs.contains(v)) return false;
			vs.add(v);
		}
		return true;
	}

	// células em falta numa linha: máscara com uma letra por coluna, R obrigatória, N não pode ser preenchida
	TabError[] isIncompletAll(int row, String mask)
	{
		if (!quadro() && isRowEmpty(row)) return null;
		Vector<TabError> e = new Vector<TabError>();
		String[] r = dados.elementAt(row);
		for (int c = 0; c < mask.length() && c < cols.length; c++)
		{
			boolean vazio = c >= r.length || r[c].length() == 0;
			if ((mask.charAt(c) == 'R' && vazio) || (mask.charAt(c) == 'N' && !vazio))
				e.add(new TabError(row, c, !vazio, titulo(c)));
		}
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	TabError isIncomplet(String mask)
	{
		for (int i = 0; i < dados.size(); i++)
		{
			TabError[] e = isIncompletAll(i, mask);
			if (e != null) return e[0];
		}
		return null;
	}

	// título da coluna; as colunas de código escondidas usam o da descrição
	String titulo(int c)
	{
		String t = cols[c].titulo();
		int d = getColIndex(cols[c].col_tag + "_d");
		if (t == null && d >= 0) t = cols[d].titulo();
		return t == null ? cols[c].col_tag : t;
	}

	double getSum(String col_tag)
	{
		return getSum(col_tag, null, null);
	}

	// soma das linhas cujo ano (primeira coluna de calendário) é ano
	double getSum(String col_tag, String ano)
	{
		for (CHTabColModel m : cols)
			if (m.col_tag.startsWith("calendario")) return getSum(col_tag, m.col_tag, ano);
		return 0;
	}

	// soma das linhas cuja coluna fCol começa por fVal
	double getSum(String col_tag, String fCol, String fVal)
	{
		if (dados == null || getColIndex(col_tag) < 0) return 0;
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (fCol == null || getColValue(fCol, i).startsWith(fVal)) s += _lib.to_double(getColValue(col_tag, i));
		return s;
	}

	double getMax(String col_tag)
	{
		double m = 0;
		for (int i = 0; dados != null && i < dados.size(); i++) m = Math.max(m, _lib.to_double(getColValue(col_tag, i)));
		return m;
	}

	void stop_editing()
	{
		if (started) handler.__garbage_stop_editing();
	}

	// calcula as linhas com fórmula: termos +código ou -código de outras linhas (coluna keyCol)
	void autocalc()
	{
		if (!quadro() || ((CHTabQuadro) handler).row_autocalc == null) return;
		String[] f = ((CHTabQuadro) handler).row_autocalc;
		for (int c = 0; c < cols.length; c++)
		{
			if (cols[c].disable_row_calc) continue;
			for (int r = 0; r < f.length && r < dados.size(); r++)
				if (f[r] != null)
				{
					Double v = calc(r, c, 0);
					dados.elementAt(r)[c] = v == null ? "" : _lib.to_string(_lib.round(v));
				}
		}
	}

	// valor da linha r na coluna c; null se todos os termos estão vazios
	private Double calc(int r, int c, int nivel)
	{
		String[] f = ((CHTabQuadro) handler).row_autocalc;
		String v = dados.elementAt(r)[c];
		if (r >= f.length || f[r] == null || nivel > 20) return v.length() == 0 ? null : _lib.to_double(v);
		Double s = null;
		for (String t : f[r].replace(" ", "").split("(?=[+-])"))
		{
			if (t.length() == 0) continue;
			String code = t.replaceFirst("^[+-]", "");
			for (int i = 0; i < dados.size(); i++)
				if (dados.elementAt(i)[Math.max(keyCol, 0)].equals(code))
				{
					Double x = calc(i, c, nivel + 1);
					if (x != null) s = (s == null ? 0 : s) + (t.startsWith("-") ? -1 : 1) * x;
					break;
				}
		}
		return s;
	}

	void autocalc_Montante()
	{
	}

	// volta ao estado em que a tabela foi construída
	void clear()
	{
		if (!started) return;
		stop_editing();
		lidas = 0;
		dados.clear();
		if (inicial == null) for (int i = 0; i < df_nlines; i++) dados.add(linha());
		else for (String[] r : inicial) dados.add(linha(r));
		changed();
	}

	void guarda_inicial()
	{
		if (!started) return;
		inicial = new Vector<String[]>();
		for (String[] r : dados) inicial.add(r.clone());
	}

	// ---------------------------------------------------------------- XML
	public String xmlPrint()
	{
		if (!started) return "";
		stop_editing();
		StringBuilder x = new StringBuilder("<" + tag + ">\n");
		for (int i = 0; i < dados.size(); i++)
		{
			if (!quadro() && !force_xml && isRowEmpty(i)) continue;
			x.append("<Linha>");
			for (int c = 0; c < cols.length; c++)
			{
				if (!cols[c].xml) continue;
				String v = getColValue(cols[c].col_tag, i);
				x.append("<" + cols[c].col_tag + ">" + esc(v) + "</" + cols[c].col_tag + ">");
				x.append(on_xml(cols[c].col_tag, i, v));
			}
			x.append("</Linha>\n");
		}
		return x.append("</" + tag + ">\n").toString();
	}

	// uma linha lida do ficheiro: as linhas fixas pela coluna keyCol, as outras pela ordem
	void xml_linha(Hashtable<String, String> h)
	{
		if (!started) return;
		int row = lidas++;
		if (keyCol >= 0 && h.containsKey(cols[keyCol].col_tag))
			for (int i = 0; i < dados.size(); i++)
				if (getColValue(cols[keyCol].col_tag, i).equals(h.get(cols[keyCol].col_tag))) row = i;
		if (quadro() && row >= dados.size()) return;
		while (row >= dados.size()) dados.add(linha());
		for (CHTabColModel m : cols)
			if (h.containsKey(m.col_tag)) setColValue(m.col_tag, row, h.get(m.col_tag));
	}

	void xml_replay()
	{
		for (Hashtable<String, String> h : linhas_lidas) xml_linha(h);
		linhas_lidas.clear();
		lidas = 0;
		if (started) changed();
	}
}
