/*
 * A component database table for active components, adding columns for diameter, C and n.
 * addComponentsFromVenToDatabase gathers the dossier's flow-in, flow-out and collector-trace
 * components, plus user components that are not OComponent, and passes them to addExternRows.
 */
package solviZa;

import alteVan.VGM;

import basicPackage.CollectorTrace;
import basicPackage.Ventilatie;

import componentPackage.ColComponent;
import componentPackage.OComponent;
import componentPackage.VComponent;

import java.util.ArrayList;

/** Database van de actieve componenten: diameter, C en n. */
public class DatabaseActiveTable extends DatabaseTable {

	public DatabaseActiveTable(DatabasePanel panel) {
		super(panel, "DbTable.bore", "DbTable.C", "DbTable.n");
	}

	@Override
	protected Object getValue(VComponent c, int col) {
		// Column 4 is the diameter and column 5 is C. Any other column, in practice 6, reads n.
		if (col == 4)
			return c.getBoreIn();
		else if (col == 5)
			return c.getFactorC();
		else
			return c.getFactorN();
	}

	@Override
	protected void setValue(VComponent c, int col, String text) {
		float value = VGM.parseFloat(text);
		if (col == 4)
			c.setBoreIn((int) value);
		else if (col == 5)
			c.setFactorC(value);
		else
			c.setFactorN(value);
	}

	public void updateComponents(ArrayList<VComponent> list) {
		update(list);
	}

	@Override
	public void addComponentsFromVenToDatabase(Ventilatie ventilatie) {
		ArrayList<VComponent> list = new ArrayList<>(ventilatie.getFlowInComponentList());
		list.addAll(ventilatie.getFlowOutComponentList());
		// Each collector is cast to ColComponent so the components of all its traces are included.
		for (VComponent c : ventilatie.getCollectorList())
			for (CollectorTrace trace : ((ColComponent) c).getCollectorTraces())
				list.addAll(trace.getComponents());
		for (VComponent c : ventilatie.getUserCompList())
			if (!(c instanceof OComponent))
				list.add(c);
		addExternRows(list);
	}
}
