/*
 * Shows one table of productivity variations backed by CBData.Variacoes_2. A titled panel wraps a
 * scroll pane that wraps the table, each built lazily and cached. The constructor runs initialize
 * to assemble the content pane and then refresh to hand the panel to empilha. setComponentSize
 * resizes the panel for a given row count and refreshes. Clearing and validation act on
 * CBData.Variacoes_2 alone.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Variacoes_2 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Variacoes_2 = null;
	private JScrollPane jScrollPane_Variacoes_2 = null;
	private JTable_Tip jTable_Variacoes_2 = null;

	public Frame_Variacoes_2()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Variacoes_2());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   VARIAÇÃO DA PRODUTIVIDADE");
			jContentPane.add(getJPanel_Variacoes_2(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Variacoes_2()
	{
		if (jPanel_Variacoes_2 == null)
		{
			// A 90 px panel for a 40 px scroll pane keeps the same 50 px margin that
			// setComponentSize applies.
			jPanel_Variacoes_2 = painel("Variação da produtividade", 90);
			jPanel_Variacoes_2.add(getJScrollPane_Variacoes_2(), null);
		}
		return jPanel_Variacoes_2;
	}

	JScrollPane getJScrollPane_Variacoes_2()
	{
		if (jScrollPane_Variacoes_2 == null)
			jScrollPane_Variacoes_2 = scroll(getJTable_Variacoes_2(), 12, 38, 616, 40);
		return jScrollPane_Variacoes_2;
	}

	JTable_Tip getJTable_Variacoes_2()
	{
		if (jTable_Variacoes_2 == null) jTable_Variacoes_2 = tabela();
		return jTable_Variacoes_2;
	}

	// quadro com as nLines linhas da tabela (18 px cada) + cabeçalho e barra horizontal
	void setComponentSize(int nLines)
	{
		// For nLines = 2 the scroll pane becomes 616 x 76 and the panel 640 x 126; for nLines = 0
		// both keep their creation sizes.
		getJScrollPane_Variacoes_2().setSize(616, 18 * nLines + 40);
		getJPanel_Variacoes_2().setSize(640, 18 * nLines + 90);
		// Refresh runs after resizing so the stacked layout picks up the new height.
		refresh();
	}

	public void clear_page()
	{
		CBData.Variacoes_2.clear();
	}

	public void print_page()
	{
		// The print width is 1.05 times the panel width, truncated: 640 gives 672.
		imprime((int) (1.05 * getJPanel_Variacoes_2().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// The page key "Variacoes_2" is paired with this table's validation result.
		return valida("Variacoes_2", CBData.Variacoes_2.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
