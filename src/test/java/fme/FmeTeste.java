package fme;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;

// arranca o formulário uma vez (pasta de trabalho temporária) e dá as acções de um utilizador
public abstract class FmeTeste
{
	static boolean iniciado = false;

	@BeforeClass
	public static void arranca() throws Exception
	{
		if (iniciado) return;
		File d = Files.createTempDirectory("fme").toFile();
		// Set before start so that the form uses the fresh temporary folder as its working
		// directory.
		System.setProperty("fme.dir", d.getPath());
		// Runs on the Swing event thread and blocks until start has finished.
		SwingUtilities.invokeAndWait(() -> fmeMain.start());
		iniciado = true;
	}

	// nova candidatura no grupo, como o botão Nova Linha da página Grupo
	static String nova()
	{
		frameGrupo().accao_grupo(() -> CBData.Grupo.on_add_row());
		// Read after the action, so this is the entry of the application the new row opened.
		return fmeMain.entrada;
	}

	static Frame_Grupo frameGrupo()
	{
		return (Frame_Grupo) fmeFrame.Paginas.getPage("Grupo");
	}

	// abre a candidatura da linha n, como o botão Abrir
	static void abre(int n)
	{
		seleciona(CBData.Grupo, n);
		frameGrupo().accao_grupo(() -> CBData.Grupo.on_edit_row());
	}

	static void seleciona(CBTabela t, int n)
	{
		t.handler.j.setRowSelectionInterval(n, n);
	}

	// o utilizador escreve num campo de texto e sai dele
	static void escreve(javax.swing.JTextField f, String v)
	{
		f.setText(v);
		// setText moves no focus, so the verifier is called directly, as leaving the field would
		// call it.
		f.getInputVerifier().verify(f);
	}

	// o utilizador escreve numa célula (coluna do modelo)
	static void celula(CBTabela t, String col, int row, Object v)
	{
		JTable j = t.handler.j;
		// JTable.setValueAt takes a view column, so the model index is converted. This still works
		// when columns are moved or hidden.
		j.setValueAt(v, row, j.convertColumnIndexToView(t.getColIndex(col)));
	}
}
