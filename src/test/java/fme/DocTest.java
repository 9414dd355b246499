package fme;

import static org.junit.Assert.*;

import javax.swing.JCheckBox;

import org.junit.Test;

public class DocTest extends FmeTeste
{
	// Doc1: um documento por linha da tabela que se aplica ao âmbito, com caixa e notas; pede o visto; fica no ficheiro
	@Test
	public void documentos()
	{
		nova();
		DocList l = CBData.Doc1.mostra;
		assertEquals(CTabelas.Doc1.data_table.size(), l.jc.length);
		// Refresh with these arguments shows every document's box.
		l.refresh("", 10);
		int vistos = 0;
		for (int i = 0; i < l.jc.length; i++) if (((JCheckBox) l.jc[i].elementAt(2)).isVisible()) vistos++;
		assertEquals(CTabelas.Doc1.data_table.size(), vistos);
		assertTrue(l.n_notas > 0 && l.notas.contains("Orçamentos"));
		assertTrue(CBData.Doc1.validar(null).n_erros() > 0);

		((JCheckBox) l.jc[0].elementAt(2)).doClick();
		((Frame_Doc1) fmeFrame.Paginas.getPage("Doc1")).getJCheckBox_Visto().doClick();
		assertEquals(0, CBData.Doc1.validar(null).n_erros());
		// Index under which the saved application is reopened.
		int n = CBData.Grupo.dados.size() - 1;
		fmeFrame.guarda_cand(false);
		CBData.clearCand();
		// The form is cleared, so the ticked box can come back only from the saved file.
		assertFalse(((JCheckBox) l.jc[0].elementAt(2)).isSelected());
		abre(n);
		assertTrue(((JCheckBox) l.jc[0].elementAt(2)).isSelected());
		assertEquals("1", CBData.Doc1.getByName("visto").v);
	}

	// Doc2: escolher o tipo de local em LocInv marca as declarações desse tipo; a área protegida marca a 2032
	@Test
	public void declaracoesDoTipoDeLocal()
	{
		nova();
		// Doc2 is shown on the same page class as Doc1.
		assertEquals("Frame_Doc1", CBData.Doc2.PAG.getClass().getSimpleName());
		assertEquals(CTabelas.Doc2.data_table.size(), CBData.Doc2.mostra.jc.length);
		celula(CBData.LocalInv, "tipologia_d", 0, CTabelas.TipoFlor.lookup(0, "01", 1));
		for (String d : new String[] { "2012", "2013", "2021", "2031", "2035", "2037" })
			assertEquals(d, "1", CBData.Doc2.getByName("doc_" + d).v);
		assertEquals("", CBData.Doc2.getByName("doc_2011").v);
		assertEquals("", CBData.Doc2.getByName("doc_2034").v);
		// Type 03 marks 2011 and unmarks 2012, which type 01 had marked.
		celula(CBData.LocalInv, "tipologia_d", 0, CTabelas.TipoFlor.lookup(0, "03", 1));
		assertEquals("1", CBData.Doc2.getByName("doc_2011").v);
		assertEquals("", CBData.Doc2.getByName("doc_2012").v);
		celula(CBData.LocalInv, "ap", 0, Boolean.TRUE);
		assertEquals("1", CBData.Doc2.getByName("doc_2032").v);
	}
}
