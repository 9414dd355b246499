package fme;

// dados do agricultor (nenhuma página do formulário o mostra)
class CBRegisto_Agricultor extends CBRegisto
{
	CBRegisto_Agricultor()
	{
		tag = "Agricultor";
	}
}
