/*
 * Paints a compass disc in the top right of a viewport, with one labelled arrow for each axis that
 * is visible in the current view. AXES is indexed by view (0 to 3), then by axis (x, y, z); each
 * entry is a screen direction, and null means the axis points into the screen and is left out.
 * draw switches the view and repaints.
 */
package solviZa;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/** Kompas rechtsboven in de tekening: de richting van x (links-rechts), y (voor-achter) en z (hoogte) in het aanzicht. */
public class GlassPane extends JComponent {
	private static final double[][][] AXES = { { { 1, 0 }, { 0, -1 }, null }, { null, { 1, 0 }, { 0, -1 } },
			{ { 1, 0 }, null, { 0, -1 } }, { { 1, 0 }, { 0.7, -0.7 }, { 0, -1 } } };
	private final JViewport _viewport;
	private int _view;

	public GlassPane(JViewport viewport, int view) {
		_viewport = viewport;
		_view = view;
	}

	public void draw(int view) {
		_view = view;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (!_viewport.isShowing())
			return;
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The centre lies 60 pixels in from the viewport's right edge and top, converted into
		// glass-pane coordinates so that it follows the viewport.
		Point p = SwingUtilities.convertPoint(_viewport, _viewport.getWidth() - 60, 60, this);
		g2.setColor(new Color(255, 255, 240, 220));
		g2.fillOval(p.x - 45, p.y - 45, 90, 90);
		g2.setColor(Color.GRAY);
		g2.drawOval(p.x - 45, p.y - 45, 90, 90);
		g2.setStroke(new BasicStroke(2));
		for (int i = 0; i < 3; i++) {
			double[] d = AXES[_view][i];
			if (d != null) {
				g2.drawLine(p.x, p.y, p.x + (int) (d[0] * 30), p.y + (int) (d[1] * 30));
				g2.drawString("xyz".substring(i, i + 1), p.x + (int) (d[0] * 36) - 3, p.y + (int) (d[1] * 36) + 5);
			}
		}
	}
}
