/*
 * Shows one table of sale-price variations backed by CBData.Variacoes_1. A titled panel wraps a
 * scroll pane that wraps the table, each created on first use by its getter. The constructor
 * builds the tree through initialize and then calls refresh, which passes the panel to empilha.
 * setComponentSize grows the panel to fit a row count and refreshes. Clearing and validation touch
 * only CBData.Variacoes_1.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Variacoes_1 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Variacoes_1 = null;
	private JScrollPane jScrollPane_Variacoes_1 = null;
	private JTable_Tip jTable_Variacoes_1 = null;

	public Frame_Variacoes_1()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Variacoes_1());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   VARIAÇÃO DOS PREÇOS DE VENDA");
			jContentPane.add(getJPanel_Variacoes_1(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Variacoes_1()
	{
		if (jPanel_Variacoes_1 == null)
		{
			// The 90 px panel height is the 40 px scroll pane plus 50, which equals
			// setComponentSize with zero rows.
			jPanel_Variacoes_1 = painel("Variação dos preços de venda", 90);
			jPanel_Variacoes_1.add(getJScrollPane_Variacoes_1(), null);
		}
		return jPanel_Variacoes_1;
	}

	JScrollPane getJScrollPane_Variacoes_1()
	{
		if (jScrollPane_Variacoes_1 == null)
			jScrollPane_Variacoes_1 = scroll(getJTable_Variacoes_1(), 12, 38, 616, 40);
		return jScrollPane_Variacoes_1;
	}

	JTable_Tip getJTable_Variacoes_1()
	{
		if (jTable_Variacoes_1 == null) jTable_Variacoes_1 = tabela();
		return jTable_Variacoes_1;
	}

	// quadro com as nLines linhas da tabela (18 px cada) + cabeçalho e barra horizontal
	void setComponentSize(int nLines)
	{
		// Each row adds 18 px to both parts; for example, nLines = 4 gives a 616 x 112 scroll pane
		// inside a 640 x 162 panel.
		getJScrollPane_Variacoes_1().setSize(616, 18 * nLines + 40);
		getJPanel_Variacoes_1().setSize(640, 18 * nLines + 90);
		// Refresh follows the resize so empilha works with the new height.
		refresh();
	}

	public void clear_page()
	{
		CBData.Variacoes_1.clear();
	}

	public void print_page()
	{
		// The panel width times 1.05, truncated, gives the print width (640 → 672).
		imprime((int) (1.05 * getJPanel_Variacoes_1().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// "Variacoes_1" is the page key for this table's validation result.
		return valida("Variacoes_1", CBData.Variacoes_1.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
