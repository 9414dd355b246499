/*
 * Shows folders, plus files whose lowercased name ends with a dot followed by the extension held
 * in CBData.isolada.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// ficheiros de candidatura isolada
class OneFileFilter extends FileFilter
{
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + CBData.isolada);
	}

	public String getDescription()
	{
		return "Candidatura isolada (*." + CBData.isolada + ")";
	}
}
