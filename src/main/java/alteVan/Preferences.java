package alteVan;

/** Voorkeuren van de gebruiker en de namen van de bestanden in de map Ventilation. */
public class Preferences {
	private static final BackupValue MAX_BACKUP = new BackupValue(100);
	private String _language = "NL";
	private String _ventilationFile = System.getProperty("user.home");

	public String getLanguage() {
		return _language;
	}

	/** De taal uit lang.txt (main) of uit Preferences.txt; de laatst gelezen geldt. */
	public void setLanguage(String language, boolean main) {
		_language = language;
	}

	/** Laatst gebruikte dossierbestand. */
	public String getVentilationFile() {
		return _ventilationFile;
	}

	public void setFileName(String fileName) {
		_ventilationFile = fileName;
	}

	public String getDirectoryName() {
		return System.getProperty("user.home") + "/Ventilation";
	}

	public String getFileNamePreferences() {
		return getDirectoryName() + "/Preferences.txt";
	}

	public String getFileNameParameters() {
		return getDirectoryName() + "/Parameters.txt";
	}

	public String getFileNameBrands() {
		return getDirectoryName() + "/Brands.txt";
	}

	public String getFileNameComponents(Datatype type) {
		return getDirectoryName() + "/Components_" + type.name().toLowerCase() + ".txt";
	}

	/** Maximale som van de undo-gewichten. */
	public BackupValue getMaxBackupValue() {
		return MAX_BACKUP;
	}
}
