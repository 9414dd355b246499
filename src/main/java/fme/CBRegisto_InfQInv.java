/*
 * Ties the complementary information record to the QInvAgr page and registers no fields. Its
 * validar only creates the group and adds no message.
 */
package fme;

class CBRegisto_InfQInv extends CBRegisto
{
	public String getPagina ()
	{
		return "QInvAgr";
	}
	Frame_QInvAgr PAG=null;
	CBRegisto_InfQInv ()
	{
        tag="InfQInv";
        PAG=(Frame_QInvAgr) fmeFrame.Paginas.getPage(getPagina ());
        if (PAG==null) return; 
        started=true;
    }

	CHValid_Grp validar (CHValid_Grp err_list)
	{
        if (err_list==null) err_list=new CHValid_Grp(this,"Informações Complementares");
        return err_list;
    }
}
