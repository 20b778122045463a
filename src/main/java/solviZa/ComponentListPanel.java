package solviZa;

// STUB: filled by issue 8
public class ComponentListPanel extends TabPanel {
	public void updateTable() {}
	public void updatePanel() {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
