/*
 * Builds the rentability page: a table panel for the future situation without the project
 * (CBData.VendasProd), one for the situation with it (CBData.PrestServ), and an investment panel.
 * The investment panel has a private-investment field and a yes checkbox for environmental impact
 * assessment. Every getter creates its widget once and caches it, so initialize assembles the
 * whole tree and refresh then hands the three panels to empilha. clear_page and validar_pg work on
 * the two CBData tables. Printing takes its width from the first panel.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_Rentab extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_semProj = null;
	private JScrollPane jScrollPane_semProj = null;
	private JTable_Tip jTable_VendasProd = null;
	private JPanel jPanel_comProj = null;
	private JScrollPane jScrollPane_comProj = null;
	private JTable_Tip jTable_PrestServ = null;
	private JPanel jPanel_Invest = null;
	private JTextField jtextInvestPri = null;
	private JCheckBox jCheckBox_baixa_pressao1 = null;

	public Frame_Rentab()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_semProj(), getJPanel_comProj(), getJPanel_Invest());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   ANÁLISE DE RENDIBILIDADE");
			jContentPane.add(getJPanel_semProj(), null);
			jContentPane.add(getJPanel_comProj(), null);
			jContentPane.add(getJPanel_Invest(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_semProj()
	{
		if (jPanel_semProj == null)
		{
			// 270 px is the 220 px scroll pane plus 50, the margin used by the table panels on
			// these pages.
			jPanel_semProj = painel("Situação Futura Sem Projecto", 270);
			jPanel_semProj.add(getJScrollPane_semProj(), null);
			// The lambda reads CBData.VendasProd each time it is invoked, not when the panel is
			// built, so the row buttons act on whatever table that field holds at that moment.
			botoes_linha(jPanel_semProj, 443, 8, false, () -> CBData.VendasProd);
		}
		return jPanel_semProj;
	}

	JScrollPane getJScrollPane_semProj()
	{
		if (jScrollPane_semProj == null)
			jScrollPane_semProj = scroll(getJTable_VendasProd(), 12, 38, 616, 220);
		return jScrollPane_semProj;
	}

	JTable_Tip getJTable_VendasProd()
	{
		if (jTable_VendasProd == null) jTable_VendasProd = tabela();
		return jTable_VendasProd;
	}

	private JPanel getJPanel_comProj()
	{
		if (jPanel_comProj == null)
		{
			jPanel_comProj = painel("Situação Futura Com Projecto", 270);
			jPanel_comProj.add(getJScrollPane_comProj(), null);
			// Same row buttons and placement as the panel above, bound through a lambda to
			// CBData.PrestServ.
			botoes_linha(jPanel_comProj, 443, 8, false, () -> CBData.PrestServ);
		}
		return jPanel_comProj;
	}

	JScrollPane getJScrollPane_comProj()
	{
		if (jScrollPane_comProj == null)
			jScrollPane_comProj = scroll(getJTable_PrestServ(), 12, 38, 616, 220);
		return jScrollPane_comProj;
	}

	JTable_Tip getJTable_PrestServ()
	{
		if (jTable_PrestServ == null) jTable_PrestServ = tabela();
		return jTable_PrestServ;
	}

	private JPanel getJPanel_Invest()
	{
		if (jPanel_Invest == null)
		{
			// The 90 px height fits two rows, at y 36 and y 60, under the panel title.
			jPanel_Invest = painel("Investimento", 90);
			// The label spans x 12 to 312, and its field sits at x 488 on the same row.
			jPanel_Invest.add(etiqueta("Investimento privado (€)", 12, 36, 300, 18), null);
			jPanel_Invest.add(getJtextInvestPri(), null);
			// The wider 400 px label is needed for the longer text, which still ends before the
			// checkbox at x 488.
			jPanel_Invest.add(etiqueta("Projecto sujeito a Avaliação de Impacte Ambiental (AIA)", 12, 60, 400, 18), null);
			jPanel_Invest.add(getJCheckBox_baixa_pressao1(), null);
		}
		return jPanel_Invest;
	}

	JTextField getJtextInvestPri()
	{
		if (jtextInvestPri == null) jtextInvestPri = texto(488, 36, 140);
		return jtextInvestPri;
	}

	JCheckBox getJCheckBox_baixa_pressao1()
	{
		// The checkbox is at x 488, in the same column as the investment field, on the second row
		// (y 59, one pixel above its label).
		if (jCheckBox_baixa_pressao1 == null) jCheckBox_baixa_pressao1 = caixa("Sim", 488, 59, 60);
		return jCheckBox_baixa_pressao1;
	}

	public void clear_page()
	{
		// Both tables on the page are cleared together, in the same order that validar_pg checks
		// them.
		CBData.VendasProd.clear();
		CBData.PrestServ.clear();
	}

	public void print_page()
	{
		// Only the first panel's width is used: a 640 px panel gives a print width of 672.
		imprime((int) (1.05 * getJPanel_semProj().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// One page key, "Rentab", carries the results of both tables.
		return valida("Rentab", CBData.VendasProd.validar(null), CBData.PrestServ.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
