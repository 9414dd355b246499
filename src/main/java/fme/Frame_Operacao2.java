/*
 * Builds one page of a Swing data-entry form: a title label, a name field, a location table and an
 * economic-activity table, each table with its own row of row-editing buttons. Every component
 * lives in a field and is created by its getter on first call, so later calls return the same
 * instance. The constructor builds the content pane and then calls refresh, which stacks the three
 * visible panels vertically; getPreferredSize derives the page size from that layout. Button
 * clicks pass through small MouseAdapter classes to row operations on the shared CBData objects
 * (QCA, ProjCae, LocalInd2). clear_page, validar_pg, print_page and print connect the page to
 * CBData, CHValid_Grp and a CHPrint handler, and print only works once print_page has created that
 * handler.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * A page frame whose components are all lazily created fields. Calling getters in a different
 * order changes when a component is built, but not whether. The exceptions are getters that read
 * another field directly instead of going through its getter, such as getJTable_programas and
 * getJPanel_Hist.
 */
public class Frame_Operacao2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	/**
	 * Created at field initialisation rather than lazily, so it already exists whenever a group
	 * getter adds it. It is a group member that no panel in this class displays; calling
	 * setSelected(true) on it moves the group's single selection onto it, which deselects every
	 * visible box in the same group.
	 */
	public JCheckBox jCheckBox_ZIF_Clear = new JCheckBox();

	/**
	 * Built by getJButtonGroup_Zif and holds only jCheckBox_ZIF_Clear.
	 */
	private ButtonGroup jButtonGroup_Zif = null;

	private JPanel jPanel_CarGeral = null;

	private JLabel jLabel_CarGeral = null;

	private JLabel jLabel_alineaA = null;

	private JLabel jLabel_nParcelas = null;

	/**
	 * The three alínea a parcel-count fields share column x 390. Their rows are y 76, 93 and 111,
	 * which line up with the three descriptive labels at y 72, 90 and 116.
	 */
	private JTextField jTextField_alineaA_Parcelas1 = null;

	private JTextField jTextField_alineaA_area1 = null;

	private JLabel jLabel_area = null;

	private JLabel jLabel_alineaA_text1 = null;

	private JLabel jLabel_alineaA_text2 = null;

	private JLabel jLabel_alineaA_text3 = null;

	private JTextField jTextField_alineaA_Parcelas2 = null;

	private JTextField jTextField_alineaA_Parcelas3 = null;

	private JTextField jTextField_alineaA_area2 = null;

	private JTextField jTextField_alineaA_area3 = null;

	private JLabel jLabel_alineaB = null;

	private JTextField jTextField_alineaB_Parcelas = null;

	private JTextField jTextField_alineaB_area = null;

	private JLabel jLabel_alineaC = null;

	private JLabel jLabel_alineaC_text1 = null;

	private JLabel jLabel_alineaC_text2 = null;

	private JLabel jLabel_alineaC_text3 = null;

	/**
	 * Created by its getter and put into jButtonGroup_alineaC_combo1 together with the matching
	 * Não box and the clear box, so at most one of the three is selected.
	 */
	private JCheckBox jCheckBox_alineaC_combo1_Sim = null;

	private JCheckBox jCheckBox_alineaC_combo1_Nao = null;

	/**
	 * Eagerly created hidden member of jButtonGroup_alineaC_combo1; selecting it clears the
	 * visible Sim/Não choice of the first alínea c row.
	 */
	public JCheckBox jCheckBox_alineaC_combo1_Clear = new JCheckBox();

	private ButtonGroup jButtonGroup_alineaC_combo1 = null;

	private JCheckBox jCheckBox_alineaC_combo2_Sim = null;

	private JCheckBox jCheckBox_alineaC_combo2_Nao = null;

	/**
	 * Eagerly created hidden member of jButtonGroup_alineaC_combo2, used the same way as the
	 * combo1 clear box.
	 */
	public JCheckBox jCheckBox_alineaC_combo2_Clear = new JCheckBox();

	private ButtonGroup jButtonGroup_alineaC_combo2 = null;

	private JCheckBox jCheckBox_alineaC_combo3_Sim = null;

	private JCheckBox jCheckBox_alineaC_combo3_Nao = null;

	/**
	 * Eagerly created hidden member of jButtonGroup_alineaC_combo3, used the same way as the
	 * combo1 clear box.
	 */
	public JCheckBox jCheckBox_alineaC_combo3_Clear = new JCheckBox();

	private ButtonGroup jButtonGroup_alineaC_combo3 = null;

	/**
	 * Table shown in jScrollPane_CAE. Its row buttons act on CBData.ProjCae.
	 */
	private JTable_Tip jTable_CAE = null;

	private JPanel jPanel_Hist = null;

	private JLabel jLabel_Hist = null;

	private JLabel jLabel_apoioQCA = null;

	private JCheckBox jCheckBox_apoioQCA_Sim = null;

	private JCheckBox jCheckBox_apoioQCA_Nao = null;

	/**
	 * Hidden member of jButtonGroup_apoioQCA; selecting it leaves neither the Sim nor the Não box
	 * checked.
	 */
	public JCheckBox jCheckBox_apoioQCA_Clear = new JCheckBox();

	public JCheckBox jCheckBox_cont_comp_Clear = new JCheckBox();

	public JCheckBox jCheckBox_sim_nao_Clear = new JCheckBox();

	/**
	 * Hidden fourth member of jButtonGroup_grav_press_baix; selecting it deselects all three
	 * aproveitamento boxes.
	 */
	public JCheckBox jCheckBox_grav_press_baix_Clear = new JCheckBox();

	/**
	 * Makes the apoioQCA Sim and Não boxes and their clear box mutually exclusive.
	 */
	private ButtonGroup jButtonGroup_apoioQCA = null;

	private ButtonGroup jButtonGroup_cont_comp = null;

	private ButtonGroup jButtonGroup_sim_nao = null;

	/**
	 * Makes the three boxes in the aproveitamento panel, plus their clear box, mutually exclusive.
	 */
	private ButtonGroup jButtonGroup_grav_press_baix = null;

	private JScrollPane jScrollPane_programas = null;

	/**
	 * Table inside jScrollPane_programas. It must be created after that scroll pane's bounds are
	 * set, because its constructor reads the pane's width.
	 */
	private JTable_Tip jTable_programas = null;

	private JButton jButton_QCACopy = null;

	private JButton jButton_QCAUp = null;

	private JButton jButton_QCAAdd = null;

	private JButton jButton_QCAIns = null;

	private JButton jButton_QCADel = null;

	private JPanel jPanel_Inv = null;

	private JLabel jLabel_Inv = null;

	private JLabel jLabel_invTotal = null;

	private JLabel jLabel_invEleg = null;

	private JTextField jTextField_invTotal = null;

	private JTextField jTextField_invEleg = null;

	private JLabel jLabel_initInv = null;

	private JLabel jLabel_endInv = null;

	private JTextField jTextField_initInv = null;

	private JTextField jTextField_endInv = null;

	private JPanel jPanel_Local1 = null;

	private JLabel jLabel_nomePerimetro = null;

	private JTextField jTextField_nomePerimetro = null;

	private JPanel jPanel_Local2 = null;

	private JLabel jLabel_Local1 = null;

	private JLabel jLabel_Regiao2 = null;

	private JTextField jTextField_nome_resp = null;

	private JTextField jTextField_funcao_resp = null;

	private JLabel jLabel_PGF_N1 = null;

	private JLabel jLabel_Zif1 = null;

	private JTextField jTextField_email_resp = null;

	private JTextField jTextField_tlm_resp = null;

	private JLabel jLabel_Zif11 = null;

	private JPanel jPanel_Fundam = null;

	private JLabel jLabel_Fundam = null;

	private JScrollPane jScrollPane_Fundam = null;

	private JTextArea jTextArea_Fundam = null;

	private JPanel jPanel_relQCA = null;

	private JLabel jLabel_relQCA = null;

	private JPanel jPanel_Fundam1 = null;

	private JLabel jLabel_Fundam1 = null;

	private JScrollPane jScrollPane_Fundam1 = null;

	private JTextArea jTextArea_Fundam1 = null;

	private JLabel jLabel_Fundam11 = null;

	private JPanel jPanel_FuncAprov = null;

	private JLabel jLabel_FuncAprov = null;

	private JLabel jLabel_rega = null;

	private JLabel jLabel_drenagem = null;

	private JLabel jLabel_mista = null;

	private JCheckBox jCheckBox_gravidade = null;

	private JCheckBox jCheckBox_pressao = null;

	private JCheckBox jCheckBox_baixa_pressao = null;

	private JPanel jPanel_PromLocal = null;

	private JLabel jLabel_PromLocal = null;

	private JScrollPane jScrollPane_PromLocal = null;

	private JTable_Tip jTable_PromLocal = null;

	/**
	 * Table inside jScrollPane_relQCA. Its width argument is read from that pane.
	 */
	private JTable_Tip jTable_relQCA = null;

	/**
	 * The order matters: initialize builds the content pane and creates the three stacked panels,
	 * and refresh then needs those panels to exist so it can position them. Until refresh has run,
	 * getPreferredSize returns its fallback size.
	 */
	public Frame_Operacao2() {
		super();
		initialize();
		refresh();
	}

	/**
	 * The panels in stacking order. It is null until refresh runs and afterwards always holds
	 * exactly three panels, which getPreferredSize relies on when it reads the last element.
	 */
	private Vector<JPanel> panels = null;

	/**
	 * The y of the first stacked panel. The title label occupies y 10 to 40 (10 plus height 30),
	 * and 40 plus the 10 pixel gap gives 50.
	 */
	private int top = 50;

	/**
	 * The x of every stacked panel, and also the right-hand margin in getPreferredSize: 15 + 640 +
	 * 15 = 670, which matches the frame width set in initialize.
	 */
	private int left = 15;

	/**
	 * The vertical space between stacked panels, and also the space below the last panel in
	 * getPreferredSize.
	 */
	private int gap = 10;

	/**
	 * Every stacked panel is forced to this width, whatever width its own getter set.
	 */
	private int width = 640;

	/**
	 * Scroll pane for jTable_relQCA. It is created inside getJPanel_relQCA.
	 */
	private JScrollPane jScrollPane_relQCA = null;

	private Component component = null;

	private JLabel jLabel_anoCruz = null;

	private JLabel jLabel_anoFim = null;

	private JTextField jTextField_anoCruz = null;

	private JTextField jTextField_anoFim = null;

	private JPanel jPanel_CAE = null;

	private JLabel jLabel_CAE = null;

	private JScrollPane jScrollPane_CAE = null;

	private Component component1 = null;

	private JButton jButton_CAEDel = null;

	private JButton jButton_CAEIns = null;

	private JButton jButton_CAEAdd = null;

	private JButton jButton_CAEUp = null;

	private JButton jButton_CAECopy = null;

	private JButton jButton_LOCDel = null;

	private JButton jButton_LOCIns = null;

	private JButton jButton_LOCAdd = null;

	private JButton jButton_LOCUp = null;

	private JButton jButton_LOCCopy = null;

	/**
	 * Recomputes the vertical layout from the panels' current heights, so a change in a panel's
	 * height only takes effect after refresh is called again. Each panel keeps its own height,
	 * while x, y and width come from left, top and width.
	 */
	public void refresh() {
		// A fresh Vector on every call keeps repeated refreshes from appending the same panels
		// again.
		panels = new Vector<JPanel>();

		// The insertion order here is the visual order from top to bottom. Any panel added to this
		// list also needs to be on the content pane, as getJContentPane does for these three.
		panels.add(getJPanel_Local1());
		panels.add(getJPanel_PromLocal());
		panels.add(getJPanel_CAE());

		// The first panel sits at (left, top). With the defaults, Local1 becomes (15, 50, 640,
		// 45).
		panels.elementAt(0).setBounds(
				new Rectangle(left, top, width, panels.elementAt(0).getHeight()));

		// Each later panel starts gap pixels below the bottom edge of the previous one. PromLocal
		// gets y = 50 + 45 + 10 = 105 with height 187, and CAE gets y = 105 + 187 + 10 = 302 with
		// height 149.
		for (int i = 1; i < panels.size(); i++) {
			panels.elementAt(i).setBounds(
					new Rectangle(left, panels.elementAt(i - 1).getY()
							+ panels.elementAt(i - 1).getHeight() + gap, width,
							panels.elementAt(i).getHeight()));
		}

	}

	/**
	 * Reports a size that fits the stacked panels, so an enclosing scroll pane or container can
	 * size itself to the page.
	 */
	public Dimension getPreferredSize() {
		// panels is null before refresh has run, for example during construction, and in that case
		// the fixed fallback is returned.
		if (panels != null) {
			// Width is 15 + 640 + 15 = 670. Height is the bottom edge of the last panel plus the
			// gap; with the default layout that is 302 + 149 + 10 = 461.
			return new Dimension(left + width + left,
					panels.elementAt(panels.size() - 1).getY()
							+ panels.elementAt(panels.size() - 1).getHeight()
							+ gap);
		} else {
			// The fallback used before the first refresh. Its width matches the computed width of
			// 670.
			return new Dimension(670, 100);
		}
	}

	/**
	 * Sets up the frame itself. It is called once from the constructor, before refresh.
	 */
	private void initialize() {
		// Initial size of 670 x 1020. After construction, getPreferredSize reports 670 x 461 for
		// the default layout.
		this.setSize(new Dimension(670, 1020));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout, the setBounds rectangles given to the children are the only
		// placement, and refresh's coordinates are kept as they are.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Has to run after setContentPane(getJContentPane()), because that call is where the
		// inherited jLabel_PAG gets its text. The page title is copied from that label.
		titulo = jLabel_PAG.getText();
	}

	/**
	 * Builds the content pane once: the title label and the three panels that refresh later
	 * stacks.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {

			// jLabel_PAG is an inherited field that is assigned here. initialize reads its text
			// afterwards.
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG
					.setText("   IDENTIFICAÇÃO E CARACTERIZAÇÃO SUMÁRIA DA OPERAÇÃO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());

			jContentPane = new JPanel();
			// Null layout so the explicit bounds of the title and panels apply unchanged.
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			jContentPane.setSize(new java.awt.Dimension(655, 2213));

			jContentPane.add(jLabel_PAG, null);
			// The bounds these getters set are provisional; refresh replaces them when the
			// constructor calls it.
			jContentPane.add(getJPanel_Local1(), null);
			jContentPane.add(getJPanel_PromLocal(), null);

			this.jContentPane.add(getJPanel_CAE(), null);

		}

		return jContentPane;
	}

	/**
	 * On first call, creates a group that holds only the ZIF clear box.
	 */
	private ButtonGroup getJButtonGroup_Zif() {
		if (jButtonGroup_Zif == null) {
			jButtonGroup_Zif = new ButtonGroup();
			jButtonGroup_Zif.add(jCheckBox_ZIF_Clear);
		}
		return jButtonGroup_Zif;
	}

	/**
	 * Builds the investment-type panel. Alínea a has three rows of parcel-count and area fields,
	 * alínea b has one row, and alínea c has three Sim/Não pairs. Every child is placed with fixed
	 * coordinates inside a null layout.
	 */
	private JPanel getJPanel_CarGeral() {
		if (jPanel_CarGeral == null) {

			// With a null layout the order in which labels are created and added does not affect
			// where they appear; only their rectangles do.
			jLabel_alineaC_text3 = new JLabel();
			jLabel_alineaC_text3.setBounds(new Rectangle(31, 266, 344, 28));
			jLabel_alineaC_text3
					.setText("<html>Aquisição de equipamentos de corte relacionados com a<br> gestão dos povoamentos</html>");
			jLabel_alineaC_text3.setFont(fmeFrame.letra_pequena);

			jLabel_alineaC_text2 = new JLabel();
			jLabel_alineaC_text2.setBounds(new Rectangle(31, 238, 344, 28));
			jLabel_alineaC_text2
					.setText("<html>Construção e beneficiação de infra-estruturas relacionadas<br> com a gestão dos povoamentos</html>");
			jLabel_alineaC_text2.setFont(fmeFrame.letra_pequena);

			jLabel_alineaC_text1 = new JLabel();
			jLabel_alineaC_text1.setBounds(new Rectangle(31, 210, 344, 28));
			jLabel_alineaC_text1
					.setText("<html>Aquisição de serviços directamente associados à preparação<br> do processo de certificação da gestão florestal sustentável</html>");
			jLabel_alineaC_text1.setFont(fmeFrame.letra_pequena);

			jLabel_alineaC = new JLabel();
			jLabel_alineaC.setBounds(new Rectangle(31, 188, 344, 18));
			jLabel_alineaC.setText("<html>c) Outros investimentos associados</html>");
			jLabel_alineaC.setFont(fmeFrame.letra);

			jLabel_alineaB = new JLabel();
			jLabel_alineaB.setBounds(new Rectangle(31, 145, 344, 28));
			jLabel_alineaB
					.setText("<html>b) Instalação de pomares de sementes, progenitores <br>familiares, clones e mistura clonal</html>");
			jLabel_alineaB.setFont(fmeFrame.letra);

			jLabel_alineaA_text3 = new JLabel();
			jLabel_alineaA_text3.setBounds(new Rectangle(50, 116, 325, 18));
			jLabel_alineaA_text3.setText("Melhoria de povoamentos florestais");
			jLabel_alineaA_text3.setFont(fmeFrame.letra_pequena);

			jLabel_alineaA_text2 = new JLabel();
			jLabel_alineaA_text2.setBounds(new Rectangle(50, 90, 325, 26));
			jLabel_alineaA_text2
					.setText("<html>Beneficiação de Material de Base inscrito ou a inscrever no </br>Catálogo Nacional de Materiais de Base</html>");
			jLabel_alineaA_text2.setFont(fmeFrame.letra_pequena);

			jLabel_alineaA_text1 = new JLabel();
			jLabel_alineaA_text1.setBounds(new Rectangle(50, 72, 325, 18));
			jLabel_alineaA_text1
					.setText("Reconversão de povoamentos florestais mal adaptados");
			jLabel_alineaA_text1.setFont(fmeFrame.letra_pequena);

			jLabel_area = new JLabel();
			jLabel_area.setBounds(new Rectangle(490, 58, 54, 18));
			jLabel_area.setText("área (ha)");
			jLabel_area.setFont(fmeFrame.letra);

			jLabel_nParcelas = new JLabel();
			jLabel_nParcelas.setBounds(new Rectangle(390, 58, 62, 18));
			jLabel_nParcelas.setText("N. Parcelas");
			jLabel_nParcelas.setFont(fmeFrame.letra);

			jLabel_alineaA = new JLabel();
			jLabel_alineaA.setBounds(new Rectangle(31, 40, 344, 18));
			jLabel_alineaA
					.setText("a) Beneficiação de povoamentos florestais");
			jLabel_alineaA.setFont(fmeFrame.letra);

			jLabel_CarGeral = new JLabel();
			jLabel_CarGeral.setBounds(new Rectangle(12, 10, 363, 18));
			jLabel_CarGeral
					.setText("Caracterização Geral do Projeto - Tipologias de Investimento");
			jLabel_CarGeral.setFont(fmeFrame.letra_titulo);

			// Calling getJPanel_PromLocal here builds the location panel and its table if they do
			// not exist yet.
			int y = getJPanel_PromLocal().getY()
					+ getJPanel_PromLocal().getHeight() + 10;

			jPanel_CarGeral = new JPanel();
			jPanel_CarGeral.setLayout(null);

			jPanel_CarGeral.setBorder(BorderFactory.createEtchedBorder());
			// Fixed position inside whatever container it is later added to; refresh does not move
			// this panel.
			jPanel_CarGeral.setBounds(new Rectangle(62, 1578, 586, 294));

			jPanel_CarGeral.add(jLabel_CarGeral);
			jPanel_CarGeral.add(jLabel_alineaA);
			jPanel_CarGeral.add(jLabel_nParcelas, null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas1(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area1(), null);
			jPanel_CarGeral.add(jLabel_area, null);
			jPanel_CarGeral.add(jLabel_alineaA_text1, null);
			jPanel_CarGeral.add(jLabel_alineaA_text2, null);
			jPanel_CarGeral.add(jLabel_alineaA_text3, null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas2(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_Parcelas3(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area2(), null);
			jPanel_CarGeral.add(getJTextField_alineaA_area3(), null);
			jPanel_CarGeral.add(jLabel_alineaB, null);
			jPanel_CarGeral.add(getJTextField_alineaB_Parcelas(), null);
			jPanel_CarGeral.add(getJTextField_alineaB_area(), null);
			jPanel_CarGeral.add(jLabel_alineaC, null);
			jPanel_CarGeral.add(jLabel_alineaC_text1, null);
			jPanel_CarGeral.add(jLabel_alineaC_text2, null);
			jPanel_CarGeral.add(jLabel_alineaC_text3, null);
			// Each Sim/Não pair is added before its group getter runs, so the getters have already
			// assigned the box fields that the group stores.
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo1_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo1_Nao(), null);
			// Called only for its side effect of building the group; the return value is not used.
			getJButtonGroup_alineaC_combo1();
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo2_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo2_Nao(), null);
			getJButtonGroup_alineaC_combo2();
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo3_Sim(), null);
			jPanel_CarGeral.add(getJCheckBox_alineaC_combo3_Nao(), null);
			// Called only for its side effect of creating the combo3 group from the boxes just
			// added.
			getJButtonGroup_alineaC_combo3();

		}
		return jPanel_CarGeral;
	}

	/**
	 * On first call, groups the first row's Sim, Não and clear boxes. The boxes have to be created
	 * before this call so that non-null fields are added to the group.
	 */
	private ButtonGroup getJButtonGroup_alineaC_combo1() {
		if (jButtonGroup_alineaC_combo1 == null) {
			jButtonGroup_alineaC_combo1 = new ButtonGroup();
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Sim);
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Nao);
			jButtonGroup_alineaC_combo1.add(jCheckBox_alineaC_combo1_Clear);
		}
		return jButtonGroup_alineaC_combo1;
	}

	/**
	 * On first call, groups the second row's Sim, Não and clear boxes; it depends on the same
	 * creation order as combo1.
	 */
	private ButtonGroup getJButtonGroup_alineaC_combo2() {
		if (jButtonGroup_alineaC_combo2 == null) {
			jButtonGroup_alineaC_combo2 = new ButtonGroup();
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Sim);
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Nao);
			jButtonGroup_alineaC_combo2.add(jCheckBox_alineaC_combo2_Clear);
		}
		return jButtonGroup_alineaC_combo2;
	}

	private ButtonGroup getJButtonGroup_alineaC_combo3() {
		if (jButtonGroup_alineaC_combo3 == null) {
			jButtonGroup_alineaC_combo3 = new ButtonGroup();
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Sim);
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Nao);
			jButtonGroup_alineaC_combo3.add(jCheckBox_alineaC_combo3_Clear);
		}
		return jButtonGroup_alineaC_combo1;
	}

	/**
	 * Parcel fields are 92 pixels wide at x 390, so they end at 482, just before the area column
	 * that starts at x 490.
	 */
	public JTextField getJTextField_alineaA_Parcelas1() {
		if (jTextField_alineaA_Parcelas1 == null) {
			jTextField_alineaA_Parcelas1 = new JTextField();
			jTextField_alineaA_Parcelas1.setBounds(new Rectangle(390, 76, 92,
					18));
			jTextField_alineaA_Parcelas1.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas1;
	}

	public JTextField getJTextField_alineaA_Parcelas2() {
		if (jTextField_alineaA_Parcelas2 == null) {
			jTextField_alineaA_Parcelas2 = new JTextField();
			jTextField_alineaA_Parcelas2.setBounds(new Rectangle(390, 93, 92,
					19));
			jTextField_alineaA_Parcelas2.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas2;
	}

	public JTextField getJTextField_alineaA_Parcelas3() {
		if (jTextField_alineaA_Parcelas3 == null) {
			jTextField_alineaA_Parcelas3 = new JTextField();
			jTextField_alineaA_Parcelas3.setBounds(new Rectangle(390, 111, 92,
					19));
			jTextField_alineaA_Parcelas3.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_Parcelas3;
	}

	/**
	 * Area fields are 65 pixels wide at x 490 and share the y positions of the parcel fields in
	 * the same row.
	 */
	public JTextField getJTextField_alineaA_area1() {
		if (jTextField_alineaA_area1 == null) {
			jTextField_alineaA_area1 = new JTextField();
			jTextField_alineaA_area1.setBounds(new Rectangle(490, 76, 65, 18));
			jTextField_alineaA_area1.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area1;
	}

	public JTextField getJTextField_alineaA_area2() {
		if (jTextField_alineaA_area2 == null) {
			jTextField_alineaA_area2 = new JTextField();
			jTextField_alineaA_area2.setBounds(new Rectangle(490, 93, 65, 19));
			jTextField_alineaA_area2.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area2;
	}

	public JTextField getJTextField_alineaA_area3() {
		if (jTextField_alineaA_area3 == null) {
			jTextField_alineaA_area3 = new JTextField();
			jTextField_alineaA_area3.setBounds(new Rectangle(490, 111, 65, 19));
			jTextField_alineaA_area3.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaA_area3;
	}

	/**
	 * The alínea b row sits at y 150, inside the two-line alínea b label that spans y 145 to 173.
	 */
	public JTextField getJTextField_alineaB_Parcelas() {
		if (jTextField_alineaB_Parcelas == null) {
			jTextField_alineaB_Parcelas = new JTextField();
			jTextField_alineaB_Parcelas
					.setBounds(new Rectangle(390, 150, 92, 18));
			jTextField_alineaB_Parcelas.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaB_Parcelas;
	}

	public JTextField getJTextField_alineaB_area() {
		if (jTextField_alineaB_area == null) {
			jTextField_alineaB_area = new JTextField();
			jTextField_alineaB_area.setBounds(new Rectangle(490, 150, 65, 18));
			jTextField_alineaB_area.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_alineaB_area;
	}

	/**
	 * Sim boxes sit at x 391, with their text to the left of the box. The rows at y 214, 242 and
	 * 270 are 4 pixels below the alínea c text labels at 210, 238 and 266, so each box lines up
	 * with its description.
	 */
	public JCheckBox getJCheckBox_alineaC_combo1_Sim() {
		if (jCheckBox_alineaC_combo1_Sim == null) {
			jCheckBox_alineaC_combo1_Sim = new JCheckBox();
			jCheckBox_alineaC_combo1_Sim.setText("Sim ");
			jCheckBox_alineaC_combo1_Sim.setFont(fmeFrame.letra);
			jCheckBox_alineaC_combo1_Sim.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			jCheckBox_alineaC_combo1_Sim.setBounds(new Rectangle(391, 214, 92,
					20));
		}
		return jCheckBox_alineaC_combo1_Sim;
	}

	public JCheckBox getJCheckBox_alineaC_combo2_Sim() {
		if (jCheckBox_alineaC_combo2_Sim == null) {
			jCheckBox_alineaC_combo2_Sim = new JCheckBox();
			jCheckBox_alineaC_combo2_Sim
					.setBounds(new Rectangle(391, 242, 92, 20));
			jCheckBox_alineaC_combo2_Sim
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_alineaC_combo2_Sim.setText("Sim ");
			jCheckBox_alineaC_combo2_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_alineaC_combo2_Sim;
	}

	public JCheckBox getJCheckBox_alineaC_combo3_Sim() {
		if (jCheckBox_alineaC_combo3_Sim == null) {
			jCheckBox_alineaC_combo3_Sim = new JCheckBox();
			jCheckBox_alineaC_combo3_Sim
					.setBounds(new Rectangle(391, 270, 92, 20));
			jCheckBox_alineaC_combo3_Sim
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_alineaC_combo3_Sim.setText("Sim ");
			jCheckBox_alineaC_combo3_Sim.setFont(fmeFrame.letra);
		}
		return jCheckBox_alineaC_combo3_Sim;
	}

	/**
	 * Não boxes sit at x 491, in the area-field column, and share the y positions of the Sim boxes
	 * in the same row.
	 */
	public JCheckBox getJCheckBox_alineaC_combo1_Nao() {
		if (jCheckBox_alineaC_combo1_Nao == null) {
			jCheckBox_alineaC_combo1_Nao = new JCheckBox();
			jCheckBox_alineaC_combo1_Nao.setBounds(new Rectangle(491, 214, 65,
					20));
			jCheckBox_alineaC_combo1_Nao
					.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			jCheckBox_alineaC_combo1_Nao.setText("Não ");
			jCheckBox_alineaC_combo1_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_alineaC_combo1_Nao;
	}

	public JCheckBox getJCheckBox_alineaC_combo2_Nao() {
		if (jCheckBox_alineaC_combo2_Nao == null) {
			jCheckBox_alineaC_combo2_Nao = new JCheckBox();
			jCheckBox_alineaC_combo2_Nao
					.setBounds(new Rectangle(491, 242, 65, 20));
			jCheckBox_alineaC_combo2_Nao
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_alineaC_combo2_Nao.setText("Não ");
			jCheckBox_alineaC_combo2_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_alineaC_combo2_Nao;
	}

	public JCheckBox getJCheckBox_alineaC_combo3_Nao() {
		if (jCheckBox_alineaC_combo3_Nao == null) {
			jCheckBox_alineaC_combo3_Nao = new JCheckBox();
			jCheckBox_alineaC_combo3_Nao
					.setBounds(new Rectangle(491, 270, 65, 20));
			jCheckBox_alineaC_combo3_Nao
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_alineaC_combo3_Nao.setText("Não ");
			jCheckBox_alineaC_combo3_Nao.setFont(fmeFrame.letra);
		}
		return jCheckBox_alineaC_combo3_Nao;
	}


	/**
	 * Builds the panel that records earlier support: a Sim/Não question, a programmes table, and a
	 * column of five row buttons whose clicks go to CBData.QCA.
	 */
	private JPanel getJPanel_Hist() {
		if (jPanel_Hist == null) {

			jLabel_apoioQCA = new JLabel();
			jLabel_apoioQCA.setBounds(new Rectangle(31, 40, 243, 18));
			jLabel_apoioQCA
					.setText("Objecto de apoio no Quadros de apoio anteriores");
			jLabel_apoioQCA.setFont(fmeFrame.letra);

			jLabel_Hist = new JLabel();
			jLabel_Hist.setBounds(new Rectangle(12, 10, 398, 18));
			jLabel_Hist.setText("Histórico de Intervenções no III QCA");
			jLabel_Hist.setFont(fmeFrame.letra_titulo);

			// The buttons are stacked at x 404, 30 pixels apart: Copy at y 66, Up at 96, Add at
			// 126, Insert at 156 and Delete at 186. They run alongside the table, which spans y 66
			// to 208.
			jButton_QCACopy = new JButton(fmeFrame.copiarLinha);
			jButton_QCACopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCACopy
					.addMouseListener(new Frame_Operacao2_jButton_QCACopy_mouseAdapter(
							this));
			jButton_QCACopy.setToolTipText("Copiar Linha");
			jButton_QCACopy.setBounds(new Rectangle(404, 66, 30, 22));

			jButton_QCAUp = new JButton(fmeFrame.subirLinha);
			jButton_QCAUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAUp
					.addMouseListener(new Frame_Operacao2_jButton_QCAUp_mouseAdapter(
							this));
			jButton_QCAUp.setToolTipText("Trocar Linhas");
			jButton_QCAUp.setBounds(new Rectangle(404, 96, 30, 22));

			jButton_QCAAdd = new JButton(fmeFrame.novaLinha);
			jButton_QCAAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAAdd
					.addMouseListener(new Frame_Operacao2_jButton_QCAAdd_mouseAdapter(
							this));
			jButton_QCAAdd.setToolTipText("Nova Linha");
			jButton_QCAAdd.setBounds(new Rectangle(404, 126, 30, 22));

			jButton_QCAIns = new JButton(fmeFrame.inserirLinha);
			jButton_QCAIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCAIns
					.addMouseListener(new Frame_Operacao2_jButton_QCAIns_mouseAdapter(
							this));
			jButton_QCAIns.setToolTipText("Inserir Linha");
			jButton_QCAIns.setBounds(new Rectangle(404, 156, 30, 22));

			jButton_QCADel = new JButton(fmeFrame.apagarLinha);
			jButton_QCADel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QCADel
					.addMouseListener(new Frame_Operacao2_jButton_QCADel_mouseAdapter(
							this));
			jButton_QCADel.setToolTipText("Apagar Linha");
			jButton_QCADel.setBounds(new Rectangle(404, 186, 30, 22));

			// Reads jPanel_CarGeral directly rather than through its getter, so getJPanel_CarGeral
			// must already have run or this throws a NullPointerException.
			int y = jPanel_CarGeral.getY() + jPanel_CarGeral.getHeight() + 10;
			jPanel_Hist = new JPanel();
			jPanel_Hist.setLayout(null);
			jPanel_Hist.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Hist.setBounds(new Rectangle(193, 1886, 434, 224));
			jPanel_Hist.add(jLabel_Hist, null);
			jPanel_Hist.add(jLabel_apoioQCA, null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Sim(), null);
			jPanel_Hist.add(getJCheckBox_apoioQCA_Nao(), null);
			jPanel_Hist.add(getJScrollPane_programas(), null);
			jPanel_Hist.add(jButton_QCACopy, null);
			jPanel_Hist.add(jButton_QCAUp, null);
			jPanel_Hist.add(jButton_QCAAdd, null);
			jPanel_Hist.add(jButton_QCAIns, null);
			jPanel_Hist.add(jButton_QCADel, null);

			// The group is built after getJCheckBox_apoioQCA_Sim and _Nao have created the boxes
			// it adds.
			getJButtonGroup_apoioQCA();
		}
		return jPanel_Hist;
	}

	/**
	 * The bounds are set before setViewportView, because getJTable_programas reads this pane's
	 * width while the pane is being built. That width is 363.
	 */
	public JScrollPane getJScrollPane_programas() {
		if (jScrollPane_programas == null) {
			jScrollPane_programas = new JScrollPane();
			jScrollPane_programas.setBounds(new Rectangle(31, 66, 363, 142));
			jScrollPane_programas
					.setViewportView(getJTable_programas());
			// The table uses AUTO_RESIZE_OFF, so column widths stay as given; with no horizontal
			// scroll bar, only the part that fits in the 363 pixel viewport is shown.
			jScrollPane_programas
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_programas
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_programas.setBorder(BorderFactory
					.createEtchedBorder());
		}
		return jScrollPane_programas;
	}

	/**
	 * Assumes jScrollPane_programas is already assigned. In practice it is reached through
	 * getJScrollPane_programas, which assigns the field and sets its bounds first.
	 */
	public JTable_Tip getJTable_programas() {
		if (jTable_programas == null) {
			jTable_programas = new JTable_Tip(60,
					jScrollPane_programas.getWidth());
			jTable_programas.setRowHeight(18);
			jTable_programas.setFont(fmeFrame.letra);
			jTable_programas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_programas;
	}

	/**
	 * Each of the five QCA handlers does nothing but delegate to the matching row operation on
	 * CBData.QCA; any row logic lives there.
	 */
	void jButton_QCACopy_mouseClicked(MouseEvent e) {
		CBData.QCA.on_copy_row();
	}

	void jButton_QCAUp_mouseClicked(MouseEvent e) {
		CBData.QCA.on_up_row();
	}

	void jButton_QCAAdd_mouseClicked(MouseEvent e) {
		CBData.QCA.on_add_row();
	}

	void jButton_QCADel_mouseClicked(MouseEvent e) {
		CBData.QCA.on_del_row();
	}

	void jButton_QCAIns_mouseClicked(MouseEvent e) {
		CBData.QCA.on_ins_row();
	}

	/**
	 * On first call, groups the Sim, Não and clear boxes so that at most one of the three is
	 * selected.
	 */
	private ButtonGroup getJButtonGroup_apoioQCA() {
		if (jButtonGroup_apoioQCA == null) {
			jButtonGroup_apoioQCA = new ButtonGroup();
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Sim);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Nao);
			jButtonGroup_apoioQCA.add(jCheckBox_apoioQCA_Clear);
		}
		return jButtonGroup_apoioQCA;
	}

	/**
	 * Right-to-left orientation together with LEFT text position puts the label text before the
	 * box. The box sits at x 284, just after the question label that ends at x 274.
	 */
	public JCheckBox getJCheckBox_apoioQCA_Sim() {
		if (jCheckBox_apoioQCA_Sim == null) {
			jCheckBox_apoioQCA_Sim = new JCheckBox();
			jCheckBox_apoioQCA_Sim.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Sim.setText("Sim");
			jCheckBox_apoioQCA_Sim.setBounds(new Rectangle(284, 40, 43, 18));
			jCheckBox_apoioQCA_Sim
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			jCheckBox_apoioQCA_Sim
					.setHorizontalTextPosition(SwingConstants.LEFT);
		}
		return jCheckBox_apoioQCA_Sim;
	}

	public JCheckBox getJCheckBox_apoioQCA_Nao() {
		if (jCheckBox_apoioQCA_Nao == null) {
			jCheckBox_apoioQCA_Nao = new JCheckBox();
			jCheckBox_apoioQCA_Nao.setBounds(new Rectangle(345, 40, 49, 18));
			jCheckBox_apoioQCA_Nao.setFont(fmeFrame.letra);
			jCheckBox_apoioQCA_Nao
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_apoioQCA_Nao.setText("Não");
			jCheckBox_apoioQCA_Nao
					.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		}
		return jCheckBox_apoioQCA_Nao;
	}

	/**
	 * Builds the investment and scheduling panel in two label/field columns: labels at x 31 with
	 * fields at x 167, and labels at x 300 with fields at x 485. The three rows are at y 40, 68
	 * and 95.
	 */
	private JPanel getJPanel_Inv() {
		if (jPanel_Inv == null) {

			jLabel_anoFim = new JLabel();
			jLabel_anoFim.setBounds(new Rectangle(300, 95, 173, 18));
			jLabel_anoFim.setText("Ano de Termo da Operação");
			jLabel_anoFim.setFont(fmeFrame.letra);

			jLabel_anoCruz = new JLabel();
			jLabel_anoCruz.setBounds(new Rectangle(31, 95, 125, 17));
			jLabel_anoCruz.setText("Ano Cruzeiro");
			jLabel_anoCruz.setFont(fmeFrame.letra);

			jLabel_endInv = new JLabel();
			jLabel_endInv.setBounds(new Rectangle(300, 68, 175, 18));
			jLabel_endInv.setText("Data de Conclusão do Investimento");
			jLabel_endInv.setFont(fmeFrame.letra);

			jLabel_initInv = new JLabel();
			jLabel_initInv.setBounds(new Rectangle(300, 40, 175, 18));
			jLabel_initInv.setText("Data de Início do Investimento");
			jLabel_initInv.setFont(fmeFrame.letra);

			jLabel_invEleg = new JLabel();
			jLabel_invEleg.setBounds(new Rectangle(31, 68, 126, 18));
			jLabel_invEleg.setText("Investimento Elegível");
			jLabel_invEleg.setFont(fmeFrame.letra);

			jLabel_invTotal = new JLabel();
			jLabel_invTotal.setBounds(new Rectangle(31, 40, 126, 18));
			jLabel_invTotal.setText("Investimento Total");
			jLabel_invTotal.setFont(fmeFrame.letra);

			jLabel_Inv = new JLabel();
			jLabel_Inv.setBounds(new Rectangle(12, 10, 195, 18));
			jLabel_Inv.setText(" Investimento e Calendarização");
			jLabel_Inv.setFont(fmeFrame.letra_titulo);

			jPanel_Inv = new JPanel();
			jPanel_Inv.setLayout(null);
			jPanel_Inv.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inv.setBounds(new Rectangle(12, 300, 629, 125));
			jPanel_Inv.add(jLabel_Inv, null);
			jPanel_Inv.add(jLabel_invTotal, null);
			jPanel_Inv.add(jLabel_invEleg, null);
			jPanel_Inv.add(getJTextField_invTotal(), null);
			jPanel_Inv.add(getJTextField_invEleg(), null);
			jPanel_Inv.add(jLabel_initInv, null);
			jPanel_Inv.add(jLabel_endInv, null);
			jPanel_Inv.add(getJTextField_initInv(), null);
			jPanel_Inv.add(getJTextField_endInv(), null);
			jPanel_Inv.add(jLabel_anoCruz, null);
			jPanel_Inv.add(jLabel_anoFim, null);
			jPanel_Inv.add(getJTextField_anoCruz(), null);
			jPanel_Inv.add(getJTextField_anoFim(), null);
		}
		return jPanel_Inv;
	}

	public JTextField getJTextField_invTotal() {
		if (jTextField_invTotal == null) {
			jTextField_invTotal = new JTextField();
			jTextField_invTotal.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
			jTextField_invTotal.setBounds(new Rectangle(167, 40, 108, 18));
		}
		return jTextField_invTotal;
	}

	public JTextField getJTextField_invEleg() {
		if (jTextField_invEleg == null) {
			jTextField_invEleg = new JTextField();
			jTextField_invEleg.setBounds(new Rectangle(167, 68, 108, 18));
			jTextField_invEleg.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
		}
		return jTextField_invEleg;
	}

	public JTextField getJTextField_initInv() {
		if (jTextField_initInv == null) {
			jTextField_initInv = new JTextField();
			jTextField_initInv.setBounds(new Rectangle(485, 40, 108, 18));
			jTextField_initInv.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
		}
		return jTextField_initInv;
	}

	public JTextField getJTextField_endInv() {
		if (jTextField_endInv == null) {
			jTextField_endInv = new JTextField();
			jTextField_endInv.setBounds(new Rectangle(485, 68, 108, 18));
			jTextField_endInv.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
		}
		return jTextField_endInv;
	}

	/**
	 * Clears the four CBData objects that belong to this page. Any table or field showing their
	 * data reflects the change only as far as those objects propagate it.
	 */
	public void clear_page() {
		CBData.Operacao.clear();
		CBData.ProjCae.clear();
		CBData.LocalInd2.clear(); CBData.car_sum_op.clear();
	}

	/**
	 * Prepares a new CHPrint for this frame and then prints. The header and page footer are
	 * derived from the caption of the page currently shown in fmeFrame.Paginas.
	 */
	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		// A new handler is made on every call and stored in the inherited print_handler field,
		// which print later reads.
		this.print_handler = new CHPrint(this);
		this.print_handler.start();
		// Scales the output to 1.05 times the location panel's width. After refresh that width is
		// 640, so (int)(1.05 * 640) gives 672.
		this.print_handler.scaleToWidth((int) (1.05 * getJPanel_PromLocal().getWidth()));
		this.print_handler.margem_y = 50;
		this.print_handler.header = _lib.get_titulo(caption);
		this.print_handler.footer_medida = "Formulário PRODER";
		this.print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter footer is the v value of the "nome" entry in CBData.Promotor.
		this.print_handler.footer_promotor = CBData.Promotor
				.getByName("nome").v;
		this.print_handler.print_page();

	}
	
	/**
	 * Collects the validation results for the location rows (LocalInd2) and the activity rows
	 * (ProjCae) into one group. The group is labelled with the caption that fmeFrame.Paginas has
	 * for "Operacao2".
	 */
	public CHValid_Grp validar_pg() {

		CHValid_Grp grp = new CHValid_Grp(
				fmeFrame.Paginas.getCaption("Operacao2"));

		grp.add_grp(CBData.LocalInd2.validar(null));
		grp.add_grp(CBData.ProjCae.validar(null));

		return grp;

	}


	
	/**
	 * Printing callback with the Printable signature. It delegates every page to the handler that
	 * print_page created.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {


		// Relies on print_handler having been assigned by print_page; the result for each
		// pageIndex comes from CHPrint.
		return this.print_handler.print(g, pf, pageIndex);

	}

	/**
	 * Listener for the QCA copy button. It is a non-static inner class holding the frame passed to
	 * it. Only mouseClicked is overridden, and AWT fires that only for a press and release without
	 * movement; activating the button from the keyboard sends an ActionEvent, which reaches no
	 * handler here.
	 */
	class Frame_Operacao2_jButton_QCACopy_mouseAdapter extends MouseAdapter {
		Frame_Operacao2 adaptee;

		Frame_Operacao2_jButton_QCACopy_mouseAdapter(Frame_Operacao2 adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_QCACopy_mouseClicked(e);
		}
	}

	/**
	 * Forwards clicks on the QCA up button to the frame, with the same mouse-only behaviour as the
	 * copy adapter.
	 */
	class Frame_Operacao2_jButton_QCAUp_mouseAdapter extends MouseAdapter {
		Frame_Operacao2 adaptee;

		Frame_Operacao2_jButton_QCAUp_mouseAdapter(Frame_Operacao2 adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_QCAUp_mouseClicked(e);
		}
	}

	/**
	 * Forwards clicks on the QCA add button to jButton_QCAAdd_mouseClicked.
	 */
	class Frame_Operacao2_jButton_QCAAdd_mouseAdapter extends MouseAdapter {
		Frame_Operacao2 adaptee;

		Frame_Operacao2_jButton_QCAAdd_mouseAdapter(Frame_Operacao2 adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_QCAAdd_mouseClicked(e);
		}
	}

	/**
	 * Forwards clicks on the QCA delete button to jButton_QCADel_mouseClicked.
	 */
	class Frame_Operacao2_jButton_QCADel_mouseAdapter extends MouseAdapter {
		Frame_Operacao2 adaptee;

		Frame_Operacao2_jButton_QCADel_mouseAdapter(Frame_Operacao2 adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_QCADel_mouseClicked(e);
		}
	}

	/**
	 * Forwards clicks on the QCA insert button to jButton_QCAIns_mouseClicked.
	 */
	class Frame_Operacao2_jButton_QCAIns_mouseAdapter extends MouseAdapter {
		Frame_Operacao2 adaptee;

		Frame_Operacao2_jButton_QCAIns_mouseAdapter(Frame_Operacao2 adaptee) {
			this.adaptee = adaptee;
		}

		public void mouseClicked(MouseEvent e) {
			adaptee.jButton_QCAIns_mouseClicked(e);
		}
	}

	/**
	 * Builds the first stacked panel, which holds a single name field. Its height of 45 is what
	 * refresh uses to place the location panel below it.
	 */
	private JPanel getJPanel_Local1() {
		if (jPanel_Local1 == null) {
			jLabel_nomePerimetro = new JLabel();
			jLabel_nomePerimetro.setBounds(new Rectangle(30, 14, 37, 18));
			jLabel_nomePerimetro.setText("Nome");
			jLabel_nomePerimetro.setFont(fmeFrame.letra);

			jPanel_Local1 = new JPanel();
			jPanel_Local1.setLayout(null);

			// refresh replaces these bounds with (15, 50, 640, 45), which moves the panel down one
			// pixel.
			jPanel_Local1.setBounds(new Rectangle(15, 49, 640, 45));

			jPanel_Local1.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Local1.add(jLabel_nomePerimetro, null);
			jPanel_Local1.add(getJTextField_nomePerimetro(), null);
		}
		return jPanel_Local1;
	}

	public JTextField getJTextField_nomePerimetro() {
		if (jTextField_nomePerimetro == null) {
			jTextField_nomePerimetro = new JTextField();
			// The field spans x 74 to 616, leaving room for the "Nome" label that ends at x 67.
			jTextField_nomePerimetro.setBounds(new Rectangle(74, 14, 542, 18));
			jTextField_nomePerimetro.setEditable(true);
			jTextField_nomePerimetro.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_nomePerimetro;
	}

	/**
	 * Builds the contact panel for the person responsible. It has name and Tlm on the first row (y
	 * 40) and Função and E-Mail on the second row (y 65).
	 */
	private JPanel getJPanel_Local2() {
		if (jPanel_Local2 == null) {

			// Labels the e-mail field. The label ends at x 409, and the field starts at x 416.
			jLabel_Zif11 = new JLabel();
			jLabel_Zif11.setBounds(new Rectangle(369, 64, 40, 21));
			jLabel_Zif11.setText("E-Mail");
			jLabel_Zif11.setFont(fmeFrame.letra);

			jLabel_Zif1 = new JLabel();
			jLabel_Zif1.setBounds(new Rectangle(420, 40, 30, 18));
			jLabel_Zif1.setText("Tlm");
			jLabel_Zif1.setFont(fmeFrame.letra);

			jLabel_PGF_N1 = new JLabel();
			jLabel_PGF_N1.setBounds(new Rectangle(31, 65, 67, 18));
			jLabel_PGF_N1.setText("Função");
			jLabel_PGF_N1.setFont(fmeFrame.letra);

			jLabel_Regiao2 = new JLabel();
			jLabel_Regiao2.setBounds(new Rectangle(31, 40, 70, 18));
			jLabel_Regiao2.setText("Nome");
			jLabel_Regiao2.setFont(fmeFrame.letra);

			jLabel_Local1 = new JLabel();
			jLabel_Local1.setBounds(new Rectangle(12, 10, 232, 18));
			jLabel_Local1.setText("Responsável pela operação");
			jLabel_Local1.setFont(fmeFrame.letra_titulo);

			jPanel_Local2 = new JPanel();
			jPanel_Local2.setLayout(null);
			jPanel_Local2.setBounds(new Rectangle(9, 493, 640, 100));
			jPanel_Local2.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Local2.add(jLabel_Local1, null);
			jPanel_Local2.add(jLabel_Regiao2, null);
			jPanel_Local2.add(getJTextField_nome_resp(), null);
			jPanel_Local2.add(getJTextField_funcao_resp(), null);
			jPanel_Local2.add(jLabel_PGF_N1, null);
			jPanel_Local2.add(jLabel_Zif1, null);
			jPanel_Local2.add(getJTextField_email_resp(), null);
			jPanel_Local2.add(getJTextField_tlm_resp(), null);
			jPanel_Local2.add(jLabel_Zif11, null);
		}
		return jPanel_Local2;
	}

	public JTextField getJTextField_nome_resp() {
		if (jTextField_nome_resp == null) {
			jTextField_nome_resp = new JTextField();
			jTextField_nome_resp.setBounds(new Rectangle(102, 40, 304, 18));
			jTextField_nome_resp.setEditable(true);
			jTextField_nome_resp.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_nome_resp;
	}

	public JTextField getJTextField_funcao_resp() {
		if (jTextField_funcao_resp == null) {
			jTextField_funcao_resp = new JTextField();
			jTextField_funcao_resp.setBounds(new Rectangle(102, 65, 258, 18));
			jTextField_funcao_resp.setEditable(true);
			jTextField_funcao_resp.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_funcao_resp;
	}

	public JTextField getJTextField_email_resp() {
		if (jTextField_email_resp == null) {
			jTextField_email_resp = new JTextField();
			jTextField_email_resp.setBounds(new Rectangle(416, 65, 199, 18));
			jTextField_email_resp.setEditable(true);
			jTextField_email_resp.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_email_resp;
	}

	public JTextField getJTextField_tlm_resp() {
		if (jTextField_tlm_resp == null) {
			jTextField_tlm_resp = new JTextField();
			jTextField_tlm_resp.setBounds(new Rectangle(455, 40, 161, 18));
			jTextField_tlm_resp.setEditable(true);
			jTextField_tlm_resp.setBorder(BorderFactory
					.createLineBorder(Color.black));
		}
		return jTextField_tlm_resp;
	}

	/**
	 * Builds a panel with a title and a scrollable wrapping text area. No bounds are set here, so
	 * whoever adds it must size and place it.
	 */
	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {

			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 609, 18));
			jLabel_Fundam.setText("Descrição e objectivos gerais:");
			jLabel_Fundam.setFont(fmeFrame.letra_titulo);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setName("fund_ffin_texto");
			jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	/**
	 * Under the panel's null layout, only the bounds of 606 x 254 decide the pane's size; the 250
	 * x 250 preferred size does not affect placement.
	 */
	private JScrollPane getJScrollPane_Fundam() {
		if (jScrollPane_Fundam == null) {
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 37, 606, 254));
			jScrollPane_Fundam.setBorder(BorderFactory
					.createLineBorder(Color.black));
			jScrollPane_Fundam
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
			jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Fundam;
	}

	/**
	 * Line wrapping at word boundaries keeps long text within the viewport width, so only vertical
	 * scrolling is needed.
	 */
	private JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam;
	}

	/**
	 * Builds the "Outros financiamentos" panel, which holds the relQCA table inside its scroll
	 * pane.
	 */
	private JPanel getJPanel_relQCA() {
		if (jPanel_relQCA == null) {

			jLabel_relQCA = new JLabel();
			jLabel_relQCA.setBounds(new Rectangle(12, 10, 195, 18));
			jLabel_relQCA.setText(" Outros financiamentos");
			jLabel_relQCA.setFont(fmeFrame.letra_titulo);

			jPanel_relQCA = new JPanel();
			jPanel_relQCA.setLayout(null);
			jPanel_relQCA.setBounds(new Rectangle(15, 659, 640, 208));
			jPanel_relQCA.setBorder(BorderFactory.createEtchedBorder());
			jPanel_relQCA.add(jLabel_relQCA, null);
			jPanel_relQCA.add(getJScrollPane_relQCA(), null);
		}
		return jPanel_relQCA;
	}

	/**
	 * Same structure as the Fundam panel, plus an "Especificar :" label at y 32. The scroll pane
	 * therefore starts lower, at y 55.
	 */
	private JPanel getJPanel_Fundam1() {
		if (jPanel_Fundam1 == null) {

			jLabel_Fundam11 = new JLabel();
			jLabel_Fundam11.setBounds(new Rectangle(12, 32, 328, 18));
			jLabel_Fundam11.setText("Especificar :");
			jLabel_Fundam11.setFont(fmeFrame.letra_titulo);

			jLabel_Fundam1 = new JLabel();
			jLabel_Fundam1.setBounds(new Rectangle(12, 10, 609, 18));
			jLabel_Fundam1
					.setText("No âmbito de outros Programas Nacionais ou Comunitários nomeadamente com o QREN");
			jLabel_Fundam1.setFont(fmeFrame.letra_titulo);

			jPanel_Fundam1 = new JPanel();
			jPanel_Fundam1.setLayout(null);
			jPanel_Fundam1.setName("fund_ffin_texto");
			jPanel_Fundam1.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Fundam1.add(jLabel_Fundam1, null);
			jPanel_Fundam1.add(getJScrollPane_Fundam1(), null);

			jPanel_Fundam1.add(jLabel_Fundam11, null);

			jPanel_Fundam1.setVisible(true);
		}
		return jPanel_Fundam1;
	}

	/**
	 * The pane is 125 pixels high; as in Fundam, the preferred size does not affect placement
	 * under the null layout.
	 */
	private JScrollPane getJScrollPane_Fundam1() {
		if (jScrollPane_Fundam1 == null) {
			jScrollPane_Fundam1 = new JScrollPane();
			jScrollPane_Fundam1.setBounds(new Rectangle(15, 55, 606, 125));
			jScrollPane_Fundam1.setBorder(BorderFactory
					.createLineBorder(Color.black));
			jScrollPane_Fundam1
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam1.setViewportView(getJTextArea_Fundam1());
			jScrollPane_Fundam1.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Fundam1;
	}

	private JTextArea getJTextArea_Fundam1() {
		if (jTextArea_Fundam1 == null) {
			jTextArea_Fundam1 = new JTextArea();
			jTextArea_Fundam1.setFont(fmeFrame.letra);
			jTextArea_Fundam1.setLineWrap(true);
			jTextArea_Fundam1.setWrapStyleWord(true);
			jTextArea_Fundam1.setMargin(new Insets(5, 5, 5, 5));
		}
		return jTextArea_Fundam1;
	}

	/**
	 * Builds a panel with three text-less check boxes at x 449, one beside each of the Rega,
	 * Drenagem and Mista labels at x 364. The group built at the end allows at most one of the
	 * three to be selected.
	 */
	private JPanel getJPanel_FuncAprov() {
		if (jPanel_FuncAprov == null) {

			jLabel_mista = new JLabel();
			jLabel_mista.setBounds(new Rectangle(364, 63, 37, 18));
			jLabel_mista.setText("Mista");
			jLabel_mista.setFont(fmeFrame.letra);

			jLabel_drenagem = new JLabel();
			jLabel_drenagem.setBounds(new Rectangle(364, 38, 63, 18));
			jLabel_drenagem.setText("Drenagem");
			jLabel_drenagem.setFont(fmeFrame.letra);

			jLabel_rega = new JLabel();
			jLabel_rega.setBounds(new Rectangle(364, 12, 37, 18));
			jLabel_rega.setText("Rega");
			jLabel_rega.setFont(fmeFrame.letra);

			jLabel_FuncAprov = new JLabel();
			jLabel_FuncAprov.setBounds(new Rectangle(12, 10, 288, 18));
			jLabel_FuncAprov.setText("Função principal do Aproveitamento hidroagrícola");
			jLabel_FuncAprov.setFont(fmeFrame.letra_titulo);

			jPanel_FuncAprov = new JPanel();
			jPanel_FuncAprov.setLayout(null);
			jPanel_FuncAprov.setBorder(BorderFactory.createEtchedBorder());
			jPanel_FuncAprov.setBounds(new Rectangle(22, 1373, 621, 91));
			jPanel_FuncAprov.add(jLabel_FuncAprov, null);
			jPanel_FuncAprov.add(jLabel_rega, null);
			jPanel_FuncAprov.add(jLabel_drenagem, null);
			jPanel_FuncAprov.add(jLabel_mista, null);
			jPanel_FuncAprov.add(getJCheckBox_gravidade(), null);
			jPanel_FuncAprov.add(getJCheckBox_pressao(), null);
			jPanel_FuncAprov.add(getJCheckBox_baixa_pressao(), null);
			
			// Called after the three box getters have run, so the group receives non-null boxes.
			this.getJButtonGroup_grav_press_baix();
			
		}
		return jPanel_FuncAprov;
	}

	/**
	 * On first call, groups the three boxes with their hidden clear box so that at most one of the
	 * four is selected.
	 */
	private ButtonGroup getJButtonGroup_grav_press_baix(){
		if(jButtonGroup_grav_press_baix == null){
			jButtonGroup_grav_press_baix = new ButtonGroup();
			jButtonGroup_grav_press_baix.add(jCheckBox_gravidade);
			jButtonGroup_grav_press_baix.add(jCheckBox_pressao);
			jButtonGroup_grav_press_baix.add(jCheckBox_baixa_pressao);
			jButtonGroup_grav_press_baix.add(jCheckBox_grav_press_baix_Clear);
		}
		return jButtonGroup_grav_press_baix;
	}
	
	/**
	 * The text is empty; the visible caption comes from the separate label on the same row.
	 */
	private JCheckBox getJCheckBox_gravidade() {
		if (jCheckBox_gravidade == null) {
			jCheckBox_gravidade = new JCheckBox();
			jCheckBox_gravidade.setBounds(new Rectangle(449, 7, 25, 26));
			jCheckBox_gravidade
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_gravidade.setText("");
			jCheckBox_gravidade.setFont(fmeFrame.letra);
		}
		return jCheckBox_gravidade;
	}

	private JCheckBox getJCheckBox_pressao() {
		if (jCheckBox_pressao == null) {
			jCheckBox_pressao = new JCheckBox();
			jCheckBox_pressao.setBounds(new Rectangle(449, 33, 25, 26));
			jCheckBox_pressao.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_pressao.setText("");
			jCheckBox_pressao.setFont(fmeFrame.letra);
		}
		return jCheckBox_pressao;
	}

	private JCheckBox getJCheckBox_baixa_pressao() {
		if (jCheckBox_baixa_pressao == null) {
			jCheckBox_baixa_pressao = new JCheckBox();
			jCheckBox_baixa_pressao.setBounds(new Rectangle(449, 58, 25, 26));
			jCheckBox_baixa_pressao
					.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_baixa_pressao.setText("");
			jCheckBox_baixa_pressao.setFont(fmeFrame.letra);
		}
		return jCheckBox_baixa_pressao;
	}

	/**
	 * Builds the second stacked panel: a title, the location table, and five row buttons that act
	 * on CBData.LocalInd2.
	 */
	private JPanel getJPanel_PromLocal() {
		if (jPanel_PromLocal == null) {

			jLabel_PromLocal = new JLabel();
			jLabel_PromLocal.setBounds(new Rectangle(12, 10, 336, 18));
			jLabel_PromLocal.setText("Localização");
			jLabel_PromLocal.setFont(fmeFrame.letra_titulo);

			// The field is assigned and its bounds are set before the scroll pane is built,
			// because getJTable_PromLocal calls this getter and reads the panel's width.
			jPanel_PromLocal = new JPanel();
			jPanel_PromLocal.setLayout(null);
			// refresh later replaces these bounds with (15, 105, 640, 187). Only the 187 pixel
			// height is kept.
			jPanel_PromLocal.setBounds(new Rectangle(5, 432, 638, 187));
			jPanel_PromLocal.setBorder(BorderFactory.createEtchedBorder());
			jPanel_PromLocal.add(jLabel_PromLocal, null);
			jPanel_PromLocal.add(getJScrollPane_PromLocal(), null);
			// The buttons run right to left along y 11: Delete at 583, Insert at 549, Add at 514,
			// Up at 478 and Copy at 441.
			jPanel_PromLocal.add(getJButton_LOCDel(), null);
			jPanel_PromLocal.add(getJButton_LOCIns(), null);
			jPanel_PromLocal.add(getJButton_LOCAdd(), null);
			jPanel_PromLocal.add(getJButton_LOCUp(), null);
			jPanel_PromLocal.add(getJButton_LOCCopy(), null);
		}
		return jPanel_PromLocal;
	}

	/**
	 * The vertical scroll bar is always shown, so the viewport width stays the same whether or not
	 * rows overflow.
	 */
	public JScrollPane getJScrollPane_PromLocal() {
		if (jScrollPane_PromLocal == null) {
			jScrollPane_PromLocal = new JScrollPane();
			jScrollPane_PromLocal.setBounds(new Rectangle(15, 36, 610, 134));
			jScrollPane_PromLocal.setBorder(BorderFactory
					.createEtchedBorder());
			jScrollPane_PromLocal
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_PromLocal.setViewportView(getJTable_PromLocal());
		}
		return jScrollPane_PromLocal;
	}

	/**
	 * The width argument comes from the location panel. When this runs during panel construction,
	 * getJPanel_PromLocal returns the already assigned panel with width 638, because refresh has
	 * not run yet.
	 */
	public JTable_Tip getJTable_PromLocal() {
		if (jTable_PromLocal == null) {
			jTable_PromLocal = new JTable_Tip(40, this.getJPanel_PromLocal()
					.getWidth());
			jTable_PromLocal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// Single selection means at most one row is selected at a time.
			jTable_PromLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_PromLocal.setRowHeight(18);
		}
		return jTable_PromLocal;
	}

	/**
	 * The bounds are set before setViewportView, because getJTable_relQCA reads this pane's width
	 * through its getter while the pane is still being built.
	 */
	public JScrollPane getJScrollPane_relQCA() {
		if (jScrollPane_relQCA == null) {
			jScrollPane_relQCA = new JScrollPane();
			jScrollPane_relQCA.setBounds(new Rectangle(18, 43, 606, 152));
			jScrollPane_relQCA.setBorder(BorderFactory
					.createEtchedBorder());
			jScrollPane_relQCA
			.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_relQCA.setViewportView(getJTable_relQCA());
		}
		return jScrollPane_relQCA;
	}

	/**
	 * When called from inside getJScrollPane_relQCA, the field is already assigned, so no second
	 * pane is built and the width read is 606.
	 */
	public JTable_Tip getJTable_relQCA() {
		if (jTable_relQCA == null) {
			jTable_relQCA = new JTable_Tip(40, this.getJScrollPane_relQCA().getWidth());
			jTable_relQCA.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_relQCA.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_relQCA.setRowHeight(18);
		}
		return jTable_relQCA;
	}

	public JTextField getJTextField_anoCruz() {
		if (jTextField_anoCruz == null) {
			jTextField_anoCruz = new JTextField();
			jTextField_anoCruz.setBounds(new Rectangle(167, 95, 108, 18));
			jTextField_anoCruz.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
		}
		return jTextField_anoCruz;
	}

	public JTextField getJTextField_anoFim() {
		if (jTextField_anoFim == null) {
			jTextField_anoFim = new JTextField();
			jTextField_anoFim.setBounds(new Rectangle(485, 95, 108, 18));
			jTextField_anoFim.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
		}
		return jTextField_anoFim;
	}

	/**
	 * Builds the third stacked panel: a title, the activity table, and five row buttons that act
	 * on CBData.ProjCae.
	 */
	private JPanel getJPanel_CAE() {
		if (jPanel_CAE == null) {

			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(new Rectangle(12, 10, 334, 18));
			jLabel_CAE.setText("Actividades Económicas da Operação");
			jLabel_CAE.setFont(fmeFrame.letra_titulo);

			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			// refresh later replaces these bounds with (15, 302, 640, 149). Only the 149 pixel
			// height is kept.
			jPanel_CAE.setBounds(new Rectangle(10, 145, 637, 149));
			jPanel_CAE.setBorder(BorderFactory.createEtchedBorder());
			jPanel_CAE.add(jLabel_CAE, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
			jPanel_CAE.add(getJButton_CAEDel(), null);
			jPanel_CAE.add(getJButton_CAEIns(), null);
			jPanel_CAE.add(getJButton_CAEAdd(), null);
			jPanel_CAE.add(getJButton_CAEUp(), null);
			jPanel_CAE.add(getJButton_CAECopy(), null);
		}
		return jPanel_CAE;
	}

	/**
	 * Horizontal scrolling is off and the vertical bar is always visible, so the table is fitted
	 * within the 610 pixel wide pane minus the bar.
	 */
	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(new Rectangle(14, 36, 610, 101));
			jScrollPane_CAE.setBorder(BorderFactory
					.createEtchedBorder());
			jScrollPane_CAE
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_CAE.setViewportView(getJTable_CAE());
		}
		return jScrollPane_CAE;
	}

	/**
	 * Unlike the other tables, this one is created with the no-argument constructor and gets only
	 * a row height here.
	 */
	public JTable_Tip getJTable_CAE() {
		if (jTable_CAE == null) {
			jTable_CAE = new JTable_Tip();
			jTable_CAE.setRowHeight(18);
		}
		return jTable_CAE;
	}

	/**
	 * Each CAE button getter attaches a listener class built with this frame. The click handlers
	 * below forward to the matching CBData.ProjCae row operation.
	 */
	private JButton getJButton_CAEDel() {
		if (jButton_CAEDel == null) {
			jButton_CAEDel = new JButton(fmeFrame.apagarLinha);
			jButton_CAEDel.setBounds(new Rectangle(587, 10, 30, 22));
			jButton_CAEDel.setToolTipText("Apagar Linha");
			jButton_CAEDel
					.addMouseListener(new Frame_Operacao2_jButton_CAEDel_mouseAdapter(
							this));
			jButton_CAEDel.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_CAEDel;
	}

	private JButton getJButton_CAEIns() {
		if (jButton_CAEIns == null) {
			jButton_CAEIns = new JButton(fmeFrame.inserirLinha);
			jButton_CAEIns.setBounds(new Rectangle(552, 11, 30, 22));
			jButton_CAEIns.setToolTipText("Inserir Linha");
			jButton_CAEIns
					.addMouseListener(new Frame_Operacao2_jButton_CAEIns_mouseAdapter(
							this));
			jButton_CAEIns.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_CAEIns;
	}

	private JButton getJButton_CAEAdd() {
		if (jButton_CAEAdd == null) {
			jButton_CAEAdd = new JButton(fmeFrame.novaLinha);
			jButton_CAEAdd.setBounds(new Rectangle(516, 11, 30, 22));
			jButton_CAEAdd.setToolTipText("Nova Linha");
			jButton_CAEAdd
					.addMouseListener(new Frame_Operacao2_jButton_CAEAdd_mouseAdapter(
							this));
			jButton_CAEAdd.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_CAEAdd;
	}

	private JButton getJButton_CAEUp() {
		if (jButton_CAEUp == null) {
			jButton_CAEUp = new JButton(fmeFrame.subirLinha);
			jButton_CAEUp
					.addMouseListener(new Frame_Operacao2_jButton_CAEUp_mouseAdapter(
							this));
			jButton_CAEUp.setBounds(new Rectangle(480, 11, 30, 22));
			jButton_CAEUp.setToolTipText("Trocar Linhas");
			jButton_CAEUp.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_CAEUp;
	}

	private JButton getJButton_CAECopy() {
		if (jButton_CAECopy == null) {
			jButton_CAECopy = new JButton(fmeFrame.copiarLinha);
			jButton_CAECopy
					.addMouseListener(new Frame_Operacao2_jButton_CAECopy_mouseAdapter(
							this));
			jButton_CAECopy.setBounds(new Rectangle(443, 11, 30, 22));
			jButton_CAECopy.setToolTipText("Copiar Linha");
			jButton_CAECopy.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_CAECopy;
	}

	/**
	 * The five CAE handlers only delegate to CBData.ProjCae, which holds the row logic for the
	 * activity list.
	 */
	void jButton_CAECopy_mouseClicked(MouseEvent e) {
		CBData.ProjCae.on_copy_row();
	}

	void jButton_CAEUp_mouseClicked(MouseEvent e) {
		CBData.ProjCae.on_up_row();
	}

	void jButton_CAEAdd_mouseClicked(MouseEvent e) {
		CBData.ProjCae.on_add_row();
	}

	void jButton_CAEDel_mouseClicked(MouseEvent e) {
		CBData.ProjCae.on_del_row();
	}

	void jButton_CAEIns_mouseClicked(MouseEvent e) {
		CBData.ProjCae.on_ins_row();
	}

	/**
	 * Each LOC button getter attaches a listener class built with this frame. The handlers below
	 * forward to the matching CBData.LocalInd2 row operation.
	 */
	private JButton getJButton_LOCDel() {
		if (jButton_LOCDel == null) {
			jButton_LOCDel = new JButton(fmeFrame.apagarLinha);
			jButton_LOCDel.setBounds(new Rectangle(583, 11, 30, 22));
			jButton_LOCDel.setToolTipText("Apagar Linha");
			jButton_LOCDel
					.addMouseListener(new Frame_Operacao2_jButton_LOCDel_mouseAdapter(
							this));
			jButton_LOCDel.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_LOCDel;
	}

	private JButton getJButton_LOCIns() {
		if (jButton_LOCIns == null) {
			jButton_LOCIns = new JButton(fmeFrame.inserirLinha);
			jButton_LOCIns.setBounds(new Rectangle(549, 11, 30, 22));
			jButton_LOCIns.setToolTipText("Inserir Linha");
			jButton_LOCIns
					.addMouseListener(new Frame_Operacao2_jButton_LOCIns_mouseAdapter(
							this));
			jButton_LOCIns.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_LOCIns;
	}

	private JButton getJButton_LOCAdd() {
		if (jButton_LOCAdd == null) {
			jButton_LOCAdd = new JButton(fmeFrame.novaLinha);
			jButton_LOCAdd.setBounds(new Rectangle(514, 11, 30, 22));
			jButton_LOCAdd.setToolTipText("Nova Linha");
			jButton_LOCAdd
					.addMouseListener(new Frame_Operacao2_jButton_LOCAdd_mouseAdapter(
							this));
			jButton_LOCAdd.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_LOCAdd;
	}

	private JButton getJButton_LOCUp() {
		if (jButton_LOCUp == null) {
			jButton_LOCUp = new JButton(fmeFrame.subirLinha);
			jButton_LOCUp.setBounds(new Rectangle(478, 11, 30, 22));
			jButton_LOCUp.setToolTipText("Trocar Linhas");
			jButton_LOCUp
					.addMouseListener(new Frame_Operacao2_jButton_LOCUp_mouseAdapter(
							this));
			jButton_LOCUp.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_LOCUp;
	}

	private JButton getJButton_LOCCopy() {
		if (jButton_LOCCopy == null) {
			jButton_LOCCopy = new JButton(fmeFrame.copiarLinha);
			jButton_LOCCopy.setBounds(new Rectangle(441, 11, 30, 22));
			jButton_LOCCopy.setToolTipText("Copiar Linha");
			jButton_LOCCopy
					.addMouseListener(new Frame_Operacao2_jButton_LOCCopy_mouseAdapter(
							this));
			jButton_LOCCopy.setBorder(BorderFactory.createEtchedBorder());
		}
		return jButton_LOCCopy;
	}

	
	/**
	 * The five LOC handlers only delegate to CBData.LocalInd2, the same object that clear_page
	 * clears and validar_pg validates.
	 */
	void jButton_LOCCopy_mouseClicked(MouseEvent e) {
		CBData.LocalInd2.on_copy_row();
	}

	void jButton_LOCUp_mouseClicked(MouseEvent e) {
		CBData.LocalInd2.on_up_row();
	}

	void jButton_LOCAdd_mouseClicked(MouseEvent e) {
		CBData.LocalInd2.on_add_row();
	}

	void jButton_LOCDel_mouseClicked(MouseEvent e) {
		CBData.LocalInd2.on_del_row();
	}

	void jButton_LOCIns_mouseClicked(MouseEvent e) {
		CBData.LocalInd2.on_ins_row();
	}
}
