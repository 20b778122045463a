/*
 * Wraps a Printable with printing, print preview and page setup, all sharing one static page
 * format. The of() wrapper or a subclass supplies print(). print() hands it to a PrinterJob after
 * the print dialog. showPreview renders the pages to images through getPages and shows them in a
 * PreviewDialog kept in Program.previewDialog.
 */
package printPackage;

import solviZa.LogPanel;
import solviZa.Program;
import solviZa.TabPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

/** Afdruk van een tabblad: afdrukken, afdrukvoorbeeld en pagina-instelling. */
public abstract class AbstractPrint implements Printable {
	/**
	 * This field is static, so one page setup holds for every AbstractPrint. It stays null until
	 * getPageFormat first needs it.
	 */
	private static PageFormat _pageFormat; // pagina-instelling, geldt voor de volgende afdrukken

	/** Afdruk van een Printable van Swing (JTable, JTextComponent), die zelf de pagina's maakt. */
	public static AbstractPrint of(Printable printable) {
		return new AbstractPrint() {
			@Override
			public int print(Graphics g, PageFormat format, int page) throws PrinterException {
				return printable.print(g, format, page);
			}
		};
	}

	protected static PageFormat getPageFormat() {
		// Filled lazily with the printer job's default page on first use.
		if (_pageFormat == null)
			_pageFormat = PrinterJob.getPrinterJob().defaultPage();
		return _pageFormat;
	}

	public void print() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this, getPageFormat());
		// If the user cancels the dialog, nothing is printed. A PrinterException is only logged.
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				LogPanel.exception("Afdrukken mislukt: " + e.toString());
			}
		}
	}

	public void showPreview() {
		if (Program.previewDialog != null)
			Program.previewDialog.dispose(); // één voorbeeld tegelijk
		Program.previewDialog = new PreviewDialog(getPages());
		Program.previewDialog.setVisible(true);
	}

	public void showOptionDialog(TabPanel tab) {
		// If the dialog is cancelled, pageDialog returns the format it was given, so the setting
		// stays unchanged.
		_pageFormat = PrinterJob.getPrinterJob().pageDialog(getPageFormat());
	}

	/** Tekent de pagina's in beelden op ware grootte (72 dpi). */
	public ArrayList<BufferedImage> getPages() {
		PageFormat format = getPageFormat();
		ArrayList<BufferedImage> pages = new ArrayList<>();
		try {
			// Asks for pages 0, 1, 2 and so on until print answers NO_SUCH_PAGE. The image drawn
			// for that last call is dropped. An exception ends the loop but keeps the pages drawn
			// so far.
			while (true) {
				BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				// The background is painted white because a new TYPE_INT_RGB image starts black.
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, image.getWidth(), image.getHeight());
				g.setColor(Color.BLACK);
				int result = print(g, format, pages.size());
				g.dispose();
				if (result == NO_SUCH_PAGE)
					break;
				pages.add(image);
			}
		} catch (PrinterException e) {
			LogPanel.exception("Afdrukvoorbeeld mislukt: " + e.toString());
		}
		return pages;
	}
}
