package fme;

// consumos de matérias-primas (nenhuma página do formulário a mostra)
class CBTabela_CMPC extends CBTabela
{
	void on_update_limites(int anoB, int anoC)
	{
	}
}
