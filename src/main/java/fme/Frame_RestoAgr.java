/*
 * Shows one page listing the rest of the productive system, backed by CBData.RestoAgr. A titled
 * panel with row buttons sits over a scrollable table, and each part is built lazily by its getter
 * and cached in a field. initialize assembles the content pane, and refresh hands the panel to
 * empilha. Clearing, validation and printing use the CBData table and the panel width.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_RestoAgr extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_RestoAgr = null;
	private JScrollPane jScrollPane_RestoAgr = null;
	private JTable_Tip jTable_RestoAgr = null;

	public Frame_RestoAgr()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_RestoAgr());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   OUTRAS ACTIVIDADES AGRÍCOLAS");
			jContentPane.add(getJPanel_RestoAgr(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_RestoAgr()
	{
		if (jPanel_RestoAgr == null)
		{
			// 320 px is the 270 px scroll pane plus 50.
			jPanel_RestoAgr = painel("Restante Sistema Produtivo", 320);
			jPanel_RestoAgr.add(getJScrollPane_RestoAgr(), null);
			// The lambda resolves CBData.RestoAgr on each call, so the buttons follow the current
			// value of that field.
			botoes_linha(jPanel_RestoAgr, 443, 8, false, () -> CBData.RestoAgr);
		}
		return jPanel_RestoAgr;
	}

	JScrollPane getJScrollPane_RestoAgr()
	{
		if (jScrollPane_RestoAgr == null)
			jScrollPane_RestoAgr = scroll(getJTable_RestoAgr(), 12, 38, 616, 270);
		return jScrollPane_RestoAgr;
	}

	JTable_Tip getJTable_RestoAgr()
	{
		if (jTable_RestoAgr == null) jTable_RestoAgr = tabela();
		return jTable_RestoAgr;
	}

	public void clear_page()
	{
		CBData.RestoAgr.clear();
	}

	public void print_page()
	{
		// The width is scaled by 1.05 and truncated; for example, 640 gives 672.
		imprime((int) (1.05 * getJPanel_RestoAgr().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("RestoAgr", CBData.RestoAgr.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
