/*
 * Holds one ventilation project: an inbound and an outbound TraceNet, adjust data per flow type,
 * the room array and the passive and user component lists. Most public methods take a FlowType,
 * forward to the matching TraceNet and return a neutral value (false, 0 or null) for any other
 * flow type such as RECIRC. Room questions such as which rooms still need a component, balance and
 * recirculation are answered here by scanning _roomList. restoreComponentList rebuilds a net from
 * saved components and relinks rooms. setFlowOfEndComponents copies room design flows onto end
 * components. updateComponents pushes every list to the active and passive database tables.
 */
package basicPackage;

import alteVan.AdjustData;
import alteVan.Datatype;
import alteVan.Lang1;
import alteVan.VWarning;

import componentPackage.ColComponent;
import componentPackage.EComponent;
import componentPackage.ExtraComponent;
import componentPackage.OComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.DatabaseActiveTable;
import solviZa.DatabasePassiveTable;
import solviZa.LogPanel;
import solviZa.Program;

import java.util.ArrayList;

public class Ventilatie {

	// *************************************************************************
	// private members
	// *************************************************************************
	private TraceNet _traceNetIn = new TraceNet(FlowType.IN);
	/**
	 * Only IN and OUT have a TraceNet; RECIRC exists here only as adjust data, so net-backed
	 * methods do nothing for it.
	 */
	private TraceNet _traceNetOut = new TraceNet(FlowType.OUT);
	/**
	 * The three adjust data fields stay null until one of the setAdjustData overloads fills them,
	 * so getAdjustData can return null.
	 */
	private AdjustData _adjustDataIn;
	private AdjustData _adjustDataOut;
	private AdjustData _adjustDataRecirc;

	/**
	 * Starts with one element, which the constructor fills, so a new project has one room;
	 * setRoomList can later replace the whole array.
	 */
	private VRoom[] _roomList = new VRoom[1]; // list with rooms
	private ArrayList<VComponent> _userCompList; // list with user components
	private ArrayList<OComponent> _passiveCompList; // all passive components

	// *************************************************************************
	// public members
	// *************************************************************************
	public int dataBaseVersion;
	public String databaseDate = ""; // date the database was created

	// *************************************************************************
	// class constructor
	// *************************************************************************

	public Ventilatie() {
		_roomList[0] = new VRoom(); // first room is always available
		_passiveCompList = new ArrayList<>();
		_userCompList = new ArrayList<>();
	}

	// *************************************************************************
	// getters/setters
	// *************************************************************************
	// return true when all flowtype components are calculated base on room(s) design flow
	public boolean isCalculateDone(FlowType flowType) {
		// Delegates to the net for the flow type; RECIRC or any other value falls through to
		// false.
		if(flowType == FlowType.IN) {
			return _traceNetIn.isCalculateDone();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.isCalculateDone();
		}

		return false;
	}

	// indicates where all flowtype components are calculated base on room(s) design flow
	public void setCalculateDone(FlowType flowType,boolean isCalculate) {
		if(flowType == FlowType.IN) {
			_traceNetIn.setCalculateDone(isCalculate);
		}
		else if(flowType == FlowType.OUT) {
			_traceNetOut.setCalculateDone(isCalculate);
		}
	}

	/**
	 * For flow types without a net this returns 0, which callers cannot tell apart from a real
	 * zero pressure drop.
	 */
	public float getMaxPressureDrop(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getMaxPressureDrop();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getMaxPressureDrop();
		}

		return 0;
	}

	public float getMinPressureDrop(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getMinPressureDrop();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getMinPressureDrop();
		}

		return 0;
	}

	public float getOutsidePressureDrop(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getOutsidePressureDrop();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getOutsidePressureDrop();
		}

		return 0;
	}

	public float getTotalFlow(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getTotalFlow();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getTotalFlow();
		}

		return 0;
	}

	// return true when all flowtype components are adjustable (range between min and max flow)
	public boolean isAdjustable(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.isAdjustable();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.isAdjustable();
		}

		return false;
	}

	// return true when all flowtype components are in balance
	public boolean isBalance(FlowType flowType) {
		// An empty room array counts as not balanced. Otherwise only rooms that carry valve flow
		// of this type are checked, and the first one with a balance state other than 1 makes the
		// result false. Example: room A is a valve room with state 1 and room B is not a valve
		// room with state 0; B is skipped, so the result is true.
		if(_roomList.length > 0) {
			// only valve rooms are selected for balance calculation
			for(VRoom room : _roomList) {
				if( room.isValveFlowType(flowType) && room.getBalanceState() != 1  ) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	// return component list consist the trace ( from the first selected component(s) to ventilator)
	public ArrayList<VComponent> selectCurrentTrace(FlowType flowType,VComponent comp,boolean isMultiTrace) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.selectCurrentTrace(comp,isMultiTrace);
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.selectCurrentTrace(comp,isMultiTrace);
		}

		return null;
	}

	public VComponent getNextComp(FlowType flowType,VComponent comp) {
		if(flowType == FlowType.IN) {
			// comp must be non-null because its end point is read before the net is asked for the
			// next component.
			return _traceNetIn.getNextComp(comp,comp.getEndPoint(),null);
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getNextComp(comp,comp.getEndPoint(),null);
		}

		return null;
	}

	public String getDatabaseInfo() {

		// dataBaseVersion and databaseDate are public fields filled from outside; this only
		// formats them through the language string.
		return String.format(Lang1.getString("Ven.versie"),dataBaseVersion,databaseDate);
	}

	public VRoom[] getRoomList() {
		// Returns the live array, not a copy, so changes made by a caller affect this project's
		// rooms.
		return _roomList;
	}

	// return rooms usable for RTO, RAO or DO
	public VRoom[] getRoomOnlyList(VComponentType comptype) {
		// Collects candidate rooms for the requested component type and returns them as an array;
		// an unmatched type yields an empty array, never null.
		ArrayList<VRoom> roomPairList = new ArrayList<>();

		if(comptype == VComponentType.RTO) {
			// RTO rooms are offered only when the dossier type allows RTO; otherwise the result
			// stays empty.
			if(Program.dossier.getType().isRTOPossible()) {
				for(VRoom room : _roomList) {
					// check on not 'no room'
					if(room.getRoomType() != VRoomType.NOROOM ) {
						// RTO needs a room with inbound design flow above 0, RAO (below) needs
						// outbound flow above 0, and DO takes any real room; all three exclude
						// NOROOM rooms and valve or recirculation rooms.
						if(!room.isValveOrRecirculation() && room.getDesignIn() > 0) {
							roomPairList.add(room);
						}
					}
				}
			}
		}
		else if(comptype == VComponentType.RAO) {
			if(Program.dossier.getType().isRAOPossible()) {
				for(VRoom room : _roomList) {
					// check on not 'no room'
					if(room.getRoomType() != VRoomType.NOROOM ) {
						if(!room.isValveOrRecirculation() && room.getDesignOut() > 0) {
							roomPairList.add(room);
						}
					}
				}
			}
		}
		else if(comptype == VComponentType.DO) {
			for(VRoom room : _roomList) {
				// check on not 'no room'
				if(room.getRoomType() != VRoomType.NOROOM ) {
					if(!room.isValveOrRecirculation()) {
						roomPairList.add(room);
					}
				}
			}
		}

		return roomPairList.toArray(new VRoom[roomPairList.size()]);
	}

	// check if project has recirculation with in > 0
	public boolean hasRoomWithRecirculatieIn() {
		for(VRoom room : _roomList) {
			// True as soon as any recirculation room has an inbound design flow above 0.
			if(room.isRecirculation() && room.getDesignIn() > 0) {
				return true;
			}
		}

		return false;
	}

	public void setRoomList(VRoom[] roomList) {
		// Only swaps the reference; components still linked to rooms of the old array are not
		// updated here.
		_roomList = roomList;
	}

	// list with all passive components
	public ArrayList<OComponent> getPassiveCompList() {
		// Returns the live list, so adding to it has the same effect as addPassiveComp.
		return _passiveCompList;
	}

	// list with all passive components
	public ArrayList<VComponent> getPassiveCompListAsVComponent() {
		// Builds a new list typed as VComponent; changing the returned list leaves
		// _passiveCompList untouched.
		ArrayList<VComponent> comps = new ArrayList<>();
		for(VComponent comp : _passiveCompList) {
			comps.add(comp);
		}
		return comps;
	}

	// passive components matching the given component type
	public ArrayList<OComponent> getPassiveCompList(VComponentType comptype) {
		ArrayList<OComponent> computedCompList = new ArrayList<>();
		for(OComponent passiveComp : _passiveCompList) {
			// DO is matched by identity, RTO and RAO through the type predicates; the else-if
			// chain adds each passive component at most once.
			if(comptype == VComponentType.DO && passiveComp.getType().isDO()) {
				computedCompList.add(passiveComp);
			}
			else if(comptype.isRTO() && passiveComp.getType().isRTO()) {
				computedCompList.add(passiveComp);
			}
			else if(comptype.isRAO() && passiveComp.getType().isRAO()) {
				computedCompList.add(passiveComp);
			}
		}

		return computedCompList;
	}

	public void addPassiveComp(OComponent comp) {
		_passiveCompList.add(comp);
	}

	public boolean removePassiveComp(OComponent comp) {
		// Returns false when the component is not in the list.
		return _passiveCompList.remove(comp);
	}

	public void setPassiveCompList(ArrayList<OComponent> compList) {
		_passiveCompList = compList;
	}

	// list with all user components
	public ArrayList<VComponent> getUserCompList() {
		return _userCompList;
	}

	public void addUserComp(VComponent comp) {
		_userCompList.add(comp);
	}

	public boolean removeUserComp(VComponent comp) {
		return _userCompList.remove(comp);
	}

	public ArrayList<VComponent> getComponentList(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getComponentList();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getComponentList();
		}

		return null;
	}

	public ArrayList<VComponent> getFlowInComponentList() {
		return _traceNetIn.getComponentList();
	}

	public ArrayList<VComponent> getFlowOutComponentList() {
		return _traceNetOut.getComponentList();
	}

	public ArrayList<VComponent> getCollectorList() {
		ArrayList<VComponent> collectorList = new ArrayList<>();
		// Collectors from the inbound net come first, followed by those from the outbound net.
		for(VComponent comp :_traceNetIn.getComponentList()) {
			if( comp instanceof ColComponent) {
				collectorList.add(comp);
			}
		}
		for(VComponent comp :_traceNetOut.getComponentList()) {
			if( comp instanceof ColComponent) {
				collectorList.add(comp);
			}
		}
		return collectorList;
	}

	public void setFlowInComponentList(ArrayList<VComponent> compList) {
		_traceNetIn.setComponentList(compList);
	}

	public void setFlowOutComponentList(ArrayList<VComponent> compList) {
		_traceNetOut.setComponentList(compList);
	}

	public AdjustData getAdjustData(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _adjustDataIn; // return flow in adjust data
		}
		else if(flowType == FlowType.OUT) {
			return _adjustDataOut; // return flow out adjust data
		}
		else if(flowType == FlowType.RECIRC) {
			return _adjustDataRecirc; // return recirculation adjust data
		}

		return null;
	}

	public void setAdjustData(AdjustData adjustData) {
		// The field is chosen by the data's own flow type; any other flow type is ignored, and a
		// null argument throws.
		if(adjustData.getFlowType() == FlowType.IN) {
			_adjustDataIn = adjustData;
		}
		else if(adjustData.getFlowType() == FlowType.OUT) {
			_adjustDataOut = adjustData;
		}
		else if(adjustData.getFlowType() == FlowType.RECIRC) {
			_adjustDataRecirc = adjustData;
		}
	}

	public void setAdjustData(FlowType flowType) {
		if(flowType == FlowType.IN) {
			// Each call replaces the earlier adjust data for that flow type with a new object and
			// then loads its rooms.
			_adjustDataIn = new AdjustData(flowType);
			_adjustDataIn.setAdjustRooms(); // get adjust rooms of flowtype
		}
		else if(flowType == FlowType.OUT) {
			_adjustDataOut = new AdjustData(flowType);
			_adjustDataOut.setAdjustRooms(); // get adjust rooms of flowtype
		}
		else if(flowType == FlowType.RECIRC) {
			_adjustDataRecirc = new AdjustData(flowType);
			_adjustDataRecirc.setAdjustRooms(); // get adjust rooms of flowtype
		}
	}

	// remove all flowtype (flow in/out) components
	public void clearComponentList(FlowType flowType) {
		if(flowType == FlowType.IN) {
			// Room links to components are cleared before the net is emptied, so no room keeps
			// pointing at a removed component; RECIRC does nothing.
			for(VRoom room : _roomList) {
				if(room.isFlowIn()) {
					room.setComponent(null);
				}
			}

			_traceNetIn.clearComponentList();
		}
		else if(flowType == FlowType.OUT) {
			for(VRoom room : _roomList) {
				if(room.isFlowOut()) {
					room.setComponent(null);
				}
			}

			_traceNetOut.clearComponentList();
		}
	}

	public void restoreComponentList(FlowType flowType,Object compList,boolean isCalculated) {
		// Unchecked cast: compList must be an ArrayList, and elements that are not VComponent fail
		// only while being iterated.
		ArrayList<VComponent> components = (ArrayList<VComponent>)compList;

		// Clearing first makes a restore replace the net's contents instead of appending to them;
		// unlike clearComponentList, room links are not reset here.
		if (flowType == FlowType.IN) {
			_traceNetIn.clearComponentList();
		}
		else if (flowType == FlowType.OUT) {
			_traceNetOut.clearComponentList();
		}

		for(VComponent comp : components) {
			// Ventilator components are never added to the net. For RECIRC nothing is added,
			// although room linking below still runs.
			if(flowType == FlowType.IN && comp.getType() != VComponentType.VENTILATOR) {
				_traceNetIn.addComponent(comp);
			}
			else if(flowType == FlowType.OUT && comp.getType() != VComponentType.VENTILATOR ) {
				_traceNetOut.addComponent(comp);
			}

			// An end component is linked back to its room only if that exact room object is still
			// in _roomList; collectors restore their end valve rooms from the array instead.
			if(comp instanceof EComponent && comp.getRoom() != null) {
				for(VRoom room : _roomList) {
					if(room == comp.getRoom()) {
						room.setComponent(comp);
					}
				}
			}
			else if( comp instanceof ColComponent) {
				((ColComponent)comp).setEndvalveToRoom(_roomList); // setup EndValve rooms
			}
		}

		// The calculated flag comes from the caller, so a restored net is not recalculated here.
		setCalculateDone(flowType,isCalculated);

		Program.setDeleteAllMenuItemEnabled(true);
	}

	/**
	 * Writes the inbound, outbound and user components to the active table and the passive list to
	 * the passive table.
	 */
	public void updateComponents() {
		((DatabaseActiveTable)Program.getDatabase(Datatype.ACTIVE)).updateComponents(_traceNetIn.getComponentList());
		((DatabaseActiveTable)Program.getDatabase(Datatype.ACTIVE)).updateComponents(_traceNetOut.getComponentList());
		((DatabaseActiveTable)Program.getDatabase(Datatype.ACTIVE)).updateComponents(_userCompList);
		((DatabasePassiveTable)Program.getDatabase(Datatype.PASSIVE)).updateComponents(_passiveCompList);

		// special passive components
		ArrayList<OComponent> userPassiveList = new ArrayList<>();
		// User components that are OComponent are also written to the passive table, after already
		// going to the active table in the step above.
		for(VComponent comp : _userCompList) {
			if(comp instanceof OComponent) {
				userPassiveList.add((OComponent)comp);
			}
		}
		((DatabasePassiveTable)Program.getDatabase(Datatype.PASSIVE)).updateComponents(userPassiveList);
	}

	public ArrayList<VWarning> getWarningList(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getWarningList();
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getWarningList();
		}

		return null;
	}

	// rooms of the flow type that need a ventilation component
	public ArrayList<VRoom> getFlowValves(FlowType flowType) {
		ArrayList<VRoom> roomList = new ArrayList<>();
		for(VRoom room : _roomList) {
			// Recirculation rooms count only when their parent room is a living room; this assumes
			// every RECIRC room has a non-null parent.
			if(flowType == FlowType.RECIRC) {
				// recirculation rooms belonging to a living room
				if(room.getRoomType() == VRoomType.RECIRC && room.getRoom().getRoomType() == VRoomType.LIVING) {
					roomList.add(room);
				}
			}
			else if(room.getRoomType() != VRoomType.RECIRC && room.getValvesCount() == 0) {
				if(flowType == FlowType.IN && room.isFlowIn() && !hasRecirculationIn(room)) {
					roomList.add(room);
				}
				else if(flowType == FlowType.OUT && room.isFlowOut()) {
					roomList.add(room);
				}
			}
		}

		return roomList;
	}

	public ArrayList<Object> getNotAssignedFlowList(FlowType flowType) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getNotAssignedFlowList(flowType,_roomList);
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getNotAssignedFlowList(flowType,_roomList);
		}

		return null;
	}

	// all ventilation components are assigned to a room (valve(s) are not calculated)
	public boolean isFlowAllAssigned(FlowType flowType) {
		// Uses the same room criteria as getFlowValves plus a missing component; RECIRC and other
		// flow types always return true.
		if(flowType == FlowType.IN) {
			for(VRoom room : _roomList) {
				// check all ventilation components are assigned
				if(room.getComponent() == null && room.isFlowIn() && room.getRoomType() != VRoomType.RECIRC && room.getValvesCount() == 0 && !hasRecirculationIn(room)) {
					return false; // not all flow in components are assigned
				}
			}
		}
		else if(flowType == FlowType.OUT) {
			for(VRoom room : _roomList) {
				// check all ventilation components are assigned
				if(room.getComponent() == null && room.isFlowOut()  && room.getRoomType() != VRoomType.RECIRC && room.getValvesCount() == 0) {
					return false; // not all flow out components are assigned
				}
			}
		}

		return true;
	}

	public  boolean hasRecirculationIn(VRoom selectRoom) {
		// Looks for a recirculation room whose parent is selectRoom and whose inbound design flow
		// is above 0.
		for(VRoom room : _roomList) {
			if(room.isRecirculation()) {
				if(room.getRoom() == selectRoom && room.getDesignIn() > 0 ) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isOutsideValveAssigned(FlowType flowType) {
		if(flowType ==  FlowType.IN) {
			return _traceNetIn.isOutsideValveAssigned();
		}
		else if(flowType ==  FlowType.OUT) {
			return _traceNetOut.isOutsideValveAssigned();
		}

		return false;
	}

	public void calculateVentilation(FlowType flowType) {

		if(flowType == FlowType.IN) {
			_traceNetIn.calculateVentilation(_roomList);
		}
		if(flowType == FlowType.OUT) {
			_traceNetOut.calculateVentilation(_roomList);
		}

	}

	public void reCalculateVentilation(FlowType flowType,VComponent selectedComp) {

		if(flowType == FlowType.IN) {
			_traceNetIn.reCalculateVentilation(selectedComp,_roomList);
		}
		else if(flowType == FlowType.OUT) {
			_traceNetOut.reCalculateVentilation(selectedComp,_roomList);
		}

	}

	public void calculateCollector(FlowType flowType,ColComponent collector,boolean calculateCol,String colBrand,String endBrand) {

		if(flowType == FlowType.IN) {
			_traceNetIn.calculateCollector(collector,calculateCol,colBrand,endBrand,_roomList);
		}
		else if(flowType == FlowType.OUT) {
			_traceNetOut.calculateCollector(collector,calculateCol,colBrand,endBrand,_roomList);
		}

	}

	public void calculateOpenVentilation(FlowType flowType) {
		if(flowType == FlowType.IN) {
			_traceNetIn.calculateOpenVentilation(_roomList);
		}
		else if(flowType == FlowType.OUT) {
			_traceNetOut.calculateOpenVentilation(_roomList);
		}
	}

	public void computePressureDrop() {
		// Each net is computed only when setTraces returns true. One catch covers both, so an
		// exception in the inbound net also skips the outbound net; the error is logged, not
		// rethrown.
		try {
			if(_traceNetIn.setTraces() ) {
				_traceNetIn.computePressureDrop(_roomList);
			}

			if(_traceNetOut.setTraces()) {
				_traceNetOut.computePressureDrop(_roomList);
			}
		} catch (Exception e) {
			LogPanel.exception("Herberekenen van de totale drukval mislukt: "+e.toString());
		}
	}

	public void setFlowOfEndComponents(FlowType flowType) {
		if(flowType == FlowType.IN) {
			setFlowOfEndComponents(_traceNetIn);
		}
		else if(flowType == FlowType.OUT) {
			setFlowOfEndComponents(_traceNetOut);
		}
	}

	/**
	 * Sets flows only for end components and collector end valves that already have a room; other
	 * components are left as they are.
	 */
	private void setFlowOfEndComponents(TraceNet traceNet ) {
		for(VComponent comp :traceNet.getComponentList()) {
			if(comp instanceof EComponent) {

				if(comp.getRoom() != null) {
					VRoom room = comp.getRoom();

					// When the room has valves, the component is moved to the first VALVE room in
					// _roomList whose parent is that room and takes that valve room's design flow.
					// If no such valve room exists, the component is left with a null room and its
					// flow unchanged.
					if(room.getValvesCount() > 0) {
						comp.setRoom(null);

						// assign the first valve of the room
						for(VRoom assignedRoom : _roomList) {
							if(assignedRoom.getRoomType() == VRoomType.VALVE && assignedRoom.getRoom() == room) {
								comp.setRoom(assignedRoom);
								comp.setFlow(assignedRoom.getDesign(traceNet.getFlowType()));
								assignedRoom.setComponent(comp);
								break;
							}
						}
					}
					else {
						// A room without valves passes its own design flow for the net's flow type
						// straight to the component.
						comp.setFlow(room.getDesign(traceNet.getFlowType()));
					}
				}
			}


			if( comp instanceof ColComponent) {
				for(CollectorTrace collectorTrace : ((ColComponent)comp).getCollectorTraces()) {
					if(collectorTrace.getRoom() != null) {
						VRoom room = collectorTrace.getRoom();

						// Collector traces follow the same valve rule, but flow is written, and
						// the valve room linked, only when the trace's end valve has a room.
						if(room.getValvesCount() > 0) {
							collectorTrace.setRoom(null);

							for(VRoom assignedRoom : _roomList) {
								if(assignedRoom.getRoomType() == VRoomType.VALVE && assignedRoom.getRoom() == room) {
									collectorTrace.setRoom(assignedRoom);
									if(collectorTrace.getEndValve().getRoom() != null) {
										collectorTrace.getEndValve().setFlow(assignedRoom.getDesign(traceNet.getFlowType()));
										assignedRoom.setComponent(collectorTrace.getEndValve());
									}
									break;
								}
							}
						}
						else {
							if(collectorTrace.getEndValve().getRoom() != null) {
								collectorTrace.getEndValve().setFlow(room.getDesign(traceNet.getFlowType()));
							}
						}
					}
				}
			}
		}
	}

	public boolean isLineOverlap(FlowType flowType,VComponent lineComp) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.isLineOverlap(lineComp);
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.isLineOverlap(lineComp);
		}

		return false;
	}

	public ExtraComponent getLineOverlap(FlowType flowType,VComponent lineComp) {
		if(flowType == FlowType.IN) {
			return _traceNetIn.getLineOverlap(lineComp);
		}
		else if(flowType == FlowType.OUT) {
			return _traceNetOut.getLineOverlap(lineComp);
		}

		// Flow types without a net get a new ExtraComponent with a null first argument and 10.0,
		// not null.
		return new ExtraComponent(null,10.0);
	}
}
