package fme;

// célula de uma linha que falta preencher (ou que não devia estar preenchida)
class TabError
{
	int row;
	int col;
	boolean preenchido;	// preenchida quando a máscara pede 'N'
	String titulo;

	TabError(int row, int col, boolean preenchido, String titulo)
	{
		this.row = row;
		this.col = col;
		this.preenchido = preenchido;
		this.titulo = titulo;
	}

	// %L número da linha, %T título da coluna
	String msg(String fmt)
	{
		return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo);
	}

	String msg(String fmt, String fmt_preenchido)
	{
		return msg(preenchido ? fmt_preenchido : fmt);
	}
}
