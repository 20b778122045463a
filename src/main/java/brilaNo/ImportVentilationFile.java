package brilaNo;

import alteVan.Datatype;

import basicPackage.Ventilatie;

import java.io.BufferedReader;

// STUB: filled by issue 4
public class ImportVentilationFile {
	public Ventilatie importVentilation() { return null; }
	public void decodeDefaultComponents(Datatype type, String line, BufferedReader buffer) throws Exception {}
}
