/*
 * Builds the financing plan page with two table panels. The operation-financing panel
 * (CBData.fOper) has no row buttons. The financial-plan panel (CBData.plFin) has row buttons and,
 * below its table, two read-only total fields for self-financing and investment. Getters create
 * each widget once; initialize builds the tree, and refresh passes both panels to empilha.
 * Clearing and validation cover fOper and plFin under the page key "aprovHidro".
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_aprovHidro extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_financOper = null;
	private JScrollPane jScrollPane_financOper = null;
	private JTable_Tip jTable_financOper = null;
	private JPanel jPanel_aprovHidro = null;
	private JScrollPane jScrollPane_aprovHidro = null;
	private JTable_Tip jTable_aprovHidro = null;
	private JTextField jtextAutoFinTot = null;
	private JTextField jtextInvTot = null;

	public Frame_aprovHidro()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_financOper(), getJPanel_aprovHidro());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   PLANO DE FINANCIAMENTO");
			jContentPane.add(getJPanel_financOper(), null);
			jContentPane.add(getJPanel_aprovHidro(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_financOper()
	{
		if (jPanel_financOper == null)
		{
			// 252 px is the 202 px scroll pane plus 50.
			jPanel_financOper = painel("Financiamento da Operação", 252);
			jPanel_financOper.add(getJScrollPane_financOper(), null);
		}
		return jPanel_financOper;
	}

	JScrollPane getJScrollPane_financOper()
	{
		if (jScrollPane_financOper == null)
			jScrollPane_financOper = scroll(getJTable_financOper(), 12, 38, 616, 202);
		return jScrollPane_financOper;
	}

	JTable_Tip getJTable_financOper()
	{
		if (jTable_financOper == null) jTable_financOper = tabela();
		return jTable_financOper;
	}

	private JPanel getJPanel_aprovHidro()
	{
		if (jPanel_aprovHidro == null)
		{
			// The 226 px height leaves room below the 148 px scroll pane, which ends at y 186, for
			// the totals row at y 196.
			jPanel_aprovHidro = painel("Plano Financeiro", 226);
			jPanel_aprovHidro.add(getJScrollPane_aprovHidro(), null);
			// The lambda reads CBData.plFin each time it runs, so the row buttons act on that
			// field's current table.
			botoes_linha(jPanel_aprovHidro, 443, 8, false, () -> CBData.plFin);
			// The totals row puts a label and a field on each side: the left pair spans x 12 to
			// 322, and the right pair spans x 340 to 628.
			jPanel_aprovHidro.add(etiqueta("Total do Autofinanciamento (€)", 12, 196, 180, 18), null);
			jPanel_aprovHidro.add(getJtextAutoFinTot(), null);
			jPanel_aprovHidro.add(etiqueta("Total do Investimento (€)", 340, 196, 150, 18), null);
			jPanel_aprovHidro.add(getJtextInvTot(), null);
		}
		return jPanel_aprovHidro;
	}

	JScrollPane getJScrollPane_aprovHidro()
	{
		if (jScrollPane_aprovHidro == null)
			jScrollPane_aprovHidro = scroll(getJTable_aprovHidro(), 12, 38, 616, 148);
		return jScrollPane_aprovHidro;
	}

	JTable_Tip getJTable_aprovHidro()
	{
		if (jTable_aprovHidro == null) jTable_aprovHidro = tabela();
		return jTable_aprovHidro;
	}

	JTextField getJtextAutoFinTot()
	{
		if (jtextAutoFinTot == null)
		{
			jtextAutoFinTot = texto(192, 196, 130);
			// Editing is turned off, so the user can see the total but not type it.
			jtextAutoFinTot.setEditable(false);
		}
		return jtextAutoFinTot;
	}

	JTextField getJtextInvTot()
	{
		if (jtextInvTot == null)
		{
			jtextInvTot = texto(498, 196, 130);
			// Editing is turned off here too; this field only displays the investment total.
			jtextInvTot.setEditable(false);
		}
		return jtextInvTot;
	}

	public void clear_page()
	{
		CBData.fOper.clear();
		// The tables are cleared in the same order that validar_pg checks them.
		CBData.plFin.clear();
	}

	public void print_page()
	{
		// Print width is 1.05 times the first panel's width, truncated.
		imprime((int) (1.05 * getJPanel_financOper().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("aprovHidro", CBData.fOper.validar(null), CBData.plFin.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
