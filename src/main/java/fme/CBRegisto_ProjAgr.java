package fme;

// dados do projecto que limitam as tabelas da agricultura, na página ProjAgr: os campos de CBRegisto_ProjInd, para
// CBData.on_update_proj_agr e calc_dados_proj_agr
class CBRegisto_ProjAgr extends CBRegisto_ProjInd
{
	public String getPagina()
	{
		return "ProjAgr";
	}

	CBRegisto_ProjAgr()
	{
		tag = "ProjAgr";
	}

	void on_update(String tag)
	{
		CBData.on_update_proj_agr();
	}
}
