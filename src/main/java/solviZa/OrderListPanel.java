/*
 * Builds the order list from the dossier's components each time the tab is shown. Components with
 * the same type, name, brand and article share one row, kept in first-seen order by the
 * LinkedHashMap.
 */
package solviZa;

import alteVan.Lang1;
import alteVan.Lang3;
import alteVan.VGM;

import componentPackage.VComponent;
import componentPackage.VComponentType;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.LinkedHashMap;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import printPackage.AbstractPrint;

/** Bestellijst: een rij per soort component (type, naam, merk, artikel) met aantal, lengte en bedrag. */
public class OrderListPanel extends TabPanel {
	private final DefaultTableModel _model = ComponentListPanel.model("type", "name", "brand", "article", "count", "length", "price", "amount");
	private final JTable _table = ComponentListPanel.table(_model);

	public OrderListPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(_table));
	}

	/** Telt de aantallen (getNumber) en kanaallengtes; het bedrag van een kanaal gaat per meter. */
	public void updateTable() {
		LinkedHashMap<String, Object[]> rows = new LinkedHashMap<>();
		for (VComponent c : ComponentListPanel.getDossierComponents().keySet()) {
			String key = c.getType() + ";" + c.getName() + ";" + c.getBrand() + ";" + c.getArticle();
			Object[] row = rows.get(key);
			if (row == null) {
				row = new Object[] {c.getType(), c.getName(), c.getBrand(), c.getArticle(), 0, 0f, c.getPrice(), null};
				rows.put(key, row);
			}
			row[4] = (int) row[4] + c.getNumber();
			// The length column sums number times length divided by 1000. Example: two pieces of
			// 1500 give 3.0.
			row[5] = (float) row[5] + c.getNumber() * c.getLength() / 1000f;
		}
		// The table is emptied and refilled each time, so rows never pile up.
		_model.setRowCount(0);
		for (Object[] row : rows.values()) {
			boolean duct = ((VComponentType) row[0]).isDuct();
			float price = (float) row[6];
			// A duct's amount is its price times the summed length; any other component's amount
			// is its price times its count. Example: a price of 4 and a length of 3.0 give 12.00.
			// row[7] is computed before row[5] and row[6] are replaced by formatted text.
			row[7] = VGM.getString(price * (duct ? (float) row[5] : (int) row[4]), 2);
			row[5] = duct ? VGM.getString((float) row[5], 2) : "";
			row[6] = VGM.getString(price, 2);
			_model.addRow(row);
		}
	}

	@Override
	public AbstractPrint getPrintable() {
		return AbstractPrint.of(_table.getPrintable(JTable.PrintMode.FIT_WIDTH, new MessageFormat(Lang1.getString("Prog.orderlist")),
				new MessageFormat(Lang3.getString("Report.page"))));
	}

	@Override
	protected void tabPanelShown() {
		updateTable();
	}

	@Override
	protected void tabPanelHidden() {
	}
}
