package brilaNo;

import alteVan.Datatype;
import alteVan.VCI;

import componentPackage.OComponent;
import componentPackage.VComponent;

import solviZa.DatabaseTable;
import solviZa.LogPanel;
import solviZa.Program;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Writes component databases, the brand list, parameters and preferences to text files in the
 * preferences directory, all encoded as ISO8859-1. Each public method reports failure by returning
 * false instead of throwing.
 */
public class ExportDatabase {
	
	private static File _currentDirectory;
	private File _controlDirectory = new File("/.");
	private MyFileFilter _fileFilter;
	/**
	 * Format code handed to each component's write call; ExportVentilationFile passes VCI.DOSSIER to
	 * the same call.
	 */
	private static int _type = VCI.DATABASE;
	
	/**
	 * Functie om een lijst componenten uit een database op te slaan in een extern bestand
	 * @param list - de weg te schrijven componenten
	 * @param toonFileDialog - dialogvenster voor directorynaam tonen of niet?
	 * @param datatype - soort database waarvoor wordt gekozen (actief, passief of custom)
	 * @return true als schrijfbewerking geslaagd is
	 */
	private boolean saveDatabaseToFile(ArrayList<VComponent> list, boolean toonFileDialog, Datatype datatype) {
		boolean opslaan = true;
		PrintWriter out = null;
		try {
			LogPanel.title("ExportDatabase: " +
					Program.preferences.getFileNameComponents(datatype));
			// mkdir creates only the last directory level. If a parent is missing, the PrintWriter
			// below throws FileNotFoundException and the method returns false.
			File file = new File(Program.preferences.getDirectoryName());
			if (!file.exists()) //als er nog geen Ventilation-map bestaat...
				file.mkdir(); //maak map aan
			// Opening by file name truncates an existing file. An unknown charset name ends in
			// UnsupportedEncodingException and a false result.
			out = new PrintWriter(Program.preferences.getFileNameComponents(datatype), "ISO8859-1");
			if (out != null) { // na het aanmaken van de printwriter...
				if (datatype.isGeneric()) // enkel default componenten wegschrijven, want geen collectoren!
			        transformDefaultComponents(out, list);
				else // basiscomponenten wegschrijven
					transformComponents(out, list, datatype);
			}
			    
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			opslaan = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			opslaan = false;
		} finally {
			// The writer is closed on every path. PrintWriter does not throw on write errors, so
			// true only means the file could be opened.
			if (out != null)
				out.close();
		}
		return opslaan;
	}
	
	/**
	 * Alle componenten uit de databases wegschrijven naar één voor elk ventilatiesysteem verschillend tekstbestand,
	 * zodat deze later door het programma opnieuw geïmporteerd kunnen worden
	 * @param saveGeneric - ook de generieke componenten wegschrijven?
	 * @param datatype - soort database die weggeschreven wordt
	 * @return true als schrijfbewerking geslaagd is
	 */
	public boolean saveDatabase(boolean saveGeneric, Datatype datatype) {
		boolean saved = true;
		DatabaseTable database = Program.getDatabase(datatype);		
		ArrayList<VComponent> list = null;

	    if (datatype.isUserDefined()) {
	        list = database.getUserDefinedComponentList();
            if (!saveDatabaseToFile(list, false, datatype))
                saved = false;
		} else {
	        list = database.getExternDataComponentList();
	        if (!saveDatabaseToFile(list, false, datatype))
                saved = false;
			// The brands file always holds both the ACTIVE and PASSIVE lists, whatever datatype
			// is, so every non-user-defined save rewrites it.
			if (!saveBrands()) // merken wegschrijven in bestand
				saved = false;
		}
	    if (saveGeneric) {
	        list = database.getDefaultGenericComponentList();
	        if (!saveDatabaseToFile(list, false, datatype.getGenericType())) {
	            saved = false;
	        }

	    }
		return saved; 
	}
	
	/**
	 * Alle brands naar externe bestand schrijven, zodat deze later opnieuw ingeladen kunnen worden
	 * @return true als schrijfbewerking geslaagd is
	 */
	private boolean saveBrands() {
		boolean opslaan = true;
		LogPanel.title("ExportBrands: Ventilation/Brands.txt");
		PrintWriter out = null;
		try {
			File file = new File(Program.preferences.getDirectoryName());
			if (!file.exists()) //als er nog geen Ventilation-map bestaat...
				file.mkdir(); //maak map aan
			out = new PrintWriter(Program.preferences.getFileNameBrands(), "ISO8859-1");
			if (out != null) {
				out.println("Creation " + IGM.getCurrentDateTime());
				
				ArrayList<DataFile> list = Program.getDatabase(Datatype.ACTIVE).getBrandList();
				out.println("[BRANDS ACTIVE DATA]");
				// The count line comes before the brand;date lines. An empty list gives
				// BRANDSCOUNT=0 and no lines.
				out.println("BRANDSCOUNT=" + list.size());
				for (DataFile current : list) {
					out.println(current.getBrand() + ";" + current.getDate());
				}
				out.println();
				list = Program.getBrandList(Datatype.PASSIVE);
				out.println("[BRANDS PASSIVE DATA]");
				out.println("BRANDSCOUNT=" + list.size());
				for (DataFile current : list) {
					out.println(current.getBrand() + ";" + current.getDate());
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			opslaan = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			opslaan = false;
		} finally {
			if (out != null)
				out.close();
		}
		return opslaan;
	}
	
	public boolean exportParameters() {
		boolean opslaan = true;
		LogPanel.title("ExportParameters: Ventilation/Parameters.txt");
		PrintWriter out = null;
		try {
			File file = new File(Program.preferences.getDirectoryName());
			if (!file.exists()) //als er nog geen Ventilation-map bestaat...
				file.mkdir(); //maak map aan
			out = new PrintWriter(Program.preferences.getFileNameParameters(), "ISO8859-1");
			if (out != null) {
				Program.parameters.write(out, 0);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			opslaan = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			opslaan = false;
		} finally {
			if (out != null)
				out.close();
		}
		return opslaan;
	}
	
	public boolean exportPreferences() {
		boolean opslaan = true;
		LogPanel.title("ExportPreferences: Ventilation/Preferences.txt");	
		PrintWriter out = null;
		try {
			File file = new File(Program.preferences.getDirectoryName());
			if (!file.exists()) //als er nog geen Ventilation-map bestaat...
				file.mkdir(); //maak map aan
			out = new PrintWriter(Program.preferences.getFileNamePreferences(), "ISO8859-1");
			if (out != null) {
			    transformPreferences(out);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			opslaan = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			opslaan = false;
		} finally {
			if (out != null)
				out.close();
		}
		return opslaan;	
	}
	
	/**
	 * Schrijft alle basiscomponenten uit één database naar een bestand
	 * @param out - het uitgangsbestand
	 * @param list - te schrijven database
	 * @param type - brontype (actief of passief)
	 */
	private void transformComponents(PrintWriter out, ArrayList<VComponent> list, Datatype type) {
		out.println("Creation " + IGM.getCurrentDateTime());
		out.println("[PROPERTIES]");
		// Passive types (PASSIVE and PASSIVE_USER) get the OComponent header; active types the
		// VComponent header.
		if (type.isPassiveType())
			out.println(new OComponent().getPropertyNames(0));
		else
		    out.println(new VComponent().getPropertyNames(VCI.DOSSIER));
		for (VComponent component : list) {
			component.write(out, _type);
		}
	}

	private void transformPreferences(PrintWriter out) {
		out.println("[PREFERENCES]");
		// The count is fixed and matches the two key lines below. Adding or removing a line means
		// changing it.
		out.println("PREFERENCECOUNT=2");
	    if (!Program.fileName.equals(""))
            out.println("file=" + Program.fileName);
	    else
	        out.println("file=" + Program.preferences.getVentilationFile());
		out.println("language=" + Program.preferences.getLanguage());
	}
	
	/**
	 * Default componenten naar bestand schrijven
	 * @param out - het uitgangsbestand
	 * @param list - te schrijven default componenten
	 */
	private void transformDefaultComponents(PrintWriter out, ArrayList<VComponent> list) {
		out.println("Creation " + IGM.getCurrentDateTime());
		out.println("[DEFAULT COMPONENTS]");
		// The count covers the whole list, but only isDataDefault components get a line, so it can
		// be higher than the number of lines that follow.
		out.println("COMPONENTCOUNT=" + list.size());
		for (VComponent component : list) {
			if (component.isDataDefault()) {
				out.println(component.getNameNL() + ";" + component.getNameFR() + ";" + component.getBrand());
			}
		}
	}
}
