package solviZa;

import javax.swing.JComponent;
import javax.swing.JViewport;

// STUB: filled by issue 6
public class GlassPane extends JComponent {
	public GlassPane(JViewport viewport, int view) {}
	public void draw(int view) {}
}
