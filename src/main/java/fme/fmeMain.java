package fme;

import java.io.File;

import javax.swing.SwingUtilities;

// arranque do formulário e pasta de trabalho das candidaturas
public class fmeMain
{
	static fmeFrame frame;
	static File TempFolder;		// pasta de trabalho: <entrada>.xml e pasta <entrada>/ de cada candidatura
	static String entrada = null;	// candidatura aberta
	static int n_grupo = -1;		// linha do grupo da candidatura aberta
	static File GeoDir = null;		// última pasta de cartografia
	static final String[] CFG = { "cfg-grupo.xml", "cfg-param1.xml" };
	private static int n = 0;

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				start();
				frame.setVisible(true);
			}
		});
	}

	// configuração, tabelas, janela com as páginas e dados
	static void start()
	{
		TempFolder = new File(System.getProperty("fme.dir", System.getProperty("user.home") + File.separator + "fme-proder"));
		TempFolder.mkdirs();
		CParseConfig.load(CFG);
		new CTabelas();
		frame = new fmeFrame();
		new CBData();
		frame.reconfig(CFG);
		try
		{
			XMLParser.le_grupo();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		CBData.resetDirty();
	}

	static String nova_entrada()
	{
		String e;
		do e = "cand" + Long.toString(System.currentTimeMillis(), 36) + (n++);
		while (tempFile(e + ".xml").exists() || tempFile(e).exists());
		return e;
	}

	static File tempFile(String name)
	{
		return new File(TempFolder, name);
	}

	static boolean delete(String name)
	{
		try
		{
			FileUtil.delete(tempFile(name));
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
