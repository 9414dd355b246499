/*
 * Shows two stacked table panels: the soil types of the area to benefit (CBData.solos) and the
 * soil suitability for irrigation (CBData.apt). Getters build each panel, scroll pane and table
 * once and cache them. The constructor builds the tree through initialize and then calls refresh
 * to pass both panels to empilha. Neither panel adds row buttons. clear_page and validar_pg handle
 * both CBData tables together under the page key "Solos".
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Solos extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_sustent = null;
	private JScrollPane jScrollPane_sustent = null;
	private JTable_Tip jTable_sustent = null;
	private JPanel jPanel_aptidao = null;
	/**
	 * Despite its name, this field holds the suitability table's scroll pane, which
	 * getJPanel_aptidao adds.
	 */
	private JScrollPane jScrollPane_emprego = null;
	/**
	 * This is the suitability table that getJScrollPane_emprego wraps.
	 */
	private JTable_Tip jTable_programas = null;

	public Frame_Solos()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_sustent(), getJPanel_aptidao());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   SOLOS");
			jContentPane.add(getJPanel_sustent(), null);
			jContentPane.add(getJPanel_aptidao(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_sustent()
	{
		if (jPanel_sustent == null)
		{
			// 450 px is the 400 px scroll pane plus 50.
			jPanel_sustent = painel("Tipos de Solo da Área a Beneficiar", 450);
			jPanel_sustent.add(getJScrollPane_sustent(), null);
		}
		return jPanel_sustent;
	}

	JScrollPane getJScrollPane_sustent()
	{
		if (jScrollPane_sustent == null)
			jScrollPane_sustent = scroll(getJTable_sustent(), 12, 38, 616, 400);
		return jScrollPane_sustent;
	}

	JTable_Tip getJTable_sustent()
	{
		if (jTable_sustent == null) jTable_sustent = tabela();
		return jTable_sustent;
	}

	private JPanel getJPanel_aptidao()
	{
		if (jPanel_aptidao == null)
		{
			// 190 px is the 140 px scroll pane plus 50.
			jPanel_aptidao = painel("Aptidão dos Solos para o Regadio", 190);
			jPanel_aptidao.add(getJScrollPane_emprego(), null);
		}
		return jPanel_aptidao;
	}

	JScrollPane getJScrollPane_emprego()
	{
		if (jScrollPane_emprego == null)
			jScrollPane_emprego = scroll(getJTable_programas(), 12, 38, 616, 140);
		return jScrollPane_emprego;
	}

	JTable_Tip getJTable_programas()
	{
		if (jTable_programas == null) jTable_programas = tabela();
		return jTable_programas;
	}

	public void clear_page()
	{
		// The soil-type data and the suitability data are cleared in the same order in which the
		// panels are stacked.
		CBData.solos.clear();
		CBData.apt.clear();
	}

	public void print_page()
	{
		// Print width comes from the first panel only, for example 640 → 672.
		imprime((int) (1.05 * getJPanel_sustent().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("Solos", CBData.solos.validar(null), CBData.apt.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
