/*
 * Four ventilation systems, A to D. The predicates tell whether a type needs mechanical flow in
 * (B, D) or out (C, D), and which types allow RTO and RAO. toString gives a localized label, so
 * code that stores the type uses name().
 */
package alteVan;

/** Ventilatiesysteem A (natuurlijk) tot D (mechanische toe- en afvoer). */
public enum VentilationType {
	A_TYPE("A"), B_TYPE("B"), C_TYPE("C"), D_TYPE("D");

	private String _letter;

	private VentilationType(String letter) {
		_letter = letter;
	}

	@Override
	public String toString() {
		return Lang1.getString("System.name") + " " + _letter;
	}

	public boolean isFlowInNeeded() {
		return this == B_TYPE || this == D_TYPE;
	}

	public boolean isFlowOutNeeded() {
		return this == C_TYPE || this == D_TYPE;
	}

	public boolean isRTOPossible() {
		return this == A_TYPE || this == C_TYPE;
	}

	public boolean isRAOPossible() {
		return this == A_TYPE || this == B_TYPE;
	}
}
