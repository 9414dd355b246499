/*
 * Shows the sales or deliveries of the last three years, from CBData.ComAgro, as one table in a
 * titled panel. Getters build the panel, scroll pane and table once and keep them. initialize
 * assembles the page, and refresh passes the panel to empilha. setComAgroSize grows the panel to a
 * row count and re-runs refresh. Clearing and validation use CBData.ComAgro under the page key
 * "VariosAgro".
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_VariosAgro extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_ComAgro = null;
	private JScrollPane jScrollPane_ComAgro = null;
	private JTable_Tip jTable_ComAgro = null;

	public Frame_VariosAgro()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_ComAgro());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   COMERCIALIZAÇÃO");
			jContentPane.add(getJPanel_ComAgro(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_ComAgro()
	{
		if (jPanel_ComAgro == null)
		{
			// The 90 px height is the 40 px scroll pane plus 50, the same as setComAgroSize with
			// nLines = 0.
			jPanel_ComAgro = painel("Vendas ou Entregas nos últimos 3 anos", 90);
			jPanel_ComAgro.add(getJScrollPane_ComAgro(), null);
		}
		return jPanel_ComAgro;
	}

	JScrollPane getJScrollPane_ComAgro()
	{
		if (jScrollPane_ComAgro == null)
			jScrollPane_ComAgro = scroll(getJTable_ComAgro(), 12, 38, 616, 40);
		return jScrollPane_ComAgro;
	}

	JTable_Tip getJTable_ComAgro()
	{
		if (jTable_ComAgro == null) jTable_ComAgro = tabela();
		return jTable_ComAgro;
	}

	// quadro com as nLines linhas da tabela (18 px cada) + cabeçalho e barra horizontal
	void setComAgroSize(int nLines)
	{
		// The height grows by 18 px per row; for example, nLines = 5 gives a scroll pane of 616 x
		// 130 and a panel of 640 x 180.
		getJScrollPane_ComAgro().setSize(616, 18 * nLines + 40);
		getJPanel_ComAgro().setSize(640, 18 * nLines + 90);
		// Refresh comes after the resize so empilha uses the new panel height.
		refresh();
	}

	public void clear_page()
	{
		CBData.ComAgro.clear();
	}

	public void print_page()
	{
		// The panel width times 1.05, truncated to int, is the print width.
		imprime((int) (1.05 * getJPanel_ComAgro().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("VariosAgro", CBData.ComAgro.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
