package alteVan;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** Paneel met een titelrand en een GridBagLayout. */
public class GridBagPanel extends JPanel {
	private int _maxX = 0, _maxY = 0;

	public GridBagPanel(String title) {
		super(new GridBagLayout());
		setBorder(BorderFactory.createTitledBorder(title));
	}

	public void add(Component component, int x, int y, int width) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 4, 2, 4);
		add(component, c);
		_maxX = Math.max(_maxX, x + width);
		_maxY = Math.max(_maxY, y + 1);
	}

	/** Lege cel onderaan die de resterende hoogte opneemt. */
	public void addBottomSpace() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = _maxY;
		c.weighty = 1;
		add(new JPanel(), c);
	}

	/** Lege cel rechts die de resterende breedte opneemt. */
	public void addRightSpace() {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = _maxX;
		c.weightx = 1;
		add(new JPanel(), c);
	}
}
