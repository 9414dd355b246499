package fme;

// justificação técnica da eficácia da utilização de factores de produção (nenhuma página do formulário o mostra)
class CBRegisto_JustTecUtil extends CBRegisto
{
	CBRegisto_JustTecUtil()
	{
		tag = "JustTecUtil";
	}
}
