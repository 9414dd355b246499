/*
 * Lets a file chooser show folders and map files whose extension, in any letter case, is one of
 * the eight listed.
 */
package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// ficheiros de cartografia
class GeoFileFilter extends FileFilter
{
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().matches(".*\\.(dbf|shp|shx|sbn|sbx|dwg|dxf|dgn)");
	}

	public String getDescription()
	{
		return "Cartografia (dbf, shp, shx, sbn, sbx, dwg, dxf, dgn)";
	}
}
