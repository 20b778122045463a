package solviZa;

// STUB: filled by issue 9
public class ParamPanel extends TabPanel {
	public void refreshParameters(boolean b) {}
	public void saveParameters(int i) {}
	protected void tabPanelShown() {}
	protected void tabPanelHidden() {}
}
