package fme;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CBData extends XMLDataHandler
{
	fmeFrame frame;
	
	// tags gerais
	static String ambito = null;
	static final String vs = "1.03 de 2009-01-24";
	static String vs_lida =  vs;
	static String exportado = "0";
	static String ficheiro = "0";
	static String T = "";
	static String T_subst = "";
	/**
	 * Regular expression for T: "T", nine digits, "-", eight digits, for example
	 * T123456789-12345678.
	 */
	static String T_FMT = "T\\d{9}-\\d{8}";
	static String pagina = "";
	static String medida = "";
	static String componente = "";
	static String extensao = "zip";
	static String isolada = "zip";
	static String aviso = "01-161-2009";
	static String server = "submissao.example";
	static String atend = "atend-cand/atend.php";
	static boolean dirty = false;
	static boolean valid = false;
	static boolean reading_xml = false;
	
	static XMLParser xml_parser;

	// registos e tabelas do formulário
	public static CBRegisto_Params Params;
	public static CBTabela_Grupo Grupo;					 
	public static CBRegisto_DadosGerais DadosGerais;
	public static CBRegisto_Promotor Promotor;
	public static CBRegisto_Descricao regDesc;					// descrição geral acções agricultura e floresta do plano de actividade 
	public static CBTabela_Parceiros parc;						// descrição de parceiros
	public static CBRegisto_RegimeIva RegimeIva;				// regimes de IVA do promotor
	public static CBTabela_ProjCae ProjCae;						// CAE's do projecto
	public static CBRegisto_NaturProm natp;						// natureza do promotor
	public static CBRegisto_ParamProj ParamProj;				// dados do projecto a campo fixo
	public static CBTabela_Socios Socios;						// lista de sócios associados
	public static CBTabela_Part Part;					
	public static CBRegisto_AutoFin AutoFin;					// autofinanciamento (cap. proprios)
	public static CBRegisto_obj_txt obj;						// objectivos do projecto
	public static CBRegisto_txt_desc txt_desc;					// texto descritivo do projecto
	public static CBRegisto_conta conta;
	public static CBTabela_Perimetro per;						// perímetro de rega
	public static CBTabela_Perimetro_obj perObj;				// objectivos co-financiados
	public static CBTabela_Perimetro_emp perEmp;				// emprego
	public static CBTabela_financOper fOper;					// financiamento da fase operacional
	public static CBRegisto_aprovHidro aHreg;
	public static CBTabela_aprovHidro aH;
	public static CBRegisto_ProjInd ProjInd;
	public static CBRegisto_ProjAgr ProjAgr;
	public static CBTabela_planoFinanc plFin;
	public static CBRegisto_sitActual sitAct;					// situação actual
	public static CBTabela_oper_obj opobj;
	public static CBTabela_relQCA relQCA;						// integração do projecto no QREN	
	public static CBTabela_LocalInd LocalInd;
	public static CBTabela_LocalInd2 LocalInd2;
	public static CBRegisto_identOp iop;						// identificação da operação
	public static CBTabela_aptidao apt;							// aptidão funcional - Construcao e equipamento
	public static CBTabela_aprov_const ac;						// Investimento geridos por entidades acreditadas
	public static CBTabela_aprov_concluir aconc;				// Investimento geridos por entidades acreditadas
	public static CBTabela_Func_Aprov_Hidro aprovHidro;
	public static CB_Registo_grau_env_agric grau_env_agric;
	public static CBRegisto_Rentab Rentab;						// Análise de rendibilidade
	public static CBRegisto_car_sum_op car_sum_op;				// características sumárias da operação
	public static CBTabela_LocalAgr LocalAgr;					// localização das operações
	public static CBTabela_actVegetais aveg;					// Actividades vegetais
	public static CBTabela_actAnimais aanim;					// Actividades animais
	public static CBRegisto_XmlPath Eleg;
	public static CBRegisto_ElegProm ElegProm;					// elegibilidade - Promotor
	public static CBRegisto_ElegProj ElegProj;					// elegibilidade - Projecto
	public static CBRegisto_ElegNorm ElegNorm;					// regimes de ajudas regulamentados
	public static CBRegisto_Operacao Operacao;
	public static CBTabela_QCA QCA;
	public static CBTabela_LocalInv LocalInv;
	public static CBTabela_LocalInter LocalInter;
	public static CBTabela_especies Especies;
	public static CBRegisto_QInv QInvReg;
	public static CBTabela_preparacao Prep;						// Preparação da terra
	public static CBTabela_instal Instal;						// Instalação
	public static CBTabela_instal_aprov Instal_aprov;			// Instalação (Investimento geridos por entidades acreditadas)
	public static CBTabela_melhoria Melhoria;					// Melhoria florestal
	public static CBTabela_beneficiacao Ben;					// Beneficiação / Reconstrução
	public static CBTabela_outras_despesas Outras_desp;			// Outras despesas
	public static CBTabela_op_comp Op_comp;						// Operações compensatórias
	public static CBTabela_Intervencoes Intervencoes;
	public static CBTabela_Infraestruturas Infraestruturas;
	public static CBTabela_OCE       OCE;
	public static CBRegisto_JustTecUtil JustTecUtil;			// justificação técnica da eficácia da utilização de factores de produção
	public static CBTabela_Estrutura est1;
	public static CBTabela_Estrutura est2;
	public static CBTabela_Estrutura est3;
	public static CBTabela_Estrutura est4;
	public static CBTabela_Estrutura est5;
	public static CBTabela_Estrutura est6;
	public static CBTabela_Estrutura est7;
	public static CBTabela_Estrutura est8;
	public static CBTabela_Solos solos;
	public static CBRegisto_DescProm DescProm;					// descrição do promotor
	public static CBRegisto_DescInd DescInd;					// descrição da situação industrial
	public static CBRegisto_DescExp DescExp;					// descrição da exploração agrícola
	public static CBRegisto_DescFlor DescFlor;					// descrição da situação florestal
	public static CBRegisto_ContasInd ContasInd;				// análise económica e financeira Industria
	public static CBRegisto_ContasAgr ContasAgr;				// análise económica e financeira Agricola
	
	public static CBTabela_FinancInd FinancInd;
	public static CBTabela_FinancAgr FinancAgr;
	public static CBTabela_Balanco Balanco;
	public static CBTabela_DR DR;
	public static CBTabela_QInv QInv;
	public static CBTabela_semProj VendasProd;
	public static CBTabela_comProj PrestServ;
	public static CBTabela_CMPC CMPC;
	public static CBRegisto_Variacoes Variacoes;
	public static CBTabela_Variacoes_1 Variacoes_1;
	public static CBTabela_Variacoes_2 Variacoes_2;
	public static CBRegisto_RentText RentText;
	public static CBTabela_RentAgr RentAgr;
	public static CBTabela_Parcelas Parcelas;
	public static CBTabela_QInvAgr QInvAgr;
	public static CBTabela_Formacao Formacao;					// Formação 
	public static CBRegisto_Agricultor Agricultor;
	public static CBTabela_DR_Ind DR_Ind;
	public static CBTabela_DR_Agr DR_Agr;
	public static CBTabela_Animais Animais;
	public static CBTabela_ProdAgr ProdAgr;
	public static CBTabela_VendasAgr VendasAgr;
	public static CBTabela_SubsidAgr SubsidAgr;
	public static CBTabela_CustosAgr CustosAgr;
	public static CBTabela_MaoDeObra MaoDeObra;
	public static CBRegisto_InfResto InfResto;
	public static CBRegisto_InfQInv InfQInv;
	public static CBRegisto_InfProd InfProd;
	public static CBTabela_RestoAgr RestoAgr;
	public static CBTabela_PTrabalho PTrabalho;
	public static CBTabela_CInstaladas CInstaladas;
	public static CBTabela_ComAgro ComAgro;
	public static CBTabela_Exercicio Exercicios;
	public static CBTabela_Vendas Vendas;
	public static CBRegisto_Doc1 Doc1;							// documentos a fornecer
	public static CBRegisto_Doc2 Doc2;							// declarações do promotor
	public static CBRegisto_Doc3 Doc3;							// declarações do promotor (agricultura)
	
	/**
	 * At most 10 projection years and 6 investment years, counting both ends. The minimum of 1
	 * makes a reversed range collapse to a single year.
	 */
	static final int MAX_ANO_CRUZ = 10;
	static final int MIN_ANO_CRUZ = 1;
	static final int MAX_ANO_INV = 6;
	static final int MIN_ANO_INV = 1;

	// marca dirty quando há modificações na CBData
	public static void setDirty()   { dirty = true; }
	public static void resetDirty() { dirty = false; }
	
	// distancias entre anos calculadas em on_update_proj_ind e on_update_proj_agr
	static int varInd = -1;
	static int varAgr = -1;
	
	// construtor
	public CBData(){
		//
		// para aceitar tags diferentes do nome da classe
		//
		tag = "AgroInd";	// entidade a usar para identificar o ficheiro XML
		
		// valores por omissão (ano_inicial e ano_final)
		CFLib.VLD_ANO_CAND.ano_inicial = 2007;
		CFLib.VLD_ANO_CAND.ano_final = 2013;
		
		hconfig();

		
		// constroi os registos etc.
		Params = new CBRegisto_Params();
		Grupo = new CBTabela_Grupo();					 
		per = new CBTabela_Perimetro();					// perímetro de rega
		perEmp = new CBTabela_Perimetro_emp();			// emprego
		perObj = new CBTabela_Perimetro_obj();			// objectivos co-financiados
		fOper = new CBTabela_financOper();				// financiamento da fase operacional
		plFin = new CBTabela_planoFinanc();
		regDesc = new CBRegisto_Descricao();			// descrição geral acções agricultura e floresta do plano de actividade 
		obj =new CBRegisto_obj_txt();
		txt_desc =new CBRegisto_txt_desc();				// texto descritivo do projecto				
		conta =new CBRegisto_conta();
		sitAct = new CBRegisto_sitActual();				// situação actual
		parc = new CBTabela_Parceiros();				// descrição de parceiros
		DescProm = new CBRegisto_DescProm();			// descrição do promotor
		DescInd = new CBRegisto_DescInd();				// descrição da situação industrial
		DescExp = new CBRegisto_DescExp();				// descrição da exploração agrícola
		DescFlor = new CBRegisto_DescFlor();			// descrição da situação florestal
		Eleg = new CBRegisto_XmlPath("Eleg");
		ElegProm = new CBRegisto_ElegProm();			// elegibilidade - Promotor
		ElegProj = new CBRegisto_ElegProj();			// elegibilidade - Projecto
		ElegNorm = new CBRegisto_ElegNorm();			// regimes de ajudas regulamentados
		opobj = new CBTabela_oper_obj();
		ac = new CBTabela_aprov_const();				// Investimento geridos por entidades acreditadas
		aconc = new CBTabela_aprov_concluir();			// Investimento geridos por entidades acreditadas
		aprovHidro = new CBTabela_Func_Aprov_Hidro();
		grau_env_agric = new CB_Registo_grau_env_agric();
		car_sum_op = new CBRegisto_car_sum_op();		// características sumárias da operação
		relQCA = new CBTabela_relQCA();					// integração do projecto no QREN	
		QCA = new CBTabela_QCA();						// programas de apoio anteriores
		LocalInd2 = new CBTabela_LocalInd2();		
		aveg = new CBTabela_actVegetais();
		iop = new CBRegisto_identOp();					// identificação da operação
		Operacao = new CBRegisto_Operacao();			
		LocalInv = new CBTabela_LocalInv();				// localização do investimento	 
		LocalInter = new CBTabela_LocalInter();			// localização do investimento	 
		Especies = new CBTabela_especies();				// espécies arboreas disponíveis na região	   	 
		Prep = new CBTabela_preparacao();				// Preparação da terra
		Instal = new CBTabela_instal();					// Instalação
		Instal_aprov = new CBTabela_instal_aprov();		// Instalação
		Melhoria = new CBTabela_melhoria();				// Melhoria florestal
		Ben = new CBTabela_beneficiacao();				// Beneficiação / Reconstrução
		Outras_desp = new CBTabela_outras_despesas();	// Outras despesas
		Op_comp = new CBTabela_op_comp();				// Operações compensatórias
		apt = new CBTabela_aptidao();					// aptidão funcional
		aanim = new CBTabela_actAnimais();
		Intervencoes = new CBTabela_Intervencoes();
		Infraestruturas = new CBTabela_Infraestruturas();
		OCE             = new CBTabela_OCE();
		JustTecUtil = new CBRegisto_JustTecUtil();		// justificação técnica da eficácia da utilização de factores de produção
		DadosGerais = new CBRegisto_DadosGerais();
		aH        = new CBTabela_aprovHidro();
		aHreg        = new CBRegisto_aprovHidro();
		Promotor = new CBRegisto_Promotor();
		RegimeIva = new CBRegisto_RegimeIva();			// regimes de IVA do promotor
		natp=new CBRegisto_NaturProm();					// Natureza Jurídica promotor
		ParamProj = new CBRegisto_ParamProj();			// Parâmetros de campo fixo no formulário
		Socios = new CBTabela_Socios();					// Lista de sócios associados
		Part     = new CBTabela_Part();					
		AutoFin = new CBRegisto_AutoFin();				// Autofinanciamento
		QInvReg = new CBRegisto_QInv();
		DR = new CBTabela_DR();
		Balanco = new CBTabela_Balanco();
		PTrabalho = new CBTabela_PTrabalho();
		CInstaladas = new CBTabela_CInstaladas();
		ComAgro = new CBTabela_ComAgro();
		Vendas = new CBTabela_Vendas();
		CMPC = new CBTabela_CMPC();
		ProjInd  = new CBRegisto_ProjInd();				// Dados do projecto para limitar tabelas 
		ProjAgr  = new CBRegisto_ProjAgr();				// idem
		ProjCae = new CBTabela_ProjCae();				// CAE's do projecto
		ContasInd = new CBRegisto_ContasInd();			// Análise Económica e Financeira (Indústria)
		ContasAgr = new CBRegisto_ContasAgr();			// Análise Económica e Financeira (Agricultura)
		FinancInd = new CBTabela_FinancInd();			// Análise Económica e Financeira (Despesas Indústria)
		FinancAgr = new CBTabela_FinancAgr();			// Análise Económica e Financeira (Despesas Agricultura)
		QInv = new CBTabela_QInv();						// Investimento previsto (Indústria)
		VendasProd = new CBTabela_semProj();			// Vendas Produtos Indústria
		PrestServ = new CBTabela_comProj();				// Prestação Serviços Indústria
		Rentab = new CBRegisto_Rentab();				// Rendibilidade do Projecto
		DR_Ind = new CBTabela_DR_Ind();
		DR_Agr = new CBTabela_DR_Agr();
		Animais  = new CBTabela_Animais();
		ProdAgr  = new CBTabela_ProdAgr();
		VendasAgr= new CBTabela_VendasAgr();
		SubsidAgr= new CBTabela_SubsidAgr();
		CustosAgr= new CBTabela_CustosAgr();
		MaoDeObra= new CBTabela_MaoDeObra();
		InfResto  = new CBRegisto_InfResto();
		InfQInv  = new CBRegisto_InfQInv();
		InfProd  = new CBRegisto_InfProd();
		RestoAgr = new CBTabela_RestoAgr();
		ProjCae  = new CBTabela_ProjCae();				// CAE's do projecto
		LocalInd = new CBTabela_LocalInd();				// Localização Indústria
		LocalAgr = new CBTabela_LocalAgr();				// Localização Agricultura
		Variacoes = new CBRegisto_Variacoes();			// Percentagens de variação (Indústria)
		Variacoes_1   = new CBTabela_Variacoes_1();		// Variação preços venda (Agricultura)
		Variacoes_2   = new CBTabela_Variacoes_2();		// Variação produtividade (Agricultura)
		RentText  = new CBRegisto_RentText();			// Comentários de rendibilidade do plano de exploração (Agricultura)
		RentAgr   = new CBTabela_RentAgr();				// Rendibilidade do plano de exploração (Agricultura)
		Exercicios = new CBTabela_Exercicio();			
		Parcelas  = new CBTabela_Parcelas();
		QInvAgr   = new CBTabela_QInvAgr();				// Investimento previsto (Agricultura)
		Formacao = new CBTabela_Formacao();				// Formação
		Agricultor = new CBRegisto_Agricultor();
		Doc1 = new CBRegisto_Doc1();					// documentos a fornecer
		Doc2 = new CBRegisto_Doc2();					// declarações do promotor
		Doc3 = new CBRegisto_Doc3();					// declarações do promotor (agricultura)
		
		// The fundiary-structure tables wrap components of this page, so the page must already
		// exist in fmeFrame.Paginas when CBData is built.
		Frame_EstruturaFundiaria ef = (Frame_EstruturaFundiaria)fmeFrame.Paginas.getPage("EstruturaFundiaria");
		est1 = new CBTabela_Estrutura("est_fund1",ef.getJTable_est1(),ef.getJScrollPane_est1());				// Tabelas estrutura fundiária
		est2 = new CBTabela_Estrutura("est_fund2",ef.getJTable_est2(),ef.getJScrollPane_est2());				// Tabelas estrutura fundiária
		est3 = new CBTabela_Estrutura("est_fund3",ef.getJTable_est3(),ef.getJScrollPane_est3());				// Tabelas estrutura fundiária
		est4 = new CBTabela_Estrutura("est_fund4",ef.getJTable_est4(),ef.getJScrollPane_est4());				// Tabelas estrutura fundiária
		est5 = new CBTabela_Estrutura("est_fund5",ef.getJTable_est5(),ef.getJScrollPane_est5());				// Tabelas estrutura fundiária
		est6 = new CBTabela_Estrutura("est_fund6",ef.getJTable_est6(),ef.getJScrollPane_est6());				// Tabelas estrutura fundiária
		est7 = new CBTabela_Estrutura("est_fund7",ef.getJTable_est7(),ef.getJScrollPane_est7());				// Tabelas estrutura fundiária
		est8 = new CBTabela_Estrutura("est_fund8",ef.getJTable_est8(),ef.getJScrollPane_est8());				// Tabelas estrutura fundiária
		solos = new CBTabela_Solos();
		xml_parser = new XMLParser(this);
	}

	/**
	 * Overrides defaults from the configuration map, and only keys present there change anything.
	 * A non-numeric year throws NumberFormatException.
	 */
	static void hconfig(){
		
		// Always reset to empty, whatever the configuration holds.
		ambito = "";
		
		Object value;
		if ( ( value = CParseConfig.hconfig.get("ano_cand_inicial") ) != null) CFLib.VLD_ANO_CAND.ano_inicial = Integer.parseInt(value.toString());
		if ( ( value = CParseConfig.hconfig.get("ano_cand_final") ) != null) CFLib.VLD_ANO_CAND.ano_final = Integer.parseInt(value.toString());
		if ( ( value = CParseConfig.hconfig.get("extensao") ) != null) extensao = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("isolada") ) != null) isolada = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("medida") ) != null)  medida = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("componente") ) != null)  componente = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("aviso") ) != null)  aviso = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("server") ) != null)  server = ( value.toString());
		if ( ( value = CParseConfig.hconfig.get("atend") ) != null)  atend = ( value.toString());
	}

	
	// extrai os dados dos registos de CBData
	static void extract(){

		Params.extract();
		DescProm.extract();
		DescInd.extract();
		DescExp.extract();
		Eleg.extract();
		ElegProm.extract();
		ElegProj.extract();
		ElegNorm.extract();
		DadosGerais.extract();
		Promotor.extract();
		ParamProj.extract();
		AutoFin.extract();
		ProjInd.extract();
		ProjAgr.extract();
		Rentab.extract();
		Variacoes.extract();
		RentText.extract();
		Agricultor.extract();
		InfResto.extract();
		InfQInv.extract();
		InfProd.extract();
		ContasInd.extract();
		ContasAgr.extract();
		Doc1.extract();
		Doc2.extract();
		Doc3.extract();
	}
	

	static void clearCand(){

		// Clears the candidature but keeps the Grupo page.
		clear(false);
	}
	static void clear(){

		clear(true);
	}

	
	static void clear(boolean all){
		exportado = "0";
		ficheiro = "0";
		T = "";
		
		// Editing is stopped first so no open cell editor still holds a value when the pages are
		// cleared.
		__garbage_stop_editing();
		for (int i=0;i<fmeFrame.Load.size();i++){
			fmePagina f = fmeFrame.Load.elementAt(i);
			// With all false, the page shown by Grupo keeps its contents, and every other loaded
			// page is cleared.
			if(all ||  f.frame != Grupo.PAG)
			((Pagina_Base)f.frame).clear_page();
		}
		resetDirty();
		// A cleared form is never marked valid until validated again.
		valid = false;
	}

	static void before_open(){ reading_xml = true; }
	static void after_open()
		{
		// Cleared before the version check and the table fix-ups, so later edits are no longer
		// treated as part of reading.
		reading_xml = false;
		compara_vs();

		// esta info tem de estar preenchida!
		// se estiver vazia põe 0
		if (exportado.equals("")) exportado = "0";
		if (ficheiro.equals("")) ficheiro = "0";

		Grupo.after_open();
		Socios.after_open();
		Part.after_open();
		ProjCae.after_open();
		QInv.after_open();
		LocalInv.after_open();
		LocalInter.after_open();
		CInstaladas.after_open();
		FinancInd.after_open();
		FinancAgr.after_open();
		Balanco.after_open();
		PTrabalho.after_open();
		ComAgro.after_open();
		Vendas.after_open();
		DR.after_open();
		VendasProd.after_open();
		PrestServ.after_open();
		LocalInd.after_open();
		LocalAgr.after_open();
		Variacoes_1.after_open();
		Variacoes_2.after_open();
		RentAgr.after_open();
		Parcelas.after_open();
		QInvAgr.after_open();
		Formacao.after_open();
		Intervencoes.after_open();
		Infraestruturas.after_open();
		OCE.after_open();
		ac.after_open();
		aconc.after_open();
		Exercicios.after_open();
		per.after_open();
		fOper.after_open();
		plFin.after_open();

		
		// Reset last, after the tables' after_open calls, so a freshly opened file starts
		// unmodified.
		resetDirty();
	
	
		}

	// avisa se a versão lida do ficheiro é posterior à versão do formulário
	static void compara_vs(){
		// The comparison is lexicographic on the whole version string, including its date part,
		// and only warns; the file is still used.
		if(vs_lida.compareTo(vs)>0){
			String msg = "O ficheiro de pedido de apoio que abriu é de uma versão posterior (" + vs_lida + ") à do formulário (" + vs + ")." +
			             "\nPoderão ocorrer alguns problemas!";
			JOptionPane.showMessageDialog(null, msg, "Aviso", JOptionPane.WARNING_MESSAGE);
		}
	}

	// devolve o cabeçalho XML gerado a partir de CBData
	public String xmlPrint(){
		String x = "\n<Header>\n";
		// Always writes the form's version, not the one read from the file, so saving stamps the
		// file with this form's version.
		x += "<vs>" + vs + "</vs>\n";
		x += "<medida>" + medida + "</medida>\n";
		x += "<componente>" + componente + "</componente>\n";
		x += "<aviso>\n" + aviso + "</aviso>\n";
		x += "<exportado>" + exportado + "</exportado>\n";
		x += "<T>" + T + "</T>\n"; 
		x += "<ficheiro>" + ficheiro + "</ficheiro>\n";
		x += "<valido>" + (valid?"1":"0") + "</valido>\n";
		x += "<pagina>" + fmeFrame.Paginas.getTag() + "</pagina>\n";
		x += "</Header>\n";
		return x;
	}
	
	
	// recebe a tag e o valor
	public void xmlValue(String path, String tag, String v){
		// The file's version goes to vs_lida, never to vs, so vs keeps the form's own version for
		// compara_vs and for writing.
		if		(tag.equals("vs")) 			vs_lida = v;
		else if (tag.equals("medida")) 		medida = v;
		else if (tag.equals("componente")) 	componente = v;
		else if (tag.equals("exportado")) 	exportado = v;
		else if (tag.equals("T")) 			T = v;
		else if (tag.equals("ficheiro")) 	ficheiro = v;
		else if (tag.equals("valido")) 		valid = "1".equals(v);
		else if (tag.equals("pagina")) 		pagina = v;
	}

	// pára a edição de todas as tabelas
	static void __garbage_stop_editing(){
		Grupo.stop_editing();
		ProjCae.stop_editing();			
		FinancInd.stop_editing();
		FinancAgr.stop_editing();
		Balanco.stop_editing();
		DR.stop_editing();
		QInv.stop_editing();
		VendasProd.stop_editing();
		PrestServ.stop_editing();
		LocalInd.stop_editing();
		LocalAgr.stop_editing();
		LocalInv.stop_editing();
		LocalInter.stop_editing();
		Parcelas.stop_editing();
		QInvAgr.stop_editing();
		Formacao.stop_editing();
		Socios.stop_editing();
		Part.stop_editing();
		PTrabalho.stop_editing();
		CInstaladas.stop_editing();
		ComAgro.stop_editing();
		Vendas.stop_editing();
		Variacoes_1.stop_editing();
		Variacoes_2.stop_editing();
		RentAgr.stop_editing();
		DR_Ind.stop_editing();
		DR_Agr.stop_editing();
		Animais.stop_editing();
		ProdAgr.stop_editing();
		VendasAgr.stop_editing();
		SubsidAgr.stop_editing();
		CustosAgr.stop_editing();
		MaoDeObra.stop_editing();
		RestoAgr.stop_editing();
		
		Intervencoes.stop_editing();
		Infraestruturas.stop_editing();
		OCE.stop_editing();
		
		// The open field editor is cancelled, not committed, after the tables have stopped
		// editing.
		if (CHCampo_InputVerifier.editing != null) CHCampo_InputVerifier.editing.cancel_editing();
	}

	
	// rotina automática para actualizar determinados campos em ProjInd
	static void on_update_proj_ind(){
		if (!ProjInd.started) return;
		
		boolean inter = false;
		
		String inicio = ProjInd.getByName("data_inicio").v;
		if(inicio.length() >= 4) inicio = inicio.substring(0,4);
		String termo = ProjInd.getByName("data_fim").v;
		if(termo.length() >= 4) termo = termo.substring(0,4);
		String cruz = ProjInd.getByName("ano_cruz").v;
		String bali = "";
		String balf = "";
		
		if (AutoFin.started){
			balf = AutoFin.getByName("balanco").v;
			bali = AutoFin.getByName("data_bi").v;
			if(bali.length() >= 4) bali = bali.substring(0,4);
			inter = AutoFin.getByName("bal_intercalar").v.equals("1");
		} else balf = ((inicio.length()==4)?Integer.toString(Integer.parseInt(inicio)-1) : "");
		
		// anos por omissão quando as datas não estão preenchidas
		int anoK = (int)DadosGerais.getByName("ano_cand").valueAsDouble();
		// Defaults when dates are blank: start = ano_cand, end = start + 3. For example, ano_cand
		// 2008 with no dates gives anoI 2008 and anoF 2011. Any four-character value that is not a
		// number makes parseInt throw.
		int anoI = inicio.length()==4 ? Integer.parseInt(inicio) : anoK;
		int anoF = termo.length()==4 ? Integer.parseInt(termo) : anoI + 3;
		// Base year: the year after the final balance if given, else the intermediate balance
		// year, else ano_cand. Without AutoFin, balf is start - 1, so anoB equals the start year.
		int anoB = balf.length()==4 ? Integer.parseInt(balf)+1 : (bali.length()==4) ? Integer.parseInt(bali) : anoK;
		// The end of the projection defaults to four years after the base, giving five years.
		int anoC = cruz.length()==4 ? Integer.parseInt(cruz) : anoB + 4;
		
		// Caps the projection at MAX_ANO_CRUZ years, base included. For example, anoB 2007 with
		// ano_cruz 2020 becomes 2016.
		if(anoC - anoB > MAX_ANO_CRUZ - 1) anoC = anoB + MAX_ANO_CRUZ - 1;	// limita ao número máximo de anos
		// Caps the investment period at MAX_ANO_INV years: start 2008 with end 2015 becomes 2013.
		if(anoF - anoI > MAX_ANO_INV - 1) anoF = anoI + MAX_ANO_INV - 1;	// corrige para data limite 
		
		// An end before the base collapses to the base year, since MIN_ANO_CRUZ - 1 is 0, keeping
		// the span non-negative.
		if(anoC < anoB) anoC = anoB + MIN_ANO_CRUZ - 1;		// caso aconteça o que não deve !
		if(anoF < anoI) anoF = anoI + MIN_ANO_INV - 1;		// caso aconteça o que não deve !
		
		// After the clamps this always lies between 0 and MAX_ANO_CRUZ - 1.
		varInd = anoC - anoB; // ano fim menos ano inicio
		
		// limites de todas as tabelas com calculos neste metodo
		FinancInd.on_update_limites(anoI,anoF);	// Despesas indústria
		Balanco.on_update_limites(anoB,inter);	// Balanço
		DR.on_update_limites(anoB,inter,anoC);	// Demonstração de Resultados
		CMPC.on_update_limites(anoB,anoC);
		Variacoes_1.on_update_limites(anoB,anoC);
		Variacoes_2.on_update_limites(anoB,anoC);
		DR_Ind.on_update_limites(anoB,anoC);
		
		calc_dados_proj_ind();
		
	}

	static void calc_dados_proj_ind(){
		double total;
	
		// calcula investimento (tabela) e injecta totais da tabela na linha investimento e elegivel
		total = 0.0;
		// Without a started QInv the totals stay 0 and are still written, so stale values are
		// overwritten.
		if(QInv.started)
			total += QInv.getSum("montante");
		ProjInd.getByName("investimento").setStringValue(_lib.to_string(_lib.round(total)));

		double eleg = 0.0;
		if(QInv.started)
			eleg += QInv.getSum("elegivel");
		ProjInd.getByName("elegivel").setStringValue(_lib.to_string(_lib.round(eleg)));
				
		// preenche dados investimento por anos
		for(int ano = FinancInd.ano_inicio, i = 2; ano <= FinancInd.ano_fim; ano++, i++){
			// calcula valores a preencher
			if(FinancInd.investimento >= 0){
				total = 0.0;
				if(QInv.started)
					total += QInv.getSum("montante", Integer.toString(ano));
				FinancInd.dados.elementAt(FinancInd.investimento)[i] = _lib.to_string(_lib.round(total));
			}
			if(FinancInd.elegivel >= 0){
				eleg = 0.0;
				if(QInv.started)
					eleg += QInv.getSum("elegivel", Integer.toString(ano));
				FinancInd.dados.elementAt(FinancInd.elegivel)[i] = _lib.to_string(_lib.round(eleg));
			}
		}
		// Recalculates the totals after the year cells were written directly into dados, which
		// bypasses the normal update path.
		FinancInd.on_update("val_",-1,"");	// força calcula total
	}

	static void on_update_proj_agr(){
		if (!ProjAgr.started) return;
		
		String inicio = ProjAgr.getByName("data_inicio").v;
		if(inicio.length() >= 4) inicio = inicio.substring(0,4);
		String termo = ProjAgr.getByName("data_fim").v;
		if(termo.length() >= 4) termo = termo.substring(0,4);
		String cruz = ProjAgr.getByName("ano_cruz").v;
				
		// anos por omissão quando as datas não estão preenchidas
		int anoK = (int)DadosGerais.getByName("ano_cand").valueAsDouble();
		int anoI = inicio.length()==4 ? Integer.parseInt(inicio) : anoK;
		int anoF = termo.length()==4 ? Integer.parseInt(termo) : anoI + 3;
		// In agriculture the base year is always the year before the start, so the default end of
		// projection is start + 3.
		int anoB = anoI - 1;
		int anoC = cruz.length()==4 ? Integer.parseInt(cruz) : anoB + 4;
		
		if(anoC - anoB > MAX_ANO_CRUZ - 1) anoC = anoB + MAX_ANO_CRUZ - 1;	// limita ao número máximo de anos
		if(anoF - anoI > MAX_ANO_INV - 1) anoF = anoI + MAX_ANO_INV - 1;	// corrige para data limite
		
		if(anoC < anoB) anoC = anoB + MIN_ANO_CRUZ - 1;		// caso aconteça o que não deve !
		if(anoF < anoI) anoF = anoI + MIN_ANO_INV - 1;		// caso aconteça o que não deve !
		
		// Same range as varInd, 0 to MAX_ANO_CRUZ - 1.
		varAgr = anoC - anoB;	// ano fim menos ano inicio
		
		// limites de todas as tabelas com calculos neste metodo
		FinancAgr.on_update_limites(anoI,anoF);
		Animais.on_update_limites(anoB,anoC);
		RentAgr.on_update_limites(anoB,anoC);
		VendasAgr.on_update_limites(anoB,anoC);
		SubsidAgr.on_update_limites(anoB,anoC);
		CustosAgr.on_update_limites(anoB,anoC);
		MaoDeObra.on_update_limites(anoB,anoC);
		DR_Agr.on_update_limites(anoB,anoC);				
		
		calc_dados_proj_agr();
	}

	static void calc_dados_proj_agr(){
		double total;
		// calcula investimento (tabela) e injecta totais da tabela na linha investimento e elegivel
		total = 0.0;
		if(QInvAgr.started)
			total += QInvAgr.getSum("montante");
		ProjAgr.getByName("investimento").setStringValue(_lib.to_string(_lib.round(total)));

		double eleg = 0.0;
		if(QInvAgr.started)
			eleg += QInvAgr.getSum("elegivel");
		ProjAgr.getByName("elegivel").setStringValue(_lib.to_string(_lib.round(eleg)));
				
		// preenche dados investimento por anos
		for(int ano = FinancAgr.ano_inicio, i = 2; ano <= FinancAgr.ano_fim; ano++, i++){
			// calcula valores a preencher
			if(FinancAgr.investimento >= 0){
				total = 0.0;
				if(QInvAgr.started)
					total += QInvAgr.getSum("montante", "calendario", Integer.toString(ano));
				FinancAgr.dados.elementAt(FinancAgr.investimento)[i] = _lib.to_string(_lib.round(total));
			}
			if(FinancAgr.elegivel >= 0){
				eleg = 0.0;
				if(QInvAgr.started)
					eleg += QInvAgr.getSum("elegivel", "calendario", Integer.toString(ano));
				FinancAgr.dados.elementAt(FinancAgr.elegivel)[i] = _lib.to_string(_lib.round(eleg));
			}
		}
		FinancAgr.on_update("val_",-1,"");	// força calcula total
	
	}

	static void set_findoc(){
		int i,c,t;
		String[] row;
		String inst_cred = "0"; 
		String soc_acc = "0";
		String outros = "0";
		
		if(FinancInd.started){
			c = FinancInd.getColIndex("conta");
			t = FinancInd.getColIndex("total");
			for(i=0; i<FinancInd.dados.size(); i++){
				row = FinancInd.dados.elementAt(i);
				if(_lib.to_double(row[t]) != 0){
					if(row[c].equals("0401")) inst_cred = "1";
					if(row[c].equals("0403")) soc_acc = "1";
					if(row[c].equals("0499")) outros = "1";
				}
			}
		}

		if(FinancAgr.started){
			c = FinancAgr.getColIndex("conta");
			t = FinancAgr.getColIndex("total");
			for(i=0; i<FinancAgr.dados.size(); i++){
				row = FinancAgr.dados.elementAt(i);
				if(_lib.to_double(row[t]) != 0){
					if(row[c].equals("0401")) inst_cred = "1";
					if(row[c].equals("0403")) soc_acc = "1";
					if(row[c].equals("0499")) outros = "1";
				}
			}
		}
		
	}

	static void on_set_geo(CBTabela tab){
		// adiciona ou remove cartografia
		
		int n = tab.handler.j.getSelectedRow();
		int m = tab.handler.j.getRowCount();
		// -1 means no row is selected. The upper bound guards against a selection left past the
		// end of the table.
		if(n == -1 || n >= m){
			JOptionPane.showMessageDialog(null,"Não seleccionou nenhuma linha na tabela!","Cartografia",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		try{
			// prepara a directoria para todas as linhas
			File folder = new File(fmeMain.TempFolder.getCanonicalPath()+File.separator+fmeMain.entrada);
			
			String geo_dir = tab.getColValue("geo_dir",n);
			
			// "1" means the row already has cartography, so the action toggles to removal; any
			// other value adds files.
			if(tab.getColValue("geo",n).equals("1")){
				// remover cartografia
				String msg = "Esta entrada tem os seguintes ficheiros:\n";
				if(geo_dir.length() > 0){
					// mostra lista de ficheiros em geo_dir
					File[] dir = new File(folder.getCanonicalPath()+File.separator+geo_dir).listFiles();
					for(int i=0; dir != null && i<dir.length; i++) msg += "-  " + dir[i].getName() + "\n";
				}
				msg += "Pretende removê-los?";
				Object[] yes_no = { "   Sim   " , "   Não   " };
				int ans = JOptionPane.showOptionDialog(null, msg, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]);
				// OK_OPTION and YES_OPTION share the same value, so only "Sim" continues. Closing
				// the dialog or choosing "Não" (the default) returns.
				if(ans != JOptionPane.OK_OPTION) return;
				remove_geo(tab, n);
			} else{
				// adicionar cartografia
				JFileChooser fc = new JFileChooser(fmeMain.GeoDir);
				fc.setDialogTitle("Seleccione com Ctrl TODOS os ficheiros relacionados");
				fc.addChoosableFileFilter(new GeoFileFilter());
				fc.setMultiSelectionEnabled(true);
				
				int result = fc.showOpenDialog(fmeMain.frame);
				if (result != JFileChooser.APPROVE_OPTION) return;
				String msg = adiciona_geo(tab, n, fc.getSelectedFiles());
				// A non-null message means the selection was rejected and nothing was copied or
				// changed.
				if(msg != null)
					JOptionPane.showMessageDialog(null,msg,"Cartografia",JOptionPane.ERROR_MESSAGE);
		    }
	    }
		catch (Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' na cartografia.","Cartografia",JOptionPane.ERROR_MESSAGE);
		}

	}

	// retira a cartografia da linha n da tabela
	static void remove_geo(CBTabela tab, int n) throws IOException{
				File folder = new File(fmeMain.TempFolder.getCanonicalPath()+File.separator+fmeMain.entrada);
				String geo_dir = tab.getColValue("geo_dir",n);
								
				if(geo_dir.length() > 0) FileUtil.delete(new File(folder.getCanonicalPath()+File.separator+geo_dir));
				
				// The flag is cleared, but geo_dir keeps its old name, which adiciona_geo deletes
				// again before creating a new directory.
				tab.setColValue("geo",n,"");
				// on_update is called with the new value so dependent columns and totals react as
				// they would to a user edit.
				tab.on_update("geo",n,"");
				tab.handler.j.repaint();
	}

	// copia para a pasta da candidatura os ficheiros de cartografia da linha n; devolve null, ou a razão por que os recusou
	static String adiciona_geo(CBTabela tab, int n, File[] source) throws IOException{
				File folder = new File(fmeMain.TempFolder.getCanonicalPath()+File.separator+fmeMain.entrada);
				String geo_dir = tab.getColValue("geo_dir",n);
								
				// verifica se o que escolheu é plausível
				String[] extensoes = new String[] {"dbf", "shp", "shx", "sbn", "sbx", "dwg", "dxf", "dgn"};
				
				int i,p,j,v;
				v=0;	// bitmap dos tipos escolhidos, usado para limitar válidos!
				// The scan stops at the first file that does not exist, has no dot in its name, or
				// has an extension outside the list. It leaves i short of source.length, which the
				// next test rejects.
				for(i=0; i<source.length && source[i].exists() && (p=source[i].getName().lastIndexOf('.')) != -1; i++){
					String ext = source[i].getName().substring(p+1).toLowerCase();
					// verifica ext
					for(j=0; j<extensoes.length && !ext.equals(extensoes[j]); j++);
					if(j==extensoes.length) break;
					// Each extension sets the bit of its list position: dbf 1, shp 2, shx 4, sbn
					// 8, sbx 16, dwg 32, dxf 64, dgn 128. A repeated extension adds to i but not
					// to v, so duplicates fail the count check.
					v |= (int)Math.pow(2,j);
				}
				// todos os ficheiros têm de ser válidos e formar uma das combinações de tipos aceites
				if(i < source.length || !((i==3 && v==7) || (i==5 && v==31) || (i==2 && v==33) || (i==2 && v==65) || (i==2 && v==129))){
					return "Por favor seleccione com Ctrl TODOS os ficheiros\nrelacionados, dos tipos esperados. Obrigado.";
				}
				// lembrar o ultimo diretorio
				fmeMain.GeoDir = source[0].getParentFile();
				
				// verifica geo_dir + dir
				if(!(folder).exists()) (folder).mkdir();
				
				// apaga a geo_dir anterior se houver
				if(geo_dir.length() > 0) FileUtil.delete(new File(folder.getCanonicalPath()+File.separator+geo_dir));
				
				// garante que um nome de directoria é usado (que funciona!)
				File dir = File.createTempFile("geo", "", folder);
				if(!dir.delete()) throw new IOException();
				if(!dir.mkdir()) throw new IOException();
				
				// copia todos os ficheiros
				for(i=0; i<source.length; i++){
					FileUtil.copyFile(source[i], new File(dir.getCanonicalPath()+File.separator+source[i].getName()));
				}
				
				// Only the generated directory name is stored, relative to the candidature folder,
				// which is how remove_geo and on_set_geo rebuild the path.
				tab.setColValue("geo_dir",n,dir.getName());
				tab.setColValue("geo",n,"1");
				tab.on_update("geo",n,"1");
				tab.handler.j.repaint();
				return null;
	}
	
}
