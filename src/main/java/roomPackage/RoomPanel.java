package roomPackage;

import basicPackage.Ventilatie;

import solviZa.TabPanel;

// STUB: filled by issue 5
public class RoomPanel extends TabPanel {
	public boolean isRoomSelected() { return false; }
	public void updateRoomTable(Ventilatie v) {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
