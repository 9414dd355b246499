/*
 * Builds the promoter's economic-situation page: one panel with the last balance year, a Sim/Não
 * choice on an interim balance, and the interim balance date. The two visible boxes share a button
 * group with the hidden jCheckBox_BIClear, which returns the choice to no answer. clear_page
 * resets CBData.AutoFin, while validar_pg passes valida only the page name.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Frame_IdProm_2 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_BI = null;
	private JCheckBox jCheckBox_BISim = null;
	private JCheckBox jCheckBox_BINao = null;
	/**
	 * This box is public and never placed on the panel. Once Sim or Não has been chosen, selecting
	 * this box is the only way to leave both unchecked.
	 */
	public JCheckBox jCheckBox_BIClear = new JCheckBox();
	private ButtonGroup jButtonGroup_BI = null;
	private JTextField jTextField_Balanco = null;
	private JTextField jTextField_DataBI = null;

	public Frame_IdProm_2()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_BI());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   SITUAÇÃO ECONÓMICA DO PROMOTOR");
			jContentPane.add(getJPanel_BI(), null);
		}
		return jContentPane;
	}

	// balanços (CBData.AutoFin): o último balanço e o intercalar dão os anos do Balanço e da DR; com "Sim" as tabelas do
	// Balanço e da DR mostram e validam a coluna Intercalar
	private JPanel getJPanel_BI()
	{
		if (jPanel_BI == null)
		{
			// Height 116 is the last row's y of 86, plus 18 for the row, plus a 12-pixel margin.
			jPanel_BI = painel("Balanços", 116);
			jPanel_BI.add(etiqueta("Ano do último balanço encerrado", 30, 38, 300, 18), null);
			jPanel_BI.add(getJTextField_Balanco(), null);
			jPanel_BI.add(etiqueta("Existe balanço intercalar?", 30, 62, 300, 18), null);
			jPanel_BI.add(getJCheckBox_BISim(), null);
			jPanel_BI.add(getJCheckBox_BINao(), null);
			// Called only for its effect of grouping the three boxes; the group is kept in its
			// field.
			getJButtonGroup_BI();
			jPanel_BI.add(etiqueta("Data do balanço intercalar", 30, 86, 300, 18), null);
			jPanel_BI.add(getJTextField_DataBI(), null);
		}
		return jPanel_BI;
	}

	JTextField getJTextField_Balanco()
	{
		if (jTextField_Balanco == null) jTextField_Balanco = texto(340, 38, 60);
		return jTextField_Balanco;
	}

	JTextField getJTextField_DataBI()
	{
		if (jTextField_DataBI == null) jTextField_DataBI = texto(340, 86, 90);
		return jTextField_DataBI;
	}

	JCheckBox getJCheckBox_BISim()
	{
		// The boxes sit at y 61, one pixel above the label row at 62.
		if (jCheckBox_BISim == null) jCheckBox_BISim = caixa("Sim", 340, 61, 60);
		return jCheckBox_BISim;
	}

	JCheckBox getJCheckBox_BINao()
	{
		if (jCheckBox_BINao == null) jCheckBox_BINao = caixa("Não", 410, 61, 60);
		return jCheckBox_BINao;
	}

	private ButtonGroup getJButtonGroup_BI()
	{
		if (jButtonGroup_BI == null)
		{
			jButtonGroup_BI = new ButtonGroup();
			jButtonGroup_BI.add(getJCheckBox_BISim());
			jButtonGroup_BI.add(getJCheckBox_BINao());
			jButtonGroup_BI.add(jCheckBox_BIClear);
		}
		return jButtonGroup_BI;
	}

	public void clear_page()
	{
		CBData.AutoFin.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_BI().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		// No register's validar result is passed, so this page adds no register checks.
		return valida("IdProm_2");
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
