/*
 * Replaces Swing's button and label texts with Lang1 texts keyed by "Options." plus the part after
 * the first dot. For example, "OptionPane.yesButtonText" is looked up as "Options.yesButtonText".
 * Call this before those dialogs are built.
 */
package alteVan;

import javax.swing.UIManager;

/** Zet de Nederlandse teksten van de knoppen van JOptionPane en JFileChooser. */
public class MyOptions {
	public static void setOptions() {
		String[] keys = {"OptionPane.yesButtonText", "OptionPane.noButtonText", "OptionPane.cancelButtonText",
				"OptionPane.okButtonText", "FileChooser.openButtonText", "FileChooser.saveButtonText",
				"FileChooser.cancelButtonText", "FileChooser.lookInLabelText", "FileChooser.saveInLabelText",
				"FileChooser.fileNameLabelText", "FileChooser.filesOfTypeLabelText"};
		for (String key : keys)
			UIManager.put(key, Lang1.getString("Options." + key.substring(key.indexOf('.') + 1)));
	}
}
