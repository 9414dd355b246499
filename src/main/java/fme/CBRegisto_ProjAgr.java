package fme;

// dados do projecto que limitam as tabelas da agricultura: data_inicio, data_fim, ano_cruz, investimento, elegivel (nenhuma página do formulário o mostra)
class CBRegisto_ProjAgr extends CBRegisto
{
	CBRegisto_ProjAgr()
	{
		tag = "ProjAgr";
	}
}
