package solviZa;

import printPackage.MyFont;

import javax.swing.JPanel;

// STUB: filled by issue 6
public class GridPanel extends JPanel {
	private MyFont _font = new MyFont(12);
	public void doZoom(int step) {}
	public MyFont getCurrentFont() { return _font; }
	public void setCurrentFont(MyFont font) { _font = font; }
	public int getView() { return 0; }
}
