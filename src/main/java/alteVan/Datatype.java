package alteVan;

/**
 * Soort database: ACTIVE en PASSIVE indexeren de databases in de jar (volgorde niet wijzigen),
 * de GENERIC types zijn de bestanden met default componenten, de USER types de eigen componenten.
 */
public enum Datatype {
	ACTIVE, PASSIVE, ACTIVE_GENERIC, PASSIVE_GENERIC, ACTIVE_USER, PASSIVE_USER;

	public Datatype getBasicType() {
		return isActiveType() ? ACTIVE : PASSIVE;
	}

	public Datatype getGenericType() {
		return isActiveType() ? ACTIVE_GENERIC : PASSIVE_GENERIC;
	}

	public Datatype getUserType() {
		return isActiveType() ? ACTIVE_USER : PASSIVE_USER;
	}

	public boolean isActiveType() {
		return this == ACTIVE || this == ACTIVE_GENERIC || this == ACTIVE_USER;
	}

	public boolean isPassiveType() {
		return !isActiveType();
	}

	public boolean isGeneric() {
		return this == ACTIVE_GENERIC || this == PASSIVE_GENERIC;
	}

	public boolean isUserDefined() {
		return this == ACTIVE_USER || this == PASSIVE_USER;
	}
}
