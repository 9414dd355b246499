/*
 * Builds a single page for the CBData.QInvAgr table. Its row buttons are enabled through
 * activa_botoes whenever the table selection changes. Clearing and validation also cover
 * CBData.InfQInv, which has no table on this page.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_QInvAgr extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_QInvAgr = null;
	private JScrollPane jScrollPane_QInvAgr = null;
	private JTable_Tip jTable_QInvAgr = null;
	private JButton[] jButtons_QInvAgr = null;

	public Frame_QInvAgr()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_QInvAgr());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   INVESTIMENTOS NAS EXPLORAÇÕES AGRÍCOLAS");
			jContentPane.add(getJPanel_QInvAgr(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInvAgr()
	{
		if (jPanel_QInvAgr == null)
		{
			jPanel_QInvAgr = painel("Beneficiários", 320);
			jPanel_QInvAgr.add(getJScrollPane_QInvAgr(), null);
			// Stored before the listener and the enable_QInvAgr call, because enable_QInvAgr
			// passes this array to activa_botoes.
			jButtons_QInvAgr = botoes_linha(jPanel_QInvAgr, 443, 8, false, () -> CBData.QInvAgr);
			getJTable_QInvAgr().getSelectionModel().addListSelectionListener(e -> enable_QInvAgr());
			// Sets the initial button state; the listener only handles later selection changes.
			enable_QInvAgr();
		}
		return jPanel_QInvAgr;
	}

	JScrollPane getJScrollPane_QInvAgr()
	{
		if (jScrollPane_QInvAgr == null)
			jScrollPane_QInvAgr = scroll(getJTable_QInvAgr(), 12, 38, 616, 270);
		return jScrollPane_QInvAgr;
	}

	JTable_Tip getJTable_QInvAgr()
	{
		if (jTable_QInvAgr == null) jTable_QInvAgr = tabela();
		return jTable_QInvAgr;
	}

	void enable_QInvAgr()
	{
		activa_botoes(jButtons_QInvAgr, getJTable_QInvAgr());
	}

	public void clear_page()
	{
		CBData.QInvAgr.clear();
		// InfQInv is emptied along with QInvAgr, even though it has no table on this page.
		CBData.InfQInv.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_QInvAgr().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Java evaluates both validar(null) calls before valida is called, so InfQInv is validated
		// regardless of the result for QInvAgr.
		return valida("QInvAgr", CBData.QInvAgr.validar(null), CBData.InfQInv.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
