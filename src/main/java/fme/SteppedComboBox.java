package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// lista de escolha cuja lista aberta pode ser mais larga que a caixa
@SuppressWarnings({ "serial", "rawtypes" })
class SteppedComboBox extends JComboBox
{
	int popupWidth = 0;
	boolean populating = false;	// a ser enchida pelo código

	SteppedComboBox()
	{
	}

	SteppedComboBox(int popupWidth)
	{
		this.popupWidth = popupWidth;
	}

	private boolean layingOut = false;

	public void doLayout()
	{
		layingOut = true;
		super.doLayout();
		layingOut = false;
	}

	// a lista aberta usa getSize() para a sua largura
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		if (!layingOut && popupWidth > d.width) d.width = popupWidth;
		return d;
	}
}
