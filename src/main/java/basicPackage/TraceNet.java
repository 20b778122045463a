package basicPackage;

import alteVan.Datatype;
import alteVan.Lang1;
import alteVan.VGM;
import alteVan.VWarning;

import componentPackage.ColComponent;
import componentPackage.ExtraComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.Program;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Kanalennet van een richting: de ventilator loopt van (0,0,0), de buitenzijde, naar (500,0,0), de
 * ruimtezijde. Kanalen lopen van hun startpunt (naar de ventilator toe) naar hun eindpunt; andere
 * componenten zijn puntvormig (start == eind).
 */
public class TraceNet {
	private FlowType _flowType;
	private ArrayList<VComponent> _list = new ArrayList<>();
	private ArrayList<Trace> _traces = new ArrayList<>();
	private ArrayList<VComponent> _selection = new ArrayList<>();
	private ArrayList<VWarning> _warnings = new ArrayList<>();
	private boolean _calculateDone;
	private float _maxDrop, _minDrop, _outsideDrop;

	public TraceNet(FlowType flowType) {
		_flowType = flowType;
		VComponent ventilator = new VComponent(VComponentType.VENTILATOR, "-");
		ventilator.setStartPoint(new VPoint3D(0, 0, 0));
		ventilator.setEndPoint(new VPoint3D(500, 0, 0));
		_list.add(ventilator);
	}

	public FlowType getFlowType() {
		return _flowType;
	}

	public void addComponent(VComponent c) {
		_list.add(c);
	}

	/** Alles weg behalve de ventilator. */
	public void clearComponentList() {
		Iterator<VComponent> it = _list.iterator();
		while (it.hasNext())
			if (it.next().getType() != VComponentType.VENTILATOR)
				it.remove();
		_selection.clear();
	}

	public ArrayList<VComponent> getComponentList() {
		return _list;
	}

	public void setComponentList(ArrayList<VComponent> list) {
		_list = list;
	}

	private VComponent getVentilator() {
		for (VComponent c : _list)
			if (c.getType() == VComponentType.VENTILATOR)
				return c;
		return null;
	}

	/** Eerste component, niet comp of exclude, die in point begint of eindigt. */
	public VComponent getNextComp(VComponent comp, VPoint3D point, VComponent exclude) {
		for (VComponent c : _list)
			if (c != comp && c != exclude && (point.equals(c.getStartPoint()) || point.equals(c.getEndPoint())))
				return c;
		return null;
	}

	/**
	 * De component naar de ventilator toe: voor een kanaal de puntcomponent op zijn startpunt, anders
	 * de ventilator als het daar begint, anders het kanaal dat daar eindigt; voor een puntcomponent
	 * het kanaal dat op zijn punt eindigt.
	 */
	private VComponent getUpstream(VComponent comp) {
		VPoint3D p = comp.getStartPoint();
		VComponent duct = null, ventilator = null;
		for (VComponent c : _list) {
			if (c == comp)
				continue;
			if (c.getType() == VComponentType.VENTILATOR) {
				if (p.equals(c.getStartPoint()) || p.equals(c.getEndPoint()))
					ventilator = c;
			} else if (!c.getType().isDuct()) {
				if (p.equals(c.getStartPoint()))
					return c;
			} else if (p.equals(c.getEndPoint()))
				duct = c;
		}
		return ventilator != null ? ventilator : duct;
	}

	/** De trace ventilator -> ... -> comp (de lengte begrensd tegen lussen). */
	private Trace getTraceToVentilator(VComponent comp) {
		Trace trace = new Trace();
		for (VComponent c = comp; c != null && trace.count() <= _list.size();) {
			trace.add(0, c);
			if (c.getType() == VComponentType.VENTILATOR)
				c = null;
			else
				c = getUpstream(c);
		}
		return trace;
	}

	/** De trace aan de buitenzijde eindigt in een buitenrooster. */
	private static boolean isOutside(Trace trace) {
		return trace.get(trace.count() - 1).getType() == VComponentType.BUITENROOSTER;
	}

	/** Een trace per eindcomponent, en per collectortrace een trace via de collector. */
	public boolean setTraces() {
		_traces.clear();
		_maxDrop = _minDrop = _outsideDrop = 0;
		for (VComponent c : _list) {
			if (c.getType().isEndComponent())
				_traces.add(getTraceToVentilator(c));
			else if (c instanceof ColComponent)
				for (CollectorTrace t : ((ColComponent) c).getCollectorTraces())
					_traces.add(t.getTraceFromVentilator(getTraceToVentilator(c)));
		}
		return getVentilator() != null && !_traces.isEmpty();
	}

	public void calculateVentilation(VRoom[] rooms) {
		setFlows(_list, rooms);
		_calculateDone = true;
	}

	/** Herberekent de trace van comp naar de ventilator. */
	public void reCalculateVentilation(VComponent comp, VRoom[] rooms) {
		setFlows(getTraceToVentilator(comp).getList(), rooms);
	}

	/**
	 * Eindcomponenten krijgen het ontwerpdebiet van hun ruimte, collectortraces het hunne, de andere
	 * componenten in targets de som stroomafwaarts; de buitenzijde draagt het debiet van de ventilator.
	 * Een ruimte die niet (meer) in rooms staat geeft geen debiet.
	 */
	private void setFlows(List<VComponent> targets, VRoom[] rooms) {
		List<VRoom> roomList = Arrays.asList(rooms);
		for (VComponent c : targets)
			c.setFlow(0);
		for (VComponent c : _list) {
			float flow = 0;
			if (c instanceof ColComponent)
				for (CollectorTrace t : ((ColComponent) c).getCollectorTraces()) {
					for (VComponent u : t.getComponents())
						u.setFlow(0);
					if (roomList.contains(t.getRoom())) {
						t.setFlow();
						flow += t.getEndValve().getFlow();
					}
				}
			else if (c.getType().isEndComponent() && roomList.contains(c.getRoom()))
				flow = c.getRoom().getDesign(_flowType);
			else
				continue;
			for (VComponent u : getTraceToVentilator(c).getList())
				if (targets.contains(u))
					u.setFlow(u.getFlow() + flow);
		}
		VComponent ventilator = getVentilator();
		for (VComponent c : _list)
			if (c.getType() == VComponentType.BUITENROOSTER)
				for (VComponent u : getTraceToVentilator(c).getList())
					if (u != ventilator && targets.contains(u))
						u.setFlow(ventilator.getFlow());
		setWarnings(rooms);
	}

	private void setWarnings(VRoom[] rooms) {
		_warnings.clear();
		for (Object room : getNotAssignedFlowList(_flowType, rooms))
			_warnings.add(new VWarning(String.format(Lang1.getString("Net.notAssigned"), ((VRoom) room).getFullName()), null));
		float max = Program.parameters.getMaxSpeed();
		for (VComponent c : _list) {
			float speed = c.getType().isDuct() && c.getBoreIn() > 0 ? c.getFlow() * 353.68f / (c.getBoreIn() * c.getBoreIn()) : 0;
			if (speed > max)
				_warnings.add(new VWarning(String.format(Lang1.getString("Net.speed"), c.getName(), VGM.getString(speed, 1), VGM.getString(max, 1)), c));
		}
	}

	private static float getDrop(Trace trace, boolean open) {
		float drop = 0;
		for (VComponent c : trace.getList())
			drop += c.getPressureDrop(open);
		return drop;
	}

	/** Alleen de drukval met volledig open ventielen. */
	public void calculateOpenVentilation(VRoom[] rooms) {
		for (Trace t : _traces)
			t.setPressureDropOpen(getDrop(t, true));
	}

	/**
	 * Per trace de drukval met de ventielen op C,n (dicht) en volledig open; de ruimte krijgt de
	 * dichte som. Max en min over de traces naar de ruimten met open ventielen: de druk die de
	 * ventilator moet geven. Buiten: de trace naar het buitenrooster.
	 */
	public void computePressureDrop(VRoom[] rooms) {
		calculateOpenVentilation(rooms);
		_maxDrop = 0;
		_minDrop = Float.MAX_VALUE;
		_outsideDrop = 0;
		for (Trace t : _traces) {
			t.setPressureDropClosed(getDrop(t, false));
			if (isOutside(t))
				_outsideDrop = t.getPressureDropClosed();
			else {
				VRoom room = t.get(t.count() - 1).getRoom();
				if (room != null)
					room.setTotalPressureDrop(t.getPressureDropClosed());
				_maxDrop = Math.max(_maxDrop, t.getPressureDropOpen());
				_minDrop = Math.min(_minDrop, t.getPressureDropOpen());
			}
		}
		if (_minDrop == Float.MAX_VALUE)
			_minDrop = 0;
	}

	/** Elke trace naar een ruimte kan op de max drukval ingeregeld worden: open <= max <= dicht. */
	public boolean isAdjustable() {
		boolean any = false;
		for (Trace t : _traces)
			if (!isOutside(t)) {
				if (t.getPressureDropOpen() > _maxDrop || _maxDrop > t.getPressureDropClosed())
					return false;
				any = true;
			}
		return any;
	}

	public float getMaxPressureDrop() {
		return _maxDrop;
	}

	public float getMinPressureDrop() {
		return _minDrop;
	}

	public float getOutsidePressureDrop() {
		return _outsideDrop;
	}

	public float getTotalFlow() {
		VComponent ventilator = getVentilator();
		return ventilator == null ? 0 : ventilator.getFlow();
	}

	public boolean isOutsideValveAssigned() {
		for (VComponent c : _list)
			if (c.getType() == VComponentType.BUITENROOSTER)
				return true;
		return false;
	}

	/**
	 * Debieten van de collectortraces uit hun ruimten; met een merk krijgen het collectorventiel (als
	 * calcCol) en het eindventiel de gegevens van het kleinste ventiel van dat merk dat past.
	 */
	public void calculateCollector(ColComponent col, boolean calcCol, String colBrand, String endBrand, VRoom[] rooms) {
		for (CollectorTrace t : col.getCollectorTraces()) {
			t.setFlow();
			if (calcCol && colBrand != null)
				setSmallestValve(t.getColValve(), colBrand);
			if (endBrand != null)
				setSmallestValve(t.getEndValve(), endBrand);
		}
	}

	/** Past: de snelheid in de opening blijft onder het maximum. */
	private static void setSmallestValve(VComponent valve, String brand) {
		VComponent best = null;
		for (VComponent c : Program.getDatabase(Datatype.ACTIVE).getData())
			if (c.getType() == valve.getType() && c.getBrand().equals(brand) && c.getBoreIn() > 0
					&& valve.getFlow() * 353.68f / (c.getBoreIn() * c.getBoreIn()) <= Program.parameters.getMaxSpeed()
					&& (best == null || c.getBoreIn() < best.getBoreIn()))
				best = c;
		if (best != null)
			valve.setProperties(best, true, true);
	}

	/** Ruimten van deze richting die een ventiel nodig hebben en er geen hebben. */
	public ArrayList<Object> getNotAssignedFlowList(FlowType flowType, VRoom[] rooms) {
		ArrayList<Object> list = new ArrayList<>();
		for (VRoom room : rooms) {
			boolean recircIn = false;
			for (VRoom r : rooms)
				recircIn |= r.isRecirculation() && r.getRoom() == room && r.getDesignIn() > 0;
			if (room.getComponent() == null && room.getRoomType() != VRoomType.RECIRC && room.getValvesCount() == 0
					&& (flowType == FlowType.IN ? room.isFlowIn() && !recircIn : room.isFlowOut()))
				list.add(room);
		}
		return list;
	}

	public ArrayList<VWarning> getWarningList() {
		return _warnings;
	}

	public boolean isLineOverlap(VComponent comp) {
		return getLineOverlap(comp) != null;
	}

	/** Een ander recht kanaal op dezelfde lijn dat een stuk met comp deelt, met de lengte van dat stuk (mm). */
	public ExtraComponent getLineOverlap(VComponent comp) {
		VPoint3D s = comp.getStartPoint(), e = comp.getEndPoint();
		long dx = e.x - s.x, dy = e.y - s.y, dz = e.z - s.z;
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (!comp.getType().isDuct() || length == 0)
			return null;
		for (VComponent c : _list) {
			if (c == comp || !c.getType().isDuct())
				continue;
			VPoint3D[] ends = { c.getStartPoint(), c.getEndPoint() };
			double[] t = new double[2];
			boolean onLine = true;
			for (int i = 0; i < 2; i++) {
				long px = ends[i].x - s.x, py = ends[i].y - s.y, pz = ends[i].z - s.z;
				onLine &= dy * pz - dz * py == 0 && dz * px - dx * pz == 0 && dx * py - dy * px == 0;
				t[i] = (px * dx + py * dy + pz * dz) / length;
			}
			double overlap = Math.min(Math.max(t[0], t[1]), length) - Math.max(Math.min(t[0], t[1]), 0);
			if (onLine && overlap > 0)
				return new ExtraComponent(c, overlap);
		}
		return null;
	}

	/** comp en alles tot aan de ventilator, bij multi bij de vorige selectie gevoegd. */
	public ArrayList<VComponent> selectCurrentTrace(VComponent comp, boolean multi) {
		if (!multi)
			_selection = new ArrayList<>();
		for (VComponent c : getTraceToVentilator(comp).getList())
			if (!_selection.contains(c))
				_selection.add(c);
		return _selection;
	}

	public boolean isCalculateDone() {
		return _calculateDone;
	}

	public void setCalculateDone(boolean done) {
		_calculateDone = done;
	}
}
