package fme;

// base dos objectos gravados no ficheiro XML da candidatura
class XMLDataHandler
{
	String tag = getClass().getSimpleName();

	// devolve o XML do objecto
	public String xmlPrint()
	{
		return "";
	}

	// recebe o valor de um elemento lido
	public void xmlValue(String path, String tag, String v)
	{
	}

	// depois de lido o ficheiro, recalcula o que depende dos valores lidos
	void xml_replay()
	{
	}

	static String esc(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
