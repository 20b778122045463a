/*
 * Same lookup over the alteVan.lang2 bundle: the bundle is loaded once, and an absent key comes
 * back as "!key!" rather than an exception.
 */
package alteVan;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Teksten uit alteVan/lang2.properties; een ontbrekende sleutel geeft !sleutel!. */
public class Lang2 {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("alteVan.lang2");

	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
