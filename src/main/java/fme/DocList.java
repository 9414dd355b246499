/*
 * Builds one row of code label, wrapped text label and check box for each code-table row. Each box
 * is bound to a CHCampo_Opt named doc_<code> that holds "1" when ticked and is added to the
 * record's fields. refresh() shows only rows whose scopes match, stacks them down from y, collects
 * their notes into notas and sets height to the space used.
 */
package fme;

import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

// lista de documentos de uma tabela (código|texto|âmbitos|nota): uma linha com caixa por documento, campo doc_<código> do registo
class DocList
{
	CTabela docs;
	JPanel panel;
	int x, w, wCaixa;
	Vector<Object>[] jc;
	int height = 0;
	int n_notas = 0;
	String notas = "";

	@SuppressWarnings("unchecked")
	DocList(CBRegisto reg, CTabela docs, JPanel panel, int y, int x, int w, int wCaixa)
	{
		this.docs = docs;
		this.panel = panel;
		this.x = x;
		this.w = w;
		this.wCaixa = wCaixa;
		// One entry per table row, indexed like data_table, holding the code label, text label and
		// box in that order.
		jc = new Vector[docs.data_table.size()];
		for (int i = 0; i < jc.length; i++)
		{
			String[] row = docs.data_table.elementAt(i);
			jc[i] = new Vector<Object>();
			JLabel n = new JLabel(row[0]);
			JLabel t = new JLabel();
			JCheckBox c = new JCheckBox();
			n.setFont(fmeFrame.letra);
			t.setFont(fmeFrame.letra);
			jc[i].add(n);
			jc[i].add(t);
			jc[i].add(c);
			panel.add(n);
			panel.add(t);
			panel.add(c);
			CHCampo_Opt f = new CHCampo_Opt("doc_" + row[0], new String[] { "1" }, reg);
			f.addComponent(c);
			reg.Campos.add(f);
		}
	}

	// mostra os documentos que se aplicam ao âmbito (coluna 2 vazia, * ou com o âmbito), a partir de y
	void refresh(String ambito, int y)
	{
		int y0 = y;
		notas = "";
		n_notas = 0;
		int tw = w - 60 - wCaixa;
		for (int i = 0; i < jc.length; i++)
		{
			String[] row = docs.data_table.elementAt(i);
			String a = row.length > 2 ? row[2] : "";
			// Scopes are ';'-separated and match whole items only: "A;B" with ambito "B" shows,
			// but "AB" does not match "B".
			boolean mostra = a.length() == 0 || a.equals("*") || (ambito != null && ambito.length() > 0 && (";" + a + ";").contains(";" + ambito + ";"));
			JLabel t = (JLabel) jc[i].elementAt(1);
			t.setText("<html><div width=" + tw + ">" + row[1] + "</div></html>");
			int h = Math.max(20, t.getPreferredSize().height);
			((JLabel) jc[i].elementAt(0)).setBounds(new Rectangle(x, y, 50, 20));
			t.setBounds(new Rectangle(x + 55, y, tw, h));
			((JCheckBox) jc[i].elementAt(2)).setBounds(new Rectangle(x + w - wCaixa + 12, y, 22, 20));
			for (Object o : jc[i]) ((java.awt.Component) o).setVisible(mostra);
			// Hidden rows are positioned but take no vertical space.
			if (!mostra) continue;
			y += h + 4;
			if (row.length > 3 && row[3].length() > 0 && !row[3].equals("*"))
			{
				notas += (n_notas++ > 0 ? "<br>" : "") + row[3];
			}
		}
		height = y - y0;
	}
}
