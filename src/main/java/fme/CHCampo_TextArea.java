/*
 * Ties a field to a text area: show() writes v into it, and losing focus runs extract() to take
 * the edited text back.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo
{
	JTextArea comp;

	CHCampo_TextArea(String tag, JTextArea comp, CBRegisto owner)
	{
		super(tag, owner);
		this.comp = comp;
		comp.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) { extract(); }
		});
	}

	void show()
	{
		comp.setText(v);
	}

	String read()
	{
		return comp.getText();
	}
}
