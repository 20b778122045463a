package basicPackage;

import alteVan.VWarning;

import componentPackage.ColComponent;
import componentPackage.ExtraComponent;
import componentPackage.VComponent;

import java.util.ArrayList;

// STUB: filled by issue 6
public class TraceNet {
	private ArrayList<VComponent> _list = new ArrayList<>();
	private boolean _calculateDone;
	public TraceNet(FlowType flowType) {}
	public void addComponent(VComponent c) { _list.add(c); }
	public void calculateCollector(ColComponent c, boolean b, String s1, String s2, VRoom[] r) {}
	public void calculateOpenVentilation(VRoom[] r) {}
	public void calculateVentilation(VRoom[] r) {}
	public void clearComponentList() { _list.clear(); }
	public void computePressureDrop(VRoom[] r) {}
	public ArrayList<VComponent> getComponentList() { return _list; }
	public ExtraComponent getLineOverlap(VComponent c) { return null; }
	public float getMaxPressureDrop() { return 0; }
	public float getMinPressureDrop() { return 0; }
	public VComponent getNextComp(VComponent c, VPoint3D p, VComponent e) { return null; }
	public ArrayList<Object> getNotAssignedFlowList(FlowType f, VRoom[] r) { return new ArrayList<>(); }
	public float getOutsidePressureDrop() { return 0; }
	public float getTotalFlow() { return 0; }
	public ArrayList<VWarning> getWarningList() { return new ArrayList<>(); }
	public boolean isAdjustable() { return false; }
	public boolean isCalculateDone() { return _calculateDone; }
	public boolean isLineOverlap(VComponent c) { return false; }
	public boolean isOutsideValveAssigned() { return false; }
	public void reCalculateVentilation(VComponent c, VRoom[] r) {}
	public ArrayList<VComponent> selectCurrentTrace(VComponent c, boolean m) { return new ArrayList<>(); }
	public void setCalculateDone(boolean b) { _calculateDone = b; }
	public void setComponentList(ArrayList<VComponent> l) { _list = l; }
	public boolean setTraces() { return false; }
}
