package basicPackage;

/**
 * SimpleVRoom is een ruimte zonder componenten en technische informatie: alleen type, naam, oppervlakte, ontwerpdebieten en
 * index.
 * 
 */
public class SimpleVRoom implements Cloneable {
  protected VRoomType _roomType;
  protected String _name;
  protected float _design_in; // Ontwerpdebiet in m3/h
  protected float _design_out; // Ontwerpdebiet in m3/h
  protected float _surface; // oppervlakte in m2
  protected int _index;

  /** Naam voor in overzichten */
  @Override
  public String toString() {
    return _name;
  }

  public VRoomType getRoomType() {
    return _roomType;
  }

  public void setRoomType(VRoomType roomType) {
    _roomType = roomType;
  }

  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public float getSurface() {
    return _surface;
  }

  public void setSurface(float surface) {
    _surface = surface;
  }

  public float getDesignIn() {
    return _design_in;
  }

  public void setDesignIn(float design) {
    _design_in = design;
  }

  public float getDesignOut() {
    return _design_out;
  }

  public void setDesignOut(float design) {
    _design_out = design;
  }

  public int getIndex() {
    return _index;
  }

  public void setIndex(int index) {
    _index = index;
  }

  /** clone */
  @Override
  public SimpleVRoom clone() {
    // The result is always a plain SimpleVRoom, even when called on a subclass, so subclass fields
    // are not copied.
    SimpleVRoom clone = new SimpleVRoom();
    clone.setRoomType(_roomType);
    clone.setName(_name);
    clone.setSurface(_surface);
    clone.setDesignIn(_design_in);
    clone.setDesignOut(_design_out);
    clone.setIndex(_index);
    return clone;
  }

  /** Geef aan of twee ruimtes dezelfde naam hebben */
  public boolean equals(VRoom room) {
    // This overloads equals instead of overriding Object.equals, so collections do not use it.
    // Names are compared case-insensitively. Both names must be non-null.
    if (this._name.equalsIgnoreCase(room.getName()))
      return true;
    return false;
  }
}
