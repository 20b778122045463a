/*
 * A plain holder for a client's name, street and municipality; each starts as an empty string
 * rather than null.
 */
package alteVan;

/** Klant van het dossier. */
public class Client {
	private String _name = "";
	private String _street = "";
	private String _municipality = "";

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getStreet() {
		return _street;
	}

	public void setStreet(String street) {
		_street = street;
	}

	public String getMunicipality() {
		return _municipality;
	}

	public void setMunicipality(String municipality) {
		_municipality = municipality;
	}
}
