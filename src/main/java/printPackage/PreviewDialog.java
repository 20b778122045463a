/*
 * Builds a non-modal dialog owned by the program frame. It shows each page image as a padded
 * label, stacked in a vertical box inside a scroll pane.
 */
package printPackage;

import solviZa.Program;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/** Afdrukvoorbeeld: de pagina's onder elkaar. */
public class PreviewDialog extends JDialog {

	public PreviewDialog(ArrayList<BufferedImage> pages) {
		super(Program.getFrame(), Program.title);
		Box box = Box.createVerticalBox();
		for (BufferedImage page : pages) {
			JLabel label = new JLabel(new ImageIcon(page));
			label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			box.add(label);
		}
		JScrollPane scroll = new JScrollPane(box);
		// With 20 pixels per unit, the mouse wheel and arrow keys scroll faster than the default
		// of one pixel.
		scroll.getVerticalScrollBar().setUnitIncrement(20);
		add(scroll);
		setSize(700, 800);
		setLocationRelativeTo(Program.getFrame());
	}
}
