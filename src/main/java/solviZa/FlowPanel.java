package solviZa;

import basicPackage.FlowType;

import javax.swing.JViewport;

// STUB: filled by issue 6
public class FlowPanel extends TabPanel {
	private FlowType _flowType;
	private GridPanel _grid = new GridPanel();
	private PropertiesPanel _props = new PropertiesPanel();
	public FlowPanel(FlowType flowType) { _flowType = flowType; }
	public FlowType getFlowType() { return _flowType; }
	public void drawGridPanelAndSelectie() {}
	public GridPanel getGridPanel() { return _grid; }
	public PropertiesPanel getPropertiesPanel() { return _props; }
	public JViewport getViewport() { return new JViewport(); }
	public void initializeFlow(boolean loaded) {}
	public boolean isComponentSelected() { return false; }
	public void setVentilatorInViewport() {}
	public void updatePropertiesPanel() {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
