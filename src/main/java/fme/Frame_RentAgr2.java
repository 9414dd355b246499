/*
 * Shows a one-table page whose rows come from CBData.RentAgr: a content pane holds one titled
 * panel, which holds a scroll pane, which holds the table. Each getter creates its widget on first
 * call and keeps it in its field. The constructor builds the tree through initialize and then
 * calls refresh, which passes the panel to empilha. setComponentSize resizes the panel for a given
 * row count and refreshes again. Clearing and validation act on CBData.RentAgr, and printing uses
 * the panel width.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_RentAgr2 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_RentAgr = null;
	private JScrollPane jScrollPane_RentAgr = null;
	private JTable_Tip jTable_RentAgr = null;

	public Frame_RentAgr2()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_RentAgr());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   RENDIBILIDADE DO PLANO DE EXPLORAÇÃO");
			jContentPane.add(getJPanel_RentAgr(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_RentAgr()
	{
		if (jPanel_RentAgr == null)
		{
			// The 90 px panel height is the 40 px scroll pane height plus 50, the margin that
			// setComponentSize keeps.
			jPanel_RentAgr = painel("Rentabilidade da Operação", 90);
			jPanel_RentAgr.add(getJScrollPane_RentAgr(), null);
		}
		return jPanel_RentAgr;
	}

	JScrollPane getJScrollPane_RentAgr()
	{
		if (jScrollPane_RentAgr == null)
			jScrollPane_RentAgr = scroll(getJTable_RentAgr(), 12, 38, 616, 40);
		return jScrollPane_RentAgr;
	}

	JTable_Tip getJTable_RentAgr()
	{
		if (jTable_RentAgr == null) jTable_RentAgr = tabela();
		return jTable_RentAgr;
	}

	// quadro com as nLines linhas da tabela (18 px cada) + cabeçalho e barra horizontal
	void setComponentSize(int nLines)
	{
		// With nLines = 0 both sizes equal the 40 and 90 given at creation; with nLines = 3 the
		// scroll pane becomes 616 x 94 and the panel 640 x 144.
		getJScrollPane_RentAgr().setSize(616, 18 * nLines + 40);
		getJPanel_RentAgr().setSize(640, 18 * nLines + 90);
		// Refresh runs after resizing so empilha sees the new panel height.
		refresh();
	}

	public void clear_page()
	{
		CBData.RentAgr.clear();
	}

	public void print_page()
	{
		// The page width is 1.05 times the panel width, truncated to int, so a 640 px panel gives
		// 672.
		imprime((int) (1.05 * getJPanel_RentAgr().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// The page key "RentAgr2" is paired with the one validation result of CBData.RentAgr.
		return valida("RentAgr2", CBData.RentAgr.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
