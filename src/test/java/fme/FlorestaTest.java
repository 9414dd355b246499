/*
 * JUnit tests that drive the forest-investment pages through their tables, entering cells as a
 * user would and checking the derived code columns, the filtered drop-down lists, validation error
 * counts and what survives a save and reopen. The static helpers build on FmeTeste's nova, abre,
 * celula and seleciona: local fills a LocInv row, itens and escolhe work through the JTable's
 * combo editor, reabre saves, clears and reopens the same application, and ficheiros creates
 * temporary cartography files. Every test starts from nova(), and most create LocInv rows first
 * because the n_local choices of the other tables come from those locals. valoresComIva sets the
 * page's showIVA flag and resets it in a finally block, so later tests see the VAT columns hidden.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

// páginas florestais: LocInv, LocInter, Desp_Esp, Intervencoes e a sua cartografia
public class FlorestaTest extends FmeTeste
{
	/**
	 * Returns the description for a code: t.lookup is called with key column 0 and result column
	 * 1. Tests write descriptions into the *_d cells and then check the code column derived from
	 * them.
	 */
	static String d(CTabela t, String codigo)
	{
		return t.lookup(0, codigo, 1);
	}

	/**
	 * Casts the page registered as "IdPromotor" so tests can click its promoter-type and pro-rata
	 * controls and type the rate.
	 */
	static Frame_IdPromotor idp()
	{
		return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
	}

	// um local de investimento em LocInv: tipo e concelho
	static void local(int row, String tipo, String concelho)
	{
		// The tests rely on these two description cells alone to number the local and fill its
		// code columns. localizacao checks n_local "1" and tipologia "05" after one call.
		celula(CBData.LocalInv, "tipologia_d", row, d(CTabelas.TipoFlor, tipo));
		celula(CBData.LocalInv, "concelho_d", row, d(CTabelas.Concelhos, concelho));
	}

	// as escolhas da lista da célula quando o utilizador a abre
	static List<String> itens(CBTabela t, String col, int row)
	{
		// Goes through the real cell editor, so the list reflects whatever filtering the table
		// applies to this row at this moment.
		JTable j = t.handler.j;
		// getColIndex gives a model index, and editCellAt takes a view index, so the conversion
		// keeps this correct when columns are hidden or moved. The assert fails if the cell cannot
		// be edited.
		assertTrue(j.editCellAt(row, j.convertColumnIndexToView(t.getColIndex(col))));
		JComboBox<?> c = (JComboBox<?>) j.getEditorComponent();
		Vector<String> l = new Vector<String>();
		// Starts at item 1, so item 0 is never returned. A list with nothing after it gives an
		// empty result, as for concelho 9999 in filtrosDosLocais.
		for (int i = 1; i < c.getItemCount(); i++) l.add((String) c.getItemAt(i));
		// Cancels rather than stops the edit, so opening the list never writes a value back into
		// the row.
		j.getCellEditor().cancelCellEditing();
		return l;
	}

	// o utilizador abre a lista da célula e escolhe v
	static void escolhe(CBTabela t, String col, int row, String v)
	{
		JTable j = t.handler.j;
		// Same model-to-view conversion as in itens. The selection below goes through the combo,
		// so only values the filtered list holds can be chosen.
		assertTrue(j.editCellAt(row, j.convertColumnIndexToView(t.getColIndex(col))));
		((JComboBox<?>) j.getEditorComponent()).setSelectedItem(v);
		// JTable.getCellEditor returns null once editing has ended, so the stop that commits the
		// choice runs only while the table is still editing.
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}

	// descrições das linhas de t cuja coluna col vale v
	static List<String> descricoes(CTabela t, int col, String v)
	{
		Vector<String> l = new Vector<String>();
		// Keeps table order and takes column 1 as the description. For example, Freguesias with
		// col 2 and v "0101" gives the parishes the combo should offer for concelho 0101.
		for (String[] r : t.data_table) if (r[col].equals(v)) l.add(r[1]);
		return l;
	}

	// guarda a candidatura aberta, limpa o formulário e volta a abri-la
	static void reabre()
	{
		// The group index is read before saving and clearing, then used to reopen the same
		// application.
		int n = fmeMain.n_grupo;
		assertTrue(fmeFrame.guarda_cand(false));
		CBData.clearCand();
		abre(n);
	}

	static boolean visivel(CBTabela t, String col)
	{
		// True only if the column exists in the model and has a view column.
		// convertColumnIndexToView returns -1 for a model column that is not shown.
		return t.getColIndex(col) >= 0 && t.handler.j.convertColumnIndexToView(t.getColIndex(col)) >= 0;
	}

	// ficheiros de cartografia (um por extensão) numa pasta nova
	static File[] ficheiros(String... ext) throws Exception
	{
		// A new temporary directory per call, so each file set lives in its own folder even though
		// every file is named mapa.<ext>.
		File d = Files.createTempDirectory("carto").toFile();
		File[] f = new File[ext.length];
		// Each file holds the bytes of its own extension, so none is empty. The array keeps the
		// order of ext.
		for (int i = 0; i < ext.length; i++) Files.write((f[i] = new File(d, "mapa." + ext[i])).toPath(), ext[i].getBytes());
		return f;
	}

	// LocInv: um local completo (as caixas por marcar são resposta), copiado com o botão de linha e numerado; o proprietário só para o promotor colectivo
	@Test
	public void localizacao()
	{
		nova();
		int n = fmeMain.n_grupo;
		CBTabela t = CBData.LocalInv;
		// Marking the collective promoter is what makes the owner columns present and visible.
		idp().getJCheckBox_Colectiva().doClick();
		assertTrue(visivel(t, "nome_prop") && visivel(t, "nif_prop"));
		local(0, "05", "0101");
		// Parish and sub-region are picked through the combo because their lists are filtered by
		// the concelho entered above.
		escolhe(t, "freguesia_d", 0, "Agadão");
		celula(t, "artigos", 0, "12");
		celula(t, "tipo", 0, "Rústico");
		celula(t, "f_explora_d", 0, d(CTabelas.Fexploracao, "02"));
		celula(t, "area", 0, "30");
		escolhe(t, "subReg_d", 0, "Gândaras Norte");
		celula(t, "lista_sitios", 0, Boolean.TRUE);
		celula(t, "nome_prop", 0, "Maria Sousa");
		celula(t, "nif_prop", 0, "501234560");
		// Zero errors, although the boolean boxes other than lista_sitios were never set.
		assertEquals(0, t.validar(null).n_erros());
		assertEquals("1", t.getColValue("n_local", 0));
		assertEquals("05", t.getColValue("tipologia", 0));
		// The parish code starts with the concelho code: concelho 0101 plus Agadão gives 010101.
		assertEquals("010101", t.getColValue("freguesia", 0));
		// The PROF description comes from the concelho alone; no cell for it was set.
		assertEquals("Centro Litoral", t.getColValue("prof_d", 0));
		assertEquals("02", t.getColValue("f_explora", 0));
		seleciona(t, 0);
		// Copying row 0 yields row 1 with the next local number, 2.
		assertTrue(t.on_copy_row());
		assertEquals("2", t.getColValue("n_local", 1));
		// The local choices offered in Intervencoes follow the LocInv numbering.
		assertEquals(Arrays.asList("1", "2"), itens(CBData.Intervencoes, "n_local", 0));

		// outra candidatura, de um promotor singular, não tem as colunas do proprietário
		assertTrue(fmeFrame.guarda_cand(false));
		nova();
		// A new application has no owner columns until a collective promoter is marked.
		assertEquals(-1, t.getColIndex("nome_prop"));
		idp().getJCheckBox_Singular().doClick();
		assertEquals(-1, t.getColIndex("nif_prop"));
		// The new application has no locals yet, so Intervencoes offers no local numbers.
		assertTrue(itens(CBData.Intervencoes, "n_local", 0).isEmpty());
		abre(n);
		assertEquals("Maria Sousa", t.getColValue("nome_prop", 0));
		// Row 1 holds the owner NIF because the row copy included it.
		assertEquals("501234560", t.getColValue("nif_prop", 1));
		assertEquals("Gândaras Norte", t.getColValue("subReg_d", 0));
		assertEquals("1", t.getColValue("lista_sitios", 0));
		assertEquals(Arrays.asList("1", "2"), itens(CBData.Intervencoes, "n_local", 0));
		// The reopened rows still validate with no errors.
		assertEquals(0, t.validar(null).n_erros());
	}

	// LocInter: características, espécies e operações por local, com os códigos das suas listas; cada operação só aceita os tipos de local do seu código
	@Test
	public void locaisDeIntervencao()
	{
		nova();
		// Three locals of types 05, 03 and 04 are numbered 1, 2 and 3. The tables below accept or
		// refuse them by type.
		local(0, "05", "0101");
		local(1, "03", "0104");
		local(2, "04", "0105");
		CBTabela l = CBData.LocalInter;
		celula(l, "exposicao_d", 0, d(CTabelas.Exposicao, "05"));
		celula(l, "declive_d", 0, d(CTabelas.Declive, "02"));
		celula(l, "alt_vege", 0, "40");
		// LocalInter row 0 gets local 1 from LocInv without being set here.
		assertEquals("1", l.getColValue("n_local", 0));
		assertEquals("05", l.getColValue("exposicao", 0));
		CBTabela e = CBData.Especies;
		celula(e, "n_local", 0, "1");
		celula(e, "regeneracao_d", 0, "Não");
		celula(e, "especie_d", 0, d(CTabelas.Especies, "04"));
		celula(e, "objectivo_d", 0, d(CTabelas.ObjProd, "02"));
		// The "Não" entry is stored as the code "N".
		assertEquals("N", e.getColValue("regeneracao", 0));
		assertEquals("04", e.getColValue("especie", 0));
		RegadioTest.celulas(e, 0, "compasso", "3x2", "densidade", "1100");
		assertEquals(0, e.validar(null).n_erros());
		CBTabela p = CBData.Prep;
		celula(p, "n_local", 0, "2");
		// Prep refuses local 2 (type 03) and leaves the cell empty, but takes local 1 (type 05).
		assertEquals("", p.getColValue("n_local", 0));
		celula(p, "n_local", 0, "1");
		celula(p, "ripagem_d", 0, d(CTabelas.ripagem, "02"));
		assertEquals("02", p.getColValue("ripagem", 0));
		CBTabela i = CBData.Instal;
		// Instal takes local 3, of type 04.
		celula(i, "n_local", 0, "3");
		celula(i, "protectores_d", 0, d(CTabelas.marcacao, "01"));
		celula(i, "volume_contentor_d", 0, d(CTabelas.volume_contentor, "04"));
		assertEquals("3", i.getColValue("n_local", 0));
		assertEquals("01", i.getColValue("protectores", 0));
		CBTabela a = CBData.Instal_aprov;
		celula(a, "n_local", 0, "1");
		// Instal_aprov refuses local 1 (type 05) and takes local 3 (type 04).
		assertEquals("", a.getColValue("n_local", 0));
		celula(a, "n_local", 0, "3");
		celula(a, "controle_veg_d", 0, d(CTabelas.controle_vegetacao, "01"));
		celula(a, "perc_inter_d", 0, d(CTabelas.perc_intervencao, "02"));
		assertEquals("02", a.getColValue("perc_inter", 0));
		celula(a, "controle_veg_d", 0, "");
		// Clearing the vegetation-control choice also clears the intervention percentage.
		assertEquals("", a.getColValue("perc_inter_d", 0));
		celula(a, "controle_veg_d", 0, d(CTabelas.controle_vegetacao, "03"));
		celula(a, "perc_inter_d", 0, d(CTabelas.perc_intervencao, "04"));

		// Everything below is checked after saving, clearing and reopening.
		reabre();
		assertEquals("05", l.getColValue("exposicao", 0));
		assertEquals("40", l.getColValue("alt_vege", 0));
		assertEquals(d(CTabelas.ObjProd, "02"), e.getColValue("objectivo_d", 0));
		assertEquals("02", p.getColValue("ripagem", 0));
		assertEquals("04", i.getColValue("volume_contentor", 0));
		assertEquals("3", a.getColValue("n_local", 0));
		assertEquals("04", a.getColValue("perc_inter", 0));
	}

	// Desp_Esp: beneficiação (locais 03), melhoria (04), operações compensatórias (03 e 04) e outras despesas (qualquer local)
	@Test
	public void despesasEspecificas()
	{
		nova();
		local(0, "03", "0101");
		local(1, "04", "0101");
		CBTabela b = CBData.Ben;
		celula(b, "n_local", 0, "2");
		// Ben refuses local 2 (type 04). Local 1, of type 03, is accepted.
		assertEquals("", b.getColValue("n_local", 0));
		celula(b, "n_local", 0, "1");
		celula(b, "desramacoes_especie", 0, "Pinheiro-bravo");
		celula(b, "n_arvores_desramar", 0, "400");
		celula(b, "altura_desramacao_d", 0, d(CTabelas.alt_desramacao, "03"));
		assertEquals("03", b.getColValue("altura_desramacao", 0));
		assertEquals(0, b.validar(null).n_erros());
		CBTabela m = CBData.Melhoria;
		celula(m, "n_local", 0, "1");
		// Melhoria refuses local 1 (type 03) and takes local 2 (type 04).
		assertEquals("", m.getColValue("n_local", 0));
		celula(m, "n_local", 0, "2");
		celula(m, "sel_varas", 0, "300");
		celula(m, "varas_retirar_d", 0, d(CTabelas.varas_retirar, "02"));
		celula(m, "idade_varas_d", 0, d(CTabelas.idade_varas, "01"));
		assertEquals(0, m.validar(null).n_erros());
		CBTabela o = CBData.Op_comp;
		celula(o, "n_local", 0, "2");
		// Here the tipologia column holds the type's description, not its code.
		assertEquals(d(CTabelas.TipoFlor, "04"), o.getColValue("tipologia", 0));
		celula(o, "controlo_veg_esp_d", 0, d(CTabelas.limpeza, "02"));
		celula(o, "tratamentos_d", 0, d(CTabelas.tratamentos, "01"));
		celula(o, "inst_cult_d", 0, "Sim");
		celula(o, "sacha_d", 0, "Não");
		celula(o, "controlo_especies_d", 0, d(CTabelas.control_especies, "01"));
		celula(o, "n_plantas_d", 0, d(CTabelas.n_plantas, "02"));
		celula(o, "alt_plantas_d", 0, d(CTabelas.alt_plantas, "03"));
		assertEquals("02", o.getColValue("controlo_veg_esp", 0));
		assertEquals("N", o.getColValue("sacha", 0));
		assertEquals(0, o.validar(null).n_erros());
		CBTabela x = CBData.Outras_desp;
		celula(x, "n_local", 0, "1");
		celula(x, "outras_despesas", 0, "Vedação");
		// Outras_desp takes a local of any type and also shows its type description.
		assertEquals(d(CTabelas.TipoFlor, "03"), x.getColValue("tipologia", 0));
		assertEquals(0, x.validar(null).n_erros());

		reabre();
		assertEquals("400", b.getColValue("n_arvores_desramar", 0));
		assertEquals("01", m.getColValue("idade_varas", 0));
		assertEquals("03", o.getColValue("alt_plantas", 0));
		assertEquals("Vedação", x.getColValue("outras_despesas", 0));
		assertEquals(d(CTabelas.TipoFlor, "03"), x.getColValue("tipologia", 0));
	}

	// Intervencoes: locais da lista de EstabFlor, rubricas do tipo do local; infraestruturas e outros custos; sem IVA (showIVA da página) o total é o valor sem IVA
	@Test
	public void intervencoes()
	{
		nova();
		local(0, "01", "0101");
		local(1, "05", "0104");
		CBTabela t = CBData.Intervencoes;
		celula(t, "n_local", 0, "2");
		// Local 2 is of type 05, so the rubric list is the Operacao rows whose column 2 is "05".
		assertEquals(descricoes(CTabelas.Operacao, 2, "05"), itens(t, "rubricas_d", 0));
		escolhe(t, "rubricas_d", 0, d(CTabelas.Operacao, "12"));
		celula(t, "total_siva", 0, "1500.5");
		celula(t, "data_rel", 0, "2010/04");
		// The dossier number is filled in from the row's position.
		assertEquals("1", t.getColValue("n_dossier", 0));
		assertEquals("12", t.getColValue("rubricas", 0));
		// With showIVA off, the VAT-inclusive total simply copies the total without VAT: 1500.5
		// in, 1500.5 out.
		assertEquals("1500.5", t.getColValue("total_civa", 0));
		assertFalse(visivel(t, "taxa_iva") || visivel(t, "total_civa"));
		assertEquals(0, t.validar(null).n_erros());
		seleciona(t, 0);
		assertTrue(t.on_copy_row());
		// The copied row gets dossier number 2.
		assertEquals("2", t.getColValue("n_dossier", 1));

		CBTabela f = CBData.Infraestruturas;
		celula(f, "inv_d", 0, d(CTabelas.Investimento, "02"));
		celula(f, "declive_d", 0, d(CTabelas.Declive, "01"));
		celula(f, "sub_roc_d", 0, d(CTabelas.SubRoc, "03"));
		celula(f, "elems_d", 0, d(CTabelas.ElemsGross, "02"));
		celula(f, "tipo_veg_d", 0, d(CTabelas.TipoVege, "04"));
		celula(f, "alt_veg", 0, "120");
		celula(f, "est_caminho_d", 0, d(CTabelas.EstadoCaminho, "03"));
		// Errors are expected while the road columns are still empty.
		assertTrue(f.validar(null).n_erros() > 0);
		celula(f, "alarg_caminho_d", 0, "Sim");
		celula(f, "propria_d", 0, "Não");
		celula(f, "comprimento", 0, "2.5");
		celula(f, "total_siva", 0, "20000");
		// With those filled, only the report date is left missing, as the next step shows.
		assertEquals(1, f.validar(null).n_erros());
		celula(f, "data_rel", 0, "2010/05");
		assertEquals(0, f.validar(null).n_erros());
		assertEquals("20000", f.getColValue("total_civa", 0));
		CBTabela o = CBData.OCE;
		celula(o, "n_local", 0, "1");
		celula(o, "despesas_d", 0, d(CTabelas.Despesas, "01"));
		celula(o, "descricao", 0, "Projecto de arborização");
		celula(o, "total_siva", 0, "800");
		// OCE fills its dossier number as Intervencoes does.
		assertEquals("1", o.getColValue("dossier", 0));
		assertEquals("800", o.getColValue("total_civa", 0));

		reabre();
		// Row 1, made by the copy, kept local 2 and the report date through the reopen.
		assertEquals("2", t.getColValue("n_local", 1));
		assertEquals("2010/04", t.getColValue("data_rel", 1));
		assertEquals("N", f.getColValue("propria", 0));
		assertEquals("2.5", f.getColValue("comprimento", 0));
		assertEquals("01", o.getColValue("despesas", 0));
		assertEquals("800", o.getColValue("total_civa", 0));
	}

	// cartografia: o conjunto escolhido é copiado para a pasta da candidatura e marca a linha; sai com a exportação e volta com a importação; confirmada a remoção, os ficheiros são apagados
	@Test
	public void cartografia() throws Exception
	{
		nova();
		CBTabela t = CBData.Infraestruturas;
		celula(t, "inv_d", 0, d(CTabelas.Investimento, "01"));
		seleciona(t, 0);
		// adiciona_geo returns null when it accepts the set and otherwise returns the refusal
		// text. Acceptance marks the row's geo flag.
		assertNull(CBData.adiciona_geo(t, 0, ficheiros("dbf", "shp", "shx")));
		assertEquals("1", t.getColValue("geo", 0));
		File dir = new File(fmeMain.tempFile(fmeMain.entrada), t.getColValue("geo_dir", 0));
		// All three files were copied into the directory named by geo_dir under the entrada
		// temporary folder.
		assertEquals(3, dir.list().length);

		assertTrue(fmeFrame.guarda_cand(false));
		// The file takes the CBData.isolada extension for the export.
		File zip = File.createTempFile("carto", "." + CBData.isolada);
		CBData.Grupo.exporta(fmeMain.n_grupo, zip);
		// The size is read before importing, so n is the index the imported application is
		// expected to take in abre.
		int n = CBData.Grupo.dados.size();
		assertNull(CBData.Grupo.importa(zip));
		abre(n);
		assertEquals("1", t.getColValue("geo", 0));
		// The imported application's files live in their own directory under geo_dir.
		File importada = new File(fmeMain.tempFile(fmeMain.entrada), t.getColValue("geo_dir", 0));
		assertTrue(new File(importada, "mapa.shp").exists());
		seleciona(t, 0);
		CBData.remove_geo(t, 0);
		assertEquals("", t.getColValue("geo", 0));
		assertFalse(importada.exists());
		// Removing the imported copy deletes only its directory; the saved application's directory
		// stays.
		assertTrue(dir.exists());
	}

	// LocInv: a freguesia escolhe-se entre as do concelho, a sub-região (com o seu código) entre as do PROF do concelho; mudar de concelho limpa-as; 9999 não tem PROF nem os exige
	@Test
	public void filtrosDosLocais()
	{
		nova();
		CBTabela t = CBData.LocalInv;
		local(0, "01", "0101");
		// The parish list holds the parishes of concelho 0101, matched on Freguesias column 2.
		assertEquals(descricoes(CTabelas.Freguesias, 2, "0101"), itens(t, "freguesia_d", 0));
		// The sub-region list holds those of PROF 09, the PROF expected for concelho 0101.
		assertEquals(descricoes(CTabelas.SubRegiao, 2, "09"), itens(t, "subReg_d", 0));
		escolhe(t, "freguesia_d", 0, "Águeda");
		escolhe(t, "subReg_d", 0, "Gândaras Sul");
		assertEquals("010104", t.getColValue("freguesia", 0));
		// The sub-region code is looked up from the chosen description, from column 1 to column 0.
		assertEquals(CTabelas.SubRegiao.lookup(1, "Gândaras Sul", 0), t.getColValue("subReg", 0));
		// a lista abre na sub-região da linha: sair dela sem escolher não a muda
		JTable j = t.handler.j;
		assertTrue(j.editCellAt(0, j.convertColumnIndexToView(t.getColIndex("subReg_d"))));
		j.getCellEditor().stopCellEditing();
		assertEquals("Gândaras Sul", t.getColValue("subReg_d", 0));

		// Changing the concelho to 0104 empties both parish and sub-region and sets the PROF to
		// 03.
		celula(t, "concelho_d", 0, d(CTabelas.Concelhos, "0104"));
		assertEquals("", t.getColValue("freguesia_d", 0));
		assertEquals("", t.getColValue("subReg_d", 0));
		assertEquals(d(CTabelas.PROF, "03"), t.getColValue("prof_d", 0));
		assertEquals(descricoes(CTabelas.Freguesias, 2, "0104"), itens(t, "freguesia_d", 0));
		assertEquals(descricoes(CTabelas.SubRegiao, 2, "03"), itens(t, "subReg_d", 0));

		// Concelho 9999 clears the PROF and leaves both lists empty.
		celula(t, "concelho_d", 0, d(CTabelas.Concelhos, "9999"));
		assertEquals("", t.getColValue("prof_d", 0));
		assertTrue(itens(t, "freguesia_d", 0).isEmpty());
		assertTrue(itens(t, "subReg_d", 0).isEmpty());
		Vector<String> l = new Vector<String>();
		// Validation messages are collected as text. The missing parish, PROF and region are not
		// reported, but the unset exploitation form is.
		t.validar(null).listar(l, "");
		assertFalse(l.toString().contains("Freguesia") || l.toString().contains("PROF") || l.toString().contains("Região"));
		assertTrue(l.toString().contains("Forma de exploração"));
	}

	// numeração dos locais: só as linhas preenchidas; apagar ou trocar renumera e as intervenções seguem os seus locais (ou ficam sem local)
	@Test
	public void numeracaoDosLocais()
	{
		nova();
		CBTabela t = CBData.LocalInv, i = CBData.Intervencoes;
		// Row 1 is left blank, so it gets no number and the rows after it are numbered 2 and 3.
		local(0, "01", "0101");
		local(2, "05", "0105");
		local(3, "03", "0104");
		assertEquals(Arrays.asList("1", "", "2", "3"), Arrays.asList(t.getColValue("n_local", 0), t.getColValue("n_local", 1), t.getColValue("n_local", 2), t.getColValue("n_local", 3)));
		// EstabFlor holds one row per numbered local, three here.
		assertEquals(3, CTabelas.EstabFlor.data_table.size());
		celula(i, "n_local", 0, "1");
		celula(i, "n_local", 1, "2");
		celula(i, "n_local", 2, "3");
		celula(i, "n_local", 3, "1");
		// Rows 1 and 2 read 1 and 2, not the 2 and 3 entered, so these rows do not keep the order
		// of entry.
		assertEquals("1", i.getColValue("n_local", 1));
		assertEquals("2", i.getColValue("n_local", 2));

		seleciona(t, 0);
		// Deleting local 1 renumbers the rest: old 2 becomes 1, old 3 becomes 2. Interventions of
		// the deleted local lose their local.
		assertTrue(t.on_del_row());
		assertEquals("1", t.getColValue("n_local", 1));
		assertEquals(Arrays.asList("", "", "1", "2"), Arrays.asList(i.getColValue("n_local", 0), i.getColValue("n_local", 1), i.getColValue("n_local", 2), i.getColValue("n_local", 3)));
		seleciona(t, 2);
		// Moving the third row up makes the type 03 local number 1. The two interventions swap
		// their numbers to follow their locals.
		assertTrue(t.on_up_row());
		assertEquals("1", t.getColValue("n_local", 1));
		assertEquals("03", t.getColValue("tipologia", 1));
		assertEquals(Arrays.asList("2", "1"), Arrays.asList(i.getColValue("n_local", 2), i.getColValue("n_local", 3)));
		// The EstabFlor entry for local 1 is its number, " - ", the concelho description and " /
		// ", with nothing after since no parish was chosen.
		assertEquals("1 - " + d(CTabelas.Concelhos, "0104") + " / ", CTabelas.EstabFlor.data_table.get(0)[1]);
	}

	// Doc2: as declarações seguem os tipos de todos os locais; a 2032 segue a AP de qualquer local
	@Test
	public void declaracoesDosLocais()
	{
		nova();
		CBTabela t = CBData.LocalInv;
		local(0, "03", "0101");
		local(1, "05", "0101");
		// With locals of types 03 and 05, these four declarations are marked and 2012 is not.
		for (String doc : new String[] { "2011", "2034", "2036", "2037" }) assertEquals(doc, "1", CBData.Doc2.getByName("doc_" + doc).v);
		assertEquals("", CBData.Doc2.getByName("doc_2012").v);
		// Changing row 1 from 05 to 04 clears 2034 and 2037, while 2011 stays because row 0 is
		// still of type 03.
		celula(t, "tipologia_d", 1, d(CTabelas.TipoFlor, "04"));
		assertEquals("", CBData.Doc2.getByName("doc_2034").v);
		assertEquals("", CBData.Doc2.getByName("doc_2037").v);
		assertEquals("1", CBData.Doc2.getByName("doc_2011").v);
		celula(t, "ap", 0, Boolean.TRUE);
		celula(t, "ap", 1, Boolean.TRUE);
		// Row 1 still has AP after row 0 is unmarked, so 2032 stays. It clears only when no row
		// has AP.
		celula(t, "ap", 0, Boolean.FALSE);
		assertEquals("1", CBData.Doc2.getByName("doc_2032").v);
		celula(t, "ap", 1, Boolean.FALSE);
		assertEquals("", CBData.Doc2.getByName("doc_2032").v);
	}

	// colunas exigidas: pelo tipo do local (operações compensatórias), pela operação preenchida (melhoria, instalação por aproveitamento) e pela rubrica (intervenções)
	@Test
	public void colunasExigidas()
	{
		nova();
		local(0, "03", "0101");
		local(1, "04", "0101");
		CBTabela o = CBData.Op_comp;
		for (int r = 0; r < 2; r++)
		{
			// Row 0 points to local 1 (type 03) and row 1 to local 2 (type 04).
			celula(o, "n_local", r, "" + (r + 1));
			celula(o, "controlo_veg_esp_d", r, d(CTabelas.limpeza, "01"));
			celula(o, "tratamentos_d", r, d(CTabelas.tratamentos, "01"));
			celula(o, "inst_cult_d", r, "Sim");
			celula(o, "sacha_d", r, "Sim");
		}
		// The sacha value is dropped on the type 03 row but kept as "S" on the type 04 row.
		assertEquals("", o.getColValue("sacha_d", 0));
		assertEquals("S", o.getColValue("sacha", 1));
		CHValid_Grp g = o.validar(null);
		assertEquals(1, g.n_erros());
		assertTrue(g.msgs.get(0).texto.startsWith("Linha 2 incompleta: Controlo de espécies invasoras lenhosas"));
		celula(o, "fertilizacoes_d", 0, d(CTabelas.adubacao, "01"));
		// Filling fertilizations on row 0 adds a second error.
		assertEquals(2, o.validar(null).n_erros());

		CBTabela m = CBData.Melhoria;
		celula(m, "n_local", 0, "2");
		assertEquals(0, m.validar(null).n_erros());
		celula(m, "podas", 0, "2");
		// Entering pruning makes two more columns required. Filling them brings the error count
		// back to 0.
		assertEquals(2, m.validar(null).n_erros());
		celula(m, "n_arvores_podar", 0, "100");
		celula(m, "cap_d", 0, d(CTabelas.cap, "02"));
		assertEquals(0, m.validar(null).n_erros());
		celula(m, "podas", 0, "");
		// Clearing the pruning also clears the cap code.
		assertEquals("", m.getColValue("cap", 0));

		CBTabela a = CBData.Instal_aprov;
		celula(a, "n_local", 0, "2");
		celula(a, "sinalizacao_d", 0, d(CTabelas.sinalizacao, "01"));
		celula(a, "seleccao_arvores_d", 0, d(CTabelas.seleccao_arvores, "01"));
		celula(a, "rolagem_d", 0, d(CTabelas.rolagem, "01"));
		celula(a, "controle_veg_d", 0, d(CTabelas.controle_vegetacao, "01"));
		assertEquals(1, a.validar(null).n_erros());
		celula(a, "controlo_dens_d", 0, d(CTabelas.controlo_densidade, "01"));
		// Entering density control adds an error, as pruning did in Melhoria.
		assertEquals(2, a.validar(null).n_erros());

		CBTabela i = CBData.Intervencoes;
		celula(i, "n_local", 0, "1");
		celula(i, "rubricas_d", 0, d(CTabelas.Operacao, "05"));
		celula(i, "total_siva", 0, "100");
		g = i.validar(null);
		// Rubric 05 requires a description and a report date, reported in that order.
		assertEquals(2, g.n_erros());
		assertTrue(g.msgs.get(0).texto.contains("Descrição"));
		assertTrue(g.msgs.get(1).texto.contains("Data de"));
	}

	// IVA: com showIVA a página mostra a taxa e o total com IVA (só a parte não dedutível no regime de pro-rata)
	@Test
	public void valoresComIva()
	{
		nova();
		Frame_Intervencoes p = (Frame_Intervencoes) fmeFrame.Paginas.getPage("Intervencoes");
		CBTabela_Intervencoes i = CBData.Intervencoes;
		CBTabela_OCE o = CBData.OCE;
		try
		{
			p.showIVA = true;
			// updateUI after the flag change so the VAT columns appear in all three tables.
			i.updateUI();
			o.updateUI();
			CBData.Infraestruturas.updateUI();
			assertTrue(visivel(i, "taxa_iva") && visivel(o, "total_civa") && visivel(CBData.Infraestruturas, "taxa_iva"));
			local(0, "01", "0101");
			celula(i, "n_local", 0, "1");
			celula(i, "rubricas_d", 0, d(CTabelas.Operacao, "01"));
			celula(i, "total_siva", 0, "1000.5");
			// With no VAT rate yet, the VAT-inclusive total equals the total without VAT.
			assertEquals("1000.5", i.getColValue("total_civa", 0));
			assertEquals(2, i.validar(null).n_erros());
			celula(CBData.Infraestruturas, "total_siva", 0, "10.5");
			assertEquals("10.5", CBData.Infraestruturas.getColValue("total_civa", 0));
			celula(i, "taxa_iva", 0, "23");
			// 1000.5 × 1.23 = 1230.615.
			assertEquals(1230.615, Double.parseDouble(i.getColValue("total_civa", 0)), 1e-6);
			celula(i, "data_rel", 0, "2010/04");
			assertEquals(0, i.validar(null).n_erros());

			// Pro-rata regime with a 40% rate: only 60% of the VAT is counted.
			idp().getJCheckBox_PR2().doClick();
			escreve(idp().getJTextField_Taxa(), "40");
			celula(o, "total_siva", 0, "1000");
			celula(o, "taxa_iva", 0, "6.5");
			// 1000 × 6.5% gives 65 of VAT; 60% of that is 39, so the total is 1039.
			assertEquals(1039, Double.parseDouble(o.getColValue("total_civa", 0)), 1e-6);
			celula(o, "total_siva", 0, "");
			// Clearing the total without VAT also clears the VAT-inclusive total.
			assertEquals("", o.getColValue("total_civa", 0));
		}
		finally
		{
			// Reset even when an assertion fails, so later tests see the VAT columns hidden.
			p.showIVA = false;
			i.updateUI();
			o.updateUI();
			CBData.Infraestruturas.updateUI();
		}
	}

	// cartografia: conjuntos aceites e recusados (com a mensagem do código); um novo conjunto substitui o anterior da linha
	@Test
	public void conjuntosDeCartografia() throws Exception
	{
		nova();
		CBTabela t = CBData.OCE;
		celula(t, "n_local", 0, "1");
		// The exact text adiciona_geo returns for every refused set below.
		String recusa = "Por favor seleccione com Ctrl TODOS os ficheiros\nrelacionados, dos tipos esperados. Obrigado.";
		String[][] maus = { { "shp", "shx" }, { "dbf", "shp", "shx", "txt" }, { "dbf", "shp", "shx", "sbn" }, { "dbf", "dwg", "dxf" }, { "dwg" } };
		for (String[] m : maus) assertEquals(Arrays.toString(m), recusa, CBData.adiciona_geo(t, 0, ficheiros(m)));
		File[] falta = ficheiros("dbf", "dgn");
		falta[1].delete();
		// A set naming a file that no longer exists on disk is refused as well.
		assertEquals(recusa, CBData.adiciona_geo(t, 0, falta));
		assertEquals("", t.getColValue("geo", 0));
		// With no accepted cartography, validation reports a GEO message.
		assertTrue(t.validar(null).msgs.stream().anyMatch(m -> m.texto.contains("GEO")));

		// These sets are accepted, including an upper-case DXF extension and one listed out of
		// order.
		String[][] bons = { { "dbf", "shp", "shx" }, { "shx", "sbx", "dbf", "sbn", "shp" }, { "dbf", "dwg" }, { "DXF", "dbf" }, { "dbf", "dgn" } };
		String antes = null;
		for (String[] b : bons)
		{
			assertNull(Arrays.toString(b), CBData.adiciona_geo(t, 0, ficheiros(b)));
			File dir = new File(fmeMain.tempFile(fmeMain.entrada), t.getColValue("geo_dir", 0));
			// The row's directory holds exactly the chosen files.
			assertEquals(b.length, dir.list().length);
			// Each accepted set deletes the previous set's directory for the same row.
			if (antes != null) assertFalse(new File(fmeMain.tempFile(fmeMain.entrada), antes).exists());
			antes = dir.getName();
		}
		assertEquals("1", t.getColValue("geo", 0));
		// Once a set is accepted, the GEO message is gone from validation.
		assertFalse(t.validar(null).msgs.stream().anyMatch(m -> m.texto.contains("GEO")));
	}
}
