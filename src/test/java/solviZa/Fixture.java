package solviZa;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Starts the real Program once per test JVM and drives its menus and file dialogs as a user does. */
public class Fixture {

	public static synchronized void start() throws Exception {
		if (Program.getFrame() == null)
			EventQueue.invokeAndWait(() -> new Program());
	}

	/** Menu item by menu and item index (Bestand 0, Bewerken 1, Berekenen 2, Beeld 3). */
	public static JMenuItem item(int menu, int index) {
		return Program.getFrame().getJMenuBar().getMenu(menu).getItem(index);
	}

	/** Clicks a menu item on the event thread and waits until its action has ended. */
	public static void click(JMenuItem item) throws Exception {
		EventQueue.invokeAndWait(item::doClick);
	}

	/** Clicks a menu item that opens a file dialog and chooses file there. */
	public static void clickAndChoose(JMenuItem item, File file) throws Exception {
		clickAnd(item, JFileChooser.class, fc -> {
			fc.setSelectedFile(file);
			fc.approveSelection();
		});
	}

	/** Clicks a menu item that opens a modal dialog and does action on the first T in it. */
	public static <T extends Component> void clickAnd(JMenuItem item, Class<T> type, Consumer<T> action) throws Exception {
		Thread answer = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isShowing()) {
						T found = find(((JDialog) window).getContentPane(), type);
						if (found != null) {
							SwingUtilities.invokeLater(() -> action.accept(found));
							return;
						}
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answer.start();
		click(item);
		answer.join();
	}

	/** First component of that class in the container's tree. */
	public static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** File > Open of a dossier, as the user does it. */
	public static void open(File file) throws Exception {
		start();
		Program.SAVE_OK = 0;
		clickAndChoose(item(0, 1), file);
	}

	/** A test resource as a file. */
	public static File resource(String name) throws Exception {
		return new File(Fixture.class.getResource("/" + name).toURI());
	}
}
