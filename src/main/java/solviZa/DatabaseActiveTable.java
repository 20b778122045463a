package solviZa;

import componentPackage.VComponent;

import java.util.ArrayList;

// STUB: filled by issue 3
public class DatabaseActiveTable extends DatabaseTable {
	public DatabaseActiveTable(DatabasePanel panel) {}
	public void updateComponents(ArrayList<VComponent> list) {}
}
