package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArranqueTest extends FmeTeste
{
	// a janela tem todas as páginas da configuração, cada uma mostrável, e os registos e tabelas ligados a elas
	@Test
	public void todasAsPaginas()
	{
		assertEquals(CParseConfig.paginas.size(), fmeFrame.Load.size());
		// The group page must be the first one loaded.
		assertEquals("Grupo", fmeFrame.Load.elementAt(0).tag);
		for (int i = 0; i < fmeMain.frame.visiveis.size(); i++)
		{
			// Selecting each visible page must make its frame the view of the page scroll pane.
			fmeMain.frame.select_page(i);
			assertSame(fmeMain.frame.visiveis.elementAt(i).frame, fmeMain.frame.jScrollPane_Pagina.getViewport().getView());
		}
		assertTrue(CBData.Promotor.started && CBData.QCA.started && CBData.aH.started && CBData.Doc2.started && CBData.est8.started);
		assertTrue(CBData.ProjInd.started && CBData.ProjAgr.started);
		// Doc2 is shown by a Frame_Doc1 instance.
		assertEquals("Frame_Doc1", fmeFrame.Paginas.getPage("Doc2").getClass().getSimpleName());
	}
}
