package solviZa;

import alteVan.Lang3;
import alteVan.VGM;
import alteVan.VentilationType;

import basicPackage.CollectorTrace;
import basicPackage.FlowType;
import basicPackage.Ventilatie;

import componentPackage.ColComponent;
import componentPackage.OComponent;
import componentPackage.VComponent;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Inventaris: elke component van het dossier op een rij. */
public class ComponentListPanel extends TabPanel {
	private final DefaultTableModel _model = model("direction", "type", "name", "brand", "room", "flow", "pressureDrop");

	public ComponentListPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(table(_model)));
	}

	/** Een leeg model met de kolomtitels Report.* uit Lang3. */
	static DefaultTableModel model(String... keys) {
		for (int i = 0; i < keys.length; i++)
			keys[i] = Lang3.getString("Report." + keys[i]);
		return new DefaultTableModel(keys, 0);
	}

	/** Een tabel die niet te bewerken is. */
	static JTable table(DefaultTableModel model) {
		JTable table = new JTable(model);
		table.setDefaultEditor(Object.class, null);
		return table;
	}

	/**
	 * Alle componenten van het dossier met hun richting: de netten die het systeem nodig heeft met de
	 * componenten van hun collectortraces, de passieve (RTO toevoer, RAO afvoer, DO doorvoer) en de
	 * eigen componenten. Een component met naam "-" is er niet.
	 */
	static LinkedHashMap<VComponent, FlowType> getDossierComponents() {
		Ventilatie v = Program.getVentilatie();
		VentilationType type = Program.dossier.getType();
		LinkedHashMap<VComponent, FlowType> map = new LinkedHashMap<>();
		for (FlowType flowType : new FlowType[] {FlowType.IN, FlowType.OUT}) {
			if (flowType == FlowType.IN ? !type.isFlowInNeeded() : !type.isFlowOutNeeded())
				continue;
			for (VComponent comp : v.getComponentList(flowType)) {
				map.put(comp, flowType);
				if (comp instanceof ColComponent)
					for (CollectorTrace trace : ((ColComponent) comp).getCollectorTraces())
						for (VComponent c : trace.getComponents())
							map.put(c, flowType);
			}
		}
		for (OComponent comp : v.getPassiveCompList())
			if (comp.getType().isRTO())
				map.put(comp, FlowType.IN);
			else if (comp.getType().isRAO())
				map.put(comp, FlowType.OUT);
			else
				map.put(comp, FlowType.BETWEEN);
		for (VComponent comp : v.getUserCompList())
			map.put(comp, FlowType.ALL);
		Iterator<VComponent> it = map.keySet().iterator();
		while (it.hasNext())
			if (it.next().getName().equals("-"))
				it.remove();
		return map;
	}

	@Override
	protected void tabPanelShown() {
		_model.setRowCount(0);
		for (Map.Entry<VComponent, FlowType> entry : getDossierComponents().entrySet()) {
			VComponent comp = entry.getKey();
			FlowType flowType = entry.getValue();
			_model.addRow(new Object[] {flowType, comp.getType(), comp.getName(),
					comp.getBrand(), comp.getRoom() == null ? "" : comp.getRoom().getFullName(), VGM.getString(comp.getFlow(), 1),
					comp.getPressureDropAsString(1)});
		}
	}

	@Override
	protected void tabPanelHidden() {
	}
}
