/*
 * Builds the main window. Each configured page class is instantiated by reflection into Load,
 * reconfig lists the visible pages on the left, and the selected page is shown in the right-hand
 * scroll pane. The static page list and Paginas.actual are shared with the menu actions, saving
 * and validation. Selecting a page always goes through mostra. Saving writes the open application
 * and refreshes its row in the group table, and leaving the window asks to save first when the
 * data has changed.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

// janela principal: lista das páginas à esquerda, a página actual à direita
@SuppressWarnings("serial")
public class fmeFrame extends JFrame
{
	static Font letra = new Font("Dialog", Font.PLAIN, 11);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 12);
	static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);

	// botões das linhas das tabelas (sem imagem: vale a dica de cada botão)
	static Icon novaLinha = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	static Icon inserirLinha = novaLinha;
	static Icon apagarLinha = novaLinha;
	static Icon copiarLinha = novaLinha;
	static Icon subirLinha = novaLinha;

	static Paginas Paginas = new Paginas();
	/**
	 * Every page that loaded, in configuration order; a page's index here gives the NN in its
	 * caption.
	 */
	static Vector<fmePagina> Load = new Vector<fmePagina>();

	DefaultListModel<String> lista = new DefaultListModel<String>();
	/**
	 * Kept parallel to lista, so a list index is also an index into this vector.
	 */
	Vector<fmePagina> visiveis = new Vector<fmePagina>();
	JList<String> jList_Paginas = new JList<String>(lista);
	JScrollPane jScrollPane_Pagina = new JScrollPane();

	/**
	 * Pages are loaded here, but the list on the left stays empty until reconfig runs.
	 */
	fmeFrame()
	{
		setTitle("Formulário PRODER - Pedido de Apoio");
		// Closing is routed to sair so that the user can be asked to save or can cancel; the
		// default close action would bypass that prompt.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { sair(); }
		});
		for (String[] p : CParseConfig.paginas)
		{
			try
			{
				// The class name is fme.Frame_ followed by p[1], and the class needs a no-argument
				// constructor. Removing the north pane hides the internal-frame title bar. Any
				// failure is printed and that page is skipped, so Load can hold fewer pages than
				// the configuration lists.
				DefaultFrame f = (DefaultFrame) Class.forName("fme.Frame_" + p[1]).getDeclaredConstructor().newInstance();
				((BasicInternalFrameUI) f.getUI()).setNorthPane(null);
				f.setVisible(true);
				Load.add(new fmePagina(p[0], p[2], f));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList_Paginas.setFont(letra);
		jList_Paginas.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int i = jList_Paginas.getSelectedIndex();
				// The index is -1 when the selection is cleared, for example by lista.clear in
				// reconfig, so nothing is shown in that case.
				if (i >= 0) mostra(visiveis.elementAt(i));
			}
		});
		jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jList_Paginas), jScrollPane_Pagina);
		// The page list gets 260 pixels of width on the left.
		split.setDividerLocation(260);
		getContentPane().add(split, BorderLayout.CENTER);

		JMenu m = new JMenu("Ficheiro");
		item(m, "Guardar candidatura", KeyEvent.VK_S, new ActionListener() {
			public void actionPerformed(ActionEvent e) { guarda_cand(false); }
		});
		item(m, "Validar", KeyEvent.VK_V, new ActionListener() {
			public void actionPerformed(ActionEvent e) { mostra_validacao(); }
		});
		item(m, "Imprimir página", KeyEvent.VK_P, new ActionListener() {
			public void actionPerformed(ActionEvent e) { ((Pagina_Base) Paginas.actual.frame).print_page(); }
		});
		item(m, "Sair", KeyEvent.VK_Q, new ActionListener() {
			public void actionPerformed(ActionEvent e) { sair(); }
		});
		JMenuBar mb = new JMenuBar();
		mb.add(m);
		setJMenuBar(mb);
		setSize(new Dimension(960, 760));
		setLocationRelativeTo(null);
	}

	private void item(JMenu m, String nome, int tecla, ActionListener a)
	{
		JMenuItem i = new JMenuItem(nome);
		// Each menu shortcut is Ctrl plus the given key, for example Ctrl+S to save.
		i.setAccelerator(KeyStroke.getKeyStroke(tecla, InputEvent.CTRL_DOWN_MASK));
		i.addActionListener(a);
		m.add(i);
	}

	// aplica a configuração: valores gerais, páginas mostradas e valores iniciais dos registos
	void reconfig(String[] files)
	{
		CParseConfig.load(files);
		// Runs after the configuration is loaded and before the registers are initialised below.
		CBData.hconfig();
		visiveis.clear();
		lista.clear();
		for (String[] p : CParseConfig.paginas)
		{
			// Configured tags whose page failed to load are skipped, so visiveis and lista stay
			// aligned. If three pages are configured and one failed, both hold two entries.
			fmePagina f = Paginas.get(p[0]);
			if (f == null) continue;
			visiveis.add(f);
			// NN comes from the page's position in Load, not in this list: a page that is third in
			// Load but second here is still shown as 03.
			lista.addElement(Paginas.getCaption(p[0]));
		}
		for (XMLDataHandler h : CBData.xml_parser.handlers)
			if (h instanceof CBRegisto) ((CBRegisto) h).init();
		// Clearing the dirty flag after the registers are initialised means their starting values
		// do not count as user changes.
		CBData.resetDirty();
		// The first page is selected only when no page has been shown yet, so a later reconfig
		// keeps the current page.
		if (Paginas.actual == null && visiveis.size() > 0) select_page(0);
	}

	void select_page(String tag)
	{
		fmePagina f = Paginas.get(tag);
		// Tags that are unknown, or whose page is hidden by the configuration, are ignored.
		if (f != null && visiveis.contains(f)) select_page(visiveis.indexOf(f));
	}

	void select_page(int i)
	{
		if (i < 0 || i >= visiveis.size()) return;
		jList_Paginas.setSelectedIndex(i);
		// setSelectedIndex fires the list listener, which already calls mostra; this explicit call
		// covers an index that was already selected, where no event fires.
		mostra(visiveis.elementAt(i));
	}

	void mostra(fmePagina p)
	{
		CBData.__garbage_stop_editing();
		Paginas.actual = p;
		jScrollPane_Pagina.setViewportView(p.frame);
		// Each newly shown page starts scrolled to the top.
		jScrollPane_Pagina.getVerticalScrollBar().setValue(0);
	}

	// grava a candidatura aberta na pasta de trabalho e actualiza a sua linha no grupo
	static boolean guarda_cand(boolean so_alterado)
	{
		if (fmeMain.entrada == null) return false;
		CBData.extract();
		// With so_alterado true, nothing is written when the data is unchanged after extract, and
		// the call still reports success.
		if (so_alterado && !CBData.dirty) return true;
		try
		{
			CBData.xml_parser.saveToTemp(fmeMain.entrada);
			CBTabela_Grupo g = CBData.Grupo;
			if (g.started)
			{
				int n = fmeMain.n_grupo;
				// fmeMain.n_grupo is tried first. If it is out of range or its entrada no longer
				// matches, the rows are searched in order. If no row matches, n ends equal to the
				// row count, the row update is skipped, and the group is still saved.
				if (n < 0 || n >= g.dados.size() || !g.getColValue("entrada", n).equals(fmeMain.entrada))
					for (n = 0; n < g.dados.size() && !g.getColValue("entrada", n).equals(fmeMain.entrada); n++);
				if (n < g.dados.size())
				{
					g.setColValue("promotor", n, CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : "");
					g.setColValue("medida", n, CBData.medida);
					g.on_update("medida", n, CBData.medida);
					// Records CBData.valid as it stood after the last validation; saving does not
					// revalidate.
					g.setColValue("valido", n, CBData.valid ? "1" : "");
					g.handler.j.repaint();
				}
				XMLParser.guarda_grupo();
			}
			// The dirty flag is cleared only after a successful save; on an exception it stays
			// set, so sair will ask again.
			CBData.resetDirty();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao guardar a candidatura.");
			return false;
		}
	}

	// valida todas as páginas; a candidatura é válida sem erros
	static CHValid_Grp validar()
	{
		CBData.extract();
		CHValid_Grp grp = new CHValid_Grp("Validação");
		// Every loaded page is validated, including pages hidden by the configuration, because the
		// loop runs over Load rather than visiveis.
		for (fmePagina p : Load) grp.add_grp(((Pagina_Base) p.frame).validar_pg());
		CBData.valid = grp.n_erros() == 0;
		return grp;
	}

	void mostra_validacao()
	{
		CHValid_Grp grp = validar();
		Vector<String> l = new Vector<String>();
		// Flattens each page group's messages into a single list; the dialog title shows the total
		// error count.
		for (CHValid_Grp g : grp.grps) g.listar(l, "");
		if (l.isEmpty()) l.add("A candidatura não tem erros.");
		JScrollPane s = new JScrollPane(new JList<String>(l));
		s.setPreferredSize(new Dimension(760, 420));
		JOptionPane.showMessageDialog(this, s, "Validação (" + grp.n_erros() + " erros)", JOptionPane.INFORMATION_MESSAGE);
	}

	void sair()
	{
		if (CBData.dirty && fmeMain.entrada != null)
		{
			Object[] opt = { "   Sim   ", "   Não   ", "Cancelar" };
			int r = JOptionPane.showOptionDialog(this, "A candidatura foi alterada.\nDeseja guardá-la?", "Sair",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, opt, opt[0]);
			// Options 0, 1 and 2 are Sim, Não and Cancelar. Cancelar or closing the dialog keeps
			// the window open, and so does Sim when saving fails. Não exits without saving.
			if (r == 2 || r == JOptionPane.CLOSED_OPTION) return;
			if (r == 0 && !guarda_cand(false)) return;
		}
		dispose();
		System.exit(0);
	}

	// páginas carregadas
	static class Paginas
	{
		/**
		 * The page shown in the right-hand pane; it is null until mostra runs for the first time.
		 */
		fmePagina actual = null;

		fmePagina get(String tag)
		{
			// A linear search over Load; with duplicate tags, the first match wins.
			for (fmePagina p : Load) if (p.tag.equals(tag)) return p;
			return null;
		}

		DefaultFrame getPage(String tag)
		{
			fmePagina p = get(tag);
			return p == null ? null : p.frame;
		}

		String getTag()
		{
			return actual == null ? "" : actual.tag;
		}

		String getCaption()
		{
			return actual == null ? "" : getCaption(actual.tag);
		}

		// "NN - legenda", NN a posição da página no formulário
		String getCaption(String tag)
		{
			fmePagina p = get(tag);
			// Positions count from 1 and are zero-padded, so the fifth loaded page is labelled "05
			// - " followed by its caption. _lib.get_titulo and get_pagina split this label at its
			// first " - ".
			return p == null ? "" : String.format("%02d - %s", Load.indexOf(p) + 1, p.caption);
		}
	}
}
