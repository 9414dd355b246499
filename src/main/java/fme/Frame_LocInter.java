/*
 * Builds a page of five table panels, one each for CBData.LocalInter, Especies, Prep, Instal and
 * Instal_aprov, and applies clearing and validation to the same five data sets in that order. Each
 * component is created once by its lazy getter. The constructor first fills the content pane
 * through those getters, then refresh passes the same cached panels to empilha. No row-button
 * array or selection listener is kept on this page, so button state is never updated from table
 * selection here. Printing scales the width of the first panel only.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_LocInter extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_localInter = null;
	private JScrollPane jScrollPane_localInter = null;
	private JTable_Tip jTable_localInter = null;
	private JPanel jPanel_especies = null;
	private JScrollPane jScrollPane_especies = null;
	private JTable_Tip jTable_especies = null;
	private JPanel jPanel_prep = null;
	private JScrollPane jScrollPane_prep = null;
	private JTable_Tip jTable_prep = null;
	private JPanel jPanel_instal = null;
	private JScrollPane jScrollPane_instal = null;
	private JTable_Tip jTable_instal = null;
	private JPanel jPanel_instal_aprov = null;
	private JScrollPane jScrollPane_instal_aprov = null;
	private JTable_Tip jTable_instal_aprov = null;

	public Frame_LocInter()
	{
		super();
		// Every panel is created inside initialize; refresh reuses those cached instances instead
		// of building new ones.
		initialize();
		refresh();
	}

	public void refresh()
	{
		// The panels are passed in the same order they were added to the content pane, and calling
		// refresh again rebuilds nothing.
		empilha(getJPanel_localInter(), getJPanel_especies(), getJPanel_prep(), getJPanel_instal(), getJPanel_instal_aprov());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   CARACTERIZAÇÃO DOS LOCAIS DE INTERVENÇÃO");
			jContentPane.add(getJPanel_localInter(), null);
			jContentPane.add(getJPanel_especies(), null);
			jContentPane.add(getJPanel_prep(), null);
			jContentPane.add(getJPanel_instal(), null);
			jContentPane.add(getJPanel_instal_aprov(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_localInter()
	{
		if (jPanel_localInter == null)
		{
			jPanel_localInter = painel("Caracterização dos Locais de Intervenção", 270);
			jPanel_localInter.add(getJScrollPane_localInter(), null);
			// The array returned by botoes_linha is discarded, as it is on every panel of this
			// page. The supplier reads CBData.LocalInter each time it is invoked, so the buttons
			// act on whatever set the field holds at that moment.
			botoes_linha(jPanel_localInter, 443, 8, false, () -> CBData.LocalInter);
		}
		return jPanel_localInter;
	}

	JScrollPane getJScrollPane_localInter()
	{
		// Every table on this page gets the same scroll arguments (12, 38, 616, 220), which keeps
		// the five panels uniform, with each panel built at 270.
		if (jScrollPane_localInter == null)
			jScrollPane_localInter = scroll(getJTable_localInter(), 12, 38, 616, 220);
		return jScrollPane_localInter;
	}

	JTable_Tip getJTable_localInter()
	{
		if (jTable_localInter == null) jTable_localInter = tabela();
		return jTable_localInter;
	}

	private JPanel getJPanel_especies()
	{
		if (jPanel_especies == null)
		{
			jPanel_especies = painel("Espécies a Instalar", 270);
			jPanel_especies.add(getJScrollPane_especies(), null);
			botoes_linha(jPanel_especies, 443, 8, false, () -> CBData.Especies);
		}
		return jPanel_especies;
	}

	JScrollPane getJScrollPane_especies()
	{
		if (jScrollPane_especies == null)
			jScrollPane_especies = scroll(getJTable_especies(), 12, 38, 616, 220);
		return jScrollPane_especies;
	}

	JTable_Tip getJTable_especies()
	{
		if (jTable_especies == null) jTable_especies = tabela();
		return jTable_especies;
	}

	private JPanel getJPanel_prep()
	{
		if (jPanel_prep == null)
		{
			jPanel_prep = painel("Preparação do Terreno", 270);
			jPanel_prep.add(getJScrollPane_prep(), null);
			botoes_linha(jPanel_prep, 443, 8, false, () -> CBData.Prep);
		}
		return jPanel_prep;
	}

	JScrollPane getJScrollPane_prep()
	{
		if (jScrollPane_prep == null)
			jScrollPane_prep = scroll(getJTable_prep(), 12, 38, 616, 220);
		return jScrollPane_prep;
	}

	JTable_Tip getJTable_prep()
	{
		if (jTable_prep == null) jTable_prep = tabela();
		return jTable_prep;
	}

	private JPanel getJPanel_instal()
	{
		if (jPanel_instal == null)
		{
			jPanel_instal = painel("Instalação - Plantação", 270);
			jPanel_instal.add(getJScrollPane_instal(), null);
			botoes_linha(jPanel_instal, 443, 8, false, () -> CBData.Instal);
		}
		return jPanel_instal;
	}

	JScrollPane getJScrollPane_instal()
	{
		if (jScrollPane_instal == null)
			jScrollPane_instal = scroll(getJTable_instal(), 12, 38, 616, 220);
		return jScrollPane_instal;
	}

	JTable_Tip getJTable_instal()
	{
		if (jTable_instal == null) jTable_instal = tabela();
		return jTable_instal;
	}

	private JPanel getJPanel_instal_aprov()
	{
		if (jPanel_instal_aprov == null)
		{
			jPanel_instal_aprov = painel("Instalação - Aproveitamento", 270);
			jPanel_instal_aprov.add(getJScrollPane_instal_aprov(), null);
			botoes_linha(jPanel_instal_aprov, 443, 8, false, () -> CBData.Instal_aprov);
		}
		return jPanel_instal_aprov;
	}

	JScrollPane getJScrollPane_instal_aprov()
	{
		if (jScrollPane_instal_aprov == null)
			jScrollPane_instal_aprov = scroll(getJTable_instal_aprov(), 12, 38, 616, 220);
		return jScrollPane_instal_aprov;
	}

	JTable_Tip getJTable_instal_aprov()
	{
		if (jTable_instal_aprov == null) jTable_instal_aprov = tabela();
		return jTable_instal_aprov;
	}

	public void clear_page()
	{
		// Only the data sets are cleared, one after another in panel order; the tables and panels
		// themselves are left in place.
		CBData.LocalInter.clear();
		CBData.Especies.clear();
		CBData.Prep.clear();
		CBData.Instal.clear();
		CBData.Instal_aprov.clear();
	}

	public void print_page()
	{
		// Only the first panel's width is used, for example a width of 640 times 1.05 gives 672
		// after the int cast truncates.
		imprime((int) (1.05 * getJPanel_localInter().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Java evaluates all five validar(null) calls left to right before valida receives their
		// results, so one failing set does not stop the others from being checked.
		return valida("LocInter", CBData.LocalInter.validar(null), CBData.Especies.validar(null), CBData.Prep.validar(null), CBData.Instal.validar(null), CBData.Instal_aprov.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
