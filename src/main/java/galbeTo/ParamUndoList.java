package galbeTo;

import solviZa.ParamPanel;

/** Undo van de parameters: de waarden van voor de wijziging. */
public class ParamUndoList extends UndoList {

	public ParamUndoList(ParamPanel panel) {
		super(panel);
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		return new EditData(edit, object);
	}

	/** Zet de bewaarde waarden terug en bewaart de huidige voor redo. */
	@Override
	protected void useEditData(EditData data) {
		ParamPanel panel = (ParamPanel) _parent;
		float[] current = panel.getValues();
		panel.setValues((float[]) data.data);
		data.data = current;
	}

	/** Opnieuw uitvoeren is zelf weer ongedaan te maken. */
	@Override
	protected void applyRedo(EditData data) {
		addUndo(data.edit, ((ParamPanel) _parent).getValues());
		useEditData(data);
	}
}
