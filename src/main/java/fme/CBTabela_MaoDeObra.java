package fme;

// mão-de-obra (nenhuma página do formulário a mostra)
class CBTabela_MaoDeObra extends CBTabela
{
	void on_update_limites(int anoB, int anoC)
	{
	}
}
