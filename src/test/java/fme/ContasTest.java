package fme;

import static fme.InvestimentoTest.mensagens;
import static fme.InvestimentoTest.reabre;
import static fme.RegadioTest.celulas;
import static fme.ValidacaoTest.tem;
import static org.junit.Assert.*;

import javax.swing.JTable;

import org.junit.Test;

public class ContasTest extends FmeTeste
{
	// linha da grelha com o código dado
	static int linha(CBTabela t, String codigo)
	{
		// Linear search on column 0. It returns -1 when no row has the code, and callers pass that
		// on without checking.
		for (int i = 0; i < t.dados.size(); i++) if (t.dados.elementAt(i)[0].equals(codigo)) return i;
		return -1;
	}

	// o utilizador escreve na coluna col das linhas com os códigos dados: código, valor, código, valor...
	static void escreve(CBTabela t, String col, String... codigoValor)
	{
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last code.
		for (int i = 0; i < codigoValor.length; i += 2) celula(t, col, linha(t, codigoValor[i]), codigoValor[i + 1]);
	}

	/**
	 * Value of column col in the row with the given code. An unknown code reads row -1.
	 */
	static String valor(CBTabela t, String col, String codigo)
	{
		return t.getColValue(col, linha(t, codigo));
	}

	static Frame_IdProm_2 idp2()
	{
		return (Frame_IdProm_2) fmeFrame.Paginas.getPage("IdProm_2");
	}

	// Financ e FinancAgr: linhas e notas das tabelas de códigos, quatro anos a partir do ano de candidatura, linhas com
	// fórmula só de leitura, totais e percentagens do financiamento (recalculados ao abrir), financiamento contra investimento
	@Test
	public void estruturaFinanciamento()
	{
		nova();
		CBTabela_FinancInd f = CBData.FinancInd;
		assertEquals(CTabelas.FinancInd.data_table.size(), f.dados.size());
		assertEquals(CTabelas.FinancInd.data_table.elementAt(2)[1], f.getColValue("conta_d", 2));
		String nota = ((Frame_Financ) fmeFrame.Paginas.getPage("Financ")).jLabel_nota.getText();
		assertTrue(nota.contains("Autofinanciamento: meios") && nota.contains("<br>Suprimentos"));
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		assertEquals(a + "|" + (a + 3), f.cols[2].titulo() + "|" + f.cols[5].titulo());
		JTable j = f.handler.j;
		// Row 01 is a formula row and cannot be edited; its child 0101 can.
		assertFalse(j.isCellEditable(linha(f, "01"), j.convertColumnIndexToView(2)));
		assertTrue(j.isCellEditable(linha(f, "0101"), j.convertColumnIndexToView(2)));
		// Worked numbers: 0101 is 1000 in the first year and 500 in the second, and 0401 is 500.
		// Total row 90 is 2000, row 01 carries 1500 of it (75%) and row 04 carries 500 (25%).
		escreve(f, "val_0", "0101", "1000");
		escreve(f, "val_1", "0101", "500");
		escreve(f, "val_0", "0401", "500");
		assertEquals("1000", valor(f, "val_0", "01"));
		assertEquals(2000, _lib.to_double(valor(f, "total", "90")), 0);
		assertEquals(75, _lib.to_double(valor(f, "perc", "01")), 0);
		// Row 91 gets no percentage.
		assertEquals("", valor(f, "perc", "91"));
		// The investment is still zero here, so the 2000 of financing is reported.
		assertTrue(tem(mensagens(f.validar(null)), "O Financiamento (" + _lib.to_format(2000) + ") deve ser igual ao Investimento"));

		CBTabela_FinancAgr g = CBData.FinancAgr;
		assertTrue(((Frame_FinancAgr) fmeFrame.Paginas.getPage("FinancAgr")).jLabel_nota.getText().contains("Empréstimos"));
		escreve(g, "val_2", "0401", "300");
		assertEquals("300", valor(g, "val_2", "90"));

		reabre();
		assertEquals("500", valor(f, "val_1", "0101"));
		assertEquals(2000, _lib.to_double(valor(f, "total", "90")), 0);
		assertEquals(25, _lib.to_double(valor(f, "perc", "04")), 0);
		assertEquals(300, _lib.to_double(valor(g, "total", "90")), 0);
	}

	// IdProm_2: o ano do último balanço dá os anos do Balanço e da DR; a caixa do balanço intercalar fica no ficheiro e
	// decide se o Balanço e a DR mostram e validam a coluna Intercalar
	@Test
	public void balancoIntercalar()
	{
		nova();
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		// With the last balance two years before the application year, the Balanço's last column
		// becomes a-2 and the DR's columns move one year back, to a-1.
		escreve(idp2().getJTextField_Balanco(), Integer.toString(a - 2));
		assertEquals((a - 2) + "|" + (a - 1), CBData.Balanco.cols[4].titulo() + "|" + CBData.DR.cols[6].titulo());
		assertFalse(tem(mensagens(CBData.DR.validar(null)), "Intercalar"));
		// convertColumnIndexToView gives -1: the Intercalar column exists in the model but stays
		// out of view until the box is ticked.
		assertEquals(-1, CBData.Balanco.handler.j.convertColumnIndexToView(CBData.Balanco.getColIndex("val_i")));
		idp2().getJCheckBox_BISim().doClick();
		assertEquals("1", CBData.AutoFin.getByName("bal_intercalar").v);
		escreve(CBData.Balanco, "val_i", "A01", "100");
		assertTrue(tem(mensagens(CBData.Balanco.validar(null)), "Intercalar - O Activo é diferente da soma do Cap.Próprio com o Passivo"));
		assertTrue(tem(mensagens(CBData.DR.validar(null)), "Demonstração de Resultados obrigatória para o ano Intercalar"));

		reabre();
		assertTrue(idp2().getJCheckBox_BISim().isSelected());
		idp2().getJCheckBox_BINao().doClick();
		assertEquals("0", CBData.AutoFin.getByName("bal_intercalar").v);
		assertFalse(tem(mensagens(CBData.Balanco.validar(null)), "Intercalar"));
		// A new application starts with neither box ticked and an empty value, not "0".
		nova();
		assertFalse(idp2().getJCheckBox_BISim().isSelected() || idp2().getJCheckBox_BINao().isSelected());
		assertEquals("", CBData.AutoFin.getByName("bal_intercalar").v);
	}

	// Balanço e DR: anos anteriores ao ano de candidatura; os totais pelas fórmulas; o resultado líquido da DR
	// tem de ser o do Balanço, um ano por preencher não se valida; com a data de início de actividade pedem-se os anos
	// desde ela e avisa-se dos anteriores, pelo seu ano
	@Test
	public void balancoEDemonstracao()
	{
		nova();
		CBTabela b = CBData.Balanco, d = CBData.DR;
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		assertEquals(CTabelas.Balanco.data_table.size(), b.dados.size());
		assertEquals((a - 3) + "|" + (a - 1), b.cols[2].titulo() + "|" + b.cols[4].titulo());
		assertEquals((a - 1) + "|" + a + "|" + (a + 3) + "|Cruzeiro", d.cols[4].titulo() + "|" + d.cols[6].titulo() + "|" + d.cols[9].titulo() + "|" + d.cols[10].titulo());
		escreve(b, "val_p1", "A02", "800", "A05", "200", "C01", "600", "C05", "100", "P02", "300");
		// A02 800 + A05 200 give A99 1000. C01 600 + C05 100 + P02 300 give T99 1000 and P99 300,
		// so the year balances.
		assertEquals("1000|1000|300", valor(b, "val_p1", "A99") + "|" + valor(b, "val_p1", "T99") + "|" + valor(b, "val_p1", "P99"));
		assertTrue(mensagens(b.validar(null)).isEmpty());

		escreve(d, "val_p1", "01", "500", "08", "300");
		// Row 06 takes 01 (500) and 14 takes 08 (300). Row 15 is 500 - 300 = 200, and 22 follows
		// 15 while nothing else is filled.
		assertEquals("500|300|200|200", valor(d, "val_p1", "06") + "|" + valor(d, "val_p1", "14") + "|" + valor(d, "val_p1", "15") + "|" + valor(d, "val_p1", "22"));
		String res = "Resultado Líquido do Exercício na Demonstração de Resultados tem de ser igual ao do Balanço para o ano " + (a - 1);
		assertTrue(tem(mensagens(d.validar(null)), res));
		// Row 21 = 100 brings 22 down to 100, which removes the mismatch with the Balanço.
		escreve(d, "val_p1", "21", "100");
		assertFalse(tem(mensagens(d.validar(null)), res));
		// 08 = 900 makes 15 = 500 - 900 = -400.
		escreve(d, "val_p1", "08", "900");
		assertTrue(tem(mensagens(d.validar(null)), "O Resultado da exploração tem que ser maior que zero para o ano " + (a - 1)));
		// Year a-3 is empty in the DR, so it raises nothing.
		assertFalse(tem(mensagens(d.validar(null)), "maior que zero para o ano " + (a - 3)));

		// Activity starting in a-2 makes that year's Balanço required. The earlier year a-3 is
		// filled, so it only gets a warning.
		escreve(PromotorTest.idp().getJTextField_data_inicio_contorg(), "01-06-" + (a - 2));
		escreve(b, "val_p3", "A01", "50");
		java.util.Vector<String> l = mensagens(b.validar(null));
		assertTrue(tem(l, "Balanço obrigatório para o ano " + (a - 2)));
		assertFalse(tem(l, "Balanço obrigatório para o ano " + (a - 1)));
		assertTrue(tem(l, "Aviso: Balanço: Balanço do ano " + (a - 3) + " - Anterior"));
	}

	// DR_Ind, DR_Agr, Variacoes_1/2, RentAgr e ComAgro: as linhas das tabelas de códigos (as que o código lê pela posição),
	// os anos até ao ano cruzeiro e os totais pelas fórmulas; ComAgro soma 100; tudo fica no ficheiro
	@Test
	public void grelhasPrevisionais()
	{
		nova();
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		CBTabela[] g = { CBData.DR_Ind, CBData.DR_Agr, CBData.Variacoes_1, CBData.Variacoes_2, CBData.RentAgr };
		CTabela[] c = { CTabelas.DR_Ind, CTabelas.DR_Agr, CTabelas.Variacoes_1, CTabelas.Variacoes_2, CTabelas.RentAgr };
		int[] b = { a, a - 1, a, a, a - 1 };	// na agricultura, desde o ano anterior ao início
		for (int i = 0; i < g.length; i++)
		{
			assertEquals(c[i].data_table.size(), g[i].dados.size());
			assertEquals(b[i] + "|" + (b[i] + 3) + "|Ano Cruzeiro", g[i].cols[2].titulo() + "|" + g[i].cols[5].titulo() + "|" + g[i].cols[6].titulo());
			// Writes 40 in row 0 of the cruzeiro column of each grid.
			celula(g[i], g[i].cols[6].col_tag, 0, "40");
		}
		assertEquals("Vendas|Subsídios à exploração|Custos variáveis", CTabelas.RentAgr.data_table.elementAt(0)[1] + "|"
			+ CTabelas.RentAgr.data_table.elementAt(1)[1] + "|" + CTabelas.RentAgr.data_table.elementAt(9)[1]);
		escreve(CBData.RentAgr, "ano_c", "10", "15");
		// Row 13 is row 0 (40) minus code 10 (15), which gives 25.
		assertEquals("25", valor(CBData.RentAgr, "ano_c", "13"));
		escreve(CBData.DR_Agr, "val_c", "14", "5");
		// In DR_Agr, 17 = 40 - 5 = 35, and 22 stays at 40.
		assertEquals("35|40", valor(CBData.DR_Agr, "val_c", "17") + "|" + valor(CBData.DR_Agr, "val_c", "22"));
		assertEquals("40", valor(CBData.DR_Ind, "val_c", "18"));

		CBTabela ca = CBData.ComAgro;
		escreve(ca, "perc", "01", "60");
		assertTrue(tem(mensagens(ca.validar(null)), "O total das Vendas ou Entregas deve ser 100%"));
		escreve(ca, "perc", "06", "40");
		assertTrue(mensagens(ca.validar(null)).isEmpty());

		reabre();
		assertEquals("40", CBData.Variacoes_2.getColValue("ano_c", 0));
		assertEquals("25", valor(CBData.RentAgr, "ano_c", "13"));
		assertEquals("100", valor(ca, "perc", "99"));
	}

	// fórmulas encadeadas: uma linha total soma e subtrai linhas que são elas próprias totais; o código e a rubrica
	// das linhas calculadas não mudam; apagar um valor recalcula; sem termos preenchidos o total fica vazio
	@Test
	public void formulasDeUmaGrelha()
	{
		nova();
		CBTabela d = CBData.DR;
		escreve(d, "val_3", "01", "1000", "07", "400", "16", "50", "17", "30", "20", "10", "21", "60");
		// Row 15 = 1000 - 400 = 600, row 18 = 600 + 50 - 30 = 620, and row 22 = 620 - 10 - 60 =
		// 550.
		assertEquals("600|620|550", valor(d, "val_3", "15") + "|" + valor(d, "val_3", "18") + "|" + valor(d, "val_3", "22"));
		assertEquals("Resultado Líquido do Exercício", valor(d, "conta_d", "22"));
		escreve(d, "val_3", "01", "");
		// With 01 cleared, an empty term counts as zero: 15 = -400 and 22 = -400 + 50 - 30 - 10 -
		// 60 = -450.
		assertEquals("-400|-450", valor(d, "val_3", "15") + "|" + valor(d, "val_3", "22"));
		assertEquals("", valor(d, "val_2", "22"));

		escreve(CBData.ComAgro, "perc", "03", "20");
		assertEquals("Total", valor(CBData.ComAgro, "design", "99"));
		// Total row 99 stays the last row of ComAgro.
		assertEquals(CTabelas.ComAgro.data_table.size() - 1, linha(CBData.ComAgro, "99"));
	}

	// dados do projecto: o quadro de investimentos dá, por ano, a linha Investimento de Financ e o investimento do
	// projecto; as datas do projecto dão os anos das grelhas; reaberta, a candidatura fica igual
	@Test
	public void dadosDoProjecto()
	{
		nova();
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		CBTabela_FinancInd f = CBData.FinancInd;
		celulas(CBData.QInv, 0, "calendario_in", a + "-03-01", "montante", "4000");
		celulas(CBData.QInv, 1, "calendario_in", (a + 1) + "-03-01", "montante", "1500");
		// Row 91 takes each year's investment from QInv: 4000 in a and 1500 in a+1. The project
		// investment is their sum, 5500.
		assertEquals("4000|1500|5500", valor(f, "val_0", "91") + "|" + valor(f, "val_1", "91") + "|" + CBData.ProjInd.getByName("investimento").v);
		escreve(f, "val_0", "0101", "4000", "05", "1500");
		// Financing of 4000 + 1500 = 5500 equals the investment, so there are no messages.
		assertTrue(mensagens(f.validar(null)).isEmpty());

		escreve(fmeFrame.Paginas.getPage("Financ").campos_projecto[0], "01-01-" + (a + 1));
		// A project start in a+1 shifts the first column to a+1, and its investment becomes that
		// year's 1500.
		assertEquals(Integer.toString(a + 1), f.cols[2].titulo());
		assertEquals("1500", valor(f, "val_0", "91"));
		escreve(fmeFrame.Paginas.getPage("ProjAgr").campos_projecto[2], Integer.toString(a + 2));
		assertEquals("Ano Cruzeiro", CBData.RentAgr.cols[5].titulo());

		reabre();
		assertEquals((a + 1) + "|1500|5500", f.cols[2].titulo() + "|" + valor(f, "val_0", "91") + "|" + CBData.ProjInd.getByName("investimento").v);
		assertEquals("Ano Cruzeiro", CBData.RentAgr.cols[5].titulo());
		// Reopening by itself must leave the data unchanged.
		assertFalse(CBData.dirty);
	}

	// anos do projecto que não são os de omissão: reaberta, cada valor volta à coluna do ano em que foi escrito
	@Test
	public void anoCruzeiroAoReabrir()
	{
		nova();
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		// A cruzeiro year nine years on adds columns, so the cruzeiro column moves to index 11.
		escreve(fmeFrame.Paginas.getPage("Financ").campos_projecto[2], Integer.toString(a + 9));
		celula(CBData.DR_Ind, "val_c", 0, "5000");
		reabre();
		assertEquals("Ano Cruzeiro|5000", CBData.DR_Ind.cols[11].titulo() + "|" + CBData.DR_Ind.getColValue("val_c", 0));
	}

	// o Activo de cada ano tem de igualar o Capital Próprio mais o Passivo (totais das fórmulas, com valores negativos)
	@Test
	public void activoIgualCapitalMaisPassivo()
	{
		nova();
		CBTabela b = CBData.Balanco;
		int a = CFLib.VLD_ANO_CAND.ano_inicial;
		escreve(b, "val_p3", "A01", "100", "C01", "100");
		escreve(b, "val_p2", "A09", "100", "P12", "50");
		escreve(b, "val_p1", "A10", "70", "C04", "-30", "P08", "100");
		java.util.Vector<String> l = mensagens(b.validar(null));
		// Only a-2 is out of balance: a-3 has 100 = 100, a-2 has 100 against 50, and a-1 has 70 =
		// -30 + 100.
		assertEquals(1, l.size());
		assertTrue(tem(l, (a - 2) + " - O Activo é diferente da soma do Cap.Próprio com o Passivo"));
	}
}
