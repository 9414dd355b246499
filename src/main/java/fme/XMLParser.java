/*
 * Writes a candidatura as one XML document and reads it back through a SAX handler. It also stores
 * the group list in its own file and zips or unzips folders. The constructor collects CBData's
 * started static records and tables in declaration order. Saving emits them in that same order,
 * and reading hands the nth element with a given tag to the nth collected handler with that tag,
 * so the two orders must stay aligned. After reading, load rebuilds the project years and then
 * replays the tables before the other handlers.
 */
package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// grava e lê o ficheiro XML da candidatura: o cabeçalho de CBData e cada registo e tabela sob a sua tag
class XMLParser
{
	CBData data;
	Vector<XMLDataHandler> handlers = new Vector<XMLDataHandler>();

	XMLParser(CBData data)
	{
		this.data = data;
		// registos e tabelas de CBData, pela ordem em que são declarados (o grupo tem ficheiro próprio)
		for (Field f : CBData.class.getDeclaredFields())
		{
			// Only static fields are read, because f.get(null) needs no instance. Grupo is skipped
			// because guarda_grupo and le_grupo handle it separately.
			if (!Modifier.isStatic(f.getModifiers()) || f.getName().equals("Grupo")) continue;
			try
			{
				Object o = f.get(null);
				if (o instanceof CBRegisto && ((CBRegisto) o).started) handlers.add((XMLDataHandler) o);
				if (o instanceof CBTabela && ((CBTabela) o).started) handlers.add((XMLDataHandler) o);
				// guarda_inicial runs for every CBTabela, including ones not started and so not
				// registered.
				if (o instanceof CBTabela) ((CBTabela) o).guarda_inicial();
			}
			catch (IllegalAccessException e) { }
		}
	}

	String xmlPrint()
	{
		// The root tag is CBData's own tag. Its content comes first, then each handler's XML in
		// registration order.
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + data.tag + ">");
		x.append(data.xmlPrint());
		for (XMLDataHandler h : handlers) x.append(h.xmlPrint());
		return x.append("</" + data.tag + ">\n").toString();
	}

	void save(File f) throws IOException
	{
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8))
		{
			w.write(xmlPrint());
		}
	}

	void saveToTemp(String entrada) throws IOException
	{
		save(fmeMain.tempFile(entrada + ".xml"));
	}

	// lê a candidatura da pasta de trabalho (um ficheiro que ainda não existe é uma candidatura nova)
	void loadFromTemp(String entrada)
	{
		File f = fmeMain.tempFile(entrada + ".xml");
		// A missing file is a new candidatura, so the data is left untouched and no error is
		// shown.
		if (!f.exists()) return;
		try
		{
			load(f);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao ler a candidatura.");
		}
	}

	void load(File f) throws Exception
	{
		try (InputStream in = new FileInputStream(f))
		{
			read(in, data, handlers);
		}
		// os anos do projecto lido dão as colunas das grelhas antes de as linhas lidas serem colocadas
		CBData.on_update_proj_ind();
		CBData.on_update_proj_agr();
		// Tables are replayed first and every other handler after them; keep this order when
		// adding handlers.
		for (XMLDataHandler h : handlers) if (h instanceof CBTabela) h.xml_replay();
		for (XMLDataHandler h : handlers) if (!(h instanceof CBTabela)) h.xml_replay();
	}

	// lista do grupo de candidaturas, na pasta de trabalho
	static File fileGrupo()
	{
		return fmeMain.tempFile("grupo.xml");
	}

	static void guarda_grupo() throws IOException
	{
		// When Grupo is not started, nothing is written and any existing file is left as it is.
		if (!CBData.Grupo.started) return;
		Files.write(fileGrupo().toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Grupos>" + CBData.Grupo.xmlPrint() + "</Grupos>\n").getBytes(StandardCharsets.UTF_8));
	}

	static void le_grupo() throws Exception
	{
		if (!CBData.Grupo.started || !fileGrupo().exists()) return;
		Vector<XMLDataHandler> h = new Vector<XMLDataHandler>();
		h.add(CBData.Grupo);
		// The table is cleared first, so the rows read replace the current ones instead of being
		// added after them.
		CBData.Grupo.clear();
		try (InputStream in = new FileInputStream(fileGrupo()))
		{
			read(in, null, h);
		}
		CBData.Grupo.xml_replay();
		// Re-runs the "medida" update on each row read, with that row's own value.
		for (int i = 0; i < CBData.Grupo.dados.size(); i++) CBData.Grupo.on_update("medida", i, CBData.Grupo.getColValue("medida", i));
	}

	// nível 2: cabeçalho ou registo/tabela (a n-ésima tag igual vai para o n-ésimo objecto com essa tag)
	static void read(InputStream in, final XMLDataHandler header, final Vector<XMLDataHandler> handlers) throws Exception
	{
		// Turns off external general and parameter entities and the loading of external DTDs, so
		// parsing does not fetch outside files.
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		f.newSAXParser().parse(in, new DefaultHandler() {
			Vector<String> path = new Vector<String>();
			StringBuilder text = new StringBuilder();
			Hashtable<String, Integer> vistas = new Hashtable<String, Integer>();
			XMLDataHandler h = null;
			Hashtable<String, String> linha = null;

			public void startElement(String uri, String local, String name, Attributes a)
			{
				path.add(name);
				text.setLength(0);
				// At depth 2 the current target is chosen: "Header" maps to the header object, and
				// any other tag maps to the matching handler, or to null when the tag is unknown.
				if (path.size() == 2)
				{
					h = name.equals("Header") ? header : null;
					// With handlers tagged A, B, A, the second <A> gets n = 1. The first A
					// decrements n to 0, B is skipped, and the second A matches, so it receives
					// the element.
					int n = vistas.containsKey(name) ? vistas.get(name) : 0;
					vistas.put(name, n + 1);
					for (XMLDataHandler x : handlers)
						if (x.tag.equals(name) && n-- == 0) h = x;
				}
				// Inside a table, each depth-3 element starts a new row map.
				if (path.size() == 3 && h instanceof CBTabela) linha = new Hashtable<String, String>();
			}

			public void characters(char[] ch, int start, int length)
			{
				text.append(ch, start, length);
			}

			public void endElement(String uri, String local, String name)
			{
				String p = String.join("/", path);
				if (h instanceof CBTabela)
				{
					// Depth-4 elements are cells keyed by their element name. A row is appended to
					// linhas_lidas when its depth-3 element closes.
					if (path.size() == 4) linha.put(name, text.toString());
					if (path.size() == 3) ((CBTabela) h).linhas_lidas.add(linha);
				}
				else if (h != null && path.size() == 3) h.xmlValue(p, name, h == header ? text.toString().trim() : text.toString());
				path.remove(path.size() - 1);
				text.setLength(0);
			}
		});
	}

	// comprime o conteúdo da pasta dir no ficheiro target
	static void zip(File dir, File target) throws IOException
	{
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(target)))
		{
			zip(z, dir, "");
		}
	}

	private static void zip(ZipOutputStream z, File dir, String prefix) throws IOException
	{
		// Folders get their own entry ending in "/" and are walked recursively. A file img/a.png
		// therefore yields the entries "img/" and "img/a.png".
		for (File f : dir.listFiles())
		{
			if (f.isDirectory())
			{
				z.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
				z.closeEntry();
				zip(z, f, prefix + f.getName() + "/");
				continue;
			}
			z.putNextEntry(new ZipEntry(prefix + f.getName()));
			Files.copy(f.toPath(), z);
			z.closeEntry();
		}
	}

	static void unzip(File zip, File dir) throws IOException
	{
		try (ZipInputStream z = new ZipInputStream(new FileInputStream(zip)))
		{
			ZipEntry e;
			while ((e = z.getNextEntry()) != null)
			{
				File f = new File(dir, e.getName());
				// Any entry whose canonical path is not strictly inside dir, such as "../x" or dir
				// itself, aborts the whole extraction.
				if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) throw new IOException("Entrada inválida: " + e.getName());
				if (e.isDirectory()) f.mkdirs();
				else
				{
					f.getParentFile().mkdirs();
					// Files.copy without REPLACE_EXISTING throws if the file already exists, so an
					// existing file is never overwritten.
					Files.copy(z, f.toPath());
				}
			}
		}
	}
}
