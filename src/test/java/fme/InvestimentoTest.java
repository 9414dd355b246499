package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class InvestimentoTest extends FmeTeste
{
	// o utilizador começa a editar a célula: devolve o editor (lista ou texto)
	static Component edita(CBTabela t, String col, int row)
	{
		JTable j = t.handler.j;
		// Starts editing as a click would. editCellAt takes a view column.
		j.editCellAt(row, j.convertColumnIndexToView(t.getColIndex(col)));
		return j.getEditorComponent();
	}

	// os itens que a lista da célula mostra (sem o vazio)
	static Vector<String> lista(CBTabela t, String col, int row)
	{
		JComboBox c = (JComboBox) edita(t, col, row);
		Vector<String> v = new Vector<String>();
		// Starts at 1 to skip the empty first item.
		for (int i = 1; i < c.getItemCount(); i++) v.add((String) c.getItemAt(i));
		// Cancelled so that reading the list leaves no value behind and no editor open.
		t.handler.j.getCellEditor().cancelCellEditing();
		return v;
	}

	// guarda a candidatura aberta (a última do grupo), limpa o formulário e abre-a de novo
	static void reabre()
	{
		// Assumes the open application is the last row. The index is taken before clearCand
		// empties the form.
		int n = CBData.Grupo.dados.size() - 1;
		assertTrue(fmeFrame.guarda_cand(false));
		CBData.clearCand();
		abre(n);
	}

	static Vector<String> mensagens(CHValid_Grp g)
	{
		Vector<String> l = new Vector<String>();
		g.listar(l, "");
		return l;
	}

	static JButton botao(Container c, String dica)
	{
		// Depth-first search by tooltip. Returns null when no button matches.
		for (Component x : c.getComponents())
		{
			if (x instanceof JButton && dica.equals(((JButton) x).getToolTipText())) return (JButton) x;
			JButton b = x instanceof Container ? botao((Container) x, dica) : null;
			if (b != null) return b;
		}
		return null;
	}

	// QInv: nº do local entre os locais da Operação, descrição e unidade pelo código, data normalizada; o apoio, o total
	// do investimento e a despesa elegível do plano de financiamento seguem os montantes, também ao copiar e apagar
	@Test
	public void quadroInvestimentos()
	{
		nova();
		celula(CBData.LocalInd2, "concelho_d", 0, CTabelas.Concelhos.lookup(0, "0101", 1));
		celula(CBData.LocalInd2, "concelho_d", 1, CTabelas.Concelhos.lookup(0, "0205", 1));
		CBTabela_QInv q = CBData.QInv;
		JComboBox c = (JComboBox) edita(q, "n_ordem", 0);
		// Three items: the empty one plus the two locations entered in LocalInd2.
		assertEquals(3, c.getItemCount());
		c.setSelectedItem("2");
		assertEquals("2", q.getColValue("n_ordem", 0));
		// Choosing the description sets both descricao and class to its code, 125.
		celula(q, "descricao_d", 0, CTabelas.desc.lookup(0, "125", 1));
		assertEquals("125", q.getColValue("descricao", 0));
		assertEquals("125", q.getColValue("class", 0));
		celula(q, "unicap_d", 0, CTabelas.UniExp.lookup(0, "02", 1));
		assertEquals("02", q.getColValue("unicap", 0));
		((JTextField) edita(q, "calendario_in", 0)).setText("31-03-2010");
		// The date typed as dd-mm-yyyy is stored as yyyy-mm-dd, but only once editing stops.
		q.handler.j.getCellEditor().stopCellEditing();
		assertEquals("2010-03-31", q.getColValue("calendario_in", 0));

		celula(q, "montante", 0, "1000");
		celula(q, "montante", 1, "500");
		assertEquals("1000", q.getColValue("apoio", 0));
		Frame_QInv p = (Frame_QInv) fmeFrame.Paginas.getPage("QInv");
		assertEquals("1500", p.getJTextField_tot_inv().getText());
		// Row 3 col2 of the financing plan follows the total: 1000 + 500 = 1500.
		assertEquals(1500, _lib.to_double(CBData.fOper.getColValue("col2", 3)), 0);
		seleciona(q, 1);
		assertTrue(q.on_copy_row());
		// The copied row repeats the 500, giving 2000. Deleting it brings the total back to 1500.
		assertEquals("2000", CBData.QInvReg.getByName("total_inv").v);
		assertTrue(q.on_del_row());
		assertEquals("1500", CBData.QInvReg.getByName("total_inv").v);
		assertEquals(1500, _lib.to_double(CBData.fOper.getColValue("col2", 3)), 0);
		// Row 1 still has no conclusion date.
		assertTrue(ValidacaoTest.tem(mensagens(q.validar(null)), "Linha 1 incompleta: Data de Conclusão - Preenchimento obrigatório"));

		reabre();
		assertEquals("2", q.getColValue("n_ordem", 0));
		assertEquals(CTabelas.desc.lookup(0, "125", 1), q.getColValue("descricao_d", 0));
		assertEquals("500", q.getColValue("montante", 1));
		assertEquals("1500", p.getJTextField_tot_inv().getText());
	}

	// QInvAgr: beneficiários com os botões de linha, activos só com uma linha seleccionada; só as linhas preenchidas
	// ficam no ficheiro
	@Test
	public void beneficiarios()
	{
		nova();
		CBTabela b = CBData.QInvAgr;
		DefaultFrame p = fmeFrame.Paginas.getPage("QInvAgr");
		// With nothing selected only the row-adding button is enabled. doClick on a disabled
		// button fires nothing, so the row count stays n.
		b.handler.j.clearSelection();
		assertFalse(botao(p, "Apagar Linha").isEnabled());
		assertTrue(botao(p, "Nova Linha").isEnabled());
		int n = b.dados.size();
		botao(p, "Apagar Linha").doClick();
		assertEquals(n, b.dados.size());
		botao(p, "Nova Linha").doClick();
		// The new row becomes selected, which enables Delete and Swap.
		assertEquals(n + 1, b.dados.size());
		assertTrue(botao(p, "Apagar Linha").isEnabled() && botao(p, "Trocar Linhas").isEnabled());
		celula(b, "nome", n, "Joaquim Silva");
		celula(b, "areamodernizar", n, "4.5");
		Vector<String> l = mensagens(b.validar(null));
		assertTrue(ValidacaoTest.tem(l, "Linha " + (n + 1) + " incompleta: Telemóvel/Telefone"));
		assertTrue(ValidacaoTest.tem(l, "Linha " + (n + 1) + " incompleta: Morada"));
		// Name and area are filled, so only phone and address are reported.
		assertEquals(2, l.size());
		assertTrue(b.on_up_row());
		// Inserting adds a blank row in front of the moved one, pushing the name back to n.
		// Deleting that blank row returns the name to n-1.
		assertTrue(b.on_ins_row());
		assertEquals("Joaquim Silva", b.getColValue("nome", n));
		assertTrue(b.on_del_row());
		assertEquals("Joaquim Silva", b.getColValue("nome", n - 1));

		reabre();
		// Only filled rows are saved, so the single filled row comes back first and row 1 is
		// empty.
		assertEquals("Joaquim Silva", b.getColValue("nome", 0));
		assertEquals("4.5", b.getColValue("areamodernizar", 0));
		assertEquals("", b.getColValue("nome", 1));
	}

	static File[] ficheiros(String... ext) throws Exception
	{
		File d = Files.createTempDirectory("carta").toFile();
		File[] f = new File[ext.length];
		// Each file holds one byte and is named lote.<ext> in a new temporary folder.
		for (int i = 0; i < ext.length; i++) Files.write((f[i] = new File(d, "lote." + ext[i])).toPath(), new byte[] { 1 });
		return f;
	}

	// ProjAgr: um local com códigos para cada lista, numerado; a cartografia da linha copia-se para a pasta da
	// candidatura, sai com remove_geo e com a linha apagada (não com a cópia); com ela, a linha não a pede; os botões seguem a selecção
	@Test
	public void locaisAgricolas() throws Exception
	{
		nova();
		CBTabela l = CBData.LocalAgr;
		DefaultFrame p = fmeFrame.Paginas.getPage("ProjAgr");
		l.handler.j.clearSelection();
		assertFalse(botao(p, "Copiar Linha").isEnabled());
		celula(l, "localidade", 0, "Herdade do Monte");
		celula(l, "concelho_d", 0, CTabelas.Concelhos.lookup(0, "0205", 1));
		// The parish list holds only the parishes of concelho 0205.
		assertEquals(4, lista(l, "freguesia_d", 0).size());
		celula(l, "freguesia_d", 0, "Beringel");
		celula(l, "sector_d", 0, CTabelas.SectAgro.lookup(0, "10", 1));
		celula(l, "activ_d", 0, "Olival intensivo");
		celula(l, "tipo_d", 0, CTabelas.TipoExp.lookup(0, "02", 1));
		celula(l, "area", 0, "12.5");
		assertEquals(CTabelas.CertQual.data_table.size(), lista(l, "qual", 0).size());
		celula(l, "qual", 0, "DOP");
		// Every _d choice stores its code. n_estab is 1 because this is the first filled location.
		assertEquals("1|0205|020503|10|151|02", String.join("|", l.getColValue("n_estab", 0), l.getColValue("concelho", 0),
			l.getColValue("freguesia", 0), l.getColValue("sector", 0), l.getColValue("activ", 0), l.getColValue("tipo", 0)));
		seleciona(l, 0);
		assertTrue(botao(p, "Copiar Linha").isEnabled());
		assertTrue(ValidacaoTest.tem(mensagens(l.validar(null)), "Linha 1 incompleta: Cartografia [GEO]"));

		// dbf+shp alone is refused with a message. With shx added it is accepted and returns null.
		assertNotNull(CBData.adiciona_geo(l, 0, ficheiros("dbf", "shp")));
		assertNull(CBData.adiciona_geo(l, 0, ficheiros("dbf", "shp", "shx")));
		assertEquals("1", l.getColValue("geo", 0));
		File dir = new File(fmeMain.tempFile(fmeMain.entrada), l.getColValue("geo_dir", 0));
		// All three files are copied into the row's geo_dir inside the application's working
		// folder.
		assertEquals(3, dir.list().length);
		assertFalse(ValidacaoTest.tem(mensagens(l.validar(null)), "Cartografia [GEO]"));
		// a cópia da linha não leva a cartografia e tem o seu número: apagá-la deixa a da original
		seleciona(l, 0);
		assertTrue(l.on_copy_row());
		assertEquals("", l.getColValue("geo_dir", 1));
		assertEquals("2", l.getColValue("n_estab", 1));
		// The copy has no geo_dir, so deleting it leaves the original's folder in place.
		assertTrue(l.on_del_row());
		assertTrue(dir.exists());

		reabre();
		assertEquals("Beringel", l.getColValue("freguesia_d", 0));
		assertEquals("DOP", l.getColValue("qual", 0));
		assertEquals("1", l.getColValue("geo", 0));
		// Clears geo and deletes the row's folder.
		CBData.remove_geo(l, 0);
		assertEquals("", l.getColValue("geo", 0));
		assertFalse(dir.exists());
		assertNull(CBData.adiciona_geo(l, 0, ficheiros("dbf", "dxf")));
		dir = new File(fmeMain.tempFile(fmeMain.entrada), l.getColValue("geo_dir", 0));
		assertTrue(dir.exists());
		seleciona(l, 0);
		// Deleting the row deletes its folder, which leaves the table empty.
		assertTrue(l.on_del_row());
		assertFalse(dir.exists());
		assertTrue(l.isEmpty());
	}

	// RestoAgr: freguesias do concelho da linha, actividades da raça pela tabela de ligação; mudar o concelho limpa a freguesia
	@Test
	public void restoSistemaProdutivo()
	{
		nova();
		CBTabela r = CBData.RestoAgr;
		celula(r, "concelho_d", 0, CTabelas.Concelhos.lookup(0, "0101", 1));
		// Only the parishes of concelho 0101 are listed.
		assertEquals(4, lista(r, "freguesia_d", 0).size());
		celula(r, "freguesia_d", 0, "Agadão");
		assertEquals("010101", r.getColValue("freguesia", 0));
		celula(r, "sector_d", 0, CTabelas.SectAgro.lookup(0, "21", 1));
		// The activities come from the sector through the link table, in table order.
		assertEquals("[Vacas aleitantes, Bovinos de engorda]", lista(r, "activ_d", 0).toString());
		celula(r, "activ_d", 0, "Bovinos de engorda");
		assertEquals("175", r.getColValue("activ", 0));
		celula(r, "area_cab", 0, "30");
		seleciona(r, 0);
		assertTrue(r.on_copy_row());
		// Changing the concelho of the copy clears its parish.
		celula(r, "concelho_d", 1, CTabelas.Concelhos.lookup(0, "0105", 1));
		assertEquals("", r.getColValue("freguesia_d", 1));
		assertTrue(r.on_del_row());

		reabre();
		assertEquals("010101", r.getColValue("freguesia", 0));
		assertEquals("Agadão", r.getColValue("freguesia_d", 0));
		assertEquals("Bovinos de engorda", r.getColValue("activ_d", 0));
		assertEquals("30", r.getColValue("area_cab", 0));
		// The deleted copy is not restored on reopening.
		assertTrue(r.isRowEmpty(1));
	}

	// Formacao: acções numeradas, listas pelo código; o investimento declarado tem de igualar a formação do quadro de investimentos
	@Test
	public void formacao()
	{
		nova();
		CBTabela f = CBData.Formacao;
		celula(f, "design", 0, "Rega gota-a-gota");
		celula(f, "accao_d", 0, CTabelas.ContFormacao.lookup(0, "01", 1));
		celula(f, "n_part", 0, "12");
		celula(f, "sector_d", 0, CTabelas.SectActForm.lookup(0, "03", 1));
		celula(f, "n_horas", 0, "35");
		celula(f, "montante", 0, "1500");
		celula(f, "design", 2, "Fitofármacos");
		// n_ordem numbers only filled rows. Row 1 is blank, so row 2 gets 2.
		assertEquals("01|03|1|2", f.getColValue("accao", 0) + "|" + f.getColValue("sector", 0) + "|" + f.getColValue("n_ordem", 0) + "|" + f.getColValue("n_ordem", 2));
		seleciona(f, 2);
		assertTrue(f.on_up_row());
		// Moving rows renumbers them by position.
		assertEquals("2", f.getColValue("n_ordem", 1));
		seleciona(f, 1);
		assertTrue(f.on_up_row());
		assertEquals("Fitofármacos", f.getColValue("design", 0));
		assertEquals("1", f.getColValue("n_ordem", 0));
		assertEquals("2", f.getColValue("n_ordem", 1));

		celula(CBData.QInv, "descricao_d", 0, CTabelas.desc.lookup(0, "170", 1));
		celula(CBData.QInv, "montante", 0, "1500");
		// QInv code 170 at 1500 equals the training amount, so there is no mismatch message.
		Vector<String> l = mensagens(f.validar(null));
		assertFalse(ValidacaoTest.tem(l, "O valor investido"));
		assertTrue(ValidacaoTest.tem(l, "Linha 1 incompleta: Nº Participantes - Preenchimento obrigatório"));
		celula(CBData.QInv, "montante", 0, "1800");
		assertTrue(ValidacaoTest.tem(mensagens(f.validar(null)), "O valor investido é diferente do declarado no quadro de investimentos"));

		reabre();
		assertEquals("Rega gota-a-gota", f.getColValue("design", 1));
		assertEquals("35", f.getColValue("n_horas", 1));
		seleciona(f, 0);
		assertTrue(f.on_del_row());
		// Deleting renumbers the remaining row to 1.
		assertEquals("1", f.getColValue("n_ordem", 0));
	}

	// IVA do quadro de investimentos: regime normal soma a taxa, pro-rata só a parte não dedutível, sem taxa fica vazio;
	// mudar o regime ou a taxa de pro-rata recalcula as linhas já escritas;
	// os regimes sem IVA escondem as colunas e não o calculam
	@Test
	public void ivaComProRata()
	{
		nova();
		Frame_IdPromotor p = PromotorTest.idp();
		CBTabela q = CBData.QInv;
		p.getJCheckBox_RN1().doClick();
		celula(q, "montante", 0, "1000");
		assertEquals("", q.getColValue("iva", 0));
		assertTrue(ValidacaoTest.tem(mensagens(q.validar(null)), "Linha 1 incompleta: Taxa de Iva"));
		celula(q, "taxaiva", 0, "23");
		// Normal regime adds the full rate: 1000 + 23% = 1230.
		assertEquals("1230", q.getColValue("iva", 0));

		p.getJCheckBox_PR2().doClick();
		escreve(p.getJTextField_Taxa(), "40");
		// Pro-rata at 40% adds only 60% of the tax: 1000 + 230 × 0.6 = 1138. The row already
		// written is recalculated.
		assertEquals("1138", q.getColValue("iva", 0));
		celula(q, "montante", 0, "2000");
		// 2000 + 460 × 0.6 = 2276.
		assertEquals("2276", q.getColValue("iva", 0));
		celula(q, "taxaiva", 0, "6");
		// 2000 + 120 × 0.6 = 2072.
		assertEquals("2072", q.getColValue("iva", 0));

		p.getJCheckBox_AR1().doClick();
		// AR1 clears the value already there and stops calculating it, even after montante
		// changes.
		assertEquals("", q.getColValue("iva", 0));
		celula(q, "montante", 0, "3000");
		assertEquals("", q.getColValue("iva", 0));
		assertFalse(ValidacaoTest.tem(mensagens(q.validar(null)), "Taxa de Iva"));
	}

	// listas de ProjAgr: só os sectores vegetais e pecuários; as actividades são as do sector da linha, e mudar o sector limpa-as
	@Test
	public void sectorFiltraActividades()
	{
		nova();
		CBTabela l = CBData.LocalAgr;
		Vector<String> s = lista(l, "sector_d", 0);
		assertTrue(s.contains(CTabelas.SectAgro.lookup(0, "13", 1)));
		// Sectors with "R" in column 2 of SectAgro are left out of the list.
		for (String x : s) assertNotEquals("R", CTabelas.SectAgro.lookup(1, x, 2));
		assertTrue(lista(l, "activ_d", 0).isEmpty());
		celula(l, "sector_d", 0, CTabelas.SectAgro.lookup(0, "09", 1));
		Vector<String> a = lista(l, "activ_d", 0);
		assertEquals(3, a.size());
		// Column 2 of ActivAgro holds the sector code of each activity.
		for (String x : a) assertEquals("09", CTabelas.ActivAgro.lookup(1, x, 2));
		celula(l, "activ_d", 0, a.get(1));
		assertEquals("147", l.getColValue("activ", 0));
		celula(l, "sector_d", 0, CTabelas.SectAgro.lookup(0, "10", 1));
		// Changing the sector clears both the code and the description of the activity.
		assertEquals("", l.getColValue("activ", 0) + l.getColValue("activ_d", 0));
		assertFalse(lista(l, "activ_d", 0).contains(a.get(1)));
	}

	// os locais preenchidos numeram-se pela ordem e passam para EstabAgr; apagar renumera; ao abrir, EstabAgr é o do ficheiro
	@Test
	public void numeracaoEEstabAgr()
	{
		nova();
		CBTabela l = CBData.LocalAgr;
		celula(l, "localidade", 0, "Herdade A");
		celula(l, "localidade", 2, "Monte B");
		celula(l, "concelho_d", 2, CTabelas.Concelhos.lookup(0, "0105", 1));
		// The blank row 1 gets no number, so row 2 is numbered 2.
		assertEquals("1||2", l.getColValue("n_estab", 0) + "|" + l.getColValue("n_estab", 1) + "|" + l.getColValue("n_estab", 2));
		assertEquals(2, CTabelas.EstabAgr.data_table.size());
		// EstabAgr gets one entry per numbered location, with the number first.
		assertEquals("2 - Monte B / Aveiro", CTabelas.EstabAgr.lookup(0, "2", 1));
		seleciona(l, 0);
		assertTrue(l.on_del_row());
		// After a delete, both the numbers and EstabAgr are rebuilt.
		assertEquals("1", l.getColValue("n_estab", 1));
		assertEquals("1 - Monte B / Aveiro", CTabelas.EstabAgr.data_table.elementAt(0)[1]);
		assertEquals(1, CTabelas.EstabAgr.data_table.size());

		int n = CBData.Grupo.dados.size() - 1;
		fmeFrame.guarda_cand(false);
		nova();
		// This edit changes EstabAgr for the new application. Reopening n must bring back the one
		// from its own file.
		celula(CBData.LocalAgr, "localidade", 0, "Outra");
		abre(n);
		assertEquals("1 - Monte B / Aveiro", CTabelas.EstabAgr.lookup(0, "1", 1));
	}
}
