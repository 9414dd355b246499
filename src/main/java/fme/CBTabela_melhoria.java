/*
 * Backs the melhoria grid on the Desp_Esp page: the constructor defines 17 columns and binds them
 * to the page's JTable, on_update keeps dependent cells consistent after each edit, and validar
 * reports incomplete rows. Four columns with no title (cap, alt_desramacao, varas_retirar,
 * idade_varas) hold values looked up in CTabelas from the visible _d column beside each, and only
 * on_update writes them. Each optional group (podas, desramacoes, sel_varas, inst_elem_desc) is
 * governed by its first column: clearing it clears the rest of the group, and getMask makes the
 * rest required only when it is filled.
 */
package fme;

class CBTabela_melhoria extends CBTabela 
{
	public String getPagina()	 { return "Desp_Esp"; }

	Frame_Desp_Esp PAG=null;

	CBTabela_melhoria()
	{
		tag="melhoria";

		PAG=(Frame_Desp_Esp)fmeFrame.Paginas.getPage("Desp_Esp");
		// If the page is not found the constructor stops here, before started is set and before
		// cols, the handler and the key listener are created.
		if (PAG==null) return ;

		PAG.getJTable_melhoria().setName("melhoria");
	
		started=true;

		// Column order matters: getMask emits one character per index here, 17 in total, and the
		// handler calls below address columns by these indexes.
		cols  =new CHTabColModel[17];

		cols[0] =new CHTabColModel("idx", "idx",true, false, false,null);

		cols[1] =new CHTabColModel("n_local", "Local", true, true, true, CFLib.VLD_INT);
		cols[2] =new CHTabColModel("podas", "<html>Podas de<br>forma\u00e7\u00e3o<br>(esp\u00e9cie)</html>", true, true, true, CFLib.VLD_INT);
		cols[3] =new CHTabColModel("n_arvores_podar", "<html>N\u00ba. \u00e1rvores/ha<br>a podar</html>", true, true, true, CFLib.VLD_INT);
		// Columns with a null title hold the looked-up value for the _d column that follows; no
		// set_col_* call is made for them.
		cols[4] =new CHTabColModel("cap" ,null, true, true, false,null);
		cols[5] =new CHTabColModel("cap_d"    ,"<html>CAP (cm)</html>", true, true, true,null);
				
		cols[6] =new CHTabColModel("desramacoes", "<html>Desrama\u00e7\u00f5es<br>(esp\u00e9cie)</html>", true, true, true, CFLib.VLD_INT);
		cols[7] =new CHTabColModel("n_arvores_desramar", "<html>N\u00ba. \u00e1rvores/ha<br>a desramar</html>", true, true, true, CFLib.VLD_INT);
		cols[8] =new CHTabColModel("alt_desramacao", null, true, true, false, null);
		cols[9] =new CHTabColModel("alt_desramacao_d", "<html>Altura de desrama\u00e7\u00e3o<br>(m)/<br>di\u00e2metro ramos (cm)</html>", true, true, true, null);
		
		cols[10] =new CHTabColModel("sel_varas", "<html>Selec\u00e7\u00e3o de varas<br>(pl. a intervir/ha)</html>", true, true, true, CFLib.VLD_INT);
		cols[11] =new CHTabColModel("varas_retirar", null, true, true, false, null);
		cols[12] =new CHTabColModel("varas_retirar_d", "<html>Varas a retirar<br>por planta</html>", true, true, true,null);
		cols[13] =new CHTabColModel("idade_varas", null, true, true, false, null);
		cols[14] =new CHTabColModel("idade_varas_d", "<html>Idade das<br>varas</html>", true, true, true,null);
		cols[15] =new CHTabColModel("inst_elem_desc", "<html>Instala\u00e7\u00e3o de elementos<br>de descontinuidade<br>(esp\u00e9cies)</html>", true, true, true,CFLib.VLD_INT);
		cols[16] =new CHTabColModel("area_int", "<html>\u00c1rea de insta\u00e7\u00e3o</html>", true, true, true,CFLib.VLD_INT);
		
		init_dados(14);
		init_handler(     PAG.getJTable_melhoria());
		PAG.getJTable_melhoria().addKeyListener(new TableKeyListener(this));

		handler.width= PAG.getJScrollPane_melhoria().getWidth();

		handler.set_col_text(1 	, .065,"C");//n loc

		handler.set_col_text(2 	, .13,"C");//n podas
		handler.set_col_text(3 	, .13,"C");//n_arv_pod
		// Combo editors are set only on the visible columns 5, 9, 12 and 14, each fed from the
		// CTabelas list of the same name.
		handler.set_col_comboS(5,.1,null,CTabelas.cap,1,60);//cap_d
		
		handler.set_col_text(6 	, .12,"C");//n desr
		handler.set_col_text(7 	, .13,"C");//n_arv_desr
		handler.set_col_comboS(9,.2,null,CTabelas.alt_desramacao,1,100);//alt_desr

		handler.set_col_text(10 	, .16,"C");//sel_varas
		handler.set_col_comboS(12,.13,null,CTabelas.varas_retirar,1,60);//vr
		handler.set_col_comboS(14,.1,null,CTabelas.idade_varas,1,60);//idade_vr

		handler.set_col_text(15 	, .2,"C");//inst_elem_desc
		handler.set_col_text(16 	, .13,"C");//area_int

	}
	
	/**
	 * This override and the two after it run the base row operation and call numerar(0) only when
	 * it returned true; a false result is passed straight back.
	 */
	boolean  on_del_row	  () 
	{ 
		if (!super.on_del_row()) return false; 
		numerar(0);
		return true;
	}

	boolean  on_up_row	  () 
	{ 
		if (!super.on_up_row()) return false; 
		numerar(0);
		return true;
	}

	boolean  on_copy_row      () 
	{
		if (!super.on_copy_row()) return false; 
		numerar(0);
		return true;
	}

	void on_update( String colname, int nRow, String v)
	{
		if (colname.equals("n_local"))
		{
			// A local number is kept only if it matches, ignoring case, an n_local in
			// CBData.LocalInv whose tipologia is "04". A match with any other tipologia clears the
			// cell and stops the scan, and no match at all also clears it. Example: entering 5
			// where the LocalInv row for 5 has tipologia 02 leaves the cell empty.
			boolean found=false;
			String local=getColValue("n_local",  nRow);
			if (!local.equalsIgnoreCase(""))
			{
			    for (int i=0; i< CBData.LocalInv.dados.size(); i++)
			    {
					if (CBData.LocalInv.getColValue("n_local",  i).equalsIgnoreCase(local))
					{
						String tipologia= CBData.LocalInv.getColValue("tipologia", i);
						if (!tipologia.equalsIgnoreCase("04"))
						{
							setColValue("n_local",  nRow, "");
							break;
						}
						found=true;
					}
				}
				if (!found) setColValue("n_local",  nRow, "");
			}
		}

		if (colname.equals("podas"))
		{
			// Emptying podas clears the tree count and the CAP choice, and resets hidden cap to
			// the lookup of an empty value so the pair stays aligned.
			if (v.equalsIgnoreCase(""))
			{
				setColValue("n_arvores_podar",  nRow, ""); 
				setColValue("cap_d",  nRow, "");
				String cap = CTabelas.cap.lookup(1,"",0);
				setColValue("cap", nRow ,cap);
			}
		}

		if (colname.equals("n_arvores_podar"))
		{
			// A count entered while podas is empty is discarded; the same guard is repeated for
			// each dependent column below.
			if (getColValue("podas",  nRow).equalsIgnoreCase(""))
				setColValue("n_arvores_podar",  nRow, ""); 
		}

		if (colname.equals("cap_d"))
	 	{
			String cap = null;
			// Hidden cap gets CTabelas.cap.lookup of the chosen text, or of the empty string when
			// podas is empty, in which case the choice itself is also undone.
			if (getColValue("podas",  nRow).equalsIgnoreCase(""))
			{
				setColValue("cap_d",  nRow, "");
				cap = CTabelas.cap.lookup(1,"",0);
			}
			else cap = CTabelas.cap.lookup(1,v,0);
			setColValue("cap", nRow ,cap);
		}
		
		if (colname.equals("desramacoes"))
		{
			if (v.equalsIgnoreCase(""))
			{
				setColValue("n_arvores_desramar",  nRow, ""); 
				setColValue("alt_desramacao_d",  nRow, "");
				String alt_desramacao = CTabelas.alt_desramacao.lookup(1,"",0);
				setColValue("alt_desramacao", nRow ,alt_desramacao);
			}
		}
		
		if (colname.equals("n_arvores_desramar"))
		{
			if (getColValue("desramacoes",  nRow).equalsIgnoreCase(""))
				setColValue("n_arvores_desramar",  nRow, ""); 
		}

		if (colname.equals("alt_desramacao_d"))
	 	{
			String alt_desramacao = null;
			if (getColValue("desramacoes",  nRow).equalsIgnoreCase(""))
			{
				setColValue("alt_desramacao_d",  nRow, "");
				alt_desramacao = CTabelas.alt_desramacao.lookup(1,"",0);
			}
			else alt_desramacao = CTabelas.alt_desramacao.lookup(1,v,0);
			setColValue("alt_desramacao", nRow ,alt_desramacao);
		}
		
		// sel_varas governs two combo pairs, so both visible cells and both hidden values are
		// reset together.
		if (colname.equals("sel_varas"))
		{
			if (v.equalsIgnoreCase(""))
			{
				setColValue("varas_retirar_d",  nRow, ""); 
				setColValue("idade_varas_d",  nRow, ""); 
				String varas_retirar = CTabelas.varas_retirar.lookup(1,"",0);
				String idade_varas = CTabelas.idade_varas.lookup(1,"",0);
				setColValue("varas_retirar", nRow ,varas_retirar);
				setColValue("idade_varas", nRow ,idade_varas);
			}
		}

		if (colname.equals("varas_retirar_d"))
		{
			String varas_retirar = null;
			if(getColValue("sel_varas",  nRow).equalsIgnoreCase(""))
			{
				varas_retirar = CTabelas.varas_retirar.lookup(1,"",0);
				setColValue("varas_retirar_d",  nRow, "");
			}
			else varas_retirar = CTabelas.varas_retirar.lookup(1,v,0);
			setColValue("varas_retirar", nRow ,varas_retirar);	
		}
		
		if (colname.equals("idade_varas_d"))
		{
			String idade_varas = null;
			if(getColValue("sel_varas",  nRow).equalsIgnoreCase(""))
			{
				idade_varas = CTabelas.idade_varas.lookup(1,"",0);
				setColValue("idade_varas_d",  nRow, "");
			}
			else idade_varas = CTabelas.idade_varas.lookup(1,v,0);
			setColValue("idade_varas", nRow ,idade_varas);	
		}

		if (colname.equals("inst_elem_desc"))
		{
			if (v.equalsIgnoreCase(""))setColValue("area_int",  nRow, ""); 
		}

		if (colname.equals("area_int"))
	 	{
			if (getColValue("inst_elem_desc",  nRow).equalsIgnoreCase(""))
				setColValue("area_int",  nRow, ""); 
		}
		
		// Reached after every edit, including columns with no rule above, then the table is
		// repainted so cleared cells show at once.
		numerar(0);
		handler.j.repaint();
	}
	

	  CHValid_Grp  validar( CHValid_Grp err_list)
	  {
		handler.__garbage_stop_editing();
		// A caller can pass an existing group to collect messages from several tables; with null a
		// new group titled for this table is made.
		if( err_list== null) err_list = new CHValid_Grp(this, "Despesas Especificas de Tipologias - Melhoria povoamentos");

		for( int i=0; i<dados.size(); i++) 
		{

			String mask = getMask(i);
			// Row i is checked against its own mask; a null result counts as no errors, and each
			// returned TabError becomes one incomplet message carrying its row and column.
			TabError[] e=isIncompletAll(i, mask);
			for (int ii = 0; e != null && ii < e.length; ii++) 
			{
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o" ),e[ii].row,e[ii].col));
			}
        	}

		return err_list;
	}
	
	// one character per column: 'R' marks a required column, '-' an optional one
	private String getMask(int nRow)
	{
		// Index 0 (idx) is optional and 1 (n_local) always required. Each group adds one character
		// per column it covers; when the group is filled its hidden lookup column stays '-' and
		// the others become 'R'. Example: podas filled and the other groups empty gives -RRR-R
		// followed by 11 dashes, 17 characters.
		StringBuffer mask =new StringBuffer("-R");

		if(getColValue("podas",nRow).equalsIgnoreCase(""))			
					mask.append("----");
		else		mask.append("RR-R");
		

		if(getColValue("desramacoes",nRow).equalsIgnoreCase(""))			
					mask.append("----");
		else		mask.append("RR-R");
		
		// Five characters here: sel_varas, then a hidden and a visible column for varas_retirar
		// and the same for idade_varas.
		if(getColValue("sel_varas",nRow).equalsIgnoreCase(""))			
					mask.append("-----");
		else		mask.append("R-R-R");
		
		if(getColValue("inst_elem_desc",nRow).equalsIgnoreCase(""))			
					mask.append("--");
		else		mask.append("RR");
		
		return mask.toString();
	}
}
