package fme;

// registo identificado só pela tag dada (nenhuma página do formulário o mostra)
class CBRegisto_XmlPath extends CBRegisto
{
	CBRegisto_XmlPath(String tag)
	{
		this.tag = tag;
	}
}
