/*
 * Renders the promoter identification page into an in-memory image through its Printable
 * implementation. It first checks the header, the page number and the promoter name that
 * prepara_impressao sets, then counts dark pixels to confirm that something was drawn.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

public class ImpressaoTest extends FmeTeste
{
	// a página actual é impressa numa imagem, com o título e o que foi escrito; a página seguinte ao fim não existe
	@Test
	public void paginaNumaImagem()
	{
		nova();
		Frame_IdPromotor p = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		escreve(p.getJTextField_Nome(), "Cooperativa Agrícola");
		fmeMain.frame.select_page("IdPromotor");
		p.prepara_impressao(672);
		assertEquals("Identificação do Promotor", p.print_handler.header);
		assertEquals("Pág. 02", p.print_handler.footer_pag);
		assertEquals("Cooperativa Agrícola", p.print_handler.footer_promotor);

		// 612 by 792 matches the default PageFormat, US letter size in points.
		BufferedImage img = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 612, 792);
		PageFormat pf = new PageFormat();
		assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
		int escuros = 0;
		// Every second pixel in each direction is sampled, and a blue channel below 128 counts as
		// dark, so more than 500 means the text was drawn.
		for (int y = 0; y < 792; y += 2)
			for (int x = 0; x < 612; x += 2)
				if ((img.getRGB(x, y) & 0xff) < 128) escuros++;
		assertTrue(escuros > 500);
		// Page index 20 lies past the last page, so it must report NO_SUCH_PAGE.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pf, 20));
	}
}
