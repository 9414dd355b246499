package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

// base das páginas do formulário, com os construtores dos componentes comuns
@SuppressWarnings("serial")
public class DefaultFrame extends JInternalFrame
{
	JLabel jLabel_PAG = null;	// título da página
	String titulo = "";
	CHPrint print_handler = null;

	Vector<JPanel> paineis = new Vector<JPanel>();	// painéis empilhados por empilha()
	JTextField[] campos_projecto = null;	// campos de painel_projecto(), se a página o tem

	// título original (sem o nome do promotor)
	String get_text()
	{
		return titulo;
	}

	// tamanho, conteúdo e título da página (as páginas chamam-no em initialize())
	void inicia(JPanel conteudo)
	{
		// The layout is absolute (null), so every child added later needs explicit bounds. The
		// page keeps this fixed size and cannot be resized.
		setSize(new Dimension(670, 1020));
		setContentPane(conteudo);
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// This must run after conteudo(), which creates jLabel_PAG. Called earlier, it throws a
		// NullPointerException.
		titulo = jLabel_PAG.getText();
	}

	// painel de conteúdo com o título da página
	JPanel conteudo(String texto)
	{
		jLabel_PAG = new JLabel();
		jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
		jLabel_PAG.setText(texto);
		jLabel_PAG.setFont(fmeFrame.letra_titulo);
		jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		p.add(jLabel_PAG, null);
		return p;
	}

	// põe os painéis uns por baixo dos outros a partir do título
	void empilha(JPanel... p)
	{
		paineis.clear();
		// The first panel starts below the title (y 10, 30 high), and each panel is followed by a
		// 10 px gap. Example: panels 90 and 114 high go at y 50 and 150, giving a content height
		// of 274.
		int y = 50;
		for (JPanel j : p)
		{
			// Hidden panels take no space and are left out of paineis, so getPreferredSize ignores
			// them.
			if (!j.isVisible()) continue;
			j.setBounds(new Rectangle(15, y, 640, j.getHeight()));
			y += j.getHeight() + 10;
			paineis.add(j);
		}
		getContentPane().setSize(new Dimension(655, y));
		revalidate();
		repaint();
	}

	public Dimension getPreferredSize()
	{
		// With nothing stacked the height is 100. Otherwise it is the bottom of the last stacked
		// panel plus a 10 px margin.
		if (paineis.isEmpty()) return new Dimension(670, 100);
		JPanel u = paineis.lastElement();
		return new Dimension(670, u.getY() + u.getHeight() + 10);
	}

	// painel com moldura e título
	JPanel painel(String texto, int altura)
	{
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBorder(BorderFactory.createEtchedBorder());
		p.setSize(new Dimension(640, altura));
		JLabel l = etiqueta(texto, 12, 10, 610, 18);
		l.setFont(fmeFrame.letra_titulo);
		p.add(l, null);
		return p;
	}

	JLabel etiqueta(String texto, int x, int y, int w, int h)
	{
		JLabel l = new JLabel();
		l.setBounds(new Rectangle(x, y, w, h));
		l.setText(texto);
		l.setFont(fmeFrame.letra);
		return l;
	}

	JTextField texto(int x, int y, int w)
	{
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 18));
		t.setBorder(BorderFactory.createLineBorder(Color.black));
		return t;
	}

	JCheckBox caixa(String texto, int x, int y, int w)
	{
		JCheckBox c = new JCheckBox();
		c.setText(texto);
		c.setFont(fmeFrame.letra);
		c.setBounds(new Rectangle(x, y, w, 20));
		return c;
	}

	JTable_Tip tabela()
	{
		JTable_Tip t = new JTable_Tip();
		t.setRowHeight(18);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return t;
	}

	JScrollPane scroll(JTable t, int x, int y, int w, int h)
	{
		JScrollPane s = new JScrollPane();
		s.setBounds(new Rectangle(x, y, w, h));
		s.setBorder(BorderFactory.createEtchedBorder());
		s.setViewportView(t);
		return s;
	}

	JButton botao(Icon icon, String dica, int x, int y, final Runnable accao)
	{
		JButton b = new JButton(icon);
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(dica);
		b.setBounds(new Rectangle(x, y, 30, 22));
		b.addActionListener(e -> accao.run());
		return b;
	}

	// dados do projecto (CBRegisto_ProjInd e ProjAgr): datas de início e de fim, ano cruzeiro; o investimento e o
	// elegível vêm do quadro de investimentos e são só de leitura
	JPanel painel_projecto()
	{
		JPanel p = painel("Dados do Projecto", 114);
		String[] r = { "Data de início", "Data de fim", "Ano cruzeiro", "Investimento", "Elegível" };
		campos_projecto = new JTextField[r.length];
		for (int i = 0; i < r.length; i++)
		{
			// The first three fields go in the left column and the others at x 330, with rows 24
			// px apart. Example: field 3 (Investimento) sits at x 330, y 38.
			int x = i < 3 ? 12 : 330, y = 38 + 24 * (i % 3);
			p.add(etiqueta(r[i], x, y, 150, 18), null);
			p.add(campos_projecto[i] = texto(x + 150, y, 120), null);
			// Only the three date and year fields are editable.
			campos_projecto[i].setEditable(i < 3);
		}
		return p;
	}

	// botões das linhas de uma tabela: Copiar, Trocar, Nova, Inserir, Apagar (em linha ou em coluna)
	JButton[] botoes_linha(JPanel p, int x, int y, boolean coluna, final Supplier<CBTabela> t)
	{
		// Buttons are 30x22, so a 36 px step in a row leaves a 6 px gap. A 30 px step in a column
		// leaves 8 px.
		int dx = coluna ? 0 : 36, dy = coluna ? 30 : 0;
		// The table is fetched from the supplier on each click, not when the buttons are built.
		JButton[] b = {
			botao(fmeFrame.copiarLinha, "Copiar Linha", x, y, () -> t.get().on_copy_row()),
			botao(fmeFrame.subirLinha, "Trocar Linhas", x + dx, y + dy, () -> t.get().on_up_row()),
			botao(fmeFrame.novaLinha, "Nova Linha", x + 2 * dx, y + 2 * dy, () -> t.get().on_add_row()),
			botao(fmeFrame.inserirLinha, "Inserir Linha", x + 3 * dx, y + 3 * dy, () -> t.get().on_ins_row()),
			botao(fmeFrame.apagarLinha, "Apagar Linha", x + 4 * dx, y + 4 * dy, () -> t.get().on_del_row()) };
		for (JButton j : b) p.add(j);
		return b;
	}

	// os botões que pedem uma linha seleccionada (todos menos Nova) só ficam activos com uma linha seleccionada
	void activa_botoes(JButton[] b, JTable t)
	{
		boolean sel = t.getSelectedRow() >= 0;
		// Index 2 is Nova Linha in botoes_linha's order, and it stays enabled. Reordering the
		// buttons breaks this.
		for (int i = 0; i < b.length; i++) if (i != 2) b[i].setEnabled(sel);
	}

	// impressão da página à escala da largura dada
	void imprime(int largura)
	{
		// prepara_impressao creates print_handler, so it must come before print_page.
		prepara_impressao(largura);
		print_handler.print_page();
	}

	void prepara_impressao(int largura)
	{
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth(largura);
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		// If Promotor has not started, the footer gets no promoter name.
		print_handler.footer_promotor = CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : "";
	}

	// validação da página: um grupo com os grupos dos seus registos e tabelas
	CHValid_Grp valida(String pagina, CHValid_Grp... g)
	{
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(pagina));
		for (CHValid_Grp x : g) grp.add_grp(x);
		return grp;
	}
}
