package basicPackage;

import alteVan.Lang1;

/** Soort ruimte; VALVE en RECIRC zijn deelruimten (extra ventiel, recirculatie) van een ruimte. */
public enum VRoomType {
	LIVING("Room.living"), KITCHEN("Room.kitchen"), BEDROOM("Room.bedroom"), BATHROOM("Room.bathroom"),
	TOILET("Room.toilet"), OTHER("Room.other"), NOROOM("Room.noroom"), VALVE("Room.valve"), RECIRC("Room.recirc");

	private String _name;

	private VRoomType(String key) {
		_name = Lang1.getString(key);
	}

	@Override
	public String toString() {
		return _name;
	}
}
