/*
 * A room of the dossier, holding its surface, design flows in and out, valve and recirculation
 * counts, and a parent link for VALVE and RECIRC subrooms. The row constructor reads columns
 * through the indices of a VCI; the parent is attached later with setRoom, once all rooms exist.
 * write emits a row in NAMES order, giving the parent by its short name. The component, balance
 * state and total pressure drop are set from outside, for example by AdjustData and TraceNet.
 */
package basicPackage;

import alteVan.VCI;
import alteVan.VGM;

import componentPackage.VComponent;

import java.io.PrintWriter;

/**
 * Ruimte van het dossier. Een VALVE- of RECIRC-ruimte hoort bij een ouderruimte (getRoom) en krijgt
 * een eigen ventiel.
 */
public class VRoom extends SimpleVRoom {
	/**
	 * The column order write uses.
	 */
	private static final String NAMES = "type;nameRoom;surface;designIn;designOut;parentRoom;valveCount;recircCount";

	private VRoom _room;
	private int _valvesCount, _recirculationCount, _balanceState;
	private VComponent _component;
	private float _totalPressureDrop;

	public VRoom() {
		_roomType = VRoomType.NOROOM;
		_name = "";
	}

	/** Leest een rij van [ROOMS]; de ouderruimte volgt met setRoom zodra alle ruimten gelezen zijn. */
	public VRoom(VCI index, String[] p) {
		// An unknown type name throws IllegalArgumentException.
		_roomType = VRoomType.valueOf(p[index.getTypeRoom()]);
		// A column that VCI.isValue rejects gives an empty name, or 0 for the numbers.
		_name = VCI.isValue(index.getNameRoom(), p) ? p[index.getNameRoom()] : "";
		_surface = number(index.getSurface(), p);
		_design_in = number(index.getDesignIn(), p);
		_design_out = number(index.getDesignOut(), p);
		// The cast truncates, so "2.7" becomes 2 valves.
		_valvesCount = (int) number(index.getValvesCount(), p);
		_recirculationCount = (int) number(index.getRecirculationCount(), p);
	}

	private static float number(int index, String[] p) {
		return VCI.isValue(index, p) ? VGM.parseFloat(p[index]) : 0;
	}

	/** Zoekt de ruimte met deze volledige naam. */
	public static VRoom parseRoom(String fullName, Ventilatie ventilatie) {
		// Linear search where the first full-name match wins; null means no match, which
		// AdjustData.read uses to skip a row.
		for (VRoom room : ventilatie.getRoomList())
			if (room.getFullName().equals(fullName))
				return room;
		return null;
	}

	public String getFullName() {
		// Example: parent "Living" and name "Valve 2" give "Living - Valve 2". Without a parent,
		// only the room's own name is returned.
		if (isValveOrRecirculation() && _room != null)
			return _room.getName() + " - " + _name;
		return _name;
	}

	/** Ontwerpdebiet in als dat er is, anders uit. */
	public float getDesign() {
		// A room with both flows reports its design in.
		return _design_in > 0 ? _design_in : _design_out;
	}

	public float getDesign(FlowType flowType) {
		// Any type other than OUT, RECIRC included, yields the design in.
		return flowType == FlowType.OUT ? _design_out : _design_in;
	}

	public boolean isFlowIn() {
		return _design_in > 0;
	}

	public boolean isFlowOut() {
		return _design_out > 0;
	}

	public boolean isRecirculation() {
		return _roomType == VRoomType.RECIRC;
	}

	public boolean isValveOrRecirculation() {
		return _roomType == VRoomType.VALVE || _roomType == VRoomType.RECIRC;
	}

	/** Krijgt deze ruimte zelf een ventiel van deze richting (om in te regelen)? */
	public boolean isValveFlowType(FlowType flowType) {
		// A room with extra valves counted is excluded, and RECIRC rooms qualify only for RECIRC.
		// Example: a LIVING room with design in 75 and no valves qualifies for IN but not RECIRC.
		if (_roomType == VRoomType.NOROOM || _valvesCount > 0)
			return false;
		if (flowType == FlowType.RECIRC)
			return isRecirculation();
		if (isRecirculation())
			return false;
		if (flowType == FlowType.IN)
			return isFlowIn();
		return flowType == FlowType.OUT && isFlowOut();
	}

	public String getPropertyNames(int type) {
		return NAMES;
	}

	public void write(PrintWriter out, int type) {
		// A room without a parent writes an empty parent field.
		out.println(_roomType.name() + ";" + _name + ";" + _surface + ";" + _design_in + ";" + _design_out + ";"
				+ (_room == null ? "" : _room.getName()) + ";" + _valvesCount + ";" + _recirculationCount);
	}

	public VRoom getRoom() { return _room; }
	public void setRoom(VRoom room) { _room = room; }
	public int getValvesCount() { return _valvesCount; }
	public void setValvesCount(int count) { _valvesCount = count; }
	public int getRecirculationCount() { return _recirculationCount; }
	public void setRecirculationCount(int count) { _recirculationCount = count; }
	public VComponent getComponent() { return _component; }
	public void setComponent(VComponent component) { _component = component; }
	/** 0 niet gemeten, 1 in balans, 2 buiten de tolerantie. */
	public int getBalanceState() { return _balanceState; }
	public void setBalanceState(int state) { _balanceState = state; }
	public float getTotalPressureDrop() { return _totalPressureDrop; }
	public void setTotalPressureDrop(float drop) { _totalPressureDrop = drop; }
}
