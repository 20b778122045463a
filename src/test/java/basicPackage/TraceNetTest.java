/*
 * Tests TraceNet on a small supply net built from active database components. A 125 duct runs
 * along x from 500 to a T-piece at 1500, which branches to supply valves for Kamer 1 and Kamer 2,
 * and a 160 duct runs up z to an outside grille. The @Before method starts the fixture and builds
 * the net and four rooms; calculate runs the flow, trace and pressure-drop steps in that order.
 * The tests cover adjustability, warnings, traces back to the net's first component, and overlap
 * of ducts on one line.
 */
package basicPackage;

import static org.junit.Assert.*;

import alteVan.Datatype;

import componentPackage.VComponent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import solviZa.Fixture;
import solviZa.Program;

public class TraceNetTest {
	private TraceNet net;
	private VRoom r1, r3;
	private VRoom[] rooms;
	private VComponent a, t, b, v1, c, v2, o, g;

	/** Een databasecomponent van start naar eind (of op een punt), in het net. */
	private VComponent add(String name, int... p) {
		// Clones the first active database row with this Dutch name, so each test changes only its
		// own copy; get throws if no row matches.
		VComponent k = Arrays.stream(Program.getDatabase(Datatype.ACTIVE).getData()).filter(x -> x.getNameNL().equals(name)).findFirst().get().clone();
		k.setStartPoint(new VPoint3D(p[0], p[1], p[2]));
		// With three coordinates the component is a point: its end equals its start and its length
		// is 0.
		k.setEndPoint(p.length > 3 ? new VPoint3D(p[3], p[4], p[5]) : k.getStartPoint());
		// Summing the coordinate differences gives the true length only for axis-aligned ducts,
		// e.g. 500,0,0 to 1500,0,0 gives 1000.
		k.setComponentLength(p.length > 3 ? Math.abs(p[3] - p[0] + p[4] - p[1] + p[5] - p[2]) : 0);
		net.addComponent(k);
		return k;
	}

	private static VRoom room(String name, float in, VComponent valve) {
		VRoom room = new VRoom();
		room.setRoomType(VRoomType.BEDROOM);
		room.setName(name);
		room.setDesignIn(in);
		room.setComponent(valve);
		// The valve and room are linked both ways only when a valve is given; Kamer 3 gets none
		// and so stays unassigned.
		if (valve != null)
			valve.setRoom(room);
		return room;
	}

	@Before
	public void net() throws Exception {
		Fixture.start();
		net = new TraceNet(FlowType.IN);
		a = add("Kanaal 125", 500, 0, 0, 1500, 0, 0);
		t = add("T-stuk 125", 1500, 0, 0);
		b = add("Kanaal 125", 1500, 0, 0, 1500, 1000, 0);
		v1 = add("Toevoerventiel 125", 1500, 1000, 0);
		c = add("Kanaal 125", 1500, 0, 0, 2500, 0, 0);
		v2 = add("Toevoerventiel 125", 2500, 0, 0);
		o = add("Kanaal 160", 0, 0, 0, 0, 0, 1000);
		g = add("Buitenrooster 160", 0, 0, 1000);
		VRoom r4 = room("Living", 60, null);
		r4.setValvesCount(1); // krijgt zijn ventiel via een ventielruimte
		rooms = new VRoom[] { r1 = room("Kamer 1", 50, v1), room("Kamer 2", 35, v2), r3 = room("Kamer 3", 40, null), r4 };
	}

	private void calculate() {
		net.calculateVentilation(rooms);
		// setTraces must succeed before the pressure drops are computed.
		assertTrue(net.setTraces());
		net.computePressureDrop(rooms);
	}

	@Test
	public void adjustableWhenEveryTraceReachesTheMaximumDrop() {
		calculate();
		assertTrue(net.isAdjustable()); // open drop of Kamer 1 <= closed drop of Kamer 2
		r1.setDesignIn(60);
		calculate();
		// Raising Kamer 1 from 50 to 60 makes the net no longer adjustable.
		assertFalse(net.isAdjustable());
	}

	@Test
	public void warningsForUnassignedRoomsAndFastDucts() {
		r1.setDesignIn(250);
		calculate();
		assertEquals(Arrays.asList(r3), net.getNotAssignedFlowList(FlowType.IN, rooms));
		// Three warnings in this order: the unassigned Kamer 3, then duct a, then duct b, the one
		// leading to Kamer 1's valve.
		assertEquals(3, net.getWarningList().size());
		assertTrue(net.getWarningList().get(0).toString().contains("Kamer 3"));
		assertSame(a, net.getWarningList().get(1).getComponent()); // 285 m3/h in 125 mm: 6,5 m/s
		assertSame(b, net.getWarningList().get(2).getComponent());
	}

	@Test
	public void selectCurrentTraceRunsToTheVentilator() {
		// The trace starts at component 0 of the list, which none of the add calls created, and
		// runs a, t, c to the valve.
		assertEquals(Arrays.asList(net.getComponentList().get(0), a, t, c, v2), net.selectCurrentTrace(v2, false));
		assertEquals(7, net.selectCurrentTrace(v1, true).size());
		assertEquals(Arrays.asList(net.getComponentList().get(0), o, g), net.selectCurrentTrace(g, false));
	}

	@Test
	public void lineOverlapOnlyForAStretchOnTheSameLine() {
		VComponent d1 = add("Kanaal 125", 3000, 0, 0, 5000, 0, 0);
		// This duct runs backwards from 5500 to 4500, so it shares 4500 to 5000 with d1: an
		// overlap of 500.
		VComponent d2 = add("Kanaal 125", 5500, 0, 0, 4500, 0, 0);
		assertSame(d2, net.getLineOverlap(d1).getComponent());
		assertEquals(500, net.getLineOverlap(d1).getLength(), 1e-9);
		assertFalse(net.isLineOverlap(add("Kanaal 125", 3000, 100, 0, 5000, 100, 0))); // evenwijdig
		assertFalse(net.isLineOverlap(add("Kanaal 125", 5500, 0, 0, 6000, 0, 0))); // raakt alleen
	}
}
