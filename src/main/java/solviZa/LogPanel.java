/*
 * Keeps one static log shared by all instances and also prints each line to standard output. title
 * and exception only add a prefix. append and getOutput are synchronized, so any thread may log.
 * The tab copies the whole log into its text area each time it is shown.
 */
package solviZa;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Logboek van het programma; het tabblad toont de tekst. */
public class LogPanel extends TabPanel {
	private static final StringBuilder _output = new StringBuilder();
	private final JTextArea _text = new JTextArea();

	public LogPanel() {
		setLayout(new BorderLayout());
		_text.setEditable(false);
		add(new JScrollPane(_text), BorderLayout.CENTER);
	}

	public static void title(String text) {
		append("*** " + text);
	}

	public static void line(String text) {
		append(text);
	}

	public static void exception(String text) {
		append("FOUT: " + text);
	}

	private static synchronized void append(String text) {
		System.out.println(text);
		_output.append(text).append('\n');
	}

	public static synchronized String getOutput() {
		return _output.toString();
	}

	@Override
	protected void tabPanelShown() {
		_text.setText(getOutput());
	}

	@Override
	protected void tabPanelHidden() {
	}
}
