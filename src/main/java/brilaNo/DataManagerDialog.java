/*
 * Modal dialog for managing one database table. It lists the table's brand list with dates,
 * imports a txt or csv component file as external rows, and restores the default components.
 * Closing by the button or the window's close box both dispose the dialog, which fires
 * windowClosed. That handler saves the database for the table's type. An import rebuilds the shown
 * brand list; a restore only repaints the table.
 */
package brilaNo;

import alteVan.Lang2;

import solviZa.DatabaseTable;
import solviZa.Program;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Beheer van een database: de merken, een componentenbestand importeren, de defaults herstellen. */
public class DataManagerDialog extends JDialog {
	private final DatabaseTable _table;
	private final DefaultListModel<String> _brands = new DefaultListModel<>();

	public DataManagerDialog(DatabaseTable table) {
		super(Program.getFrame(), Lang2.getString("Data.manage"), true);
		_table = table;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// sluiten bewaart de externe componenten, de merken en de defaults
		addWindowListener(new WindowAdapter() {
			// Runs after dispose, so it runs once per closing, whichever way the dialog was
			// closed.
			@Override
			public void windowClosed(WindowEvent e) {
				new ExportDatabase().saveDatabase(true, _table.getType());
			}
		});
		JPanel buttons = new JPanel();
		JButton importButton = new JButton(Lang2.getString("DbManage.import"));
		importButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				importFile();
			}
		});
		buttons.add(importButton);
		JButton restore = new JButton(Lang2.getString("DbManage.restore"));
		restore.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ImportDatabase.restoreDefaultComponents(_table.getType());
				_table.repaint();
			}
		});
		buttons.add(restore);
		JButton close = new JButton(Lang2.getString("DbManage.close"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(close);
		// The JList shows the _brands model directly, so refilling the model in updateBrands
		// updates the list on screen.
		add(new JScrollPane(new JList<>(_brands)), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		// Filled before the dialog is shown, so it opens with the brands already listed.
		updateBrands();
		setSize(450, 300);
		setLocationRelativeTo(Program.getFrame());
	}

	private void updateBrands() {
		// Cleared first, so repeated calls after imports don't list a brand twice; each entry is
		// the brand, three spaces, then the date.
		_brands.clear();
		for (DataFile file : _table.getBrandList())
			_brands.addElement(file.getBrand() + "   " + file.getDate());
	}

	/** Leest een gekozen componentenbestand in als externe rijen. */
	private void importFile() {
		// A new chooser on each import, starting in the directory from the preferences.
		JFileChooser chooser = new JFileChooser(Program.preferences.getDirectoryName());
		chooser.setFileFilter(new MyFileFilter(new String[] { "txt", "csv" }, Lang2.getString("DbManage.files")));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The DataFile is built from the file only, so its brand and date start empty. After
			// the extern rows are added, the list is rebuilt so any brand registered during the
			// import shows up.
			_table.addExternRows(ImportDatabase.getExternComponents(_table.getType(), new DataFile(chooser.getSelectedFile())));
			updateBrands();
		}
	}
}
