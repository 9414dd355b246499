package fme;

// vendas (nenhuma página do formulário a mostra)
class CBTabela_Vendas extends CBTabela
{}
