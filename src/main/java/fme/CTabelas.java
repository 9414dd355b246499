/*
 * Builds the program's named lookup tables and a shared registry for finding them by name. Each
 * table is a static CTabela created when the class first loads, and some also take a name from
 * CParseConfig.tabelas through getConfigName. CTabelaF1 wrappers and the CEstab grid tables are
 * built from or alongside these tables. The Tabelas registry stays empty until the constructor
 * runs: it appends a chosen subset and builds the financial and document tables, and getTabByName
 * then scans the registry in insertion order. An instance must therefore exist before any lookup
 * by name, and a table the constructor skips is reachable only through its static field.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class CTabelas {

	/**
	 * Registry searched by getTabByName. It is empty at class load and filled only by the
	 * constructor, so its order is the order of the addElement calls. Because it is static, every
	 * constructor call appends to the same Vector.
	 */
	static Vector<CTabela>                            Tabelas          		= new Vector<CTabela>();

	/**
	 * Created at class initialization from a table name. Static initializers run top to bottom, so
	 * these objects exist before the CTabelaF1 wrappers further down use them.
	 */
	static CTabela                           Distritos         		= new CTabela("Distritos");
	static CTabela                           Concelhos         		= new CTabela("Concelhos");
	static CTabela                           Concelhos_alq     		= new CTabela("Concelhos_alq");
	static	 CTabela                        Cae         			= new CTabela("Cae");
	static	 CTabela                        Cae2         			= new CTabela("Cae2");
	/**
	 * sistema and relacao are never added to Tabelas by the constructor, and neither are Pais,
	 * ImpCustos, desc, Nada or the operation-type tables further down, so getTabByName reports
	 * them as missing.
	 */
	static CTabela                           sistema         		= new CTabela("_sistema");
	static CTabela                           relacao         		= new CTabela("_relacao");
	static CTabela                           Pais         			= new CTabela("Pais");
	static CTabela                           DespInd         		= new CTabela("DespInd");
	static CTabela                           TipoProj         		= new CTabela("TipoProj");
	static CTabela                           TipoPart         		= new CTabela("TipoPart");
	static CTabela                           TipoLink         		= new CTabela("TipoLink");
	static CTabela                           TipoFlor         		= new CTabela("TipoFlor");
	static CTabela                           ImpCustos         		= new CTabela("ImpCustos");
	static CTabela                           AreasFunc        		= new CTabela("AreasFunc");
	static CTabela                           AreaProd         		= new CTabela("AreaProd");
	static CTabela                           SimNao         			= new CTabela("SimNao");
	static CTabela                           NiveisQual         		= new CTabela("NiveisQual");
	/**
	 * The second argument comes from getConfigName, evaluated once when the class initializes.
	 * Only entries already in CParseConfig.tabelas at that moment take effect; otherwise the
	 * argument is "UniInd" again.
	 */
	static CTabela                           UniInd         			= new CTabela("UniInd", getConfigName("UniInd"));
	static CTabela                           UniMerc         		= new CTabela("UniMerc");
	static CTabela                           UniVend         		= new CTabela("UniVend");
	static CTabela                           UniServ         		= new CTabela("UniServ");
	static CTabela                           UniCMPC         		= new CTabela("UniCMPC",getConfigName("UniCMPC"));
	static CTabela                           Tipologia         		= new CTabela("Tipologia");
	static CTabela                           Natureza         		= new CTabela("Natureza");
	static CTabela                           Sectores         		= new CTabela("Sectores");
	static CTabela                           NUTS_III	     		= new CTabela("NUTS_III");
	static CTabela                           NUTS_II	     		= new CTabela("NUTS_II");
	static CTabela                           Freguesias	     		= new CTabela("Freguesias");
	static CTabela                           Freguesias_alq	   		= new CTabela("Freguesias_alq");
	static CTabela                           Exploracao	     		= new CTabela("Exploracao");
	static CTabela                           SectActForm	     		= new CTabela("SectActForm");
	
	static CTabela                           ContFormacao     		= new CTabela("ContFormacao");
	static CTabela                           TipoExp	     		= new CTabela("TipoExp");
	static CTabela                           DespAgr		     		= new CTabela("DespAgr");
	static CTabela                           ClasseExp	     		= new CTabela("ClasseExp");
	static CTabela                           RentAgr	     		= new CTabela("RentAgr");
	static CTabela                           ActivAgro 	     		= new CTabela("ActivAgro");
	static CTabela                           ActivLink 	     		= new CTabela("ActivLink");
	static CTabela                           RacaAnim  	     		= new CTabela("RacaAnim");
	static CTabela                           ExisteAnim     			= new CTabela("ExisteAnim");
	static CTabela                           ExisteLink     			= new CTabela("ExisteLink");
	static CTabela                           CertQual       			= new CTabela("CertQual");
	static CTabela                           SectAgro       			= new CTabela("SectAgro");
	static CTabela                           UniExp	       			= new CTabela("UniExp");
	static CTabela                           desc           			= new CTabela("_desc");
	static CTabela                           Medidas        			= new CTabela("Medidas");
	static CTabela                           ElegProm       			= new CTabela("ElegProm",getConfigName("ElegProm"));
	static CTabela                           ElegProj       			= new CTabela("ElegProj",getConfigName("ElegProj"));
	static CTabela                           ElegNorm       			= new CTabela("ElegNorm",getConfigName("ElegNorm"));
	static CTabela                           CaracJur       			= new CTabela("CaracJur");
	static CTabela                           GrupoAnim      			= new CTabela("GrupoAnim");
	static CTabela                           GenEsp         			= new CTabela("GenEsp");
	static CTabela                           fornAgua       			= new CTabela("_fornAgua");
	static CTabela                           AflorRoc       			= new CTabela("AflorRoc");
	/**
	 * Lookups must use the table name "SoloDerivado", not the field name. The same holds for
	 * SecVeg, SecAnim, Nada, Despesas and the lowercase-field operation tables.
	 */
	static CTabela                           SoloDer        			= new CTabela("SoloDerivado");
	static CTabela                           RegimeEst      			= new CTabela("RegimeEst");
	static CTabela                           Regime         			= new CTabela("Regime");
	static CTabela                           ObjProd        			= new CTabela("ObjProd");
	static CTabela                           Regeneracao    			= new CTabela("Regeneracao");
	static CTabela                           Declive        			= new CTabela("Declive");
	static CTabela                           Textura        			= new CTabela("Textura");
	static CTabela                           SubRoc         			= new CTabela("SubRoc");
	static CTabela                           TipoVege        			= new CTabela("TipoVege");
	static CTabela                           ElemsGross        		= new CTabela("ElemsGross");
	static CTabela                           Operacao        		= new CTabela("Operacao");
	static CTabela                           Beneficiario        	= new CTabela("Beneficiario");
	static CTabela                           Fexploracao        		= new CTabela("Fexploracao");
	static CTabela                           Exposicao         		= new CTabela("Exposicao");
	static CTabela                           Profundidade       		= new CTabela("Profundidade");
	static CTabela                           AbunVege        		= new CTabela("AbunVege");
	static CTabela                           Especies        		= new CTabela("Especies");
	static CTabela                           Investimento         	= new CTabela("Investimento");
	static CTabela                           EstadoCaminho        	= new CTabela("EstadoCaminho");
	static CTabela                           Programas        		= new CTabela("Programas");
	static CTabela                           PROF        			= new CTabela("PROF");
	static CTabela                           SubRegiao        		= new CTabela("SubRegiao");
	
	// Operações Tipo-----------------------------------------------------------------------------------------------
	static CTabela                           limpeza        			= new CTabela("Limpeza");
	static CTabela                           limpeza_matos       	= new CTabela("Limpeza_Matos");
	static CTabela                           ripagem       			= new CTabela("Ripagem");
	static CTabela                           subsolagem       		= new CTabela("Subsolagem");
	static CTabela                           vala       				= new CTabela("Vala");
	static CTabela                           lavoura       			= new CTabela("Lavoura");
	static CTabela                           marcacao       			= new CTabela("Marcacao");
	static CTabela                           destruicao       		= new CTabela("Destruicao");
	static CTabela                           abertura_covas       	= new CTabela("Abertura_Covas");
	static CTabela                           plantacao_sementeira	= new CTabela("Plantacao_Sementeira");
	static CTabela                           volume_contentor       	= new CTabela("Volume_Contentor");
	static CTabela                           adubacao       			= new CTabela("Adubacao");
	static CTabela                           aplicacao_adubo       	= new CTabela("Aplicacao_Adubo");
	static CTabela						   sinalizacao				= new CTabela("_sinalizacao");
	static CTabela						   seleccao_arvores			= new CTabela("_seleccao_arvores");
	static CTabela						   rolagem					= new CTabela("_rolagem");
	static CTabela						   controle_vegetacao		= new CTabela("_controle_vegetacao");
	static CTabela						   perc_intervencao			= new CTabela("_perc_intervencao");
	static CTabela						   controlo_densidade		= new CTabela("_controlo_densidade");
	static CTabela						   altura					= new CTabela("_altura");
	static CTabela						   cap						= new CTabela("_cap");
	static CTabela						   alt_desramacao			= new CTabela("_alt_desramacao");
	static CTabela						   varas_retirar			= new CTabela("_varas_retirar");
	static CTabela						   idade_varas				= new CTabela("_idade_varas");
	static CTabela						   tratamentos				= new CTabela("_tratamentos");
	static CTabela						   control_especies			= new CTabela("_control_especies");
	static CTabela						   n_plantas				= new CTabela("_n_plantas");
	static CTabela						   alt_plantas				= new CTabela("_alt_plantas");
	static CTabela						   Despesas					= new CTabela("_despesas");

	static CTabela                           SecVeg       			= new CTabela("SecVegetais");
	static CTabela                           SecAnim       			= new CTabela("SecAnimais");
	static CTabela                           tipo       			= new CTabela("tipo");
	static CTabela                           SecActividades    		= new CTabela("SecActividades");
	static CTabela                           Nada           			= new CTabela("nada");
	
	/**
	 * Left null here and assigned in the constructor, so they stay null until a CTabelas instance
	 * exists. Each further instance replaces them with new objects.
	 */
	static CTabela                           FinancInd;
	static CTabela                           FinancAgr;
	static CTabela                           Balanco;
	static CTabela                           Variacoes_1;
	static CTabela                           Variacoes_2;
	static CTabela                           ComAgro;
	static CTabela                           DR_Agr;
	static CTabela                           DR_Ind;
	static CTabela                           DR;
	static CTabela                           Doc1;
	static CTabela                           Doc2;
	static CTabela                           Doc3;
	
//-----------------------F1 Combos---------------------------------------------------------------
	static    CTabelaF1                    	CaracJurF1			   	    	   = new CTabelaF1(CaracJur);
	/**
	 * These wrappers must stay below their base fields, because a static initializer cannot read a
	 * field declared after it. Only ConcelhosF1, FreguesiasF1, ClasseExpF1, ActivAgroF1,
	 * CertQualF1, SectAgroF1, RacaAnimF1, ExisteAnimF1, CaracJurF1, GenEspF1, SecActividadesF1,
	 * SectLocal and CConcelhos are registered by the constructor.
	 */
	static    CTabelaF1                    	ConcelhosF1			   	    	   = new CTabelaF1(Concelhos);
	static    CTabelaF1                    	FreguesiasF1		   	    	   = new CTabelaF1(Freguesias);
	static    CTabelaF1                    	FreguesiasF1_alq		   	    	   = new CTabelaF1(Freguesias_alq);
	static    CTabelaF1                    	ClasseExpF1					   	   = new CTabelaF1(ClasseExp);  
	static    CTabelaF1                    	RacaAnimF1         		   	       = new CTabelaF1(RacaAnim);
	static    CTabelaF1                    	ExisteAnimF1         		   	   = new CTabelaF1(ExisteAnim);
	static    CTabelaF1                    	ActivAgroF1         		   	   = new CTabelaF1(ActivAgro);
	static    CTabelaF1                    	CertQualF1         				   = new CTabelaF1(CertQual);
	static    CTabelaF1                    	GenEspF1         				   = new CTabelaF1(GenEsp);
	static    CTabelaF1                    	SectAgroF1         				   = new CTabelaF1(SectAgro);
	/**
	 * SectLocal and CConcelhos wrap the same base tables as SectAgroF1 and ConcelhosF1 but take an
	 * extra string. The constructor gives them a filter and a range before registering them.
	 */
	static    CTabelaF1                    	SectLocal				   	       = new CTabelaF1(SectAgro,"SectLocal");
	static    CTabelaF1                    	CConcelhos					   	   = new CTabelaF1(Concelhos,"CConcelhos");
	static    CTabelaF1                    	CConcelhos_alq				   	   = new CTabelaF1(Concelhos_alq,"CConcelhos_alq");
	static    CTabelaF1                    	AreasProdF1		   			       = new CTabelaF1(AreaProd);
	static    CTabelaF1                    	OperacaoF1          		   	   = new CTabelaF1(Operacao);
	static    CTabelaF1                    	DespIndF1         		   		   = new CTabelaF1(DespInd);
	static    CTabelaF1                    	SubRegiaoF1             		   = new CTabelaF1(SubRegiao);
	
	static    CTabelaF1                    	SecActividadesF1         		   = new CTabelaF1(SecActividades);
	
	// ------------Populate na grid--------------------------
	
	static CEstabFlor EstabFlor = new CEstabFlor();
	/**
	 * Grid tables created at class load and added to Tabelas by the constructor, so they share the
	 * registry with plain CTabela objects and can be found by getTabByName.
	 */
	static CEstabInd  EstabInd  = new CEstabInd();
	static CEstabAgr  EstabAgr  = new CEstabAgr();
	
	// Returns the configured name for a table, or the name itself if none is configured
	private static String                    		getConfigName(String _name)
	{
		// A key that is present but mapped to null is treated like a missing key. For example,
		// with no entry for "Doc1" the constructor builds new CTabela("Doc1","Doc1").
		if( CParseConfig.tabelas.get( _name ) == null )
		{
			return _name;
		}
		else
		{
			return CParseConfig.tabelas.get( _name );
		}
	}

	/**
	 * Fills the static registry. Block order matters only to getTabByName, which returns the first
	 * registered table whose name matches. Calling this again appends every entry a second time
	 * and rebuilds FinancInd through Doc3, but lookups still find the first call's objects because
	 * those come earlier in the Vector.
	 */
	public CTabelas()
    {
        Tabelas.addElement(Cae);
        Tabelas.addElement(Cae2);
        
        Tabelas.addElement(fornAgua);
        Tabelas.addElement(SubRegiao);
        
        Tabelas.addElement(PROF);
        Tabelas.addElement(Programas);
        Tabelas.addElement(Investimento);
        Tabelas.addElement(EstadoCaminho);
        Tabelas.addElement(Exposicao);
        Tabelas.addElement(Profundidade);
        Tabelas.addElement(AbunVege);
        Tabelas.addElement(Especies);
        Tabelas.addElement(Beneficiario);
        Tabelas.addElement(Fexploracao);
        Tabelas.addElement(Operacao);
        
        Tabelas.addElement(ElemsGross);
        Tabelas.addElement(TipoVege);
        Tabelas.addElement(Declive);
        Tabelas.addElement(Textura);
        Tabelas.addElement(SubRoc);
        Tabelas.addElement(AflorRoc);
        Tabelas.addElement(SoloDer);
        Tabelas.addElement(RegimeEst);
        Tabelas.addElement(Regime);
        Tabelas.addElement(ObjProd);
        Tabelas.addElement(Regeneracao);    
       
        // tabelas locais
     Tabelas.addElement(EstabFlor);
       Tabelas.addElement(EstabInd);
       Tabelas.addElement(EstabAgr);
        
        // tabelas baixa accao
        
        Tabelas.addElement(Distritos);
        Tabelas.addElement(Concelhos);
        Tabelas.addElement(Concelhos_alq);
        Tabelas.addElement(TipoPart);
        Tabelas.addElement(TipoLink);
        Tabelas.addElement(TipoFlor);
        Tabelas.addElement(ConcelhosF1);
        Tabelas.addElement(AreasFunc);
        Tabelas.addElement(TipoProj);
        Tabelas.addElement(SimNao);
        
        Tabelas.addElement(NiveisQual);
        Tabelas.addElement(UniInd);
        
        Tabelas.addElement(UniVend);
        Tabelas.addElement(UniServ);
        Tabelas.addElement(UniCMPC);
        Tabelas.addElement(Tipologia);
        Tabelas.addElement(Natureza);
        Tabelas.addElement(Sectores);
        Tabelas.addElement(NUTS_III);
        Tabelas.addElement(NUTS_II);
        Tabelas.addElement(Freguesias);
        Tabelas.addElement(Freguesias_alq);
        Tabelas.addElement(FreguesiasF1);
        Tabelas.addElement(UniMerc);
        Tabelas.addElement(Exploracao);
        Tabelas.addElement(SectActForm);
        Tabelas.addElement(ContFormacao);
        
        Tabelas.addElement(TipoExp);
        Tabelas.addElement(DespInd);        
        Tabelas.addElement(DespAgr);
        Tabelas.addElement(ClasseExp);
        Tabelas.addElement(RentAgr);
        Tabelas.addElement(ClasseExpF1);
        Tabelas.addElement(UniExp    );
        Tabelas.addElement(ActivLink );
        Tabelas.addElement(ActivAgro );
        Tabelas.addElement(ActivAgroF1);
        Tabelas.addElement(CertQual  );
        Tabelas.addElement(CertQualF1);
        Tabelas.addElement(SectAgro);
        Tabelas.addElement(SectAgroF1);
        Tabelas.addElement(RacaAnim  );
        Tabelas.addElement(RacaAnimF1);
        Tabelas.addElement(ExisteLink );
        Tabelas.addElement(ExisteAnim);
    	Tabelas.addElement(ExisteAnimF1);
        Tabelas.addElement(CaracJurF1	);
        Tabelas.addElement(CaracJur );
        Tabelas.addElement(ElegProm );
        Tabelas.addElement(ElegProj );
        Tabelas.addElement(ElegNorm );
        Tabelas.addElement(GrupoAnim);
        Tabelas.addElement(GenEspF1 );
        Tabelas.addElement(GenEsp   );
       
        
        Tabelas.addElement(Medidas);
        
        // Built here rather than at declaration, so getConfigName reads CParseConfig.tabelas when
        // the constructor runs. That can be later than the class-load lookups for UniInd, UniCMPC
        // and the Eleg tables.
        Tabelas.addElement(FinancInd = new CTabela("FinancInd",getConfigName("FinancInd")));
        Tabelas.addElement(FinancAgr = new CTabela("FinancAgr"));
        Tabelas.addElement(Balanco = new CTabela("Balanco"));
        Tabelas.addElement(Variacoes_1 = new CTabela("Variacoes_1"));
        Tabelas.addElement(Variacoes_2 = new CTabela("Variacoes_2"));
        Tabelas.addElement(ComAgro = new CTabela("ComAgro"));
        Tabelas.addElement(DR_Agr = new CTabela("DR_Agr"));
        Tabelas.addElement(DR_Ind = new CTabela("DR_Ind"));
        Tabelas.addElement(DR = new CTabela("DR")); 
        
        
        
        // Same construction-time config lookup as FinancInd, and each constructor call creates
        // fresh objects here.
        Tabelas.addElement(Doc1 = new CTabela("Doc1",getConfigName("Doc1")));
        Tabelas.addElement(Doc2 = new CTabela("Doc2",getConfigName("Doc2")));
        Tabelas.addElement(Doc3 = new CTabela("Doc3",getConfigName("Doc3")));
        
        			// The filter gets index 2 with the codes "V" and "P", and the range gets the
        			// bounds "0000" and "2999". Both are set on the same objects that are then
        			// stored in Tabelas.
        			SectLocal	.set_filter(2,new String[]{"V","P"});
        			CConcelhos.set_range("0000","2999");
                
        			Tabelas.addElement(SectLocal);
                   
                     Tabelas.addElement(CConcelhos);
                     
                     
                     Tabelas.addElement(SecActividades);
                     Tabelas.addElement(SecVeg);
                     Tabelas.addElement(SecAnim);
                     Tabelas.addElement(tipo);
                    
                     Tabelas.addElement(SecActividadesF1);
    }
	
	/**
	 * Scans Tabelas in registration order with a case-sensitive equals on each table's name and
	 * returns the first hit. A miss, including a null _name because equals(null) is false, shows a
	 * dialog and returns null, so callers must check the result. Example: getTabByName("SoloDer")
	 * misses because that table is named "SoloDerivado".
	 */
	public static    CTabela                          getTabByName(String _name)
    {    	
    	for( int i = 0 ; i < Tabelas.size() ; i++ )
        {
        	CTabela ctab             = Tabelas.elementAt(i);
        	if( ctab.name.equals(_name) ) return ctab;
        }
		// showMessageDialog is modal, so the calling thread waits here until the user closes the
		// dialog.
		JOptionPane.showMessageDialog(null,("tabela "+_name+" ?"));
    	return null;
    	
    }

}
