/*
 * Builds the specific-expenses page from four titled panels, each holding one scrolled table for
 * one of the CBData registers Melhoria, Ben, Outras_desp and Op_comp. The constructor first runs
 * initialize, which hands the content pane to inicia, and then refresh, which passes the four
 * panels to empilha. Each getter creates its component on the first call and returns the cached
 * one afterwards. The content pane, refresh and the row buttons therefore all share the same
 * instances. Clearing and validation work on the four registers, and printing is sized from the
 * first panel.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Desp_Esp extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_melhoria = null;
	private JScrollPane jScrollPane_melhoria = null;
	private JTable_Tip jTable_melhoria = null;
	private JPanel jPanel_ben = null;
	private JScrollPane jScrollPane_ben = null;
	private JTable_Tip jTable_ben = null;
	private JPanel jPanel_outras_desp = null;
	private JScrollPane jScrollPane_outras_desp = null;
	private JTable_Tip jTable_outras_desp = null;
	private JPanel jPanel_op_comp = null;
	private JScrollPane jScrollPane_op_comp = null;
	private JTable_Tip jTable_op_comp = null;

	public Frame_Desp_Esp()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		// Keeps the same order as the adds in getJContentPane, so the panels stack in page order.
		empilha(getJPanel_melhoria(), getJPanel_ben(), getJPanel_outras_desp(), getJPanel_op_comp());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   DESPESAS ESPECÍFICAS");
			jContentPane.add(getJPanel_melhoria(), null);
			jContentPane.add(getJPanel_ben(), null);
			jContentPane.add(getJPanel_outras_desp(), null);
			jContentPane.add(getJPanel_op_comp(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_melhoria()
	{
		if (jPanel_melhoria == null)
		{
			// Panel height 270 is the scroll height 220 plus 50 (the scroll pane starts at y 38
			// and leaves 12 below). Change the two numbers together.
			jPanel_melhoria = painel("Melhoria de Povoamentos", 270);
			jPanel_melhoria.add(getJScrollPane_melhoria(), null);
			// The register is reached through a lambda, so CBData.Melhoria is read when the lambda
			// runs, not when the panel is built.
			botoes_linha(jPanel_melhoria, 443, 8, false, () -> CBData.Melhoria);
		}
		return jPanel_melhoria;
	}

	JScrollPane getJScrollPane_melhoria()
	{
		if (jScrollPane_melhoria == null)
			jScrollPane_melhoria = scroll(getJTable_melhoria(), 12, 38, 616, 220);
		return jScrollPane_melhoria;
	}

	JTable_Tip getJTable_melhoria()
	{
		if (jTable_melhoria == null) jTable_melhoria = tabela();
		return jTable_melhoria;
	}

	private JPanel getJPanel_ben()
	{
		if (jPanel_ben == null)
		{
			jPanel_ben = painel("Beneficiação / Reconstrução", 270);
			jPanel_ben.add(getJScrollPane_ben(), null);
			botoes_linha(jPanel_ben, 443, 8, false, () -> CBData.Ben);
		}
		return jPanel_ben;
	}

	JScrollPane getJScrollPane_ben()
	{
		if (jScrollPane_ben == null)
			jScrollPane_ben = scroll(getJTable_ben(), 12, 38, 616, 220);
		return jScrollPane_ben;
	}

	JTable_Tip getJTable_ben()
	{
		if (jTable_ben == null) jTable_ben = tabela();
		return jTable_ben;
	}

	private JPanel getJPanel_outras_desp()
	{
		if (jPanel_outras_desp == null)
		{
			// This panel is shorter than the other three: the 166-pixel table plus the same 50
			// gives 216.
			jPanel_outras_desp = painel("Outras Despesas", 216);
			jPanel_outras_desp.add(getJScrollPane_outras_desp(), null);
			botoes_linha(jPanel_outras_desp, 443, 8, false, () -> CBData.Outras_desp);
		}
		return jPanel_outras_desp;
	}

	JScrollPane getJScrollPane_outras_desp()
	{
		if (jScrollPane_outras_desp == null)
			jScrollPane_outras_desp = scroll(getJTable_outras_desp(), 12, 38, 616, 166);
		return jScrollPane_outras_desp;
	}

	JTable_Tip getJTable_outras_desp()
	{
		if (jTable_outras_desp == null) jTable_outras_desp = tabela();
		return jTable_outras_desp;
	}

	private JPanel getJPanel_op_comp()
	{
		if (jPanel_op_comp == null)
		{
			jPanel_op_comp = painel("Operações Compensatórias", 270);
			jPanel_op_comp.add(getJScrollPane_op_comp(), null);
			botoes_linha(jPanel_op_comp, 443, 8, false, () -> CBData.Op_comp);
		}
		return jPanel_op_comp;
	}

	JScrollPane getJScrollPane_op_comp()
	{
		if (jScrollPane_op_comp == null)
			jScrollPane_op_comp = scroll(getJTable_op_comp(), 12, 38, 616, 220);
		return jScrollPane_op_comp;
	}

	JTable_Tip getJTable_op_comp()
	{
		if (jTable_op_comp == null) jTable_op_comp = tabela();
		return jTable_op_comp;
	}

	public void clear_page()
	{
		// Only the data registers are reset here; no table or panel is touched directly.
		CBData.Melhoria.clear();
		CBData.Ben.clear();
		CBData.Outras_desp.clear();
		CBData.Op_comp.clear();
	}

	public void print_page()
	{
		// The first panel's width is scaled by 1.05 and truncated by the int cast; a 640-pixel
		// panel would give 672.
		imprime((int) (1.05 * getJPanel_melhoria().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// All four validar calls run, left to right, before valida receives their results, so a
		// failure in one register does not stop the others from being checked.
		return valida("Desp_Esp", CBData.Melhoria.validar(null), CBData.Ben.validar(null), CBData.Outras_desp.validar(null), CBData.Op_comp.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Delegates to the inherited print_handler with the page index unchanged.
		return print_handler.print(g, pf, pageIndex);
	}
}
