package fme;

// percentagens de variação (indústria) (nenhuma página do formulário o mostra)
class CBRegisto_Variacoes extends CBRegisto
{
	CBRegisto_Variacoes()
	{
		tag = "Variacoes";
	}
}
