/*
 * Lists the group of candidaturas in a table, with icon buttons that copy, swap, add, insert or
 * delete rows and text buttons that open, import or export one. Every button runs through
 * accao_grupo. That method first saves the open candidatura, then runs the action, then writes the
 * group list with XMLParser.guarda_grupo. A selection listener on the table calls enable_Grupo,
 * which turns the buttons on or off according to the selected row. Deleting the open entry resets
 * the shared fmeMain.entrada and fmeMain.n_grupo.
 */
package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Grupo extends DefaultFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JPanel jPanel_Grupo = null;
	private JScrollPane jScrollPane_Grupo = null;
	private JTable_Tip jTable_Grupo = null;
	private JButton[] jButtons_Grupo = null;
	private JButton jButton_Editar = null;
	private JButton jButton_Exportar = null;

	public Frame_Grupo()
	{
		super();
		initialize();
		refresh();
	}

	public void refresh()
	{
		empilha(getJPanel_Grupo());
	}

	private void initialize()
	{
		inicia(getJContentPane());
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = conteudo("   GRUPO DE CANDIDATURAS");
			jContentPane.add(getJPanel_Grupo(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Grupo()
	{
		if (jPanel_Grupo == null)
		{
			jPanel_Grupo = painel("Candidaturas", 480);
			jPanel_Grupo.add(getJScrollPane_Grupo(), null);
			// Each icon button wraps its CBData.Grupo action in accao_grupo, so every row change
			// is saved. The buttons sit 36 px apart, from x = 443 to 587.
			jButtons_Grupo = new JButton[] {
				botao(fmeFrame.copiarLinha, "Copiar Linha", 443, 8, () -> accao_grupo(() -> CBData.Grupo.on_copy_row())),
				botao(fmeFrame.subirLinha, "Trocar Linhas", 479, 8, () -> accao_grupo(() -> CBData.Grupo.on_up_row())),
				botao(fmeFrame.novaLinha, "Nova Linha", 515, 8, () -> accao_grupo(() -> CBData.Grupo.on_add_row())),
				botao(fmeFrame.inserirLinha, "Inserir Linha", 551, 8, () -> accao_grupo(() -> CBData.Grupo.on_ins_row())),
				botao(fmeFrame.apagarLinha, "Apagar Linha", 587, 8, () -> accao_grupo(() -> apaga())) };
			for (JButton b : jButtons_Grupo) jPanel_Grupo.add(b);
			// Abrir and Exportar are kept in fields so enable_Grupo can toggle them. Importar
			// needs no selection and is never disabled here.
			jPanel_Grupo.add(jButton_Editar = botao_texto("Abrir", "Abrir a candidatura seleccionada", 12, 440, () -> CBData.Grupo.on_edit_row()));
			jPanel_Grupo.add(botao_texto("Importar", "Importar uma candidatura isolada", 120, 440, () -> importa()));
			jPanel_Grupo.add(jButton_Exportar = botao_texto("Exportar", "Exportar a candidatura seleccionada", 228, 440, () -> CBData.Grupo.on_export_row()));
			getJTable_Grupo().getSelectionModel().addListSelectionListener(e -> enable_Grupo());
			// Sets the initial button state before any selection event arrives. With no row
			// selected, Abrir and Exportar start disabled.
			enable_Grupo();
		}
		return jPanel_Grupo;
	}

	// botão com texto: guarda a candidatura aberta, faz a acção e guarda a lista do grupo
	private JButton botao_texto(String texto, String dica, int x, int y, Runnable accao)
	{
		// The action is wrapped here, so callers pass the bare action and must not wrap it in
		// accao_grupo a second time.
		JButton b = botao(null, dica, x, y, () -> accao_grupo(accao));
		b.setText(texto);
		b.setFont(fmeFrame.letra);
		b.setSize(100, 22);
		return b;
	}

	// apaga a candidatura seleccionada; se era a que estava aberta, o formulário fica limpo
	void apaga()
	{
		int n = getJTable_Grupo().getSelectedRow();
		// The entry name is read before the row is deleted, because afterwards that row is gone.
		// With no selection it is "", which never matches the open entry, even when that entry is
		// null.
		String entrada = n >= 0 ? CBData.Grupo.getColValue("entrada", n) : "";
		if (CBData.Grupo.on_del_row() && entrada.equals(fmeMain.entrada))
		{
			CBData.clearCand();
			fmeMain.entrada = null;
			fmeMain.n_grupo = -1;
		}
	}

	// a candidatura importada fica no grupo, fechada
	void importa()
	{
		// The form is cleared only when the import reports success.
		if (CBData.Grupo.on_import_row()) CBData.clearCand();
	}

	// antes de mudar de candidatura, a que está aberta é guardada
	void accao_grupo(Runnable accao)
	{
		// Saving first means an action that switches candidatura cannot lose unsaved edits.
		// Writing the group afterwards means the file reflects the action's result.
		fmeFrame.guarda_cand(true);
		accao.run();
		guarda_grupo();
	}

	void guarda_grupo()
	{
		try
		{
			XMLParser.guarda_grupo();
		}
		catch (Exception e)
		{
			// The error is only reported, not rethrown, so the action that already ran stays in
			// effect even if the group file was not written.
			e.printStackTrace();
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao guardar o grupo de candidaturas.");
		}
	}

	JScrollPane getJScrollPane_Grupo()
	{
		if (jScrollPane_Grupo == null)
			jScrollPane_Grupo = scroll(getJTable_Grupo(), 12, 38, 616, 390);
		return jScrollPane_Grupo;
	}

	JTable_Tip getJTable_Grupo()
	{
		if (jTable_Grupo == null) jTable_Grupo = tabela();
		return jTable_Grupo;
	}

	// com uma linha seleccionada: abrir, exportar, copiar, trocar, inserir e apagar
	void enable_Grupo()
	{
		activa_botoes(jButtons_Grupo, getJTable_Grupo());
		// getSelectedRow is -1 when nothing is selected, which disables both buttons.
		jButton_Editar.setEnabled(getJTable_Grupo().getSelectedRow() >= 0);
		jButton_Exportar.setEnabled(getJTable_Grupo().getSelectedRow() >= 0);
	}

	public void clear_page()
	{
		CBData.Grupo.clear();
	}

	public void print_page()
	{
		imprime((int) (1.05 * getJPanel_Grupo().getWidth()));
	}

	public CHValid_Grp validar_pg()
	{
		return valida("Grupo", CBData.Grupo.validar(null));
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}
}
