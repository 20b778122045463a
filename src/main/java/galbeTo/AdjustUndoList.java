package galbeTo;

import alteVan.AdjustData;

import solviZa.AdjustPanel;
import solviZa.Program;

/** Undo van het inregelen: een kopie van de inregelgegevens van voor de wijziging. */
public class AdjustUndoList extends UndoList {

	public AdjustUndoList(AdjustPanel panel) {
		super(panel);
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		return new EditData(edit, object);
	}

	/** Zet de bewaarde gegevens terug en bewaart de huidige voor redo. */
	@Override
	protected void useEditData(EditData data) {
		AdjustData current = Program.getVentilatie().getAdjustData(_parent.getFlowType()).copy();
		Program.getVentilatie().setAdjustData((AdjustData) data.data);
		((AdjustPanel) _parent).updateTables();
		data.data = current;
	}

	/** Opnieuw uitvoeren is zelf weer ongedaan te maken. */
	@Override
	protected void applyRedo(EditData data) {
		addUndo(data.edit, Program.getVentilatie().getAdjustData(_parent.getFlowType()).copy());
		useEditData(data);
	}
}
