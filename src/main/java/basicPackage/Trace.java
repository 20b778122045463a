package basicPackage;

import componentPackage.VComponent;

import java.util.ArrayList;

/**
 * Een Trace is een lijst van aan elkaar verbonden componenten.
 * 
 */
public class Trace {
  /**
   * These values are only stored here, never computed.
   */
  private float _pressureDropOpen;
  private float _pressureDropClosed;

  private ArrayList<VComponent> _list = new ArrayList<VComponent>();

  public Trace() {
  }

  /** Kopie van trace */
  public Trace(Trace trace) {
    // Only the list is copied; both traces share the same component objects.
    for (VComponent component : trace.getList())
      _list.add(component);
  }

  /** Voeg toe */
  public void add(VComponent component) {
    _list.add(component);
  }

  /** Voeg component toe op aangegeven plaats */
  public boolean add(int index, VComponent component) {
    // An index equal to the size appends. Any other out-of-range index returns false and adds
    // nothing.
    if (index <= _list.size() && index >= 0) {
      _list.add(index, component);
      return true;
    } else
      return false;
  }

  /** verwijder component */
  public boolean remove(VComponent component) {
    return _list.remove(component);
  }

  /** Geef component terug */
  public VComponent get(int index) {
    // A too-large index gives null. A negative index throws.
    if (index < _list.size())
      return _list.get(index);
    else
      return null;
  }

  /** Vervang een component */
  public void set(VComponent oldComp, VComponent newComp) {
    // If oldComp is not in the list, indexOf gives -1 and set throws.
    int i = _list.indexOf(oldComp);
    _list.set(i, newComp);
  }

  /** Maak leeg */
  public void clear() {
    _list.clear();
  }

  /** Geef array */
  public ArrayList<VComponent> getList() {
    // This is the live list, so changes to it change the trace.
    return _list;
  }

  /** Aantal componenten */
  public int count() {
    return _list.size();
  }

  public float getPressureDropOpen() {
    return _pressureDropOpen;
  }

  public void setPressureDropOpen(float pressureDropOpen) {
    _pressureDropOpen = pressureDropOpen;
  }

  public float getPressureDropClosed() {
    return _pressureDropClosed;
  }

  public void setPressureDropClosed(float pressureDropClosed) {
    _pressureDropClosed = pressureDropClosed;
  }

  /** Naam voor Trace */
  @Override
  public String toString() {
    // The name comes from the last component. An empty trace throws here.
    VRoom room = _list.get(_list.size() - 1).getRoom();
    if (room != null)
      return room.toString();
    else
      return _list.get(_list.size() - 1).toString();
  }
}
