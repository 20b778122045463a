package roomPackage;

import solviZa.TabPanel;

// STUB: filled by issue 5
public class PassivePanel extends TabPanel {
	public void updateTable() {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
