package solviZa;

import basicPackage.FlowType;

// STUB: filled by issue 7
public class AdjustPanel extends TabPanel {
	private FlowType _flowType;
	public AdjustPanel(FlowType flowType) { _flowType = flowType; }
	public FlowType getFlowType() { return _flowType; }
	public void initializeAll() {}
	public void updateTables() {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
