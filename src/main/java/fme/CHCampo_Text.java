package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class CHCampo_Text extends CHCampo
{
	JTextField comp;
	CFLib vld;

	CHCampo_Text(String tag, JTextField comp, CFLib vld)
	{
		this(tag, comp, vld, null);
	}

	CHCampo_Text(String tag, JTextField comp, CFLib vld, CBRegisto owner)
	{
		super(tag, owner);
		this.comp = comp;
		this.vld = vld;
		final CHCampo_InputVerifier iv = new CHCampo_InputVerifier(this);
		comp.setInputVerifier(iv);
		comp.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) { CHCampo_InputVerifier.editing = iv; }
		});
		comp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { iv.verify(CHCampo_Text.this.comp); }
		});
	}

	// valor posto pelo código na forma que o validador lhe dá ("0.0" -> "0"), como o campo o mostra e lê
	void setStringValue(String s)
	{
		String n = vld == null ? null : vld.validar(s);
		super.setStringValue(n == null ? s : n);
	}

	void show()
	{
		comp.setText(v);
	}

	// texto normalizado pelo validador, ou null se inválido
	String read()
	{
		return vld == null ? comp.getText() : vld.validar(comp.getText());
	}
}
