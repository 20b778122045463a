package solviZa;

import componentPackage.OComponent;

import java.util.ArrayList;

// STUB: filled by issue 3
public class DatabasePassiveTable extends DatabaseTable {
	public DatabasePassiveTable(DatabasePanel panel) {}
	public void updateComponents(ArrayList<OComponent> list) {}
}
