package fme;

// texto descritivo do projecto (nenhuma página do formulário o mostra)
class CBRegisto_txt_desc extends CBRegisto
{
	CBRegisto_txt_desc()
	{
		tag = "txt_desc";
	}
}
