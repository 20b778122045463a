package brilaNo;

import alteVan.Datatype;

import componentPackage.VComponent;

import solviZa.Program;

import java.io.File;
import java.util.ArrayList;

/** Een componentenbestand van een merk, met zijn datum. */
public class DataFile {
	private String _brand = "";
	private String _date = "";
	private File _file;

	public DataFile(String brand, String date) {
		_brand = brand;
		_date = date;
	}

	public DataFile(File file) {
		_file = file;
	}

	/** Voegt dit merk toe aan de merkenlijst van die kant, tenzij het er al in staat. */
	public void addToBrandList(Datatype type) {
		ArrayList<DataFile> list = Program.getBrandList(type.getBasicType());
		for (DataFile file : list)
			if (file.getBrand().equalsIgnoreCase(_brand))
				return;
		list.add(this);
	}

	/** Geeft gelezen componenten zonder merk dit merk en registreert het merk. */
	public void updateBrandList(ArrayList<VComponent> list, Datatype type) {
		if (_brand.isEmpty())
			return;
		for (VComponent component : list)
			if (component.getBrand().isEmpty() || component.getBrand().equals(VComponent.NO_BRAND))
				component.setBrand(_brand);
		addToBrandList(type);
	}

	public String getBrand() { return _brand; }
	public void setBrand(String brand) { _brand = brand; }
	public String getDate() { return _date; }
	public void setDate(String date) { _date = date; }
	public File getFile() { return _file; }
}
