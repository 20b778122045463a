/*
 * Draws one flow direction's network and turns mouse clicks into selection. project maps a 3D
 * point to pixels for the current view and zoom. updateSize takes the bounding box of all
 * projected points, stores its top-left corner in _minX and _minY and sets the preferred size;
 * toScreen then shifts every point so that this corner sits at MARGIN. updateSize must therefore
 * run after every change of view, zoom or network, before painting or hit testing. paintNet is
 * also used for printing.
 */
package solviZa;

import basicPackage.VPoint3D;

import componentPackage.VComponent;
import componentPackage.VComponentType;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import javax.swing.JPanel;

import printPackage.MyFont;

/**
 * Tekening van het net in een aanzicht: 0 horizontaal (x, y), 1 voor-achter (y, z), 2 links-rechts
 * (x, z), 3 alle lijnen (schuin). Kanalen zijn lijnen (waterpas blauw, verticaal zwart, andere
 * groen), de andere componenten kleine merktekens; de selectie is rood.
 */
public class GridPanel extends JPanel {
	private static final int MARGIN = 80, DEFAULT_ZOOM = 6;
	private final FlowPanel _panel;
	private MyFont _font = new MyFont(12);
	private int _view, _zoom = DEFAULT_ZOOM; // 10 * _zoom pixels per meter
	private int _minX, _minY;

	public GridPanel(FlowPanel panel) {
		_panel = panel;
		setBackground(Color.WHITE);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				VComponent comp = findComponent(e.getPoint());
				if (comp == null)
					_panel.escape();
				else
					_panel.select(comp, e.isShiftDown());
			}
		});
	}

	public void doZoom(int step) {
		// Step 0 resets the zoom to 6; any other step is added, but the zoom never drops below 2.
		// Example: zoom 3 with step -2 gives 2.
		_zoom = step == 0 ? DEFAULT_ZOOM : Math.max(2, _zoom + step);
		_panel.drawGridPanelAndSelectie();
	}

	public MyFont getCurrentFont() {
		return _font;
	}

	public void setCurrentFont(MyFont font) {
		_font = font;
	}

	public int getView() {
		return _view;
	}

	public void setView(int view) {
		_view = view;
	}

	/** Projectie zonder verschuiving, in pixels. */
	private Point project(VPoint3D p) {
		// Screen y grows downward, so the depth or height axis is negated. With 10 * _zoom pixels
		// per meter, coordinates count 1000 per meter: x = 1000 at zoom 6 gives 60 pixels. View 3
		// shifts y by 0.4 to the right and upward.
		double a = p.x, b = -p.y;
		if (_view == 1) {
			a = p.y;
			b = -p.z;
		} else if (_view == 2)
			b = -p.z;
		else if (_view == 3) {
			a = p.x + p.y * 0.4;
			b = -p.z - p.y * 0.4;
		}
		return new Point((int) Math.round(a * _zoom / 100), (int) Math.round(b * _zoom / 100));
	}

	private Point toScreen(VPoint3D p) {
		Point q = project(p);
		q.translate(MARGIN - _minX, MARGIN - _minY);
		return q;
	}

	/** Rekent de grootte van de tekening opnieuw uit. */
	public void updateSize() {
		// The box starts at the origin, so the origin always lies inside the drawing and the grid
		// can be aligned to it.
		Rectangle r = new Rectangle(project(new VPoint3D(0, 0, 0)));
		for (VComponent c : _panel.getComponentList()) {
			r.add(project(c.getStartPoint()));
			r.add(project(c.getEndPoint()));
		}
		_minX = r.x;
		_minY = r.y;
		// Adds a margin on both sides and another 100 pixels to the width.
		setPreferredSize(new Dimension(r.width + 2 * MARGIN + 100, r.height + 2 * MARGIN));
		revalidate();
		repaint();
	}

	/** Het scherm rond de ventilator. */
	public Rectangle getVentilatorRectangle() {
		for (VComponent c : _panel.getComponentList())
			if (c.getType() == VComponentType.VENTILATOR) {
				Point p = toScreen(c.getEndPoint());
				// Returns a 400 by 400 rectangle centred on the fan's end point, or an empty
				// rectangle when there is no ventilator.
				return new Rectangle(p.x - 200, p.y - 200, 400, 400);
			}
		return new Rectangle();
	}

	private VComponent findComponent(Point point) {
		VComponent best = null;
		// A click hits a component only within 6 pixels. Non-duct marks count as 3 pixels closer,
		// so they win over a duct passing close by. With <=, a tie goes to the later component.
		double bestDistance = 6;
		for (VComponent c : _panel.getComponentList()) {
			double d = Line2D.ptSegDist(toScreen(c.getStartPoint()).x, toScreen(c.getStartPoint()).y,
					toScreen(c.getEndPoint()).x, toScreen(c.getEndPoint()).y, point.x, point.y);
			if (!c.getType().isDuct())
				d -= 3; // merktekens gaan voor
			if (d <= bestDistance) {
				best = c;
				bestDistance = d;
			}
		}
		return best;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// raster per meter
		Point o = toScreen(new VPoint3D(0, 0, 0));
		int step = 10 * _zoom;
		g.setColor(new Color(235, 235, 235));
		// Starting at o.x % step puts a line through the origin. o.x is at least MARGIN, because
		// the origin lies inside the box.
		for (int x = o.x % step; x < getWidth(); x += step)
			g.drawLine(x, 0, x, getHeight());
		for (int y = o.y % step; y < getHeight(); y += step)
			g.drawLine(0, y, getWidth(), y);
		paintNet((Graphics2D) g);
	}

	/** Tekent het net, ook voor de afdruk. */
	public void paintNet(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(_font.getFont());
		ArrayList<VComponent> selection = _panel.getSelection();
		for (VComponent c : _panel.getComponentList()) {
			Point s = toScreen(c.getStartPoint()), e = toScreen(c.getEndPoint());
			VPoint3D ps = c.getStartPoint(), pe = c.getEndPoint();
			boolean selected = selection.contains(c);
			String label = "";
			// Ducts with equal start and end heights are blue, ducts with equal x and y are black,
			// and slanted ducts are green. The rounded flow is written only when it is above zero.
			if (c.getType().isDuct()) {
				if (selected)
					g.setColor(Color.RED);
				else if (ps.z == pe.z)
					g.setColor(Color.BLUE);
				else if (ps.x == pe.x && ps.y == pe.y)
					g.setColor(Color.BLACK);
				else
					g.setColor(new Color(0, 140, 0));
				g.setStroke(new BasicStroke(selected ? 4 : 2));
				g.drawLine(s.x, s.y, e.x, e.y);
				if (c.getFlow() > 0)
					g.drawString(Math.round(c.getFlow()) + "", (s.x + e.x) / 2 + 4, (s.y + e.y) / 2 - 4);
				continue;
			}
			g.setColor(selected ? Color.RED : Color.DARK_GRAY);
			if (c.getType() == VComponentType.VENTILATOR) {
				g.setStroke(new BasicStroke(10));
				g.drawLine(s.x, s.y, e.x, e.y);
				label = c.getType() + ": " + c.getName();
			} else if (c.getType().isEndComponent()) {
				if (!selected)
					g.setColor(Color.ORANGE.darker());
				g.fillOval(e.x - 6, e.y - 6, 12, 12);
				label = c.getRoom() != null ? c.getRoom().getFullName() : c.getName();
			} else {
				// Collectors get a 14-pixel square and a name; other marks get an 8-pixel square
				// and an empty label.
				int size = c.getType() == VComponentType.COLLECTOR ? 14 : 8;
				g.fillRect(e.x - size / 2, e.y - size / 2, size, size);
				if (c.getType() == VComponentType.COLLECTOR)
					label = c.getName();
			}
			// The ventilator's label goes below its start point; other labels go beside the end
			// point.
			if (c.getType() == VComponentType.VENTILATOR)
				g.drawString(label, s.x, s.y + 20 + _font.getFont().getSize()); // onder het buitenrooster
			else
				g.drawString(label, e.x + 9, e.y + 16);
		}
	}
}
