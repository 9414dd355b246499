package fme;

// dados do projecto que limitam as tabelas da indústria, no painel de dados do projecto da página Financ: data_inicio,
// data_fim e ano_cruz (CBData.on_update_proj_ind); investimento e elegivel preenchidos por CBData.calc_dados_proj_ind
class CBRegisto_ProjInd extends CBRegisto
{
	public String getPagina()
	{
		return "Financ";
	}

	CBRegisto_ProjInd()
	{
		tag = "ProjInd";
		DefaultFrame PAG = fmeFrame.Paginas.getPage(getPagina());
		if (PAG == null) return;
		started = true;
		String[] t = { "data_inicio", "data_fim", "ano_cruz", "investimento", "elegivel" };
		CFLib[] v = { CFLib.VLD_DATA, CFLib.VLD_DATA, CFLib.VLD_ANO_CAND, CFLib.VLD_VALOR_S, CFLib.VLD_VALOR_S };
		for (int i = 0; i < t.length; i++) Campos.add(new CHCampo_Text(t[i], PAG.campos_projecto[i], v[i], i < 3 ? this : null));
	}

	void on_update(String tag)
	{
		CBData.on_update_proj_ind();
	}
}
