/*
 * Opens the example dossier once for all tests, recalculates both nets, and reads the report text
 * (tab 7), the order list (tab 8), and the extra tabs that the View menu adds at the end. Each
 * part is found as the first component of a given type in the selected tab. Where a test switches
 * the dossier to system B, it sets D type back right after reading and before asserting, so a
 * failed check leaves the shared dossier as opened.
 */
package solviZa;

import static org.junit.Assert.*;

import alteVan.Lang1;
import alteVan.VGM;
import alteVan.VentilationType;

import basicPackage.FlowType;
import basicPackage.Ventilatie;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReportTest {

	@BeforeClass
	public static void open() throws Exception {
		Fixture.open(Fixture.resource("example.ven"));
	}

	private static JTabbedPane tabs() {
		return (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
	}

	private static Container select(int tab) throws Exception {
		// A negative index picks the last tab, where the View menu adds its extra tabs.
		EventQueue.invokeAndWait(() -> tabs().setSelectedIndex(tab < 0 ? tabs().getTabCount() - 1 : tab));
		EventQueue.invokeAndWait(Program.getFrame()::validate); // lays out the shown tab (the frame stays hidden)
		return (Container) tabs().getSelectedComponent();
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			Object found = type.isInstance(child) ? child : child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return (T) found;
		}
		return null;
	}

	@Test
	public void reportHoldsDossierRoomsAndComputedFiguresOfTheNeededNets() throws Exception {
		// Tabs 3 and 4 are selected in turn so that the recalculate item works on the supply net
		// and then on the exhaust net.
		for (int tab = 3; tab <= 4; tab++) {
			select(tab);
			Fixture.click(Fixture.item(2, 0)); // Herberekenen
		}
		Ventilatie v = Program.getVentilatie();
		assertTrue(v.getTotalFlow(FlowType.IN) > 0 && v.getMaxPressureDrop(FlowType.OUT) > 0);
		String text = find(select(7), JTextArea.class).getText();
		// Each figure is formatted with VGM.getString to one decimal, so it matches the report
		// only if both use the same rounding.
		for (String s : new String[] {"Jan Peeters", "EPB-0042", "Woonkamer - Ventiel 1", "Kanalennet toevoer", "Kanalennet afvoer",
				VGM.getString(v.getTotalFlow(FlowType.IN), 1), VGM.getString(v.getMaxPressureDrop(FlowType.OUT), 1),
				VGM.getString(v.getMinPressureDrop(FlowType.IN), 1), VGM.getString(v.getOutsidePressureDrop(FlowType.OUT), 1)})
			assertTrue(s, text.contains(s));
		// (?s) lets .* cross line ends, and \s+ allows any spacing between the label and its
		// value.
		assertTrue(text.matches("(?s).*Berekend:\\s+Ja.*"));
		// system B needs the supply net alone; the report follows when shown again
		Program.dossier.setType(VentilationType.B_TYPE);
		// Showing another tab and then tab 7 again rebuilds the report for the new type.
		select(8);
		text = find(select(7), JTextArea.class).getText();
		// D type is restored before the assertion, so the type comes back even when the check
		// fails.
		Program.dossier.setType(VentilationType.D_TYPE);
		assertTrue(text.contains("Kanalennet toevoer") && !text.contains("Kanalennet afvoer"));
	}

	@Test
	public void orderListCountsNetsTracesPassiveAndUserComponents() throws Exception {
		TableModel m = find(select(8), JTable.class).getModel();
		// The example gives 17 order rows.
		assertEquals(17, m.getRowCount());
		String rows = "";
		// Columns 1 to 7 of each row are joined with ';', and column 0 is left out.
		for (int r = 0; r < m.getRowCount(); r++) {
			for (int c = 1; c < 8; c++)
				rows += m.getValueAt(r, c) + ";";
			rows += "\n";
		}
		// ducts by the metre (number x length), the second trace has 2 flexibles of 4.5 m
		assertTrue(rows, rows.contains("Kanaal 125;Standaard;STD-K125;7;11.00;6.50;71.50;"));
		assertTrue(rows, rows.contains("Semiflex 75;Standaard;STD-SF75;3;12.00;3.20;38.40;"));
		// one valve in the net, two in the collector traces; a trace's "-" valve is no component
		assertTrue(rows, rows.contains("Toevoerventiel 125;Standaard;STD-VT125;3;;14.50;43.50;"));
		assertTrue(rows, rows.contains("Toevoerventiel 100;Standaard;STD-VT100;2;;12.50;25.00;"));
		assertTrue(rows, rows.contains("Deurspleet 1 cm;Standaard;STD-DS1;1;"));
		// system B: the supply net alone, one ventilation unit
		Program.dossier.setType(VentilationType.B_TYPE);
		// Selecting tab 7 first makes the later selection of tab 8 count as showing the order list
		// again.
		select(7);
		m = find(select(8), JTable.class).getModel();
		Program.dossier.setType(VentilationType.D_TYPE);
		rows = "";
		for (int r = 0; r < m.getRowCount(); r++)
			rows += m.getValueAt(r, 1) + ";" + m.getValueAt(r, 4) + "\n";
		// Only column 1 (name) and column 4 (count) are kept, so the check expects one unit and no
		// exhaust valve.
		assertTrue(rows, rows.contains("Ventilatiegroep 300;1\n") && !rows.contains("Afvoerventiel"));
	}

	@Test
	public void inventoryAndLogTabsComeAndGoFromTheViewMenu() throws Exception {
		// Each click on View item 9 or item 10 adds or removes one extra tab, so the count moves
		// between 12 and 13.
		Fixture.click(Fixture.item(3, 9));
		assertEquals(13, tabs().getTabCount());
		assertEquals(35, find(select(-1), JTable.class).getRowCount());
		Fixture.click(Fixture.item(3, 9));
		Fixture.click(Fixture.item(3, 10));
		assertEquals(13, tabs().getTabCount());
		// The log text holds the localized message found through Lang1.
		assertTrue(find(select(-1), JTextArea.class).getText().contains(Lang1.getString("Prog.log.extracomps")));
		Fixture.click(Fixture.item(3, 10));
		assertEquals(12, tabs().getTabCount());
	}

	@Test
	public void printPreviewDrawsThePagesOfTheReport() throws Exception {
		select(7);
		Fixture.click(Fixture.item(0, 5)); // Afdrukvoorbeeld
		assertTrue(Program.previewDialog.isShowing());
		// The preview is closed before the pages are read, so no dialog stays open for the next
		// test.
		EventQueue.invokeAndWait(Program.previewDialog::dispose);
		BufferedImage page = ((TabPanel) tabs().getSelectedComponent()).getPrintable().getPages().get(0);
		int ink = 0;
		for (int y = 0; y < page.getHeight(); y++)
			for (int x = 0; x < page.getWidth(); x++)
				ink += page.getRGB(x, y) == 0xffffffff ? 0 : 1;
		assertTrue("ink " + ink, ink > 2000);
	}
}
