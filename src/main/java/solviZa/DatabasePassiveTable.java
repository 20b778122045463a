/*
 * A component database table for passive components, with one capacity column.
 * addComponentsFromVenToDatabase gathers the dossier's passive components plus user components
 * that are OComponent, and passes them to addExternRows.
 */
package solviZa;

import alteVan.VGM;

import basicPackage.Ventilatie;

import componentPackage.OComponent;
import componentPackage.VComponent;

import java.util.ArrayList;

/** Database van de passieve componenten: capaciteit. */
public class DatabasePassiveTable extends DatabaseTable {

	public DatabasePassiveTable(DatabasePanel panel) {
		super(panel, "DbTable.capacity");
	}

	@Override
	protected Object getValue(VComponent c, int col) {
		// There is only one extra column, so col is ignored. Every row is cast to OComponent.
		return ((OComponent) c).getCapQN();
	}

	@Override
	protected void setValue(VComponent c, int col, String text) {
		((OComponent) c).setCapQN(VGM.parseFloat(text));
	}

	public void updateComponents(ArrayList<OComponent> list) {
		update(list);
	}

	@Override
	public void addComponentsFromVenToDatabase(Ventilatie ventilatie) {
		ArrayList<VComponent> list = new ArrayList<>(ventilatie.getPassiveCompList());
		for (VComponent c : ventilatie.getUserCompList())
			if (c instanceof OComponent)
				list.add(c);
		addExternRows(list);
	}
}
