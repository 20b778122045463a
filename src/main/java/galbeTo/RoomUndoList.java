package galbeTo;

import basicPackage.FlowType;
import basicPackage.VRoom;

import roomPackage.RoomPanel;

import solviZa.Program;

/**
 * Undo van het ruimtentabblad: bewaart de ruimtelijst met een kopie van elke ruimte. Undo zet de
 * velden terug in dezelfde VRoom-objecten, zodat componenten die naar een ruimte wijzen blijven werken.
 */
public class RoomUndoList extends UndoList {

	public RoomUndoList(RoomPanel panel) {
		super(panel);
	}

	/** De lijst zoals ze nu is: de ruimten zelf en een kopie van hun velden. */
	private static VRoom[][] save() {
		VRoom[] rooms = Program.getVentilatie().getRoomList().clone();
		VRoom[] copies = new VRoom[rooms.length];
		for (int i = 0; i < rooms.length; i++)
			copy(rooms[i], copies[i] = new VRoom());
		return new VRoom[][] { rooms, copies };
	}

	private static void copy(VRoom from, VRoom to) {
		to.setRoomType(from.getRoomType());
		to.setName(from.getName());
		to.setSurface(from.getSurface());
		to.setDesignIn(from.getDesignIn());
		to.setDesignOut(from.getDesignOut());
		to.setRoom(from.getRoom());
		to.setValvesCount(from.getValvesCount());
		to.setRecirculationCount(from.getRecirculationCount());
	}

	@Override
	public EditData getUndo(Edit edit, Object object) {
		return new EditData(edit, save());
	}

	/** Zet de bewaarde toestand terug en bewaart de huidige voor redo. */
	@Override
	protected void useEditData(EditData data) {
		VRoom[][] state = (VRoom[][]) data.data;
		data.data = save();
		for (int i = 0; i < state[0].length; i++)
			copy(state[1][i], state[0][i]);
		Program.getVentilatie().setRoomList(state[0]);
		((RoomPanel) _parent).refresh();
		Program.notifyRoomChange(FlowType.ALL);
	}

	/** Opnieuw uitvoeren is zelf weer ongedaan te maken. */
	@Override
	protected void applyRedo(EditData data) {
		addUndo(data.edit);
		useEditData(data);
	}
}
