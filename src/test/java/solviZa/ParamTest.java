/*
 * Edits the maximum speed on the parameter panel as a user does, by typing "5,5" and sending
 * Enter, then checks the stored value and the redisplayed text through undo, redo, and an undo
 * after a redo. It then clicks the panel's first button, and a fresh Parameters still reads 5.5,
 * which proves the value was written out and read back. The finally block deletes the parameter
 * file and reloads, so later tests in the same JVM start from the standard values.
 */
package solviZa;

import static org.junit.Assert.*;

import alteVan.NumberField;
import alteVan.Parameters;

import brilaNo.ImportDatabase;

import java.awt.EventQueue;
import java.io.File;

import javax.swing.JButton;

import org.junit.Test;

public class ParamTest {

	@Test
	public void editUndoRedoAndSaveAsDefault() throws Exception {
		Fixture.start();
		ParamPanel panel = Program.getParamPanel();
		// The first NumberField found depth-first is taken to be the maximum speed field, as the
		// assertions below require.
		NumberField maxSpeed = Fixture.find(panel, NumberField.class);
		float before = Program.parameters.getMaxSpeed();
		try {
			EventQueue.invokeAndWait(() -> {
				maxSpeed.setText("5,5");
				maxSpeed.postActionEvent(); // Enter
			});
			assertEquals(5.5f, Program.parameters.getMaxSpeed(), 0);
			// The comma input is accepted, and the field shows it again with a point.
			assertEquals("5.5", maxSpeed.getText());
			EventQueue.invokeAndWait(panel::undo);
			assertEquals(before, Program.parameters.getMaxSpeed(), 0);
			assertEquals(String.valueOf(before), maxSpeed.getText());
			EventQueue.invokeAndWait(panel::redo);
			assertEquals(5.5f, Program.parameters.getMaxSpeed(), 0);
			EventQueue.invokeAndWait(panel::undo); // undo after redo
			assertEquals(before, Program.parameters.getMaxSpeed(), 0);
			EventQueue.invokeAndWait(panel::redo);
			// The first JButton found in the panel is the one that stores the parameters.
			EventQueue.invokeAndWait(() -> Fixture.find(panel, JButton.class).doClick());
			// New: terug naar de standaardwaarden, nu uit Parameters.txt
			Program.parameters = new Parameters();
			EventQueue.invokeAndWait(() -> panel.refreshParameters(false));
			assertEquals(5.5f, Program.parameters.getMaxSpeed(), 0);
			assertEquals("5.5", maxSpeed.getText());
			// Once defaults are reloaded, the panel's undo list has nothing left to undo.
			assertFalse(panel.getUndoList().isUndoEnable());
		} finally {
			new File(Program.preferences.getFileNameParameters()).delete();
			Program.parameters = new Parameters();
			EventQueue.invokeAndWait(() -> panel.refreshParameters(true));
		}
	}
}
