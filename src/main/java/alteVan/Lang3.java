/*
 * Lookup over the alteVan.lang3 bundle. When the bundle lacks a key, the text shown is that key
 * between exclamation marks.
 */
package alteVan;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Teksten uit alteVan/lang3.properties; een ontbrekende sleutel geeft !sleutel!. */
public class Lang3 {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("alteVan.lang3");

	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
