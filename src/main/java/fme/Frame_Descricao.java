/*
 * Builds the scheme description page from two panels: a table of general perimeter data in a
 * scroll pane, and a characterisation panel of labelled check-box rows. Most components are
 * created once by lazy getters, so getJPanel_Caract() both creates the boxes and, through the
 * ButtonGroup getters, groups them. Clearing resets CBData.regDesc and CBData.per and then runs
 * per.after_open(); validation combines the two regDesc checks with per's.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Descricao extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_dados_perimetro = null;
	private JScrollPane jScrollPane_dados_perimetro = null;
	private JTable_Tip jTable_dados_perimetro = null;

	private JPanel jPanel_Caract = null;
	private JCheckBox jCheckBox_grupo1 = null;
	private JCheckBox jCheckBox_grupo2 = null;
	private JCheckBox jCheckBox_grupo3 = null;
	private JCheckBox jCheckBox_grupo4 = null;
	/**
	 * Public box that is added to the class group but not to any panel here; selecting it unticks
	 * all four visible class boxes, since a ButtonGroup alone cannot return to no selection.
	 */
	public JCheckBox jCheckBox_grupo_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_grupo = null;
	// caixas de campos independentes: sem ButtonGroup, para se poderem desmarcar
	private JCheckBox jCheckBox_gravidade3 = null;
	public JCheckBox jCheckBox_gravidade_Clear = new JCheckBox();
	private JCheckBox jCheckBox_pressao1 = null;
	public JCheckBox jCheckBox_pressao_Clear = new JCheckBox();
	private JCheckBox jCheckBox_baixa_pressao1 = null;
	public JCheckBox jCheckBox_baixapressao_Clear = new JCheckBox();
	private JCheckBox jCheckBox_superficial = null;
	public JCheckBox jCheckBox_superficial_Clear = new JCheckBox();
	private JCheckBox jCheckBox_subterranea = null;
	public JCheckBox jCheckBox_subterranea_Clear = new JCheckBox();
	private JCheckBox jCheckBox_gravidade1 = null;
	private JCheckBox jCheckBox_gravidade2 = null;
	/**
	 * Clear box for the avifauna pair, grouped with the Sim and Não boxes in
	 * jButtonGroup_avifauna.
	 */
	public JCheckBox jCheckBox_avifauna_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_avifauna = null;

	public Frame_Descricao()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		// Both panels go to empilha in this order, the table panel first.
		empilha(getJPanel_dados_perimetro(), getJPanel_Caract());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   DESCRIÇÃO DO APROVEITAMENTO");
			jContentPane.add(getJPanel_dados_perimetro(), null);
			jContentPane.add(getJPanel_Caract(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_dados_perimetro()
	{
		if (jPanel_dados_perimetro == null)
		{
			jPanel_dados_perimetro = painel("Dados Gerais do Perímetro", 180);
			jPanel_dados_perimetro.add(getJScrollPane_dados_perimetro(), null);
		}
		return jPanel_dados_perimetro;
	}

	JScrollPane getJScrollPane_dados_perimetro()
	{
		if (jScrollPane_dados_perimetro == null)
			jScrollPane_dados_perimetro = scroll(getJTable_dados_perimetro(), 12, 38, 616, 130);
		return jScrollPane_dados_perimetro;
	}

	JTable_Tip getJTable_dados_perimetro()
	{
		if (jTable_dados_perimetro == null) jTable_dados_perimetro = tabela();
		return jTable_dados_perimetro;
	}

	private JPanel getJPanel_Caract()
	{
		if (jPanel_Caract == null)
		{
			jPanel_Caract = painel("Caracterização do Aproveitamento", 140);
			// Rows sit at y = 38 + 24k, with a 280-pixel label at x 12 and boxes one pixel higher
			// from x 300 in 82-pixel steps (300, 382, 464, 546).
			jPanel_Caract.add(etiqueta("Classificação da obra (Decreto-Lei n.º 269/82)", 12, 38, 280, 18), null);
			jPanel_Caract.add(getJCheckBox_grupo1(), null);
			jPanel_Caract.add(getJCheckBox_grupo2(), null);
			jPanel_Caract.add(getJCheckBox_grupo3(), null);
			jPanel_Caract.add(getJCheckBox_grupo4(), null);
			// Called for its side effect: creating the group joins the four class boxes and the
			// clear box, so only one of them can be ticked.
			getJButtonGroup_grupo();
			jPanel_Caract.add(etiqueta("Forma de fornecimento de água", 12, 62, 280, 18), null);
			// Water supply boxes are not grouped, so more than one can be ticked at once.
			jPanel_Caract.add(getJCheckBox_gravidade3(), null);
			jPanel_Caract.add(getJCheckBox_pressao1(), null);
			jPanel_Caract.add(getJCheckBox_baixa_pressao1(), null);
			jPanel_Caract.add(etiqueta("Origem da água para rega", 12, 86, 280, 18), null);
			// Origin boxes are likewise ungrouped, so surface and ground water can both be ticked.
			jPanel_Caract.add(getJCheckBox_superficial(), null);
			jPanel_Caract.add(getJCheckBox_subterranea(), null);
			jPanel_Caract.add(etiqueta("Área abrangida por zona de protecção da avifauna", 12, 110, 280, 18), null);
			// Sim and Não here are the boxes held in gravidade1 and gravidade2, grouped after they
			// are added.
			jPanel_Caract.add(getJCheckBox_gravidade1(), null);
			jPanel_Caract.add(getJCheckBox_gravidade2(), null);
			// Grouping Sim, Não and the avifauna clear box makes the two answers exclusive.
			getJButtonGroup_avifauna();
		}
		return jPanel_Caract;
	}

	private ButtonGroup getJButtonGroup_grupo()
	{
		if (jButtonGroup_grupo == null)
		{
			jButtonGroup_grupo = new ButtonGroup();
			jButtonGroup_grupo.add(getJCheckBox_grupo1());
			jButtonGroup_grupo.add(getJCheckBox_grupo2());
			jButtonGroup_grupo.add(getJCheckBox_grupo3());
			jButtonGroup_grupo.add(getJCheckBox_grupo4());
			jButtonGroup_grupo.add(jCheckBox_grupo_Clear);
		}
		return jButtonGroup_grupo;
	}

	private ButtonGroup getJButtonGroup_avifauna()
	{
		if (jButtonGroup_avifauna == null)
		{
			jButtonGroup_avifauna = new ButtonGroup();
			jButtonGroup_avifauna.add(getJCheckBox_gravidade1());
			jButtonGroup_avifauna.add(getJCheckBox_gravidade2());
			jButtonGroup_avifauna.add(jCheckBox_avifauna_Clear);
		}
		return jButtonGroup_avifauna;
	}

	JCheckBox getJCheckBox_grupo1()
	{
		if (jCheckBox_grupo1 == null) jCheckBox_grupo1 = caixa("Grupo I", 300, 37, 80);
		return jCheckBox_grupo1;
	}

	JCheckBox getJCheckBox_grupo2()
	{
		if (jCheckBox_grupo2 == null) jCheckBox_grupo2 = caixa("Grupo II", 382, 37, 80);
		return jCheckBox_grupo2;
	}

	JCheckBox getJCheckBox_grupo3()
	{
		if (jCheckBox_grupo3 == null) jCheckBox_grupo3 = caixa("Grupo III", 464, 37, 80);
		return jCheckBox_grupo3;
	}

	JCheckBox getJCheckBox_grupo4()
	{
		if (jCheckBox_grupo4 == null) jCheckBox_grupo4 = caixa("Grupo IV", 546, 37, 80);
		return jCheckBox_grupo4;
	}

	JCheckBox getJCheckBox_gravidade3()
	{
		if (jCheckBox_gravidade3 == null) jCheckBox_gravidade3 = caixa("Gravidade", 300, 61, 80);
		return jCheckBox_gravidade3;
	}

	JCheckBox getJCheckBox_pressao1()
	{
		if (jCheckBox_pressao1 == null) jCheckBox_pressao1 = caixa("Pressão", 382, 61, 80);
		return jCheckBox_pressao1;
	}

	JCheckBox getJCheckBox_baixa_pressao1()
	{
		if (jCheckBox_baixa_pressao1 == null) jCheckBox_baixa_pressao1 = caixa("Baixa pressão", 464, 61, 120);
		return jCheckBox_baixa_pressao1;
	}

	JCheckBox getJCheckBox_superficial()
	{
		if (jCheckBox_superficial == null) jCheckBox_superficial = caixa("Superficial", 300, 85, 80);
		return jCheckBox_superficial;
	}

	JCheckBox getJCheckBox_subterranea()
	{
		if (jCheckBox_subterranea == null) jCheckBox_subterranea = caixa("Subterrânea", 382, 85, 100);
		return jCheckBox_subterranea;
	}

	JCheckBox getJCheckBox_gravidade1()
	{
		if (jCheckBox_gravidade1 == null) jCheckBox_gravidade1 = caixa("Sim", 300, 109, 80);
		return jCheckBox_gravidade1;
	}

	JCheckBox getJCheckBox_gravidade2()
	{
		if (jCheckBox_gravidade2 == null) jCheckBox_gravidade2 = caixa("Não", 382, 109, 80);
		return jCheckBox_gravidade2;
	}

	public void clear_page()
	{
		CBData.regDesc.clear();
		CBData.per.clear();
		// after_open() is called once per has been emptied, as after opening a file.
		CBData.per.after_open();
	}

	public void print_page()
	{
		// The print width follows the table panel plus 5%, e.g. 640 gives 672.
		imprime((int) (1.05 * getJPanel_dados_perimetro().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Three results are gathered under "Descricao": regDesc.validar, regDesc.validar2 and
		// per.validar, in that order.
		return valida("Descricao", CBData.regDesc.validar(null), CBData.regDesc.validar2(null), CBData.per.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
