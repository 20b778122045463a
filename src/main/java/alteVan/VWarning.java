package alteVan;

import componentPackage.VComponent;

/** Waarschuwing van de berekening, met de component waarover ze gaat (of null). */
public class VWarning {
	private final String _message;
	private final VComponent _component;

	public VWarning(String message, VComponent component) {
		_message = message;
		_component = component;
	}

	public VComponent getComponent() {
		return _component;
	}

	@Override
	public String toString() {
		return _message;
	}
}
