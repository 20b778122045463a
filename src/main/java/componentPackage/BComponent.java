package componentPackage;

import alteVan.VCI;

/** Bocht: de hoek staat in getAngle(). */
public class BComponent extends VComponent {

	public BComponent(VCI index, String[] properties, VComponentType type) {
		super(index, properties, type);
	}

	@Override
	public BComponent clone() {
		return (BComponent) super.clone();
	}
}
