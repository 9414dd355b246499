/*
 * When Delete is pressed in the table shown by tab's handler, sets the selected cell to an empty
 * string. It does nothing when no cell is selected, when a cell is being edited or when the cell
 * is read-only.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// tecla Delete numa célula editável apaga o seu valor
class TableKeyListener extends KeyAdapter
{
	CBTabela tab;

	TableKeyListener(CBTabela tab)
	{
		this.tab = tab;
	}

	public void keyPressed(KeyEvent e)
	{
		// The source check ignores key events that come from any component other than the
		// handler's current table.
		if (e.getKeyCode() != KeyEvent.VK_DELETE || tab.handler == null || tab.handler.j != e.getSource()) return;
		int r = tab.handler.j.getSelectedRow();
		int c = tab.handler.j.getSelectedColumn();
		if (r < 0 || c < 0 || tab.handler.j.isEditing()) return;
		if (tab.handler.j.isCellEditable(r, c)) tab.handler.j.setValueAt("", r, c);
	}
}
