/*
 * Builds a single page for the CBData.QInv table, with a read-only total field under the table.
 * Clearing and validation cover both QInv and CBData.QInvReg, although only QInv has a table on
 * this page.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_QInv extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	private JTextField jTextField_tot_inv = null;

	public Frame_QInv()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_QInv());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   QUADRO DE INVESTIMENTOS");
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInv()
	{
		if (jPanel_QInv == null)
		{
			jPanel_QInv = painel("Classificação dos Investimentos", 350);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
			botoes_linha(jPanel_QInv, 443, 8, false, () -> CBData.QInv);
			// The label and the total field share a row below the scroll pane.
			jPanel_QInv.add(etiqueta("Total do Investimento (€)", 330, 322, 150, 18), null);
			jPanel_QInv.add(getJTextField_tot_inv(), null);
		}
		return jPanel_QInv;
	}

	JScrollPane getJScrollPane_QInv()
	{
		if (jScrollPane_QInv == null)
			jScrollPane_QInv = scroll(getJTable_QInv(), 12, 38, 616, 274);
		return jScrollPane_QInv;
	}

	JTable_Tip getJTable_QInv()
	{
		if (jTable_QInv == null) jTable_QInv = tabela();
		return jTable_QInv;
	}

	JTextField getJTextField_tot_inv()
	{
		if (jTextField_tot_inv == null)
		{
			jTextField_tot_inv = texto(488, 322, 140);
			// The user cannot type in this field, and nothing in this class sets its text; the
			// getter is package-visible.
			jTextField_tot_inv.setEditable(false);
		}
		return jTextField_tot_inv;
	}

	public void clear_page()
	{
		CBData.QInv.clear();
		// QInvReg is cleared together with QInv, even though it has no table on this page.
		CBData.QInvReg.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_QInv().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Both validar calls run before valida is called, so QInvReg is checked even if QInv
		// reports errors.
		return valida("QInv", CBData.QInv.validar(null), CBData.QInvReg.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
