/*
 * A JTable that shows the text of the cell under the mouse as its tooltip and ends cell editing
 * when focus leaves the table. The second constructor also sets a minimum header height and the
 * preferred width of the scroll viewport.
 */
package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

// tabela que mostra o conteúdo da célula como dica
@SuppressWarnings("serial")
class JTable_Tip extends JTable
{
	JTable_Tip()
	{
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	// altura do cabeçalho e largura
	JTable_Tip(final int h, int w)
	{
		this();
		setTableHeader(new JTableHeader(getColumnModel()) {
			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				// The header keeps its computed height unless h is taller.
				d.height = Math.max(d.height, h);
				return d;
			}
		});
		setPreferredScrollableViewportSize(new Dimension(w, getPreferredScrollableViewportSize().height));
	}

	public String getToolTipText(MouseEvent e)
	{
		int r = rowAtPoint(e.getPoint());
		int c = columnAtPoint(e.getPoint());
		if (r < 0 || c < 0) return null;
		Object v = getValueAt(r, c);
		// Empty, null and Boolean (check-box) cells get no tooltip.
		return v == null || v instanceof Boolean || v.toString().length() == 0 ? null : v.toString();
	}
}
