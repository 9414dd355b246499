/*
 * Connects a CBTabela to a JTable. install() sets a Modelo that reads and writes tab.dados rows by
 * column position and drops hidden columns from the view; the set_col_* methods then give visible
 * columns widths and renderers or editors. Edits flow from a cell editor through Modelo.setValueAt
 * into tab.setColValue, which marks the data dirty and calls tab.on_update, except while XML is
 * being read.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

// liga uma CBTabela (dados e colunas) a uma JTable da página
class CHTabela
{
	CBTabela tab;
	JTable j;
	/**
	 * Base for the set_col_* fractions: a column gets frac * width pixels, e.g. 0.25 of 600 is
	 * 150.
	 */
	int width;
	Modelo model;

	void install(CBTabela tab, JTable j)
	{
		this.tab = tab;
		this.j = j;
		// Cancel any open edit first, so its value is not stopped into the new model.
		if (j.isEditing()) j.getCellEditor().cancelCellEditing();
		model = new Modelo();
		j.setModel(model);
		// Removing from the last index down keeps the view indices of lower columns equal to their
		// model indices while the loop runs.
		for (int c = tab.cols.length - 1; c >= 0; c--)
			if (!tab.cols[c].visible) j.removeColumn(j.getColumnModel().getColumn(c));
		// cada coluna com o seu renderer, para a altura do cabeçalho contar com os títulos de várias linhas
		for (int c = 0; c < j.getColumnCount(); c++) j.getColumnModel().getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
		j.getTableHeader().setReorderingAllowed(false);
		if (tab.ui != null) j.getTableHeader().setUI(tab.ui);
	}

	boolean isCellEditable(int r, int c)
	{
		return tab.cols[c].editable;
	}

	// coluna da vista com o índice c no modelo
	TableColumn coluna(int c)
	{
		// Hidden columns shift view positions, so the view column is found by model index; null
		// means the column is hidden.
		for (int i = 0; i < j.getColumnCount(); i++)
			if (j.getColumnModel().getColumn(i).getModelIndex() == c) return j.getColumnModel().getColumn(i);
		return null;
	}

	void set_col_text(int col, double frac, String align)
	{
		TableColumn tc = coluna(col);
		if (tc == null) return;
		tc.setPreferredWidth((int) (frac * width));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment("C".equals(align) ? SwingConstants.CENTER : "R".equals(align) ? SwingConstants.RIGHT : SwingConstants.LEFT);
		tc.setCellRenderer(r);
		tc.setCellEditor(new TextEditor(tab.cols[col].vld));
	}

	void set_col(int col, double frac, String align)
	{
		set_col_text(col, frac, align);
	}

	void set_col_check(int col, double frac)
	{
		TableColumn tc = coluna(col);
		if (tc != null) tc.setPreferredWidth((int) (frac * width));
	}

	// lista simples: a célula guarda a coluna show da tabela (a descrição)
	void set_col_comboS(int col, double frac, String align, CTabela t, int show, int popup)
	{
		set_col_combo(col, frac, new ComboEditor(new SteppedComboBox(popup), t, show));
	}

	// lista filtrada pela linha (FilteredCellEditor)
	void set_col_comboF(int col, double frac, String align, CTabela t, int show, int popup)
	{
		SteppedComboBox cbo = new SteppedComboBox(popup);
		t._populateComboBox(cbo, "", show);
		set_col_combo(col, frac, new FilteredCellEditor(cbo, t));
	}

	// lista de códigos: a célula guarda o código
	JComboBox set_col_comboD(int col, double frac, String align, CTabela t, int show, int popup)
	{
		ComboEditor e = new ComboEditor(new SteppedComboBox(popup), t, show);
		set_col_combo(col, frac, e);
		return (JComboBox) e.getComponent();
	}

	private void set_col_combo(int col, double frac, DefaultCellEditor e)
	{
		TableColumn tc = coluna(col);
		if (tc == null) return;
		tc.setPreferredWidth((int) (frac * width));
		tc.setCellEditor(e);
	}

	// termina a edição em curso (os valores só ficam na tabela depois disto)
	void __garbage_stop_editing()
	{
		// If the validator rejects the text, stopCellEditing returns false and the edit is
		// cancelled instead, dropping the typed value.
		if (j != null && j.isEditing() && !j.getCellEditor().stopCellEditing()) j.getCellEditor().cancelCellEditing();
	}

	@SuppressWarnings("serial")
	class Modelo extends AbstractTableModel
	{
		public int getRowCount()
		{
			return tab.dados == null ? 0 : tab.dados.size();
		}

		public int getColumnCount()
		{
			return tab.cols.length;
		}

		public String getColumnName(int c)
		{
			return tab.cols[c].col_name == null ? "" : tab.cols[c].col_name;
		}

		public Class<?> getColumnClass(int c)
		{
			return tab.cols[c].is_check ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int r, int c)
		{
			return CHTabela.this.isCellEditable(r, c);
		}

		public Object getValueAt(int r, int c)
		{
			String[] row = tab.dados.elementAt(r);
			// Rows shorter than the column list read as empty text.
			String v = c < row.length ? row[c] : "";
			// Check columns store "1" for ticked and anything else for unticked, shown as a
			// Boolean.
			return tab.cols[c].is_check ? (Object) Boolean.valueOf("1".equals(v)) : v;
		}

		// alteração feita pelo utilizador
		public void setValueAt(Object o, int r, int c)
		{
			// Reverse mapping: true becomes "1", while false and null become empty text.
			String v = o instanceof Boolean ? (((Boolean) o) ? "1" : "") : o == null ? "" : o.toString();
			// Ignore rows past the end and values equal to the stored one, so re-stopping an
			// unchanged cell raises no update.
			if (r >= getRowCount() || v.equals(tab.getColValue(tab.cols[c].col_tag, r))) return;
			tab.setColValue(tab.cols[c].col_tag, r, v);
			if (!CBData.reading_xml)
			{
				CBData.setDirty();
				tab.on_update(tab.cols[c].col_tag, r, v);
			}
			j.repaint();
		}
	}

	// edição de texto com o validador da coluna
	@SuppressWarnings("serial")
	static class TextEditor extends DefaultCellEditor
	{
		CFLib vld;

		TextEditor(CFLib vld)
		{
			super(new JTextField());
			this.vld = vld;
			((JTextField) getComponent()).setBorder(BorderFactory.createLineBorder(Color.black));
		}

		public boolean stopCellEditing()
		{
			JTextField t = (JTextField) getComponent();
			// validar returns the normalised text, or null for invalid input; on null the editor
			// beeps and stays open.
			String s = vld == null ? t.getText() : vld.validar(t.getText());
			if (s == null)
			{
				Toolkit.getDefaultToolkit().beep();
				return false;
			}
			// The normalised text replaces the typed text, so the model stores the validator's
			// form.
			t.setText(s);
			return super.stopCellEditing();
		}
	}

	// lista de escolha enchida da tabela de códigos sempre que começa a edição
	@SuppressWarnings("serial")
	static class ComboEditor extends DefaultCellEditor
	{
		CTabela t;
		int show;

		ComboEditor(JComboBox cbo, CTabela t, int show)
		{
			super(cbo);
			this.t = t;
			this.show = show;
			t._populateComboBox(cbo, "", show);
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			// Refill with the cell's value selected, since the same combo serves every row.
			t._populateComboBox((JComboBox) getComponent(), value == null ? "" : value.toString(), show);
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}
}
