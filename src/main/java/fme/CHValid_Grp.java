package fme;

import java.util.Vector;

// grupo de mensagens de validação de um registo, tabela ou página
class CHValid_Grp
{
	XMLDataHandler owner;
	String titulo;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
	Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

	CHValid_Grp(XMLDataHandler owner, String titulo)
	{
		this.owner = owner;
		this.titulo = titulo;
	}

	CHValid_Grp(String titulo)
	{
		this(null, titulo);
	}

	void add_msg(CHValid_Msg m)
	{
		msgs.add(m);
	}

	void add_grp(CHValid_Grp g)
	{
		if (g != null) grps.add(g);
	}

	// número de erros (os avisos não contam)
	int n_erros()
	{
		int n = 0;
		for (CHValid_Msg m : msgs) if (m.tipo != 'W') n++;
		for (CHValid_Grp g : grps) n += g.n_erros();
		return n;
	}

	// todas as mensagens, cada uma precedida do título do seu grupo
	void listar(Vector<String> lista, String prefixo)
	{
		String p = prefixo.length() == 0 ? titulo : prefixo + " / " + titulo;
		for (CHValid_Msg m : msgs) lista.add((m.tipo == 'W' ? "Aviso: " : "") + p + ": " + m.texto);
		for (CHValid_Grp g : grps) g.listar(lista, p);
	}
}
