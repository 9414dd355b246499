package fme;

// lista de sócios associados (nenhuma página do formulário a mostra)
class CBTabela_Socios extends CBTabela
{}
