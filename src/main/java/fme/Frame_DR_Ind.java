/*
 * Builds the forecast income statement page from a lazily created content pane, a titled panel and
 * a scroll pane with the table, stacked by refresh(). Clearing and validation go to CBData.DR_Ind,
 * and print() forwards to print_handler.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_DR_Ind extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_DR = null;
	private JScrollPane jScrollPane_DR = null;
	private JTable_Tip jTable_DR = null;

	public Frame_DR_Ind()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_DR());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   DEMONSTRAÇÃO DE RESULTADOS PREVISIONAL");
			jContentPane.add(getJPanel_DR(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_DR()
	{
		if (jPanel_DR == null)
		{
			jPanel_DR = painel("Demonstração de Resultados Previsional", 90);
			jPanel_DR.add(getJScrollPane_DR(), null);
		}
		return jPanel_DR;
	}

	JScrollPane getJScrollPane_DR()
	{
		if (jScrollPane_DR == null)
			jScrollPane_DR = scroll(getJTable_DR(), 12, 38, 616, 40);
		return jScrollPane_DR;
	}

	JTable_Tip getJTable_DR()
	{
		if (jTable_DR == null) jTable_DR = tabela();
		return jTable_DR;
	}

	// quadro com as nLines linhas da tabela (18 px cada) + cabeçalho e barra horizontal
	void setComponentSize(int nLines)
	{
		// Example: 12 lines give a 256-pixel scroll pane (216 + 40) and a 306-pixel panel (216 +
		// 90).
		getJScrollPane_DR().setSize(616, 18 * nLines + 40);
		getJPanel_DR().setSize(640, 18 * nLines + 90);
		refresh();
	}

	public void clear_page()
	{
		CBData.DR_Ind.clear();
	}

	public void print_page()
	{
		// The print width is 5% wider than the panel, e.g. 640 gives 672.
		imprime((int) (1.05 * getJPanel_DR().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// The table's validation result is passed to valida under the key "DR_Ind".
		return valida("DR_Ind", CBData.DR_Ind.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
