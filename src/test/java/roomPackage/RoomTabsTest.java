/*
 * GUI tests of the room tab and the passive-component tab, run on the event thread. The first test
 * adds, edits and deletes rooms through the table and menu items, then undoes and redoes those
 * changes. The second chooses a passive component in a combo editor and checks that New empties
 * the tables and closes an open editor. newDossier starts the fixture, clears SAVE_OK so there is
 * no unsaved state, and clicks item 0,0.
 */
package roomPackage;

import static org.junit.Assert.*;

import basicPackage.VRoom;
import basicPackage.VRoomType;

import componentPackage.OComponent;

import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

import solviZa.Fixture;
import solviZa.Program;

public class RoomTabsTest {

	private static void newDossier() throws Exception {
		Fixture.start();
		Program.SAVE_OK = 0;
		Fixture.click(Fixture.item(0, 0));
	}

	/** Shows the tab: its table. */
	private static JTable show(int tab) throws Exception {
		JTabbedPane tabs = (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
		EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(tab));
		// An empty task is queued after the tab switch, so events posted by the switch have run
		// before the table is looked up.
		EventQueue.invokeAndWait(() -> {});
		return Fixture.find((Container) tabs.getComponentAt(tab), JTable.class);
	}

	private static VRoom[] rooms() {
		return Program.getVentilatie().getRoomList();
	}

	@Test
	public void roomsAreAddedEditedDeletedAndUndone() throws Exception {
		newDossier();
		JTable table = show(1);
		TableModel model = table.getModel();
		EventQueue.invokeAndWait(() -> {
			Fixture.find(Program.getRoomPanel(), JButton.class).doClick();
			// change is cleared before the edits, so the later assertion shows that a room edit
			// set it again.
			Program.getFlowInPanel().change = false;
			model.setValueAt(50f, 1, 3);
			// The valve count goes to 2 and then back to 1, leaving one valve room, listed as row
			// 2.
			model.setValueAt(2, 1, 6);
			model.setValueAt(1, 1, 6);
		});
		VRoom[] rooms = rooms();
		VRoom room = rooms[1];
		assertEquals(3, rooms.length);
		assertEquals(50f, room.getDesignIn(), 0);
		assertTrue(Program.getFlowInPanel().change);
		assertEquals("Nieuwe ruimte - Ventiel 1", rooms[2].getFullName());
		// A valve room's valve-count cell cannot be edited.
		assertFalse(model.isCellEditable(2, 6));

		EventQueue.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
		// Deleting the selected room also deletes its valve room, leaving 1 room.
		Fixture.click(Fixture.item(1, 2)); // Verwijderen: with its valve room
		assertEquals(1, rooms().length);
		Fixture.click(Fixture.item(1, 0));
		assertArrayEquals(rooms, rooms());
		// A second undo returns the valve count to 2: four rooms, with the same room object at
		// index 1.
		Fixture.click(Fixture.item(1, 0)); // back to two valves, in the same room object
		assertEquals(4, rooms().length);
		assertSame(room, rooms()[1]);
		assertEquals(2, room.getValvesCount());
		Fixture.click(Fixture.item(1, 1));
		assertArrayEquals(rooms, rooms());
		assertEquals(1, room.getValvesCount());
		Fixture.click(Fixture.item(1, 0)); // undo after redo: only the redone change
		assertEquals(2, room.getValvesCount());
		newDossier(); // the undo list is empty, its size too
		// After New, the room panel's undo list is empty and prints its size as 0.
		assertEquals("0", Program.getRoomPanel().getUndoList().toString());
	}

	@Test
	public void passiveChoiceReplacesTheRoomsComponent() throws Exception {
		VRoom room = new VRoom();
		room.setRoomType(VRoomType.BEDROOM);
		room.setName("Slaapkamer");
		newDossier();
		Program.getVentilatie().setRoomList(new VRoom[] { room });
		JTable table = show(2);
		assertEquals(1, table.getRowCount()); // a DO only
		String[] chosen = new String[2];
		for (int i = 0; i < 2; i++) {
			// Copied because the lambda needs an effectively final index.
			int index = i;
			EventQueue.invokeAndWait(() -> {
				// Opens the combo editor in column 2; each choice replaces the single passive
				// component instead of adding one.
				table.editCellAt(0, 2);
				JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
				chosen[index] = ((OComponent) combo.getItemAt(index)).getNameNL();
				combo.setSelectedIndex(index);
			});
			OComponent comp = Program.getVentilatie().getPassiveCompList().get(0);
			assertEquals(1, Program.getVentilatie().getPassiveCompList().size());
			assertSame(room, comp.getRoom());
			assertEquals(chosen[index], comp.getNameNL());
			// Column 3 shows the chosen component's capacity.
			assertEquals(comp.getCapQN(), table.getValueAt(0, 3));
		}
		assertNotEquals(chosen[0], chosen[1]);
		assertTrue(Program.SAVE_OK > 0);
		// Showing tab 8 gives its order table, which must be empty after New.
		JTable orders = show(8);
		show(2);
		EventQueue.invokeAndWait(() -> table.editCellAt(0, 2)); // an editor left open
		newDossier(); // the new dossier on the passive tab and the order list; the editor is gone
		assertEquals(0, table.getRowCount());
		assertFalse(table.isEditing());
		assertEquals(0, orders.getRowCount());
	}
}
