/*
 * Checks that an application filled in on several pages keeps its values when it is saved, cleared
 * and opened again from the group list. A second case checks that reopening with no real change
 * leaves the dirty flag off and shows each stored checkbox state, even one the VAT regime would
 * tick. Each case starts with nova, which adds and opens a row at the end of the group, and
 * reopens it by index through abre.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class GravacaoTest extends FmeTeste
{
	// uma candidatura preenchida em várias páginas é guardada, limpa e lida de novo com os mesmos valores
	@Test
	public void guardaELe()
	{
		String e = nova();
		// nova appends the row at the end of the group, so its index is size minus one.
		int n = CBData.Grupo.dados.size() - 1;
		Frame_IdPromotor p = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		escreve(p.getJTextField_Nome(), "Associação de Regantes do Caia");
		escreve(p.getJTextField_NIF(), "501234560");
		p.getJCheckBox_Singular().doClick();
		p.getJComboBox_Distrito().setSelectedItem(CTabelas.Distritos.lookup(0, "12", 1));
		celula(CBData.parc, "parcei", 0, "EDIA");
		celula(CBData.QInv, "montante", 0, "1500.5");
		celula(CBData.Balanco, "val_p1", 2, "100");
		assertTrue(CBData.dirty);

		// Saving writes the entry's xml file in the working folder and copies the promoter name
		// and measure into the group row.
		assertTrue(fmeFrame.guarda_cand(false));
		assertTrue(fmeMain.tempFile(e + ".xml").exists());
		assertEquals("Associação de Regantes do Caia", CBData.Grupo.getColValue("promotor", n));
		assertEquals(CBData.medida, CBData.Grupo.getColValue("medida", n));

		// The form is emptied first, so every value checked after abre must come from the saved
		// file.
		CBData.clearCand();
		assertEquals("", CBData.Promotor.getByName("nome").v);
		assertEquals("", CBData.QInv.getColValue("montante", 0));
		abre(n);
		assertEquals("Associação de Regantes do Caia", p.getJTextField_Nome().getText());
		assertEquals("501234560", CBData.Promotor.getByName("nif").v);
		assertEquals("0", CBData.Promotor.getByName("pessoa_sc").v);
		assertTrue(p.getJCheckBox_Singular().isSelected());
		assertEquals("12", CBData.Promotor.getByName("distrito").v);
		assertEquals("EDIA", CBData.parc.getColValue("parcei", 0));
		assertEquals("1500.5", CBData.QInv.getColValue("montante", 0));
		assertEquals("100", CBData.Balanco.getColValue("val_p1", 2));
		// Loading from the file must not count as a user change.
		assertFalse(CBData.dirty);
	}

	// reaberta sem lhe mexer, a candidatura não está alterada e cada caixa mostra o que foi guardado (1006 desmarcada
	// apesar do regime de IVA que a marca)
	@Test
	public void reabertaSemAlteracoes()
	{
		nova();
		int n = CBData.Grupo.dados.size() - 1;
		PromotorTest.idp().getJCheckBox_AR1().doClick();
		// This is the document checkbox that the AR1 regime ticks, as PromotorTest.docIva also
		// reads it.
		javax.swing.JCheckBox c = (javax.swing.JCheckBox) CBData.Doc1.mostra.jc[5].elementAt(2);
		c.doClick();
		// Opening another application saves the open one, so the unticked box reaches the file.
		nova();
		abre(n);
		assertFalse(c.isSelected());
		javax.swing.JTextField b = ((CHCampo_Text) CBData.aHreg.getByName("benLiq")).comp;
		// Writing the same text back runs the input verifier, which must not mark the application
		// as changed.
		escreve(b, b.getText());
		fmeFrame.validar();
		assertFalse(CBData.dirty);
	}
}
