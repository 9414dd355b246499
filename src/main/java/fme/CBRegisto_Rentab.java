/*
 * Binds one text area on the actAgricolas page to txtFundam_exist; field changes trigger nothing
 * here.
 */
package fme;

class CBRegisto_Rentab extends CBRegisto {
	
	public String getPagina() { return "ElegProj"; }
	Frame_actAgricolas PAG = null;
	
	CBRegisto_Rentab() {
		tag = "Fundexistencia";
		PAG = (Frame_actAgricolas) fmeFrame.Paginas.getPage("actAgricolas");
		if (PAG == null) return;
		started = true;
		
		Campos.add(new CHCampo_TextArea("txtFundam_exist", PAG.getJTextArea_FundValPrevRent(), this));
	}

	void on_update(String tag) {
	}
	
}
