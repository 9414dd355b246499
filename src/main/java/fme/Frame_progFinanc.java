/*
 * Builds the financial programming page: a table panel over an indicators panel that lists a
 * discount rate and four computed values. Getters build each widget once; initialize assembles the
 * page, and refresh passes both panels to empilha. The rate field is the only editable indicator,
 * because the other four come from resultado, which turns editing off. clear_page and validar_pg
 * act on CBData.aH and CBData.aHreg under the key "progFinanc".
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_progFinanc extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_progFinanc = null;
	private JScrollPane jScrollPane_progFinanc = null;
	private JTable_Tip jTable_progFinanc = null;
	private JPanel jPanel_Indicadores = null;
	private JTextField jTextField_taxa = null;
	private JTextField jTextField_benLiq = null;
	private JTextField jTextField_invAct = null;
	private JTextField jTextField_indRent = null;
	private JTextField jTextField_indCons = null;

	public Frame_progFinanc()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_progFinanc(), getJPanel_Indicadores());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   PROGRAMAÇÃO FINANCEIRA");
			jContentPane.add(getJPanel_progFinanc(), null);
			jContentPane.add(getJPanel_Indicadores(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_progFinanc()
	{
		if (jPanel_progFinanc == null)
		{
			// 306 px is the 256 px scroll pane plus 50.
			jPanel_progFinanc = painel("Programação Financeira", 306);
			jPanel_progFinanc.add(getJScrollPane_progFinanc(), null);
		}
		return jPanel_progFinanc;
	}

	JScrollPane getJScrollPane_progFinanc()
	{
		if (jScrollPane_progFinanc == null)
			jScrollPane_progFinanc = scroll(getJTable_progFinanc(), 12, 38, 616, 256);
		return jScrollPane_progFinanc;
	}

	JTable_Tip getJTable_progFinanc()
	{
		if (jTable_progFinanc == null) jTable_progFinanc = tabela();
		return jTable_progFinanc;
	}

	private JPanel getJPanel_Indicadores()
	{
		if (jPanel_Indicadores == null)
		{
			// The five rows sit at y 36, 60, 84, 108 and 132, 24 px apart. In the 160 px panel the
			// last 18 px row ends at 150.
			jPanel_Indicadores = painel("Indicadores", 160);
			// Every label spans x 12 to 412, clear of the fields at x 488.
			jPanel_Indicadores.add(etiqueta("Taxa de actualização (%)", 12, 36, 400, 18), null);
			jPanel_Indicadores.add(getJTextField_taxa(), null);
			jPanel_Indicadores.add(etiqueta("Valor actual dos benefícios líquidos (€)", 12, 60, 400, 18), null);
			jPanel_Indicadores.add(getJTextField_benLiq(), null);
			jPanel_Indicadores.add(etiqueta("Valor actual do investimento (€)", 12, 84, 400, 18), null);
			jPanel_Indicadores.add(getJTextField_invAct(), null);
			jPanel_Indicadores.add(etiqueta("Índice de rendibilidade", 12, 108, 400, 18), null);
			jPanel_Indicadores.add(getJTextField_indRent(), null);
			jPanel_Indicadores.add(etiqueta("Índice de contenção de custos (%)", 12, 132, 400, 18), null);
			jPanel_Indicadores.add(getJTextField_indCons(), null);
		}
		return jPanel_Indicadores;
	}

	JTextField getJTextField_taxa()
	{
		// This field is built with texto directly instead of resultado, so it stays editable.
		if (jTextField_taxa == null) jTextField_taxa = texto(488, 36, 140);
		return jTextField_taxa;
	}

	JTextField getJTextField_benLiq()
	{
		// The y value 60 matches the net-benefits label row. Each resultado call passes the y of
		// its own label.
		if (jTextField_benLiq == null) jTextField_benLiq = resultado(60);
		return jTextField_benLiq;
	}

	JTextField getJTextField_invAct()
	{
		if (jTextField_invAct == null) jTextField_invAct = resultado(84);
		return jTextField_invAct;
	}

	JTextField getJTextField_indRent()
	{
		if (jTextField_indRent == null) jTextField_indRent = resultado(108);
		return jTextField_indRent;
	}

	JTextField getJTextField_indCons()
	{
		if (jTextField_indCons == null) jTextField_indCons = resultado(132);
		return jTextField_indCons;
	}

	// indicador calculado, só de leitura
	private JTextField resultado(int y)
	{
		// The field uses the same x 488 and width 140 as the rate field, so all five fields line
		// up in one column.
		JTextField t = texto(488, y, 140);
		t.setEditable(false);
		return t;
	}

	public void clear_page()
	{
		CBData.aH.clear();
		// Both CBData members are cleared together, in the order that validar_pg checks them.
		CBData.aHreg.clear();
	}

	public void print_page()
	{
		// Only the table panel's width sets the print width: 640 → 672.
		imprime((int) (1.05 * getJPanel_progFinanc().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("progFinanc", CBData.aH.validar(null), CBData.aHreg.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
