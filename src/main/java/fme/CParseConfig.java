/*
 * Reads XML resources into three static collections. Under hconfig and tabelas each child element
 * becomes a name-to-text entry; under paginas each child adds a {tag, class, text} triple. load()
 * clears all three first, and files are read in order, so a later file overwrites earlier keys and
 * appends more pages.
 */
package fme;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// lê os ficheiros de configuração (recursos): valores gerais, nomes de tabelas e páginas do formulário
class CParseConfig
{
	static Hashtable<String, Object> hconfig = new Hashtable<String, Object>();
	static Hashtable<String, String> tabelas = new Hashtable<String, String>();
	static Vector<String[]> paginas = new Vector<String[]>();	// {tag, classe, legenda}

	static void load(String[] files)
	{
		hconfig.clear();
		tabelas.clear();
		paginas.clear();
		for (String f : files) parse(f);
	}

	static void parse(String file)
	{
		try (InputStream in = CParseConfig.class.getResourceAsStream("/" + file))
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (!(n instanceof Element)) continue;
				NodeList l = n.getChildNodes();
				for (int i = 0; i < l.getLength(); i++)
				{
					if (!(l.item(i) instanceof Element)) continue;
					Element e = (Element) l.item(i);
					String v = e.getTextContent().trim();
					// Elements are sorted by their parent's name; a paginas entry with no classe
					// attribute uses its tag as class.
					if (n.getNodeName().equals("hconfig")) hconfig.put(e.getNodeName(), v);
					else if (n.getNodeName().equals("tabelas")) tabelas.put(e.getNodeName(), v);
					else if (n.getNodeName().equals("paginas"))
						paginas.add(new String[] { e.getAttribute("tag"), e.hasAttribute("classe") ? e.getAttribute("classe") : e.getAttribute("tag"), v });
				}
			}
		}
		catch (Exception e)
		{
			// A missing or malformed file is only printed; entries read so far stay.
			e.printStackTrace();
		}
	}
}
