package roomPackage;

import alteVan.Datatype;
import alteVan.Lang1;

import basicPackage.VRoom;

import componentPackage.OComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import solviZa.Program;
import solviZa.TabPanel;

/**
 * Tabblad met de passieve componenten: per ruimte die een RTO, RAO of DO kan krijgen (volgens het
 * systeemtype) kiest men een component van dat type uit de passieve database.
 */
public class PassivePanel extends TabPanel {
	private static final VComponentType[] TYPES = { VComponentType.RTO, VComponentType.RAO, VComponentType.DO };
	private static final String[] COLUMNS = { Lang1.getString("PassivePanel.room"), Lang1.getString("PassivePanel.type"),
			Lang1.getString("PassivePanel.component"), Lang1.getString("PassivePanel.capacity") };

	private final ArrayList<VRoom> _rooms = new ArrayList<>();
	private final ArrayList<VComponentType> _types = new ArrayList<>();
	private final AbstractTableModel _model = new PassiveTableModel();
	private final JTable _table = new JTable(_model);

	public PassivePanel() {
		setLayout(new BorderLayout());
		JComboBox<OComponent> combo = new JComboBox<>();
		// de keuzelijst bevat de componenten van het type van de rij
		_table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(combo) {
			@Override
			public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int col) {
				combo.setModel(new DefaultComboBoxModel<>(getComponents(_types.get(row))));
				return super.getTableCellEditorComponent(t, value, selected, row, col);
			}
		});
		add(new JScrollPane(_table), BorderLayout.CENTER);
	}

	/** De componenten van dit type uit de passieve database. */
	private static Vector<OComponent> getComponents(VComponentType type) {
		Vector<OComponent> list = new Vector<>();
		for (VComponent comp : Program.getDatabase(Datatype.PASSIVE).getData())
			if (comp.getType() == type)
				list.add((OComponent) comp);
		return list;
	}

	/** De component van dit type in de ruimte van de rij, of null. */
	private OComponent getCurrent(int row) {
		for (OComponent comp : Program.getVentilatie().getPassiveCompList(_types.get(row)))
			if (comp.getRoom() == _rooms.get(row))
				return comp;
		return null;
	}

	public void updateTable() {
		_table.removeEditor();
		_rooms.clear();
		_types.clear();
		for (VComponentType type : TYPES)
			for (VRoom room : Program.getVentilatie().getRoomOnlyList(type)) {
				_rooms.add(room);
				_types.add(type);
			}
		_model.fireTableDataChanged();
	}

	@Override
	public void cancelCellEditing() {
		if (_table.isEditing())
			_table.getCellEditor().stopCellEditing();
	}

	@Override
	protected void tabPanelShown() {
		updateTable();
	}

	@Override
	protected void tabPanelHidden() {
		cancelCellEditing();
	}

	private class PassiveTableModel extends AbstractTableModel {
		public int getRowCount() {
			return _rooms.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int col) {
			return COLUMNS[col];
		}

		@Override
		public Class<?> getColumnClass(int col) {
			return col == 3 ? Float.class : Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return col == 2;
		}

		/** De component als het gelijke item uit de database, zodat de keuzelijst hem toont. */
		public Object getValueAt(int row, int col) {
			OComponent comp = getCurrent(row);
			if (col == 0)
				return _rooms.get(row).getFullName();
			if (col == 1)
				return _types.get(row);
			if (comp == null)
				return null;
			if (col == 3)
				return comp.getCapQN();
			for (OComponent item : getComponents(_types.get(row)))
				if (item.getNameNL().equals(comp.getNameNL()) && item.getBrand().equals(comp.getBrand()))
					return item;
			return comp;
		}

		/** Vervangt de component van dit type in de ruimte door een kloon van de keuze. */
		@Override
		public void setValueAt(Object value, int row, int col) {
			if (value == null || value == getValueAt(row, col))
				return;
			OComponent old = getCurrent(row), comp = ((OComponent) value).clone();
			if (old != null)
				Program.getVentilatie().removePassiveComp(old);
			comp.setRoom(_rooms.get(row));
			Program.getVentilatie().addPassiveComp(comp);
			Program.SAVE_OK++;
			fireTableRowsUpdated(row, row);
		}
	}
}
