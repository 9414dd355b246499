/*
 * Binds a code to a combo box that lists descriptions from a code table. show() selects the
 * description of the stored code, and read() maps the selected description back to its code
 * through base().
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// lista de escolha ligada a uma tabela de códigos: o valor é o código
class CHCampo_Combo extends CHCampo
{
	SteppedComboBox comp;
	CTabela tab;
	private boolean setting = false;

	CHCampo_Combo(String tag, String tabName, SteppedComboBox comp, CBRegisto owner)
	{
		super(tag, owner);
		this.comp = comp;
		tab = CTabelas.getTabByName(tabName);
		tab._populateComboBox(comp, "");
		comp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (setting) return;
				// While the box is being refilled, v takes the selection directly, so the refill
				// raises no change and no dirty mark.
				if (CHCampo_Combo.this.comp.populating) v = read();
				else extract();
			}
		});
	}

	void show()
	{
		setting = true;
		String d = tab.base().lookup(tab.cCol, v, tab.dCol);
		if (v.length() > 0 && ((javax.swing.DefaultComboBoxModel<Object>) comp.getModel()).getIndexOf(d) < 0) comp.addItem(d);
		comp.setSelectedItem(v.length() == 0 ? "" : d);
		setting = false;
	}

	String read()
	{
		Object o = comp.getSelectedItem();
		if (o == null || o.toString().length() == 0) return "";
		return tab.base().lookup(tab.dCol, o.toString(), tab.cCol);
	}
}
