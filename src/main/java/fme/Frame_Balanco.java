/*
 * Builds the balance sheet page. Lazy getters create the content pane, one titled panel and a
 * scroll pane holding the table, each once, and refresh() passes the panel to empilha. clear_page
 * and validar_pg go to CBData.Balanco, and print() forwards to print_handler.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Balanco extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Balanco = null;
	private JScrollPane jScrollPane_Balanco = null;
	private JTable_Tip jTable_Balanco = null;

	public Frame_Balanco()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Balanco());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   BALANÇO");
			jContentPane.add(getJPanel_Balanco(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Balanco()
	{
		if (jPanel_Balanco == null)
		{
			jPanel_Balanco = painel("Balanço", 88);
			jPanel_Balanco.add(getJScrollPane_Balanco(), null);
		}
		return jPanel_Balanco;
	}

	JScrollPane getJScrollPane_Balanco()
	{
		if (jScrollPane_Balanco == null)
			jScrollPane_Balanco = scroll(getJTable_Balanco(), 12, 38, 616, 38);
		return jScrollPane_Balanco;
	}

	JTable_Tip getJTable_Balanco()
	{
		if (jTable_Balanco == null) jTable_Balanco = tabela();
		return jTable_Balanco;
	}

	// grelha com nLines linhas; as colunas de valores (nValueCols) repartem a largura fixa
	void setComponentSize(int nLines, int nValueCols)
	{
		// 18 pixels per row plus 38; e.g. 10 lines give a 218-pixel scroll pane inside a 268-pixel
		// panel.
		int h = 18 * nLines + 38;
		getJScrollPane_Balanco().setSize(616, h);
		getJPanel_Balanco().setSize(640, 50 + h);
		// refresh() runs after the resize so it works with the new panel size.
		refresh();
	}

	public void clear_page()
	{
		CBData.Balanco.clear();
	}

	public void print_page()
	{
		// The print width is the panel width plus 5%, e.g. 640 becomes 672.
		imprime((int) (1.05 * getJPanel_Balanco().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("Balanco", CBData.Balanco.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
