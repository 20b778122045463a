package galbeTo;

import solviZa.DatabasePanel;

// STUB: filled by issue 3
public class DatabaseUndoList extends UndoList {
	public DatabaseUndoList(DatabasePanel panel) { super(panel); }
	public EditData getUndo(Edit edit, Object object) { return new EditData(edit, object); }
	protected void useEditData(EditData data) {}
	protected void applyRedo(EditData data) {}
}
