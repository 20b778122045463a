package galbeTo;

import solviZa.FlowPanel;
import solviZa.Program;

import java.util.ArrayList;

/** Undo van verwijderen in een net: een kopie van de componentenlijst, hersteld via Ventilatie.restoreComponentList. */
public class FlowUndoList extends UndoList {

	public FlowUndoList(FlowPanel panel) {
		super(panel);
	}

	private Object copy() {
		return new ArrayList<>(Program.getVentilatie().getComponentList(_parent.getFlowType()));
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		return new EditData(edit, copy());
	}

	/** Herstelt de lijst van voor de wijziging en bewaart die van erna voor redo. */
	@Override
	protected void useEditData(EditData data) {
		Object after = copy();
		((FlowPanel) _parent).setNet(data.data);
		data.data = after;
	}

	/** Opnieuw uitvoeren is zelf weer ongedaan te maken. */
	@Override
	protected void applyRedo(EditData data) {
		addUndo(data.edit);
		((FlowPanel) _parent).setNet(data.data);
	}
}
