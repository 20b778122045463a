package componentPackage;

import alteVan.VCI;

import basicPackage.Ventilatie;

/** Eindcomponent: ventiel of buitenrooster, met de ruimte die het bedient. */
public class EComponent extends VComponent {

	public EComponent(VComponentType type, String name) {
		super(type, name);
	}

	public EComponent(VCI index, String[] properties, VComponentType type, Ventilatie ventilatie) {
		super(index, properties, type, ventilatie);
	}

	@Override
	public EComponent clone() {
		return (EComponent) super.clone();
	}
}
