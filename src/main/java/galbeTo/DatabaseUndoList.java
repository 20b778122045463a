package galbeTo;

import componentPackage.VComponent;

import solviZa.DatabasePanel;
import solviZa.DatabaseTable;

import java.util.ArrayList;

/** Undo van een database: een kopie van alle rijen van de tabel. */
public class DatabaseUndoList extends UndoList {

	public DatabaseUndoList(DatabasePanel panel) {
		super(panel);
	}

	private DatabaseTable table() {
		return ((DatabasePanel) _parent).getDataBase();
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		return new EditData(edit, table().copyRows());
	}

	/** Zet de bewaarde rijen terug en bewaart de huidige voor redo. */
	@Override
	@SuppressWarnings("unchecked")
	protected void useEditData(EditData data) {
		ArrayList<VComponent> now = table().copyRows();
		table().setRows((ArrayList<VComponent>) data.data);
		data.data = now;
		((DatabasePanel) _parent).setSaveButtonEnabled(true);
	}

	@Override
	protected void applyRedo(EditData data) {
		useEditData(data);
	}
}
