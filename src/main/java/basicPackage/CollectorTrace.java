/*
 * Models the run of parts between a collector and one room: a collector valve, a semi-flexible
 * duct, a transition and an end valve, plus how many flexibles run in parallel and their length.
 * Every part starts as a placeholder named "-". Table edits come in through setValueAt, which also
 * pushes the room's design flow to every part. getValueAt feeds the table cells. saveTrace stamps
 * a point on each part, getTraceFromVentilator appends the parts to a ventilator trace, and write
 * saves a TRACE line followed by one line per part.
 */
package basicPackage;

import alteVan.Lang2;
import alteVan.Lang3;
import alteVan.VCI;
import alteVan.VGM;

import componentPackage.ColComponent;
import componentPackage.EComponent;
import componentPackage.VComponent;
import componentPackage.VComponentType;

import solviZa.LogPanel;

import brilaNo.ReadWritable;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Een CollectorTrace zijn componenten die een flow van een gebied in of uit (dit kan een zone of ventilator zijn) naar de
 * Collector leiden.
 * 
 */

public class CollectorTrace implements Cloneable, ReadWritable {
  /**
   * Number of flexibles run in parallel; starts at 1 and divides the room flow in the speed
   * column.
   */
  private int _flexCount;
  private EComponent _endValve; // kan zowel de inblaas ventiel als afzuig ventiel zijn
  private EComponent _colValve; // ventiel voor de collector indien nodig
  private VComponent _flexible;
  private VComponent _overgang;
  private VRoom _room;
  /**
   * Length kept as an integer in thousandths of the shown value: an entered 2.5 is stored as 2500,
   * and the default 1000 shows as 1.00.
   */
  private int _length;
  /**
   * Picks the end valve type (exhaust only for OUT, supply otherwise) and the valve label in the
   * pressure-drop description.
   */
  private FlowType _flowType;
  /**
   * Text shown in a table cell when a part is absent or no speed can be computed.
   */
  public static final String NO_COMP = " - ";

  /** Nieuwe CollectorTrace */
  public CollectorTrace(VRoom room, FlowType flowType) {
    _room = room;
    _flowType = flowType;
    _flexible = new VComponent(VComponentType.SEMIFLEX_KANAAL, "-");
    _flexible.setTraceType(5);
    _overgang = new VComponent(VComponentType.OVERGANG, "-");

    // Any flow type other than OUT, including ALL from the array constructor, gets a supply valve.
    if (flowType == FlowType.OUT)
      _endValve = new EComponent(VComponentType.VENTIEL_AFVOER, "-");
    else
      _endValve = new EComponent(VComponentType.VENTIEL_TOEVOER, "-");
    _endValve.setTraceType(2);
    _endValve.setRoom(room);
    _colValve = new EComponent(VComponentType.VENTIEL_COLLECTOR, "-");
    _flexCount = 1;
    _length = 1000;
  }

  /**
   * Nieuwe CollectorTrace vanuit csv type
   * 
   * @param ventilatie
   */
  public CollectorTrace(String[] properties, Ventilatie ventilatie) {
    // Starts from the defaults with no room, so any field that is missing or fails to parse keeps
    // its default value.
    this(null, FlowType.ALL);
    // Fields are read in the order count, length, room. If a parse fails, the fields read before
    // it keep their new values and the rest keep their defaults. Index 0 of the array is not read.
    try {
      if (properties.length > 2 && !properties[2].isEmpty())
        _flexCount = Integer.parseInt(properties[2]);
      if (properties.length > 3 && !properties[3].isEmpty())
        _length = Integer.parseInt(properties[3]);
      if (ventilatie != null && properties.length > 1 && !properties[1].isEmpty())
        _room = VRoom.parseRoom(properties[1], ventilatie);
    } catch (Exception e) {
      LogPanel.exception("ColComponent():" + properties.toString() + ", " + e.toString());
    }
  }

  /** Aantal verbonden flexibles */
  public int getFlexCount() {
    return _flexCount;
  }

  public void setFlexCount(int flexCount) {
    _flexCount = flexCount;
  }

  public EComponent getEndValve() {
    return _endValve;
  }

  public void setEndValve(EComponent endValve) {
    _endValve = endValve;
  }

  public EComponent getColValve() {
    return _colValve;
  }

  public void setColValve(EComponent colValve) {
    _colValve = colValve;
  }

  public VComponent getFlexible() {
    return _flexible;
  }

  public void setFlexible(VComponent flexible) {
    _flexible = flexible;
  }

  public VComponent getOvergang() {
    return _overgang;
  }

  public void setOvergang(VComponent overgang) {
    _overgang = overgang;
  }

  public VRoom getRoom() {
    return _room;
  }

  public void setRoom(VRoom room) {
    _room = room;
  }

  /** Geef een lijst terug van alle aanwezige Components */
  public ArrayList<VComponent> getComponents() {
    ArrayList<VComponent> list = new ArrayList<VComponent>();
    // Adds the parts in flow order, collector valve to end valve, and skips null parts and "-"
    // placeholders; an untouched trace gives an empty list.
    if (_colValve != null && !_colValve.getName().equals("-"))
      list.add(_colValve);
    if (_flexible != null && !_flexible.getName().equals("-"))
      list.add(_flexible);
    if (_overgang != null && !_overgang.getName().equals("-"))
      list.add(_overgang);
    if (_endValve != null && !_endValve.getName().equals("-"))
      list.add(_endValve);
    return list;
  }

  public void setFlow() {
    if (_room != null) {
      if (_colValve != null)
        _colValve.setFlow(_room.getDesign());
      if (_flexible != null)
        _flexible.setFlow(_room.getDesign());
      if (_overgang != null)
        _overgang.setFlow(_room.getDesign());
      if (_endValve != null)
        _endValve.setFlow(_room.getDesign());
    }
  }

  /** Waarde voor tabel */
  public Object getValueAt(int col, VCI index) {
    // The checks run in sequence and the first column index that matches wins, so two VCI getters
    // returning the same number would hide the later column.
    if (col == index.getNameRoom())
      return _room.toString();
    if (col == index.getFlow())
      return _room.getDesign();
    if (col == index.getValveCol()) {
      if (_colValve != null)
        return _colValve.getName();
      else
        return NO_COMP;
    }
    if (col == index.getCount())
      return _flexCount;
    if (col == index.getSpeed()) {
      // Each flexible carries the room flow divided by the count. Example: design 60, count 2,
      // bore 75 gives 30 * 353.68 / 5625 ≈ 1.89, printed with no decimals.
      if (_flexible != null && _flexible.getBoreIn() != 0)
        return VGM.getPrintFormat(_room.getDesign() / _flexCount * 353.68f / (_flexible.getBoreIn() * _flexible.getBoreIn()), 0);
      else
        return NO_COMP;
    }
    if (col == index.getFlexible()) {
      if (_flexible == null)
        return NO_COMP;
      else
        return _flexible.getName();
    }
    if (col == index.getLength())
      return VGM.getPrintFormat(_length / 1000f, 2);
    if (col == index.getTransition()) {
      if (_overgang == null)
        return NO_COMP;
      else
        return _overgang.getName();
    }
    if (col == index.getValveEnd()) {
      if (_endValve == null)
        return NO_COMP;
      else
        return _endValve.getName();
    }
    return "";
  }

  /** zet de waarde */
  public void setValueAt(Object value, int column, VCI index, FlowType flowType) {
    // Only the edited column's part is changed; the properties come from the chosen component, not
    // from the object itself.
    if (column == index.getValveCol()) {
      _colValve.setProperties((EComponent) value, true, true);
    } else if (column == index.getFlexible()) {
      _flexible.setProperties((VComponent) value, true, false);
    } else if (column == index.getCount()) {
      _flexCount = Integer.valueOf(value.toString());
    } else if (column == index.getLength()) {
      _length = (int) (VGM.parseFloat((String) value) * 1000f);
    } else if (column == index.getTransition()) {
      _overgang.setProperties((VComponent) value, true, true);
    } else if (column == index.getValveEnd()) {
      _endValve.setProperties((EComponent) value, true, true);
      // Links the end valve to this trace's room again after copying the chosen valve's
      // properties.
      _endValve.setRoom(_room);
    }
    // Whatever column changed, every part gets the room's design flow for the given flow type, and
    // the flexible gets the current length and count again.
    float design = _room.getDesign(flowType);

    _colValve.setFlow(design);
    _flexible.setFlow(design);
    _flexible.setComponentLength(_length);
    _flexible.setNumber(_flexCount);

    _overgang.setFlow(design);
    _endValve.setFlow(design);
  }

  /**
   * Zet bij alle componenten Point3D, aantal en componentlength
   */
  public void saveTrace(VPoint3D point) {

    if (_flexible != null) {
      _flexible.setPoint(point);
      _flexible.setNumber(_flexCount);
      _flexible.setComponentLength(_length);
    }
    if (_overgang != null) {
      _overgang.setPoint(point);
    }
    if (_colValve != null) {
      _colValve.setNumber(_flexCount);
      _colValve.setPoint(point);
    }

    if (_endValve != null) {
      _endValve.setPoint(point);
      // Registers the end valve with its own room, so the valve must have a room before this is
      // called.
      _endValve.getRoom().setComponent(_endValve);
    }
  }

  /**
   * Complete Trace voor deze ruimte vanuit ventilator: de trace is dan ventilator -> ruimte
   * 
   * @param trace
   */
  public Trace getTraceFromVentilator(Trace trace) {
    // Copies the ventilator trace's list into a new Trace, so the caller's trace keeps its
    // contents. The collector valve is only added when it has a brand, while the other three parts
    // are always added.
    Trace colTrace = new Trace(trace);

    if (!_colValve.getBrand().equals(VComponent.NO_BRAND))
      colTrace.add(_colValve);

    colTrace.add(_flexible);
    colTrace.add(_overgang);
    colTrace.add(_endValve);
    return colTrace;
  }

  /**
   * Geef de totale drukval van de ruimte
   */
  public String getTotalPressureDropToString() {
    if (_room != null) {
      float press = _room.getTotalPressureDrop();
      // Both a missing room and a zero drop give an empty string; otherwise the drop is rounded,
      // e.g. 12.6 becomes "13 Pa".
      if (press == 0)
        return "";
      else
        return VGM.getString(Math.round(press)) + " Pa";
    } else
      return "";
  }

  /**
   * Geef drukval van punt toevoer of afvoer eindventiel terug
   * 
   * @param round
   */
  public String getPressureDropToString(int round) {
    // A zero C factor on the end valve means no drop can be computed, so a "not calculated" text
    // is returned instead of a number.
    if (_endValve.getFactorC() == 0)
      return Lang2.getString("Comp.noCalculate");
    else
      return VGM.getString(_endValve.getPressureDrop(), round) + " Pa";
  }

  @Override
  public String toString() {
    String flex = "";
    if (_flexible != null)
      flex = ", flexibel " + _flexible.getBoreIn();
    return _room.getName() + flex;
  }

  /**
   * Geef een beschrijving van de drukval van collector tot eindventiel van deze ruimte
   * 
   * @param collector
   */
  public String getDescriptionPressureDrop(ColComponent collector) {
    // The collector valve's drop counts in the total even when it is left out of the text; it only
    // appears in the text when its bore is not zero.
    float totaal = collector.getPressureDrop() + _colValve.getPressureDrop() + _flexible.getPressureDrop()
        + _overgang.getPressureDrop() + _endValve.getPressureDrop();
    String valve = Lang2.getString("CompType.valveIn");
    if (_flowType == FlowType.OUT)
      valve = Lang2.getString("CompType.valveOut");
    String colvalve = "";
    if (_colValve.getBoreIn() != 0)
      colvalve = Lang2.getString("CompType.valveCol") + "(" + _colValve.getPressureDropAsString(1) + "), ";
    System.out.println("CollectorTrace.getDescriptionPressureDrop() " + _colValve.getBrand());

    return _room.getName() + " -> " + Lang3.getString("Collector.pressureDrop") + " = "
        + VGM.getString(totaal, 1) + " Pa: " + Lang2.getString("CompType.collector") + "("
        + collector.getPressureDropAsString(1) + "), " + colvalve + Lang2.getString("CompType.flexible") + "("
        + _flexible.getPressureDropAsString(1) + "), " + Lang2.getString("CompType.transition") + "("
        + _overgang.getPressureDropAsString(1) + "), " + valve + "(" + _endValve.getPressureDropAsString(1) + ")";
  }

  @Override
  public CollectorTrace clone() {
    // The constructor makes fresh placeholders, which are then replaced by clones of this trace's
    // parts. The room and flow type are shared with the original.
    CollectorTrace trace = new CollectorTrace(_room, _flowType);
    trace._colValve = _colValve.clone();
    trace._flexible = _flexible.clone();
    trace._overgang = _overgang.clone();
    trace._endValve = _endValve.clone();
    trace._length = _length;
    trace._flexCount = _flexCount;
    return trace;
  }

  /* ********************************************************************************************* */
  /** ReadWritable ********************************************************************************** */
  /* ********************************************************************************************* */
  @Override
  public boolean read(String line, BufferedReader buffer, Ventilatie ventilatie) {
    return false;
  }

  /**
   * Geef de TRACE-regel van deze trace terug: TRACE=index;ruimte;aantal flexibles;lengte;
   * 
   * @param index
   */
  private String writeTrace(int index) {
    // Example output: "TRACE=3;<room full name>;2;1500;". Room, count and length sit at positions
    // 1 to 3, the indexes the array constructor reads.
    StringBuilder sb = new StringBuilder();
    sb.append("TRACE=");
    sb.append(index);
    sb.append(";");
    if (_room != null)
      sb.append(_room.getFullName());
    else
      sb.append("null");
    sb.append(";");
    sb.append(_flexCount);
    sb.append(";");
    sb.append(_length);
    sb.append(";");
    return sb.toString();
  }

  @Override
  public void write(PrintWriter out, int index) {
    // The TRACE line comes first and the non-null parts follow in the order collector valve,
    // flexible, transition, end valve.
    out.println(writeTrace(index));
    // Each component line uses the dossier format (VCI.DOSSIER) and follows the TRACE line.
    if (_colValve != null)
      _colValve.write(out, VCI.DOSSIER);
    if (_flexible != null)
      _flexible.write(out, VCI.DOSSIER);
    if (_overgang != null)
      _overgang.write(out, VCI.DOSSIER);
    if (_endValve != null)
      _endValve.write(out, VCI.DOSSIER);
  }

  @Override
  public String getPropertyNames(int type) {
    return null;
  }

}
