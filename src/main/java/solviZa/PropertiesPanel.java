package solviZa;

import javax.swing.JPanel;

// STUB: filled by issue 6
public class PropertiesPanel extends JPanel {
	public void showWarningDialog(boolean show) {}
}
