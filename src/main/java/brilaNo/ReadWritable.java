package brilaNo;

import basicPackage.Ventilatie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/** Een deel van een dossierbestand dat zichzelf leest en schrijft. */
public interface ReadWritable {
	/** Leest de regels na de sectietitel line. */
	boolean read(String line, BufferedReader buffer, Ventilatie ventilatie) throws IOException;

	void write(PrintWriter out, int index);

	String getPropertyNames(int type);
}
