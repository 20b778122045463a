package componentPackage;

import alteVan.Lang2;

/** Soorten componenten, met hun Nederlandse naam. */
public enum VComponentType {
	VENTILATOR("CompType.ventilator"), KANAAL("CompType.duct"), SEMIFLEX_KANAAL("CompType.flexible"),
	BOCHT("CompType.bend"), T_STUK("CompType.tpiece"), OVERGANG("CompType.transition"),
	COLLECTOR("CompType.collector"), VENTIEL_TOEVOER("CompType.valveIn"), VENTIEL_AFVOER("CompType.valveOut"),
	VENTIEL_COLLECTOR("CompType.valveCol"), BUITENROOSTER("CompType.grille"), RTO("CompType.rto"),
	RAO("CompType.rao"), DO("CompType.do"), GENERIC("CompType.generic");

	private String _name;

	private VComponentType(String key) {
		_name = Lang2.getString(key);
	}

	@Override
	public String toString() {
		return _name;
	}

	/** Kanalen: hun drukval geldt per meter lengte. */
	public boolean isDuct() {
		return this == KANAAL || this == SEMIFLEX_KANAAL;
	}

	public boolean isBend() {
		return this == BOCHT;
	}

	/** Ventielen en buitenrooster: het einde van een trace. */
	public boolean isEndComponent() {
		return this == VENTIEL_TOEVOER || this == VENTIEL_AFVOER || this == VENTIEL_COLLECTOR || this == BUITENROOSTER;
	}

	public boolean isPassiveComponent() {
		return this == RTO || this == RAO || this == DO;
	}

	public boolean isRTO() {
		return this == RTO;
	}

	public boolean isRAO() {
		return this == RAO;
	}

	public boolean isDO() {
		return this == DO;
	}

	/** Zoekt het type op zijn constante of zijn Nederlandse naam; anders GENERIC. */
	public static VComponentType parseVComponentType(String text) {
		for (VComponentType type : values())
			if (type.name().equalsIgnoreCase(text.trim()) || type._name.equalsIgnoreCase(text.trim()))
				return type;
		return GENERIC;
	}
}
