/*
 * Combo-box cell editor that refills the combo with choices for the row each time a cell edit
 * starts. DefaultCellEditor first positions the combo and sets its value. The editor then picks
 * filter routines on CBData grid objects using two keys: the prefix of the attached CTabela's name
 * and the editing JTable's name. Every matching check runs, in the order written, and the same
 * combo is returned to the table.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FilteredCellEditor extends DefaultCellEditor
{
  private static final long serialVersionUID = 1L;
  /**
   * Selects the filter branches by its name. getTableCellEditorComponent reads tabela.name, so the
   * constructor must receive a non-null table.
   */
  CTabela tabela = null;

  FilteredCellEditor(JComboBox jc,CTabela tabela)
  {
    super(jc);
    this.tabela=tabela;
  }

  public Component getTableCellEditorComponent
   (JTable table, Object value, boolean isSelected, int row, int column)
  {
    // The returned component is the JComboBox given to the constructor. Each branch casts it to
    // SteppedComboBox, so any table that reaches a branch needs a SteppedComboBox editor.
    Component c = super.
      getTableCellEditorComponent(table, value, isSelected, row, column);
    
    
    // startsWith lets variant tables share a branch: a table named "Freguesias_alq" edited in the
    // grid "LocalInd" still calls LocalInd._filter_populate_freguesias with the edited row.
    // table.getName() is dereferenced, so every table using this editor must have a name set.
    if(this.tabela.name.startsWith("Freguesias"))
    {
    if (table.getName().equals("LocalInd")) CBData.LocalInd._filter_populate_freguesias((SteppedComboBox)c,row);
    if (table.getName().equals("LocalAgr")) CBData.LocalAgr._filter_populate_freguesias((SteppedComboBox)c,row);
    if (table.getName().equals("RestoAgr")) CBData.RestoAgr._filter_populate_freguesias((SteppedComboBox)c,row);
    // The grid is named "LocInv", but its CBData object is LocalInv.
    if (table.getName().equals("LocInv")) CBData.LocalInv._filter_populate_freguesias((SteppedComboBox)c,row);
    
    if (table.getName().equals("LocalInd2")) CBData.LocalInd2._filter_populate_freguesias((SteppedComboBox)c,row);
    }
    
    if(this.tabela.name.startsWith("GenEsp"))
	{
	if (table.getName().equals("QInvAgr")) CBData.QInvAgr._filter_populate_aplic((SteppedComboBox)c,row);
	}
    
    if(this.tabela.name.startsWith("RacaAnim"))
	{
	if (table.getName().equals("Animais")) CBData.Animais._filter_populate_racas((SteppedComboBox)c,row);
	}
    
    if(this.tabela.name.startsWith("SectAgro"))
	{
	if (table.getName().equals("ProdAgr")) CBData.ProdAgr._filter_populate_sectores((SteppedComboBox)c,row);
    if (table.getName().equals("VendasAgr")) CBData.VendasAgr._filter_populate_sectores((SteppedComboBox)c,row);
    if (table.getName().equals("SubsidAgr")) CBData.SubsidAgr._filter_populate_sectores((SteppedComboBox)c,row);    
    if (table.getName().equals("CustosAgr")) CBData.CustosAgr._filter_populate_sectores((SteppedComboBox)c,row);
	}
    
    if(this.tabela.name.startsWith("ActivAgro"))
    {
    if (table.getName().equals("LocalAgr")) CBData.LocalAgr._filter_populate_actividades((SteppedComboBox)c,row);
    if (table.getName().equals("Animais")) CBData.Animais._filter_populate_actividades((SteppedComboBox)c,row);
    if (table.getName().equals("RestoAgr")) CBData.RestoAgr._filter_populate_actividades((SteppedComboBox)c,row);
    if (table.getName().equals("ProdAgr")) CBData.ProdAgr._filter_populate_actividades((SteppedComboBox)c,row);
    if (table.getName().equals("VendasAgr")) CBData.VendasAgr._filter_populate_actividades((SteppedComboBox)c,row);
    if (table.getName().equals("SubsidAgr")) CBData.SubsidAgr._filter_populate_actividades((SteppedComboBox)c,row);    
    if (table.getName().equals("CustosAgr")) CBData.CustosAgr._filter_populate_actividades((SteppedComboBox)c,row);
    }
   
    if(this.tabela.name.startsWith("CertQual"))
    {
    if (table.getName().equals("ProdAgr")) CBData.ProdAgr._filter_populate_qualidade((SteppedComboBox)c,row);
    if (table.getName().equals("VendasAgr")) CBData.VendasAgr._filter_populate_qualidade((SteppedComboBox)c,row);
    if (table.getName().equals("SubsidAgr")) CBData.SubsidAgr._filter_populate_qualidade((SteppedComboBox)c,row);    
    if (table.getName().equals("CustosAgr")) CBData.CustosAgr._filter_populate_qualidade((SteppedComboBox)c,row);
    }
    
    if (this.tabela.name.startsWith("SecActividades"))
    {
    	if (table.getName().equals("aveg")) CBData.aveg._filter_populate_actividades((SteppedComboBox)c,row);
    	if (table.getName().equals("aanim")) CBData.aanim._filter_populate_actividades((SteppedComboBox)c,row);
    }
    
    // These checks ignore tabela, so every column of QInv_Tabela, CInstaladas or Intervencoes that
    // uses this editor runs the same routine. LocInv runs its sub-region filter only for tables
    // whose name starts with "SubRegiao".
    if (table.getName().equals("QInv_Tabela")) CBData.QInv._populate_n_local2((SteppedComboBox)c,row);
    if (table.getName().equals("LocInv") && this.tabela.name.startsWith("SubRegiao")) CBData.LocalInv._filter_populate_subregiao((SteppedComboBox)c,row);
    if (table.getName().equals("CInstaladas")) CBData.CInstaladas._filter_populate_area((SteppedComboBox)c,row);
    if (table.getName().equals("Intervencoes")) CBData.Intervencoes._filter_populate_tipologia((SteppedComboBox)c,row);
    
    return c;
  }
}
