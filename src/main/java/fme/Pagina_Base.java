package fme;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

// o que o formulário pede a cada página
interface Pagina_Base extends Printable
{
	void clear_page();

	void print_page();

	CHValid_Grp validar_pg();

	void refresh();

	int print(Graphics g, PageFormat pf, int pageIndex);
}
