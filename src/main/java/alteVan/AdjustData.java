package alteVan;

import basicPackage.FlowType;

import java.io.PrintWriter;

// STUB: filled by issue 7
public class AdjustData {
	private FlowType _flowType;
	public AdjustData(FlowType flowType) { _flowType = flowType; }
	public FlowType getFlowType() { return _flowType; }
	public boolean isInitialized() { return false; }
	public void setAdjustRooms() {}
	public void write(PrintWriter out, int index) {}
}
