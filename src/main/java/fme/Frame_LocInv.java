/*
 * Builds a single-panel page around the CBData.LocalInv table, with the usual lazy getters, row
 * buttons, clearing, validation and printing. Its clearing also refreshes CTabelas.EstabFlor.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_LocInv extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_localInv = null;
	private JScrollPane jScrollPane_localInv = null;
	private JTable_Tip jTable_localInv = null;

	public Frame_LocInv()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_localInv());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   LOCALIZAÇÃO DO INVESTIMENTO FLORESTAL");
			jContentPane.add(getJPanel_localInv(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_localInv()
	{
		if (jPanel_localInv == null)
		{
			// This panel is built at 390 and its scroll pane at 340 tall, both larger than on the
			// multi-panel pages, because it is the only panel on the page.
			jPanel_localInv = painel("Caracterização da Localização dos Investimentos", 390);
			jPanel_localInv.add(getJScrollPane_localInv(), null);
			botoes_linha(jPanel_localInv, 443, 8, false, () -> CBData.LocalInv);
		}
		return jPanel_localInv;
	}

	JScrollPane getJScrollPane_localInv()
	{
		if (jScrollPane_localInv == null)
			jScrollPane_localInv = scroll(getJTable_localInv(), 12, 38, 616, 340);
		return jScrollPane_localInv;
	}

	JTable_Tip getJTable_localInv()
	{
		if (jTable_localInv == null) jTable_localInv = tabela();
		return jTable_localInv;
	}

	public void clear_page()
	{
		// updateUI runs before clear, and EstabFlor is refreshed only after clear returns, so
		// anything the refresh reads from LocalInv sees the emptied set.
		CBData.LocalInv.updateUI();
		CBData.LocalInv.clear();
		CTabelas.EstabFlor.refresh();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_localInv().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("LocInv", CBData.LocalInv.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
