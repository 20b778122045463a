/*
 * Tests reading and writing .ven dossier files through the running program. Opening and then
 * saving under a new name must give the same rows, and a failed write must leave the file name,
 * title and unsaved state as they were. A value typed in a client field must reach the file when
 * New asks to save, and broken files must import as null without replacing the dossier, parameters
 * or file name. Fixture drives the menu items, option panes and file choosers.
 */
package brilaNo;

import static org.junit.Assert.*;

import alteVan.Datatype;
import alteVan.Dossier;
import alteVan.NumberField;
import alteVan.Parameters;

import basicPackage.FlowType;

import componentPackage.VComponent;

import java.awt.EventQueue;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import solviZa.Fixture;
import solviZa.Program;

public class DossierFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The rows before [LOGPANEL], without the Creation time. */
	private static List<String> rows(File file) throws Exception {
		// ISO-8859-1 lines up to the [LOGPANEL] row; a file without that row makes indexOf return
		// -1 and subList throw.
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
		// Creation rows are dropped because they change with every save.
		return lines.subList(0, lines.indexOf("[LOGPANEL]")).stream().filter(l -> !l.startsWith("Creation "))
				.collect(Collectors.toList());
	}

	@Test
	public void saveAsWritesBackWhatOpenRead() throws Exception {
		Fixture.start();
		// every row default: opening must keep the listed ones and clear the others
		for (Datatype type : new Datatype[] {Datatype.ACTIVE, Datatype.PASSIVE})
			for (VComponent c : Program.getDatabase(type).getData())
				c.setUserDefaultData(true);
		File example = Fixture.resource("example.ven");
		Fixture.open(example);
		assertEquals(example.getPath(), Program.fileName);
		// every room of each net has its valve: end components and collector traces linked
		assertTrue(Program.getVentilatie().isFlowAllAssigned(FlowType.IN));
		assertTrue(Program.getVentilatie().isFlowAllAssigned(FlowType.OUT));

		Fixture.clickAndChoose(Fixture.item(0, 3), new File(tmp.getRoot(), "copy"));
		// The chosen name copy gets the .ven extension added.
		assertEquals(new File(tmp.getRoot(), "copy.ven").getPath(), Program.fileName);
		// The frame title is Program.title, four spaces and the file name.
		assertEquals(Program.title + "    " + Program.fileName, Program.getFrame().getTitle());
		assertEquals(rows(example), rows(new File(Program.fileName)));
	}

	@Test
	public void failedWriteReturnsFalseAndKeepsNameAndUnsavedState() throws Exception {
		Fixture.start();
		Program.fileName = tmp.getRoot().getPath(); // a folder cannot be written as a file
		assertFalse(new ExportVentilationFile().exportVentilation(Program.getVentilatie(), false));
		String title = Program.getFrame().getTitle();
		// A SAVE_OK of 1 marks unsaved changes; the save into a missing folder must fail and leave
		// it at 1.
		Program.SAVE_OK = 1;
		Fixture.clickAndChoose(Fixture.item(0, 3), new File(tmp.getRoot(), "missing/x.ven"));
		assertEquals(1, Program.SAVE_OK);
		assertEquals(tmp.getRoot().getPath(), Program.fileName);
		assertEquals(title, Program.getFrame().getTitle());
		// SAVE_OK is static, so it is set back to 0 for later tests.
		Program.SAVE_OK = 0;
	}

	@Test
	public void typedClientFieldReachesTheFileOnTheSaveQuestionOfNew() throws Exception {
		Fixture.start();
		JTabbedPane tabs = (JTabbedPane) Program.getFrame().getContentPane().getComponent(0);
		EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(0));
		File file = new File(tmp.getRoot(), "asked.ven");
		Program.fileName = file.getPath();
		// With fileName set and FILENAME true, the save that follows the question goes to that
		// path, as the last assertion checks.
		Program.FILENAME = true;
		Program.SAVE_OK = 1;
		EventQueue.invokeAndWait(() -> Fixture.find(tabs, NumberField.class).setText("Typed client"));
		// Clicks item 0,0 and answers YES in the option pane it shows.
		Fixture.clickAnd(Fixture.item(0, 0), JOptionPane.class, p -> p.setValue(JOptionPane.YES_OPTION));
		assertTrue(Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1).contains("name=Typed client"));
	}

	@Test
	public void brokenFileGivesNullAndKeepsTheDossier() throws Exception {
		Fixture.start();
		Dossier dossier = Program.dossier;
		Parameters parameters = Program.parameters;
		String name = Program.fileName;
		File file = tmp.newFile("broken.ven");
		// not a dossier; a dossier whose collector trace has no collector
		for (String text : new String[] {"[PARAMETERS]\nmaxSpeed=9\n",
				"[DOSSIER]\nname=X\n\n[PARAMETERS]\nmaxSpeed=9\n\n[COLLECTOR TRACES]\nCOMPONENTCOUNT=1\nx\nTRACE=0;a;1;1;\n"}) {
			Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
			assertNull(new ImportVentilationFile().importVentilation(file));
			assertSame(dossier, Program.dossier);
			assertSame(parameters, Program.parameters);
			assertEquals(name, Program.fileName);
		}
	}
}
