package brilaNo;

import alteVan.Datatype;
import alteVan.Lang1;
import alteVan.VCI;

import basicPackage.CollectorTrace;
import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import componentPackage.ColComponent;
import componentPackage.OComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.LogPanel;
import solviZa.Program;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Writes one dossier to a .ven text file as a header followed by a fixed sequence of sections.
 * Most sections start with a blank line, a bracketed title and a count line.
 */
public class ExportVentilationFile {

	private float _version;
	private JFileChooser _fileDialog;
	private static File _currentDirectory;
	private File _controlDirectory = new File("/.");
	private MyFileFilter _fileFilter;
	/**
	 * Format code passed to room and component write calls; user components use VCI.EXTRA_ITEMS
	 * instead.
	 */
	private static int _type = VCI.DOSSIER;
	
	public ExportVentilationFile() {
		this._version = 0;
	}
	
	/**
	 * Hoofdfunctie om ventilationFile naar extern format om te zetten, zodanig dat later opnieuw
	 * ingeladen kan worden en niet enkel een pdf-file van aangemaakt wordt
	 * @param ventilatie - het weg te schrijven dossier
	 * @param toonFileDialog - dialogvenster voor bestandsnaam tonen of niet?
	 * @return false als het opslaan geannuleerd werd of het schrijven mislukte
	 */
	public boolean exportVentilation(Ventilatie ventilatie, boolean toonFileDialog) {
		boolean opslaan = true;
		String fileName = Program.fileName;
		LogPanel.title("ExportVentilationFile: " + Program.fileName);

		// The dialog appears when no file name is set yet, or when the caller asks for it.
		if (Program.fileName.equals("") || toonFileDialog) {
			// The chooser is built once and reused, so later saves open in the last directory
			// chosen.
			if (_fileDialog == null){
				_fileDialog = new JFileChooser();
				_fileFilter = new MyFileFilter(new String[]{"ven"}, Lang1.getString("Options.venFiles"));
				_fileDialog.setFileFilter(_fileFilter);		
				_fileDialog.setCurrentDirectory(new File(Program.preferences.getVentilationFile()+"/."));
	        } 
			_fileDialog.setDialogTitle(Lang1.getString("Options.saveDialogTitle"));
			int dialogResult = _fileDialog.showSaveDialog(null);
			if (dialogResult == JFileChooser.APPROVE_OPTION) {
				// Program.fileName changes only once the file has been written.
				fileName = _fileFilter.checkExtension(getFilePath());
				File checkFile = new File(fileName);
				if (checkFile.exists()) {
					// Only Yes overwrites; No or closing the dialog does not.
					if (JOptionPane.showConfirmDialog(null, Lang1.getString("Options.message_overwriteFile"), 
							Lang1.getString("Options.message_alreadyExist"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) 
						opslaan = false;
				}
			} else {
				opslaan = false;
			}
		}
    	if (opslaan) {
    		PrintWriter out = null;
    		try {
    			out = new PrintWriter(fileName, "ISO8859-1");
    			transformHeader(out);
    			Program.dossier.write(out, 0);
    			transformRooms(out, ventilatie);
    			transformPassiveComps(out, ventilatie);
    			transformComponentsIn(out, ventilatie);
    			transformComponentsOut(out, ventilatie);
    			transformCollectorTraces(out, ventilatie);
    			transformUserDefinedItems(out, ventilatie);
    			transformMetering(out, FlowType.IN);
    			transformMetering(out, FlowType.OUT);
    			transformMetering(out, FlowType.RECIRC);
    			// This runs before Program.parameters is written; keep that order.
    			Program.getParamPanel().saveParameters(0);
    			Program.parameters.write(out, 0);
    			transformDefaultComponents(out, Datatype.ACTIVE);
    			transformDefaultComponents(out, Datatype.PASSIVE);
    			transformLogger(out);
    			// PrintWriter keeps write errors to itself; checkError flushes and reports them.
    			if (out.checkError()) throw new IOException("write error: " + fileName);
    			// Set only when every section was written without an exception.
    			Program.FILENAME = true;
    			Program.fileName = fileName;
				Program.getFrame().setTitle(Program.title + "    " + Program.fileName);
    		} catch (IOException e) {
    			e.printStackTrace();
    			opslaan = false;
    		} finally {
    			if (out != null) {
    				out.flush();
    				out.close();
    			}
    		}
    	}
    	return opslaan; 
	}
	
	/**
	 * Standaard informatie en bestandsgegevens opgeven: 
	 * 		- versienummer en datum
	 * 		- developpers
	 * 		- taal configuratiebestand
	 * 		- karakterset voor encodering
	 * 		- tijdstip van aanmaak
	 * @param out - het uitgangsbestand
	 */
	private void transformHeader(PrintWriter out) {
		out.println("Version=1.1");
		out.println("Date=01/06/2013");
		out.println("Developers=Janssens");
		out.println("Language=" + Program.preferences.getLanguage());
		out.println("Charset=ISO8859-1");
		
		out.println();
		// HH is the 24-hour clock, in the local time zone.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		out.println("Creation " + dateFormat.format(cal.getTime()));
	}

	/**
	 * Schrijft alle gerelateerde lokaalinformatie uit het ventilatiedossier
	 * naar het uitvoerbestand
	 * @param out - het uitgangsbestand
	 * @param ventilatie - het weg te schrijven ventilatiedossier
	 */
	private void transformRooms(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[ROOMS]");
		out.println("ROOMCOUNT=" + ventilatie.getRoomList().length);
			out.println(new VRoom().getPropertyNames(0));
			for (VRoom room : ventilatie.getRoomList()) {
				room.write(out, _type);
			}
	}
	
	private void transformPassiveComps(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[PASSIVE COMPS]");
		out.println("COMPONENTCOUNT=" + ventilatie.getPassiveCompList().size());
			out.println(new OComponent().getPropertyNames(0));
			for (OComponent component : ventilatie.getPassiveCompList()) {
				component.write(out, _type);
		}
	}
	
	/**
	 * Schrijft alle niet-generieke uitgaande componenten uit het ventilatiedossier
	 * @param out - het uitgangsbestand
	 * @param ventilatie - het weg te schrijven ventilatiedossier
	 */
	private void transformComponentsOut(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[COMPONENTS FLOWOUT]");
		out.println("COMPONENTCOUNT=" + ventilatie.getFlowOutComponentList().size());
		out.println(new VComponent().getPropertyNames(VCI.DOSSIER));
		for (VComponent component : ventilatie.getFlowOutComponentList()) {
			// The count includes GENERIC components, which are skipped, so it can exceed the
			// number of rows written.
			if(component.getType() != VComponentType.GENERIC) {
				component.write(out, _type);
			}
		}
	}
	
	private void transformComponentsIn(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[COMPONENTS FLOWIN]");
		out.println("COMPONENTCOUNT=" + ventilatie.getFlowInComponentList().size());
		out.println(new VComponent().getPropertyNames(VCI.DOSSIER));
		for (VComponent component : ventilatie.getFlowInComponentList()) {
			if (component.getType() != VComponentType.GENERIC) {
				component.write(out, _type);
			}
		}
	}
	
	/**
	 * Schrijft de collectortrajecten van alle niet-generieke collectoren uit het ventilatiedossier
	 * @param out - het uitgangsbestand
	 * @param ventilatie - het weg te schrijven ventilatiedossier
	 */
	private void transformCollectorTraces(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[COLLECTOR TRACES]");
		out.println("COMPONENTCOUNT=" + ventilatie.getCollectorList().size());
		out.println(new VComponent().getPropertyNames(VCI.DOSSIER));
		for (VComponent component : ventilatie.getCollectorList()) {
			if(component.getType() != VComponentType.GENERIC) {
				// Trace numbering restarts at 0 for each collector.
				int index = 0;
				for (CollectorTrace trace : ((ColComponent) component).getCollectorTraces())
					trace.write(out, index++);
			}
		}
	}

	/**
	 * Schrijft alle gebruikerscomponenten uit het ventilatiedossier
	 * @param out - het uitgangsbestand
	 * @param ventilatie - het weg te schrijven ventilatiedossier
	 */
	private void transformUserDefinedItems(PrintWriter out, Ventilatie ventilatie) {
		out.println();
		out.println("[USER DEFINED COMPONENTS]");
		out.println("COMPONENTCOUNT=" + ventilatie.getUserCompList().size());
		out.println(new VComponent().getPropertyNames(VCI.EXTRA_ITEMS));
		for (VComponent component : ventilatie.getUserCompList()) {
				component.write(out, VCI.EXTRA_ITEMS);
		}
	}

	/**
	 * Default componenten naar bestand schrijven
	 * @param out - het uitgangsbestand
	 * @param type - database waarvan de default componenten weggeschreven worden (actief of passief)
	 */
	private void transformDefaultComponents(PrintWriter out, Datatype type) {
		out.println();
		    // Any other type gets no title line, but its count and names are still written.
		    if (type == Datatype.ACTIVE) {
			out.println("[DEFAULT COMPONENTS]");
		    } else if (type == Datatype.PASSIVE) {
			out.println("[DEFAULT PASSIVE COMPONENTS]");
		    }
		// The count and the loop each fetch the default data separately; both must see the same
		// list.
		out.println("COMPONENTCOUNT=" + Program.getDatabase(type).getDefaultData(null, false).length);
		for (VComponent component : Program.getDatabase(type).getDefaultData(null, false)) {
			out.println(component.getNameNL() + ";" + component.getNameFR() + ";" + component.getBrand());
		}
	}
	
	private void transformMetering(PrintWriter out, FlowType flowType) {
		// Without initialized adjust data for this flow type, the section is left out entirely.
		if (Program.getVentilatie().getAdjustData(flowType) != null  &&
				Program.getVentilatie().getAdjustData(flowType).isInitialized())
			Program.getVentilatie().getAdjustData(flowType).write(out, 0);
	}
	
	private void transformLogger(PrintWriter out) {
		out.println();
		out.println("[LOGPANEL]");
		// write adds no line break after the log text.
		out.write(LogPanel.getOutput());
	}
	
	private String getFilePath(){
		if (_fileDialog == null) return null;
		String pad = _fileDialog.getSelectedFile().getPath();

		// "/./" in het pad terugbrengen tot "/"
		int eerstePlaats = pad.indexOf("/./");
		if (eerstePlaats != -1){
			pad = pad.substring(0, eerstePlaats) + pad.substring(eerstePlaats + 2);
		}
		return pad;
	}

}
