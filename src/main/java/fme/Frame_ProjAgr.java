/*
 * Builds a page with a project panel from painel_projecto and a table panel for CBData.LocalAgr.
 * The table panel has row buttons that are enabled through activa_botoes on each selection change,
 * plus a GEO button that calls LocalAgr.on_set_geo. Clearing empties both CBData.ProjAgr and
 * LocalAgr, while validation passes only LocalAgr to valida.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_ProjAgr extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Projecto = null;
	private JPanel jPanel_PromLocal = null;
	private JScrollPane jScrollPane_PromLocal = null;
	private JTable_Tip jTable_PromLocal = null;
	private JButton[] jButtons_PromLocal = null;
	private JButton jButton_Geo = null;

	public Frame_ProjAgr()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Projecto(), getJPanel_PromLocal());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   LOCALIZAÇÃO DAS EXPLORAÇÕES AGRÍCOLAS");
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_PromLocal(), null);
		}
		return jContentPane;
	}

	// dados do projecto da agricultura (CBData.ProjAgr)
	private JPanel getJPanel_Projecto()
	{
		// The panel is built once by painel_projecto and then cached.
		if (jPanel_Projecto == null) jPanel_Projecto = painel_projecto();
		return jPanel_Projecto;
	}

	private JPanel getJPanel_PromLocal()
	{
		if (jPanel_PromLocal == null)
		{
			jPanel_PromLocal = painel("Localização dos Investimentos", 320);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
			jPanel_PromLocal.add(getJButton_Geo(), null);
			// Stored before the listener and the enable_PromLocal call below, since
			// enable_PromLocal passes this field to activa_botoes.
			jButtons_PromLocal = botoes_linha(jPanel_PromLocal, 443, 8, false, () -> CBData.LocalAgr);
			getJTable_PromLocal().getSelectionModel().addListSelectionListener(e -> enable_PromLocal());
			// Sets the button state once at build time; after that, only selection changes update
			// it.
			enable_PromLocal();
		}
		return jPanel_PromLocal;
	}

	private JButton getJButton_Geo()
	{
		if (jButton_Geo == null)
		{
			jButton_Geo = botao(null, "Cartografia", 391, 8, () -> CBData.LocalAgr.on_set_geo());
			// Replaces the text passed to botao, and the action reads CBData.LocalAgr at click
			// time.
			jButton_Geo.setText("GEO");
			jButton_Geo.setFont(fmeFrame.letra);
			jButton_Geo.setSize(46, 22);
		}
		return jButton_Geo;
	}

	JScrollPane getJScrollPane_PromLocal()
	{
		if (jScrollPane_PromLocal == null)
			jScrollPane_PromLocal = scroll(getJTable_PromLocal(), 12, 38, 616, 270);
		return jScrollPane_PromLocal;
	}

	JTable_Tip getJTable_PromLocal()
	{
		if (jTable_PromLocal == null) jTable_PromLocal = tabela();
		return jTable_PromLocal;
	}

	void enable_PromLocal()
	{
		activa_botoes(jButtons_PromLocal, getJTable_PromLocal());
	}

	public void clear_page()
	{
		CBData.ProjAgr.clear();
		CBData.LocalAgr.clear();
	}

	public void print_page()
	{
		// Uses the width of the location panel, not the project panel, for example 600 times 1.05
		// gives 630.
		imprime((int) (1.05 * getJPanel_PromLocal().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("ProjAgr", CBData.LocalAgr.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
