/*
 * Holds one option string per check box, matched by position. show() ticks only the box whose
 * option equals v, and read() returns the option of the first ticked box.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

// grupo de caixas: o valor é a opção da caixa seleccionada ("" se nenhuma)
class CHCampo_Opt extends CHCampo
{
	String[] options;
	Vector<JCheckBox> boxes = new Vector<JCheckBox>();
	JCheckBox dummy = null;	// caixa escondida do ButtonGroup, seleccionada para limpar

	CHCampo_Opt(String tag, CBRegisto owner)
	{
		this(tag, new String[0], owner);
	}

	CHCampo_Opt(String tag, String[] options, CBRegisto owner)
	{
		super(tag, owner);
		this.options = options;
	}

	void setOptions(String... options)
	{
		this.options = options;
	}

	void addComponent(JCheckBox box)
	{
		boxes.add(box);
		box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { extract(); }
		});
	}

	void show()
	{
		boolean found = false;
		for (int i = 0; i < boxes.size(); i++)
		{
			boolean sel = i < options.length && options[i].equals(v);
			boxes.elementAt(i).setSelected(sel);
			found |= sel;
		}
		// When no box matches, v is reset to empty and the hidden dummy box, if set, is selected,
		// so a ButtonGroup can drop the tick from the real boxes.
		if (!found)
		{
			v = "";
			if (dummy != null) dummy.setSelected(true);
		}
	}

	String read()
	{
		for (int i = 0; i < boxes.size() && i < options.length; i++)
			if (boxes.elementAt(i).isSelected()) return options[i];
		return "";
	}
}
