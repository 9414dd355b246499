/*
 * Checks shared building blocks beneath the pages: the CFLib validators, filtered views of the
 * code tables, the row buttons of a CBTabela, formula rows and completeness masks. A validator
 * returns the normalized text of what it accepts and null for what it rejects; the table tests
 * start from nova() and work on one table each.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class RegrasTest extends FmeTeste
{
	// validadores: normalizam o que aceitam e recusam o resto
	@Test
	public void validadores()
	{
		assertEquals("501234560", CFLib.VLD_NIF.validar("501234560"));
		// Changing only the last digit makes a valid NIF invalid, and eight digits are too short.
		assertNull(CFLib.VLD_NIF.validar("501234561"));
		assertNull(CFLib.VLD_NIF.validar("50123456"));
		assertEquals("1.5", CFLib.VLD_VALOR_0.validar("1,5"));
		assertNull(CFLib.VLD_VALOR_0.validar("-2"));
		assertEquals("-2", CFLib.VLD_VALOR_S.validar("-2"));
		assertNull(CFLib.VLD_PERC.validar("100.5"));
		assertNull(CFLib.VLD_INT.validar("12a"));
		assertEquals("2009-03-31", CFLib.VLD_DATA.validar("31-03-2009"));
		// February 30 is rejected even in year-month-day form.
		assertNull(CFLib.VLD_DATA.validar("2009-02-30"));
		assertEquals("2010/04", CFLib.VLD_ANO_MES.validar("04/2010"));
		assertNull(CFLib.VLD_COD_POSTAL.validar("7000"));
		assertNull(CFLib.VLD_EMAIL.validar("a@b"));
		// Blank input is accepted as "" rather than rejected.
		assertEquals("", CFLib.VLD_EMAIL.validar(" "));

		// num campo, o valor recusado não fica e o anterior é reposto
		nova();
		Frame_IdPromotor p = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		escreve(p.getJTextField_NIF(), "501234560");
		// The second, invalid NIF is rejected, so the record and the field keep the first one.
		escreve(p.getJTextField_NIF(), "501234561");
		assertEquals("501234560", CBData.Promotor.getByName("nif").v);
		assertEquals("501234560", p.getJTextField_NIF().getText());
	}

	// vistas filtradas das tabelas de códigos
	@Test
	public void filtros()
	{
		CTabelaF1 f = new CTabelaF1(CTabelas.Concelhos);
		// Column 3 holds the district code; lookups then only find codes left in the view, so 0201
		// gives "".
		f.set_filter(3, "01");
		assertTrue(f.data_table.size() > 1);
		for (String[] r : f.data_table) assertEquals("01", r[3]);
		assertEquals("", f.lookup(0, "0201", 1));
		assertEquals("Águeda", f.lookup(0, "0101", 1));
		// The range keeps codes from 0000 to 0199 in column 0.
		f.set_range("0000", "0199");
		for (String[] r : f.data_table) assertTrue(r[0].startsWith("01"));
		f.set_filter(CTabelas.ExisteLink, "01");
		for (String[] r : f.data_table) assertEquals("01", CTabelas.ExisteLink.lookup(1, r[0], 0));
		// clear_combo empties the view, and clear_filter restores every row of the source table.
		f.clear_combo();
		assertTrue(f.data_table.isEmpty());
		f.clear_filter();
		assertEquals(CTabelas.Concelhos.data_table.size(), f.data_table.size());

		SteppedComboBox c = new SteppedComboBox();
		CTabelas.Distritos._populateComboBox(c, "02");
		// The combo holds one item more than the table rows, and the code 02 selects its
		// description.
		assertEquals(CTabelas.Distritos.data_table.size() + 1, c.getItemCount());
		assertEquals(CTabelas.Distritos.lookup(0, "02", 1), c.getSelectedItem());
	}

	// as cinco operações de linha sobre a linha seleccionada
	@Test
	public void operacoesDeLinha()
	{
		nova();
		CBTabela t = CBData.parc;
		int n = t.dados.size();
		celula(t, "parcei", 0, "A");
		celula(t, "parcei", 1, "B");
		t.handler.j.clearSelection();
		// With no row selected, the buttons do nothing and return false.
		assertFalse(t.on_copy_row());
		seleciona(t, 1);
		assertTrue(t.on_up_row());
		assertEquals("B", t.getColValue("parcei", 0));
		// The selection follows the moved row, so a second up from row 0 returns false.
		assertEquals(0, t.handler.j.getSelectedRow());
		assertFalse(t.on_up_row());
		assertTrue(t.on_copy_row());
		assertEquals("B", t.getColValue("parcei", 1));
		assertTrue(t.on_ins_row());
		assertEquals("", t.getColValue("parcei", 1));
		assertTrue(t.on_add_row());
		// The copy, the insert and the add each added one row.
		assertEquals(n + 3, t.dados.size());
		seleciona(t, 0);
		assertTrue(t.on_del_row());
		assertEquals("", t.getColValue("parcei", 0));
		assertEquals("B", t.getColValue("parcei", 1));
		// Deleting row 0 removes the inserted blank row, leaving blank, B, A in that order.
		assertEquals("A", t.getColValue("parcei", 2));
	}

	// as linhas com fórmula são calculadas a partir das outras linhas quando o utilizador escreve
	@Test
	public void formulas()
	{
		nova();
		CBTabela t = CBData.ComAgro;
		celula(t, "perc", 0, "30");
		celula(t, "perc", 2, "70.5");
		// The last row is the sum of the others: 30 + 70.5 = 100.5. It is not editable, and
		// emptying a cell drops that cell from the sum.
		assertEquals("100.5", t.getColValue("perc", t.dados.size() - 1));
		assertFalse(t.handler.j.isCellEditable(t.dados.size() - 1, t.handler.j.convertColumnIndexToView(2)));
		celula(t, "perc", 2, "");
		assertEquals("30", t.getColValue("perc", t.dados.size() - 1));
	}

	// máscaras: linhas vazias das listas não contam; nas linhas fixas cada célula R em falta conta
	@Test
	public void mascaras()
	{
		nova();
		CBTabela t = CBData.LocalInd;
		// Each mask character matches a column; an empty list row gives null, not errors.
		assertNull(t.isIncompletAll(0, "R-R---"));
		celula(t, "concelho_d", 0, CTabelas.Concelhos.lookup(0, "0101", 1));
		TabError[] e = t.isIncompletAll(0, "R-R---");
		assertEquals(1, e.length);
		assertEquals(2, e[0].col);
		// col is the 0-based column of the missing cell; %L becomes the 1-based line and %T the
		// column title.
		assertEquals("Linha 1: Freguesia", e[0].msg("Linha %L: %T"));
		assertNull(t.isIncompletAll(0, "R"));
		assertEquals(1, t.isIncompletAll(0, "-N").length);

		// A fixed row counts its missing R cell even when the rest is empty; row 4 of per holds a
		// default value, so it passes.
		e = CBData.per.isIncompletAll(1, "--R");
		assertEquals(1, e.length);
		assertNull(CBData.per.isIncompletAll(4, "--R"));
	}
}
