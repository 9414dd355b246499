package fme;

// postos de trabalho (nenhuma página do formulário a mostra)
class CBTabela_PTrabalho extends CBTabela
{}
