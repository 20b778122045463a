/*
 * Tests VRoom design values, full names, name parsing, and the flow type each room takes a valve
 * for. The rooms are a living room with a valve room and a recirculation room under it.
 */
package basicPackage;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class VRoomTest {

	private static VRoom room(VRoomType type, String name, float in, float out, VRoom parent) {
		VRoom room = new VRoom();
		room.setRoomType(type);
		room.setName(name);
		room.setDesignIn(in);
		room.setDesignOut(out);
		room.setRoom(parent);
		return room;
	}

	@Test
	public void designNamesAndValveRules() {
		VRoom living = room(VRoomType.LIVING, "Woonkamer", 0, 60, null);
		VRoom valve = room(VRoomType.VALVE, "Ventiel 1", 30, 0, living);
		VRoom recirc = room(VRoomType.RECIRC, "Recirculatie", 40, 0, living);
		// The living room has in 0 and out 60, so its design is 60; the valve room has in 30, so
		// its design is 30.
		assertEquals(60, living.getDesign(), 0); // in when > 0, else out
		assertEquals(30, valve.getDesign(), 0);

		assertEquals("Woonkamer - Ventiel 1", valve.getFullName());
		Ventilatie v = new Ventilatie();
		v.setRoomList(new VRoom[] { living, valve, recirc });
		assertSame(valve, VRoom.parseRoom("Woonkamer - Ventiel 1", v));
		// The short name alone matches no room; parsing needs the parent-qualified full name.
		assertNull(VRoom.parseRoom("Ventiel 1", v));
		// the recirculation supplies the living room, which still needs its exhaust valve
		assertEquals(Arrays.asList(living), v.getFlowValves(FlowType.OUT));
		assertFalse(v.isFlowAllAssigned(FlowType.OUT));

		assertTrue(living.isValveFlowType(FlowType.OUT) && !living.isValveFlowType(FlowType.IN));
		living.setValvesCount(1); // its valve rooms get the valves
		// Once the living room has a valve count, it no longer takes the OUT valve itself.
		assertFalse(living.isValveFlowType(FlowType.OUT));
		assertTrue(valve.isValveFlowType(FlowType.IN) && !valve.isValveFlowType(FlowType.RECIRC));
		assertTrue(recirc.isValveFlowType(FlowType.RECIRC) && !recirc.isValveFlowType(FlowType.IN));
		// A NOROOM room takes no valve even with a design in of 20.
		assertFalse(room(VRoomType.NOROOM, "", 20, 0, null).isValveFlowType(FlowType.IN));
	}
}
