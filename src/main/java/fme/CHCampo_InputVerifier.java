package fme;

import java.awt.Toolkit;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

// valida o texto de um campo quando o utilizador sai dele
class CHCampo_InputVerifier extends InputVerifier
{
	static CHCampo_InputVerifier editing = null;	// campo em edição

	CHCampo_Text campo;

	CHCampo_InputVerifier(CHCampo_Text campo)
	{
		this.campo = campo;
	}

	public boolean verify(JComponent input)
	{
		if (campo.read() == null)
		{
			Toolkit.getDefaultToolkit().beep();
			campo.show();
		}
		campo.extract();
		if (editing == this) editing = null;
		return true;
	}

	// abandona a edição em curso, repondo o valor guardado
	void cancel_editing()
	{
		campo.show();
		editing = null;
	}
}
