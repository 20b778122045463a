package solviZa;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/** Menu dat zijn items in één aanroep opbouwt. */
public class MyMenu extends JMenu {

	/** Een zwaargewicht popup: het menu staat boven het kompas in de glass pane. */
	public MyMenu(String text) {
		super(text);
		getPopupMenu().setLightWeightPopupEnabled(false);
	}

	/** accelerator is een KeyStroke-tekst zoals "control S", of null. */
	public void addMenuItem(JMenuItem item, String text, String accelerator, ActionListener listener) {
		item.setText(text);
		if (accelerator != null)
			item.setAccelerator(KeyStroke.getKeyStroke(accelerator));
		item.addActionListener(listener);
		add(item);
	}

	public void addMenuItemWithAction(JMenuItem item, Action action) {
		item.setAction(action);
		add(item);
	}

	public void addRadioButtonMenuItem(JRadioButtonMenuItem item, String text, ActionListener listener, ButtonGroup group, boolean selected) {
		addMenuItem(item, text, null, listener);
		group.add(item);
		item.setSelected(selected);
	}

	public void addCheckBoxMenuItem(JCheckBoxMenuItem item, String text, String accelerator, boolean selected, ActionListener listener) {
		addMenuItem(item, text, accelerator, listener);
		item.setSelected(selected);
	}
}
