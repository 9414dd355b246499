package fme;

// grau de envolvimento agrícola (nenhuma página do formulário o mostra)
class CB_Registo_grau_env_agric extends CBRegisto
{
	CB_Registo_grau_env_agric()
	{
		tag = "grau_env_agric";
	}
}
