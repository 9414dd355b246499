package fme;

// programação financeira por ano (a partir do ano de candidatura): investimento, proveitos e encargos sem e com projecto,
// benefícios líquidos; os valores por ano alimentam os indicadores de CBRegisto_aprovHidro
class CBTabela_aprovHidro extends CBTabela
{
	public String getPagina() { return "progFinanc"; }

	Frame_progFinanc PAG = null;
	static final int INV = 0, PROV_SEM = 1, ENC_SEM = 2, PROV_COM = 3, ENC_COM = 4, BEN_LIQ = 5;
	static final int ANOS = CBData.MAX_ANO_CRUZ;
	static final double CUSTO_REF = 6600;	// custo de referência por hectare do indicador de contenção de custos

	CBTabela_aprovHidro()
	{
		tag = "aH";
		PAG = (Frame_progFinanc) fmeFrame.Paginas.getPage("progFinanc");
		if (PAG == null) return;
		started = true;
		PAG.getJTable_progFinanc().addKeyListener(new TableKeyListener(this));
		onUpdateAnoCand(CFLib.VLD_ANO_CAND.ano_inicial);
	}

	int getProveitosSemProjectoIdx() { return PROV_SEM; }

	int getEncargosSemProjectoIdx() { return ENC_SEM; }

	// colunas dos anos a partir do ano de candidatura
	void onUpdateAnoCand(int ano)
	{
		if (!started) return;
		cols = new CHTabColModel[ANOS + 2];
		cols[0] = new CHTabColModel("rubrica", "Rubricas", false, false, true, null);
		for (int i = 0; i < ANOS; i++)
			cols[i + 1] = new CHTabColModel("ano_" + i, ano > 0 ? Integer.toString(ano + i) : "Ano " + (i + 1), false, false, true, CFLib.VLD_VALOR_S);
		cols[ANOS + 1] = new CHTabColModel("total", "Total", false, false, true, CFLib.VLD_VALOR_S);
		init_handler(new CHTabQuadro(), PAG.getJTable_progFinanc());
		handler.width = PAG.getJScrollPane_progFinanc().getWidth() - 21;
		handler.set_col_text(0, 0.30, null);
		for (int c = 1; c < cols.length; c++) handler.set_col_text(c, 0.14, "R");
		if (dados == null)
		{
			init_dados(6);
			String[] r = { "Investimento", "Proveitos sem projecto", "Encargos sem projecto",
			               "Proveitos com projecto", "Encargos com projecto", "Benefícios líquidos" };
			for (int i = 0; i < r.length; i++) setColValue("rubrica", i, r[i]);
			keyCol = 0;
		}
		((CHTabQuadro) handler).start_rows();
		calcula();
	}

	// recalcula todas as linhas a partir dos dados de que dependem
	void calcula()
	{
		if (CBData.VendasProd != null && CBData.VendasProd.started)
		{
			poe(PROV_SEM, CBData.VendasProd.getTotal("rendimentos_tot"));
			poe(ENC_SEM, CBData.VendasProd.getTotal("encargos_tot"));
		}
		calcProveitosComProjecto();
		calcEncargosComProjecto();
		calcInvestimentos();
	}

	// o mesmo valor em todos os anos
	private void poe(int row, double v)
	{
		for (int i = 0; i < ANOS; i++) dados.elementAt(row)[i + 1] = _lib.to_string(_lib.round(v));
	}

	double valor(int row, int i)
	{
		return _lib.to_double(dados.elementAt(row)[i + 1]);
	}

	void calcSemProjecto(double total, int row)
	{
		if (!started) return;
		poe(row, total);
		actualiza();
	}

	void calcProveitosComProjecto()
	{
		if (!started || CBData.PrestServ == null || !CBData.PrestServ.started) return;
		poe(PROV_COM, CBData.PrestServ.getTotal("rendimentos_tot"));
		actualiza();
	}

	void calcEncargosComProjecto()
	{
		if (!started || CBData.PrestServ == null || !CBData.PrestServ.started) return;
		poe(ENC_COM, CBData.PrestServ.getTotal("encargos_tot"));
		actualiza();
	}

	// o investimento privado, no ano de candidatura
	void calcInvestimentos()
	{
		if (!started) return;
		double inv = CBData.QInvReg != null && CBData.QInvReg.started ? CBData.QInvReg.getByName("inv_priv").valueAsDouble() : 0;
		poe(INV, 0);
		dados.elementAt(INV)[1] = _lib.to_string(_lib.round(inv));
		actualiza();
	}

	void onUpdateTaxa()
	{
		actualiza();
	}

	// benefícios líquidos e totais; passa os valores por ano aos indicadores
	void actualiza()
	{
		if (!started) return;
		double[] ben = new double[ANOS];
		double[] inv = new double[ANOS];
		for (int i = 0; i < ANOS; i++)
		{
			ben[i] = _lib.round(valor(PROV_COM, i) - valor(ENC_COM, i) - (valor(PROV_SEM, i) - valor(ENC_SEM, i)));
			inv[i] = valor(INV, i);
			dados.elementAt(BEN_LIQ)[i + 1] = _lib.to_string(ben[i]);
		}
		for (String[] r : dados)
		{
			double t = 0;
			for (int i = 0; i < ANOS; i++) t += _lib.to_double(r[i + 1]);
			r[ANOS + 1] = _lib.to_string(_lib.round(t));
		}
		handler.j.repaint();
		if (CBData.aHreg == null || !CBData.aHreg.started) return;
		CBData.aHreg.updateBenLiq(ben);
		CBData.aHreg.updateInvAct(inv);
		CBData.aHreg.updateIndRent();
		double area = CBData.per != null && CBData.per.started ? CBData.per.getAreaExploracoes() : 0;
		CBData.aHreg.updateIndCons(area > 0 ? _lib.to_double(dados.elementAt(INV)[ANOS + 1]) / area : CUSTO_REF);
	}
}
