/*
 * Builds the agricultural financing page: a single resources panel with a scrolled table for
 * CBData.FinancAgr and a notes label under it. setComponentSize grows the table by 18 pixels per
 * line, places the notes below it and restacks the page, using the same arithmetic as
 * Frame_Financ.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_FinancAgr extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_FinancAgr = null;
	private JScrollPane jScrollPane_FinancAgr = null;
	private JTable_Tip jTable_FinancAgr = null;
	public JLabel jLabel_nota = null;

	public Frame_FinancAgr()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_FinancAgr());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   ESTRUTURA DE FINANCIAMENTO (AGRICULTURA)");
			jContentPane.add(getJPanel_FinancAgr(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_FinancAgr()
	{
		if (jPanel_FinancAgr == null)
		{
			jPanel_FinancAgr = painel("Recursos Financeiros", 100);
			jPanel_FinancAgr.add(getJScrollPane_FinancAgr(), null);
			// The label is zero-high until setComponentSize sizes it; its y of 89 equals 44 plus
			// the initial table height of 45.
			jLabel_nota = etiqueta("", 12, 89, 616, 0);
			jPanel_FinancAgr.add(jLabel_nota, null);
		}
		return jPanel_FinancAgr;
	}

	JScrollPane getJScrollPane_FinancAgr()
	{
		if (jScrollPane_FinancAgr == null)
			jScrollPane_FinancAgr = scroll(getJTable_FinancAgr(), 12, 38, 616, 45);
		return jScrollPane_FinancAgr;
	}

	JTable_Tip getJTable_FinancAgr()
	{
		if (jTable_FinancAgr == null) jTable_FinancAgr = tabela();
		return jTable_FinancAgr;
	}

	// grelha com nLines linhas (cabeçalho e barra horizontal incluídos) e notas com nNotes linhas
	void setComponentSize(int nLines, int nNotes)
	{
		// Example: nLines 2 and nNotes 1 give h = 81, so the notes sit at y 125 and are 15 high,
		// and the panel height is 56 + 81 + 15 = 152.
		int h = 18 * nLines + 45;
		getJScrollPane_FinancAgr().setSize(616, h);
		jLabel_nota.setBounds(12, 44 + h, 616, 15 * nNotes);
		getJPanel_FinancAgr().setSize(640, 56 + h + 15 * nNotes);
		refresh();
	}

	public void clear_page()
	{
		CBData.FinancAgr.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_FinancAgr().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("FinancAgr", CBData.FinancAgr.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
