/*
 * Binds the operation name text field on the Operacao2 page to nome_operacao; clear only defers to
 * the base class.
 */
package fme;

class CBRegisto_car_sum_op extends CBRegisto {

	Frame_Operacao2 PAG = null;

	public String getPagina() { return "Operacao2"; }

	public CBRegisto_car_sum_op() {
		tag = "car_sum_op";
		PAG = (Frame_Operacao2) fmeFrame.Paginas.getPage("Operacao2");
		if (PAG == null) return;
		started = true;

		Campos.add(new CHCampo_Text("nome_operacao", PAG.getJTextField_nomePerimetro(), null));

	}

	void clear() {
		super.clear();
	}

	void on_update(String tag) {
		if (tag.equals("car_sum_op")) {
			String v = getByName(tag).v;
		}
	}

}
