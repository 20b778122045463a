package solviZa;

import basicPackage.Ventilatie;

import brilaNo.DataFile;

import componentPackage.VComponent;

import java.util.ArrayList;

import javax.swing.JTable;

// STUB: filled by issue 3
public abstract class DatabaseTable extends JTable {
	public void addComponentsFromVenToDatabase(Ventilatie v) {}
	public void addRow(VComponent c, boolean copy) {}
	public void fireTableRowsUpdated() {}
	public ArrayList<DataFile> getBrandList() { return new ArrayList<>(); }
	public VComponent[] getData() { return new VComponent[0]; }
	public VComponent[] getDefaultData(Object filter, boolean userDefined) { return new VComponent[0]; }
	public ArrayList<VComponent> getDefaultGenericComponentList() { return new ArrayList<>(); }
	public ArrayList<VComponent> getExternDataComponentList() { return new ArrayList<>(); }
	public VComponent getSelectedComponent() { return null; }
	public ArrayList<VComponent> getUserDefinedComponentList() { return new ArrayList<>(); }
	public void removeRow() {}
}
