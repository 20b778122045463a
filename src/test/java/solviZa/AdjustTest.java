/*
 * Tests the supply adjustment tab and AdjustData. The dossier has a bedroom with design 100, a
 * living room of 200 with valve count 1, its valve room with 50, and a store with 0. Only the
 * bedroom and the valve room get rows: a value typed into column 2 sets that row's state in column
 * 4, and the net's balance flag follows, with undo and redo. The second test writes AdjustData and
 * reads it back against the same room list.
 */
package solviZa;

import static org.junit.Assert.*;

import alteVan.AdjustData;
import alteVan.Lang3;

import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.VRoomType;
import basicPackage.Ventilatie;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

public class AdjustTest {

	private static VRoom room(VRoomType type, String name, float in) {
		VRoom room = new VRoom();
		room.setRoomType(type);
		room.setName(name);
		room.setDesignIn(in);
		return room;
	}

	/** Supply valves: the bedroom and the living's valve room (not the living itself); none in the store. */
	private static Ventilatie dossier() throws Exception {
		Fixture.start();
		VRoom living = room(VRoomType.LIVING, "Living", 200), valve = room(VRoomType.VALVE, "ventiel", 50);
		living.setValvesCount(1);
		valve.setRoom(living);
		Ventilatie v = Program.getVentilatie();
		v.setRoomList(new VRoom[] {room(VRoomType.BEDROOM, "Slaapkamer", 100), living, valve, room(VRoomType.OTHER, "Berging", 0)});
		return v;
	}

	@Test
	public void measuredFlowsSetTheBalanceStateWithUndoAndRedo() throws Exception {
		Ventilatie v = dossier();
		AdjustPanel panel = Program.getAdjustInPanel();
		// Clicks the first button found in the panel, after which the table has rows.
		EventQueue.invokeAndWait(() -> Fixture.find(panel, JButton.class).doClick());
		JTable table = Fixture.find(panel, JTable.class);
		assertEquals(2, table.getRowCount());
		assertEquals("Living - ventiel", table.getValueAt(1, 0));
		assertEquals(Lang3.getString("Adjust.notMeasured"), table.getValueAt(0, 4));
		EventQueue.invokeAndWait(() -> {
			table.setValueAt("105", 0, 2); // 5 % boven het ontwerp
			table.setValueAt("65", 1, 2); // 30 %
		});
		assertEquals(Lang3.getString("Adjust.balanced"), table.getValueAt(0, 4));
		assertEquals(Lang3.getString("Adjust.outOfBalance"), table.getValueAt(1, 4));
		assertFalse(v.isBalance(FlowType.IN));
		// 48,5 against 50 is 3 % low, so the row is balanced and with it the whole net.
		EventQueue.invokeAndWait(() -> table.setValueAt("48,5", 1, 2));
		assertTrue(v.isBalance(FlowType.IN));
		EventQueue.invokeAndWait(panel::undo);
		// Undo restores 65, shown as float text.
		assertEquals("65.0", table.getValueAt(1, 2));
		assertFalse(v.isBalance(FlowType.IN));
		EventQueue.invokeAndWait(panel::redo);
		assertTrue(v.isBalance(FlowType.IN));
		EventQueue.invokeAndWait(panel::undo); // undo after redo: only the redone change
		assertEquals("65.0", table.getValueAt(1, 2));
		assertEquals("105.0", table.getValueAt(0, 2));
	}

	@Test
	public void adjustSectionReadsBackWhatItWrites() throws Exception {
		Ventilatie v = dossier();
		v.setAdjustData(FlowType.IN);
		AdjustData data = v.getAdjustData(FlowType.IN);
		// setValue takes row, column and value: row 1 gets 47.5 in column 0 and 3 in column 1.
		data.setValue(1, 0, 47.5f);
		data.setValue(1, 1, 3);
		StringWriter text = new StringWriter();
		data.write(new PrintWriter(text, true), 0);
		// A following section header is added, so the reader must stop at the blank line and leave
		// it unread; the written text begins with an empty line.
		BufferedReader buffer = new BufferedReader(new StringReader(text + "\n[PARAMETERS]"));
		assertEquals("", buffer.readLine());
		AdjustData read = new AdjustData(FlowType.IN);
		// read takes the header line already read, the reader and the ventilation used to find the
		// rooms.
		assertTrue(read.read(buffer.readLine(), buffer, v));
		assertEquals("[PARAMETERS]", buffer.readLine()); // stopt aan de lege regel
		assertTrue(read.isInitialized());
		assertEquals(2, read.size());
		// Row 1 resolves to the valve room, index 2 of the room list.
		assertSame(v.getRoomList()[2], read.getRoom(1));
		assertEquals(47.5f, read.getValue(1, 0), 0);
		assertEquals(3, read.getValue(1, 1), 0);
		// A value never set reads back as 0.
		assertEquals(0, read.getValue(0, 0), 0);
	}
}
