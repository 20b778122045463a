/*
 * Lists the kinds of undoable edit. Each has a Lang3 key that gives its display name through
 * toString, a weight read by getValue, and a redo flag. All eight constants enable redo.
 */
package galbeTo;

import alteVan.Lang3;

/** Soorten ongedaan te maken wijzigingen, met hun gewicht in het undo-budget. */
public enum Edit {
	DATABASE_CHANGE("Undo.database", 10, true), ROOM_CHANGE("Undo.roomChange", 1, true),
	ROOM_ADD("Undo.roomAdd", 1, true), ROOM_DELETE("Undo.roomDelete", 1, true),
	COMPONENT_DELETE("Undo.componentDelete", 5, true), DELETE_ALL("Undo.deleteAll", 5, true),
	PARAMETER_CHANGE("Undo.parameter", 1, true), ADJUST_CHANGE("Undo.adjust", 1, true);

	private final String _key;
	/**
	 * The weight for one edit: DATABASE_CHANGE counts 10, COMPONENT_DELETE and DELETE_ALL count 5,
	 * and the others count 1.
	 */
	private final int _value;
	private final boolean _redo;

	private Edit(String key, int value, boolean redo) {
		_key = key;
		_value = value;
		_redo = redo;
	}

	public int getValue() {
		return _value;
	}

	public boolean isRedoEnabled() {
		return _redo;
	}

	@Override
	public String toString() {
		return Lang3.getString(_key);
	}
}
