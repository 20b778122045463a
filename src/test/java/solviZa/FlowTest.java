/*
 * Opens the example dossier through the File menu, recalculates the supply net and checks its
 * flows and pressure drops against sums worked out by hand, then edits and deletes rooms and a
 * trace and walks undo and redo through the Edit menu. All steps share the one Program started by
 * Fixture, and a tab is selected before each Calculate or Edit click so that the click works on
 * the net or table under test. The list `net` is read once and checked again after every deletion
 * and undo, so those steps must change that same list in place.
 */
package solviZa;

import static org.junit.Assert.*;

import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import componentPackage.VComponent;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

public class FlowTest {

	/**
	 * The tab pane is the first component of the frame's content pane.
	 */
	private static void select(int tab) throws Exception {
		EventQueue.invokeAndWait(() -> ((JTabbedPane) Program.getFrame().getContentPane().getComponent(0)).setSelectedIndex(tab));
		// The empty task returns only after the events queued by the tab change have run, so the
		// menus already follow the new tab.
		EventQueue.invokeAndWait(() -> {});
	}

	@Test
	public void recalculateTheExampleThenDeleteWithUndoAndRedo() throws Exception {
		Fixture.open(Fixture.resource("example.ven"));
		select(3);
		Fixture.click(Fixture.item(2, 0)); // Berekenen > Herberekenen
		Ventilatie v = Program.getVentilatie();
		ArrayList<VComponent> net = v.getFlowInComponentList();
		VRoom bedroom = VRoom.parseRoom("Slaapkamer", v);
		// The two collector valves of 50 and the other supply valves add up to 150.
		assertEquals(150, v.getTotalFlow(FlowType.IN), 1e-3);
		assertEquals(100, net.get(10).getFlow(), 1e-3); // collector: twee ventielen van 50
		// ventilator, 1 m kanaal 160 en T-stuk bij 150 m3/h, 4 m kanaal 125, bocht en ventiel bij 50
		double drop = 2.7e-5 * Math.pow(150, 1.9) + 5e-5 * 150 * 150 + 4 * 9.5e-5 * Math.pow(50, 1.9) + 9e-5 * 2500 + 0.022 * 2500;
		// Worked through: 0.368 + 1.125 + 0.642 + 0.225 + 55 gives about 57.36, so the valve term
		// of 0.022 × 2500 = 55 carries almost the whole drop.
		assertEquals(drop, bedroom.getTotalPressureDrop(), 0.01);
		// Two unit terms of 0.368 plus 4.4e-4 × 22500 = 9.9 give about 10.64.
		assertEquals(2 * 2.7e-5 * Math.pow(150, 1.9) + 4.4e-4 * 22500, v.getOutsidePressureDrop(FlowType.IN), 0.01);
		// Without 0.0131 × 2500 = 32.75, the minimum comes to about 24.61.
		assertEquals(drop - 0.0131 * 2500, v.getMinPressureDrop(FlowType.IN), 0.01); // ventiel open
		// afvoerventielen krijgen het afvoerdebiet
		VComponent kitchen = VRoom.parseRoom("Keuken", v).getComponent();
		// Clearing the flow first shows that the next call writes 75, rather than a value left
		// over from the recalculation.
		kitchen.setFlow(0);
		v.setFlowOfEndComponents(FlowType.OUT);
		assertEquals(75, kitchen.getFlow(), 0);
		// a room change: not calculated until Herberekenen; a deleted room gives no flow
		JTable rooms = Fixture.find(Program.getRoomPanel(), JTable.class);
		// The row is taken from the room list's order before any deletion, since the table rows
		// are expected to follow that list.
		int toilet = Arrays.asList(v.getRoomList()).indexOf(VRoom.parseRoom("Toilet", v));
		EventQueue.invokeAndWait(() -> rooms.getModel().setValueAt(80f, Arrays.asList(v.getRoomList()).indexOf(bedroom), 3));
		// Changing column 3 of the bedroom row marks the supply net as not calculated.
		assertFalse(v.isCalculateDone(FlowType.IN));
		select(1);
		EventQueue.invokeAndWait(() -> rooms.setRowSelectionInterval(toilet, toilet));
		// Edit item 2 on the rooms tab removes the selected toilet row.
		Fixture.click(Fixture.item(1, 2));
		select(4);
		Fixture.click(Fixture.item(2, 0));
		// After the recalculation of the exhaust net on tab 4, the deleted toilet adds nothing to
		// the 125.
		assertEquals(125, v.getTotalFlow(FlowType.OUT), 1e-3);
		select(3);

		FlowPanel panel = Program.getFlowInPanel();
		EventQueue.invokeAndWait(() -> panel.select(net.get(10), false));
		JTable table = Fixture.find(panel.getPropertiesPanel(), JTable.class);
		// Selecting component 10 fills the properties table, and column 6 shows the length with
		// two decimals and a point.
		assertEquals("3.00", table.getValueAt(0, 6)); // lengte in m

		EventQueue.invokeAndWait(() -> panel.select(bedroom.getComponent(), false));
		Fixture.click(Fixture.item(1, 2)); // Verwijderen: de trace, niet de ventilator
		// Six of the eleven components go with the bedroom trace, and the room no longer points to
		// a component.
		assertEquals(5, net.size());
		assertNull(bedroom.getComponent());
		Fixture.click(Fixture.item(1, 0)); // Ongedaan maken
		assertEquals(11, net.size());
		assertNotNull(bedroom.getComponent());
		Fixture.click(Fixture.item(1, 1)); // Opnieuw
		assertEquals(5, net.size());
		// Undoing first brings the net back to eleven before everything is deleted.
		Fixture.click(Fixture.item(1, 0));
		Fixture.click(Fixture.item(1, 3)); // Alles verwijderen
		assertEquals(1, net.size());
		Fixture.click(Fixture.item(2, 0)); // an emptied net keeps no old drops
		// The three drops must add up to exactly 0, with no tolerance.
		assertEquals(0, v.getMaxPressureDrop(FlowType.IN) + v.getMinPressureDrop(FlowType.IN) + v.getOutsidePressureDrop(FlowType.IN), 0);
		select(4); // het afvoernet is niet leeg
		assertTrue(Fixture.item(1, 3).isEnabled());
		select(3);
		// The last undo puts the supply net back at eleven components, as the dossier was opened.
		Fixture.click(Fixture.item(1, 0));
		assertEquals(11, net.size());
	}
}
