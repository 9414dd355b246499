/*
 * Holds hydro-agricultural financing figures from the progFinanc and aprovHidro pages and derives
 * indicators from them. Callers pass cash-flow arrays to updateBenLiq and updateInvAct, which
 * discount them with calcNPV at the taxa percentage. updateIndRent then divides the two results.
 * updateIndCons and updateTotalAutoInv write values supplied by their callers.
 */
package fme;

class CBRegisto_aprovHidro extends CBRegisto {
	
	
	public String getPagina() { return "progFinanc"; }
	Frame_progFinanc PAG = null;
	Frame_aprovHidro PAG2 = null;
	
	CBRegisto_aprovHidro() {
		tag = "aprovHidroagricola";
		PAG = (Frame_progFinanc) fmeFrame.Paginas.getPage("progFinanc");
		PAG2 = (Frame_aprovHidro) fmeFrame.Paginas.getPage("aprovHidro");
		if (PAG == null) return;
		started = true;
		
		Campos.add(new CHCampo_Text("benLiq", PAG.getJTextField_benLiq(), CFLib.VLD_VALOR_0semEs, this));
		Campos.add(new CHCampo_Text("invAct", PAG.getJTextField_invAct(), CFLib.VLD_VALOR_0semEs, this));
		Campos.add(new CHCampo_Text("indRent", PAG.getJTextField_indRent(), CFLib.VLD_VALOR_0semEs, this));
		Campos.add(new CHCampo_Text("indCons", PAG.getJTextField_indCons(), CFLib.VLD_VALOR_0semEs, this));
		Campos.add(new CHCampo_Text("taxa", PAG.getJTextField_taxa(),  CFLib.VLD_PERC, this));
		
		Campos.add(new CHCampo_Text("inv", PAG2.getJtextInvTot(), CFLib.VLD_VALOR_S0, this));
		Campos.add(new CHCampo_Text("auto", PAG2.getJtextAutoFinTot(), CFLib.VLD_VALOR_S0, this));
	}
	
	void updateBenLiq(double[] vals) {
		
		// An empty taxa means no discounting; a value of 10 becomes a rate of 0.1.
		double taxa=0;
		if (!getByName("taxa").v.equals(""))
		{
			taxa = Double.parseDouble(getByName("taxa").v) / 100;
		}
		
		double benLiq = calcNPV(taxa, vals);
		getByName("benLiq").setStringValue(String.valueOf(benLiq));
	}
	
	void updateInvAct(double[] vals) {
		
		double taxa=0;
		if (!getByName("taxa").v.equals(""))
		{
			taxa = Double.parseDouble(getByName("taxa").v) / 100;
		}
		
		double invAct = calcNPV(taxa, vals);
		getByName("invAct").setStringValue(String.valueOf(invAct));
	}

	void updateIndRent() {
		
		// Reads the stored benLiq and invAct, with empty values taken as 0. For example, 150 over
		// 100 gives 1.5, while an invAct of zero or below gives 0 instead of dividing.
		double benLiq=0;
		double invAct=0;
		if (!getByName("benLiq").v.equals(""))
		{
			benLiq = Double.parseDouble(getByName("benLiq").v);
		}
		if (!getByName("invAct").v.equals(""))
		{
			invAct = Double.parseDouble(getByName("invAct").v);
		}
		double indRent = 0;
		if (invAct > 0)
			indRent = benLiq / invAct;
		
		
		getByName("indRent").setStringValue(String.valueOf(indRent));
	}

	void updateIndCons(double val) {

		// For example, a val of 3300 gives (6600 - 3300) / 6600 * 100 = 50; a val above 6600 gives
		// a negative result.
		double indCons = ((6600 - val) / 6600) * 100;
		getByName("indCons").setStringValue(String.valueOf(indCons));
		
	}
	
	void init()  {
	}

	// Net present value of vals, discounted from the first period at the given rate
	double calcNPV(double rate, double[] vals) {
		  double total = 0;
		  // Period i is discounted i+1 times: at rate 0.1, {110, 121} gives 110/1.1 + 121/1.21 =
		  // 200.
		  for (int i = 0; i < vals.length; i++) {
		   total += vals[i] / Math.pow((1.0 + rate), i+1);
		  }
		  return total;
		}

	void on_update(String tag) {
		// A new application year refreshes both projections and then passes the year to aH,
		// sending an empty value as 0.
		if (tag.equals("ano_cand")) {
			CBData.on_update_proj_ind();
			CBData.on_update_proj_agr();
			int ano=0;
			if (!getByName(tag).v.equals(""))
				ano = Integer.parseInt(getByName(tag).v);
			CBData.aH.onUpdateAnoCand(ano);
			
		}
		if (tag.equals("taxa")) {
			CBData.aH.onUpdateTaxa();
		}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais");
		
		return err_list;
	}

	public void updateTotalAutoInv(double totAuto, double totInv) {
		getByName("inv").setStringValue(_lib.to_string(totInv)) ;
		getByName("auto").setStringValue(_lib.to_string(totAuto)) ;
	}
	
}
