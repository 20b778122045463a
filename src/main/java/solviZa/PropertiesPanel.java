/*
 * Shows, beside the drawing, either the chosen component's data or the totals of the whole
 * network. For a collector it adds a table of its traces and a description of the selected trace's
 * pressure drop. update rebuilds the label grid each time and sets _collector, which the table
 * model reads; the table and description are hidden when no collector is chosen. An edit in the
 * table goes into the trace, is saved to the collector's end point, marks this direction as not
 * calculated and raises the save counter. The warning dialog is created once and refilled from the
 * network's warning list each time it is shown.
 */
package solviZa;

import alteVan.Datatype;
import alteVan.Lang1;
import alteVan.VCI;
import alteVan.VGM;
import alteVan.VWarning;

import basicPackage.CollectorTrace;
import basicPackage.FlowType;
import basicPackage.Ventilatie;

import componentPackage.ColComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Eigenschappen van de geselecteerde component of de totalen van het net; bij een collector een
 * tabel van zijn traces. Het waarschuwingsvenster toont de waarschuwingen van het net.
 */
public class PropertiesPanel extends JPanel {
	/**
	 * The keys of the trace columns; the VCI getters used below give the column indexes of these
	 * keys.
	 */
	private static final String HEADER = "nameRoom;flow;valveCol;flexible;count;speed;length;transition;valveIn";
	private final FlowPanel _panel;
	private final JPanel _info = new JPanel(new GridLayout(0, 2, 8, 4));
	private final VCI _vci = new VCI(HEADER.split(";"), VCI.COLLECTORLIST);
	private final String[] _columns = Lang1.getString("FlowPanel.col").split(";");
	private final JTable _table;
	private final JScrollPane _tableScroll;
	private final JTextArea _description = new JTextArea(4, 20);
	private final DefaultListModel<VWarning> _warnings = new DefaultListModel<>();
	private ColComponent _collector;
	private JDialog _dialog;

	public PropertiesPanel(FlowPanel panel) {
		super(new BorderLayout());
		_panel = panel;
		_info.setBorder(BorderFactory.createTitledBorder(Lang1.getString("FlowPanel.properties")));
		_table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				// With no collector the table has zero rows, so getValueAt and setValueAt are
				// never reached while _collector is null.
				return _collector == null ? 0 : _collector.getCollectorTraces().size();
			}

			public int getColumnCount() {
				return _columns.length;
			}

			@Override
			public String getColumnName(int column) {
				return _columns[column];
			}

			public Object getValueAt(int row, int column) {
				CollectorTrace trace = _collector.getCollectorTraces().get(row);
				// The last column shows the trace's total pressure drop; the other columns are
				// read through VCI.
				return column == _columns.length - 1 ? trace.getTotalPressureDropToString() : trace.getValueAt(column, _vci);
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the collector valve, flexible duct, count, length and end valve columns can
				// be edited.
				return column == _vci.getValveCol() || column == _vci.getFlexible() || column == _vci.getCount()
						|| column == _vci.getLength() || column == _vci.getValveEnd();
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				CollectorTrace trace = _collector.getCollectorTraces().get(row);
				trace.setValueAt(value, column, _vci, _panel.getFlowType());
				trace.saveTrace(_collector.getEndPoint());
				// After a change the results of this direction are marked as not calculated.
				Program.getVentilatie().setCalculateDone(_panel.getFlowType(), false);
				Program.SAVE_OK++;
				fireTableRowsUpdated(row, row);
				describe();
			}
		});
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				describe();
			}
		});
		_description.setEditable(false);
		_description.setLineWrap(true);
		_description.setWrapStyleWord(true);
		_tableScroll = new JScrollPane(_table);
		JPanel collector = new JPanel(new BorderLayout());
		collector.add(_tableScroll, BorderLayout.CENTER);
		collector.add(new JScrollPane(_description), BorderLayout.SOUTH);
		add(_info, BorderLayout.NORTH);
		add(collector, BorderLayout.CENTER);
		setPreferredSize(new Dimension(420, 300));
	}

	/** De drukval van de geselecteerde trace, uitgesplitst. */
	private void describe() {
		int row = _table.getSelectedRow();
		// The text is empty when no trace is selected.
		_description.setText(row < 0 ? "" : _collector.getCollectorTraces().get(row).getDescriptionPressureDrop(_collector));
	}

	private void row(String key, Object value) {
		_info.add(new JLabel(Lang1.getString(key)));
		_info.add(new JLabel(String.valueOf(value)));
	}

	/** Toont comp, of de totalen van het net als comp null is. */
	public void update(VComponent comp) {
		Ventilatie ventilatie = Program.getVentilatie();
		FlowType flowType = _panel.getFlowType();
		// The old labels are removed first; each row call adds two labels to the two-column grid.
		_info.removeAll();
		if (comp != null) {
			row("FlowPanel.type", comp.getType());
			row("FlowPanel.name", comp.getName());
			row("FlowPanel.brand", comp.getBrand());
			row("FlowPanel.bore", comp.getBoreIn());
			row("FlowPanel.flow", VGM.getString(comp.getFlow(), 1));
			row("FlowPanel.drop", comp.getPressureDropAsString(1));
		} else {
			row("FlowPanel.total", VGM.getString(ventilatie.getTotalFlow(flowType), 1));
			row("FlowPanel.max", VGM.getString(ventilatie.getMaxPressureDrop(flowType), 1));
			row("FlowPanel.min", VGM.getString(ventilatie.getMinPressureDrop(flowType), 1));
			row("FlowPanel.outside", VGM.getString(ventilatie.getOutsidePressureDrop(flowType), 1));
			row("FlowPanel.adjustable", Lang1.getString(ventilatie.isAdjustable(flowType) ? "FlowPanel.yes" : "FlowPanel.no"));
		}
		// _collector is set before fireTableDataChanged, so the model already reads the new
		// collector.
		_collector = comp instanceof ColComponent ? (ColComponent) comp : null;
		if (_collector != null) {
			// The editors are rebuilt on every update from the active database, so they list its
			// current rows. The end valve type follows the flow direction.
			setEditor(_vci.getValveCol(), VComponentType.VENTIEL_COLLECTOR);
			setEditor(_vci.getFlexible(), VComponentType.SEMIFLEX_KANAAL);
			setEditor(_vci.getValveEnd(), flowType == FlowType.OUT ? VComponentType.VENTIEL_AFVOER : VComponentType.VENTIEL_TOEVOER);
		}
		// The parent is the panel that holds both the table and the description, so both are
		// hidden together.
		_tableScroll.getParent().setVisible(_collector != null);
		((AbstractTableModel) _table.getModel()).fireTableDataChanged();
		revalidate();
		repaint();
	}

	/** Keuze uit de actieve database, gefilterd op type. */
	private void setEditor(int column, VComponentType type) {
		JComboBox<VComponent> box = new JComboBox<>();
		for (VComponent c : Program.getDatabase(Datatype.ACTIVE).getData())
			if (c.getType() == type)
				box.addItem(c);
		_table.getColumnModel().getColumn(column).setCellEditor(new DefaultCellEditor(box));
	}

	/** Niet-modaal venster met de waarschuwingen, alleen getoond als er zijn. */
	public void showWarningDialog(boolean show) {
		ArrayList<VWarning> list = Program.getVentilatie().getWarningList(_panel.getFlowType());
		// The dialog is hidden when show is false or when there are no warnings.
		if (!show || list.isEmpty()) {
			if (_dialog != null)
				_dialog.setVisible(false);
			return;
		}
		if (_dialog == null) {
			_dialog = new JDialog(Program.getFrame(), Lang1.getString("FlowPanel.warnings") + " " + _panel.getFlowType(), false);
			_dialog.setFocusableWindowState(false); // het hoofdvenster blijft actief
			_dialog.add(new JScrollPane(new JList<>(_warnings)));
			_dialog.setSize(460, 200);
			// With a size of 460 by 200, the dialog sits 20 pixels in from the frame's right edge
			// and 40 pixels up from its bottom.
			_dialog.setLocation(Program.getFrame().getX() + Program.getFrame().getWidth() - 480, Program.getFrame().getY() + Program.getFrame().getHeight() - 240);
		}
		// The list is refilled every time the dialog is shown, so it always matches the current
		// warnings.
		_warnings.clear();
		for (VWarning warning : list)
			_warnings.addElement(warning);
		_dialog.setVisible(true);
	}
}
