package fme;

// página carregada no formulário
class PumpItem
{
	DefaultFrame frame;
}
