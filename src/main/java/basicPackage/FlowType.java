/*
 * Direction of an air flow to or from a room. Each constant carries a localized display name; ALL
 * has an empty name. Saving uses a fixed type key, and a toggle button shows the label for the
 * opposite direction.
 */
package basicPackage;

import alteVan.Lang1;

/**
 * Richting van een luchtstroom van of naar een ruimte.
 * 
 */
public enum FlowType {
  IN(Lang1.getString("Flow.in")), OUT(Lang1.getString("Flow.out")), BETWEEN(Lang1.getString("Flow.between")), RECIRC(Lang1.getString("Flow.recirc")), ALL(""); //$NON-NLS-1$

  private String _name;

  private FlowType(String name) {
    _name = name;
  }

  @Override
  public String toString() {
    return _name;
  }

  /** Geef type terug */
  public String getTypeName() {
    // BETWEEN and ALL have no type key and give an empty string.
    if (this == IN)
      return "FLOWIN";
    else if (this == OUT)
      return "FLOWOUT";
    else if (this == RECIRC)
      return "RECIRCULATIE";
    else
      return "";
  }

  /** Geef tekst terug voor knop */
  public String getButtonText(boolean hide) {
    // IN gets the show or hide label for outgoing flow and OUT the one for incoming flow; every
    // other constant gets an empty string.
    if (this == IN && !hide)
      return Lang1.getString("Flow.showFlowOut");
    else if (this == IN && hide)
      return Lang1.getString("Flow.hideFlowOut");
    else if (this == OUT && !hide)
      return Lang1.getString("Flow.showFlowIn");
    else if (this == OUT && hide)
      return Lang1.getString("Flow.hideFlowIn");
    else
      return "";
  }
}
