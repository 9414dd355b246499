package fme;

// dados do projecto que limitam as tabelas da indústria: data_inicio, data_fim, ano_cruz, investimento, elegivel (nenhuma página do formulário o mostra)
class CBRegisto_ProjInd extends CBRegisto
{
	CBRegisto_ProjInd()
	{
		tag = "ProjInd";
	}
}
