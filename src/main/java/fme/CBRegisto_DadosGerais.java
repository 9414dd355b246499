/*
 * Registers the page fields for the application year and the data-use authorisation, seeds the
 * year with the first allowed value, and passes year changes on to CBData. The constructor binds
 * the fields only when the page exists. validar extracts the values, then reports an empty or
 * out-of-range year and a missing authorisation.
 */
package fme;

class CBRegisto_DadosGerais extends CBRegisto
{
	public String getPagina ()
	{
		return "IdPromotor";
	}
	Frame_IdPromotor PAG=null;
	CBRegisto_DadosGerais ()
	{
		tag="DadosGerais";
		PAG=(Frame_IdPromotor) fmeFrame.Paginas.getPage (getPagina ());
		// With no page, started stays false and no field is registered.
		if (PAG==null) return;	
		started=true;
		Campos.add (new CHCampo_Text ("ano_cand",PAG.getjTextField_AnoCand (),CFLib.VLD_ANO_CAND,this));
		CHCampo_Opt aut=new CHCampo_Opt ("aut_dados",this);
		aut.setOptions ("1","0");
		aut.addComponent (PAG.getJCheckBox_Aut ());
		aut.dummy=PAG.jCheckBox_AutClear;
		Campos.add (aut);
	}

	void init ()
	{
		// Seeds the year with ano_inicial and runs on_update so the dependent CBData state sees
		// the same year.
		getByName ("ano_cand").setStringValue (Integer.toString (CFLib.VLD_ANO_CAND.ano_inicial));
		on_update ("ano_cand");
	}

	void on_update (String tag)
	{
		if (tag.equals("ano_cand"))
		{
			CBData.on_update_proj_ind ();
			CBData.on_update_proj_agr ();
			int ano=0;
			// An empty year is passed on as 0 instead of being parsed.
			if (!getByName (tag).v.equals(""))
				ano=Integer.parseInt (getByName (tag).v);
			CBData.aH.onUpdateAnoCand (ano);
		}
	}	
	CHValid_Grp validar (CHValid_Grp err_list)
	{
		if (err_list==null) err_list=new CHValid_Grp (this,"Dados Gerais");
		extract ();
		if (getByName ("ano_cand").isEmpty ())
		{
			err_list.add_msg (new CHValid_Msg ("ano_cand","Ano de Candidatura - %o"));
		}
		else
		{
			int ano_cand=Integer.parseInt (getByName ("ano_cand").v);
			if (ano_cand<CFLib.VLD_ANO_CAND.ano_inicial
			||  ano_cand>CFLib.VLD_ANO_CAND.ano_final)
			{
				// With equal bounds the message names the single allowed year; otherwise it names
				// both ends of the range.
				String msg=CFLib.VLD_ANO_CAND.ano_inicial==CFLib.VLD_ANO_CAND.ano_final?
					("só pode ser "+CFLib.VLD_ANO_CAND.ano_inicial):
					("começa em "+CFLib.VLD_ANO_CAND.ano_inicial+" e termina em "+CFLib.VLD_ANO_CAND.ano_final);	
				err_list.add_msg (new CHValid_Msg ("ano_cand","Ano de Candidatura "+msg));
			}
		}
		if (getByName ("aut_dados").isEmpty ()) err_list.add_msg (new CHValid_Msg ("aut_dados","Autorização de utilização de dados - %o"));
		return err_list;
	}
}
