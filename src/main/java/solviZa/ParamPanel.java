/*
 * Edits two calculation parameters held in Program.parameters. A field change counts on Enter or
 * on focus loss; both call edit. edit stores the field values and adds an undo entry with the
 * previous values only when they really changed. saveParameters parses both fields, shows the
 * stored values again and has the in and out adjust panels refresh their tables. The save button
 * first takes over the fields, then exports the parameters as defaults.
 */
package solviZa;

import alteVan.GridBagPanel;
import alteVan.Lang3;
import alteVan.NumberField;
import alteVan.Parameters;
import alteVan.VGM;

import brilaNo.ExportDatabase;
import brilaNo.ImportDatabase;

import galbeTo.Edit;
import galbeTo.ParamUndoList;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;

/** Tabblad rekenparameters: maximale luchtsnelheid in kanalen en tolerantie van het inregelen. */
public class ParamPanel extends TabPanel {
	private NumberField _maxSpeed = new NumberField(8), _tolerance = new NumberField(8);

	public ParamPanel() {
		_undoList = new ParamUndoList(this);
		setLayout(new FlowLayout(FlowLayout.LEFT));
		GridBagPanel panel = new GridBagPanel(Lang3.getString("Param.title"));
		panel.add(new JLabel(Lang3.getString("Param.maxSpeed")), 0, 0, 1);
		panel.add(_maxSpeed, 1, 0, 1);
		panel.add(new JLabel(Lang3.getString("Param.tolerance")), 0, 1, 1);
		panel.add(_tolerance, 1, 1, 1);
		JButton save = new JButton(Lang3.getString("Param.saveDefault"));
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// edit runs first, so a typed value that was not yet confirmed is included in the
				// export.
				edit();
				new ExportDatabase().exportParameters();
			}
		});
		panel.add(save, 0, 2, 1);
		add(panel);

		// een wijziging telt bij Enter of bij het verlaten van het veld
		FocusAdapter focus = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				edit();
			}
		};
		for (NumberField field : new NumberField[] {_maxSpeed, _tolerance}) {
			field.addFocusListener(focus);
			field.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					edit();
				}
			});
		}
		showParameters();
	}

	private void edit() {
		float[] old = getValues();
		saveParameters(0);
		// When nothing changed, for example when focus leaves a field with the same number still
		// in it, the arrays are equal and no undo entry is added.
		if (!Arrays.equals(old, getValues())) _undoList.addUndo(Edit.PARAMETER_CHANGE, old);
	}

	/** true: toont Program.parameters; false (Nieuw): eerst terug naar de standaardwaarden. */
	public void refreshParameters(boolean current) {
		if (!current) {
			// A fresh Parameters object is set before ImportDatabase.getParameters is called. In
			// both cases the undo history is then cleared.
			Program.parameters = new Parameters();
			ImportDatabase.getParameters();
		}
		_undoList.clear();
		showParameters();
	}

	private void showParameters() {
		_maxSpeed.setText(String.valueOf(Program.parameters.getMaxSpeed()));
		_tolerance.setText(String.valueOf(Program.parameters.getBalanceTolerance()));
	}

	/** Neemt de velden over in Program.parameters; de inregeltoestand volgt de tolerantie. */
	public void saveParameters(int i) {
		// Both values are parsed in one try. An invalid max speed also skips the tolerance, while
		// an invalid tolerance leaves the new max speed in place. showParameters then puts the
		// stored values back, which replaces invalid text.
		try {
			Program.parameters.setMaxSpeed(VGM.parseFloat(_maxSpeed.getText()));
			Program.parameters.setBalanceTolerance(VGM.parseFloat(_tolerance.getText()));
		} catch (NumberFormatException e) {
			// ongeldige invoer: de vorige waarde blijft
		}
		showParameters();
		Program.getAdjustInPanel().updateTables();
		Program.getAdjustOutPanel().updateTables();
	}

	/** Maximale snelheid en tolerantie, voor undo. */
	public float[] getValues() {
		return new float[] {Program.parameters.getMaxSpeed(), Program.parameters.getBalanceTolerance()};
	}

	public void setValues(float[] values) {
		_maxSpeed.setText(String.valueOf(values[0]));
		_tolerance.setText(String.valueOf(values[1]));
		// Used for undo: the fields get the old values, which then go through the same save path
		// as typed input.
		saveParameters(0);
	}

	@Override
	protected void tabPanelShown() {
	}

	@Override
	protected void tabPanelHidden() {
	}
}
