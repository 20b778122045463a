/*
 * Starts the program, or reuses it, and checks its shape: four menus, twelve tabs, and filled
 * component databases. It then checks that the File and Edit menus follow the selected tab, and
 * that the system type chosen in the dossier tab's combo box enables or disables tabs 3 to 7 and
 * is stored in the dossier. The type is set back to D at the end because the other tests in this
 * JVM expect it.
 */
package solviZa;

import static org.junit.Assert.*;

import alteVan.Datatype;
import alteVan.VentilationType;

import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.Test;

public class StartTest {

	private static JTabbedPane tabs() {
		return (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
	}

	private static void select(int tab) throws Exception {
		EventQueue.invokeAndWait(() -> tabs().setSelectedIndex(tab));
		// Without this wait, the checks could read menu states from before the tab change.
		EventQueue.invokeAndWait(() -> {}); // the shown/hidden events are posted
	}

	@Test
	public void programStartsWithMenusTabsAndDatabases() throws Exception {
		Fixture.start();
		assertEquals(4, Program.getFrame().getJMenuBar().getMenuCount());
		assertEquals(12, tabs().getTabCount());
		// More than ten active and at least three passive components show that both databases were
		// loaded.
		assertTrue(Program.getDatabase(Datatype.ACTIVE).getData().length > 10);
		assertTrue(Program.getDatabase(Datatype.PASSIVE).getData().length >= 3);
	}

	@Test
	public void menusFollowTheSelectedTab() throws Exception {
		Fixture.start();
		select(1); // rooms: edit menu and printing
		// File item 4 and the Edit menu are enabled on the rooms tab, while the Calculate menu
		// stays disabled.
		assertTrue(Fixture.item(0, 4).isEnabled() && Program.getFrame().getJMenuBar().getMenu(1).isEnabled());
		assertFalse(Program.getFrame().getJMenuBar().getMenu(2).isEnabled());
		select(0); // dossier: nothing to edit or print
		assertFalse(Fixture.item(0, 4).isEnabled() || Program.getFrame().getJMenuBar().getMenu(1).isEnabled());
	}

	@Test
	public void systemTypeEnablesTheFlowAdjustAndReportTabs() throws Exception {
		Fixture.start();
		JComboBox<?> type = Fixture.find((Container) tabs().getComponentAt(0), JComboBox.class);
		EventQueue.invokeAndWait(() -> type.setSelectedItem(VentilationType.A_TYPE));
		for (int i = 3; i <= 7; i++)
			assertFalse(tabs().isEnabledAt(i));
		EventQueue.invokeAndWait(() -> type.setSelectedItem(VentilationType.B_TYPE));
		assertTrue(tabs().isEnabledAt(3) && tabs().isEnabledAt(5) && tabs().isEnabledAt(7));
		// System B enables tabs 3, 5 and 7 and disables tabs 4 and 6.
		assertFalse(tabs().isEnabledAt(4) || tabs().isEnabledAt(6));
		// Choosing in the combo box also writes the type into the dossier.
		assertEquals(VentilationType.B_TYPE, Program.dossier.getType());
		// D type is set back for the tests that follow.
		EventQueue.invokeAndWait(() -> type.setSelectedItem(VentilationType.D_TYPE));
	}
}
