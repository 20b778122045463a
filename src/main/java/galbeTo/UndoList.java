package galbeTo;

import alteVan.Lang3;

import solviZa.LogPanel;
import solviZa.Program;
import solviZa.TabPanel;

import java.util.ArrayList;

/**
 * Keeps undo entries oldest first. Only the entry undone last can be redone. _size is the sum of
 * the entries' edit values and is held to the maximum backup preference.
 */
public abstract class UndoList {

  protected TabPanel _parent;
  private ArrayList<EditData> _undoList = new ArrayList<EditData>(40);
  private EditData _redoObject;
  private int _size;

  public UndoList(TabPanel parent) {
    _parent = parent;
    _redoObject = null;
    _size = 0;
  }

  /** Aantal elementen in de arraylist */
  public int size() {
    return _undoList.size();
  }

  /** wis alle objecten */
  public void clear() {
    _undoList.clear();
    _redoObject = null;
    _size = 0;
  }

  /** Verwijder de oudste elementen zolang de maximale backupgrootte overschreden wordt */
  private void trim() {
    // Runs before the new entry is added, so the total can exceed the maximum by that entry's
    // value until the next add. Example: maximum 10, size 9, add value 5 gives 14; the next add
    // drops the oldest entries until it is 10 or less.
    while (_size > Program.preferences.getMaxBackupValue().getValue()) {
      EditData data = _undoList.get(0);
      _size -= data.edit.getValue();
      _undoList.remove(data);
    }
    // Increments on every call, even when nothing is removed.
    Program.SAVE_OK++;
    System.out.println("UndoList.trim(): " + toString());
  }

  /** Voeg ongewijzigd project toe voor undo langs bijbehorende tab panel */
  public void addUndo(Edit edit) {
    trim();
    _undoList.add(getUndo(edit, null));
    if (_undoList.size() > 0) Program.setUndoMenuItem(true, getLastUndoToString());
    _size += edit.getValue();
    // Any new edit discards the pending redo, so redo is only possible directly after an undo.
    _redoObject = null;
  }

  /** Voeg ongewijzigd project toe voor undo langs bijbehorende tab panel */
  public void addUndo(Edit edit, Object object) {
    trim();
    _undoList.add(getUndo(edit, object));
    if (_undoList.size() > 0) Program.setUndoMenuItem(true, getLastUndoToString());
    _size += edit.getValue();
    _redoObject = null;
  }

  /** Geef EditObject */
  abstract public EditData getUndo(Edit edit, Object object);

  /** Maak de laatst ingevoerde wijziging uit de arraylist ongedaan */
  public boolean undo() {
    if (_undoList.size() > 0) {
      EditData data = _undoList.get(_undoList.size() - 1);
      // The entry is removed before useEditData runs, so the subclass sees the list without it.
      _undoList.remove(data);
      _size -= data.edit.getValue();
      LogPanel.line("--- Undo: " + data.edit.toString());
      applyUndo(data);
      Program.setUndoMenuItem(_undoList.size() > 0, getLastUndoToString());
      // An edit without redo drops any earlier redo entry: only the entry undone last can be redone.
      if (data.edit.isRedoEnabled()) {
        _redoObject = data;
        Program.setRedoMenuItemEnabled(true);
      } else {
        _redoObject = null;
        Program.setRedoMenuItemEnabled(false);
      }
      return true;
    }
    return false;
  }

  /** voer undo uit */
  private void applyUndo(Object object) {
    if (object instanceof EditData) {
      useEditData((EditData) object);
    }
  }

  /** voer editDataObject in bij undo */
  abstract protected void useEditData(EditData data);

  /** Voer redo uit */
  public boolean redo() {
    if (_redoObject != null) {
      applyRedo(_redoObject);
      // Redo works once; it is available again only after another undo.
      _redoObject = null;
      Program.setRedoMenuItemEnabled(false);
      return true;
    }
    return false;
  }

  /** Voer redo uit */
  abstract protected void applyRedo(EditData data);

  /** is redo enable */
  public boolean isRedoEnable() {
    if (_redoObject != null)
      return true;
    return false;
  }

  /** Is undo enable */
  public boolean isUndoEnable() {
    if (_undoList.size() > 0)
      return true;
    return false;
  }

  /** Geef de laatste undo lijst object als string */
  public String getLastUndoToString() {
    String s = Lang3.getString("Undo.makeUndo");
    if (_undoList.size() > 0) {
      s = Lang3.getString("Undo.undo");
      Object object = _undoList.get(_undoList.size() - 1);
      if (object instanceof Edit)
        s += ((Edit) object).toString();
      else if (object instanceof EditData)
        s += ((EditData) object).edit.toString();
      else
        s += object.getClass().getSimpleName().toLowerCase();
    }
    return s;
  }

  /** Geef een string met informatie terug over de undolijst */
  @Override
  public String toString() {
    String s = "";
    for (int i = 0; i < _undoList.size(); i++) {
      s += _undoList.get(i).edit.toString() + " (" + _undoList.get(i).edit.getValue() + "), ";
    }
    s += String.valueOf(_size);
    return s;
  }
}
