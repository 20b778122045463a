/*
 * Builds and runs the main window of a ventilation calculation tool. The constructor loads
 * preferences, parameters and brand data, builds the menus and a fixed row of tab panels, and
 * stores everything in static fields so that other classes can reach them through the static
 * getters. Menu commands go through one shared listener that forwards them to the selected
 * TabPanel. showMenus enables only the items that make sense for the tab now shown. SAVE_OK and
 * FILENAME carry the save state across New, Open, Save and Close. main creates the one Program on
 * the Swing event thread; every static method depends on that constructor having run first.
 */
package solviZa;

import alteVan.Datatype;
import alteVan.Dossier;
import alteVan.Lang1;
import alteVan.MyOptions;
import alteVan.Parameters;
import alteVan.Preferences;
import alteVan.VentilationType;

import basicPackage.FlowType;
import basicPackage.Ventilatie;

import brilaNo.DataFile;
import brilaNo.ExportDatabase;
import brilaNo.ExportVentilationFile;
import brilaNo.ImportDatabase;
import brilaNo.ImportVentilationFile;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import printPackage.AbstractPrint;
import printPackage.MyFont;
import printPackage.PreviewDialog;

import roomPackage.PassivePanel;
import roomPackage.RoomPanel;

/**
 * All state lives in static fields. Constructing a Program fills them for the whole application,
 * and the static methods below assume the constructor has already run.
 */
public class Program {
	
	private static JFrame _frame;
	
	// ***** MenuBar *****
	private static JMenuBar _menuBar;
		private static MyMenu _fileMenu;
		private static MyMenu _editMenu;
		private static MyMenu _viewMenu;
		private static MyMenu _calculateMenu;
		private static MyMenu _infoMenu;
		
		private static JMenuItem _miNewFile;		// bestand menu
		private static JMenuItem _miOpenFile;
		private static JMenuItem _miSaveFile;
		private static JMenuItem _miSaveAsFile;
		private static JMenuItem _miClose;
		private static JMenuItem _miPrint;
		private static JMenuItem _miPrintPreview;
		private static JMenuItem _miPrintOptions;
		
		private static JMenuItem _miUndo;			// bewerken
		private static JMenuItem _miRedo;
		private static JMenuItem _miCopy;			// te implementeren
		private static JMenuItem _miPaste;			// te implementeren
		private static JMenuItem _miDelete;
		private static JMenuItem _miDeleteAll;
		private static JMenuItem _miEscape;
		
		private static JMenuItem _miZoomIn;			// beeld menu
		private static JMenuItem _miZoomOut;
		private static JMenuItem _miZoomDefault;
		
		
		private static JMenuItem _miCalculate;
		
		/**
		 * Six entries built in initializeViewMenu, in the same order as its font list. showMenus
		 * selects one of them by the grid panel's current font index, so that index must fall
		 * between 0 and 5.
		 */
		private static JRadioButtonMenuItem[] _radioButtonsFont;
		private static JCheckBoxMenuItem _checkCalculate;
		private static JCheckBoxMenuItem _checkLogPanel;
		private static JCheckBoxMenuItem _checkInventoryPanel;
		
		/**
		 * One listener is shared by most menu items. It tells them apart by comparing the event
		 * source with the item fields, so each item must be stored in its field before it is
		 * registered.
		 */
		private static ActionListener _menuListener;
	
	/**
	 * The constructor's addTab order fixes the tab indices that FLOWIN to RAPPORT depend on. The
	 * inventory and log tabs are appended at the end, so they never shift those indices.
	 */
	private static JTabbedPane _tabbedPane;
		/**
		 * Null until setGlassPane has run. redrawCompass dereferences it without a check.
		 */
		private static GlassPane _glassPane;
		private static DossierPanel _dossierPanel;
		private static FlowPanel _flowInPanel;
		private static FlowPanel _flowOutPanel;
		private static PassivePanel _passivePanel;
		private static AdjustPanel _adjustInPanel;
		private static AdjustPanel _adjustOutPanel;
		private static RoomPanel _roomPanel;
		private static ComponentListPanel _compListPanel;
		private static OrderListPanel _orderListPanel;
		private static ParamPanel _paramPanel;
		private static DatabasePanel _databaseActivePanel;
		private static DatabasePanel _databasePassivePanel;
		private static RapportPanel _rapportPanel;
		private static LogPanel _logPanel;
	
	private static JLabel _statusBar;

	/**
	 * The current project. New and Open replace this object, so every panel that shows it is
	 * refreshed right after the swap.
	 */
	private static Ventilatie _ventilatie;
	private static ImportVentilationFile _import;
	private static ExportVentilationFile _export;
	public static PreviewDialog previewDialog;
	public static Dossier dossier;
	public static Preferences preferences;
	public static Parameters parameters;
	/**
	 * Both lists start empty here. getBrandList hands them out so other classes can fill and read
	 * them.
	 */
	private static ArrayList<DataFile> _brandListActive;
	private static ArrayList<DataFile> _brandListPassive;
	// ***** Global variables *****

	public static String title = "";							// window title
	/**
	 * Any nonzero value counts as unsaved: New, Open and closeProgram ask before discarding. In
	 * this class only setSaveOk writes it, and only ever writes 0.
	 */
	public static int SAVE_OK = 0;								// 0 zodra alle modificaties opgeslagen zijn
	/**
	 * Passed to the export as !FILENAME, so Save shows a file dialog only while this is false.
	 * Open sets it true; New sets it false.
	 */
	public static boolean FILENAME = false;						// TRUE zodra het bestand een naam heeft
	/**
	 * Result of ImportDatabase.getParameters(). When true, the constructor fills the parameter
	 * panel from the imported values.
	 */
	private static boolean _importParamsDone = false;
	
	public static String fileName = "";							// bestandsnaam
	
	/**
	 * Tab indices that follow the addTab order: dossier 0, rooms 1, passive 2, so flow-in is 3,
	 * flow-out 4, the two adjust tabs 5 and 6, and the report 7.
	 */
	private static final int FLOWIN  = 3;
	private static final int FLOWOUT = 4;
	private static final int ADJUSTIN  = 5;
	private static final int ADJUSTOUT = 6;
	private static final int RAPPORT = 7;
	
	/**
	 * Passed where the export must always show its file dialog, as in Save As and in saving on
	 * close.
	 */
	private static final boolean SHOW_FILE_DIALOG = true;
	
	
	/**
	 * Order matters. The preferences and parameters objects are created before the import calls
	 * that follow them. Brands are imported before the database panels are built. The menu
	 * listener exists before the menus that register it. pack() runs before the viewport is
	 * adjusted.
	 */
	public Program() {
		_logPanel = new LogPanel();
		
		preferences = new Preferences();
		ImportDatabase.getPreferences();
		
		MyOptions.setOptions();
		dossier = new Dossier();
		parameters = new Parameters();
		// The boolean is kept because the parameter panel is built further down and is filled from
		// the imported values only when this import succeeded.
		_importParamsDone = ImportDatabase.getParameters();
		_brandListActive = new ArrayList<>();
		_brandListPassive = new ArrayList<>();
		_ventilatie = new Ventilatie();
		_import = new ImportVentilationFile();
		_export = new ExportVentilationFile();
		
		title = Lang1.getString("Prog.title");
		_frame = new JFrame(title);
		// When the resource is missing, url is null and the frame keeps its default icon.
		URL url = _frame.getClass().getResource("/images/logo_rekentool.png");
		if(url != null) {
			System.out.println("icon wordt gevonden");
			_frame.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		}
		_tabbedPane = new JTabbedPane();

	// initialize menu
		_menuBar = new JMenuBar();
			_fileMenu = new MyMenu(Lang1.getString("Prog.file"));
			_editMenu = new MyMenu(Lang1.getString("Prog.edit"));
			_viewMenu = new MyMenu(Lang1.getString("Prog.view"));
			_calculateMenu = new MyMenu(Lang1.getString("Prog.calculate"));
		// The bar shows the calculate menu before the view menu, although the view menu was
		// created earlier.
		_menuBar.add(_fileMenu);
		_menuBar.add(_editMenu);
		_menuBar.add(_calculateMenu);
		_menuBar.add(_viewMenu);
		_frame.setJMenuBar(_menuBar);
			// Placeholder items exist before the initialize methods attach labels, shortcuts and
			// listeners to them. _miUndo is replaced in initializeEditMenu by an item built from
			// its action.
			_miUndo = new JMenuItem();
			_miRedo = new JMenuItem();
			_miDelete = new JMenuItem();
			_miDeleteAll = new JMenuItem();
			_miEscape = new JMenuItem();
			_miCalculate = new JMenuItem();
	
	// initialize tabbed panels
		ImportDatabase.getBrands();
		_databaseActivePanel = new DatabasePanel(Datatype.ACTIVE);
		_databasePassivePanel = new DatabasePanel(Datatype.PASSIVE);
		ImportDatabase.setDefaultComponents(Datatype.ACTIVE_GENERIC);
		ImportDatabase.setDefaultComponents(Datatype.PASSIVE_GENERIC);
		_dossierPanel = new DossierPanel();
			_paramPanel = new ParamPanel();
			if(_importParamsDone) _paramPanel.refreshParameters(true); // params zijn ingelezen
		_roomPanel = new RoomPanel();
			_passivePanel = new PassivePanel();
		_flowInPanel = new FlowPanel(FlowType.IN);
		_flowOutPanel = new FlowPanel(FlowType.OUT);
		_adjustInPanel = new AdjustPanel(FlowType.IN);
		_adjustOutPanel = new AdjustPanel(FlowType.OUT);
		_compListPanel = new ComponentListPanel();
			_orderListPanel = new OrderListPanel();
		_rapportPanel = new RapportPanel();
		
		// The order of these addTab calls defines the tab indices, so inserting a tab here means
		// updating FLOWIN to RAPPORT.
		_tabbedPane.addTab(Lang1.getString("Prog.dossier"), _dossierPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.rooms"), _roomPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.passive"), _passivePanel);
		_tabbedPane.addTab(Lang1.getString("Prog.flowin"), _flowInPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.flowout"), _flowOutPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.adjust_flowin"), _adjustInPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.adjust_flowout"), _adjustOutPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.rapport"), _rapportPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.orderlist"), _orderListPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.params"), _paramPanel);
		_tabbedPane.addTab(Lang1.getString("Prog.databaseActivelist"), _databaseActivePanel);
		_tabbedPane.addTab(Lang1.getString("Prog.databasePassivelist"), _databasePassivePanel);
		_frame.getContentPane().add(_tabbedPane);
		
	// initialize statusbar
		_statusBar = new JLabel("");
		// add without a constraint put the tabbed pane in the content pane's BorderLayout center.
		// The status bar takes the south edge.
		_frame.add(_statusBar, BorderLayout.SOUTH);
	
	// initialize menu listener
		_menuListener = new ProgramMenuListener();
		initializeFileMenu();
		initializeEditMenu();
		initializeCalculateMenu();
		initializeViewMenu();
		
	// initialize window and contents
		showMenus(_dossierPanel);
		_dossierPanel.updatePanel();
		_frame.addWindowListener(new ProgramWindowListener());
		// Runs after pack() so that the flow-in panel's viewport has been laid out when the
		// ventilator is scrolled into view.
		_frame.pack();
		_flowInPanel.setVentilatorInViewport();
		// Closing the window does nothing by itself. windowClosing calls closeProgram, which exits
		// only after a save or an explicit don't-save, so Cancel keeps the window open.
		_frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * Each item is assigned to its field inline, because ProgramMenuListener identifies items by
	 * reference. The order of calls is the order the items appear in the menu. Print options has
	 * no shortcut.
	 */
	private void initializeFileMenu() {
		_fileMenu.addMenuItem(_miNewFile = new JMenuItem(),	Lang1.getString("Prog.menu_new"),		"control N",		_menuListener);
		_fileMenu.addMenuItem(_miOpenFile = new JMenuItem(), Lang1.getString("Prog.menu_open"),		"control O",		_menuListener);
		_fileMenu.addMenuItem(_miSaveFile = new JMenuItem(), Lang1.getString("Prog.menu_save"),		"control S",		_menuListener);
		_fileMenu.addMenuItem(_miSaveAsFile = new JMenuItem(), Lang1.getString("Prog.menu_saveas"),	"control shift S",	_menuListener);
		_fileMenu.addMenuItem(_miPrint = new JMenuItem(), Lang1.getString("Prog.menu.print"),		"control P",		_menuListener);
		_fileMenu.addMenuItem(_miPrintPreview = new JMenuItem(), Lang1.getString("Prog.menu.preview"),"control shift P",_menuListener);
		_fileMenu.addMenuItem(_miPrintOptions = new JMenuItem(), Lang1.getString("Prog.menu.options"), null,				_menuListener);
		_fileMenu.addMenuItem(_miClose = new JMenuItem(),	Lang1.getString("Prog.menu_close"),		"alt F4",			_menuListener);
	}
	
	private void initializeEditMenu() {
		// Undo uses a MyAction that calls undo() on the selected tab directly. The other edit
		// items go through the shared listener.
		MyAction action = new MyAction(Lang1.getString("Prog.menu_undo"), null, "control Z") {
			@Override
			public void actionPerformed(ActionEvent e) {
				((TabPanel)_tabbedPane.getSelectedComponent()).undo();
			}
		};
		_miUndo = new JMenuItem(action);
		_editMenu.addMenuItemWithAction(_miUndo, action);
		_editMenu.addMenuItem(_miRedo, Lang1.getString("Prog.menu_redo"), "control Y", _menuListener);
		_editMenu.addMenuItem(_miDelete, Lang1.getString("Prog.menu_delete") , "DELETE", _menuListener);
		_editMenu.addMenuItem(_miDeleteAll, Lang1.getString("Prog.menu_deleteall") , null, _menuListener);
		_editMenu.addMenuItem(_miEscape, Lang1.getString("Prog.menu_escape"), "ESCAPE", _menuListener);
	}
	
	private void initializeCalculateMenu() {
		// The item's label is reset per flow tab in showMenus, which appends the flow type.
		_calculateMenu.addMenuItem(_miCalculate, Lang1.getString("Prog.menu_recalculate"), "control H", _menuListener);
	}
	
	/**
	 * Builds six font sizes as radio items in one ButtonGroup, so only one can be selected at a
	 * time. It also builds the zoom items and the two checkboxes that show or hide optional tabs.
	 * The font and zoom handlers cast the selected tab to FlowPanel, and showViewMenus enables
	 * them only while a flow tab is shown.
	 */
	private void initializeViewMenu() {
		MyFont[] fontList = {new MyFont(8), new MyFont(10), new MyFont(12), new MyFont(14), new MyFont(16), new MyFont(18)};
		ButtonGroup groupFont = new ButtonGroup();
		_radioButtonsFont = new JRadioButtonMenuItem[fontList.length];
		int i = 0;
		// font is final so that each anonymous listener captures its own size.
		for(final MyFont font : fontList) {
			final ActionListener action = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					((FlowPanel)_tabbedPane.getSelectedComponent()).getGridPanel().setCurrentFont(font);
					((FlowPanel)_tabbedPane.getSelectedComponent()).drawGridPanelAndSelectie();
				}
			};
			JRadioButtonMenuItem rbFont;
			_radioButtonsFont[i] =  rbFont = new JRadioButtonMenuItem();
			_viewMenu.addRadioButtonMenuItem(rbFont, font.getButtonName(), action, groupFont, false);
			// i == 2 is the third entry, MyFont(12). It becomes the initial selection and the
			// starting font of both flow grids.
			if(i == 2) {
				rbFont.setSelected(true);
				_flowInPanel.getGridPanel().setCurrentFont(font);
				_flowOutPanel.getGridPanel().setCurrentFont(font);
			}
			++i;
		}
		_miZoomIn = new JMenuItem();
		_miZoomOut = new JMenuItem();
		_miZoomDefault = new JMenuItem();
		_checkInventoryPanel = new JCheckBoxMenuItem();
		_checkLogPanel = new JCheckBoxMenuItem();
		// Zoom steps are passed to doZoom: +2 to zoom in, -2 to zoom out, 0 to reset.
		_viewMenu.addMenuItem(_miZoomIn,  Lang1.getString("Prog.menu_zoomin") ,   "control up",   new ActionListener() { public void actionPerformed(ActionEvent e) { ((FlowPanel)_tabbedPane.getSelectedComponent()).getGridPanel().doZoom(+2); } });
		_viewMenu.addMenuItem(_miZoomOut, Lang1.getString("Prog.menu_zoomout") ,  "alt down", new ActionListener() { public void actionPerformed(ActionEvent e) { ((FlowPanel)_tabbedPane.getSelectedComponent()).getGridPanel().doZoom(-2); } });
		_viewMenu.addMenuItem(_miZoomDefault, Lang1.getString("Prog.menu_zoomdefault"), null,   new ActionListener() { public void actionPerformed(ActionEvent e) { ((FlowPanel)_tabbedPane.getSelectedComponent()).getGridPanel().doZoom(0);  } });
		_viewMenu.addCheckBoxMenuItem(_checkInventoryPanel, Lang1.getString("Prog.menu_showInventory"), null, false,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Checking the box appends the tab at the end of the tab row, after the fixed
					// indices; unchecking removes it again.
					if(_checkInventoryPanel.isSelected()) _tabbedPane.addTab(Lang1.getString("Prog.inventory"), _compListPanel);
					else _tabbedPane.remove(_compListPanel);
				}
			}
		);
		_viewMenu.addCheckBoxMenuItem(_checkLogPanel, Lang1.getString("Prog.menu_showLog"), null, false,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(_checkLogPanel.isSelected()) _tabbedPane.addTab(Lang1.getString("Prog.log"), _logPanel);
					else _tabbedPane.remove(_logPanel);
				}
			}
		);
	}

	private void initializeInfoMenu() {
		JMenuItem traceInfoMenu = new JMenuItem("Info voor de tekening");
		_infoMenu.add(traceInfoMenu);
		traceInfoMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(_frame, "TOEVOER KANALENNET TEKENEN\n" +
					  "Met de view 'HORIZONTAAL' kan je kanaalstukken tussen een bestaande component en een\n" +
					  "rasterpunt maken, die kanaalstukken lopen altijd horizontaal (waterpas).\n\n" +
					  "Met de view 'VOOR ACHTER' kan je kanaalstukken tussen een bestaande component en een\n" +
					  "rasterpunt maken, die kanaalstukken lopen altijd in het vlak voor-achter-vertikaal.\n\n" +
					  "Met de view 'LINKS RECHTS' kan je kanaalstukken tussen een bestaand component en een\n" +
					  "rasterpunt maken, die kanaalstukken lopen altijd in het vlak links-rechts-vertikaal.\n\n" +
					  "Met de view 'ALLE LIJNEN' kan je enkel bestaande componenten aanklikken.\n" +
					  "Je kan verbindingen tussen bestaande componenten trekken.\n\n" +
					  "Kanaalstukken die waterpas lopen zijn blauw, die vertikaal lopen zijn zwart, de andere\n" +
					  "zijn groen.\n\n" +
					  "Om een kanaalstuk te tekenen, moet je op begin of eindpunt van een component klikken \n" +
					  "en dan slepen naar een rasterpunt.\n" +
					  "Je kan kanaalstukken selecteren door erop te klikken, met 'shift' ingedrukt, kan je \n" +
					  "meerdere kanaalstukken selecteren.\n"  +
					  "Klik dan rechts op een punt van de selectie, in het contextmenu kan je dan kiezen om: \n" +
					  "- de selectie te verwijderen\n"  +
					  "- een rooster of ventiel toe te voegen (als er op het tabblad 'debiet' ruimten zijn \n" +
					  "aangemaakt\n" +
					  "- een punt te verplaatsen: klik op een punt van de selectie en sleep\n" +
					  "- een kanaalstuk in 2 stukken te breken: klik op het middenpunt van een kanaalstuk en \n" +
					  "versleep dat in de richting van begin of eindpunt van het kanaal.", "Info over het tekenen van de ventilatie", JOptionPane.PLAIN_MESSAGE);
			}
		});
	}
	
	/**
	 * Compares the event source with each item field in turn and acts on the first match. Most
	 * branches cast the selected tab to TabPanel, so they assume a tab is selected.
	 */
	private static class ProgramMenuListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == _miNewFile) {
				((TabPanel)_tabbedPane.getSelectedComponent()).cancelCellEditing();
				// YES saves and aborts the new file if the export fails. CANCEL or closing the
				// dialog aborts. NO drops the unsaved changes.
				if(SAVE_OK != 0) {
					int option;
					// Completes the confirm prompt: the file name followed by ")?", or "...)?"
					// while the project has no name yet.
					String s = fileName + ")?";
					if(!FILENAME) s = "...)?";
					option = JOptionPane.showConfirmDialog(null, Lang1.getString("Prog.confirm_save_dossier") + s, Lang1.getString("Prog.confirm_save_dossier_title"), JOptionPane.YES_NO_CANCEL_OPTION);
					if(option == JOptionPane.YES_OPTION) {
						_dossierPanel.saveDossier();
						// When the project has no name, the export shows a file dialog. If the
						// export fails or is cancelled, New stops and the current project stays.
						if(!_export.exportVentilation(_ventilatie, !FILENAME)) return;
						setSaveOk(true);
					}
					else if(option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) return;
				}
				
				// The new project is unnamed, so the next Save shows a file dialog.
				FILENAME = false;
				
				// dossier aanpassen
				dossier = new Dossier();
				_dossierPanel.updatePanel();
				
				// ventilatie aanpassen
				_ventilatie = new Ventilatie();
				
				// tabbladen updaten
				_roomPanel.updateRoomTable(_ventilatie);
				_passivePanel.updateTable();
				_paramPanel.refreshParameters(false);
				_flowInPanel.updatePropertiesPanel();
				_flowInPanel.initializeFlow(false);
				_flowOutPanel.updatePropertiesPanel();
				_flowOutPanel.initializeFlow(false);
				_adjustInPanel.initializeAll();
				_adjustOutPanel.initializeAll();
				_rapportPanel.updatePanel();
				_orderListPanel.updateTable();
				
				// Restores the plain program title.
				_frame.setTitle(title);
			}
			
			else if(e.getSource() == _miSaveAsFile) {
				((TabPanel)_tabbedPane.getSelectedComponent()).cancelCellEditing();
				_dossierPanel.saveDossier();
				// Save As always passes SHOW_FILE_DIALOG (true). Save passes !FILENAME, so the two
				// behave alike until the file has a name.
				if(_export.exportVentilation(_ventilatie, SHOW_FILE_DIALOG)) setSaveOk(true);
			}
			else if(e.getSource() == _miSaveFile) {
				((TabPanel)_tabbedPane.getSelectedComponent()).cancelCellEditing();
				_dossierPanel.saveDossier();
				if(_export.exportVentilation(_ventilatie, !FILENAME)) setSaveOk(true);
			}
			else if(e.getSource() == _miOpenFile) {
				// Unlike the other branches, Open checks that a tab is selected before it cancels
				// cell editing.
				TabPanel current = (TabPanel)_tabbedPane.getSelectedComponent();
				if(current != null) current.cancelCellEditing();
				if(SAVE_OK != 0) {
					int option;
					String s = fileName + ")?";
					if(!FILENAME) s = "...)?";
					option = JOptionPane.showConfirmDialog(null, Lang1.getString("Prog.confirm_save_dossier") + s, Lang1.getString("Prog.confirm_save_dossier_title"), JOptionPane.YES_NO_CANCEL_OPTION);
					if(option == JOptionPane.YES_OPTION) {
						_dossierPanel.saveDossier();
						if(!_export.exportVentilation(_ventilatie, !FILENAME)) return;
						setSaveOk(true);
					}
					else if(option == JOptionPane.CANCEL_OPTION || option == JOptionPane.CLOSED_OPTION) return;
				}
				
				Ventilatie temp;
				// A null result leaves the project, FILENAME and SAVE_OK as they were.
				temp = _import.importVentilation();
				if(temp != null) {
					FILENAME = true;
					_ventilatie = temp;					
					// Writes a heading to the log, then passes the loaded project to both the
					// active and the passive database tables.
					LogPanel.title(Lang1.getString("Prog.log.extracomps"));
					getDatabase(Datatype.ACTIVE).addComponentsFromVenToDatabase(_ventilatie);
					getDatabase(Datatype.PASSIVE).addComponentsFromVenToDatabase(_ventilatie);
					
					_roomPanel.updateRoomTable(_ventilatie);
					_passivePanel.updateTable();
					_dossierPanel.updatePanel();
					_paramPanel.refreshParameters(true);
					_flowInPanel.updatePropertiesPanel();
					_flowInPanel.initializeFlow(true);
					_flowOutPanel.updatePropertiesPanel();
					_flowOutPanel.initializeFlow(true);
					_adjustInPanel.initializeAll();
					// The adjust tables are filled only when the file carries adjust data for that
					// direction.
					if(_ventilatie.getAdjustData(FlowType.IN) !=null) _adjustInPanel.updateTables();
					_adjustOutPanel.initializeAll();
					if(_ventilatie.getAdjustData(FlowType.OUT) !=null) _adjustOutPanel.updateTables();
					_rapportPanel.updatePanel();
					_orderListPanel.updateTable();
					// Menu states depend on the new project, for example the delete-all count and
					// the adjust print items, so they are recomputed for the tab now shown.
					showMenus((TabPanel)_tabbedPane.getSelectedComponent());
					setSaveOk(true);
				}
			}
			else if(e.getSource() == _miPrint) {
				AbstractPrint print;
				// getPrintable may return null; the same null check guards print, preview and
				// options alike.
				print = ((TabPanel)_tabbedPane.getSelectedComponent()).getPrintable();
				if(print != null) print.print();
			}
			else if(e.getSource() == _miPrintPreview) {
				AbstractPrint print;
				print = ((TabPanel)_tabbedPane.getSelectedComponent()).getPrintable();
				if(print != null) print.showPreview();
			}
			else if(e.getSource() == _miPrintOptions) {
				AbstractPrint print;
				print = ((TabPanel)_tabbedPane.getSelectedComponent()).getPrintable();
				if(print != null) print.showOptionDialog((TabPanel)_tabbedPane.getSelectedComponent());
			}
			else if(e.getSource() == _miClose) {
				closeProgram();
			}
			
			else if(e.getSource() == _miUndo) {
				((TabPanel)_tabbedPane.getSelectedComponent()).undo();
			}
			else if(e.getSource() == _miRedo) {
				((TabPanel)_tabbedPane.getSelectedComponent()).redo();
			}
			else if(e.getSource() == _miDelete) {
				((TabPanel)_tabbedPane.getSelectedComponent()).delete();
			}
			else if(e.getSource() == _miDeleteAll) {
				((TabPanel)_tabbedPane.getSelectedComponent()).deleteAll();
			}
			else if(e.getSource() == _miEscape) {
				((TabPanel)_tabbedPane.getSelectedComponent()).escape();
			}
			else if(e.getSource() == _miCalculate) {
				((TabPanel)_tabbedPane.getSelectedComponent()).calculate();
			}
		}
	}
	
	// zet SAVE_OK op 0 zodra het bestand gesaved is
	public static void setSaveOk(boolean OK) {
		if(OK == true) {
			SAVE_OK = 0;
		}
	}
	
	/**
	 * With nothing unsaved, it writes the preferences and exits without asking. Otherwise it
	 * offers three buttons, with "don't save" as the default, and saving always shows a file
	 * dialog.
	 */
	private static void closeProgram() {
		int result = 0;
		if(SAVE_OK == 0) {
			new ExportDatabase().exportPreferences(); 
			System.exit(0);
		}
		String[] knoppen = {Lang1.getString("Prog.option.save_first"), Lang1.getString("Prog.option_no_save"), Lang1.getString("escape")};
		// Because custom options are given, the result is the index of the pressed button rather
		// than a standard answer code.
		result = JOptionPane.showOptionDialog(_frame, Lang1.getString("Prog.option_close"), Lang1.getString("Prog.option_close_title"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, knoppen, knoppen[1]);
		if(result == JOptionPane.YES_OPTION) {
			_dossierPanel.saveDossier();
			if(_export.exportVentilation(_ventilatie, SHOW_FILE_DIALOG)) {
				setSaveOk(true);
				new ExportDatabase().exportPreferences(); 
			}
			else result = JOptionPane.CANCEL_OPTION;
		}
		// The dialog returns the button index: 0 for save first, 1 for don't save, 2 for escape,
		// which is CANCEL_OPTION, or CLOSED_OPTION (-1). A failed save was turned into
		// CANCEL_OPTION above, so only a successful save or an explicit don't-save closes the frame.
		if(result == JOptionPane.YES_OPTION || result == JOptionPane.NO_OPTION) {
			_frame.dispose();
			System.exit(0);
		}
	}
	
	/**
	 * First disables the edit, view and calculate menus and all three print items, then re-enables
	 * per tab. Tabs that match no branch, such as the dossier, passive, inventory and log tabs,
	 * leave everything disabled.
	 */
	public static void showMenus(TabPanel panel) {
		_editMenu.setEnabled(false);
		showViewMenus(false);
		_calculateMenu.setEnabled(false);
		_miPrint.setEnabled(false);
		_miPrintPreview.setEnabled(false);
		_miPrintOptions.setEnabled(false);
		if(panel == _paramPanel) {
			_editMenu.setEnabled(true);
			// Undo and redo state and the undo label come from the panel's own undo list, so
			// switching tabs shows that tab's history.
			_miUndo.setEnabled(panel.getUndoList().isUndoEnable());
			_miUndo.setText(panel.getUndoList().getLastUndoToString());
			_miRedo.setEnabled(panel.getUndoList().isRedoEnable());
			setDeleteMenuItemEnabled(false);
			setDeleteAllMenuItemEnabled(false);
		}
		else if(panel == _roomPanel) {
			_miPrint.setEnabled(true);
			_miPrintPreview.setEnabled(true);
			_editMenu.setEnabled(true);
			_miUndo.setEnabled(panel.getUndoList().isUndoEnable());
			_miUndo.setText(panel.getUndoList().getLastUndoToString());
			_miRedo.setEnabled(panel.getUndoList().isRedoEnable());
			setDeleteMenuItemEnabled(((RoomPanel)panel).isRoomSelected());
			setDeleteAllMenuItemEnabled(false);
		}
		else if(panel == _flowInPanel || panel == _flowOutPanel) {
			_miPrint.setEnabled(true);
			_miPrintPreview.setEnabled(true);
			_editMenu.setEnabled(true);
			showViewMenus(true);
			_calculateMenu.setEnabled(true);
			_miCalculate.setText(Lang1.getString("Prog.menu_recalculate_") + panel.getFlowType().toString());
			FlowPanel flowpanel = (FlowPanel)_tabbedPane.getSelectedComponent();
			// Syncs the font radio group with the grid shown, since each flow panel keeps its own
			// font.
			_radioButtonsFont[flowpanel.getGridPanel().getCurrentFont().getIndex()].setSelected(true);
			_miUndo.setEnabled(panel.getUndoList().isUndoEnable());
			_miUndo.setText(panel.getUndoList().getLastUndoToString());
			_miRedo.setEnabled(panel.getUndoList().isRedoEnable());
			setDeleteMenuItemEnabled(((FlowPanel)panel).isComponentSelected());
			if(panel == _flowInPanel) _miDeleteAll.setText(Lang1.getString("Prog.menu_deleteall_in"));
			else if(panel == _flowOutPanel) _miDeleteAll.setText(Lang1.getString("Prog.menu_deleteall_out"));
			// Delete all needs more than one component. A flow holding a single component, size 1,
			// keeps it disabled.
			setDeleteAllMenuItemEnabled(getVentilatie().getComponentList(panel.getFlowType()).size() > 1);
		}		
		else if(panel == _adjustInPanel || panel == _adjustOutPanel) {
			// Printing the adjust tabs is possible only when adjust data exists for that
			// direction.
			boolean enabled = getVentilatie().getAdjustData(panel.getFlowType()) != null;
			_miPrint.setEnabled(enabled);
			_miPrintPreview.setEnabled(enabled);
			_editMenu.setEnabled(true);
			_miUndo.setEnabled(panel.getUndoList().isUndoEnable());
			_miUndo.setText(panel.getUndoList().getLastUndoToString());
			_miRedo.setEnabled(panel.getUndoList().isRedoEnable());
			setDeleteMenuItemEnabled(false);
			setDeleteAllMenuItemEnabled(false);
		}
		else if(panel == _rapportPanel || panel == _orderListPanel) {
			_miPrint.setEnabled(true);
			_miPrintPreview.setEnabled(true);
			// Only the order list has print options.
			_miPrintOptions.setEnabled(panel == _orderListPanel);
		}
		else if(panel == _databaseActivePanel || panel == _databasePassivePanel) {
			_miPrint.setEnabled(false);
			_miPrintPreview.setEnabled(false);
			_editMenu.setEnabled(true);
			_miUndo.setEnabled(panel.getUndoList().isUndoEnable());
			_miUndo.setText(panel.getUndoList().getLastUndoToString());
			_miRedo.setEnabled(panel.getUndoList().isRedoEnable());
			setDeleteMenuItemEnabled(false);
			setDeleteAllMenuItemEnabled(false);
		}
	}

	private static void showViewMenus(boolean show) {
		_miZoomIn.setEnabled(show);
		_miZoomOut.setEnabled(show);
		_miZoomDefault.setEnabled(show);
		for(JRadioButtonMenuItem mi : _radioButtonsFont) {
			mi.setEnabled(show);
		}
	}
	
	/**
	 * Indices follow the constructor's tab order. The adjust tabs follow the same need as their
	 * flow tabs, and the report tab is disabled for A_TYPE only.
	 */
	public static void enableTabPanels(VentilationType type) {
		_tabbedPane.setEnabledAt(FLOWIN,    type.isFlowInNeeded());
		_tabbedPane.setEnabledAt(FLOWOUT,   type.isFlowOutNeeded());
		_tabbedPane.setEnabledAt(ADJUSTIN,  type.isFlowInNeeded());
		_tabbedPane.setEnabledAt(ADJUSTOUT, type.isFlowOutNeeded());
		_tabbedPane.setEnabledAt(RAPPORT,   type != VentilationType.A_TYPE);
	}

	public static void setUndoMenuItem(boolean enabled, String text) {
		_miUndo.setEnabled(enabled);
		_miUndo.setText(text);
	}
	public static void setRedoMenuItemEnabled(boolean enabled) { _miRedo.setEnabled(enabled); }
	/**
	 * Delete and Escape are always enabled and disabled together.
	 */
	public static void setDeleteMenuItemEnabled(boolean enabled) {
		_miDelete.setEnabled(enabled);
		_miEscape.setEnabled(enabled);
	}
	public static void setDeleteAllMenuItemEnabled(boolean enabled) { _miDeleteAll.setEnabled(enabled); }

	/**
	 * ALL marks both directions, which then count as not calculated. The report panel is marked by a
	 * change on either side.
	 */
	public static void notifyRoomChange(FlowType type) {
		// Each matched direction sets the change flags on its flow and adjust panels and on the
		// report panel, and clears that direction's calculate-done state.
		if (type == FlowType.ALL || type == FlowType.IN){
			_flowInPanel.change = true;
			_adjustInPanel.change = true;
			_ventilatie.setCalculateDone(FlowType.IN, false);
			_rapportPanel.change = true;
		}
		if (type == FlowType.ALL || type == FlowType.OUT){
			_flowOutPanel.change = true;
			_adjustOutPanel.change = true;
			_ventilatie.setCalculateDone(FlowType.OUT, false);
			_rapportPanel.change = true;
		}
	}
	
	public static void hidePreviewDialog() {
		// Hides the dialog without disposing it, so it can be shown again.
		if(previewDialog != null) previewDialog.setVisible(false);
	}
	
	/**
	 * A non-static inner class, so it needs the Program instance the constructor registers it
	 * from.
	 */
	private class ProgramWindowListener extends WindowAdapter {
		public void windowActivated(WindowEvent e) {
			// Only the flow tab being shown gets its warning dialog when the window is activated.
			// Deactivation hides both, whatever tab is selected.
			if(_tabbedPane.getSelectedIndex() == FLOWIN) {
				_flowInPanel.getPropertiesPanel().showWarningDialog(true);
			}
			else if(_tabbedPane.getSelectedIndex() ==  FLOWOUT){
				_flowOutPanel.getPropertiesPanel().showWarningDialog(true);
			}
		}
		public void windowDeactivated(WindowEvent e) {
			_flowInPanel.getPropertiesPanel().showWarningDialog(false);
			_flowOutPanel.getPropertiesPanel().showWarningDialog(false);
		}	

		public void windowClosing(WindowEvent we) {
			closeProgram();
		}
	}

	/**
	 * Each call builds a new glass pane from the panel's viewport and view, so any earlier one is
	 * replaced. validate() relays the frame out.
	 */
	public static void setGlassPane(FlowPanel panel) {
		_glassPane = new GlassPane(panel.getViewport(), panel.getGridPanel().getView());
		_frame.setGlassPane(_glassPane);
		_frame.validate();
	}

	/**
	 * Requires an earlier setGlassPane call, because _glassPane starts out null.
	 */
	public static void redrawCompass(int view) {
		_glassPane.draw(view);
	}
	
	public static JFrame getFrame() {
		return _frame;
	}
	
	public static Ventilatie getVentilatie() {
		return _ventilatie;
	}
	
	/**
	 * Chooses by isActiveType and isPassiveType. A datatype that is neither gets null.
	 */
	public static DatabaseTable getDatabase(Datatype database) {
		if(database.isActiveType())        return _databaseActivePanel.getDataBase();
		else if(database.isPassiveType())  return _databasePassivePanel.getDataBase();
		else return null;
	}
	
	public static FlowPanel getFlowInPanel() {
		return _flowInPanel;
	}
	
	public static FlowPanel getFlowOutPanel() {
		return _flowOutPanel;
	}

	public static RoomPanel getRoomPanel() {
		return _roomPanel;
	}
	
	public static ParamPanel getParamPanel() {
		return _paramPanel;
	}
	
	public static AdjustPanel getAdjustInPanel() {
		return _adjustInPanel;
	}
	
	public static AdjustPanel getAdjustOutPanel() {
		return _adjustOutPanel;
	}
	
	/**
	 * Compares the argument with == against ACTIVE and PASSIVE only. Any other Datatype value
	 * returns null, even where getDatabase would return a table.
	 */
	public static ArrayList<DataFile> getBrandList(Datatype database) {  // kan null wezen
		if(database == Datatype.ACTIVE)  return _brandListActive;
		if(database == Datatype.PASSIVE) return _brandListPassive;
		return null;
	}
	
	public static void main(String[] args) {
		// Everything runs on the Swing event thread. The look and feel is set before the
		// constructor so the new components use it. The frame is maximized within the usable
		// screen bounds and made visible last.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				} catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
					// Do nothing...
				}
				new Program();
				Program.getFrame().setExtendedState(JFrame.MAXIMIZED_BOTH);
				GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
				Program.getFrame().setMaximizedBounds(env.getMaximumWindowBounds());
				Program.getFrame().setMinimumSize(new Dimension(300, 300));
				try {
					TimeUnit.SECONDS.sleep(2);
                 }
				catch (InterruptedException e) { e.printStackTrace(); }
			
				Program.getFrame().setVisible(true);
			}
		});
	}
}
