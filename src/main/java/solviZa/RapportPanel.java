/*
 * Builds a plain-text report of the current dossier and ventilation and shows it in a read-only,
 * monospaced text area, which also backs the tab's printout. updatePanel reads Program's dossier
 * and ventilation and writes, in order, the client and dossier fields, a table of rooms, and then
 * a section for IN and then OUT. Each section has totals, pressure drops, yes/no states and
 * warnings, and it is skipped when the dossier's ventilation type does not need that flow. The
 * whole text is replaced on each call, and tabPanelShown calls it every time the tab appears.
 */
package solviZa;

import alteVan.Dossier;
import alteVan.Lang1;
import alteVan.Lang3;
import alteVan.VGM;
import alteVan.VWarning;
import alteVan.VentilationType;

import basicPackage.FlowType;
import basicPackage.VRoom;
import basicPackage.Ventilatie;

import java.awt.BorderLayout;
import java.awt.Font;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import printPackage.AbstractPrint;

/** Rapport: dossier, ruimten en per nodig net de debieten, drukvallen, toestand en waarschuwingen. */
public class RapportPanel extends TabPanel {
	/**
	 * Name column padded or cut to 24 characters and type to 14, then two right-aligned 10-wide
	 * value columns; a 30-character name shows only its first 24, which keeps the columns aligned
	 * in the monospaced font.
	 */
	private static final String ROOM = "%-24.24s %-14.14s %10s %10s%n";
	private final JTextArea _text = new JTextArea();

	public RapportPanel() {
		setLayout(new BorderLayout());
		_text.setEditable(false);
		_text.setLineWrap(true);
		_text.setWrapStyleWord(true);
		_text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		add(new JScrollPane(_text));
	}

	public void updatePanel() {
		Ventilatie v = Program.getVentilatie();
		Dossier d = Program.dossier;
		StringBuilder s = new StringBuilder(Lang3.getString("Dossier.data") + "\n");
		line(s, "Dossier.name", d.getClient().getName());
		line(s, "Dossier.street", d.getClient().getStreet());
		line(s, "Dossier.city", d.getClient().getMunicipality());
		line(s, "Dossier.client_number", d.getDossierNr());
		line(s, "Dossier.EPB_number", d.getEPBnr());
		line(s, "Dossier.system", d.getType());
		s.append("\n" + Lang1.getString("Prog.rooms") + "\n");
		s.append(String.format(ROOM, Lang3.getString("Report.name"), Lang3.getString("Report.type"),
				Lang3.getString("Report.designIn"), Lang3.getString("Report.designOut")));
		// One row per room of the room list, with design in and out formatted by the same call
		// used for the net values below.
		for (VRoom room : v.getRoomList())
			s.append(String.format(ROOM, room.getFullName(), room.getRoomType(), VGM.getString(room.getDesignIn(), 1),
					VGM.getString(room.getDesignOut(), 1)));
		VentilationType type = d.getType();
		for (FlowType f : new FlowType[] {FlowType.IN, FlowType.OUT}) {
			// IN is tested against isFlowInNeeded and OUT against isFlowOutNeeded; a type needing
			// neither leaves only the dossier and room parts.
			if (f == FlowType.IN ? !type.isFlowInNeeded() : !type.isFlowOutNeeded())
				continue;
			// Report.net is a format pattern that takes the flow type as its argument.
			s.append("\n" + String.format(Lang3.getString("Report.net"), f) + "\n");
			line(s, "Report.totalFlow", VGM.getString(v.getTotalFlow(f), 1));
			line(s, "Report.maxDrop", VGM.getString(v.getMaxPressureDrop(f), 1));
			line(s, "Report.minDrop", VGM.getString(v.getMinPressureDrop(f), 1));
			line(s, "Report.outsideDrop", VGM.getString(v.getOutsidePressureDrop(f), 1));
			line(s, "Report.calculated", yes(v.isCalculateDone(f)));
			line(s, "Report.adjustable", yes(v.isAdjustable(f)));
			line(s, "Report.balanced", yes(v.isBalance(f)));
			ArrayList<VWarning> warnings = v.getWarningList(f);
			// The warning count comes first, then one indented line per warning using its
			// toString.
			line(s, "Report.warnings", warnings.size());
			for (VWarning w : warnings)
				s.append("  - " + w + "\n");
		}
		_text.setText(s.toString());
		// Without resetting the caret, setText could leave the view scrolled away from the top of
		// the new report.
		_text.setCaretPosition(0);
	}

	/**
	 * The translated key plus a colon is left-justified in 28 columns, and the value follows
	 * through %s, so strings, numbers and the dossier type all fit.
	 */
	private static void line(StringBuilder s, String key, Object value) {
		s.append(String.format("%-28s %s%n", Lang3.getString(key) + ":", value));
	}

	private static String yes(boolean yes) {
		return Lang1.getString(yes ? "Options.yesButtonText" : "Options.noButtonText");
	}

	@Override
	public AbstractPrint getPrintable() {
		// JTextArea builds the printable from these header and footer MessageFormats; the footer
		// pattern from Report.page can show the page number as argument 0.
		return AbstractPrint.of(_text.getPrintable(new MessageFormat(Lang1.getString("Prog.rapport")), new MessageFormat(Lang3.getString("Report.page"))));
	}

	/** Altijd opnieuw: ook dossier, berekening en inregeling wijzigen het rapport, en die zetten change niet. */
	@Override
	protected void tabPanelShown() {
		updatePanel();
	}

	@Override
	protected void tabPanelHidden() {
	}
}
