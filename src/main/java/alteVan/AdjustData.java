/*
 * Keeps, for one flow direction, the measured flow and the valve setting of each room that gets
 * its own valve in that direction. Rooms and values sit in two parallel lists indexed by the same
 * row. setAdjustRooms rebuilds the rows from Program.getVentilatie(), read fills them from a saved
 * section, and setValue edits one cell. Each of these recomputes the balance state, which is
 * stored on the VRoom itself. copy gives an undo snapshot, and write emits the section layout that
 * read parses back.
 */
package alteVan;

import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import brilaNo.ReadWritable;

import solviZa.Program;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/** Inregeling van een richting: per ventielruimte het gemeten debiet en de ventielstand. */
public class AdjustData implements ReadWritable {
	private FlowType _flowType;
	/**
	 * False until setAdjustRooms or read has run once.
	 */
	private boolean _initialized;
	private ArrayList<VRoom> _rooms = new ArrayList<>();
	/**
	 * Row i belongs to _rooms row i; a new row starts as {0, 0}, which means not measured.
	 */
	private ArrayList<float[]> _values = new ArrayList<>(); // gemeten debiet, ventielstand

	public AdjustData(FlowType flowType) {
		_flowType = flowType;
	}

	public FlowType getFlowType() {
		return _flowType;
	}

	public boolean isInitialized() {
		return _initialized;
	}

	/** Neemt de ruimten die een ventiel van deze richting krijgen; gebleven ruimten houden hun waarden. */
	public void setAdjustRooms() {
		ArrayList<VRoom> rooms = new ArrayList<>();
		ArrayList<float[]> values = new ArrayList<>();
		for (VRoom room : Program.getVentilatie().getRoomList())
			if (room.isValveFlowType(_flowType)) {
				// A room that was already listed keeps its own value array, and a newly qualifying
				// room starts at zero. Rooms that no longer qualify are dropped together with
				// their values.
				int i = _rooms.indexOf(room);
				rooms.add(room);
				values.add(i < 0 ? new float[2] : _values.get(i));
			}
		_rooms = rooms;
		_values = values;
		_initialized = true;
		// Every row is re-evaluated so each room's state matches its current design flow and the
		// current tolerance.
		for (int i = 0; i < size(); i++)
			setBalanceState(i);
	}

	public int size() {
		return _rooms.size();
	}

	public VRoom getRoom(int row) {
		return _rooms.get(row);
	}

	/** column 0: gemeten debiet, 1: ventielstand */
	public float getValue(int row, int column) {
		// The column must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
		return _values.get(row)[column];
	}

	public void setValue(int row, int column, float value) {
		_values.get(row)[column] = value;
		setBalanceState(row);
	}

	/** 0 niet gemeten, 1 binnen de tolerantie van het ontwerpdebiet, 2 erbuiten. */
	private void setBalanceState(int row) {
		float flow = getValue(row, 0), design = getRoom(row).getDesign(_flowType);
		// Example: design 100 and tolerance 10 give a band of 10, so a measured 108 gives state 1,
		// 115 gives state 2, and 0 always gives state 0.
		if (flow == 0)
			getRoom(row).setBalanceState(0);
		else if (Math.abs(flow - design) <= design * Program.parameters.getBalanceTolerance() / 100)
			getRoom(row).setBalanceState(1);
		else
			getRoom(row).setBalanceState(2);
	}

	/** Kopie voor undo: dezelfde ruimten, eigen waarden. */
	public AdjustData copy() {
		AdjustData copy = new AdjustData(_flowType);
		copy._initialized = _initialized;
		// The rooms are shared, but each float array is cloned, so edits to the copy leave this
		// object's values untouched.
		copy._rooms.addAll(_rooms);
		for (float[] values : _values)
			copy._values.add(values.clone());
		return copy;
	}

	/** Leest de rijen na de titel tot een lege regel. */
	@Override
	public boolean read(String line, BufferedReader buffer, Ventilatie ventilatie) throws IOException {
		// The title line is already consumed by the caller, and the count and header lines are
		// skipped unchecked. Rows are appended to whatever lists already exist.
		buffer.readLine(); // aantal
		buffer.readLine(); // kop
		while ((line = buffer.readLine()) != null && !line.isEmpty()) {
			String[] p = line.split(";");
			VRoom room = VRoom.parseRoom(p[0], ventilatie);
			// A row whose room name matches no room is silently dropped.
			if (room != null) {
				_rooms.add(room);
				_values.add(new float[] {VGM.parseFloat(p[1]), VGM.parseFloat(p[2])});
				setBalanceState(size() - 1);
			}
		}
		_initialized = true;
		return true;
	}

	@Override
	public void write(PrintWriter out, int index) {
		out.println();
		// Same layout read expects: title, count, header, then one semicolon row per room.
		out.println("[ADJUST " + _flowType.getTypeName() + "]");
		out.println("ROOMCOUNT=" + size());
		out.println(getPropertyNames(0));
		for (int i = 0; i < size(); i++)
			out.println(getRoom(i).getFullName() + ";" + getValue(i, 0) + ";" + getValue(i, 1));
	}

	@Override
	public String getPropertyNames(int type) {
		return "room;measuredFlow;valveSetting";
	}
}
