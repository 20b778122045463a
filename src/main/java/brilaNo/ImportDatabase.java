/*
 * Reads the program's text data files and turns them into component objects and settings on the
 * shared Program state. The files are the component databases bundled in the jar, extra component
 * files on disk, and the preferences, parameter and brand files. Component readers first scan
 * header lines for brand, version and date, then build the static column index _compIndex from a
 * column-header line. Only after that is each later semicolon-separated line decoded through
 * getComponent, which depends on that index, so the header must always be read first. getString
 * pulls a value out of any 'key=value]' or 'key=value;' line. Brands that are found are registered
 * through DataFile.addToBrandList or DataFile.updateBrandList.
 */
package brilaNo;

import alteVan.Datatype;
import alteVan.VCI;

import basicPackage.Ventilatie;

import componentPackage.BComponent;
import componentPackage.ColComponent;
import componentPackage.EComponent;
import componentPackage.OComponent;
import componentPackage.TComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.LogPanel;
import solviZa.Program;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * Class zorgt voor het inlezen en decoderen van de verschillende bestanden die gebruikt worden door Ventilatie
 *
 */
public class ImportDatabase {
	
	// deze globale variables worden gedefinieerd voor het filedialog window
	private static JFileChooser _fileDialog; // File Navigation Dialog
	private static MyFileFilter _fileFilter;
	
	/**
	 * Indexed by the ordinal of a Datatype (or of its basic type), so only ordinals 0 and 1 have a
	 * resource; a higher ordinal throws ArrayIndexOutOfBoundsException.
	 */
	private static String [] DATAPACKAGE = {"/dataPackage/database.txt","/dataPackage/database_passive.txt"};
	/**
	 * Shared by every reader in this class and replaced by each header that is parsed;
	 * getComponent always uses whichever index was built last.
	 */
	private static VCI _compIndex; // index waarop parameters hun data vinden
	private  String _brand = "";

	/**getComponentListFromJar
	 * Leest de statische databank van componenten uit de jar.
	 * @param Datatype type
	 * @return VComponent []
	 */
	public static VComponent[] getComponentListFromJar(Datatype type)
	{
		ArrayList <VComponent> list = new ArrayList<VComponent>();
		String source = DATAPACKAGE[type.ordinal()];
		InputStream is = ImportDatabase.class.getResourceAsStream(source);
		LogPanel.title("ImportDataBase: " + ImportDatabase.class.getResource(source).getFile());

		String brand = "";
		String date = "";
		try
		{
			// Both the bundled databases and the component files on disk are read as ISO8859-15.
			BufferedReader buffer = new BufferedReader(new InputStreamReader(is, "ISO8859-15"));
			String line;
			// Cleared once the properties header has been consumed, which ends the header scan so
			// the second loop starts at the first component line.
			boolean wait = true;
			// Counts only recognised header lines and then one per component line; the count is
			// used only to label log messages.
			int index = 1;
			while (wait && (line = buffer.readLine()) != null && !line.startsWith("EOF"))
			{
				// Keys are matched case-insensitively with brackets removed, so both '[Brand=X]'
				// and 'brand=X' match and getString yields 'X'.
				if(( line.toLowerCase().replace("[", "")).startsWith("brand"))
				{
				    brand = ImportDatabase.getString(line);
				    ++index;
				}
				if(( line.toLowerCase().replace("[", "")).startsWith("version"))
				{
				    // A NumberFormatException from parseInt is unchecked and not handled by the
				    // IOException catch below, so it reaches the caller.
				    Program.getVentilatie().dataBaseVersion = Integer.parseInt(ImportDatabase.getString(line));
				    ++index;
				}
				if(( line.toLowerCase().replace("[", "")).startsWith("date"))
				{
				    Program.getVentilatie().databaseDate = getString(line);
				    date = getString(line);
				    ++index;
				}
				// The line after '[properties' holds the column names; VCI maps them to positions
				// for every following component line.
				if (line.toLowerCase().startsWith("[properties"))
				{
					line = buffer.readLine();
					_compIndex = new VCI(line.split(";"), VCI.WTCB);
					++index;
					wait = false;
				}
			}
			// Unlike decodeComponents, this loop keeps empty lines, titles and lines that fail to
			// decode, all as components.
			while ((line = buffer.readLine()) != null && !line.startsWith("EOF"))
			{
				list.add(getComponent(line, index++));
			}
			buffer.close();
			// The brand list is only extended when a brand header was present.
			if(brand != null && !brand.isEmpty())
			    new DataFile(brand, date).addToBrandList(type);
		}
		catch (IOException e)
		{
		    LogPanel.exception(e.toString());
		}
		return list.toArray(new VComponent[list.size()]);
	}
	/**
	 * Defaults van de componenten uit de databank overzetten in de componenten in gebruik
	 *
	 *@param Datatype type: datatype
	 */
	public static void restoreDefaultComponents(Datatype type) 
	{
		ArrayList <VComponent> list = new ArrayList<VComponent>();

		// Uses the basic type, so a derived datatype reads the same resource as its basic type.
		String source = DATAPACKAGE[type.getBasicType().ordinal()];
		InputStream is = ImportDatabase.class.getResourceAsStream(source);
		LogPanel.title("Reset default components -> ImportDataBase: " + ImportDatabase.class.getResource(source).getFile());

		try
		{
			// eerste regel markeert headers in spreadsheet
			BufferedReader buffer = new BufferedReader(new InputStreamReader(is, "ISO8859-15"));
			// The first line is read and discarded before the search for the properties header.
			String line = buffer.readLine();

			while ((line = buffer.readLine()) != null )
			{
				// This match is case-sensitive, unlike the '[properties' check in
				// getComponentListFromJar.
				if(line.startsWith("[PROPERTIES")) {
				    line = buffer.readLine();
				    _compIndex = new VCI(line.split(";"), VCI.WTCB);
				    break;
				}
			}
			// Only components fitting the active/passive kind of type are returned, so defaults of
			// the other kind are never applied.
			list = decodeComponents(buffer, type);

			buffer.close();

			// default controle vlag van de component uit de databank overnemen in de overeenkomende component in gebruik;
			// de vorige gebruikersinstelling wordt bewaard
			VComponent [] data = Program.getDatabase(type).getData();
			for(VComponent c: list) {
			    for (VComponent d : data) {
			        // A match needs the same brand plus the same Dutch or the same French name,
			        // all compared ignoring case; every in-use component that matches is updated.
			        if((c.getNameNL().equalsIgnoreCase(d.getNameNL()) || c.getNameFR().equalsIgnoreCase(d.getNameFR())) && c.getBrand().equalsIgnoreCase(d.getBrand())) {
			            // The current user flag is stored before it is overwritten, so the user's
			            // earlier choice can still be read back.
			            d.setPreviousUser(d.getUser());
			            d.setUserDefaultData(c.isDataDefault());
			        }
			    }
			}

		}
		catch (Exception e)
		{
		    LogPanel.exception(e.toString());
		}
	}

	public static void setDefaultComponents (Datatype type)
	{
	    try
		{
	        // The user's component file for this type, named by the preferences.
	        File file = new File(Program.preferences.getFileNameComponents(type));
	        LogPanel.title("ImportExtraComponents: " + file.getAbsolutePath());
	        FileInputStream fis = new FileInputStream(file);

	        BufferedReader buffer = new BufferedReader(new InputStreamReader(fis, "ISO8859-15"));
	        String line = "";
	        while ((line = buffer.readLine()) != null)
	        {
	            if(line.startsWith("[DEFAULT")) {
	                // Receives the '[DEFAULT' line and the open reader and reads the rest of that
	                // section itself; nothing after it is read here.
	                new ImportVentilationFile().decodeDefaultComponents(type.getBasicType(), line, buffer);
	                break;
	            }
	            else
	            {
	                continue;
	            }

	        }
	        buffer.close();
	    }
	    catch (Exception e)
	    {
	        LogPanel.exception("ImportDatabase.getExtraComponents(): " + e.toString());
	    }

	}
	/** Lees extra componenten uit een bestand
	 * @param type: datatype
	 * @param DataFile - bestand
	 * @return ArrayList<VComponent>
	 */
	public static ArrayList<VComponent> getExternComponents(Datatype type,DataFile bestand)
	{
	    ArrayList <VComponent> list = new ArrayList<VComponent>();
	    try
	    {
	    	// The preferences file is the default; a DataFile passed in replaces it, and when none
	    	// is passed one is created for the default file so brand and date can be stored on it.
	    	File file = new File(Program.preferences.getFileNameComponents(type));
	    	if(bestand != null){
	    		file = bestand.getFile();
	    	}
	    	else
	    		bestand = new DataFile(file);

	    	LogPanel.title("ImportExtraComponents: " + file.getAbsolutePath());
	    	FileInputStream fis = new FileInputStream(file);

	    	BufferedReader buffer = new BufferedReader(new InputStreamReader(fis, "ISO8859-15"));
	    	String line = "";
	    	while ((line = buffer.readLine()) != null)
	    	{
	    	    // Brand and date headers are written onto the DataFile before the components are
	    	    // decoded.
	    	    if(line.toLowerCase().replace("[", "").startsWith("brand")) {
	    	        bestand.setBrand(getString(line));
	    	        continue;
	    	    }
	    	    if(line.toLowerCase().replace("[", "").startsWith("date")) {
	    	        bestand.setDate(getString(line));
	    	        continue;
	    	    }
	    	    // Two header forms are accepted: a line starting 'user;' is itself the column
	    	    // header, while '[properties' means the next line is.
	    	    if(line.startsWith("user;")) {
	    	        _compIndex = new VCI(line.split(";"), VCI.WTCB);
	    	        break;
	    	    }
	    	    if(line.toLowerCase().startsWith("[properties")) {
	    	        line = buffer.readLine();
	    	        _compIndex = new VCI(line.split(";"), VCI.WTCB);
	    	        break;
	    	    }

	    	}

	    	/*************************************/
	    	// Decodeer de componenten uit het bestand
	    	/************************************/
	    		list = decodeComponents(buffer, type);

	    		// Brand registration uses the decoded list, so it only happens after decoding
	    		// succeeded.
	    		bestand.updateBrandList(list, type);
	    	buffer.close();
	    }
	    catch (Exception e)
	    {
	        LogPanel.exception("ImportDatabase.getExtraComponents(): " + e.toString());
	    }
	    // If an exception occurs before decoding, an empty list is returned and the error is only
	    // logged.
	    return list;
	}

	private static ArrayList<VComponent> decodeComponents(BufferedReader buffer,Datatype type) throws Exception{
	    ArrayList <VComponent> list = new ArrayList<VComponent>();
	    // Starts at 2 so logged line numbers roughly follow the file's data lines.
	    int index = 2;
	    String line = "";
	    // Decoding stops at the first empty line as well as at 'EOF' or end of file.
	    while((line = buffer.readLine()) != null && !line.isEmpty() && !line.startsWith("EOF"))
        {
            VComponent component = getComponent(line, index++);
            // Title rows and lines whose type parses as GENERIC are not returned.
            if(component.isTitle() || component.getType() == VComponentType.GENERIC)
                continue;

            // OComponent objects are kept only for a passive datatype; all other components are
            // kept only for an active one.
            if(component instanceof OComponent)
            {
               if(type.isPassiveType()) list.add(component);
            }
            else if (type.isActiveType()) list.add(component);

        }
	    return list;
	}
	/**
	 * converteer de parameters uit een lijn naar een VComponent-Object
	 * @param line
	 * @param index
	 * @return VComponent
	 */
	private static VComponent getComponent(String line, int index) {
		// Quotes are removed before splitting on ';'; because split drops trailing empty fields, a
		// line with empty trailing columns can give an index error, which is caught below.
		String[] properties = line.replace("\"","").split(";");
		VComponentType type = VComponentType.GENERIC;
		try
		{
			type = VComponentType.parseVComponentType(properties[_compIndex.getTypeNL()]);
			if(type == VComponentType.GENERIC)
			    System.out.println ("ImportDatabase.getComponent(): type=generic;lijn=" + index);

			// No Ventilatie is passed here, so end and passive components read from a database get
			// none.
			return newComponent(_compIndex, properties, type, null);
		}
		catch (Exception e)
		{
		    LogPanel.exception("Import van component op lijn " + index + " uit database loopt mis");
		    // On failure a plain VComponent stands in for the line, so the caller's list stays
		    // aligned with the input.
		    return new VComponent();
		}
	}
	/**
	 * The component class for a type; ImportVentilationFile passes its dossier so that end and
	 * passive components find their room.
	 */
	static VComponent newComponent(VCI index, String[] properties, VComponentType type, Ventilatie ventilatie) throws Exception
	{
		// The order of the checks decides the class: a type that passes several tests gets the
		// first match, with T_STUK checked first and COLLECTOR last.
		if(type == VComponentType.T_STUK)
			return new TComponent(index, properties, type);
		else if (type.isEndComponent())
			return new EComponent(index, properties, type, ventilatie);
		else if (type.isBend())
			return new BComponent(index, properties, type);
		else if (type.isPassiveComponent())
			return new OComponent(index, properties, type, ventilatie);
		else if (type == VComponentType.COLLECTOR)
			return new ColComponent(index, properties, type);
		else
			return new VComponent(index, properties, type);
	}
	public static boolean getPreferences()
	{
	    // Inlezen taal-bestand
		try {
			// Only the first line of the bundled language file is read, as UTF-8.
			InputStream is = ImportDatabase.class.getResourceAsStream("/dataPackage/lang.txt");
			BufferedReader buffer = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line = buffer.readLine();
			if(line.toLowerCase().startsWith("mainlang"))
				Program.preferences.setLanguage(getString(line), true);
			buffer.close();
		}
		catch (Exception e)
		{
		    // A failure here is only logged; reading the preferences file still goes ahead.
		    LogPanel.exception("ImportLang: " + e.toString());
		}
		try
		{
			File file = new File(Program.preferences.getFileNamePreferences());
			LogPanel.title("ImportPreferences: " + file.getAbsolutePath() + " (default file=" + Program.preferences.getVentilationFile() + ")");
			FileInputStream fis = new FileInputStream(file);
			BufferedReader buffer = new BufferedReader(new InputStreamReader(fis, "ISO8859-1"));
			String line = null;
			while ((line = buffer.readLine()) != null)
			{
				if(line.startsWith("[PREFERENCES]"))
				{
					decodePreferences(line, buffer);
					break;
				}
			}
			buffer.close();
		}
		catch (Exception e)
		{
		    LogPanel.exception("ImportPreferences: " + e.toString());
			return false;
		}
		// False is returned only when the preferences file itself cannot be read.
		return true;
	}

	private static void decodePreferences(String line, BufferedReader buffer)
	{
		try
		{
			// The line right after '[PREFERENCES]' is skipped; settings are then read until the
			// first empty line.
			line = buffer.readLine();
			while ((line = buffer.readLine()) != null)
			{
				if(line.isEmpty())
					break;
				// Prefix matching means any key that starts with 'file' or 'language' is taken as
				// that setting.
				if(line.startsWith("file"))
					Program.preferences.setFileName(getString(line));
				else if(line.startsWith("language"))
					Program.preferences.setLanguage(getString(line), false);
			}
		}
		catch (Exception e)
		{
		    LogPanel.exception("ImportPreferences " + e.toString());
		}
	}
	public static boolean getParameters()
	{
		try
		{
			File file = new File(Program.preferences.getFileNameParameters());
			LogPanel.title("ImportParameters: " + file.getAbsolutePath());
			String charset = "ISO8859-1";
			InputStreamReader reader = new InputStreamReader(
					new FileInputStream(Program.preferences.getFileNameParameters()),charset);
			BufferedReader buffer = new BufferedReader(reader);
			String line = null;
			while ((line = buffer.readLine()) != null)
			{
				if(line.startsWith("[PARAMETERS]"))
				{
					// The parameters object reads its section from the same reader, starting at
					// the header line.
					Program.parameters.read(line, buffer, null);
					break;
				}
			}
			buffer.close();
		}
		catch (Exception e)
		{
		    LogPanel.exception("ImportParameters: " + e.toString());
			return false;
		}
		return true;
	}

	public static boolean getBrands()
	{
		try
		{
			File file = new File(Program.preferences.getFileNameBrands());
			LogPanel.title("ImportParameters: " + file.getAbsolutePath());
			String charset = "ISO8859-1";
			InputStreamReader reader = new InputStreamReader(
					new FileInputStream(Program.preferences.getFileNameBrands()),charset);
			BufferedReader buffer = new BufferedReader(reader);
			String line = null;
			String [] brands;
			String brand;
			String date;
			while ((line = buffer.readLine()) != null)
			{
				if(line.startsWith("[BRANDS ACTIVE DATA]"))
				{
					break;
				}
			}
			// After each brand-section header one line is skipped; each following 'brand;date' row
			// is registered until an empty line, with a missing date left as ''.
			line = buffer.readLine();
			while((line = buffer.readLine()) != null) {

			    if(line.isEmpty()) break;
			    brands = line.split(";");
			    brand = brands[0];
			    date = "";
			    if(brands.length > 1)
			        date = brands[1];


			    new DataFile (brand,date).addToBrandList(Datatype.ACTIVE);

			}
            // The passive section is searched from where the active list ended, so it must come
            // after the active section in the file.
            while ((line = buffer.readLine()) != null)
            {
                if(line.startsWith("[BRANDS PASSIVE DATA]"))
                {
                    break;
                }
            }
            line = buffer.readLine();
            while((line = buffer.readLine()) != null) {

                if(line.isEmpty()) break;
                brands = line.split(";");
                brand = brands[0];
                date = "";
                if(brands.length > 1)
                    date = brands[1];


                new DataFile (brand,date).addToBrandList(Datatype.PASSIVE);

            }
            buffer.close();
		}
		catch (Exception e)
		{
		    LogPanel.exception("ImportParameters: " + e.toString());
			return false;
		}
		return true;
	}

	private static String getString(String line)
	{
		// The value ends at whichever comes later of ']' and ';'. For example, '[brand=X]' gives
		// end 8, text '[brand=X' and value 'X', while 'version=12;' gives end 10 and value '12'.
		int last = line.indexOf("]");
		int comma = line.indexOf(';');
		if(comma > last)
			last = comma;
		String temp = line;
		if(last != -1)
			temp = line.substring(0, last);
		// Without '=' the position becomes 0 and the whole trimmed line is returned.
		int equalsPos = temp.indexOf('=') + 1;
		if(temp.length() < equalsPos)
			return "0";
		return temp.substring(equalsPos);
	}

    private static String getFilePath()
    {
    	// Returns null when the file dialog has never been created.
    	if(_fileDialog == null)
    		return null;
        String  path = _fileDialog.getSelectedFile( ).getPath( );

        /*********************************************************************************/
        // onderdrukt het relatieve deel van de file-naam: "/./" als dat eerst in de
        // gekozen filenaam op voorkomt
        /*********************************************************************************/
        int firstPlace = path.indexOf("/./");
        // Only the first '/./' is collapsed: '/a/./b' becomes '/a' + '/b' = '/a/b'.
        if(firstPlace != -1)
            path = path.substring(0,firstPlace) + path.substring(firstPlace + 2);

        return path;
    }

    private static String[] getFilesPath()
    {
        String[] paths = null;
       // Returns null without a dialog; otherwise each selected file gets the same '/./'
       // collapsing as getFilePath.
       if(_fileDialog != null)
		{
    	    File[] fileList = _fileDialog.getSelectedFiles( );
    	    paths = new String[fileList.length];
    	    for(int i = 0; i < fileList.length; ++i)
    	    {
    	    	String path = fileList[i].getPath();

            	int place = path.indexOf("/./");
            	if(place != -1)
            		path = path.substring(0,place) + path.substring(place + 2);
            	paths[i] = path;
    	    }

        }
       return paths;
    }
}
