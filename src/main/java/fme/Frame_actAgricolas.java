/*
 * Builds the farm activities page: a plant-activities table panel and an animal-activities table
 * panel, with row buttons bound to CBData.aveg and CBData.aanim, and a free-text panel for
 * justifying the values used in the rentability analysis. The tables use the shared tabela and
 * scroll helpers. The text area and its scroll pane are instead built here by hand, with a black
 * line border, word wrap and 5 px margins. Each getter creates its widget once; initialize builds
 * the tree, and refresh passes the three panels to empilha. clear_page and validar_pg act on three
 * CBData members: aveg, aanim and Rentab.
 */
package fme;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_actAgricolas extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_actVegetais = null;
	private JScrollPane jScrollPane_semProj = null;
	private JTable_Tip jTable_VendasProd = null;
	private JPanel jPanel_actAnimais = null;
	private JScrollPane jScrollPane_comProj = null;
	private JTable_Tip jTable_PrestServ = null;
	private JPanel jPanel_FundValPrevRent = null;
	private JScrollPane jScrollPane_FundValPrevRent = null;
	private JTextArea jTextArea_FundValPrevRent = null;

	public Frame_actAgricolas()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_actVegetais(), getJPanel_actAnimais(), getJPanel_FundValPrevRent());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   ACTIVIDADES AGRÍCOLAS");
			jContentPane.add(getJPanel_actVegetais(), null);
			jContentPane.add(getJPanel_actAnimais(), null);
			jContentPane.add(getJPanel_FundValPrevRent(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_actVegetais()
	{
		if (jPanel_actVegetais == null)
		{
			// 296 px is the 246 px scroll pane plus 50.
			jPanel_actVegetais = painel("Actividades Agrícolas Vegetais", 296);
			jPanel_actVegetais.add(getJScrollPane_semProj(), null);
			// The lambda reads CBData.aveg each time it runs, so the buttons act on that field's
			// current table.
			botoes_linha(jPanel_actVegetais, 443, 8, false, () -> CBData.aveg);
		}
		return jPanel_actVegetais;
	}

	JScrollPane getJScrollPane_semProj()
	{
		if (jScrollPane_semProj == null)
			jScrollPane_semProj = scroll(getJTable_VendasProd(), 12, 38, 616, 246);
		return jScrollPane_semProj;
	}

	JTable_Tip getJTable_VendasProd()
	{
		if (jTable_VendasProd == null) jTable_VendasProd = tabela();
		return jTable_VendasProd;
	}

	private JPanel getJPanel_actAnimais()
	{
		if (jPanel_actAnimais == null)
		{
			jPanel_actAnimais = painel("Actividades Agrícolas Animais", 296);
			jPanel_actAnimais.add(getJScrollPane_comProj(), null);
			// The same row buttons as the plant panel, bound to CBData.aanim.
			botoes_linha(jPanel_actAnimais, 443, 8, false, () -> CBData.aanim);
		}
		return jPanel_actAnimais;
	}

	JScrollPane getJScrollPane_comProj()
	{
		if (jScrollPane_comProj == null)
			jScrollPane_comProj = scroll(getJTable_PrestServ(), 12, 38, 616, 246);
		return jScrollPane_comProj;
	}

	JTable_Tip getJTable_PrestServ()
	{
		if (jTable_PrestServ == null) jTable_PrestServ = tabela();
		return jTable_PrestServ;
	}

	private JPanel getJPanel_FundValPrevRent()
	{
		if (jPanel_FundValPrevRent == null)
		{
			// The 200 px height fits the 150 px text scroll pane placed at y 38, plus 12 px below
			// it.
			jPanel_FundValPrevRent = painel("Fundamentação dos valores previstos na análise de rendibilidade", 200);
			jPanel_FundValPrevRent.add(getJScrollPane_FundValPrevRent(), null);
		}
		return jPanel_FundValPrevRent;
	}

	private JScrollPane getJScrollPane_FundValPrevRent()
	{
		if (jScrollPane_FundValPrevRent == null)
		{
			// The scroll pane is built directly, not through scroll(), so its bounds and border
			// are set in the next two lines.
			jScrollPane_FundValPrevRent = new JScrollPane(getJTextArea_FundValPrevRent());
			jScrollPane_FundValPrevRent.setBounds(12, 38, 616, 150);
			// The black line border is set explicitly on this scroll pane.
			jScrollPane_FundValPrevRent.setBorder(BorderFactory.createLineBorder(Color.black));
		}
		return jScrollPane_FundValPrevRent;
	}

	JTextArea getJTextArea_FundValPrevRent()
	{
		if (jTextArea_FundValPrevRent == null)
		{
			jTextArea_FundValPrevRent = new JTextArea();
			// The font is the shared fmeFrame.letra rather than the text area's default.
			jTextArea_FundValPrevRent.setFont(fmeFrame.letra);
			// With line wrap on, lines break at the viewport width. setWrapStyleWord makes those
			// breaks fall between words, not inside them.
			jTextArea_FundValPrevRent.setLineWrap(true);
			jTextArea_FundValPrevRent.setWrapStyleWord(true);
			// The 5 px margins on every side keep the text off the border.
			jTextArea_FundValPrevRent.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_FundValPrevRent;
	}

	public void clear_page()
	{
		CBData.aveg.clear();
		CBData.aanim.clear();
		// CBData.Rentab is cleared together with the two activity tables.
		CBData.Rentab.clear();
	}

	public void print_page()
	{
		// Print width comes from the first panel: 1.05 × its width, truncated.
		imprime((int) (1.05 * getJPanel_actVegetais().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// The three CBData members are validated together under the page key "actAgricolas".
		return valida("actAgricolas", CBData.aveg.validar(null), CBData.aanim.validar(null), CBData.Rentab.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
