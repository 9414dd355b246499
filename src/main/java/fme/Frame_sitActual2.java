/*
 * Builds the operation-objectives page: an identification panel with two pairs of mutually
 * exclusive check boxes, followed by four panels that each hold one scrollable JTable_Tip. Every
 * widget is created lazily by its getter and then cached, so initialize, refresh and the
 * package-visible getters all reach the same instances. The construction box is static so that
 * get_grupo can be asked without a page reference; it reports false until some page has built its
 * identification panel. clear_page and validar_pg work on the same five CBData records in the same
 * order, while printing goes through inherited helpers.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_sitActual2 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel_identOp = null;
	private static JCheckBox jCheckBox_construcao = null;	// estática: CBRegisto_identOp e get_grupo() lêem-na sem a página
	private JCheckBox jCheckBox_exploracao = null;
	/**
	 * Never placed on a panel; it is the third member of the construction/exploration group, and
	 * because a ButtonGroup keeps at most one member selected, selecting it deselects both visible
	 * boxes.
	 */
	public JCheckBox jCheckBox_grav_press_baix_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_grav_press_baix = null;
	private JCheckBox jCheckBox_estudo_s = null;
	private JCheckBox jCheckBox_estudo_n = null;
	/**
	 * Hidden third member of the Sim/Não group, so selecting it leaves neither visible answer
	 * ticked.
	 */
	public JCheckBox jCheckBox_primaria_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_primaria = null;

	private JPanel jPanel_objectivos = null;
	private JScrollPane jScrollPane_objectivos = null;
	private JTable_Tip jTable_objectivos = null;
	private JPanel jPanel_qualidade = null;
	private JScrollPane jScrollPane_qualidade = null;
	private JTable_Tip jTableQualidadeAgua = null;
	private JPanel jPanel_emprego = null;
	private JScrollPane jScrollPane_emprego = null;
	private JTable_Tip jTable_programas = null;
	private JPanel jPanel_TabExe = null;
	private JScrollPane jScrollPaneTabExe = null;
	private JTable_Tip jTablePosNeg = null;

	public Frame_sitActual2()
	{
		super();
		initialize();
		// refresh reuses the panels that initialize has just built, because each panel getter
		// returns its cached instance.
		refresh();
	}

	// operação na fase de construção
	static boolean get_grupo()
	{
		// Returns false before any page has built the identification panel as well as when the box
		// is unticked.
		return jCheckBox_construcao != null && jCheckBox_construcao.isSelected();
	}

	public void refresh()
	{
		// The panels are passed in the same top-to-bottom order in which getJContentPane adds
		// them.
		empilha(getJPanel_identOp(), getJPanel_objectivos(), getJPanel_qualidade(), getJPanel_emprego(), getJPanel_TabExe());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   OBJECTIVOS DA OPERAÇÃO");
			jContentPane.add(getJPanel_identOp(), null);
			jContentPane.add(getJPanel_objectivos(), null);
			jContentPane.add(getJPanel_qualidade(), null);
			jContentPane.add(getJPanel_emprego(), null);
			jContentPane.add(getJPanel_TabExe(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_identOp()
	{
		if (jPanel_identOp == null)
		{
			jPanel_identOp = painel("Identificação da Operação", 90);
			// Created here rather than in getJCheckBox_construcao, and before the button group
			// below, because that static getter only returns the field. Building the group first
			// would hand it a null box. Each instance that reaches this line replaces the shared
			// static box.
			jCheckBox_construcao = caixa("Construção", 350, 37, 110);
			jPanel_identOp.add(etiqueta("Fase a que se destina a operação", 12, 38, 330, 18), null);
			jPanel_identOp.add(jCheckBox_construcao, null);
			jPanel_identOp.add(getJCheckBox_exploracao(), null);
			// Called only to build the group; a ButtonGroup is not a component, so nothing is
			// added to the panel.
			getJButtonGroup_grav_press_baix();
			jPanel_identOp.add(etiqueta("Aproveitamento concluído", 12, 62, 330, 18), null);
			jPanel_identOp.add(getJCheckBox_estudo_s(), null);
			jPanel_identOp.add(getJCheckBox_estudo_n(), null);
			getJButtonGroup_primaria();
		}
		return jPanel_identOp;
	}

	private ButtonGroup getJButtonGroup_grav_press_baix()
	{
		if (jButtonGroup_grav_press_baix == null)
		{
			jButtonGroup_grav_press_baix = new ButtonGroup();
			// Depends on getJPanel_identOp having already created the construction box, since this
			// getter never creates it.
			jButtonGroup_grav_press_baix.add(getJCheckBox_construcao());
			jButtonGroup_grav_press_baix.add(getJCheckBox_exploracao());
			jButtonGroup_grav_press_baix.add(jCheckBox_grav_press_baix_Clear);
		}
		return jButtonGroup_grav_press_baix;
	}

	private ButtonGroup getJButtonGroup_primaria()
	{
		if (jButtonGroup_primaria == null)
		{
			jButtonGroup_primaria = new ButtonGroup();
			jButtonGroup_primaria.add(getJCheckBox_estudo_s());
			jButtonGroup_primaria.add(getJCheckBox_estudo_n());
			jButtonGroup_primaria.add(jCheckBox_primaria_Clear);
		}
		return jButtonGroup_primaria;
	}

	// criada com o painel da identificação da operação
	static JCheckBox getJCheckBox_construcao()
	{
		return jCheckBox_construcao;
	}

	JCheckBox getJCheckBox_exploracao()
	{
		// Sits at x 470 on the same row as Construção at x 350; the Sim/Não pair at y 61 reuses
		// the same two x positions.
		if (jCheckBox_exploracao == null) jCheckBox_exploracao = caixa("Exploração", 470, 37, 110);
		return jCheckBox_exploracao;
	}

	JCheckBox getJCheckBox_estudo_s()
	{
		if (jCheckBox_estudo_s == null) jCheckBox_estudo_s = caixa("Sim", 350, 61, 60);
		return jCheckBox_estudo_s;
	}

	JCheckBox getJCheckBox_estudo_n()
	{
		if (jCheckBox_estudo_n == null) jCheckBox_estudo_n = caixa("Não", 470, 61, 60);
		return jCheckBox_estudo_n;
	}

	private JPanel getJPanel_objectivos()
	{
		if (jPanel_objectivos == null)
		{
			jPanel_objectivos = painel("Objectivos Específicos da Operação", 432);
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
		// Created on first request, whether that comes from the scroll pane or from another class
		// through this package-visible getter.
		if (jTable_objectivos == null) jTable_objectivos = tabela();
		return jTable_objectivos;
	}

	private JPanel getJPanel_qualidade()
	{
		if (jPanel_qualidade == null)
		{
			jPanel_qualidade = painel("Qualidade da Água de Rega", 180);
			jPanel_qualidade.add(getJScrollPane_qualidade(), null);
		}
		return jPanel_qualidade;
	}

	JScrollPane getJScrollPane_qualidade()
	{
		if (jScrollPane_qualidade == null)
			jScrollPane_qualidade = scroll(getJTableQualidadeAgua(), 12, 38, 616, 130);
		return jScrollPane_qualidade;
	}

	JTable_Tip getJTableQualidadeAgua()
	{
		if (jTableQualidadeAgua == null) jTableQualidadeAgua = tabela();
		return jTableQualidadeAgua;
	}

	private JPanel getJPanel_emprego()
	{
		if (jPanel_emprego == null)
		{
			jPanel_emprego = painel("Impacto Previsto no Emprego", 144);
			jPanel_emprego.add(getJScrollPane_emprego(), null);
		}
		return jPanel_emprego;
	}

	JScrollPane getJScrollPane_emprego()
	{
		if (jScrollPane_emprego == null)
			jScrollPane_emprego = scroll(getJTable_programas(), 12, 38, 616, 94);
		return jScrollPane_emprego;
	}

	JTable_Tip getJTable_programas()
	{
		if (jTable_programas == null) jTable_programas = tabela();
		return jTable_programas;
	}

	private JPanel getJPanel_TabExe()
	{
		if (jPanel_TabExe == null)
		{
			jPanel_TabExe = painel("Resultados Líquidos dos Últimos Exercícios", 126);
			jPanel_TabExe.add(getJScrollPaneTabExe(), null);
		}
		return jPanel_TabExe;
	}

	JScrollPane getJScrollPaneTabExe()
	{
		if (jScrollPaneTabExe == null)
			jScrollPaneTabExe = scroll(getJTablePosNeg(), 12, 38, 616, 76);
		return jScrollPaneTabExe;
	}

	JTable_Tip getJTablePosNeg()
	{
		if (jTablePosNeg == null) jTablePosNeg = tabela();
		return jTablePosNeg;
	}

	public void clear_page()
	{
		// These are the same five records, in the same order, that validar_pg checks.
		CBData.iop.clear();
		CBData.opobj.clear();
		CBData.perObj.clear();
		CBData.perEmp.clear();
		CBData.Exercicios.clear();
	}

	public void print_page()
	{
		// Prints at 1.05 times the identification panel's current width, truncated by the cast: a
		// 640-pixel panel gives 672, and a 615-pixel one gives 645 (from 645.75). The width is 0
		// before the panel has been laid out.
		imprime((int) (1.05 * getJPanel_identOp().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// Each record is validated with a null argument, and iop uses validar2 instead of validar.
		// The results are grouped under the tag sitActual2 in the order in which the panels
		// appear.
		return valida("sitActual2", CBData.iop.validar2(null), CBData.opobj.validar(null), CBData.perObj.validar(null), CBData.perEmp.validar(null),
			CBData.Exercicios.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// The Printable callback is delegated to the inherited print_handler, with pageIndex
		// passed through unchanged.
		return print_handler.print(g, pf, pageIndex);
	}
}
