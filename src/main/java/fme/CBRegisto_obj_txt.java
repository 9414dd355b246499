package fme;

// objectivos do projecto (nenhuma página do formulário o mostra)
class CBRegisto_obj_txt extends CBRegisto
{
	CBRegisto_obj_txt()
	{
		tag = "obj";
	}
}
