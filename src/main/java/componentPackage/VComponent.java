/*
 * Holds one ventilation component: the fields read from a semicolon-split row, and its placement
 * in a dossier. The constructor finds each field through the column positions given by a VCI
 * index. A missing column falls back to a default: an empty name, the NO_BRAND brand, zero or a
 * count of one. getValues writes the fields back in the order of getPropertyNames, and write
 * prints them as one line. getPressureDrop combines C, n, flow, count and length into a pressure
 * drop.
 */
package componentPackage;

import alteVan.VCI;
import alteVan.VGM;

import basicPackage.VPoint3D;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import solviZa.Program;

import java.io.PrintWriter;

/**
 * Een component van de ventilatie: de gegevens uit de database (namen, merk, diameters, C en n)
 * en zijn plaats in het dossier (punten, lengte, aantal, ruimte, debiet).
 * Het startpunt ligt naar de ventilator toe, het eindpunt ervan weg.
 */
public class VComponent implements Cloneable {
	/**
	 * Default brand for rows without a brand column; DataFile treats this value and an empty brand
	 * as brandless.
	 */
	public static final String NO_BRAND = "-";
	/**
	 * Column order for every format; getValues must write its values in exactly this order.
	 */
	private static final String NAMES = "voorkeur;typeNL;nameNL;nameFR;brand;boreIn;boreOut;bore3;angle;C;n;C_valve;n_valve;IdNL;IdFR;article;unitPrice";
	/**
	 * Appended after NAMES for the dossier format.
	 */
	private static final String NAMES_DOSSIER = ";length;number;start;end;room;tracePart";

	protected VComponentType _type = VComponentType.GENERIC;
	private String _nameNL = "", _nameFR = "", _brand = NO_BRAND;
	private String _idNL = "", _idFR = "", _article = "";
	private boolean _user, _previousUser, _userDefined, _title;
	private int _boreIn, _boreOut, _boreLat, _angle;
	private float _factorC, _factorN, _valveC, _valveN, _price;
	/**
	 * The count starts at 1, so a row without a number column still counts once in the pressure
	 * drop.
	 */
	private int _number = 1, _length, _tracePart;
	private VPoint3D _start, _end;
	private VRoom _room;
	/**
	 * The flow is not read from a row; it is set from outside and used as q in the pressure drop.
	 */
	private float _flow;

	public VComponent() {
	}

	public VComponent(VComponentType type, String name) {
		_type = type;
		_nameNL = _nameFR = name;
	}

	/**
	 * Without a ventilatie, the room column is never resolved.
	 */
	public VComponent(VCI index, String[] properties, VComponentType type) {
		this(index, properties, type, null);
	}

	/** Leest een rij van de database (100), een dossier (101) of eigen componenten (102). */
	protected VComponent(VCI index, String[] p, VComponentType type, Ventilatie ventilatie) {
		_type = type;
		// A title row has a name but no type.
		_title = !VCI.isValue(index.getTypeNL(), p) && VCI.isValue(index.getNameNL(), p);
		String user = text(index.getUser(), p, "0");
		// "1", "true" or "x" (case-insensitive) set the default flag; a missing column gives "0",
		// which is false.
		_user = user.equals("1") || user.equalsIgnoreCase("true") || user.equalsIgnoreCase("x");
		_nameNL = text(index.getNameNL(), p, "");
		// The French name falls back to the Dutch name when its column is missing.
		_nameFR = text(index.getNameFR(), p, _nameNL);
		_brand = text(index.getBrand(), p, NO_BRAND);
		// Numbers are parsed as float and truncated by the cast, so a bore of 125.7 becomes 125.
		_boreIn = (int) number(index.getBoreIn(), p);
		_boreOut = (int) number(index.getBoreOut(), p);
		_boreLat = (int) number(index.getBoreLat(), p);
		_angle = (int) number(index.getAngle(), p);
		_factorC = number(index.getFactorC(), p);
		_factorN = number(index.getFactorN(), p);
		_valveC = number(index.getValveC(), p);
		_valveN = number(index.getValveN(), p);
		_idNL = text(index.getIdNL(), p, "");
		_idFR = text(index.getIdFR(), p, "");
		_article = text(index.getArticle(), p, "");
		_price = number(index.getPrice(), p);
		_length = (int) number(index.getLength(), p);
		// Overwritten only when the column is present, keeping the default count of 1 otherwise.
		if (VCI.isValue(index.getNumber(), p))
			_number = (int) number(index.getNumber(), p);
		if (VCI.isValue(index.getStart(), p))
			_start = new VPoint3D(p[index.getStart()]);
		if (VCI.isValue(index.getEnd(), p))
			_end = new VPoint3D(p[index.getEnd()]);
		_tracePart = (int) number(index.getTracePart(), p);
		// The room is looked up by the name in the row, and only when a ventilatie is given.
		if (ventilatie != null && VCI.isValue(index.getRoom(), p))
			_room = VRoom.parseRoom(p[index.getRoom()], ventilatie);
	}

	protected static String text(int index, String[] properties, String empty) {
		return VCI.isValue(index, properties) ? properties[index] : empty;
	}

	protected static float number(int index, String[] properties) {
		// A missing or empty column gives 0.
		return VCI.isValue(index, properties) ? VGM.parseFloat(properties[index]) : 0;
	}

	public String getPropertyNames(int type) {
		if (type == VCI.DOSSIER)
			return NAMES + NAMES_DOSSIER;
		if (type == VCI.EXTRA_ITEMS)
			return NAMES + ";number";
		return NAMES;
	}

	/** De waarden in de volgorde van getPropertyNames(type). */
	protected String getValues(int type) {
		// The type is written as its enum constant name, which parseVComponentType matches when
		// the row is read back.
		String s = (_user ? "1" : "0") + ";" + _type.name() + ";" + _nameNL + ";" + _nameFR + ";" + _brand + ";"
				+ _boreIn + ";" + _boreOut + ";" + _boreLat + ";" + _angle + ";" + _factorC + ";" + _factorN + ";"
				+ _valveC + ";" + _valveN + ";" + _idNL + ";" + _idFR + ";" + _article + ";" + _price;
		if (type == VCI.DOSSIER)
			s += ";" + _length + ";" + _number + ";" + _start + ";" + _end + ";"
					+ (_room == null ? "" : _room.getFullName()) + ";" + _tracePart;
		else if (type == VCI.EXTRA_ITEMS)
			s += ";" + _number;
		return s;
	}

	public void write(PrintWriter out, int type) {
		out.println(getValues(type));
	}

	/** Drukval in Pa: aantal * C * debiet^n, voor kanalen per meter lengte; 0 zonder C. */
	public float getPressureDrop() {
		return getPressureDrop(false);
	}

	/** Met open de drukval van het volledig geopende ventiel (C_valve, n_valve) waar die gekend is. */
	public float getPressureDrop(boolean open) {
		// Example: count 2, C 0.5, n 2 and flow 10 give 2 × 0.5 × 10² = 100 Pa; for a duct of 2500
		// mm this is multiplied by 2.5, giving 250 Pa.
		float c = _factorC, n = _factorN;
		// The valve factors are used only when C_valve is non-zero; otherwise the normal C and n
		// apply even when open is true.
		if (open && _valveC != 0) {
			c = _valveC;
			n = _valveN;
		}
		// With no C, a component adds no pressure drop whatever its flow.
		if (c == 0)
			return 0;
		float drop = _number * c * (float) Math.pow(_flow, n);
		// Duct length is in mm, so it is divided by 1000 to get meters.
		if (_type.isDuct())
			drop *= _length / 1000f;
		return drop;
	}

	public String getPressureDropAsString(int decimals) {
		return VGM.getString(getPressureDrop(), decimals);
	}

	/** Neemt de identiteit en de factoren van een databasecomponent over. */
	public void setProperties(VComponent source, boolean factors, boolean valveFactors) {
		// Names, brand, ids, article, price, bores and angle are always copied. Type, default
		// flags, placement, room and flow are never copied.
		_nameNL = source._nameNL;
		_nameFR = source._nameFR;
		_brand = source._brand;
		_idNL = source._idNL;
		_idFR = source._idFR;
		_article = source._article;
		_price = source._price;
		_boreIn = source._boreIn;
		_boreOut = source._boreOut;
		_boreLat = source._boreLat;
		_angle = source._angle;
		if (factors) {
			_factorC = source._factorC;
			_factorN = source._factorN;
		}
		if (valveFactors) {
			_valveC = source._valveC;
			_valveN = source._valveN;
		}
	}

	/** Een titelrij van de database: een naam zonder type. */
	public boolean isTitle() {
		return _title;
	}

	@Override
	public VComponent clone() {
		try {
			// A shallow copy: the start and end points and the room are the same objects as in the
			// original.
			return (VComponent) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot be reached because the class implements Cloneable; the checked exception is
			// wrapped so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return getName();
	}

	public String getName() {
		// "NL" selects the Dutch name; any other language selects the French name.
		return Program.preferences.getLanguage().equals("NL") ? _nameNL : _nameFR;
	}

	public VComponentType getType() { return _type; }
	public String getNameNL() { return _nameNL; }
	public void setNameNL(String name) { _nameNL = name; }
	public String getNameFR() { return _nameFR; }
	public void setNameFR(String name) { _nameFR = name; }
	public String getBrand() { return _brand; }
	public void setBrand(String brand) { _brand = brand; }
	public String getArticle() { return _article; }
	public float getPrice() { return _price; }

	/** Voorkeur (default) vlag. */
	public boolean getUser() { return _user; }
	/**
	 * Returns the same flag as getUser.
	 */
	public boolean isDataDefault() { return _user; }
	public void setUserDefaultData(boolean user) { _user = user; }
	public void setPreviousUser(boolean previousUser) { _previousUser = previousUser; }
	public boolean isUserDefined() { return _userDefined; }
	public void setUserDefined(boolean userDefined) { _userDefined = userDefined; }

	public int getBoreIn() { return _boreIn; }
	public void setBoreIn(int bore) { _boreIn = bore; }
	public float getFactorC() { return _factorC; }
	public void setFactorC(float c) { _factorC = c; }
	public float getFactorN() { return _factorN; }
	public void setFactorN(float n) { _factorN = n; }

	public int getNumber() { return _number; }
	public void setNumber(int number) { _number = number; }
	/** Lengte in mm. */
	public int getLength() { return _length; }
	public void setComponentLength(int length) { _length = length; }
	public void setTraceType(int tracePart) { _tracePart = tracePart; }
	public VPoint3D getStartPoint() { return _start; }
	public void setStartPoint(VPoint3D point) { _start = point; }
	public VPoint3D getEndPoint() { return _end; }
	public void setEndPoint(VPoint3D point) { _end = point; }

	/** Zet begin- en eindpunt op hetzelfde punt (componenten van een collectortrace). */
	public void setPoint(VPoint3D point) {
		// Both ends point to the same object, so changing the point moves both.
		_start = _end = point;
	}

	public VRoom getRoom() { return _room; }
	public void setRoom(VRoom room) { _room = room; }
	public float getFlow() { return _flow; }
	public void setFlow(float flow) { _flow = flow; }
}
