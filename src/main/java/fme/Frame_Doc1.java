/*
 * Builds a checklist page with a bordered list frame, a notes label and a one-box commitment
 * panel; separate instances are bound to the registers CBData.Doc1 and CBData.Doc2. registo picks
 * the register by comparing this instance with CBData.Doc1.PAG, and both clear_page and validar_pg
 * go through it. setComponentSize resizes the frame, moves the notes under it, grows the list
 * panel and re-runs refresh so the commitment panel is restacked below.
 */
package fme;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

// serve duas páginas: "Doc1" (CBData.Doc1) e "Doc2" (CBData.Doc2, outra instância desta classe)
public class Frame_Doc1 extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	String ambito = "";	// âmbito do formulário: escolhe os documentos mostrados pela DocList

	private JPanel jContentPane = null;
	private JPanel jPanel_Docs = null;
	public JLabel jLabel_ColunaFrame = null;
	public JLabel jLabel_Notas = null;
	private JPanel jPanel_Visto = null;
	private JCheckBox jCheckBox_Visto = null;
	/**
	 * This box is never added to a panel. Selecting it through the button group is the only way to
	 * uncheck Visto, because a ButtonGroup does not let its selected box be cleared by clicking
	 * it.
	 */
	public JCheckBox jCheckBox_VistoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Visto = null;

	public Frame_Doc1()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getjPanel_Docs(), getJPanel_Visto());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   DOCUMENTOS A APRESENTAR");
			jContentPane.add(getjPanel_Docs(), null);
			jContentPane.add(getJPanel_Visto(), null);
		}
		return jContentPane;
	}

	// a DocList do registo põe as linhas dos documentos dentro da moldura jLabel_ColunaFrame, a partir do seu y
	JPanel getjPanel_Docs()
	{
		if (jPanel_Docs == null)
		{
			jPanel_Docs = painel("Lista de Verificação", 100);
			jPanel_Docs.add(etiqueta("Código", 12, 38, 50, 18), null);
			jPanel_Docs.add(etiqueta("Descrição", 67, 38, 400, 18), null);
			JLabel e = etiqueta("Entregue", 576, 38, 52, 18);
			e.setHorizontalAlignment(SwingConstants.CENTER);
			jPanel_Docs.add(e, null);
			// The frame starts with height 0; setComponentSize gives it its real height.
			jLabel_ColunaFrame = etiqueta("", 8, 60, 624, 0);
			jLabel_ColunaFrame.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Docs.add(jLabel_ColunaFrame, null);
			// Its y of 66 is 60 + 0 + 6, the same formula setComponentSize applies to a
			// zero-height frame.
			jLabel_Notas = etiqueta("", 12, 66, 616, 0);
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jLabel_Notas.setVerticalAlignment(SwingConstants.TOP);
			jPanel_Docs.add(jLabel_Notas, null);
		}
		return jPanel_Docs;
	}

	// lista com height pixels e n_notas linhas de notas por baixo
	void setComponentSize(int height, int n_notas)
	{
		// Example: with height 200 and n_notas 3, and the frame at y 60, the notes start at 266
		// and are 42 high. The panel becomes 316 high (266 + 42 + 8). This needs the labels built
		// by getjPanel_Docs, which the constructor already guarantees.
		jLabel_ColunaFrame.setSize(624, height);
		int y = jLabel_ColunaFrame.getY() + height + 6;
		jLabel_Notas.setBounds(new Rectangle(12, y, 616, 14 * n_notas));
		getjPanel_Docs().setSize(640, y + 14 * n_notas + 8);
		refresh();
	}

	private JPanel getJPanel_Visto()
	{
		if (jPanel_Visto == null)
		{
			jPanel_Visto = painel("Compromisso do Promotor", 64);
			jPanel_Visto.add(etiqueta("O promotor declara e compromete-se a apresentar o que está assinalado acima", 30, 38, 480, 18), null);
			jPanel_Visto.add(getJCheckBox_Visto(), null);
			// Called only to build and store the group; a ButtonGroup is not a component and is
			// not added to the panel.
			getJButtonGroup_Visto();
		}
		return jPanel_Visto;
	}

	JCheckBox getJCheckBox_Visto()
	{
		if (jCheckBox_Visto == null) jCheckBox_Visto = caixa("Visto", 520, 37, 80);
		return jCheckBox_Visto;
	}

	private ButtonGroup getJButtonGroup_Visto()
	{
		if (jButtonGroup_Visto == null)
		{
			jButtonGroup_Visto = new ButtonGroup();
			jButtonGroup_Visto.add(getJCheckBox_Visto());
			jButtonGroup_Visto.add(jCheckBox_VistoClear);
		}
		return jButtonGroup_Visto;
	}

	// o registo ligado a esta instância
	private CBRegisto registo()
	{
		// Any instance that is not CBData.Doc1.PAG is treated as the Doc2 page.
		return this == CBData.Doc1.PAG ? CBData.Doc1 : CBData.Doc2;
	}

	public void clear_page()
	{
		registo().clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getjPanel_Docs().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		CBRegisto r = registo();
		// The result is named after the register's own page, so the two instances report under
		// different names.
		return valida(r.getPagina(), r.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
