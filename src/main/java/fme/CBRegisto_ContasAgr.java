package fme;

// análise económica e financeira (agricultura) (nenhuma página do formulário o mostra)
class CBRegisto_ContasAgr extends CBRegisto
{
	CBRegisto_ContasAgr()
	{
		tag = "ContasAgr";
	}
}
