/*
 * Holds the dossier fields and its client, and moves them to and from the key=value lines of a
 * [DOSSIER] section. write emits exactly the six keys that read recognises, so a round trip keeps
 * every field. read ignores unknown keys and stops at the first empty line or at end of input.
 * getPropertyNames returns null because this section has no header row.
 */
package alteVan;

import basicPackage.Ventilatie;

import brilaNo.ReadWritable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/** Dossiergegevens: klant, dossiernummer, EPB-nummer en ventilatiesysteem. */
public class Dossier implements ReadWritable {
	private Client _client = new Client();
	private String _dossierNr = "";
	private String _EPBnr = "";
	/**
	 * Stays D_TYPE unless a type= line is read.
	 */
	private VentilationType _type = VentilationType.D_TYPE;

	public Client getClient() {
		return _client;
	}

	public String getDossierNr() {
		return _dossierNr;
	}

	public void setDossierNr(String dossierNr) {
		_dossierNr = dossierNr;
	}

	public String getEPBnr() {
		return _EPBnr;
	}

	public void setEPBnr(String EPBnr) {
		_EPBnr = EPBnr;
	}

	public VentilationType getType() {
		return _type;
	}

	public void setType(VentilationType type) {
		_type = type;
	}

	/** Leest de key=value regels na [DOSSIER] tot een lege regel. */
	@Override
	public boolean read(String line, BufferedReader buffer, Ventilatie ventilatie) throws IOException {
		while ((line = buffer.readLine()) != null && !line.isEmpty()) {
			// The value is everything after the first '=', so a value may itself contain '='.
			String value = line.substring(line.indexOf('=') + 1);
			if (line.startsWith("name=")) _client.setName(value);
			else if (line.startsWith("street=")) _client.setStreet(value);
			else if (line.startsWith("municipality=")) _client.setMunicipality(value);
			else if (line.startsWith("dossierNr=")) _dossierNr = value;
			else if (line.startsWith("EPBnr=")) _EPBnr = value;
			else if (line.startsWith("type=")) _type = VentilationType.valueOf(value);
		}
		return true;
	}

	@Override
	public void write(PrintWriter out, int index) {
		out.println();
		out.println("[DOSSIER]");
		out.println("name=" + _client.getName());
		out.println("street=" + _client.getStreet());
		out.println("municipality=" + _client.getMunicipality());
		out.println("dossierNr=" + _dossierNr);
		out.println("EPBnr=" + _EPBnr);
		out.println("type=" + _type.name());
	}

	@Override
	public String getPropertyNames(int type) {
		return null;
	}
}
