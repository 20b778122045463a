package brilaNo;

import solviZa.DatabaseTable;

import javax.swing.JDialog;

// STUB: filled by issue 3
public class DataManagerDialog extends JDialog {
	public DataManagerDialog(DatabaseTable table) {}
}
