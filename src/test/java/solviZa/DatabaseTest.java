/*
 * GUI tests of the active and passive database panels, plus the component classes behind them.
 * User rows are added, edited, saved, read back by a fresh table and removed. A brand file is
 * imported through the manager dialog and undone, C and n are fitted from measured points, and
 * rows are parsed, written and used in pressure-drop formulas. panel starts the fixture and
 * reaches the panel three containers above the database table. button takes the i-th child of the
 * first JPanel found, and open queues an action and polls the windows, so a modal dialog can be
 * found while it blocks the event thread.
 */
package solviZa;

import static org.junit.Assert.*;

import alteVan.Datatype;
import alteVan.VCI;

import basicPackage.VRoom;
import basicPackage.Ventilatie;

import brilaNo.DataManagerDialog;

import componentPackage.*;

import dialogPackage.CalculateCnDialog;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.*;
import java.nio.file.Files;
import java.util.function.Predicate;

import javax.swing.*;

import org.junit.Test;

public class DatabaseTest {

	private static DatabasePanel panel(Datatype type) throws Exception {
		Fixture.start();
		new File(Program.preferences.getDirectoryName()).mkdirs(); // user.home of the tests may not exist yet
		// This depends on the table sitting exactly three containers deep inside the panel.
		return (DatabasePanel) Program.getDatabase(type).getParent().getParent().getParent();
	}

	/** Knop i van de knoppenbalk: beheren, opslaan, toevoegen, verwijderen, kopiëren, berekenen. */
	private static JButton button(Container c, int i) {
		return (JButton) Fixture.find(c, JPanel.class).getComponent(i);
	}

	private static int row(DatabaseTable t, String name) {
		VComponent[] data = t.getData();
		for (int i = 0; i < data.length; i++)
			if (data[i].getNameNL().equals(name))
				return i;
		// -1 when no row has the name; the tests use this to check removal.
		return -1;
	}

	/** Voert action uit op de event thread (mag een modale dialoog openen) en geeft het getoonde venster. */
	private static Window open(Runnable action, Predicate<Window> which) throws Exception {
		// invokeLater, not invokeAndWait, because a modal dialog would block until closed.
		EventQueue.invokeLater(action);
		// At most 200 polls 50 ms apart, about 10 s, before failing.
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (w.isShowing() && which.test(w))
					return w;
		throw new AssertionError("no dialog");
	}

	private static void select(DatabaseTable t, int row) throws Exception {
		EventQueue.invokeAndWait(() -> t.setRowSelectionInterval(row, row));
	}

	@Test
	public void userRowsSaveReloadAndRemoveOnBothSides() throws Exception {
		// nanoTime makes the name unique, so rows saved to the user's files by earlier runs cannot
		// match.
		String name = "Eigen " + System.nanoTime();
		DatabasePanel p = panel(Datatype.ACTIVE);
		DatabaseTable t = p.getDataBase();
		select(t, row(t, "Kanaal 160"));
		// A dossier component with the same name follows the edits of the database row, including
		// undo and redo.
		VComponent used = new VComponent(VComponentType.KANAAL, name); // a dossier component of that row
		Program.getVentilatie().addUserComp(used);
		EventQueue.invokeAndWait(() -> {
			button(p, 2).doClick();
			int r = t.getSelectedRow();
			// Columns 2, 4 and 5 are name, bore and C; the comma is read as the decimal mark.
			t.setValueAt(name, r, 2);
			t.setValueAt("140", r, 4);
			t.setValueAt("0,0001", r, 5);
		});
		assertEquals(0.0001f, used.getFactorC(), 1e-9);
		EventQueue.invokeAndWait(p::undo); // the dossier component follows the undo
		assertEquals(0, used.getFactorC(), 0);
		EventQueue.invokeAndWait(p::redo);
		assertEquals(0.0001f, used.getFactorC(), 1e-9);
		// The component is taken out of the dossier before the database is saved.
		Program.getVentilatie().removeUserComp(used);
		assertTrue(button(p, 1).isEnabled());
		EventQueue.invokeAndWait(() -> button(p, 1).doClick());
		// Saving disables the save button until the next change.
		assertFalse(button(p, 1).isEnabled());
		// A new table reads the saved file, so this checks what was written.
		DatabaseTable reread = new DatabaseActiveTable(p);
		VComponent c = reread.getData()[row(reread, name)];
		assertTrue(c.isUserDefined());
		assertEquals(VComponentType.KANAAL, c.getType());
		assertEquals(140, c.getBoreIn());
		assertEquals(0.0001f, c.getFactorC(), 1e-9);
		select(t, row(t, name));
		EventQueue.invokeAndWait(() -> { button(p, 3).doClick(); button(p, 1).doClick(); });
		assertEquals(-1, row(new DatabaseActiveTable(p), name));

		DatabasePanel q = panel(Datatype.PASSIVE);
		DatabaseTable u = q.getDataBase();
		select(u, row(u, "Raamrooster 30"));
		EventQueue.invokeAndWait(() -> {
			// Button 4 copies Raamrooster 30, and the copy's capacity is set to 35.
			button(q, 4).doClick();
			u.setValueAt(name, u.getSelectedRow(), 2);
			u.setValueAt("35", u.getSelectedRow(), 4);
			button(q, 1).doClick();
		});
		DatabaseTable rereadPassive = new DatabasePassiveTable(q);
		assertEquals(35f, ((OComponent) rereadPassive.getData()[row(rereadPassive, name)]).getCapQN(), 0);
		// Undo gives the copy back its copied capacity of 30, and the save writes that.
		EventQueue.invokeAndWait(() -> { q.undo(); button(q, 1).doClick(); }); // undo: the copy's capacity
		rereadPassive = new DatabasePassiveTable(q);
		assertEquals(30f, ((OComponent) rereadPassive.getData()[row(rereadPassive, name)]).getCapQN(), 0);
		select(u, row(u, name));
		EventQueue.invokeAndWait(() -> { button(q, 3).doClick(); button(q, 1).doClick(); });
		assertEquals(-1, row(u, name));
	}

	@Test
	public void manageImportsAFileUndoAndRestoresPassiveDefaults() throws Exception {
		DatabasePanel p = panel(Datatype.ACTIVE);
		DatabaseTable t = p.getDataBase();
		int rows = t.getData().length, brandCount = t.getBrandList().size();
		File file = File.createTempFile("acme", ".txt");
		try (PrintWriter out = new PrintWriter(file, "ISO8859-1")) {
			// A brand header, a date line, the column list, and then two rows with an empty brand
			// field.
			out.println("[BRAND=Acme]\n[DATE=2024/01/01]\n[PROPERTIES]\ntypeNL;nameNL;nameFR;brand;boreIn;C;n");
			out.println("KANAAL;Acme 180;Acme 180;;180;0.00002;1.9\nToevoerventiel;Acme V;Acme V;;125;0.03;2");
		}
		DataManagerDialog d = (DataManagerDialog) open(button(p, 0)::doClick, w -> w instanceof DataManagerDialog);
		JMenuItem item = new JMenuItem();
		// A menu item whose action clicks dialog button 0, so clickAndChoose can answer the file
		// chooser it opens.
		item.addActionListener(e -> button(d.getContentPane(), 0).doClick());
		Fixture.clickAndChoose(item, file);
		assertEquals(rows + 2, t.getData().length);
		assertEquals("Acme", t.getData()[row(t, "Acme V")].getBrand());
		// The Dutch type Toevoerventiel is parsed to VENTIEL_TOEVOER.
		assertEquals(VComponentType.VENTIEL_TOEVOER, t.getData()[row(t, "Acme V")].getType());
		EventQueue.invokeAndWait(d::dispose); // closing saves
		EventQueue.invokeAndWait(() -> {}); // after the window-closed event
		String brands = new String(Files.readAllBytes(new File(Program.preferences.getFileNameBrands()).toPath()));
		assertTrue(brands.contains("Acme;2024/01/01"));
		// One undo on the panel reverts the whole import: rows, brand list and brands file.
		EventQueue.invokeAndWait(p::undo); // the brands and files as before the dialog
		assertEquals(rows, t.getData().length);
		assertEquals(brandCount, t.getBrandList().size());
		brands = new String(Files.readAllBytes(new File(Program.preferences.getFileNameBrands()).toPath()));
		assertFalse(brands.contains("Acme"));

		DatabasePanel q = panel(Datatype.PASSIVE);
		DatabaseTable u = q.getDataBase();
		// Column 0 clears the default flag; dialog button 1 on the passive side restores it.
		EventQueue.invokeAndWait(() -> u.setValueAt(false, row(u, "Raamrooster 20"), 0));
		assertFalse(u.getData()[row(u, "Raamrooster 20")].isDataDefault());
		DataManagerDialog e = (DataManagerDialog) open(button(q, 0)::doClick, w -> w instanceof DataManagerDialog);
		EventQueue.invokeAndWait(() -> { button(e.getContentPane(), 1).doClick(); e.dispose(); });
		assertTrue(u.getData()[row(u, "Raamrooster 20")].isDataDefault());
	}

	/** Vult de punten in de dialoog en drukt OK; geeft de dialoog. */
	private static CalculateCnDialog fit(DatabasePanel p, String... points) throws Exception {
		CalculateCnDialog d = (CalculateCnDialog) open(button(p, 5)::doClick, w -> w instanceof CalculateCnDialog);
		EventQueue.invokeAndWait(() -> {
			JTable t = Fixture.find(d.getContentPane(), JTable.class);
			for (int i = 0; i < t.getRowCount() * 2; i++)
				t.setValueAt(i < points.length ? points[i] : null, i / 2, i % 2);
		});
		return d;
	}

	@Test
	public void calculateFitsCAndNFromTwoOrMorePoints() throws Exception {
		DatabasePanel p = panel(Datatype.ACTIVE);
		DatabaseTable t = p.getDataBase();
		select(t, row(t, "Toevoerventiel 125"));
		EventQueue.invokeAndWait(() -> button(p, 4).doClick()); // user-defined copy, selected
		VComponent c = t.getSelectedComponent();
		JButton ok = button(fit(p, "10", "1", "100", "50").getContentPane(), 0);
		// The points (10, 1) and (100, 50) fit y = C x^n: 50 = 10^n gives n = log10 50 ≈ 1.699,
		// and C = 1 / 10^n = 0.02.
		EventQueue.invokeAndWait(ok::doClick);
		assertEquals(Math.log10(50), c.getFactorN(), 1e-5);
		assertEquals(0.02f, c.getFactorC(), 1e-6);
		// Two points share x = 10 and one has an empty x; OK shows a message, and the factors stay
		// as fitted before.
		CalculateCnDialog d = fit(p, "10", "3", "10", "5", "", "7");
		Window message = open(button(d.getContentPane(), 0)::doClick,
				w -> w instanceof JDialog && Fixture.find(((JDialog) w).getContentPane(), JOptionPane.class) != null);
		// Closes the message, hides the dialog and deletes the copy.
		EventQueue.invokeAndWait(() -> { message.dispose(); d.setVisible(false); button(p, 3).doClick(); });
		assertEquals(Math.log10(50), c.getFactorN(), 1e-5);
	}

	@Test
	public void pressureDropRowsAndTypes() throws Exception {
		Fixture.start();
		String[] names = new VComponent().getPropertyNames(VCI.DOSSIER).split(";");
		VCI index = new VCI(names, 0);
		String row = "1;VENTIEL_AFVOER;Ventiel;Bouche;Merk;125;100;80;90;0.025;2.0;0.01;1.5;I1;I2;A1;12.5;2500;2;1,2,3;4,5,6;Keuken;2";
		Ventilatie v = new Ventilatie();
		VRoom room = new VRoom();
		room.setName("Keuken");
		v.setRoomList(new VRoom[] { room });
		EComponent c = new EComponent(index, row.split(";"), VComponentType.VENTIEL_AFVOER, v);
		StringWriter s = new StringWriter();
		c.write(new PrintWriter(s, true), VCI.DOSSIER);
		// Writing in the dossier layout gives back the same row.
		assertEquals(row, s.toString().trim());
		assertSame(room, c.getRoom());

		c.setFlow(10);
		// With flow 10, C 0.025 and n 2.0 from the row: 2 × 0.025 × 10^2 = 5; the true variant
		// uses the second pair, 2 × 0.01 × 10^1.5 ≈ 0.632.
		assertEquals(2 * 0.025f * 100, c.getPressureDrop(), 1e-4);
		assertEquals(2 * 0.01f * (float) Math.pow(10, 1.5), c.getPressureDrop(true), 1e-4);
		VComponent duct = new VComponent(index, "0;KANAAL;K;K;-;125;125;0;0;0.001;2;0;0;;;;0;2500;1".split(";"), VComponentType.KANAAL);
		duct.setFlow(20);
		// Flow 20 gives 0.001 × 400 × 2.5 = 1.0, where 2.5 matches the row's 2500 field divided by
		// 1000.
		assertEquals(0.001f * 400 * 2.5f, duct.getPressureDrop(), 1e-5);
		duct.setFactorC(0);
		assertEquals(0, duct.getPressureDrop(), 0);

		OComponent o = new OComponent(new VCI(new OComponent().getPropertyNames(0).split(";"), 0),
				"1;RTO;R;R;-;0;0;0;0;0.0;0.0;0.0;0.0;;;;38.0;20.0;1.0;2.0;".split(";"), VComponentType.RTO, null);
		s = new StringWriter();
		o.write(new PrintWriter(s, true), VCI.DATABASE);
		// The passive row written in the database layout equals its input.
		assertEquals("1;RTO;R;R;-;0;0;0;0;0.0;0.0;0.0;0.0;;;;38.0;20.0;1.0;2.0;", s.toString().trim());

		assertEquals(VComponentType.T_STUK, VComponentType.parseVComponentType("T_STUK"));
		assertEquals(VComponentType.VENTIEL_TOEVOER, VComponentType.parseVComponentType(" toevoerventiel "));
		// Parsing accepts the enum name and a trimmed Dutch name in any case; an unknown name
		// gives GENERIC.
		assertEquals(VComponentType.GENERIC, VComponentType.parseVComponentType("Raam"));
	}
}
