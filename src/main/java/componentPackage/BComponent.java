package componentPackage;

import alteVan.VCI;

/** Bocht; zijn hoek staat in de kolom angle. */
public class BComponent extends VComponent {

	public BComponent(VCI index, String[] properties, VComponentType type) {
		super(index, properties, type);
	}

	@Override
	public BComponent clone() {
		return (BComponent) super.clone();
	}
}
