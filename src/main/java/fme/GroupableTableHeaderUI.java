/*
 * Draws a table header as a grid of labelled cells. Each cell is registered by add_col as a start
 * column, start row, column span and row span, measured in header rows h pixels tall.
 * getPreferredSize makes the header nrows × h tall, so setH must set the row count before layout.
 * paint then places every cell from the live column widths, so the cells follow column resizing.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;

// cabeçalho com células agrupadas: cada célula ocupa colunas (visíveis) e linhas do cabeçalho
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int nrows = 1;
	int h = 16;	// altura de cada linha do cabeçalho
	Vector<int[]> cells = new Vector<int[]>();
	Vector<String> labels = new Vector<String>();
	JLabel renderer = new JLabel();

	void setH(int nrows, JTable t)
	{
		this.nrows = nrows;
	}

	void add_col(int col, int row, int colSpan, int rowSpan, String label)
	{
		cells.add(new int[] { col, row, colSpan, rowSpan });
		labels.add(label);
	}

	public Dimension getPreferredSize(JComponent c)
	{
		Dimension d = super.getPreferredSize(c);
		// Keeps the width computed by the superclass and forces the height: with three rows it is
		// 3 × 16 = 48 pixels.
		return new Dimension(d.width, nrows * h);
	}

	public void paint(Graphics g, JComponent c)
	{
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		renderer.setFont(header.getFont());
		renderer.setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow")));
		for (int i = 0; i < cells.size(); i++)
		{
			int[] k = cells.elementAt(i);
			int x = 0, w = 0;
			// x sums the widths of the columns before the start column, and w sums the widths of
			// the spanned columns. With widths 50, 60 and 70, the cell {1,0,2,1} gets x 50, w 130,
			// y 0 and height 16. A span past the last column is clipped to the existing columns.
			for (int col = 0; col < k[0] + k[2] && col < header.getColumnModel().getColumnCount(); col++)
			{
				int cw = header.getColumnModel().getColumn(col).getWidth();
				if (col < k[0]) x += cw; else w += cw;
			}
			Rectangle r = new Rectangle(x, k[1] * h, w, k[3] * h);
			// Wrapping the label in HTML centres it and lets it break over the rows it spans; the
			// label text is therefore read as markup.
			renderer.setText("<html><center>" + labels.elementAt(i) + "</center></html>");
			rendererPane.paintComponent(g, renderer, header, r.x, r.y, r.width, r.height, true);
		}
	}
}
