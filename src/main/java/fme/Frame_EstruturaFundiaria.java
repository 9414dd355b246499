/*
 * Builds the land-structure page from eight identical panels, each with one scrolled table, kept
 * in three parallel arrays indexed 0 to 7. refresh shows only the first numBlocos panels, clamped
 * to the range 1 to 8, and restacks the whole array. The numbered getters map the names 1 to 8
 * onto these indices. Clearing and validation always cover all eight registers est1 to est8,
 * whether or not their panel is visible.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_EstruturaFundiaria extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	// um painel por bloco de rega (est1..est8)
	private JPanel[] jPanel_est = new JPanel[8];
	private JScrollPane[] jScrollPane_est = new JScrollPane[8];
	private JTable_Tip[] jTable_est = new JTable_Tip[8];

	public Frame_EstruturaFundiaria()
	{
		super();
		initialize();
		refresh();
	}

	// só os painéis dos blocos de rega indicados na página Descrição (1 a 8)
	public void refresh()
	{
		// Example: numBlocos 0 still shows one panel, 3 shows panels 0 to 2, and 12 is capped at
		// 8.
		int n = Math.max(1, Math.min(8, CBTabela_Perimetro.numBlocos));
		for (int i = 0; i < 8; i++) getJPanel_est(i).setVisible(i < n);
		// The whole array goes to empilha, hidden panels included.
		empilha(jPanel_est);
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   ESTRUTURA FUNDIÁRIA");
			for (int i = 0; i < 8; i++) jContentPane.add(getJPanel_est(i), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_est(int i)
	{
		if (jPanel_est[i] == null)
		{
			// The title number is i + 1, so index 0 shows as block 1; the height 216 is the
			// 166-pixel table plus 50.
			jPanel_est[i] = painel("Bloco de rega " + (i + 1), 216);
			jPanel_est[i].add(getJScrollPane_est(i), null);
		}
		return jPanel_est[i];
	}

	private JScrollPane getJScrollPane_est(int i)
	{
		if (jScrollPane_est[i] == null) jScrollPane_est[i] = scroll(getJTable_est(i), 12, 38, 616, 166);
		return jScrollPane_est[i];
	}

	private JTable_Tip getJTable_est(int i)
	{
		if (jTable_est[i] == null) jTable_est[i] = tabela();
		return jTable_est[i];
	}

	/**
	 * Fixed-name accessors: est1 is index 0 and est8 is index 7, for callers that refer to one
	 * table by name.
	 */
	JTable_Tip getJTable_est1() { return getJTable_est(0); }
	JTable_Tip getJTable_est2() { return getJTable_est(1); }
	JTable_Tip getJTable_est3() { return getJTable_est(2); }
	JTable_Tip getJTable_est4() { return getJTable_est(3); }
	JTable_Tip getJTable_est5() { return getJTable_est(4); }
	JTable_Tip getJTable_est6() { return getJTable_est(5); }
	JTable_Tip getJTable_est7() { return getJTable_est(6); }
	JTable_Tip getJTable_est8() { return getJTable_est(7); }

	JScrollPane getJScrollPane_est1() { return getJScrollPane_est(0); }
	JScrollPane getJScrollPane_est2() { return getJScrollPane_est(1); }
	JScrollPane getJScrollPane_est3() { return getJScrollPane_est(2); }
	JScrollPane getJScrollPane_est4() { return getJScrollPane_est(3); }
	JScrollPane getJScrollPane_est5() { return getJScrollPane_est(4); }
	JScrollPane getJScrollPane_est6() { return getJScrollPane_est(5); }
	JScrollPane getJScrollPane_est7() { return getJScrollPane_est(6); }
	JScrollPane getJScrollPane_est8() { return getJScrollPane_est(7); }

	public void clear_page()
	{
		CBData.est1.clear();
		CBData.est2.clear();
		CBData.est3.clear();
		CBData.est4.clear();
		CBData.est5.clear();
		CBData.est6.clear();
		CBData.est7.clear();
		CBData.est8.clear();
	}

	public void print_page()
	{
		// Uses panel 0, which refresh keeps visible in every case, to size the print.
		imprime((int) (1.05 * getJPanel_est(0).getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Validates all eight registers even when fewer blocks are shown.
		return valida("EstruturaFundiaria", CBData.est1.validar(null), CBData.est2.validar(null), CBData.est3.validar(null), CBData.est4.validar(null),
			CBData.est5.validar(null), CBData.est6.validar(null), CBData.est7.validar(null), CBData.est8.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
