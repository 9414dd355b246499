package fme;

// análise económica e financeira (indústria) (nenhuma página do formulário o mostra)
class CBRegisto_ContasInd extends CBRegisto
{
	CBRegisto_ContasInd()
	{
		tag = "ContasInd";
	}
}
