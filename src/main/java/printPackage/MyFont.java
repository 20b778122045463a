package printPackage;

import java.awt.Font;

/** Lettergrootte voor de tekening: 8 tot 18 pt in stappen van 2. */
public class MyFont {
	private final int _size;
	private final Font _font;

	public MyFont(int size) {
		_size = size;
		_font = new Font(Font.SANS_SERIF, Font.PLAIN, size);
	}

	public String getButtonName() {
		return _size + " pt";
	}

	public int getIndex() {
		return (_size - 8) / 2;
	}

	public Font getFont() {
		return _font;
	}
}
