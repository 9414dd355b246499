/*
 * Builds the training page: one panel holding a scrolled table for CBData.Formacao with row
 * buttons bound to that register. Clearing, validation and printing act only on that register or
 * panel, and components are created on the first call and then reused.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Formacao extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Formacao = null;
	private JScrollPane jScrollPane_Formacao = null;
	private JTable_Tip jTable_Formacao = null;

	public Frame_Formacao()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Formacao());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   FORMAÇÃO");
			jContentPane.add(getJPanel_Formacao(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Formacao()
	{
		if (jPanel_Formacao == null)
		{
			// Height 320 is the 270-pixel table plus 50: 38 above the scroll pane and 12 below it.
			jPanel_Formacao = painel("Acções de Formação", 320);
			jPanel_Formacao.add(getJScrollPane_Formacao(), null);
			// The lambda defers reading CBData.Formacao until it is called.
			botoes_linha(jPanel_Formacao, 443, 8, false, () -> CBData.Formacao);
		}
		return jPanel_Formacao;
	}

	JScrollPane getJScrollPane_Formacao()
	{
		if (jScrollPane_Formacao == null)
			jScrollPane_Formacao = scroll(getJTable_Formacao(), 12, 38, 616, 270);
		return jScrollPane_Formacao;
	}

	JTable_Tip getJTable_Formacao()
	{
		if (jTable_Formacao == null) jTable_Formacao = tabela();
		return jTable_Formacao;
	}

	public void clear_page()
	{
		CBData.Formacao.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_Formacao().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("Formacao", CBData.Formacao.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
