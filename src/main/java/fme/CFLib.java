/*
 * Validators for form fields and table cells, one shared static instance per kind. validar trims
 * the input, gives "" for blank, null when the value is invalid, and otherwise a normalized
 * string. Numbers take a comma or a dot and are rounded, except VALOR_LIVRE. Dates and year-month
 * values are reordered year first, and dates are checked strictly.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;

// validadores dos campos e das células: validar() devolve o valor normalizado ou null se inválido
class CFLib
{
	static final int VALOR = 0, VALOR_S = 1, INT = 2, NUM = 3, PERC = 4, DATA = 5, ANO_MES = 6,
	                 NIF = 7, EMAIL = 8, COD_POSTAL = 9, ANO = 10, VALOR_LIVRE = 11;

	static CFLib VLD_VALOR        = new CFLib(VALOR);
	static CFLib VLD_VALOR_0      = new CFLib(VALOR);
	static CFLib VLD_VALOR_S      = new CFLib(VALOR_S);
	static CFLib VLD_VALOR_S0     = new CFLib(VALOR_S);
	static CFLib VLD_VALOR_0semEs = new CFLib(VALOR_LIVRE);
	static CFLib VLD_INT          = new CFLib(INT);
	static CFLib VLD_NUM          = new CFLib(NUM);
	static CFLib VLD_PERC         = new CFLib(PERC);
	static CFLib VLD_DATA         = new CFLib(DATA);
	static CFLib VLD_ANO_MES      = new CFLib(ANO_MES);
	static CFLib VLD_NIF          = new CFLib(NIF);
	static CFLib VLD_EMAIL        = new CFLib(EMAIL);
	static CFLib VLD_COD_POSTAL   = new CFLib(COD_POSTAL);
	static CFLib VLD_ANO_CAND     = new CFLib(ANO);

	int tipo;
	int ano_inicial, ano_final;	// limites do ano de candidatura (VLD_ANO_CAND)

	CFLib(int tipo)
	{
		this.tipo = tipo;
	}

	String validar(String s)
	{
		if (s == null) return null;
		s = s.trim();
		if (s.length() == 0) return "";
		switch (tipo)
		{
		case VALOR: case VALOR_S: case PERC: case VALOR_LIVRE:
			double d;
			try { d = Double.parseDouble(s.replace(',', '.')); }
			catch (NumberFormatException e) { return null; }
			if (tipo != VALOR_LIVRE) d = _lib.round(d);
			// VALOR_S and VALOR_LIVRE keep a minus sign, and only VALOR and PERC reject negatives.
			if ((tipo == VALOR || tipo == PERC) && d < 0) return null;
			if (tipo == PERC && d > 100) return null;
			return _lib.to_string(d);
		case INT:
			return s.matches("\\d{1,12}") ? s : null;
		case NUM:
			return s.matches("\\d[\\d./-]*") ? s : null;
		case ANO:
			return s.matches("\\d{4}") ? s : null;
		case DATA:
			s = s.replace('/', '-');
			// dd-mm-yyyy is reordered: substring(6) is the year, substring(2,6) keeps "-mm-", and
			// substring(0,2) is the day.
			if (s.matches("\\d{2}-\\d{2}-\\d{4}")) s = s.substring(6) + s.substring(2, 6) + s.substring(0, 2);
			return s.matches("\\d{4}-\\d{2}-\\d{2}") && data_valida(s) ? s : null;
		case ANO_MES:
			s = s.replace('-', '/');
			// mm/yyyy becomes yyyy/mm, and the month must then be 01 to 12.
			if (s.matches("\\d{2}/\\d{4}")) s = s.substring(3) + "/" + s.substring(0, 2);
			return s.matches("\\d{4}/(0[1-9]|1[0-2])") ? s : null;
		case NIF:
			return nif_valido(s) ? s : null;
		case EMAIL:
			return s.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") ? s : null;
		case COD_POSTAL:
			return s.matches("\\d{4}-\\d{3}") ? s : null;
		}
		// Reached only by type codes that the switch does not handle, which get just the trimmed
		// text.
		return s;
	}

	static boolean data_valida(String s)
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		// Non-lenient parsing makes a month 13 or a day 32 fail instead of rolling into the next
		// month.
		f.setLenient(false);
		try { f.parse(s); return true; }
		catch (ParseException e) { return false; }
	}

	// NIF português: 9 dígitos, o último é o dígito de controlo (módulo 11)
	static boolean nif_valido(String s)
	{
		// Nine digits, and the first may not be 0 or 4.
		if (!s.matches("[1-35-9]\\d{8}")) return false;
		int soma = 0;
		// The first eight digits get weights 9 down to 2. For "123456789" the sum is 156 and 156 %
		// 11 = 2, so dc = 9, which matches the last digit.
		for (int i = 0; i < 8; i++) soma += (s.charAt(i) - '0') * (9 - i);
		int dc = 11 - soma % 11;
		// Remainders 0 and 1 would give 11 and 10, so both map to check digit 0.
		if (dc >= 10) dc = 0;
		return dc == s.charAt(8) - '0';
	}
}
