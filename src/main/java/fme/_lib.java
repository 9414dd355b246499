package fme;

import java.math.BigDecimal;
import java.util.Locale;

// funções auxiliares de conversão e formatação de valores
class _lib
{
	static final Locale PT = new Locale("pt", "PT");

	// arredonda a duas casas decimais
	static double round(double v)
	{
		return Math.round(v * 100.0) / 100.0;
	}

	// valor guardado (formato máquina) para double; vazio ou inválido vale 0
	static double to_double(String s)
	{
		if (s == null || s.trim().length() == 0) return 0;
		try { return Double.parseDouble(s.trim()); }
		catch (NumberFormatException e) { return 0; }
	}

	// double para o formato máquina guardado nos campos e células
	static String to_string(double v)
	{
		if (Double.isNaN(v) || Double.isInfinite(v)) return "";
		return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
	}

	// double para apresentação nas mensagens (1.234,50)
	static String to_format(double v)
	{
		return String.format(PT, "%,.2f", v);
	}

	// as legendas das páginas têm a forma "NN - Título"
	static String get_titulo(String caption)
	{
		int p = caption.indexOf(" - ");
		return p < 0 ? caption : caption.substring(p + 3);
	}

	static String get_pagina(String caption)
	{
		int p = caption.indexOf(" - ");
		return p < 0 ? "" : "Pág. " + caption.substring(0, p).trim();
	}
}
