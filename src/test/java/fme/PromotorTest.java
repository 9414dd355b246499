package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class PromotorTest extends FmeTeste
{
	/**
	 * Also called from the other test classes.
	 */
	static Frame_IdPromotor idp()
	{
		return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
	}

	// o distrito escolhido filtra os concelhos; um concelho de outro distrito é largado
	@Test
	public void distritoFiltraConcelhos()
	{
		nova();
		SteppedComboBox d = idp().getJComboBox_Distrito(), c = idp().getJComboBox_Concelho();
		d.setSelectedItem(CTabelas.Distritos.lookup(0, "01", 1));
		assertEquals("01", CBData.Promotor.getByName("distrito").v);
		assertTrue(c.getItemCount() > 2);
		// Item 0 is the empty one. Column 3 of Concelhos holds the district code.
		for (int i = 1; i < c.getItemCount(); i++) assertTrue(CTabelas.Concelhos.lookup(1, (String) c.getItemAt(i), 3).equals("01"));
		c.setSelectedItem(CTabelas.Concelhos.lookup(0, "0105", 1));
		assertEquals("0105", CBData.Promotor.getByName("concelho").v);
		d.setSelectedItem(CTabelas.Distritos.lookup(0, "02", 1));
		// A concelho from another district is cleared in both the data and the combo.
		assertEquals("", CBData.Promotor.getByName("concelho").v);
		assertEquals("", c.getSelectedItem());
	}

	// uma candidatura nova lista todos os concelhos; uma reaberta depois de outra de outro distrito, os do seu distrito
	@Test
	public void concelhosDaCandidaturaAberta()
	{
		nova();
		int n = CBData.Grupo.dados.size() - 1;
		SteppedComboBox d = idp().getJComboBox_Distrito(), c = idp().getJComboBox_Concelho();
		d.setSelectedItem(CTabelas.Distritos.lookup(0, "01", 1));
		c.setSelectedItem(CTabelas.Concelhos.lookup(0, "0105", 1));
		nova();
		// A new application lists every concelho plus the empty item.
		assertEquals(CTabelas.Concelhos.data_table.size() + 1, c.getItemCount());
		d.setSelectedItem(CTabelas.Distritos.lookup(0, "02", 1));
		abre(n);
		assertEquals("0105", CBData.Promotor.getByName("concelho").v);
		// The list is refiltered by the reopened application's district, not the one selected
		// before.
		for (int i = 1; i < c.getItemCount(); i++) assertEquals("01", CTabelas.Concelhos.lookup(1, (String) c.getItemAt(i), 3));
	}

	// as naturezas 105 e 111 abrem a designação; as outras fecham-na e limpam-na; o nome aparece no título das páginas
	@Test
	public void caracJuridicaENome()
	{
		nova();
		idp().getJComboBox_CaracJur().setSelectedItem(CTabelas.CaracJur.lookup(0, "111", 1));
		// Code 111 makes the text field editable. Code 101 locks it and clears the value.
		assertTrue(idp().getJTextField_carac_txt().isEditable());
		escreve(idp().getJTextField_carac_txt(), "Baldio");
		idp().getJComboBox_CaracJur().setSelectedItem(CTabelas.CaracJur.lookup(0, "101", 1));
		assertFalse(idp().getJTextField_carac_txt().isEditable());
		assertEquals("", CBData.Promotor.getByName("carac_jur_txt").v);

		escreve(idp().getJTextField_Nome(), "Agro E");
		// The promoter name is appended in brackets to every page label, and a new application
		// removes it.
		assertTrue(fmeFrame.Paginas.getPage("Solos").jLabel_PAG.getText().endsWith("[ Agro E ]"));
		nova();
		assertFalse(fmeFrame.Paginas.getPage("Solos").jLabel_PAG.getText().contains("Agro E"));
	}

	// o ano de candidatura começa no primeiro ano configurado e muda os anos da programação financeira
	@Test
	public void anoCandidatura()
	{
		nova();
		assertEquals(Integer.toString(CFLib.VLD_ANO_CAND.ano_inicial), CBData.DadosGerais.getByName("ano_cand").v);
		escreve(idp().getjTextField_AnoCand(), "2011");
		// The aH column titles follow the year: col 1 is the year itself and col 2 the next year.
		assertEquals("2011", CBData.aH.cols[1].titulo());
		assertEquals("2012", CBData.aH.cols[2].titulo());
	}

	// o regime pro-rata mostra a taxa e as colunas de IVA do quadro de investimentos, que aplica a taxa de pro-rata;
	// a afectação real esconde-as e marca o documento do IVA
	@Test
	public void regimeIva()
	{
		nova();
		Frame_IdPromotor p = idp();
		p.getJCheckBox_PR2().doClick();
		assertEquals("2", CBData.RegimeIva.getByName("regime_iva").v);
		assertTrue(p.getJTextField_Taxa().isVisible() && p.jLabel_taxa.isVisible());
		// A view index ≥ 0 means the column is shown. -1 means it is hidden.
		assertTrue(CBData.QInv.handler.j.convertColumnIndexToView(CBData.QInv.getColIndex("iva")) >= 0);
		escreve(p.getJTextField_Taxa(), "50");
		celula(CBData.QInv, "montante", 0, "1000");
		celula(CBData.QInv, "taxaiva", 0, "23");
		assertEquals("1115", CBData.QInv.getColValue("iva", 0));
		docIva(false);

		p.getJCheckBox_AR1().doClick();
		assertFalse(p.getJTextField_Taxa().isVisible());
		assertEquals(-1, CBData.QInv.handler.j.convertColumnIndexToView(CBData.QInv.getColIndex("iva")));
		docIva(true);
	}

	static void docIva(boolean sel)
	{
		assertEquals(sel, ((javax.swing.JCheckBox) CBData.Doc1.mostra.jc[5].elementAt(2)).isSelected());
		CBData.Doc1.extract();
		// extract copies the checkbox into doc_<code of row 5 of Doc1>: "1" when ticked, ""
		// otherwise.
		assertEquals(sel ? "1" : "", CBData.Doc1.getByName("doc_" + CTabelas.Doc1.data_table.elementAt(5)[0]).v);
	}
}
