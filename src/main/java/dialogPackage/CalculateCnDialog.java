/*
 * Modal dialog where flow and pressure-drop pairs are entered in an eight-row table to derive C
 * and n for one component. OK fits a straight line through the logarithms of the valid rows. The
 * slope becomes n and the exponent of the intercept becomes C. Before changing anything, an undo
 * step is recorded. Afterwards the panel row is refreshed, the ventilation's components are
 * updated, saving is enabled and the dialog is hidden. Cancel only hides the dialog. Fewer than
 * two usable points, or points that all share one flow, show a message and change nothing.
 */
package dialogPackage;

import alteVan.Lang2;
import alteVan.VGM;

import componentPackage.VComponent;

import galbeTo.Edit;

import solviZa.DatabasePanel;
import solviZa.Program;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * C en n van een eigen component uit gemeten punten (debiet, drukval): kleinste kwadraten op
 * log dp = log C + n log q.
 */
public class CalculateCnDialog extends JDialog {
	private final VComponent _component;
	private final DatabasePanel _panel;
	private final JTable _table;

	public CalculateCnDialog(DatabasePanel panel, VComponent component) {
		super(Program.getFrame(), Lang2.getString("Data.button_calculate") + " " + component.getName(), true);
		_panel = panel;
		_component = component;
		// Two columns, flow and pressure, with eight empty editable rows.
		_table = new JTable(new DefaultTableModel(new Object[] { Lang2.getString("DbCalc.flow"),
				Lang2.getString("DbCalc.pressure") }, 8));
		JPanel buttons = new JPanel();
		JButton ok = new JButton(Lang2.getString("DbCalc.ok"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculate();
			}
		});
		buttons.add(ok);
		JButton cancel = new JButton(Lang2.getString("DbCalc.cancel"));
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		buttons.add(cancel);
		add(new JScrollPane(_table), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		setSize(350, 260);
		setLocationRelativeTo(Program.getFrame());
	}

	public VComponent getComponent() {
		return _component;
	}

	/** Rijen met een positief debiet en een positieve drukval tellen als punt. */
	private void calculate() {
		// Commits a cell still being edited, so the last typed value is counted.
		if (_table.isEditing())
			_table.getCellEditor().stopCellEditing();
		int count = 0;
		double sx = 0, sy = 0, sxx = 0, sxy = 0;
		for (int row = 0; row < _table.getRowCount(); row++) {
			try {
				// A NumberFormatException from either cell skips the whole row.
				float q = VGM.parseFloat("" + _table.getValueAt(row, 0));
				float dp = VGM.parseFloat("" + _table.getValueAt(row, 1));
				// Zero or negative values are skipped because their logarithm is undefined.
				if (!(q > 0 && dp > 0))
					continue;
				double x = Math.log(q), y = Math.log(dp);
				count++;
				sx += x;
				sy += y;
				sxx += x * x;
				sxy += x * y;
			} catch (NumberFormatException e) {
				// lege of foute cel: geen punt
			}
		}
		// d is count² times the variance of the log flows; it is zero when all flows are equal.
		double d = count * sxx - sx * sx;
		// Example: (10, 20) and (20, 80) give n = ln4 / ln2 = 2 and C = 20 / 10² = 0.2, which
		// reproduces 0.2 × 20² = 80.
		if (count < 2 || d < 1e-9) { // minstens twee verschillende debieten
			JOptionPane.showMessageDialog(this, Lang2.getString("DbCalc.points"));
			return;
		}
		double n = (count * sxy - sx * sy) / d;
		// Recorded before the factors change, so undo restores the old C and n.
		_panel.getUndoList().addUndo(Edit.DATABASE_CHANGE);
		_component.setFactorN((float) n);
		_component.setFactorC((float) Math.exp((sy - n * sx) / count));
		_panel.fireSelectedRowUpdated();
		// Recomputes the ventilation's components so the new factors take effect.
		Program.getVentilatie().updateComponents();
		_panel.setSaveButtonEnabled(true);
		setVisible(false);
	}
}
