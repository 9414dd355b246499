package fme;

import java.util.Vector;

// registo de campos de uma página (gravado sob a sua tag)
class CBRegisto extends XMLDataHandler
{
	boolean started = false;
	Vector<CHCampo> Campos = new Vector<CHCampo>();
	private Vector<String> lidos = new Vector<String>();

	public String getPagina()
	{
		return "";
	}

	CHCampo getByName(String tag)
	{
		for (CHCampo c : Campos) if (c.tag.equals(tag)) return c;
		return null;
	}

	// extrai os valores dos componentes
	void extract()
	{
		if (!started) return;
		for (CHCampo c : Campos) c.extract();
	}

	void clear()
	{
		if (!started) return;
		for (CHCampo c : Campos) c.clear();
	}

	void init()
	{
	}

	void on_update(String tag)
	{
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}

	// XML adicional de um campo
	String on_xml(String tag)
	{
		return "";
	}

	// descrição do código do campo, na tabela de códigos
	String on_xml_d(String tag, CTabela tab)
	{
		CHCampo c = getByName(tag);
		if (c == null || c.v.length() == 0) return "";
		return "<" + tag + "_d>" + esc(tab.lookup(0, c.v, 1)) + "</" + tag + "_d>\n";
	}

	public String xmlPrint()
	{
		if (!started) return "";
		StringBuilder x = new StringBuilder("<" + tag + ">\n");
		for (CHCampo c : Campos)
		{
			x.append("<" + c.tag + ">" + esc(c.v) + "</" + c.tag + ">\n");
			x.append(on_xml(c.tag));
		}
		return x.append("</" + tag + ">\n").toString();
	}

	public void xmlValue(String path, String tag, String v)
	{
		CHCampo c = getByName(tag);
		if (!started || c == null) return;
		c.setStringValue(v);
		lidos.add(tag);
	}

	void xml_replay()
	{
		for (String t : lidos) on_update(t);
		lidos.clear();
	}
}
