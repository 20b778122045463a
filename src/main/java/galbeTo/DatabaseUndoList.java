package galbeTo;

import brilaNo.DataFile;
import brilaNo.ExportDatabase;

import componentPackage.VComponent;

import solviZa.DatabasePanel;
import solviZa.DatabaseTable;
import solviZa.Program;

import java.util.ArrayList;

/**
 * Undo van een database: een kopie van alle rijen van de tabel. Bij Beheren (object niet null)
 * ook de merkenlijst, en undo schrijft dan de bestanden opnieuw zoals het sluiten van dat venster.
 */
public class DatabaseUndoList extends UndoList {

	public DatabaseUndoList(DatabasePanel panel) {
		super(panel);
	}

	private DatabaseTable table() {
		return ((DatabasePanel) _parent).getDataBase();
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		ArrayList<DataFile> brands = null;
		if (object != null)
			brands = new ArrayList<DataFile>(table().getBrandList());
		return new EditData(edit, new Object[] { table().copyRows(), brands });
	}

	/** Zet de bewaarde rijen (en merken) terug en bewaart de huidige voor redo. */
	@Override
	@SuppressWarnings("unchecked")
	protected void useEditData(EditData data) {
		Object[] state = (Object[]) data.data;
		data.data = getUndo(data.edit, state[1]).data;
		table().setRows((ArrayList<VComponent>) state[0]);
		if (state[1] != null) {
			table().getBrandList().clear();
			table().getBrandList().addAll((ArrayList<DataFile>) state[1]);
			new ExportDatabase().saveDatabase(true, table().getType());
		}
		((DatabasePanel) _parent).setSaveButtonEnabled(true);
		Program.getVentilatie().updateComponents();
	}

	/** Opnieuw uitvoeren is zelf weer ongedaan te maken. */
	@Override
	protected void applyRedo(EditData data) {
		addUndo(data.edit, ((Object[]) data.data)[1]);
		useEditData(data);
	}
}
