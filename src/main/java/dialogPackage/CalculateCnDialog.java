package dialogPackage;

import componentPackage.VComponent;

import solviZa.DatabasePanel;

import javax.swing.JDialog;

// STUB: filled by issue 3
public class CalculateCnDialog extends JDialog {
	private VComponent _component;
	public CalculateCnDialog(DatabasePanel panel, VComponent component) { _component = component; }
	public VComponent getComponent() { return _component; }
}
