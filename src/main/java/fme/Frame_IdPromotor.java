/*
 * Builds the promoter identification page from six stacked panels: general data, promoter
 * identity, partners table, registered office, persons in charge, and VAT regime. Fields, lists
 * and boxes come from lazy getters that create them once at fixed coordinates. Most of these
 * getters are package-visible. Exclusive choices use ButtonGroups, and each group includes a
 * public box that is never placed on a panel and serves to return the group to no selection.
 * clear_page resets the registers DadosGerais, Promotor, parc and RegimeIva and then fires their
 * updates; validar_pg checks the same four registers.
 */
package fme;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_IdPromotor extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_DadosGerais = null;
	private JPanel jPanel_Promotor = null;
	private JPanel jPanel_Parceiros = null;
	private JPanel jPanel_Sede = null;
	private JPanel jPanel_Resp = null;
	private JPanel jPanel_RegimeIva = null;

	private JTextField jTextField_AnoCand = null;
	private JCheckBox jCheckBox_Aut = null;
	/**
	 * Hidden second member of the Aut group. Aut has only one visible box, so selecting this one
	 * is the only way to uncheck Sim once it has been checked.
	 */
	public JCheckBox jCheckBox_AutClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Aut = null;

	private JCheckBox jCheckBox_promis1 = null;
	private JCheckBox jCheckBox_parc1 = null;
	/**
	 * Hidden third member of the Prom group, alongside Promotor isolado and Parceria.
	 */
	public JCheckBox jCheckBox_PromClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Prom = null;
	private JTextField jTextField_NIF = null;
	private JTextField jTextField_codfinancas = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_data_inicio_contorg = null;
	private SteppedComboBox jComboBox_Cae = null;
	private JCheckBox jCheckBox_Colectiva = null;
	private JCheckBox jCheckBox_Singular = null;
	private JCheckBox jCheckBox_outros = null;
	/**
	 * Hidden fourth member of the Pessoa group; selecting it deselects Pessoa colectiva, Pessoa
	 * singular and Outros.
	 */
	public JCheckBox jCheckBox_PessoaClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Pessoa = null;
	private SteppedComboBox jComboBox_CaracJur = null;
	private JTextField jTextField_carac_txt = null;

	private JScrollPane jScrollPane_parceiros = null;
	private JTable_Tip jTable_parceiros = null;

	private JTextField jTextField_Morada = null;
	private JTextField jTextField_Localidade = null;
	private JTextField jTextField_CodPostal = null;
	private JTextField jTextField_LocPostal = null;
	private SteppedComboBox jComboBox_Distrito = null;
	private SteppedComboBox jComboBox_Concelho = null;
	private JTextField jTextField_Regiao = null;
	private JTextField jTextField_NutsIII = null;
	private JTextField jTextField_Telefone = null;
	private JTextField jTextField_Telefax = null;
	private JTextField jTextField_EMail = null;
	private JTextField jTextField_URL = null;

	private JTextField jTextField_RespNome = null;
	private JTextField jTextField_nome_resp = null;
	private JTextField jTextField_funcao_resp = null;
	private JTextField jTextField_tlm_resp = null;
	private JTextField jTextField_email_resp = null;

	private JCheckBox jCheckBox_AR1 = null;
	private JCheckBox jCheckBox_RN1 = null;
	private JCheckBox jCheckBox_PR2 = null;
	private JCheckBox jCheckBox_art2 = null;
	private JCheckBox jCheckBox_art9 = null;
	private JCheckBox jCheckBox_art53 = null;
	/**
	 * Hidden seventh member of the IVA group; selecting it deselects whichever of the six regimes
	 * was chosen.
	 */
	public JCheckBox jCheckBox_IvaClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Iva = null;
	/**
	 * Public, and created hidden together with jTextField_Taxa in getJPanel_RegimeIva.
	 */
	public JLabel jLabel_taxa = null;
	private JTextField jTextField_Taxa = null;

	public Frame_IdPromotor()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		// Uses the same order as the adds in getJContentPane, so the panels stack in page order.
		empilha(getJPanel_DadosGerais(), getJPanel_Promotor(), getJPanel_Parceiros(), getJPanel_Sede(), getJPanel_Resp(), getJPanel_RegimeIva());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   IDENTIFICAÇÃO DO PROMOTOR");
			jContentPane.add(getJPanel_DadosGerais(), null);
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_Parceiros(), null);
			jContentPane.add(getJPanel_Sede(), null);
			jContentPane.add(getJPanel_Resp(), null);
			jContentPane.add(getJPanel_RegimeIva(), null);
		}
		return jContentPane;
	}

	// lista de escolha com a altura e a letra dos campos de texto
	private SteppedComboBox lista(int x, int y, int w)
	{
		SteppedComboBox c = new SteppedComboBox();
		// Height 20 is two pixels more than the 18-pixel labels. Callers pass a y one pixel above
		// the label row (109 against 110, 159 against 160), so the list overhangs the label by one
		// pixel at the top and one at the bottom.
		c.setBounds(new Rectangle(x, y, w, 20));
		c.setFont(fmeFrame.letra);
		return c;
	}

	// ---- Dados gerais

	private JPanel getJPanel_DadosGerais()
	{
		if (jPanel_DadosGerais == null)
		{
			// Height 92 is the last row's y of 62, plus 18 for the row, plus a 12-pixel margin;
			// the other form panels here follow the same rule (238, 214, 166, 202).
			jPanel_DadosGerais = painel("Dados Gerais", 92);
			jPanel_DadosGerais.add(etiqueta("Ano de Candidatura", 30, 38, 180, 18), null);
			jPanel_DadosGerais.add(getjTextField_AnoCand(), null);
			jPanel_DadosGerais.add(etiqueta("Autoriza a utilização dos dados da candidatura para fins estatísticos", 30, 62, 480, 18), null);
			jPanel_DadosGerais.add(getJCheckBox_Aut(), null);
			// Called only to build and store the group; the group is not a component and is not
			// added.
			getJButtonGroup_Aut();
		}
		return jPanel_DadosGerais;
	}

	JTextField getjTextField_AnoCand()
	{
		// The field column starts at x 215, while the 180-wide label column at x 30 ends at 210,
		// leaving a 5-pixel gap.
		if (jTextField_AnoCand == null) jTextField_AnoCand = texto(215, 38, 60);
		return jTextField_AnoCand;
	}

	JCheckBox getJCheckBox_Aut()
	{
		// The box sits at y 61, one pixel above its label row at 62, as do the other boxes on this
		// page.
		if (jCheckBox_Aut == null) jCheckBox_Aut = caixa("Sim", 520, 61, 60);
		return jCheckBox_Aut;
	}

	private ButtonGroup getJButtonGroup_Aut()
	{
		if (jButtonGroup_Aut == null)
		{
			jButtonGroup_Aut = new ButtonGroup();
			jButtonGroup_Aut.add(getJCheckBox_Aut());
			jButtonGroup_Aut.add(jCheckBox_AutClear);
		}
		return jButtonGroup_Aut;
	}

	// ---- Identificação do promotor

	private JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			// Rows advance by 24 pixels except for a 26-pixel step after the list row at 110; the
			// last row at 208 gives 208 + 18 + 12 = 238.
			jPanel_Promotor = painel("Identificação do Promotor", 238);
			jPanel_Promotor.add(etiqueta("Candidatura apresentada por", 30, 38, 180, 18), null);
			jPanel_Promotor.add(getJCheckBox_promis1(), null);
			jPanel_Promotor.add(getJCheckBox_parc1(), null);
			// Builds the Promotor isolado/Parceria group; the Pessoa group is built the same way
			// below.
			getJButtonGroup_Prom();
			jPanel_Promotor.add(etiqueta("Nº de Identificação Fiscal", 30, 62, 180, 18), null);
			jPanel_Promotor.add(getJTextField_NIF(), null);
			jPanel_Promotor.add(etiqueta("Código da Repartição de Finanças", 340, 62, 210, 18), null);
			jPanel_Promotor.add(getJTextField_codfinancas(), null);
			jPanel_Promotor.add(etiqueta("Nome ou Designação Social", 30, 86, 180, 18), null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(etiqueta("CAE do Promotor", 30, 110, 180, 18), null);
			jPanel_Promotor.add(getJComboBox_Cae(), null);
			jPanel_Promotor.add(etiqueta("Natureza do Promotor", 30, 136, 180, 18), null);
			jPanel_Promotor.add(getJCheckBox_Colectiva(), null);
			jPanel_Promotor.add(getJCheckBox_Singular(), null);
			jPanel_Promotor.add(getJCheckBox_outros(), null);
			getJButtonGroup_Pessoa();
			jPanel_Promotor.add(etiqueta("Caracterização Jurídica", 30, 160, 180, 18), null);
			jPanel_Promotor.add(getJComboBox_CaracJur(), null);
			jPanel_Promotor.add(etiqueta("Designação (outra)", 30, 184, 180, 18), null);
			jPanel_Promotor.add(getJTextField_carac_txt(), null);
			jPanel_Promotor.add(etiqueta("Data de Início de Actividade", 30, 208, 180, 18), null);
			jPanel_Promotor.add(getJTextField_data_inicio_contorg(), null);
		}
		return jPanel_Promotor;
	}

	JCheckBox getJCheckBox_promis1()
	{
		// The boxes in a row are placed 150 pixels apart (215, 365, and 515 in the Natureza row).
		if (jCheckBox_promis1 == null) jCheckBox_promis1 = caixa("Promotor isolado", 215, 37, 140);
		return jCheckBox_promis1;
	}

	JCheckBox getJCheckBox_parc1()
	{
		if (jCheckBox_parc1 == null) jCheckBox_parc1 = caixa("Parceria", 365, 37, 140);
		return jCheckBox_parc1;
	}

	private ButtonGroup getJButtonGroup_Prom()
	{
		if (jButtonGroup_Prom == null)
		{
			jButtonGroup_Prom = new ButtonGroup();
			jButtonGroup_Prom.add(getJCheckBox_promis1());
			jButtonGroup_Prom.add(getJCheckBox_parc1());
			jButtonGroup_Prom.add(jCheckBox_PromClear);
		}
		return jButtonGroup_Prom;
	}

	JTextField getJTextField_NIF()
	{
		if (jTextField_NIF == null) jTextField_NIF = texto(215, 62, 100);
		return jTextField_NIF;
	}

	JTextField getJTextField_codfinancas()
	{
		// The right edge is at 616 (556 + 60), matching the full-width fields (215 + 401).
		if (jTextField_codfinancas == null) jTextField_codfinancas = texto(556, 62, 60);
		return jTextField_codfinancas;
	}

	JTextField getJTextField_data_inicio_contorg()
	{
		if (jTextField_data_inicio_contorg == null) jTextField_data_inicio_contorg = texto(215, 208, 100);
		return jTextField_data_inicio_contorg;
	}

	JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null) jTextField_Nome = texto(215, 86, 401);
		return jTextField_Nome;
	}

	SteppedComboBox getJComboBox_Cae()
	{
		// Placed at y 109, one pixel above the CAE label at 110, and spans the full width to x
		// 616.
		if (jComboBox_Cae == null) jComboBox_Cae = lista(215, 109, 401);
		return jComboBox_Cae;
	}

	JCheckBox getJCheckBox_Colectiva()
	{
		if (jCheckBox_Colectiva == null) jCheckBox_Colectiva = caixa("Pessoa colectiva", 215, 135, 140);
		return jCheckBox_Colectiva;
	}

	JCheckBox getJCheckBox_Singular()
	{
		if (jCheckBox_Singular == null) jCheckBox_Singular = caixa("Pessoa singular", 365, 135, 140);
		return jCheckBox_Singular;
	}

	JCheckBox getJCheckBox_outros()
	{
		if (jCheckBox_outros == null) jCheckBox_outros = caixa("Outros", 515, 135, 100);
		return jCheckBox_outros;
	}

	private ButtonGroup getJButtonGroup_Pessoa()
	{
		if (jButtonGroup_Pessoa == null)
		{
			jButtonGroup_Pessoa = new ButtonGroup();
			jButtonGroup_Pessoa.add(getJCheckBox_Colectiva());
			jButtonGroup_Pessoa.add(getJCheckBox_Singular());
			jButtonGroup_Pessoa.add(getJCheckBox_outros());
			jButtonGroup_Pessoa.add(jCheckBox_PessoaClear);
		}
		return jButtonGroup_Pessoa;
	}

	SteppedComboBox getJComboBox_CaracJur()
	{
		if (jComboBox_CaracJur == null) jComboBox_CaracJur = lista(215, 159, 401);
		return jComboBox_CaracJur;
	}

	JTextField getJTextField_carac_txt()
	{
		if (jTextField_carac_txt == null)
		{
			jTextField_carac_txt = texto(215, 184, 401);
			// The field starts read-only, the same state that the reset in clear_page restores.
			jTextField_carac_txt.setEditable(false);
		}
		return jTextField_carac_txt;
	}

	// ---- Parceiros

	private JPanel getJPanel_Parceiros()
	{
		if (jPanel_Parceiros == null)
		{
			// Height 126 is the 76-pixel table plus 50, the same margin used by the other table
			// panels.
			jPanel_Parceiros = painel("Parceria EDIA/Outros", 126);
			jPanel_Parceiros.add(getJScrollPane_parceiros(), null);
			// The lambda defers reading CBData.parc until it is called.
			botoes_linha(jPanel_Parceiros, 443, 8, false, () -> CBData.parc);
		}
		return jPanel_Parceiros;
	}

	JScrollPane getJScrollPane_parceiros()
	{
		if (jScrollPane_parceiros == null)
			jScrollPane_parceiros = scroll(getJTable_parceiros(), 12, 38, 616, 76);
		return jScrollPane_parceiros;
	}

	JTable_Tip getJTable_parceiros()
	{
		if (jTable_parceiros == null) jTable_parceiros = tabela();
		return jTable_parceiros;
	}

	// ---- Sede social

	private JPanel getJPanel_Sede()
	{
		if (jPanel_Sede == null)
		{
			// Height 214 comes from the last row at 184: 184 + 18 + 12.
			jPanel_Sede = painel("Sede Social", 214);
			jPanel_Sede.add(etiqueta("Morada", 30, 38, 180, 18), null);
			jPanel_Sede.add(getJTextField_Morada(), null);
			jPanel_Sede.add(etiqueta("Localidade", 30, 62, 180, 18), null);
			jPanel_Sede.add(getJTextField_Localidade(), null);
			jPanel_Sede.add(etiqueta("Código Postal", 30, 86, 180, 18), null);
			jPanel_Sede.add(getJTextField_CodPostal(), null);
			// The postal locality shares the Código Postal row. It starts 10 pixels after the
			// 70-wide code field (215 + 70 + 10 = 295) and ends at 616 (295 + 321).
			jPanel_Sede.add(getJTextField_LocPostal(), null);
			jPanel_Sede.add(etiqueta("Distrito", 30, 110, 180, 18), null);
			jPanel_Sede.add(getJComboBox_Distrito(), null);
			// The right-hand label column is at x 390 and 60 wide, so the paired fields start at
			// 455 after a 5-pixel gap and end at 616 (455 + 161).
			jPanel_Sede.add(etiqueta("Concelho", 390, 110, 60, 18), null);
			jPanel_Sede.add(getJComboBox_Concelho(), null);
			jPanel_Sede.add(etiqueta("NUTS II", 30, 136, 180, 18), null);
			jPanel_Sede.add(getJTextField_Regiao(), null);
			jPanel_Sede.add(etiqueta("NUTS III", 390, 136, 60, 18), null);
			jPanel_Sede.add(getJTextField_NutsIII(), null);
			jPanel_Sede.add(etiqueta("Telefone", 30, 160, 180, 18), null);
			jPanel_Sede.add(getJTextField_Telefone(), null);
			jPanel_Sede.add(etiqueta("Telefax", 390, 160, 60, 18), null);
			jPanel_Sede.add(getJTextField_Telefax(), null);
			jPanel_Sede.add(etiqueta("E-mail", 30, 184, 180, 18), null);
			jPanel_Sede.add(getJTextField_EMail(), null);
			jPanel_Sede.add(etiqueta("URL", 390, 184, 60, 18), null);
			jPanel_Sede.add(getJTextField_URL(), null);
		}
		return jPanel_Sede;
	}

	JTextField getJTextField_Morada()
	{
		if (jTextField_Morada == null) jTextField_Morada = texto(215, 38, 401);
		return jTextField_Morada;
	}

	JTextField getJTextField_Localidade()
	{
		if (jTextField_Localidade == null) jTextField_Localidade = texto(215, 62, 401);
		return jTextField_Localidade;
	}

	JTextField getJTextField_CodPostal()
	{
		if (jTextField_CodPostal == null) jTextField_CodPostal = texto(215, 86, 70);
		return jTextField_CodPostal;
	}

	JTextField getJTextField_LocPostal()
	{
		if (jTextField_LocPostal == null) jTextField_LocPostal = texto(295, 86, 321);
		return jTextField_LocPostal;
	}

	SteppedComboBox getJComboBox_Distrito()
	{
		// The left list ends at 375 (215 + 160), 15 pixels before the right-hand label at 390; the
		// same split holds for the other paired rows.
		if (jComboBox_Distrito == null) jComboBox_Distrito = lista(215, 109, 160);
		return jComboBox_Distrito;
	}

	SteppedComboBox getJComboBox_Concelho()
	{
		if (jComboBox_Concelho == null) jComboBox_Concelho = lista(455, 109, 161);
		return jComboBox_Concelho;
	}

	JTextField getJTextField_Regiao()
	{
		if (jTextField_Regiao == null) jTextField_Regiao = texto(215, 136, 160);
		return jTextField_Regiao;
	}

	JTextField getJTextField_NutsIII()
	{
		if (jTextField_NutsIII == null) jTextField_NutsIII = texto(455, 136, 161);
		return jTextField_NutsIII;
	}

	JTextField getJTextField_Telefone()
	{
		if (jTextField_Telefone == null) jTextField_Telefone = texto(215, 160, 160);
		return jTextField_Telefone;
	}

	JTextField getJTextField_Telefax()
	{
		if (jTextField_Telefax == null) jTextField_Telefax = texto(455, 160, 161);
		return jTextField_Telefax;
	}

	JTextField getJTextField_EMail()
	{
		if (jTextField_EMail == null) jTextField_EMail = texto(215, 184, 160);
		return jTextField_EMail;
	}

	JTextField getJTextField_URL()
	{
		if (jTextField_URL == null) jTextField_URL = texto(455, 184, 161);
		return jTextField_URL;
	}

	// ---- Responsáveis

	private JPanel getJPanel_Resp()
	{
		if (jPanel_Resp == null)
		{
			// Height 166 is the last row at 136, plus 18, plus 12.
			jPanel_Resp = painel("Responsáveis", 166);
			jPanel_Resp.add(etiqueta("Responsável pelo Promotor", 30, 38, 180, 18), null);
			jPanel_Resp.add(getJTextField_RespNome(), null);
			// This label only heads a section and has no field beside it, so the following rows
			// start at 88 rather than 86.
			jPanel_Resp.add(etiqueta("Responsável pela Operação:", 30, 64, 300, 18), null);
			jPanel_Resp.add(etiqueta("Nome", 30, 88, 180, 18), null);
			jPanel_Resp.add(getJTextField_nome_resp(), null);
			jPanel_Resp.add(etiqueta("Função", 30, 112, 180, 18), null);
			jPanel_Resp.add(getJTextField_funcao_resp(), null);
			jPanel_Resp.add(etiqueta("Telemóvel", 390, 112, 60, 18), null);
			jPanel_Resp.add(getJTextField_tlm_resp(), null);
			jPanel_Resp.add(etiqueta("E-mail", 30, 136, 180, 18), null);
			jPanel_Resp.add(getJTextField_email_resp(), null);
		}
		return jPanel_Resp;
	}

	JTextField getJTextField_RespNome()
	{
		if (jTextField_RespNome == null) jTextField_RespNome = texto(215, 38, 401);
		return jTextField_RespNome;
	}

	JTextField getJTextField_nome_resp()
	{
		if (jTextField_nome_resp == null) jTextField_nome_resp = texto(215, 88, 401);
		return jTextField_nome_resp;
	}

	JTextField getJTextField_funcao_resp()
	{
		if (jTextField_funcao_resp == null) jTextField_funcao_resp = texto(215, 112, 160);
		return jTextField_funcao_resp;
	}

	JTextField getJTextField_tlm_resp()
	{
		if (jTextField_tlm_resp == null) jTextField_tlm_resp = texto(455, 112, 161);
		return jTextField_tlm_resp;
	}

	JTextField getJTextField_email_resp()
	{
		if (jTextField_email_resp == null) jTextField_email_resp = texto(215, 136, 401);
		return jTextField_email_resp;
	}

	// ---- Regime do IVA (a taxa só se mostra no regime pro-rata)

	private JPanel getJPanel_RegimeIva()
	{
		if (jPanel_RegimeIva == null)
		{
			// The regime boxes run down one column 22 pixels apart (38 to 148); the rate row at
			// 172 plus 30 gives the height of 202.
			jPanel_RegimeIva = painel("Enquadramento do Regime do IVA", 202);
			jPanel_RegimeIva.add(getJCheckBox_AR1(), null);
			jPanel_RegimeIva.add(getJCheckBox_RN1(), null);
			jPanel_RegimeIva.add(getJCheckBox_PR2(), null);
			jPanel_RegimeIva.add(getJCheckBox_art2(), null);
			jPanel_RegimeIva.add(getJCheckBox_art9(), null);
			jPanel_RegimeIva.add(getJCheckBox_art53(), null);
			getJButtonGroup_Iva();
			// Indented to x 55, under the regime column, and created hidden.
			jLabel_taxa = etiqueta("Taxa de pro-rata (%)", 55, 172, 150, 18);
			jLabel_taxa.setVisible(false);
			jPanel_RegimeIva.add(jLabel_taxa, null);
			jPanel_RegimeIva.add(getJTextField_Taxa(), null);
		}
		return jPanel_RegimeIva;
	}

	JCheckBox getJCheckBox_AR1()
	{
		// Each regime box is 586 wide, so from x 30 it reaches the common right edge at 616.
		if (jCheckBox_AR1 == null) jCheckBox_AR1 = caixa("Afectação real (art. 23º do CIVA)", 30, 38, 586);
		return jCheckBox_AR1;
	}

	JCheckBox getJCheckBox_RN1()
	{
		if (jCheckBox_RN1 == null) jCheckBox_RN1 = caixa("Regime normal de tributação", 30, 60, 586);
		return jCheckBox_RN1;
	}

	JCheckBox getJCheckBox_PR2()
	{
		if (jCheckBox_PR2 == null) jCheckBox_PR2 = caixa("Pro-rata (art. 23º do CIVA)", 30, 82, 586);
		return jCheckBox_PR2;
	}

	JCheckBox getJCheckBox_art2()
	{
		if (jCheckBox_art2 == null) jCheckBox_art2 = caixa("Não sujeição (art. 2º do CIVA)", 30, 104, 586);
		return jCheckBox_art2;
	}

	JCheckBox getJCheckBox_art9()
	{
		if (jCheckBox_art9 == null) jCheckBox_art9 = caixa("Isenção (art. 9º do CIVA)", 30, 126, 586);
		return jCheckBox_art9;
	}

	JCheckBox getJCheckBox_art53()
	{
		if (jCheckBox_art53 == null) jCheckBox_art53 = caixa("Regime especial de isenção (art. 53º do CIVA)", 30, 148, 586);
		return jCheckBox_art53;
	}

	private ButtonGroup getJButtonGroup_Iva()
	{
		if (jButtonGroup_Iva == null)
		{
			jButtonGroup_Iva = new ButtonGroup();
			jButtonGroup_Iva.add(getJCheckBox_AR1());
			jButtonGroup_Iva.add(getJCheckBox_RN1());
			jButtonGroup_Iva.add(getJCheckBox_PR2());
			jButtonGroup_Iva.add(getJCheckBox_art2());
			jButtonGroup_Iva.add(getJCheckBox_art9());
			jButtonGroup_Iva.add(getJCheckBox_art53());
			jButtonGroup_Iva.add(jCheckBox_IvaClear);
		}
		return jButtonGroup_Iva;
	}

	JTextField getJTextField_Taxa()
	{
		if (jTextField_Taxa == null)
		{
			jTextField_Taxa = texto(210, 172, 60);
			// Hidden from creation, like jLabel_taxa.
			jTextField_Taxa.setVisible(false);
		}
		return jTextField_Taxa;
	}

	public void clear_page()
	{
		// The registers are emptied before the on_update calls below, so those calls see the reset
		// values.
		CBData.DadosGerais.clear();
		CBData.Promotor.clear();
		CBData.parc.clear();
		CBData.RegimeIva.clear();
		// sem caracterização jurídica, a designação fica fechada; o título das páginas perde o nome; sem distrito, a lista tem todos os concelhos; sem regime de IVA, o quadro de investimentos fica sem as colunas de IVA
		CBData.Promotor.on_update1("carac_jur", "");
		CBData.Promotor.on_update("nome");
		CBData.Promotor.on_update("distrito");
		CBData.RegimeIva.on_update("regime_iva");
	}

	public void print_page()
	{
		// Sized from the identity panel's width, scaled by 1.05 and truncated to an int.
		imprime((int) (1.05 * getJPanel_Promotor().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// All four validar results are computed before valida runs; these are the same four
		// registers that clear_page resets.
		return valida("IdPromotor", CBData.DadosGerais.validar(null), CBData.Promotor.validar(null), CBData.parc.validar(null), CBData.RegimeIva.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
