/*
 * Records the scheme's current situation: its phase (three independent checkboxes), yes/no answers
 * for six kinds of studies, projects and licences, and two indicator tables. The construction and
 * exploration boxes carry item listeners that call refresh. refresh shows the two indicator panels
 * only while com_obra is true, then passes all four panels to empilha. Each answer row is a
 * ButtonGroup that also holds a public Clear checkbox that is never displayed. Once a group member
 * is selected, clicking it again does not deselect it, so selecting the hidden box is the way back
 * to no visible answer. Validation switches between sitAct.validar2 and validar on the same
 * com_obra test, alongside ac and aconc.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_sitActual extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel_fase = null;
	// concepcao, construcao e exploracao são campos distintos que partilham a mesma caixa de limpeza:
	// não entram num ButtonGroup (a caixa de limpeza de um desmarcaria os outros)
	private JCheckBox jCheckBox_gconcepcao = null;
	private JCheckBox jCheckBox_construcao = null;
	private JCheckBox jCheckBox_exploracao = null;
	/**
	 * This box is never added to a panel here, so it is not displayed; being public lets code
	 * outside the class reach it.
	 */
	public JCheckBox jCheckBox_alineaC_combo1_Clear = new JCheckBox();

	private JPanel jPanel_estudos = null;
	private JCheckBox jCheckBox_estudo_s = null;
	private JCheckBox jCheckBox_estudo_n = null;
	/**
	 * This is the hidden third member of jButtonGroup_estudo. Selecting it deselects both Sim and
	 * Não.
	 */
	public JCheckBox jCheckBox_estudo_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_estudo = null;
	private JCheckBox jCheckBox_avaliacao_s = null;
	private JCheckBox jCheckBox_avaliacao_n = null;
	/**
	 * This is the third visible choice, so the avaliacao group has four members counting its Clear
	 * box.
	 */
	private JCheckBox jCheckBox_avaliacao_na = null;
	/**
	 * This is the hidden member of the avaliacao group. Selecting it deselects Sim, Não and Não
	 * aplicável at once.
	 */
	public JCheckBox jCheckBox_avaliacao_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_avaliacao = null;
	private JCheckBox jCheckBox_projecto_s = null;
	private JCheckBox jCheckBox_projecto_n = null;
	/**
	 * This is the hidden member of the projecto group, used the same way as the estudo Clear box.
	 */
	public JCheckBox jCheckBox_projecto_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_projecto = null;
	private JCheckBox jCheckBox_orcamentos_s = null;
	private JCheckBox jCheckBox_orcamentos_n = null;
	/**
	 * This is the hidden member of the orcamentos group, used the same way as the other Clear
	 * boxes.
	 */
	public JCheckBox jCheckBox_orcamentos_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_orcamentos = null;
	private JCheckBox jCheckBox_licenciamentos_s = null;
	private JCheckBox jCheckBox_licenciamentos_n = null;
	/**
	 * This is the hidden member of the licenciamentos group.
	 */
	public JCheckBox jCheckBox_licenciamentos_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_licenciamentos = null;
	private JCheckBox jCheckBox_escritura_s = null;
	private JCheckBox jCheckBox_escritura_n = null;
	/**
	 * This is the hidden member of the escritura group.
	 */
	public JCheckBox jCheckBox_escritura_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_escritura = null;

	private JPanel jPanel_objectivos = null;
	private JScrollPane jScrollPane_objectivos = null;
	/**
	 * This table is shown only while com_obra is true, because its panel's visibility follows that
	 * test.
	 */
	private JTable_Tip jTable_objectivos = null;
	private JPanel jPanel_objectivos2 = null;
	private JScrollPane jScrollPane_objectivos1 = null;
	/**
	 * The second indicator table follows the same visibility rule as the first.
	 */
	private JTable_Tip jTable_objectivos2 = null;

	public Frame_sitActual()
	{
		super();
		// initialize builds every panel and registers the listeners first. refresh then sets
		// visibility from the boxes' starting state: both boxes are unticked, so com_obra is false
		// and the indicator panels start hidden.
		initialize();
		refresh();
	}

	// os indicadores concretizados e a concretizar só contam com o aproveitamento em construção ou em exploração
	private boolean com_obra()
	{
		// Concepção alone gives false. Construção, Exploração or both give true, and the Concepção
		// box is never read here.
		return getJCheckBox_construcao().isSelected() || getJCheckBox_exploracao().isSelected();
	}

	public void refresh()
	{
		// refresh runs on every toggle of the construction or exploration box, so the panels
		// appear and disappear as the user ticks or unticks them.
		getJPanel_objectivos().setVisible(com_obra());
		getJPanel_objectivos2().setVisible(com_obra());
		// All four panels are passed every time, hidden ones included, in the same order they were
		// added to the content pane.
		empilha(getJPanel_fase(), getJPanel_estudos(), getJPanel_objectivos(), getJPanel_objectivos2());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   SITUAÇÃO ACTUAL DO APROVEITAMENTO");
			jContentPane.add(getJPanel_fase(), null);
			jContentPane.add(getJPanel_estudos(), null);
			jContentPane.add(getJPanel_objectivos(), null);
			jContentPane.add(getJPanel_objectivos2(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_fase()
	{
		if (jPanel_fase == null)
		{
			// A 66 px height fits the single row of phase boxes at y 36.
			jPanel_fase = painel("Fase em que se encontra o aproveitamento", 66);
			jPanel_fase.add(getJCheckBox_gconcepcao(), null);
			jPanel_fase.add(getJCheckBox_construcao(), null);
			jPanel_fase.add(getJCheckBox_exploracao(), null);
			// The listeners are added inside the null check, so each box gets exactly one listener
			// however often the getter runs. An ItemListener fires on both selection and
			// deselection, so unticking also re-evaluates com_obra.
			getJCheckBox_construcao().addItemListener(e -> refresh());
			getJCheckBox_exploracao().addItemListener(e -> refresh());
		}
		return jPanel_fase;
	}

	JCheckBox getJCheckBox_gconcepcao()
	{
		// The x positions 30, 230 and 430 space the three phase boxes 200 px apart on one row.
		if (jCheckBox_gconcepcao == null) jCheckBox_gconcepcao = caixa("Concepção", 30, 36, 120);
		return jCheckBox_gconcepcao;
	}

	JCheckBox getJCheckBox_construcao()
	{
		if (jCheckBox_construcao == null) jCheckBox_construcao = caixa("Construção", 230, 36, 120);
		return jCheckBox_construcao;
	}

	JCheckBox getJCheckBox_exploracao()
	{
		if (jCheckBox_exploracao == null) jCheckBox_exploracao = caixa("Exploração", 430, 36, 120);
		return jCheckBox_exploracao;
	}

	private JPanel getJPanel_estudos()
	{
		if (jPanel_estudos == null)
		{
			jPanel_estudos = painel("Estudos, Projectos e Licenciamentos", 186);
			// The answer rows are 24 px apart, from y 38 to y 158, and each checkbox sits 1 px
			// above its label's y.
			jPanel_estudos.add(etiqueta("Estudo prévio", 12, 38, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_estudo_s(), null);
			jPanel_estudos.add(getJCheckBox_estudo_n(), null);
			// The return value is ignored. The call is needed because it creates the group that
			// makes Sim and Não exclude each other, and getJPanel_estudos is the only caller.
			getJButtonGroup_estudo();
			jPanel_estudos.add(etiqueta("Avaliação de impacte ambiental", 12, 62, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_avaliacao_s(), null);
			jPanel_estudos.add(getJCheckBox_avaliacao_n(), null);
			// The evaluation row alone offers a third choice, and the avaliacao group includes it.
			jPanel_estudos.add(getJCheckBox_avaliacao_na(), null);
			getJButtonGroup_avaliacao();
			jPanel_estudos.add(etiqueta("Projecto de execução", 12, 86, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_projecto_s(), null);
			jPanel_estudos.add(getJCheckBox_projecto_n(), null);
			getJButtonGroup_projecto();
			jPanel_estudos.add(etiqueta("Orçamentos", 12, 110, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_orcamentos_s(), null);
			jPanel_estudos.add(getJCheckBox_orcamentos_n(), null);
			getJButtonGroup_orcamentos();
			jPanel_estudos.add(etiqueta("Licenciamentos", 12, 134, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_licenciamentos_s(), null);
			jPanel_estudos.add(getJCheckBox_licenciamentos_n(), null);
			getJButtonGroup_licenciamentos();
			jPanel_estudos.add(etiqueta("Escrituras", 12, 158, 330, 18), null);
			jPanel_estudos.add(getJCheckBox_escritura_s(), null);
			jPanel_estudos.add(getJCheckBox_escritura_n(), null);
			getJButtonGroup_escritura();
		}
		return jPanel_estudos;
	}

	private ButtonGroup getJButtonGroup_estudo()
	{
		if (jButtonGroup_estudo == null)
		{
			jButtonGroup_estudo = new ButtonGroup();
			jButtonGroup_estudo.add(getJCheckBox_estudo_s());
			jButtonGroup_estudo.add(getJCheckBox_estudo_n());
			// The Clear box joins the group but no panel, so it takes part in the exclusion
			// without being seen.
			jButtonGroup_estudo.add(jCheckBox_estudo_Clear);
		}
		return jButtonGroup_estudo;
	}

	private ButtonGroup getJButtonGroup_avaliacao()
	{
		if (jButtonGroup_avaliacao == null)
		{
			jButtonGroup_avaliacao = new ButtonGroup();
			jButtonGroup_avaliacao.add(getJCheckBox_avaliacao_s());
			jButtonGroup_avaliacao.add(getJCheckBox_avaliacao_n());
			jButtonGroup_avaliacao.add(getJCheckBox_avaliacao_na());
			// The Clear box is added after the three visible choices, so all four exclude one
			// another.
			jButtonGroup_avaliacao.add(jCheckBox_avaliacao_Clear);
		}
		return jButtonGroup_avaliacao;
	}

	private ButtonGroup getJButtonGroup_projecto()
	{
		if (jButtonGroup_projecto == null)
		{
			jButtonGroup_projecto = new ButtonGroup();
			jButtonGroup_projecto.add(getJCheckBox_projecto_s());
			jButtonGroup_projecto.add(getJCheckBox_projecto_n());
			jButtonGroup_projecto.add(jCheckBox_projecto_Clear);
		}
		return jButtonGroup_projecto;
	}

	private ButtonGroup getJButtonGroup_orcamentos()
	{
		if (jButtonGroup_orcamentos == null)
		{
			jButtonGroup_orcamentos = new ButtonGroup();
			jButtonGroup_orcamentos.add(getJCheckBox_orcamentos_s());
			jButtonGroup_orcamentos.add(getJCheckBox_orcamentos_n());
			jButtonGroup_orcamentos.add(jCheckBox_orcamentos_Clear);
		}
		return jButtonGroup_orcamentos;
	}

	private ButtonGroup getJButtonGroup_licenciamentos()
	{
		if (jButtonGroup_licenciamentos == null)
		{
			jButtonGroup_licenciamentos = new ButtonGroup();
			jButtonGroup_licenciamentos.add(getJCheckBox_licenciamentos_s());
			jButtonGroup_licenciamentos.add(getJCheckBox_licenciamentos_n());
			jButtonGroup_licenciamentos.add(jCheckBox_licenciamentos_Clear);
		}
		return jButtonGroup_licenciamentos;
	}

	private ButtonGroup getJButtonGroup_escritura()
	{
		if (jButtonGroup_escritura == null)
		{
			jButtonGroup_escritura = new ButtonGroup();
			jButtonGroup_escritura.add(getJCheckBox_escritura_s());
			jButtonGroup_escritura.add(getJCheckBox_escritura_n());
			jButtonGroup_escritura.add(jCheckBox_escritura_Clear);
		}
		return jButtonGroup_escritura;
	}

	JCheckBox getJCheckBox_estudo_s()
	{
		// Sim is at x 350 and Não at x 420 on every row; only the y changes, from 37 to 157 in
		// steps of 24.
		if (jCheckBox_estudo_s == null) jCheckBox_estudo_s = caixa("Sim", 350, 37, 60);
		return jCheckBox_estudo_s;
	}

	JCheckBox getJCheckBox_estudo_n()
	{
		if (jCheckBox_estudo_n == null) jCheckBox_estudo_n = caixa("Não", 420, 37, 60);
		return jCheckBox_estudo_n;
	}

	JCheckBox getJCheckBox_avaliacao_s()
	{
		if (jCheckBox_avaliacao_s == null) jCheckBox_avaliacao_s = caixa("Sim", 350, 61, 60);
		return jCheckBox_avaliacao_s;
	}

	JCheckBox getJCheckBox_avaliacao_n()
	{
		if (jCheckBox_avaliacao_n == null) jCheckBox_avaliacao_n = caixa("Não", 420, 61, 60);
		return jCheckBox_avaliacao_n;
	}

	JCheckBox getJCheckBox_avaliacao_na()
	{
		// This box is 130 px wide for its longer label and starts at x 490, 70 px after Não as on
		// the other columns.
		if (jCheckBox_avaliacao_na == null) jCheckBox_avaliacao_na = caixa("Não aplicável", 490, 61, 130);
		return jCheckBox_avaliacao_na;
	}

	JCheckBox getJCheckBox_projecto_s()
	{
		if (jCheckBox_projecto_s == null) jCheckBox_projecto_s = caixa("Sim", 350, 85, 60);
		return jCheckBox_projecto_s;
	}

	JCheckBox getJCheckBox_projecto_n()
	{
		if (jCheckBox_projecto_n == null) jCheckBox_projecto_n = caixa("Não", 420, 85, 60);
		return jCheckBox_projecto_n;
	}

	JCheckBox getJCheckBox_orcamentos_s()
	{
		if (jCheckBox_orcamentos_s == null) jCheckBox_orcamentos_s = caixa("Sim", 350, 109, 60);
		return jCheckBox_orcamentos_s;
	}

	JCheckBox getJCheckBox_orcamentos_n()
	{
		if (jCheckBox_orcamentos_n == null) jCheckBox_orcamentos_n = caixa("Não", 420, 109, 60);
		return jCheckBox_orcamentos_n;
	}

	JCheckBox getJCheckBox_licenciamentos_s()
	{
		if (jCheckBox_licenciamentos_s == null) jCheckBox_licenciamentos_s = caixa("Sim", 350, 133, 60);
		return jCheckBox_licenciamentos_s;
	}

	JCheckBox getJCheckBox_licenciamentos_n()
	{
		if (jCheckBox_licenciamentos_n == null) jCheckBox_licenciamentos_n = caixa("Não", 420, 133, 60);
		return jCheckBox_licenciamentos_n;
	}

	JCheckBox getJCheckBox_escritura_s()
	{
		if (jCheckBox_escritura_s == null) jCheckBox_escritura_s = caixa("Sim", 350, 157, 60);
		return jCheckBox_escritura_s;
	}

	JCheckBox getJCheckBox_escritura_n()
	{
		if (jCheckBox_escritura_n == null) jCheckBox_escritura_n = caixa("Não", 420, 157, 60);
		return jCheckBox_escritura_n;
	}

	private JPanel getJPanel_objectivos()
	{
		if (jPanel_objectivos == null)
		{
			// 432 px is the 382 px scroll pane plus 50.
			jPanel_objectivos = painel("Indicadores do Aproveitamento já Concretizados", 432);
			jPanel_objectivos.add(getJScrollPane_objectivos(), null);
		}
		return jPanel_objectivos;
	}

	JScrollPane getJScrollPane_objectivos()
	{
		if (jScrollPane_objectivos == null)
			jScrollPane_objectivos = scroll(getJTable_objectivos(), 12, 38, 616, 382);
		return jScrollPane_objectivos;
	}

	JTable_Tip getJTable_objectivos()
	{
		if (jTable_objectivos == null) jTable_objectivos = tabela();
		return jTable_objectivos;
	}

	private JPanel getJPanel_objectivos2()
	{
		if (jPanel_objectivos2 == null)
		{
			// 450 px is the 400 px scroll pane plus 50.
			jPanel_objectivos2 = painel("Indicadores do Aproveitamento a Concretizar", 450);
			jPanel_objectivos2.add(getJScrollPane_objectivos1(), null);
		}
		return jPanel_objectivos2;
	}

	JScrollPane getJScrollPane_objectivos1()
	{
		if (jScrollPane_objectivos1 == null)
			jScrollPane_objectivos1 = scroll(getJTable_objectivos2(), 12, 38, 616, 400);
		return jScrollPane_objectivos1;
	}

	JTable_Tip getJTable_objectivos2()
	{
		if (jTable_objectivos2 == null) jTable_objectivos2 = tabela();
		return jTable_objectivos2;
	}

	public void clear_page()
	{
		CBData.sitAct.clear();
		CBData.ac.clear();
		// Three CBData members are cleared: sitAct, ac and aconc.
		CBData.aconc.clear();
	}

	public void print_page()
	{
		// The print width comes from the phase panel, which refresh never hides: 1.05 × its width,
		// truncated.
		imprime((int) (1.05 * getJPanel_fase().getWidth()));
	}

	// sem os quadros de indicadores à vista não se comparam os seus totais com os do perímetro (validar2)
	public CHValid_Grp validar_pg()
	{
		// For example, with only Exploração ticked, com_obra is true and sitAct goes through
		// validar2. With only Concepção ticked, it goes through validar. ac and aconc are
		// validated the same way in both cases.
		return valida("sitActual", com_obra() ? CBData.sitAct.validar2(null) : CBData.sitAct.validar(null), CBData.ac.validar(null), CBData.aconc.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
