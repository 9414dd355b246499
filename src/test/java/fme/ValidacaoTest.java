/*
 * Runs the validation of the whole application, flattens every group into one list of messages,
 * and checks which messages an empty application gives and which go away once the fields are
 * filled.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class ValidacaoTest extends FmeTeste
{
	static Vector<String> mensagens()
	{
		Vector<String> l = new Vector<String>();
		for (CHValid_Grp g : fmeFrame.validar().grps) g.listar(l, "");
		return l;
	}

	static boolean tem(Vector<String> l, String texto)
	{
		// Matches part of a message, so one test can cover messages that differ in their prefix.
		for (String s : l) if (s.contains(texto)) return true;
		return false;
	}

	// uma candidatura vazia tem erros em várias páginas; o que se preenche deixa de ser pedido
	@Test
	public void vaziaEParcial()
	{
		nova();
		Vector<String> l = mensagens();
		// The validation run sets CBData.valid to false for an empty application.
		assertFalse(CBData.valid);
		assertTrue(tem(l, "Nome ou Designação Social - Preenchimento obrigatório"));
		assertTrue(tem(l, "Identificação do Promotor / Identificação do Promotor"));
		assertTrue(tem(l, "04 - Identificação da Operação / Localização das Operações: Lista vazia"));
		// An empty year is not reported; the year 2001 brings the message on where the year range
		// starts.
		assertFalse(tem(l, "Ano de Candidatura"));

		Frame_IdPromotor p = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
		escreve(p.getJTextField_Nome(), "Junta de Agricultores");
		escreve(p.getjTextField_AnoCand(), "2001");
		// A concelho makes the location list non-empty, but its row is still missing the
		// freguesia.
		celula(CBData.LocalInd, "concelho_d", 0, CTabelas.Concelhos.lookup(0, "0201", 1));
		l = mensagens();
		assertFalse(tem(l, "Nome ou Designação Social"));
		assertTrue(tem(l, "Ano de Candidatura começa em"));
		assertFalse(tem(l, "04 - Identificação da Operação / Localização das Operações: Lista vazia"));
		assertTrue(tem(l, "Linha 1 incompleta: Freguesia - Preenchimento obrigatório"));
	}
}
