/*
 * Collector component that owns the list of traces leading to rooms. setEndvalveToRoom links each
 * trace's end valve with its room in both directions. clone gives the copy its own list of cloned
 * traces.
 */
package componentPackage;

import alteVan.VCI;

import basicPackage.CollectorTrace;
import basicPackage.VRoom;

import java.util.ArrayList;

/** Collector met zijn trajecten naar de ruimten. */
public class ColComponent extends VComponent {
	private ArrayList<CollectorTrace> _traces = new ArrayList<>();

	public ColComponent(VCI index, String[] properties, VComponentType type) {
		super(index, properties, type);
	}

	public ArrayList<CollectorTrace> getCollectorTraces() {
		return _traces;
	}

	/** Koppelt het eindventiel van elke trace aan zijn ruimte en omgekeerd. */
	public void setEndvalveToRoom(VRoom[] rooms) {
		// Each trace's end valve gets the trace's room. The room in the array that is the very
		// same object gets that end valve as its component; rooms are compared by identity, not by
		// name.
		for (CollectorTrace trace : _traces) {
			trace.getEndValve().setRoom(trace.getRoom());
			for (VRoom room : rooms)
				if (room == trace.getRoom())
					room.setComponent(trace.getEndValve());
		}
	}

	@Override
	public ColComponent clone() {
		ColComponent clone = (ColComponent) super.clone();
		// A new list, so the clone and the original don't share or add to each other's traces.
		clone._traces = new ArrayList<>();
		for (CollectorTrace trace : _traces)
			clone._traces.add(trace.clone());
		return clone;
	}
}
