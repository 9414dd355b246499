/*
 * Manages a group of applications on the "Grupo" page. Each row carries a promoter, a component
 * code and description, an "entrada" key and a validity checkbox. The key names an XML file and an
 * optional folder in the temporary store reached through fmeMain.tempFile. Row actions create,
 * open, copy, delete, import and export these stored applications. Opening one sets the shared
 * fmeMain.n_grupo and fmeMain.entrada, clears the current data, reconfigures the frame with the
 * group configuration files and loads from the store. Import and export wrap one application as
 * candidatura_isolada.xml plus its folder inside an archive made by XMLParser.
 */
package fme;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class CBTabela_Grupo extends CBTabela
{
    @Override
    public String getPagina() { return "Grupo"; }

    Frame_Grupo PAG = null;

    CBTabela_Grupo()
    {
        tag = "Grupo";
        PAG = (Frame_Grupo) fmeFrame.Paginas.getPage("Grupo");
        if(PAG==null)
            return;
        started = true;
        cols = new CHTabColModel[5];
        cols[0]=new CHTabColModel("promotor", "Promotor", true, false, true, null);
        cols[1]=new CHTabColModel("medida", null, true, true, false, null);
        cols[2]=new CHTabColModel("medida_d", "Componentes", false, false, true, null);
        cols[3]=new CHTabColModel("entrada", null, true, true, false, null);
        cols[4]=new CHTabColModel("valido", "Válido", true, false, true, null);
        cols[4].is_check = true;

        init();

        init_handler(PAG.getJTable_Grupo());
        PAG.getJTable_Grupo().addKeyListener( new TableKeyListener(this));

        handler.width = PAG.getJScrollPane_Grupo().getWidth() - 21;
        handler.set_col_text(0,0.6,null);
        handler.set_col_text(2,0.3,null);
        handler.set_col_check (4, 0.1);
    }
    public void init()
    {
        // Resets the shared state to "no application open" (no entry, group index -1) and empties
        // the rows.
        fmeMain.entrada = null;
        fmeMain.n_grupo=-1;
        init_dados(0);
	}

    boolean on_import_row()
    {
        boolean done = false;
        
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JFileChooser fc = new JFileChooser();
        try
        {
            fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
            fc.setDialogTitle("Escolha a candidatura que pretende importar");
            fc.addChoosableFileFilter(new OneFileFilter ());
			int returnVal = fc.showOpenDialog(fmeMain.frame);
			if(returnVal == JFileChooser.APPROVE_OPTION)
            {
                // importa returns null on success, so done is true only then; a cancelled dialog
                // also leaves done false.
                String msg = importa(fc.getSelectedFile());
                if(msg != null)
                    JOptionPane.showMessageDialog(fmeMain.frame, msg);
                done = msg == null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Erro '"+e.getMessage()+"' ao importar candidatura.");
        }
        // The cursor and the page's buttons are restored after success, cancellation or an
        // exception alike.
        PAG.setCursor(Cursor.getDefaultCursor());
        PAG.enable_Grupo();
        return done;
    }

    // importa a candidatura isolada source; devolve null, ou a razão por que não a importou
    String importa(File source) throws Exception
    {
        String msg = null;
        File temp = null;
        // Row count taken before adding, so it is the index of the row about to be appended.
        int n = handler.j.getRowCount();
        try
        {
                if(!source.exists())
                {
                    msg = "A candidatura "+source.getName()+" não existe.";
                }
                else
                {
                    // Creating a temp file and then replacing it with a directory of the same name
                    // yields a fresh, unique working directory; either step failing aborts with an
                    // IOException.
                    temp = File.createTempFile("fmt", "");
                    if(!temp.delete())
                        throw new IOException();
                    if(!temp.mkdir())
                        throw new IOException();
                    XMLParser. unzip(source, temp);
                    String temp_nam = temp.getCanonicalPath()+File.separator;
                    File xml = new File(temp_nam+"candidatura_isolada"+".xml");
                    // The archive must contain candidatura_isolada.xml at its root, the layout
                    // exporta produces.
                    if(!xml.exists())
                    {
                        msg = "Formato de ficheiro inadequado.";
                    }
                    else
                    if(super.on_add_row())
                    {
                        setColValue("entrada", n, fmeMain.nova_entrada());
                        // Same open sequence as on_edit_row. The shared entry key must be set
                        // before loadFromTemp, which loads by that key.
                        CBData.before_open();
                        CBData.clearCand();
                        fmeMain.n_grupo = n;
                        fmeMain.entrada = getColValue("entrada", n);

                        // Moves the unpacked XML, and the folder if present, into the store under
                        // the new row's key.
                        xml.renameTo(fmeMain.tempFile(fmeMain.entrada+".xml"));
                        File folder = new File(temp_nam+"candidatura_isolada");
                              if(folder.exists())
                            folder.renameTo(fmeMain.tempFile(fmeMain.entrada));

                        fmeMain.frame.reconfig(new String[] {"cfg-grupo.xml", "cfg-param1.xml"});
                        CBData.xml_parser.loadFromTemp(fmeMain.entrada);
                        CBData.after_open();
                        // After saving, the shared state is reset so no application stays open.
                        fmeFrame.guarda_cand(false);
                        fmeMain.entrada = null;
                        fmeMain.n_grupo = -1;
                    }
                }
        }
        finally
        {
        // The working directory is removed whatever happened, and errors during removal are
        // ignored.
        if(temp!=null)
            try
            {
                FileUtil.delete(temp);
            }
            catch(Exception e){};
        }
        return msg;
    }

    boolean on_export_row()
    {
        boolean done = false;
        int n = handler.j.getSelectedRow();
        if(n<0)
            return false;
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JFileChooser fc = new JFileChooser();
        try
        {
            fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
            fc.setDialogTitle("Dê um nome à candidatura que pretende exportar");
            fc.addChoosableFileFilter(new OneFileFilter ());
			int returnVal = fc.showSaveDialog(fmeMain.frame);
			if(returnVal == JFileChooser.APPROVE_OPTION)
            {
                File  target = fc.getSelectedFile();
                String path = target.getAbsolutePath();
                String ext = "."+CBData.isolada;
                // Appends the application extension when it is missing, so a name typed without it
                // still gets it.
                if(!path.endsWith(ext))
                    target = new File(path + ext);
                int opt=JOptionPane.YES_OPTION;
                if(target.exists())
                {
                    Object[] yes_no = {"   Sim   ", "   Não   "};
                    // showOptionDialog returns the index of the button pressed, so "Sim" (index 0)
                    // equals YES_OPTION. "Não" (the default) and closing the dialog skip the
                    // export.
                    opt = JOptionPane.showOptionDialog(fmeMain.frame, "Já existe um ficheiro com esse nome.\nDeseja sobrepôr?", "Exportar",
                                                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                        null, yes_no, yes_no[1]);
                }
                if(opt==JOptionPane.YES_OPTION)
                {
                    exporta(n, target);
                    done = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Erro '"+e.getMessage()+"' ao importar candidatura.");
        }
        PAG.setCursor(Cursor.getDefaultCursor());
        PAG.enable_Grupo();
        return done;
    }

    // exporta a candidatura da linha n para o ficheiro target (candidatura_isolada.xml e a sua pasta)
    void exporta(int n, File target) throws Exception
    {
        File temp = null;
        try
        {
                    temp = File.createTempFile("fmt", "");
                    if(!temp.delete())
                        throw new IOException();
                    if(!temp.mkdir())
                        throw new IOException();
                    String entrada = getColValue("entrada", n);
                    String temp_nam = temp.getCanonicalPath()+File.separator;
                    File xml = fmeMain.tempFile(entrada+".xml");

                    // Copies the stored XML, and the folder if present, under the fixed
                    // candidatura_isolada names, then zips the directory into target; importa
                    // expects this layout.
                    FileUtil.copy(xml, new File(temp_nam+"candidatura_isolada"+".xml"));
                    File folder = fmeMain.tempFile(entrada);
                    if(folder.exists())
                        FileUtil.copy(folder, new File(temp_nam+"candidatura_isolada"));

                    XMLParser.zip (temp, target);
        }
        finally
        {
        if(temp!=null)
            try
            {
                FileUtil.delete(temp);
            }
            catch(Exception e){};
        }
    }

    boolean on_edit_row()
    {
        int n = handler.j.getSelectedRow();
        // Needs a selected row.
        if(n<0)
            return false;
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        CBData.before_open();
        CBData.clearCand();
        // The shared group index and entry key are set before reconfig and loadFromTemp, which
        // load by that key. Unlike importa they are left set, so the loaded application stays
        // current.
        fmeMain.n_grupo = n;
        fmeMain.entrada = getColValue("entrada", n);

        fmeMain.frame.reconfig(new String[] {"cfg-grupo.xml", "cfg-param1.xml"});
        CBData.xml_parser.loadFromTemp(fmeMain.entrada);

        CBData.after_open();
        PAG.setCursor(Cursor.getDefaultCursor());
        fmeMain.frame.select_page(CBData.pagina);
        PAG.enable_Grupo();
        return true;
    }

    @Override
    boolean on_copy_row()
    {
        // Selected index taken before copying; the copy lands at n+1 and gets its own new key.
        int n = handler.j.getSelectedRow();
        if(!super.on_copy_row())
            return false;
        setColValue("entrada", n+1, fmeMain.nova_entrada());
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        File in = fmeMain.tempFile(getColValue("entrada", n));
        File out = fmeMain.tempFile(getColValue("entrada", n+1));
        try
        {
            // Duplicates the source's stored XML and folder under the new key; any copy failure is
            // silently ignored.
            FileUtil. copyFile(new File(in+".xml"), new File(out+".xml"));
            FileUtil. copy(in, out);
        }
        catch (Exception e) { }
        PAG.setCursor(Cursor.getDefaultCursor());
        PAG.enable_Grupo();
        return true;
    }

    @Override
    boolean on_up_row()
    {
        if(!super.on_up_row())
            return false;
        PAG.enable_Grupo();
        return true;
    }

    @Override
    boolean on_add_row()
    {
        // Index of the new row, the row count before appending. A new application is empty, so
        // nothing is loaded: the data is cleared, the shared state points at it and the frame
        // moves to page 1.
        int n = handler.j.getRowCount();
        if(!super.on_add_row())
            return false;
        setColValue("entrada", n, fmeMain.nova_entrada());
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        CBData.clearCand();
        fmeMain.n_grupo = n;
        fmeMain.entrada = getColValue("entrada", n);
        fmeMain.frame.reconfig(new String[] {"cfg-grupo.xml", "cfg-param1.xml"});
        PAG.setCursor(Cursor.getDefaultCursor());
        fmeMain.frame.select_page(1);
        PAG.enable_Grupo();
        return true;
    }

    @Override
    boolean on_ins_row()
    {
        // Same as on_add_row, except the new row takes the selected index n.
        int n = handler.j.getSelectedRow();
        if(!super.on_ins_row())
            return false;
        setColValue("entrada", n, fmeMain.nova_entrada());
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        CBData.clearCand();
        fmeMain.n_grupo = n;
        fmeMain.entrada = getColValue("entrada", n);
        fmeMain.frame.reconfig(new String[] {"cfg-grupo.xml", "cfg-param1.xml"});
        PAG.setCursor(Cursor.getDefaultCursor());
        fmeMain.frame.select_page(1);
        PAG.enable_Grupo();
        return true;
    }

    @Override
    boolean on_del_row()
    {
        int n = handler.j.getSelectedRow();
        int m = handler.j.getRowCount();
        String entrada="";
        // The key is read before the row is removed, because it is gone afterwards; it stays ""
        // when no valid row is selected.
        if(n<m && n!=-1)
            entrada = getColValue("entrada", n);
        if(!super.on_del_row(true))
            return false;
        PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Removes the deleted row's stored XML and its folder.
        fmeMain.delete(entrada+".xml");
        fmeMain.delete(entrada);
        PAG.setCursor(Cursor.getDefaultCursor());
        PAG.enable_Grupo();
        return true;
    }

    @Override
    void on_update(String tag, int row, String v)
    {
        // Keeps the code and description columns in step through CTabelas.Medidas (column 0 code,
        // column 1 description). An unknown value finds nothing, so the edited cell is cleared and
        // the other column is set to "".
        if(tag.equals("medida_d"))
        {
            String medida = CTabelas.Medidas.lookup(1, v, 0);
            if(medida.length()==0)
                setColValue(tag, row, "");
            setColValue("medida", row, medida);
        }
        if(tag.equals("medida"))
        {
            String medida_d = CTabelas.Medidas.lookup(0, v, 1);
            if(medida_d.length()==0)
                setColValue(tag, row, "");
            setColValue("medida_d", row, medida_d);
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // Adds no checks of its own; it only creates the group when none is passed in.
        if(err_list == null)
            err_list = new CHValid_Grp(this, "Grupo de Operações");
        return err_list;
    }

}
