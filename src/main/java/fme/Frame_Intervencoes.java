/*
 * Builds a page of three table panels for CBData.Intervencoes, CBData.Infraestruturas and
 * CBData.OCE, and ties clearing, validation and printing to those three data sets. The constructor
 * builds the content pane through lazy getters, each of which creates its component on first call
 * and returns the cached one afterwards; refresh then hands the same panels to empilha. The
 * Infraestruturas and OCE panels keep their row buttons and call activa_botoes again on every
 * selection change of their table. Each of those two panels also has a GEO button that calls
 * on_set_geo on its data set.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Intervencoes extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	boolean showIVA = false;	// colunas do IVA visíveis

	private JPanel jContentPane = null;
	private JPanel jPanel_intervencoes = null;
	private JScrollPane jScrollPane_intervencoes = null;
	private JTable_Tip jTable_intervencoes = null;
	private JPanel jPanel_infraestruturas = null;
	private JScrollPane jScrollPane_infraestruturas = null;
	private JTable_Tip jTable_infraestruturas = null;
	private JButton[] jButtons_infraestruturas = null;
	private JButton jButton_Geo_infraestruturas = null;
	private JPanel jPanel_OCE = null;
	private JScrollPane jScrollPane_OCE = null;
	private JTable_Tip jTable_OCE = null;
	private JButton[] jButtons_OCE = null;
	private JButton jButton_Geo_OCE = null;

	public Frame_Intervencoes()
	{
		super();
		// initialize and refresh both go through the same cached getters, so the panels passed to
		// empilha are the instances already added to the content pane.
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_intervencoes(), getJPanel_infraestruturas(), getJPanel_OCE());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   INTERVENÇÕES");
			jContentPane.add(getJPanel_intervencoes(), null);
			jContentPane.add(getJPanel_infraestruturas(), null);
			jContentPane.add(getJPanel_OCE(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_intervencoes()
	{
		if (jPanel_intervencoes == null)
		{
			jPanel_intervencoes = painel("Caracterização das Intervenções", 288);
			jPanel_intervencoes.add(getJScrollPane_intervencoes(), null);
			// The returned buttons are dropped and no selection listener is added, so
			// activa_botoes is never run for this table here. The supplier reads
			// CBData.Intervencoes each time it is invoked, not once at build time.
			botoes_linha(jPanel_intervencoes, 443, 8, false, () -> CBData.Intervencoes);
		}
		return jPanel_intervencoes;
	}

	JScrollPane getJScrollPane_intervencoes()
	{
		if (jScrollPane_intervencoes == null)
			jScrollPane_intervencoes = scroll(getJTable_intervencoes(), 12, 38, 616, 238);
		return jScrollPane_intervencoes;
	}

	JTable_Tip getJTable_intervencoes()
	{
		if (jTable_intervencoes == null) jTable_intervencoes = tabela();
		return jTable_intervencoes;
	}

	private JPanel getJPanel_infraestruturas()
	{
		if (jPanel_infraestruturas == null)
		{
			jPanel_infraestruturas = painel("Infraestruturas", 288);
			jPanel_infraestruturas.add(getJScrollPane_infraestruturas(), null);
			jPanel_infraestruturas.add(getJButton_Geo_infraestruturas(), null);
			// The array must be stored before the listener and the call below, because
			// enable_PromLocal reads jButtons_infraestruturas; run any earlier, it would pass null
			// to activa_botoes.
			jButtons_infraestruturas = botoes_linha(jPanel_infraestruturas, 443, 8, false, () -> CBData.Infraestruturas);
			// Fires on every selection event, including intermediate ones while a selection is
			// dragged, so activa_botoes runs again after each change.
			getJTable_infraestruturas().getSelectionModel().addListSelectionListener(e -> enable_PromLocal());
			// The listener only reacts to later changes, so this call sets the initial button
			// state for the table as it is when the panel is built.
			enable_PromLocal();
		}
		return jPanel_infraestruturas;
	}

	private JButton getJButton_Geo_infraestruturas()
	{
		if (jButton_Geo_infraestruturas == null)
		{
			jButton_Geo_infraestruturas = botao(null, "Cartografia", 391, 8, () -> CBData.Infraestruturas.on_set_geo());
			// Replaces the text given to botao, and setSize fixes the button at 46 by 22 pixels.
			jButton_Geo_infraestruturas.setText("GEO");
			jButton_Geo_infraestruturas.setFont(fmeFrame.letra);
			jButton_Geo_infraestruturas.setSize(46, 22);
		}
		return jButton_Geo_infraestruturas;
	}

	JScrollPane getJScrollPane_infraestruturas()
	{
		if (jScrollPane_infraestruturas == null)
			jScrollPane_infraestruturas = scroll(getJTable_infraestruturas(), 12, 38, 616, 238);
		return jScrollPane_infraestruturas;
	}

	JTable_Tip getJTable_infraestruturas()
	{
		if (jTable_infraestruturas == null) jTable_infraestruturas = tabela();
		return jTable_infraestruturas;
	}

	private JPanel getJPanel_OCE()
	{
		if (jPanel_OCE == null)
		{
			jPanel_OCE = painel("Outros Custos Elegíveis", 288);
			jPanel_OCE.add(getJScrollPane_OCE(), null);
			jPanel_OCE.add(getJButton_Geo_OCE(), null);
			jButtons_OCE = botoes_linha(jPanel_OCE, 443, 8, false, () -> CBData.OCE);
			getJTable_OCE().getSelectionModel().addListSelectionListener(e -> enable_PromLocal2());
			enable_PromLocal2();
		}
		return jPanel_OCE;
	}

	private JButton getJButton_Geo_OCE()
	{
		if (jButton_Geo_OCE == null)
		{
			jButton_Geo_OCE = botao(null, "Cartografia", 391, 8, () -> CBData.OCE.on_set_geo());
			jButton_Geo_OCE.setText("GEO");
			jButton_Geo_OCE.setFont(fmeFrame.letra);
			jButton_Geo_OCE.setSize(46, 22);
		}
		return jButton_Geo_OCE;
	}

	JScrollPane getJScrollPane_OCE()
	{
		if (jScrollPane_OCE == null)
			jScrollPane_OCE = scroll(getJTable_OCE(), 12, 38, 616, 238);
		return jScrollPane_OCE;
	}

	JTable_Tip getJTable_OCE()
	{
		if (jTable_OCE == null) jTable_OCE = tabela();
		return jTable_OCE;
	}

	void enable_PromLocal()
	{
		activa_botoes(jButtons_infraestruturas, getJTable_infraestruturas());
	}

	void enable_PromLocal2()
	{
		activa_botoes(jButtons_OCE, getJTable_OCE());
	}

	public void clear_page()
	{
		CBData.Intervencoes.clear();
		CBData.Infraestruturas.clear();
		CBData.OCE.clear();
	}

	public void print_page()
	{
		// The panel width is scaled by 1.05 and truncated by the int cast. A width of 640 gives
		// 672, and a width of 641 gives 673.05, which becomes 673.
		imprime((int) (1.05 * getJPanel_intervencoes().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// All three validar calls are evaluated left to right before valida runs, so every data
		// set is validated even if an earlier one reports errors.
		return valida("Intervencoes", CBData.Intervencoes.validar(null), CBData.Infraestruturas.validar(null), CBData.OCE.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
