/*
 * Drives the irrigation-scheme pages through their Swing components and data tables. It types into
 * fields, clicks check boxes and presses the row buttons, then asserts the derived codes, totals,
 * numbering, panel visibility and validation messages that follow. Each test begins with nova(),
 * and most then call reabre() to check that the entered data comes back after the application is
 * saved and opened again. The static helpers fetch pages, read record fields, list the choices a
 * cell editor offers and flatten a validation group into one string for contains checks.
 */
package fme;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import org.junit.Test;

// páginas do aproveitamento hidroagrícola: Operacao ... actAgricolas
public class RegadioTest extends FmeTeste
{
	/**
	 * The unchecked cast lets a test assign the page straight to its own frame type; a wrong type
	 * fails with ClassCastException at that assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	static <T> T pag(String k)
	{
		return (T) fmeFrame.Paginas.getPage(k);
	}

	// a candidatura aberta é guardada ao passar a uma nova, onde se faz outra, e é aberta de novo
	static void reabre(Runnable outra)
	{
		// The position of the open application is read before nova() moves away, so abre(n)
		// returns to that same one; the Runnable runs while the other application is open, which
		// lets a test check that edits made there stay out of this one.
		int n = GrupoTest.linha(fmeMain.entrada);
		nova();
		outra.run();
		abre(n);
	}

	static void reabre()
	{
		// With nothing done in between, this is a plain save and reopen.
		reabre(() -> {});
	}

	// o utilizador abre a lista de uma célula: os itens que lhe são oferecidos
	static List<String> lista(CBTabela t, String col, int row)
	{
		JTable j = t.handler.j;
		// Editors belong to view columns, so the model index from getColIndex is converted first;
		// without it a moved column would yield another column's editor.
		int v = j.convertColumnIndexToView(t.getColIndex(col));
		TableCellEditor e = j.getColumnModel().getColumn(v).getCellEditor();
		// The editor component is requested as for a real edit of this row with its current value,
		// so the items are those offered for this particular row.
		JComboBox<?> c = (JComboBox<?>) e.getTableCellEditorComponent(j, t.getColValue(col, row), false, row, v);
		List<String> l = new ArrayList<String>();
		// Index 0 is skipped: filled combos hold one item more than their table rows (see filtros
		// in RegrasTest), so only the real choices are returned.
		for (int i = 1; i < c.getItemCount(); i++) l.add((String) c.getItemAt(i));
		// Cancelling ends the edit the call above started, leaving the table out of editing mode
		// and the cell value unchanged.
		e.cancelCellEditing();
		return l;
	}

	// o utilizador escreve numa linha: pares coluna, valor
	static void celulas(CBTabela t, int row, String... cv)
	{
		// cv must have an even length, as column then value; an odd count reads past the end and
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < cv.length; i += 2) celula(t, cv[i], row, cv[i + 1]);
	}

	static String msgs(CHValid_Grp g)
	{
		Vector<String> l = new Vector<String>();
		// A null group gives "[]", the same as a group with nothing to report, so tests compare
		// with "[]" for no messages and otherwise match text inside the bracketed list.
		if (g != null) g.listar(l, "");
		return l.toString();
	}

	static String v(CBRegisto r, String campo)
	{
		// Returns the stored form of the value, not the typed text: "1000,5" typed reads back as
		// "1000.5".
		return r.getByName(campo).v;
	}

	static String estab(int i)
	{
		// Column 1 of EstabInd row i is the location label, for example "1 - Serpa / " for a
		// location with concelho Serpa and no freguesia.
		return CTabelas.EstabInd.data_table.elementAt(i)[1];
	}

	@Test
	public void operacao()
	{
		nova();
		Frame_Operacao p = pag("Operacao");
		escreve(p.getJTextField_nomePerimetro(), "Aproveitamento do Caia");
		p.getJCheckBox_pressao().doClick();
		// One click on pressão writes to two records: rega in Operacao and aprovHidroagricola in
		// aprovHidro.
		assertEquals("2", v(CBData.Operacao, "rega"));
		assertEquals("1", v(CBData.aprovHidro, "aprovHidroagricola"));
		p.getJCheckBox_alineaC_combo1_Nao().doClick();
		escreve(p.getJTextField_alineaA_Parcelas1(), "12");
		escreve(p.getJTextField_invTotal(), "1000,5");
		escreve(p.getJTextField_initInv(), "01-03-2010");
		p.getJCheckBox_apoioQCA_Sim().doClick();
		// Answering the QCA question makes Investimento Elegível still required, while
		// Investimento Total, already typed, is no longer reported.
		assertTrue(msgs(CBData.Operacao.validar(null)).contains("Investimento Elegível"));
		assertFalse(msgs(CBData.Operacao.validar(null)).contains("Investimento Total"));
		// The description is chosen through the lookup of code 04, and the hidden code column
		// follows it, as asserted below.
		celula(CBData.relQCA, "sistema_d", 0, CTabelas.sistema.lookup(0, "04", 1));
		celula(CBData.relQCA, "n_proj", 0, "123");
		celula(CBData.LocalInd, "concelho_d", 0, "Serpa");
		celulas(CBData.relQCA, 0, "relacao_d", CTabelas.relacao.lookup(0, "02", 1), "inicio", "01-02-2005", "investimento", "900");
		assertEquals("04", CBData.relQCA.getColValue("sistema", 0));
		assertEquals("[]", msgs(CBData.relQCA.validar(null)));

		// programas de apoio anteriores: numerados pelos botões
		CBTabela q = CBData.QCA;
		celula(q, "programa_d", 0, "RURIS");
		celula(q, "projecto", 0, "2001/45");
		seleciona(q, 0);
		// The copy lands in row 1 and is numbered 2 in n_local, so the numbering follows the
		// position.
		assertTrue(q.on_copy_row());
		celula(q, "projecto", 1, "77");
		assertEquals("2", q.getColValue("n_local", 1));
		seleciona(q, 1);
		// Moving row 1 up swaps the two rows and renumbers them, so the copy edited to 77 becomes
		// number 1.
		assertTrue(q.on_up_row());
		assertEquals("77", q.getColValue("projecto", 0));
		assertEquals("1", q.getColValue("n_local", 0));
		seleciona(q, 1);
		// Delete, add and insert each return true with row 1 selected; the blank rows they leave
		// give no message.
		assertTrue(q.on_del_row());
		assertTrue(q.on_add_row());
		assertTrue(q.on_ins_row());
		assertEquals("[]", msgs(q.validar(null)));
		celula(q, "projecto", 1, "9");
		// A row holding only projecto is incomplete for Programa and is reported with its 1-based
		// line number, here index 1 as Linha 2.
		assertTrue(msgs(q.validar(null)).contains("Linha 2 incompleta: Programa"));
		celula(q, "projecto", 1, "");

		// Everything asserted from here on reads the data as saved and opened again.
		reabre();
		assertEquals("Aproveitamento do Caia", p.getJTextField_nomePerimetro().getText());
		assertTrue(p.getJCheckBox_pressao().isSelected());
		assertTrue(p.getJCheckBox_alineaC_combo1_Nao().isSelected());
		assertEquals("12", v(CBData.Operacao, "alineaA_parcelas1"));
		// The stored forms use a decimal point and an ISO date, from the typed 1000,5 and
		// 01-03-2010.
		assertEquals("1000.5", v(CBData.Operacao, "invTotal"));
		assertEquals("2010-03-01", v(CBData.Operacao, "initInv"));
		assertTrue(p.getJCheckBox_apoioQCA_Sim().isSelected());
		assertEquals("123", CBData.relQCA.getColValue("n_proj", 0));
		assertEquals(CTabelas.sistema.lookup(0, "04", 1), CBData.relQCA.getColValue("sistema_d", 0));
		// The code 0213 was derived from the description Serpa, and it was saved along with it.
		assertEquals("0213", CBData.LocalInd.getColValue("concelho", 0));
		assertEquals("RURIS", q.getColValue("programa_d", 0));
		assertEquals("77", q.getColValue("projecto", 0));
		assertEquals("1 - Serpa / ", estab(0));
		nova();
		assertEquals("", q.getColValue("projecto", 0));
		assertEquals("", CBData.relQCA.getColValue("n_proj", 0));
		// A new application empties the tables and leaves EstabInd with no rows.
		assertEquals(0, CTabelas.EstabInd.data_table.size());
	}

	// locais: o concelho dá o distrito, as freguesias oferecidas são as do concelho; os locais numerados chegam a EstabInd
	@Test
	public void locaisFiltrosENumeracao()
	{
		nova();
		CBTabela t = CBData.LocalInd;
		celula(t, "concelho_d", 0, "Águeda");
		assertEquals("0101", t.getColValue("concelho", 0));
		assertEquals("01", t.getColValue("distrito", 0));
		assertEquals("Aveiro", t.getColValue("distrito_d", 0));
		List<String> f = lista(t, "freguesia_d", 0);
		// Every offered freguesia has concelho 0101 in column 2 of Freguesias, so the choices are
		// filtered by this row's concelho; Águeda offers four.
		assertEquals(4, f.size());
		for (String s : f) assertEquals("0101", CTabelas.Freguesias.lookup(1, s, 2));
		celula(t, "freguesia_d", 0, "Agadão");
		assertEquals("010101", t.getColValue("freguesia", 0));
		celula(t, "concelho_d", 1, "Aveiro");
		assertTrue(lista(t, "freguesia_d", 1).contains("Cacia"));
		assertFalse(lista(t, "freguesia_d", 1).contains("Agadão"));
		celula(t, "freguesia_d", 1, "Cacia");
		// Table row index 1 appears as number 2 in the EstabInd label.
		assertEquals("2 - Aveiro / Cacia", estab(1));

		seleciona(t, 1);
		t.on_up_row();
		assertEquals("1 - Aveiro / Cacia", estab(0));
		seleciona(t, 0);
		// The copy is placed after row 0, and the insert then puts a blank row at 1: Aveiro,
		// blank, Aveiro, Águeda. EstabInd has three entries, so the blank row is left out and
		// Águeda, at table index 3, is numbered 3.
		t.on_copy_row();
		seleciona(t, 1);
		t.on_ins_row();
		assertEquals(3, CTabelas.EstabInd.data_table.size());
		assertEquals("3 - Águeda / Agadão", estab(2));
		seleciona(t, 0);
		// Deleting row 0 leaves blank, Aveiro, Águeda, so Águeda moves to entry index 1 with
		// number 2.
		t.on_del_row();
		assertEquals("2 - Águeda / Agadão", estab(1));

		// outro concelho larga a freguesia; a linha fica incompleta
		celula(t, "concelho_d", 1, "Beja");
		assertEquals("", t.getColValue("freguesia", 1));
		assertEquals("Beja", t.getColValue("distrito_d", 1));
		assertTrue(msgs(t.validar(null)).contains("Linha 2 incompleta: Freguesia"));

		// na Operacao2 os locais têm o seu número na primeira coluna
		CBTabela t2 = CBData.LocalInd2;
		// Row 1 stays blank, so row 2 (Beja) gets n_ordem 2: blank rows take no number.
		celula(t2, "concelho_d", 0, "Moura");
		celula(t2, "concelho_d", 2, "Beja");
		assertEquals("2", t2.getColValue("n_ordem", 2));
		assertEquals(4, lista(t2, "freguesia_d", 2).size());
		// Beja's four freguesias all carry concelho 0205.
		for (String s : lista(t2, "freguesia_d", 2)) assertEquals("0205", CTabelas.Freguesias.lookup(1, s, 2));
		seleciona(t2, 0);
		// After the delete, the rows are blank then Beja, and Beja is renumbered 1.
		t2.on_del_row();
		assertEquals("1", t2.getColValue("n_ordem", 1));
		// os botões Copiar e Trocar também renumeram; um local sem freguesia fica incompleto
		seleciona(t2, 1);
		t2.on_copy_row();
		assertEquals("2", t2.getColValue("n_ordem", 2));
		// The blank row 0 gets Serpa, and the up move then puts Beja first; Beja has no freguesia,
		// so Linha 1 is reported.
		celula(t2, "concelho_d", 0, "Serpa");
		seleciona(t2, 1);
		t2.on_up_row();
		assertEquals("1", t2.getColValue("n_ordem", 0));
		assertEquals("Beja", t2.getColValue("concelho_d", 0));
		assertTrue(msgs(t2.validar(null)).contains("Linha 1 incompleta: Freguesia"));
	}

	@Test
	public void operacao2ECae()
	{
		nova();
		Frame_Operacao2 p = pag("Operacao2");
		escreve(p.getJTextField_nomePerimetro(), "Bloco de rega de Serpa");
		// The name typed on this page is stored in car_sum_op.
		assertEquals("Bloco de rega de Serpa", v(CBData.car_sum_op, "nome_operacao"));
		celula(CBData.LocalInd2, "concelho_d", 0, "Serpa");
		CBTabela c = CBData.ProjCae;
		// Rows of 60 and 40 add up to 100, in descending order and with distinct CAE codes, so no
		// message is given; cae_d and n_ordem are filled from the code and the position.
		celulas(c, 0, "cae", "01111", "perc", "60");
		celulas(c, 1, "cae", "01210", "perc", "40");
		assertEquals("Viticultura", c.getColValue("cae_d", 1));
		assertEquals("2", c.getColValue("n_ordem", 1));
		assertEquals("[]", msgs(c.validar(null)));

		// as percentagens somam 100, por ordem decrescente, sem CAE repetidas
		seleciona(c, 1);
		// After the swap, 40 comes before 60, and the message quotes both values with a decimal
		// comma.
		assertTrue(c.on_up_row());
		assertTrue(msgs(c.validar(null)).contains("ordem decrescente de % (40,00 < 60,00)"));
		seleciona(c, 0);
		// Row 0 now holds the 40 row, so deleting it leaves only 60, short of 100.
		assertTrue(c.on_del_row());
		assertTrue(msgs(c.validar(null)).contains("correspondentes a 100% da actividade"));
		seleciona(c, 0);
		// The copy duplicates CAE 01111 at 60; setting 40 restores the 100 total but repeats the
		// CAE, so only the repetition is reported.
		assertTrue(c.on_copy_row());
		celula(c, "perc", 1, "40");
		String m = msgs(c.validar(null));
		assertTrue(m.contains("Não podem existir CAE's repetidas"));
		assertFalse(m.contains("100% da actividade"));
		// A distinct CAE clears the repetition; its description, Cultura de arroz, is checked
		// after the reopen.
		celula(c, "cae", 1, "01120");

		reabre();
		assertEquals("Bloco de rega de Serpa", p.getJTextField_nomePerimetro().getText());
		assertEquals("0213", CBData.LocalInd2.getColValue("concelho", 0));
		assertEquals("1", CBData.LocalInd2.getColValue("n_ordem", 0));
		assertEquals("Cultura de arroz", c.getColValue("cae_d", 1));
		assertEquals("60", c.getColValue("perc", 0));
		nova();
		assertEquals("", v(CBData.car_sum_op, "nome_operacao"));
		assertEquals("", CBData.LocalInd2.getColValue("concelho", 0));
	}

	// o painel da tabela está à vista
	static boolean visivel(CBTabela t)
	{
		// Visibility is read from the nearest enclosing JPanel, not from the table itself; the
		// table must sit inside a JPanel, or getAncestorOfClass returns null.
		return SwingUtilities.getAncestorOfClass(JPanel.class, t.handler.j).isVisible();
	}

	static boolean bloco(int n)
	{
		// n is 1-based: bloco(1) is est1, and any n outside 1..8 throws
		// ArrayIndexOutOfBoundsException.
		CBTabela[] e = { CBData.est1, CBData.est2, CBData.est3, CBData.est4, CBData.est5, CBData.est6, CBData.est7, CBData.est8 };
		return visivel(e[n - 1]);
	}

	// o número de blocos de rega da Descrição decide as tabelas de estrutura fundiária à vista, também depois de lido
	@Test
	public void descricaoEBlocos()
	{
		nova();
		Frame_Descricao d = pag("Descricao");
		// An untouched page is still missing the form of water supply.
		assertTrue(msgs(CBData.regDesc.validar(null)).contains("forma de fornecimento de água"));
		d.getJCheckBox_gravidade2().doClick();
		d.getJCheckBox_pressao1().doClick();
		d.getJCheckBox_subterranea().doClick();
		d.getJCheckBox_grupo3().doClick();
		assertEquals("0", v(CBData.regDesc, "avifauna"));
		assertEquals("3", v(CBData.regDesc, "grupos"));
		assertEquals("[]", msgs(CBData.regDesc.validar(null)));
		// With only per row 0 filled, one block is shown; setting per row 4 to 3 shows blocks 1 to
		// 3 and hides block 4.
		celula(CBData.per, "val", 0, "250");
		assertTrue(bloco(1));
		assertFalse(bloco(2));
		celula(CBData.per, "val", 4, "3");
		assertTrue(bloco(3));
		assertFalse(bloco(4));

		reabre();
		assertTrue(d.getJCheckBox_pressao1().isSelected());
		assertEquals("250", CBData.per.getColValue("val", 0));
		// Visibility is worked out again from the reopened value, not just kept from the clicks.
		assertTrue(bloco(3));
		assertFalse(bloco(4));
		nova();
		// A new application puts per row 4 back to 1, so only block 1 stays visible.
		assertEquals("1", CBData.per.getColValue("val", 4));
		assertFalse(bloco(2));
	}

	// por bloco: o total das classes, a percentagem de cada uma; os totais dos blocos comparados com o perímetro
	@Test
	public void estruturaFundiariaTotais()
	{
		nova();
		CBTabela e = CBData.est2;
		celula(e, "num", 1, "3");
		celula(e, "num", 2, "1");
		celula(e, "area", 1, "2.5");
		celula(e, "area", 3, "10");
		// num rows 3 and 1 give 4 holdings; area rows 2.5 and 10 give 12.5.
		assertEquals(4, CBData.est2.getNumExploracoes());
		assertEquals(12.5, CBData.est2.getAreaExploracao(), 0);
		// perc is each class's share of the holdings: 3 of 4 is 75, 1 of 4 is 25, and row 0 holds
		// the total, 100.
		assertEquals(75, _lib.to_double(e.getColValue("perc", 1)), 0);
		assertEquals(25, _lib.to_double(e.getColValue("perc", 2)), 0);
		assertEquals(100, _lib.to_double(e.getColValue("perc", 0)), 0);
		celula(CBData.est1, "num", 6, "2");
		// Blocks est1 (2) and est2 (4) add up to 6 holdings, and 12.5 hectares matches per, so no
		// message.
		celula(CBData.per, "val", 1, "6");
		celula(CBData.per, "val", 0, "12.5");
		assertEquals("[]", msgs(CBData.iop.validar2(null)));
		celula(CBData.est1, "area", 6, "0.7");
		celula(CBData.est3, "area", 1, "0.1");
		// Adding 0.7 and 0.1 gives 13.3 hectares, still matching; then 5 holdings against 6 is
		// reported.
		celula(CBData.per, "val", 0, "13.3");
		assertEquals("[]", msgs(CBData.iop.validar2(null)));
		celula(CBData.per, "val", 1, "5");
		assertTrue(msgs(CBData.iop.validar2(null)).contains("O número de explorações não coincide"));

		reabre();
		assertEquals("3", e.getColValue("num", 1));
		assertEquals(4, CBData.est2.getNumExploracoes());
		assertEquals("2", CBData.est1.getColValue("num", 6));
	}

	@Test
	public void solos()
	{
		nova();
		CBTabela s = CBData.solos;
		celula(CBData.opobj, "val", 0, "200");
		celula(s, "area", 1, "50");
		celula(s, "area", 7, "30");
		celula(s, "area", 17, "20");
		// Area subtotals: row 0 gets 50, row 15 gets 80 (50 + 30) and row 18 gets 100 (50 + 30 +
		// 20).
		assertEquals(50, _lib.to_double(s.getColValue("area", 0)), 0);
		assertEquals(80, _lib.to_double(s.getColValue("area", 15)), 0);
		assertEquals(100, _lib.to_double(s.getColValue("area", 18)), 0);
		// perc divides by opobj row 0: 50 of 200 is 25 and 100 of 200 is 50; changing opobj to 100
		// recomputes them to 50 and 100.
		assertEquals(25, _lib.to_double(s.getColValue("perc", 1)), 0);
		assertEquals(50, _lib.to_double(s.getColValue("perc", 18)), 0);
		celula(CBData.opobj, "val", 0, "100");
		assertEquals(50, _lib.to_double(s.getColValue("perc", 1)), 0);
		assertEquals(100, _lib.to_double(s.getColValue("perc", 18)), 0);

		CBTabela a = CBData.apt;
		celula(a, "area", 0, "62.5");
		celula(a, "area", 2, "37.5");
		// 62.5 plus 37.5 gives the total of 100 in row 4.
		assertEquals(100, _lib.to_double(a.getColValue("area", 4)), 0);

		reabre();
		assertEquals("30", s.getColValue("area", 7));
		assertEquals(50, _lib.to_double(s.getColValue("perc", 1)), 0);
		assertEquals("37.5", a.getColValue("area", 2));
	}

	// os quadros de indicadores só com o aproveitamento em construção ou exploração
	@Test
	public void situacaoActual()
	{
		nova();
		Frame_sitActual s = pag("sitActual");
		// The indicator table is hidden until construção is ticked.
		assertFalse(visivel(CBData.ac));
		s.getJCheckBox_construcao().doClick();
		assertEquals("1", v(CBData.sitAct, "construcao"));
		assertTrue(visivel(CBData.ac));
		s.getJCheckBox_avaliacao_na().doClick();
		assertEquals("3", v(CBData.sitAct, "avaliacao"));
		celula(CBData.ac, "val", 18, "500");
		celula(CBData.aconc, "val", 18, "2000");
		// aconc row 19 is row 18 of ac over row 18 of aconc: 500 / 2000 = 0.25.
		assertEquals(0.25, _lib.to_double(CBData.aconc.getColValue("val", 19)), 0);
		celula(CBData.ac, "val", 0, "40");
		celula(CBData.per, "val", 0, "100");
		// Against a per area of 100, ac alone gives 40 and is reported; adding 60 in aconc reaches
		// 100 and the message goes.
		assertTrue(msgs(s.validar_pg()).contains("A área de exploração não coincide"));
		celula(CBData.aconc, "val", 0, "60");
		assertFalse(msgs(s.validar_pg()).contains("A área de exploração não coincide"));

		reabre();
		assertTrue(s.getJCheckBox_construcao().isSelected());
		assertTrue(visivel(CBData.ac));
		assertEquals("500", CBData.ac.getColValue("val", 18));
		// Unticking after the reopen empties the stored value and hides the table again.
		s.getJCheckBox_construcao().doClick();
		assertEquals("", v(CBData.sitAct, "construcao"));
		assertFalse(visivel(CBData.ac));
	}

	@Test
	public void objectivosOperacao()
	{
		nova();
		Frame_sitActual2 s = pag("sitActual2");
		s.getJCheckBox_exploracao().doClick();
		s.getJCheckBox_estudo_n().doClick();
		// Ticking exploração and estudo_n stores 2 in both artigo and Aprov_concluidoD.
		assertEquals("2", v(CBData.iop, "artigo"));
		assertEquals("2", v(CBData.iop, "Aprov_concluidoD"));
		celula(CBData.perEmp, "homens", 1, "10");
		celula(CBData.perEmp, "homens", 2, "4");
		celula(CBData.perEmp, "mulheres", 2, "3");
		// Row 0 totals the rows below it: 10 + 4 men gives 14, and the 3 women gives 3.
		assertEquals("14", CBData.perEmp.getColValue("homens", 0));
		assertEquals("3", CBData.perEmp.getColValue("mulheres", 0));
		assertTrue(msgs(CBData.perEmp.validar(null)).contains("Durante a construção:- Preenchimento obrigatório"));
		celula(CBData.perObj, "val", 1, "7.2");
		celula(CBData.opobj, "val", 2, "35");
		celula(CBData.Exercicios, "n-2", 1, "2007");

		reabre();
		assertTrue(s.getJCheckBox_exploracao().isSelected());
		assertEquals("2", v(CBData.iop, "Aprov_concluidoD"));
		assertEquals("14", CBData.perEmp.getColValue("homens", 0));
		assertEquals("7.2", CBData.perObj.getColValue("val", 1));
		assertEquals("35", CBData.opobj.getColValue("val", 2));
		assertEquals("2007", CBData.Exercicios.getColValue("n-2", 1));
	}

	// financiamento: despesa elegível dos montantes do quadro de investimentos; plano: investimento = apoio + autofinanciamento
	@Test
	public void financiamentoEPlano()
	{
		nova();
		CBTabela f = CBData.fOper, pl = CBData.plFin;
		celula(CBData.QInv, "montante", 0, "8000");
		celula(CBData.QInv, "montante", 1, "2000");
		// fOper row 3 is the sum of the QInv amounts: 8000 + 2000 = 10000.
		assertEquals(10000, _lib.to_double(f.getColValue("col2", 3)), 0);
		celula(f, "col2", 1, "12000");
		// Row 2 is row 1 minus row 3: 12000 - 10000 = 2000. Row 8 is row 3 less rows 6 and 7,
		// which is 10000 while those rows are empty.
		assertEquals(2000, _lib.to_double(f.getColValue("col2", 2)), 0);
		assertEquals(10000, _lib.to_double(f.getColValue("col2", 8)), 0);
		celula(f, "col2", 6, "5000");
		celula(f, "col2", 7, "2500");
		// With 5000 and 2500 entered, row 5 is (5000 + 2500) / 10000 = 75% and row 8 is 10000 -
		// 7500 = 2500.
		assertEquals(75, _lib.to_double(f.getColValue("col2", 5)), 0);
		assertEquals(2500, _lib.to_double(f.getColValue("col2", 8)), 0);
		assertEquals("[]", msgs(f.validar(null)));

		celulas(pl, 0, "data", "01-06-2010", "apoio", "6000", "autoFinanc", "1500");
		// inv is apoio plus autoFinanc: 6000 + 1500 = 7500.
		assertEquals(7500, _lib.to_double(pl.getColValue("inv", 0)), 0);
		// Copiar e Apagar: os totais e o apoio seguem as linhas
		Frame_aprovHidro a = pag("aprovHidro");
		seleciona(pl, 0);
		pl.on_copy_row();
		// The copy doubles the page total to 15000, and its 12000 of declared support is reported
		// as too much; the delete brings the total back to 7500.
		assertEquals("15000", a.getJtextInvTot().getText());
		assertTrue(msgs(pl.validar(null)).contains("maior que o apoio"));
		pl.on_del_row();
		assertEquals("7500", a.getJtextInvTot().getText());
		assertFalse(msgs(pl.validar(null)).contains("maior que o apoio"));
		celula(pl, "apoio", 1, "2000");
		// The second row adds 2000 of support: 7500 + 2000 = 9500 invested, autofinancing stays
		// 1500, and the total also reaches aHreg.
		assertEquals("9500", a.getJtextInvTot().getText());
		assertEquals("1500", a.getJtextAutoFinTot().getText());
		assertEquals("9500", v(CBData.aHreg, "inv"));
		String m = msgs(pl.validar(null));
		// The declared 6000 + 2000 = 8000 is too much, while 6000 + 1500 = 7500 is accepted below;
		// the row with no date is reported as Linha 2.
		assertTrue(m.contains("O apoio declarado é maior que o apoio recebido"));
		assertTrue(m.contains("Linha 2 incompleta: data"));
		assertFalse(m.contains("Linha 1"));

		// noutra candidatura o FEADER e o apoio são outros
		reabre(() -> { celula(f, "col2", 6, "100000"); celula(pl, "apoio", 0, "100"); });
		// The values changed in the other application did not reach this one: the total is still
		// 9500 and the limit is unchanged.
		assertEquals("9500", a.getJtextInvTot().getText());
		assertTrue(msgs(pl.validar(null)).contains("O apoio declarado é maior que o apoio recebido"));
		celula(pl, "apoio", 1, "1500");
		assertFalse(msgs(pl.validar(null)).contains("maior que o apoio"));
		celula(f, "col2", 6, "");
		assertTrue(msgs(f.validar(null)).contains("Contribuição FEADER"));
	}

	// sem e com projecto: valores por hectare vezes as áreas; os totais chegam à programação financeira
	@Test
	public void rentabilidade()
	{
		nova();
		Frame_Rentab r = pag("Rentab");
		CBTabela_aprovHidro h = CBData.aH;
		escreve(r.getJtextInvestPri(), "1000");
		// The investment goes to year column 0 of INV only; column 1 stays 0.
		assertEquals(1000, h.valor(CBTabela_aprovHidro.INV, 0), 0);
		assertEquals(0, h.valor(CBTabela_aprovHidro.INV, 1), 0);
		r.getJCheckBox_baixa_pressao1().doClick();
		assertEquals("1", v(CBData.QInvReg, "AIA"));
		CBTabela s = CBData.VendasProd, c = CBData.PrestServ;
		celulas(s, 0, "cultura", "Trigo de sequeiro", "area", "10", "rendimentos", "300", "encargos", "100");
		// Margin is income less costs, 300 - 100 = 200, and vab is margin times area, 200 * 10 =
		// 2000.
		assertEquals(200, _lib.to_double(s.getColValue("margem", 0)), 0);
		assertEquals(2000, _lib.to_double(s.getColValue("vab", 0)), 0);
		// Without-project income and costs per hectare times area, 3000 and 1000, fill every year
		// column, from 0 to 9.
		assertEquals(3000, h.valor(CBTabela_aprovHidro.PROV_SEM, 9), 0);
		assertEquals(1000, h.valor(CBTabela_aprovHidro.ENC_SEM, 0), 0);
		celulas(c, 0, "rendimentos", "500", "encargos", "150", "encargos_agua", "50", "area", "10");
		// vab deducts the water charge too: (500 - 150 - 50) * 10 = 3000, while ENC_COM takes only
		// 150 * 10 = 1500.
		assertEquals(3000, _lib.to_double(c.getColValue("vab", 0)), 0);
		assertEquals(500, _lib.to_double(c.getColValue("encargos_agua_tot", 0)), 0);
		assertEquals(5000, h.valor(CBTabela_aprovHidro.PROV_COM, 3), 0);
		assertEquals(1500, h.valor(CBTabela_aprovHidro.ENC_COM, 3), 0);
		assertEquals("[]", msgs(s.validar(null)));
		celula(s, "area", 1, "3");
		// A row with only an area is incomplete for cultura.
		assertTrue(msgs(s.validar(null)).contains("Linha 2 incompleta: cultura"));

		reabre();
		assertEquals("1000", r.getJtextInvestPri().getText());
		assertTrue(r.getJCheckBox_baixa_pressao1().isSelected());
		assertEquals("Trigo de sequeiro", s.getColValue("cultura", 0));
		assertEquals(1500, h.valor(CBTabela_aprovHidro.ENC_COM, 9), 0);
		assertEquals(1000, h.valor(CBTabela_aprovHidro.INV, 0), 0);
		nova();
		// A new application brings the yearly totals back to 0.
		assertEquals(0, h.valor(CBTabela_aprovHidro.PROV_COM, 0), 0);
	}

	static double ind(String campo)
	{
		return _lib.to_double(v(CBData.aHreg, campo));
	}

	// grelha por ano desde o ano de candidatura; benefícios líquidos e investimento actualizados à taxa escrita
	@Test
	public void programacaoFinanceira()
	{
		nova();
		Frame_progFinanc pf = pag("progFinanc");
		CBTabela_aprovHidro h = CBData.aH;
		// The page's JTable is the aH table itself, and its year column 1 is titled with the
		// application year.
		assertSame(pf.getJTable_progFinanc(), h.handler.j);
		assertEquals(CBData.DadosGerais.getByName("ano_cand").v, h.cols[1].titulo());
		celula(CBData.per, "val", 0, "50");
		escreve(((Frame_Rentab) pag("Rentab")).getJtextInvestPri(), "1000");
		CBTabela s = CBData.VendasProd, c = CBData.PrestServ;
		celulas(s, 0, "area", "10", "rendimentos", "300", "encargos", "100");
		celulas(c, 0, "area", "10", "rendimentos", "500", "encargos", "150");
		// The yearly net benefit is (5000 - 1500) with the project less (3000 - 1000) without it,
		// so 3500 - 2000 = 1500, and over 10 years the total is 15000.
		assertEquals(1500, h.valor(CBTabela_aprovHidro.BEN_LIQ, 0), 0);
		assertEquals(15000, _lib.to_double(h.getColValue("total", CBTabela_aprovHidro.BEN_LIQ)), 0);

		// a 10%: 1500 por ano durante 10 anos e 1000 no primeiro ano
		escreve(pf.getJTextField_taxa(), "10");
		// 1500 times the 10-year discount sum at 10% (about 6.1446) gives 9216.85; 1000 / 1.1
		// gives 909.09; their ratio gives 10.1385.
		assertEquals(9216.85, ind("benLiq"), 0.01);
		assertEquals(909.09, ind("invAct"), 0.01);
		assertEquals(10.1385, ind("indRent"), 0.0001);
		assertEquals((6600 - 20) / 66.0, ind("indCons"), 1e-9);
		assertEquals(ind("benLiq"), _lib.to_double(pf.getJTextField_benLiq().getText()), 0);
		escreve(pf.getJTextField_taxa(), "0");
		// At 0% nothing is discounted: 15000, and 15000 / 1000 = 15.
		assertEquals(15000, ind("benLiq"), 1e-9);
		assertEquals(15, ind("indRent"), 1e-9);
		// a área com projecto também muda os totais
		celula(c, "area", 0, "20");
		// The with-project area of 20 gives 10000 - 3000 - 2000 = 5000 a year, so 50000 in all.
		assertEquals(50000, ind("benLiq"), 1e-9);

		reabre();
		assertEquals(5000, h.valor(CBTabela_aprovHidro.BEN_LIQ, 9), 0);
		assertEquals(50000, ind("benLiq"), 1e-9);
		assertEquals("0", pf.getJTextField_taxa().getText());
		nova();
		assertEquals(0, ind("benLiq"), 0);
	}

	// sector, actividade filtrada pelo sector e tipo; as actividades dão as linhas da situação com projecto
	@Test
	public void actividadesAgricolas()
	{
		nova();
		Frame_actAgricolas p = pag("actAgricolas");
		CBTabela ve = CBData.aveg, an = CBData.aanim;
		// The vegetal table's header uses the table's ui.
		assertSame(ve.ui, ve.handler.j.getTableHeader().getUI());
		celula(ve, "sec_d", 0, "Culturas arvenses");
		assertEquals("01", ve.getColValue("sec", 0));
		List<String> l = lista(ve, "act_d", 0);
		assertEquals(4, l.size());
		assertTrue(l.contains("Trigo"));
		celula(ve, "act_d", 0, "Trigo");
		celula(ve, "tipo_d", 0, "Regadio");
		assertEquals("0102", ve.getColValue("act", 0));
		celula(an, "sec_d", 0, "Ovinos e caprinos");
		// The animal sector offers exactly these two activities, in this order.
		assertEquals(List.of("Ovinos", "Caprinos"), lista(an, "act_d", 0));
		celula(an, "act_d", 0, "Caprinos");
		assertEquals("2202", an.getColValue("act", 0));

		CBTabela c = CBData.PrestServ;
		// Each activity row gives a with-project row: act_d / tipo_d for a vegetal row, and act_d
		// alone for an animal row.
		assertEquals("Trigo / Regadio", c.getColValue("cultura", 0));
		assertEquals("Caprinos", c.getColValue("cultura", 1));
		assertSame(c.handler.model, c.handler.j.getModel());
		celula(c, "area", 1, "5");
		assertEquals("5", c.getColValue("area", 1));
		celula(c, "rendimentos", 1, "100");
		// 100 of income over 5 hectares gives 500 in year column 0.
		assertEquals(500, CBData.aH.valor(CBTabela_aprovHidro.PROV_COM, 0), 0);
		// os botões de linha das actividades refazem a lista com projecto e os seus totais na programação financeira
		seleciona(an, 0);
		an.on_copy_row();
		assertEquals("Caprinos", c.getColValue("cultura", 2));
		// Copying rebuilds the with-project list; the new third row is Caprinos, and the income
		// typed earlier no longer counts, so the total drops to 0.
		assertEquals(0, CBData.aH.valor(CBTabela_aprovHidro.PROV_COM, 0), 0);
		an.on_del_row();
		assertEquals("", c.getColValue("cultura", 2));
		// uma linha animal incompleta: as colunas em falta são as de depois
		celulas(an, 0, "antes_area", "3", "antes_prod", "Queijo", "antes_modo", "Não");
		String m = msgs(an.validar(null));
		// Only the after columns are missing once the before columns are filled, and the sector
		// already chosen is not reported.
		assertTrue(m.contains("Linha 1 incompleta: depois_area"));
		assertFalse(m.contains("sec_d"));

		celula(ve, "sec_d", 0, "Vinha");
		// A new sector clears the activity code, so the activity has to be chosen again from the
		// new list.
		assertEquals("", ve.getColValue("act", 0));
		celula(ve, "act_d", 0, lista(ve, "act_d", 0).get(1));
		assertEquals("0402", ve.getColValue("act", 0));
		p.getJTextArea_FundValPrevRent().setText("Regadio da vinha e dos caprinos");

		reabre();
		assertEquals("0402", ve.getColValue("act", 0));
		assertEquals("Uva de mesa", ve.getColValue("act_d", 0));
		assertEquals("Caprinos", an.getColValue("act_d", 0));
		assertEquals("Uva de mesa / Regadio", c.getColValue("cultura", 0));
		assertEquals("Regadio da vinha e dos caprinos", p.getJTextArea_FundValPrevRent().getText());
	}
}
