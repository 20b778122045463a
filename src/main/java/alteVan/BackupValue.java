package alteVan;

/** Grootte van het undo-budget. */
public class BackupValue {
	private final int _value;

	public BackupValue(int value) {
		_value = value;
	}

	public int getValue() {
		return _value;
	}
}
