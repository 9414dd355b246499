package fme;

// comentários de rendibilidade do plano de exploração (agricultura) (nenhuma página do formulário o mostra)
class CBRegisto_RentText extends CBRegisto
{
	CBRegisto_RentText()
	{
		tag = "RentText";
	}
}
