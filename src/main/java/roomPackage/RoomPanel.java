/*
 * Edits the dossier's room list in a table whose model reads Ventilatie's room array on every
 * call, so table rows are array indexes. Every change first saves an undo snapshot through the
 * RoomUndoList, then changes the rooms or replaces the list, then calls Program.notifyRoomChange.
 * Changing the valve or recirculation count rebuilds the child rooms through setChildRooms.
 * Deleting a room also removes its children and lowers its parent's count.
 */
package roomPackage;

import alteVan.Lang1;

import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.VRoomType;
import basicPackage.Ventilatie;

import galbeTo.Edit;
import galbeTo.RoomUndoList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import printPackage.AbstractPrint;

import solviZa.Program;
import solviZa.TabPanel;

/**
 * Tabblad met de ruimten van het dossier. Een ruimte met n ventielen (recirculaties) wordt gevolgd
 * door n VALVE- (RECIRC-)ruimten met haar als ouder en met hun eigen ontwerpdebieten.
 */
public class RoomPanel extends TabPanel {
	/**
	 * COLUMNS and CLASSES match by index. The classes let JTable choose number editors for columns
	 * 2–4, 6 and 7.
	 */
	private static final String[] COLUMNS = { Lang1.getString("RoomPanel.type"), Lang1.getString("RoomPanel.name"),
			Lang1.getString("RoomPanel.surface"), Lang1.getString("RoomPanel.designIn"), Lang1.getString("RoomPanel.designOut"),
			Lang1.getString("RoomPanel.parent"), Lang1.getString("RoomPanel.valves"), Lang1.getString("RoomPanel.recirc") };
	private static final Class<?>[] CLASSES = { VRoomType.class, String.class, Float.class, Float.class, Float.class,
			String.class, Integer.class, Integer.class };

	private final AbstractTableModel _model = new RoomTableModel();
	private final JTable _table = new JTable(_model);

	public RoomPanel() {
		// RoomUndoList snapshots the room list and every room's fields before each change.
		_undoList = new RoomUndoList(this);
		setLayout(new BorderLayout());
		// VALVE en RECIRC ontstaan alleen via de aantallen
		_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox<>(Arrays.copyOf(VRoomType.values(), 7))));
		_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Only reacts while this tab is visible, so a selection made in a hidden tab does
				// not change the shared Delete menu item.
				if (isVisible())
					Program.setDeleteMenuItemEnabled(isRoomSelected());
			}
		});
		// de Delete-toets verwijdert de gekozen ruimte, in plaats van de cel te gaan bewerken
		_table.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "delete");
		// Checks for a selection first, because delete() indexes the list with the selected row,
		// which is -1 when no row is selected.
		_table.getActionMap().put("delete", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (isRoomSelected())
					delete();
			}
		});
		JButton add = new JButton(Lang1.getString("RoomPanel.add"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addRoom();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(_table), BorderLayout.CENTER);
	}

	private static VRoom[] rooms() {
		return Program.getVentilatie().getRoomList();
	}

	private void addRoom() {
		// The snapshot is taken before the list grows, so undo gives back the list without the new
		// room.
		_undoList.addUndo(Edit.ROOM_ADD);
		VRoom room = new VRoom();
		room.setRoomType(VRoomType.LIVING);
		room.setName(Lang1.getString("RoomPanel.newRoom"));
		// The new LIVING room goes at the end of a copy that is one longer than the current list.
		VRoom[] rooms = Arrays.copyOf(rooms(), rooms().length + 1);
		rooms[rooms.length - 1] = room;
		Program.getVentilatie().setRoomList(rooms);
		refresh();
		Program.notifyRoomChange(FlowType.ALL);
	}

	/** Zet het aantal deelruimten van dit type van parent op count: de laatste gaan weg, nieuwe komen achter de ouder. */
	private static void setChildRooms(VRoom parent, VRoomType type, int count) {
		// For example, take a parent at index 2 with VALVE rooms at 3, 4 and 5, and count 1. The
		// room at 3 is kept with at=3, and the rooms at 4 and 5 are removed. If count were 3 and
		// only index 3 existed, "VALVE 2" and "VALVE 3" would go in at 4 and 5.
		ArrayList<VRoom> list = new ArrayList<>(Arrays.asList(rooms()));
		int n = 0, at = list.indexOf(parent);
		for (int i = 0; i < list.size(); i++) {
			VRoom room = list.get(i);
			// Only direct children of the parent are counted and can be removed.
			if (room.getRoom() != parent)
				continue;
			// n goes up only for children of the requested type. i-- keeps the loop on the element
			// that moved into the removed slot. Children that stay, of any type, move at, so new
			// rooms come after the parent's last child.
			if (room.getRoomType() == type && ++n > count)
				list.remove(i--);
			else
				at = i;
		}
		for (; n < count; n++) {
			VRoom room = new VRoom();
			room.setRoomType(type);
			room.setName(type + " " + (n + 1));
			room.setRoom(parent);
			list.add(++at, room);
		}
		Program.getVentilatie().setRoomList(list.toArray(new VRoom[0]));
	}

	/** Verwijdert de gekozen ruimte met haar deelruimten. */
	@Override
	public void delete() {
		_table.removeEditor();
		// The selected row is used directly as an array index. parent is null for a room that has
		// no parent.
		VRoom room = rooms()[_table.getSelectedRow()], parent = room.getRoom();
		// The snapshot comes before the counts and the list change, so one undo restores both.
		_undoList.addUndo(Edit.ROOM_DELETE);
		// When a child room is deleted, its parent's count drops by one so it keeps matching the
		// number of children.
		if (room.getRoomType() == VRoomType.VALVE)
			parent.setValvesCount(parent.getValvesCount() - 1);
		else if (room.isRecirculation())
			parent.setRecirculationCount(parent.getRecirculationCount() - 1);
		ArrayList<VRoom> list = new ArrayList<>();
		// Keeps every room that is neither the deleted room nor one whose parent is the deleted
		// room.
		for (VRoom r : rooms())
			if (r != room && r.getRoom() != room)
				list.add(r);
		Program.getVentilatie().setRoomList(list.toArray(new VRoom[0]));
		refresh();
		Program.notifyRoomChange(FlowType.ALL);
	}

	@Override
	public void escape() {
		_table.clearSelection();
	}

	public boolean isRoomSelected() {
		return _table.getSelectedRow() >= 0;
	}

	/** Na Nieuw en Openen: de ruimten van een ander dossier, zonder undo. */
	public void updateRoomTable(Ventilatie ventilatie) {
		// The old snapshots refer to the previous dossier's rooms, so they are discarded.
		_undoList.clear();
		refresh();
	}

	/** Toont de ruimtelijst opnieuw (ook na undo en redo). */
	public void refresh() {
		// Drops any open editor so it cannot write its value into a row that may now hold another
		// room.
		_table.removeEditor();
		_model.fireTableDataChanged();
	}

	@Override
	public void cancelCellEditing() {
		if (_table.isEditing())
			_table.getCellEditor().stopCellEditing();
	}

	@Override
	public AbstractPrint getPrintable() {
		// Prints the table scaled to page width, with the rooms title as header and the page
		// number as footer.
		return AbstractPrint.of(_table.getPrintable(JTable.PrintMode.FIT_WIDTH, new MessageFormat(Lang1.getString("Prog.rooms")), new MessageFormat("{0}")));
	}

	@Override
	protected void tabPanelShown() {
	}

	@Override
	protected void tabPanelHidden() {
		// Commits a pending edit when the tab is left, instead of discarding it.
		cancelCellEditing();
	}

	private class RoomTableModel extends AbstractTableModel {
		public int getRowCount() {
			return rooms().length;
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
			return CLASSES[col];
		}

		/** Type en aantallen van een deelruimte liggen vast; de ouder is alleen te lezen. */
		@Override
		public boolean isCellEditable(int row, int col) {
			// Column 5 is never editable. For a VALVE or RECIRC row, columns 0, 6 and 7 are
			// locked, while name, surface and design flows stay editable.
			return col != 5 && !(rooms()[row].isValveOrRecirculation() && (col == 0 || col > 5));
		}

		public Object getValueAt(int row, int col) {
			VRoom room = rooms()[row];
			switch (col) {
			case 0: return room.getRoomType();
			case 1: return room.getName();
			case 2: return room.getSurface();
			case 3: return room.getDesignIn();
			case 4: return room.getDesignOut();
			// Top-level rooms show an empty parent cell.
			case 5: return room.getRoom() == null ? "" : room.getRoom().getFullName();
			case 6: return room.getValvesCount();
			default: return room.getRecirculationCount();
			}
		}

		/** Eerst een undo, dan de wijziging, dan het bericht aan de andere tabbladen. */
		@Override
		public void setValueAt(Object value, int row, int col) {
			// A null or unchanged value adds no undo entry and causes no notification.
			if (value == null || value.equals(getValueAt(row, col)))
				return;
			VRoom room = rooms()[row];
			_undoList.addUndo(Edit.ROOM_CHANGE);
			// Design flow changes notify only their own direction (IN or OUT). Every other change
			// notifies ALL.
			FlowType flowType = FlowType.ALL;
			switch (col) {
			case 0: room.setRoomType((VRoomType) value); break;
			case 1: room.setName((String) value); break;
			case 2: room.setSurface((Float) value); break;
			case 3: room.setDesignIn((Float) value); flowType = FlowType.IN; break;
			case 4: room.setDesignOut((Float) value); flowType = FlowType.OUT; break;
			// The count is set first, then the list is rebuilt. Column 5 never reaches this switch
			// because it is not editable, so default handles only column 7.
			case 6: room.setValvesCount((Integer) value); setChildRooms(room, VRoomType.VALVE, (Integer) value); break;
			default: room.setRecirculationCount((Integer) value); setChildRooms(room, VRoomType.RECIRC, (Integer) value);
			}
			// Count changes add or remove rows, so the whole table is refreshed. Other edits
			// repaint every row, because child rows show their parent's full name in column 5.
			if (col > 5)
				fireTableDataChanged();
			else
				fireTableRowsUpdated(0, getRowCount() - 1);
			Program.notifyRoomChange(flowType);
		}
	}
}
