/*
 * Builds the financing page from a project panel supplied by painel_projecto and a resources panel
 * holding a scrolled table and a notes label. setComponentSize resizes the table for a given
 * number of lines, moves the notes below it, grows the panel and restacks the page through
 * refresh. Clearing covers both CBData.ProjInd and CBData.FinancInd, but validation checks only
 * FinancInd.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Financ extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JPanel jPanel_Financ = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;
	public JLabel jLabel_nota = null;

	public Frame_Financ()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Projecto(), getJPanel_Financ());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   ESTRUTURA DE FINANCIAMENTO");
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Financ(), null);
		}
		return jContentPane;
	}

	// dados do projecto da indústria (CBData.ProjInd)
	private JPanel getJPanel_Projecto()
	{
		if (jPanel_Projecto == null) jPanel_Projecto = painel_projecto();
		return jPanel_Projecto;
	}

	private JPanel getJPanel_Financ()
	{
		if (jPanel_Financ == null)
		{
			jPanel_Financ = painel("Recursos Financeiros", 100);
			jPanel_Financ.add(getJScrollPane_Financ(), null);
			// The label starts empty and zero-high at y 89, which is 44 + 45, the position
			// setComponentSize computes for the initial 45-pixel table.
			jLabel_nota = etiqueta("", 12, 89, 616, 0);
			jPanel_Financ.add(jLabel_nota, null);
		}
		return jPanel_Financ;
	}

	JScrollPane getJScrollPane_Financ()
	{
		if (jScrollPane_Financ == null)
			jScrollPane_Financ = scroll(getJTable_Financ(), 12, 38, 616, 45);
		return jScrollPane_Financ;
	}

	JTable_Tip getJTable_Financ()
	{
		if (jTable_Financ == null) jTable_Financ = tabela();
		return jTable_Financ;
	}

	// grelha com nLines linhas (cabeçalho e barra horizontal incluídos) e notas com nNotes linhas
	void setComponentSize(int nLines, int nNotes)
	{
		// Example: nLines 3 and nNotes 2 give h = 99, so the notes sit at y 143 and are 30 high,
		// and the panel height is 56 + 99 + 30 = 185.
		int h = 18 * nLines + 45;
		getJScrollPane_Financ().setSize(616, h);
		jLabel_nota.setBounds(12, 44 + h, 616, 15 * nNotes);
		getJPanel_Financ().setSize(640, 56 + h + 15 * nNotes);
		refresh();
	}

	public void clear_page()
	{
		CBData.ProjInd.clear();
		CBData.FinancInd.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_Financ().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("Financ", CBData.FinancInd.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
