/*
 * Reads a ven ventilation file into a fresh Ventilatie, Dossier and Parameters. The loop reads
 * line by line and dispatches on section titles; each section reader consumes its lines up to a
 * blank line. After reading, end components and rooms are linked to each other. Only after that
 * are Program's dossier, parameters, file name and frame title replaced. Rooms come before
 * components, whose room column is resolved by name against the room list. The collector list of
 * ventilatie must be filled before the collector traces are read, because traces are handed out to
 * those collectors in order.
 */
package brilaNo;

import alteVan.AdjustData;
import alteVan.Datatype;
import alteVan.Dossier;
import alteVan.Lang1;
import alteVan.Parameters;
import alteVan.VCI;

import basicPackage.CollectorTrace;
import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import componentPackage.ColComponent;
import componentPackage.EComponent;
import componentPackage.OComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.LogPanel;
import solviZa.Program;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JFileChooser;

/**
 * Leest een .ven dossier in de volgorde waarin ExportVentilationFile het schrijft.
 */
public class ImportVentilationFile {

	private JFileChooser _fileDialog;

	/**
	 * Toont het open-dialoogvenster en leest het gekozen dossier.
	 * @return het dossier, of null bij annuleren of een fout
	 */
	public Ventilatie importVentilation() {
		// Zoals bij opslaan: één keer aangemaakt, zodat het volgende openen in de laatste map begint.
		if (_fileDialog == null) {
			_fileDialog = new JFileChooser();
			_fileDialog.setFileFilter(new MyFileFilter(new String[]{"ven"}, Lang1.getString("Options.venFiles")));
			// The first dialog starts in the directory taken from the ventilation file path in the
			// preferences.
			_fileDialog.setCurrentDirectory(new File(Program.preferences.getVentilationFile()));
		}
		_fileDialog.setDialogTitle(Lang1.getString("Options.openDialogTitle"));
		// Cancelling or closing the dialog returns null without reading anything.
		if (_fileDialog.showOpenDialog(Program.getFrame()) != JFileChooser.APPROVE_OPTION)
			return null;
		return importVentilation(_fileDialog.getSelectedFile());
	}

	/**
	 * Leest file in nieuwe objecten; enkel als het een dossier is worden Program.dossier,
	 * parameters, fileName en de titel gezet. Anders null en blijft alles zoals het was.
	 */
	Ventilatie importVentilation(File file) {
		LogPanel.title("ImportVentilationFile: " + file.getPath());
		Ventilatie ventilatie = new Ventilatie();
		Dossier dossier = new Dossier();
		Parameters parameters = new Parameters();
		boolean isDossier = false;
		// The file is read as ISO8859-1, and try-with-resources closes the reader on success and
		// on any exception.
		try (BufferedReader buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO8859-1"))) {
			String line;
			// Reading stops at EOF or at the [LOGPANEL] title; everything after that title is
			// ignored.
			while ((line = buffer.readLine()) != null && !line.equals("[LOGPANEL]")) {
				// Every line is skipped until a [DOSSIER] section reads successfully. After that,
				// only lines starting with "[" are checked as section titles.
				if (line.equals("[DOSSIER]"))
					isDossier = dossier.read(line, buffer, ventilatie);
				else if (!isDossier || !line.startsWith("["))
					continue;
				else if (line.equals("[ROOMS]"))
					readRooms(buffer, ventilatie);
				else if (line.equals("[PASSIVE COMPS]"))
					for (VComponent comp : readComponents(buffer, ventilatie))
						ventilatie.addPassiveComp((OComponent) comp);
				else if (line.equals("[COMPONENTS FLOWIN]"))
					ventilatie.setFlowInComponentList(readComponents(buffer, ventilatie));
				else if (line.equals("[COMPONENTS FLOWOUT]"))
					ventilatie.setFlowOutComponentList(readComponents(buffer, ventilatie));
				else if (line.equals("[COLLECTOR TRACES]"))
					readCollectorTraces(buffer, ventilatie);
				else if (line.equals("[USER DEFINED COMPONENTS]"))
					for (VComponent comp : readComponents(buffer, ventilatie))
						ventilatie.addUserComp(comp);
				else if (line.equals("[PARAMETERS]"))
					parameters.read(line, buffer, ventilatie);
				else if (line.equals("[DEFAULT COMPONENTS]"))
					decodeDefaultComponents(Datatype.ACTIVE, line, buffer);
				else if (line.equals("[DEFAULT PASSIVE COMPONENTS]"))
					decodeDefaultComponents(Datatype.PASSIVE, line, buffer);
				else
					for (FlowType flowType : FlowType.values())
						if (line.equals("[ADJUST " + flowType.getTypeName() + "]")) {
							// Tried for each FlowType; the title "[ADJUST " plus that flow type's
							// name plus "]" creates adjust data for that flow type and stores it
							// in ventilatie.
							AdjustData adjustData = new AdjustData(flowType);
							adjustData.read(line, buffer, ventilatie);
							ventilatie.setAdjustData(adjustData);
						}
			}
		} catch (Exception e) {
			// Any exception while reading, including a failed cast or a bad number, ends the
			// import with null; the Program fields set below are left untouched.
			LogPanel.exception("ImportVentilationFile: " + e.toString());
			return null;
		}
		// A file whose dossier section never read successfully yields null.
		if (!isDossier)
			return null;

		// eindcomponenten en ruimten aan elkaar koppelen
		ArrayList<VComponent> comps = new ArrayList<>(ventilatie.getFlowInComponentList());
		// Components from the flow-in and flow-out lists are linked the same way.
		comps.addAll(ventilatie.getFlowOutComponentList());
		for (VComponent comp : comps) {
			// An end component with a room gives that room a back reference to itself; a collector
			// links the end valves of its traces to their rooms instead.
			if (comp instanceof EComponent && comp.getRoom() != null)
				comp.getRoom().setComponent(comp);
			else if (comp instanceof ColComponent)
				((ColComponent) comp).setEndvalveToRoom(ventilatie.getRoomList());
		}
		// The global state is replaced only here, after the whole file has been read and linked.
		Program.dossier = dossier;
		Program.parameters = parameters;
		Program.fileName = file.getPath();
		// The title becomes the program title, four spaces, then the full path.
		Program.getFrame().setTitle(Program.title + "    " + Program.fileName);
		return ventilatie;
	}

	/** Ruimten; de ouderruimte (op naam) pas als alle ruimten gelezen zijn. */
	private void readRooms(BufferedReader buffer, Ventilatie ventilatie) throws IOException {
		// The count line is skipped; rows run until a blank line.
		buffer.readLine(); // ROOMCOUNT
		// The header row, split on ";", gives the column positions used for every room row.
		VCI index = new VCI(buffer.readLine().split(";"), VCI.ROOMLIST);
		ArrayList<VRoom> rooms = new ArrayList<>();
		ArrayList<String[]> rows = new ArrayList<>();
		String line;
		while ((line = buffer.readLine()) != null && !line.isEmpty()) {
			String[] p = line.split(";");
			rooms.add(new VRoom(index, p));
			rows.add(p);
		}
		// The room list is stored before any parent is resolved. A parent is looked up by name and
		// may appear later in the file.
		ventilatie.setRoomList(rooms.toArray(new VRoom[rooms.size()]));
		// rows is kept parallel to rooms, so row i holds the raw fields of room i.
		for (int i = 0; i < rooms.size(); i++)
			if (VCI.isValue(index.getParent(), rows.get(i)))
				rooms.get(i).setRoom(VRoom.parseRoom(rows.get(i)[index.getParent()], ventilatie));
	}

	/** COMPONENTCOUNT, kopregel en componentrijen tot een lege regel. */
	private ArrayList<VComponent> readComponents(BufferedReader buffer, Ventilatie ventilatie) throws Exception {
		buffer.readLine(); // COMPONENTCOUNT
		// Every row of the section is parsed with this one header.
		VCI index = new VCI(buffer.readLine().split(";"), VCI.WTCB);
		ArrayList<VComponent> list = new ArrayList<>();
		String line;
		while ((line = buffer.readLine()) != null && !line.isEmpty())
			list.add(getComponent(index, line, ventilatie));
		return list;
	}

	/** TRACE-regels met hun 4 componenten; TRACE=0 begint de volgende collector. */
	private void readCollectorTraces(BufferedReader buffer, Ventilatie ventilatie) throws Exception {
		buffer.readLine(); // COMPONENTCOUNT
		VCI index = new VCI(buffer.readLine().split(";"), VCI.WTCB);
		// Collectors are taken in the order of the collector list; each "TRACE=0" row moves to the
		// next one.
		Iterator<VComponent> collectors = ventilatie.getCollectorList().iterator();
		ColComponent collector = null;
		String line;
		while ((line = buffer.readLine()) != null && !line.isEmpty()) {
			String[] p = line.split(";");
			// The first row must be "TRACE=0" so that collector is set before the first trace is
			// added.
			if (p[0].equals("TRACE=0"))
				collector = (ColComponent) collectors.next();
			// Each TRACE row is followed by exactly four component rows, in this order: collector
			// valve, flexible, transition, end valve.
			CollectorTrace trace = new CollectorTrace(p, ventilatie);
			trace.setColValve((EComponent) getComponent(index, buffer.readLine(), ventilatie));
			trace.setFlexible(getComponent(index, buffer.readLine(), ventilatie));
			trace.setOvergang(getComponent(index, buffer.readLine(), ventilatie));
			trace.setEndValve((EComponent) getComponent(index, buffer.readLine(), ventilatie));
			collector.getCollectorTraces().add(trace);
		}
	}

	/**
	 * The type column picks the component class; text that matches no type becomes GENERIC.
	 */
	private static VComponent getComponent(VCI index, String line, Ventilatie ventilatie) throws Exception {
		String[] p = line.split(";");
		return ImportDatabase.newComponent(index, p, VComponentType.parseVComponentType(p[index.getTypeNL()]), ventilatie);
	}

	/**
	 * Na de titel een COMPONENTCOUNT-regel en rijen nameNL;nameFR;brand tot een lege regel: enkel die
	 * componenten van de database worden default (voorkeur).
	 */
	public void decodeDefaultComponents(Datatype type, String line, BufferedReader buffer) throws Exception {
		// The count line is skipped; the line parameter is reused as the loop variable.
		buffer.readLine(); // COMPONENTCOUNT
		HashSet<String> names = new HashSet<>();
		// Each row is kept whole as the key "nameNL;nameFR;brand".
		while ((line = buffer.readLine()) != null && !line.isEmpty())
			names.add(line);
		// Every component of the database of that type is set: true when its key is listed, false
		// otherwise. Components not listed lose their default flag.
		for (VComponent comp : Program.getDatabase(type).getData())
			comp.setUserDefaultData(names.contains(comp.getNameNL() + ";" + comp.getNameFR() + ";" + comp.getBrand()));
	}
}
