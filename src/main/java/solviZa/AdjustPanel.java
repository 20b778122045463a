/*
 * Shows the adjustment of one flow direction in a CardLayout. The "start" card appears while there
 * is no AdjustData for this direction. The "table" card edits the measured value and setting per
 * room. Table edits save a copy of the AdjustData to the AdjustUndoList before changing it.
 * updateTables resyncs the rooms and picks the card. tabPanelShown calls it only when the
 * inherited change flag is set.
 */
package solviZa;

import alteVan.AdjustData;
import alteVan.Lang1;
import alteVan.Lang3;
import alteVan.VGM;

import basicPackage.FlowType;
import basicPackage.VRoom;

import galbeTo.AdjustUndoList;
import galbeTo.Edit;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import printPackage.AbstractPrint;

/** Tabblad inregelen van een richting: gemeten debiet en ventielstand per ventielruimte. */
public class AdjustPanel extends TabPanel {
	/**
	 * These are Lang3 keys. Column titles are translated whenever the table asks for them.
	 */
	private static final String[] COLUMNS = {"Adjust.room", "Adjust.design", "Adjust.measured", "Adjust.setting", "Adjust.state"};
	/**
	 * Indexed by the room's getBalanceState(), so that value must be 0, 1 or 2.
	 */
	private static final String[] STATES = {"Adjust.notMeasured", "Adjust.balanced", "Adjust.outOfBalance"};

	private FlowType _flowType;
	private CardLayout _cards = new CardLayout();
	private AbstractTableModel _model;
	private JTable _table;

	public AdjustPanel(FlowType flowType) {
		_flowType = flowType;
		_undoList = new AdjustUndoList(this);
		setLayout(_cards);

		// zonder inregelgegevens enkel de startknop
		JButton start = new JButton(Lang3.getString("Adjust.start"));
		start.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Creates the adjust data for this direction, bumps Program.SAVE_OK as data
				// changes here do, and switches to the table card through updateTables.
				Program.getVentilatie().setAdjustData(_flowType);
				Program.SAVE_OK++;
				updateTables();
				Program.showMenus(AdjustPanel.this);
			}
		});
		JPanel startPanel = new JPanel();
		startPanel.add(start);
		add(startPanel, "start");

		_model = new AbstractTableModel() {
			public int getRowCount() {
				// Without adjust data the table has zero rows, so getValueAt is never called with
				// null data.
				return getData() == null ? 0 : getData().size();
			}

			public int getColumnCount() {
				return COLUMNS.length;
			}

			public String getColumnName(int column) {
				return Lang3.getString(COLUMNS[column]);
			}

			public boolean isCellEditable(int row, int column) {
				return column == 2 || column == 3;
			}

			public Object getValueAt(int row, int column) {
				VRoom room = getData().getRoom(row);
				if (column == 0) return room.getFullName();
				if (column == 1) return VGM.getString(room.getDesign(_flowType), 1);
				if (column == 4) return Lang3.getString(STATES[room.getBalanceState()]);
				// Columns 2 and 3 map to value indexes 0 and 1 of AdjustData.
				return VGM.getString(getData().getValue(row, column - 2), 1);
			}

			public void setValueAt(Object value, int row, int column) {
				AdjustData data = getData();
				float number;
				try {
					// Text that does not parse is silently ignored, and the old value stays.
					number = VGM.parseFloat(value.toString());
				} catch (NumberFormatException e) {
					return;
				}
				// Re-entering the same number creates no undo entry.
				if (number == data.getValue(row, column - 2)) return;
				// The undo keeps a copy of the whole AdjustData from before the change.
				_undoList.addUndo(Edit.ADJUST_CHANGE, data.copy());
				data.setValue(row, column - 2, number);
				fireTableRowsUpdated(row, row);
			}
		};
		_table = new JTable(_model);
		add(new JScrollPane(_table), "table");
	}

	private AdjustData getData() {
		return Program.getVentilatie().getAdjustData(_flowType);
	}

	/** Nieuw of geopend dossier: undo wissen, startknop tenzij er inregelgegevens zijn. */
	public void initializeAll() {
		_undoList.clear();
		updateTables();
	}

	/** Volgt de ruimten en de tolerantie en toont de tabel (of de startknop). */
	public void updateTables() {
		AdjustData data = getData();
		// The rooms are resynced before the model fires, so the row count matches the current room
		// list.
		if (data != null) data.setAdjustRooms();
		cancelCellEditing(); // geen editor met een oude waarde (Ctrl+Z start er een)
		_model.fireTableDataChanged();
		_cards.show(this, data == null ? "start" : "table");
	}

	@Override
	public FlowType getFlowType() {
		return _flowType;
	}

	@Override
	public AbstractPrint getPrintable() {
		return AbstractPrint.of(_table.getPrintable(JTable.PrintMode.FIT_WIDTH,
				new MessageFormat(Lang1.getString(_flowType == FlowType.IN ? "Prog.adjust_flowin" : "Prog.adjust_flowout")), new MessageFormat("{0}")));
	}

	@Override
	public void cancelCellEditing() {
		TableCellEditor editor = _table.getCellEditor();
		// The open edit is discarded, not committed, so an editor started with an old value cannot
		// write it back.
		if (editor != null) editor.cancelCellEditing();
	}

	@Override
	protected void tabPanelShown() {
		// The table is rebuilt only when the change flag was set while the tab was hidden, and the
		// flag is reset first.
		if (change) {
			change = false;
			updateTables();
		}
	}

	@Override
	protected void tabPanelHidden() {
	}
}
