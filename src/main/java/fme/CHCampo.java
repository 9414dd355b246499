package fme;

// campo de um registo: guarda o valor (v) e liga-o ao componente da página
abstract class CHCampo
{
	String tag;
	String v = "";
	CBRegisto owner;

	CHCampo(String tag, CBRegisto owner)
	{
		this.tag = tag;
		this.owner = owner;
	}

	// mostra o valor no componente
	abstract void show();

	// lê o valor do componente
	abstract String read();

	String getStringValue()
	{
		return v;
	}

	// valor posto pelo código: não dispara on_update
	void setStringValue(String s)
	{
		v = s == null ? "" : s;
		show();
	}

	double valueAsDouble()
	{
		return _lib.to_double(v);
	}

	boolean isEmpty()
	{
		return v.length() == 0;
	}

	void clear()
	{
		setStringValue("");
	}

	// passa o valor do componente para v; se mudou, é alteração do utilizador
	void extract()
	{
		String s = read();
		if (s == null || s.equals(v)) return;
		v = s;
		changed();
	}

	void changed()
	{
		if (CBData.reading_xml) return;
		CBData.setDirty();
		if (owner != null) owner.on_update(tag);
	}
}
