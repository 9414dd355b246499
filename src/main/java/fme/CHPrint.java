/*
 * Prints a page component as a Printable, scaled so width fills the imageable width and cut into
 * vertical slices, one per sheet, with header and footer text. start() lays the page out at its
 * preferred size, print_page() opens the print dialog, and the printer job then calls print() for
 * each page index until NO_SUCH_PAGE.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.RootPaneContainer;

// imprime uma página do formulário, à escala da largura dada, com cabeçalho e rodapé
class CHPrint implements Printable
{
	Component page;
	int width;
	int margem_y = 0;
	String header = "";
	String footer_medida = "";
	String footer_pag = "";
	String footer_promotor = "";

	CHPrint(Component page)
	{
		this.page = page;
		width = page.getWidth();
	}

	// dispõe a página no seu tamanho preferido, para ser desenhada
	void start()
	{
		CBData.__garbage_stop_editing();
		page.setSize(page.getPreferredSize());
		dispoe(page);
	}

	// dispõe os componentes, mesmo fora da janela
	static void dispoe(Component c)
	{
		if (!(c instanceof Container)) return;
		((Container) c).doLayout();
		for (Component k : ((Container) c).getComponents()) dispoe(k);
	}

	void scaleToWidth(int w)
	{
		width = w;
	}

	void print_page()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		try
		{
			if (job.printDialog()) job.print();
		}
		catch (PrinterException e)
		{
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro ao imprimir: " + e.getMessage());
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Example: width 640 on a 480-point imageable width gives scale 0.75; with 720 points of
		// height, alto = (720-30-30)/0.75 = 880 page pixels per sheet.
		double scale = pf.getImageableWidth() / Math.max(width, 1);
		int topo = 30, base = 30;	// espaço do cabeçalho e do rodapé
		double alto = (pf.getImageableHeight() - topo - base) / scale;	// altura da página a cada folha
		int total = page.getHeight() - margem_y;
		// Pages stop once the slice start passes the page height below margem_y; Math.max makes an
		// empty page still print one sheet.
		if (pageIndex * alto >= Math.max(total, 1)) return NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.black);
		g2.setFont(new Font("Dialog", Font.BOLD, 10));
		g2.drawString(header, 0, 12);
		g2.setFont(new Font("Dialog", Font.PLAIN, 8));
		int yb = (int) pf.getImageableHeight() - 8;
		g2.drawString(footer_medida + "   " + footer_promotor, 0, yb);
		String pag = footer_pag + " (" + (pageIndex + 1) + ")";
		g2.drawString(pag, (int) pf.getImageableWidth() - g2.getFontMetrics().stringWidth(pag), yb);

		g2.translate(0, topo);
		g2.clipRect(0, 0, (int) pf.getImageableWidth(), (int) (alto * scale));
		g2.scale(scale, scale);
		// Shift so that page pixel margem_y + pageIndex*alto lands at the top of the clipped area
		// under the header.
		g2.translate(0, -(margem_y + pageIndex * alto));
		(page instanceof RootPaneContainer ? ((RootPaneContainer) page).getContentPane() : page).printAll(g2);
		g2.dispose();
		return PAGE_EXISTS;
	}
}
