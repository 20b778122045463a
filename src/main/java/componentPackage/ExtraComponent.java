package componentPackage;

/** Een component met een extra lengte: bij overlappende kanalen de lengte van de overlap (mm). */
public class ExtraComponent {
	private final VComponent _component;
	private final double _length;

	public ExtraComponent(VComponent component, double length) {
		_component = component;
		_length = length;
	}

	public VComponent getComponent() {
		return _component;
	}

	public double getLength() {
		return _length;
	}
}
