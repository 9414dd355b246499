package fme;

// página do formulário com a sua tag e legenda
class fmePagina extends PumpItem
{
	String tag;
	String caption;

	fmePagina(String tag, String caption, DefaultFrame frame)
	{
		this.tag = tag;
		this.caption = caption;
		this.frame = frame;
	}
}
