package fme;

// modelo de uma coluna de CBTabela
class CHTabColModel
{
	// cabeçalho html com o texto a partir do caracter 26 (o ano das colunas de anos lê-se em substring(26,30))
	static final String HTML = "<html><div align=\"center\">";

	String col_tag;
	String col_name;
	boolean xml;			// gravada no ficheiro
	boolean editable;
	boolean visible;
	CFLib vld;
	boolean is_check = false;
	boolean disable_row_calc = false;

	CHTabColModel(String col_tag, String col_name, boolean xml, boolean editable, boolean visible, CFLib vld)
	{
		this.col_tag = col_tag;
		this.col_name = col_name == null || col_name.startsWith("<html>") ? col_name : HTML + col_name + "</div></html>";
		this.xml = xml;
		this.editable = editable;
		this.visible = visible;
		this.vld = vld;
	}

	// cabeçalho sem marcação
	String titulo()
	{
		return col_name == null ? null : col_name.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
	}
}
