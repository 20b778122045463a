package solviZa;

import alteVan.Datatype;
import alteVan.Lang2;

import basicPackage.Ventilatie;

import brilaNo.DataFile;
import brilaNo.ImportDatabase;

import componentPackage.OComponent;
import componentPackage.VComponent;

import galbeTo.Edit;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Tabel van een componentendatabase: eerst de rijen uit de jar (vast aantal, nooit verwijderd),
 * daarna de externe rijen (niet eigen, ingelezen) en de eigen rijen (userDefined), door elkaar.
 */
public abstract class DatabaseTable extends JTable {
	private final DatabasePanel _panel;
	private final Datatype _type;
	private ArrayList<VComponent> _data = new ArrayList<>();
	private final int _jarCount;
	private final String[] _columns;
	private final AbstractTableModel _model;

	/** columns: de Lang2-sleutels van de kolommen na voorkeur, type, naam en merk. */
	protected DatabaseTable(DatabasePanel panel, String... columns) {
		_panel = panel;
		_type = panel.getType();
		_columns = columns;
		_data.addAll(Arrays.asList(ImportDatabase.getComponentListFromJar(_type)));
		_jarCount = _data.size();
		_data.addAll(ImportDatabase.getExternComponents(_type, null));
		for (VComponent c : ImportDatabase.getExternComponents(_type.getUserType(), null)) {
			c.setUserDefined(true);
			_data.add(c);
		}
		_model = new AbstractTableModel() {
			public int getRowCount() { return _data.size(); }
			public int getColumnCount() { return 4 + _columns.length; }
			public String getColumnName(int col) {
				return Lang2.getString(col < 4 ? "DbTable.col" + col : _columns[col - 4]);
			}
			public Class<?> getColumnClass(int col) { return col == 0 ? Boolean.class : Object.class; }
			public boolean isCellEditable(int row, int col) {
				return col == 0 || col > 1 && _data.get(row).isUserDefined();
			}
			public Object getValueAt(int row, int col) {
				VComponent c = _data.get(row);
				switch (col) {
				case 0: return c.isDataDefault();
				case 1: return c.getType();
				case 2: return c.getName();
				case 3: return c.getBrand();
				default: return getValue(c, col);
				}
			}
			public void setValueAt(Object value, int row, int col) {
				VComponent c = _data.get(row);
				_panel.getUndoList().addUndo(Edit.DATABASE_CHANGE);
				try {
					if (col == 0)
						c.setUserDefaultData((Boolean) value);
					else if (col == 2) { // een eigen component heeft één naam
						c.setNameNL(value.toString());
						c.setNameFR(value.toString());
					} else if (col == 3)
						c.setBrand(value.toString());
					else
						setValue(c, col, value.toString());
				} catch (NumberFormatException e) {
					LogPanel.exception("DatabaseTable: " + e.getMessage());
				}
				if (c.isUserDefined())
					_panel.setSaveButtonEnabled(true);
				Program.getVentilatie().updateComponents(); // de componenten van het dossier volgen hun rij
				fireTableRowsUpdated(row, row);
			}
		};
		setModel(_model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				_panel.setButtonsEnabled(getSelectedComponent());
			}
		});
	}

	/** Waarde van een kolom vanaf 4. */
	protected abstract Object getValue(VComponent c, int col);

	/** Zet een kolom vanaf 4 uit de ingetikte tekst. */
	protected abstract void setValue(VComponent c, int col, String text);

	public Datatype getType() {
		return _type;
	}

	/** Nieuwe eigen rij van het type van comp, of (copy) een eigen kopie van comp. */
	public void addRow(VComponent comp, boolean copy) {
		_panel.getUndoList().addUndo(Edit.DATABASE_CHANGE);
		VComponent row = comp.clone();
		if (!copy) {
			row.setProperties(new VComponent(), true, true);
			if (row instanceof OComponent)
				((OComponent) row).setCapQN(0);
		}
		row.setUserDefaultData(false);
		row.setUserDefined(true);
		_data.add(row);
		int index = _data.size() - 1;
		_model.fireTableRowsInserted(index, index);
		setRowSelectionInterval(index, index);
		scrollRectToVisible(getCellRect(index, 0, true));
		_panel.setSaveButtonEnabled(true);
	}

	/** Verwijdert de geselecteerde eigen rij. */
	public void removeRow() {
		VComponent c = getSelectedComponent();
		if (c == null || !c.isUserDefined())
			return;
		_panel.getUndoList().addUndo(Edit.DATABASE_CHANGE);
		int index = getSelectedRow();
		_data.remove(index);
		_model.fireTableRowsDeleted(index, index);
		_panel.setSaveButtonEnabled(true);
	}

	/** Voegt de componenten die nog niet in de database staan (naam en merk) toe als externe rijen. */
	public void addExternRows(ArrayList<? extends VComponent> list) {
		for (VComponent c : list)
			if (!c.getNameNL().equals("-") && find(c) == null) {
				VComponent row = c.clone();
				row.setUserDefined(false);
				_data.add(row);
				LogPanel.line(c.getType() + ": " + c.getName() + " (" + c.getBrand() + ")");
			}
		_model.fireTableDataChanged();
	}

	/** De databaserij met dezelfde naam en hetzelfde merk, of null. */
	protected VComponent find(VComponent c) {
		for (VComponent d : _data)
			if (d.getNameNL().equalsIgnoreCase(c.getNameNL()) && d.getBrand().equalsIgnoreCase(c.getBrand()))
				return d;
		return null;
	}

	/** Neemt de gegevens van de databaserij over in componenten van het dossier. */
	protected void update(ArrayList<? extends VComponent> list) {
		for (VComponent c : list) {
			VComponent d = find(c);
			if (d != null)
				c.setProperties(d, true, true);
		}
	}

	/** Ververst de geselecteerde rij. */
	public void fireTableRowsUpdated() {
		int row = getSelectedRow();
		if (row >= 0)
			_model.fireTableRowsUpdated(row, row);
	}

	public ArrayList<DataFile> getBrandList() {
		return Program.getBrandList(_type);
	}

	public VComponent[] getData() {
		return _data.toArray(new VComponent[0]);
	}

	/** Rijen met de voorkeurvlag, van type filter (null: alle), eventueel alleen eigen rijen. */
	public VComponent[] getDefaultData(Object filter, boolean onlyUserDefined) {
		ArrayList<VComponent> list = new ArrayList<>();
		for (VComponent c : _data)
			if (c.isDataDefault() && (filter == null || c.getType() == filter)
					&& (!onlyUserDefined || c.isUserDefined()))
				list.add(c);
		return list.toArray(new VComponent[0]);
	}

	/** Alle rijen: hun voorkeurvlaggen gaan naar het bestand met default componenten. */
	public ArrayList<VComponent> getDefaultGenericComponentList() {
		return new ArrayList<>(_data);
	}

	public ArrayList<VComponent> getExternDataComponentList() {
		ArrayList<VComponent> list = new ArrayList<>();
		for (int i = _jarCount; i < _data.size(); i++)
			if (!_data.get(i).isUserDefined())
				list.add(_data.get(i));
		return list;
	}

	public ArrayList<VComponent> getUserDefinedComponentList() {
		ArrayList<VComponent> list = new ArrayList<>();
		for (VComponent c : _data)
			if (c.isUserDefined())
				list.add(c);
		return list;
	}

	public VComponent getSelectedComponent() {
		int row = getSelectedRow();
		return row < 0 ? null : _data.get(row);
	}

	/** Kopie van de rijen (klonen met hun vlaggen) voor de undo-lijst. */
	public ArrayList<VComponent> copyRows() {
		ArrayList<VComponent> list = new ArrayList<>();
		for (VComponent c : _data)
			list.add(c.clone());
		return list;
	}

	/** Zet de rijen van een undo terug. */
	public void setRows(ArrayList<VComponent> rows) {
		_data = rows;
		_model.fireTableDataChanged();
	}

	/** Voegt de componenten van een geopend dossier toe die niet in de database staan. */
	public abstract void addComponentsFromVenToDatabase(Ventilatie ventilatie);
}
