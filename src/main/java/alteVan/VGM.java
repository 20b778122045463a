package alteVan;

import java.util.Locale;

/** Opmaak en ontleding van getallen. */
public class VGM {

	public static String getString(float value, int decimals) {
		return String.format(Locale.ROOT, "%." + decimals + "f", value);
	}

	/** Opmaak voor tabellen en afdrukken. */
	public static String getPrintFormat(float value, int decimals) {
		return getString(value, decimals);
	}

	public static String getString(int value) {
		return String.valueOf(value);
	}

	/** Aanvaardt zowel een komma als een punt als decimaalteken. */
	public static float parseFloat(String text) {
		return Float.parseFloat(text.trim().replace(',', '.'));
	}
}
