/*
 * Exercises the group list of applications. Switching from one open application to another saves
 * the first, and each one reopens with its own data on the page where it was saved. The list is
 * stored in the working folder and read back by XMLParser.le_grupo. Copying, moving up and
 * deleting act on the selected row, and deletion also removes the entry's files. Exporting writes
 * a zip with candidatura_isolada.xml, and importing it appends a row. A zip without that entry is
 * refused and leaves the list unchanged. Rows are located by their entrada identifier through
 * linha.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Test;

public class GrupoTest extends FmeTeste
{
	static Frame_IdPromotor idp()
	{
		return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
	}

	/**
	 * Linear search on the entrada column; it returns -1 when no row matches, which the delete
	 * test uses to prove the row is gone.
	 */
	static int linha(String entrada)
	{
		for (int i = 0; i < CBData.Grupo.dados.size(); i++)
			if (CBData.Grupo.getColValue("entrada", i).equals(entrada)) return i;
		return -1;
	}

	// duas candidaturas: mudar de uma para outra guarda a aberta; cada uma volta com os seus dados e na página onde foi guardada
	@Test
	public void duasCandidaturas() throws Exception
	{
		String a = nova();
		assertEquals("IdPromotor", fmeFrame.Paginas.getTag());
		escreve(idp().getJTextField_Nome(), "Herdade A");
		// Leaving Balanco selected before saving; reopening is expected to come back to this page.
		fmeMain.frame.select_page("Balanco");
		assertTrue(fmeFrame.guarda_cand(false));
		String b = nova();
		assertNotEquals(a, b);
		assertEquals("", idp().getJTextField_Nome().getText());
		escreve(idp().getJTextField_Nome(), "Herdade B");

		// Opening a while b is open saves b first, which is why b's promoter name is already in
		// its group row below.
		abre(linha(a));
		assertEquals(a, fmeMain.entrada);
		assertEquals("Herdade A", idp().getJTextField_Nome().getText());
		assertEquals("Balanco", fmeFrame.Paginas.getTag());
		assertEquals("Herdade B", CBData.Grupo.getColValue("promotor", linha(b)));
		// The group row keeps the measure code, and medida_d holds its description from the
		// Medidas table.
		assertEquals("161", CBData.Grupo.getColValue("medida", linha(a)));
		assertEquals(CTabelas.Medidas.lookup(0, "161", 1), CBData.Grupo.getColValue("medida_d", linha(a)));
		abre(linha(b));
		assertEquals("Herdade B", idp().getJTextField_Nome().getText());

		// a lista do grupo fica na pasta de trabalho e volta num novo arranque
		int n = CBData.Grupo.dados.size();
		// Clearing the list and re-reading it from the working folder must give the same rows and
		// columns.
		CBData.Grupo.clear();
		XMLParser.le_grupo();
		assertEquals(n, CBData.Grupo.dados.size());
		assertEquals("Herdade A", CBData.Grupo.getColValue("promotor", linha(a)));
		assertEquals(CTabelas.Medidas.lookup(0, "161", 1), CBData.Grupo.getColValue("medida_d", linha(a)));
	}

	// copiar abre os mesmos dados; trocar sobe a linha; apagar tira a linha e os ficheiros
	@Test
	public void copiaTrocaApaga()
	{
		String a = nova();
		escreve(idp().getJTextField_Nome(), "Quinta C");
		seleciona(CBData.Grupo, linha(a));
		frameGrupo().accao_grupo(() -> CBData.Grupo.on_copy_row());
		// A copy is inserted directly below the selected row.
		int c = linha(a) + 1;
		String copia = CBData.Grupo.getColValue("entrada", c);
		assertNotEquals(a, copia);
		abre(c);
		assertEquals("Quinta C", idp().getJTextField_Nome().getText());

		seleciona(CBData.Grupo, c);
		frameGrupo().accao_grupo(() -> CBData.Grupo.on_up_row());
		// Moving the copy up swaps it with the original.
		assertEquals(copia, CBData.Grupo.getColValue("entrada", c - 1));
		assertEquals(a, CBData.Grupo.getColValue("entrada", c));

		int n = CBData.Grupo.dados.size();
		seleciona(CBData.Grupo, c - 1);
		// The copy was the open application, so deleting it removes its row and xml file and
		// leaves no application open.
		frameGrupo().accao_grupo(() -> frameGrupo().apaga());
		assertEquals(n - 1, CBData.Grupo.dados.size());
		assertEquals(-1, linha(copia));
		assertFalse(fmeMain.tempFile(copia + ".xml").exists());
		assertNull(fmeMain.entrada);
	}

	// exportar faz um zip com candidatura_isolada.xml; importá-lo dá uma nova linha com os mesmos dados; um zip sem ele é recusado
	@Test
	public void exportaImporta() throws Exception
	{
		String a = nova();
		escreve(idp().getJTextField_Nome(), "Sociedade Agrícola D");
		fmeFrame.guarda_cand(false);
		File zip = File.createTempFile("cand", "." + CBData.isolada);
		CBData.Grupo.exporta(linha(a), zip);
		assertEquals("isolada", CBData.isolada);
		assertEquals(a, fmeMain.entrada);
		try (ZipFile z = new ZipFile(zip))
		{
			assertNotNull(z.getEntry("candidatura_isolada.xml"));
		}

		int n = CBData.Grupo.dados.size();
		// importa returns null on success and an error message otherwise, and it appends the
		// imported row at index n.
		assertNull(CBData.Grupo.importa(zip));
		assertEquals(n + 1, CBData.Grupo.dados.size());
		assertEquals("Sociedade Agrícola D", CBData.Grupo.getColValue("promotor", n));
		abre(n);
		assertEquals("Sociedade Agrícola D", idp().getJTextField_Nome().getText());

		// A zip holding only outro.txt lacks candidatura_isolada.xml, so it is rejected.
		File vazio = Files.createTempDirectory("vazio").toFile();
		Files.write(new File(vazio, "outro.txt").toPath(), "x".getBytes());
		File mau = File.createTempFile("mau", ".isolada");
		XMLParser.zip(vazio, mau);
		assertEquals("Formato de ficheiro inadequado.", CBData.Grupo.importa(mau));
		assertEquals(n + 1, CBData.Grupo.dados.size());
	}
}
