package solviZa;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/** Actie met een naam, een icoon en een sneltoets. */
public abstract class MyAction extends AbstractAction {
	public MyAction(String name, Icon icon, String accelerator) {
		super(name, icon);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(accelerator));
	}
}
