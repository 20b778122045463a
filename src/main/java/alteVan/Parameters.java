/*
 * Holds the maximum air speed in m/s and the balance tolerance in percent, with defaults 4 and 10.
 * Both are read from and written as key=value lines of a [PARAMETERS] section. Reading stops at
 * the first empty line or at end of input, and keys it does not know are skipped.
 */
package alteVan;

import basicPackage.Ventilatie;

import brilaNo.ReadWritable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

/** Rekenparameters: maximale luchtsnelheid in kanalen en tolerantie voor het inregelen. */
public class Parameters implements ReadWritable {
	private float _maxSpeed = 4f; // m/s
	/**
	 * A percentage: 10 accepts a deviation up to a tenth of the design flow.
	 */
	private float _balanceTolerance = 10f; // %

	public float getMaxSpeed() {
		return _maxSpeed;
	}

	public void setMaxSpeed(float maxSpeed) {
		_maxSpeed = maxSpeed;
	}

	public float getBalanceTolerance() {
		return _balanceTolerance;
	}

	public void setBalanceTolerance(float balanceTolerance) {
		_balanceTolerance = balanceTolerance;
	}

	/** Leest de key=value regels na [PARAMETERS] tot een lege regel. */
	@Override
	public boolean read(String line, BufferedReader buffer, Ventilatie ventilatie) throws IOException {
		while ((line = buffer.readLine()) != null && !line.isEmpty()) {
			// Every line is parsed as a number before its key is checked, so a non-numeric value
			// throws NumberFormatException even under an unknown key. Comma and dot are both
			// accepted.
			float value = VGM.parseFloat(line.substring(line.indexOf('=') + 1));
			if (line.startsWith("maxSpeed=")) _maxSpeed = value;
			else if (line.startsWith("balanceTolerance=")) _balanceTolerance = value;
		}
		return true;
	}

	@Override
	public void write(PrintWriter out, int index) {
		out.println();
		out.println("[PARAMETERS]");
		out.println("maxSpeed=" + _maxSpeed);
		out.println("balanceTolerance=" + _balanceTolerance);
	}

	@Override
	public String getPropertyNames(int type) {
		return null;
	}
}
