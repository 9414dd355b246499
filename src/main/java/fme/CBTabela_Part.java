package fme;

// participações do promotor (nenhuma página do formulário a mostra)
class CBTabela_Part extends CBTabela
{}
