package fme;

// mensagem de validação: 'E' erro, 'W' aviso; row/col indicam a célula de uma tabela
class CHValid_Msg
{
	String key;
	char tipo = 'E';
	String texto;
	int row = -1, col = -1;

	CHValid_Msg(String key, String texto)
	{
		this.key = key;
		this.texto = texto.replace("%o", "Preenchimento obrigatório");
	}

	CHValid_Msg(String key, char tipo, String texto)
	{
		this(key, texto);
		this.tipo = tipo;
	}

	CHValid_Msg(String key, String texto, int row, int col)
	{
		this(key, texto);
		this.row = row;
		this.col = col;
	}
}
