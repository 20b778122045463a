package componentPackage;

import alteVan.VCI;

/** T-stuk; de diameter van de aftakking staat in de kolom bore3. */
public class TComponent extends VComponent {

	public TComponent(VCI index, String[] properties, VComponentType type) {
		super(index, properties, type);
	}

	@Override
	public TComponent clone() {
		return (TComponent) super.clone();
	}
}
