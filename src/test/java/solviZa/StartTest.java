package solviZa;

import static org.junit.Assert.*;

import alteVan.Datatype;
import alteVan.VentilationType;

import java.awt.EventQueue;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class StartTest {

	@Test
	public void programStartsWithMenusTabsAndDatabases() throws Exception {
		Fixture.start();
		assertEquals(4, Program.getFrame().getJMenuBar().getMenuCount());
		JTabbedPane tabs = (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
		assertEquals(12, tabs.getTabCount());
		assertTrue(Program.getDatabase(Datatype.ACTIVE).getData().length > 10);
		assertTrue(Program.getDatabase(Datatype.PASSIVE).getData().length >= 3);
	}

	@Test
	public void systemTypeEnablesTheFlowAdjustAndReportTabs() throws Exception {
		Fixture.start();
		JTabbedPane tabs = (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
		EventQueue.invokeAndWait(() -> Program.enaleTabPanels(VentilationType.A_TYPE));
		for (int i = 3; i <= 7; i++)
			assertFalse(tabs.isEnabledAt(i));
		EventQueue.invokeAndWait(() -> Program.enaleTabPanels(VentilationType.B_TYPE));
		assertTrue(tabs.isEnabledAt(3) && tabs.isEnabledAt(5) && tabs.isEnabledAt(7));
		assertFalse(tabs.isEnabledAt(4) || tabs.isEnabledAt(6));
		EventQueue.invokeAndWait(() -> Program.enaleTabPanels(Program.dossier.getType()));
	}
}
