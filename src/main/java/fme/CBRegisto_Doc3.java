package fme;

// declarações do promotor (agricultura) (nenhuma página do formulário o mostra)
class CBRegisto_Doc3 extends CBRegisto
{
	CBRegisto_Doc3()
	{
		tag = "Doc3";
	}
}
