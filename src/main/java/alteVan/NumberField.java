package alteVan;

import javax.swing.JTextField;

/** Invoerveld van een vaste breedte. */
public class NumberField extends JTextField {
	public NumberField(int columns) {
		super(columns);
	}
}
