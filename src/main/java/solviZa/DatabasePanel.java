/*
 * Shows an editable table of components of one data type, active or passive, under a toolbar for
 * managing, saving, adding, removing, copying and, for the active type only, calculating. The
 * table is picked by type in the constructor and the buttons act on it or on the component last
 * passed to setButtonsEnabled. setButtonsEnabled enables each row button and sets its label from
 * the selected component and whether it is user-defined. The save button starts disabled, is
 * enabled through setSaveButtonEnabled and is disabled again after a successful save.
 */
package solviZa;

import alteVan.Datatype;
import alteVan.Lang2;

import galbeTo.DatabaseUndoList;
import galbeTo.Edit;

import componentPackage.VComponent;

import dialogPackage.CalculateCnDialog;

import brilaNo.DataManagerDialog;
import brilaNo.ExportDatabase;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;

public class DatabasePanel extends TabPanel {

    /**
     * Created after the button listeners, which is possible because they only read it when
     * clicked, after construction has finished.
     */
    private DatabaseTable _table;
    private JButton _addLine, _removeLine, _save, _calculate, _btManage, _copyComp;
    private JLabel _statusLabel, _infoLabel;
    /**
     * Holds the last non-null component given to setButtonsEnabled; a null call leaves it
     * unchanged, but the add and copy buttons are disabled then.
     */
    private VComponent _currentComp = null;
    private final Datatype _type;
    /**
     * Cached so repeated clicks on the same selected component reopen one dialog instead of
     * building a new one each time.
     */
    private CalculateCnDialog _calculateCnDialog;

    public DatabasePanel(Datatype type) {
        _type = type;
        this.setLayout(new BorderLayout());

        JPanel buttonPanel = new JPanel();

        // manage button
        _btManage = new JButton(Lang2.getString("Data.manage"));
        _btManage.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The undo entry is recorded before the dialog opens, so it holds the state from
                // before any change made there. _undoList is assigned at the end of the
                // constructor. With the brand list, undo also restores the brands and the files.
                _undoList.addUndo(Edit.DATABASE_CHANGE, _table.getBrandList());
                new DataManagerDialog(_table).setVisible(true);
            }
        });
        buttonPanel.add(_btManage);

        // save button
        _save = new JButton(Lang2.getString("Data.button_save"));
        _save.setEnabled(false);
        _save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Only a successful save disables the button, so a save that returns false leaves
                // it enabled for another try.
                if (new ExportDatabase().saveDatabase(false, _type.getUserType()))
                    setSaveButtonEnabled(false);
            }
        });
        buttonPanel.add(_save);

        // add line button
        _addLine = new JButton(Lang2.getString("Data.button_add"));
        _addLine.setEnabled(false);
        _addLine.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The copy button makes the same call with true, so the flag alone tells a new row
                // from a copy of the current component.
                _table.addRow(_currentComp, false);
            }
        });
        buttonPanel.add(_addLine);

        // remove line button
        _removeLine = new JButton(Lang2.getString("Data.button_delete"));
        _removeLine.setEnabled(false);
        _removeLine.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // No row is passed, so the table decides which row to remove.
                _table.removeRow();
            }
        });
        buttonPanel.add(_removeLine);

        // copy button
        _copyComp = new JButton(Lang2.getString("Data.button_copy"));
        _copyComp.setEnabled(false);
        _copyComp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                _table.addRow(_currentComp, true);
            }
        });
        buttonPanel.add(_copyComp);

        // calculate button
        if (type == Datatype.ACTIVE) {
            _calculate = new JButton(Lang2.getString("Data.button_calculate"));
            _calculate.setEnabled(false);
            _calculate.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // reuse the dialog while the selected component stays the same
                    if (_calculateCnDialog == null || _calculateCnDialog.getComponent() != _table.getSelectedComponent()) {
                        _calculateCnDialog = new CalculateCnDialog(DatabasePanel.this,
                                _table.getSelectedComponent());
                        _calculateCnDialog.setVisible(true);
                    } else
                        _calculateCnDialog.setVisible(true);
                }
            });
            buttonPanel.add(_calculate);
        }

        if (type == Datatype.ACTIVE)
            _table = new DatabaseActiveTable(this);
        else
            _table = new DatabasePassiveTable(this);

        // The info text is read once here and this panel does not refresh it.
        _infoLabel = new JLabel(Program.getVentilatie().getDatabaseInfo());
        this.add(_infoLabel, BorderLayout.SOUTH);

        this.add(buttonPanel, BorderLayout.NORTH);
        JScrollPane scrollPane = new JScrollPane(_table);
        this.add(scrollPane, BorderLayout.CENTER);

        _undoList = new DatabaseUndoList(this);
    }

    public void fireSelectedRowUpdated() {
        _table.fireTableRowsUpdated();
    }

    public DatabaseTable getDataBase() {
        return _table;
    }

    public void setSaveButtonEnabled(boolean enable) {
        _save.setEnabled(enable);
    }

    /**
     * Resulting states: null disables add, copy, remove and calculate and restores the plain
     * labels; a user-defined component enables add, remove and calculate but not copy; any other
     * component enables add and copy but not remove or calculate.
     */
    public void setButtonsEnabled(VComponent component) {
        // activate/ deactivate add and remove buttons
        if (component == null)
            _addLine.setEnabled(false);
        else
            _addLine.setEnabled(true);

        if (component != null && !component.isUserDefined())
            _copyComp.setEnabled(true);
        else
            _copyComp.setEnabled(false);

        if (_type == Datatype.ACTIVE) {
            if (component != null && component.isUserDefined())
                _calculate.setEnabled(true);
            else
                _calculate.setEnabled(false);
        }

        if (component == null) {
            _addLine.setText(Lang2.getString("Data.button_add"));
            _copyComp.setText(Lang2.getString("Data.button_copy"));
        } else {
            // Recorded only for a non-null component, which is why a null call keeps the previous
            // target.
            _currentComp = component;
            // The component type's text is placed into the localized pattern, so the label names
            // what kind of row will be added.
            _addLine.setText(String.format(
                    Lang2.getString("Data.button_addComp"),
                    component.getType().toString()));
            _copyComp.setText(String.format(
                    Lang2.getString("Data.button_copyComp"),
                    component.getType().toString()));
        }

        if (component == null)
            _removeLine.setEnabled(false);
        else if (component.isUserDefined())
            _removeLine.setEnabled(true);
        else
            _removeLine.setEnabled(false);

    }

    @Override
    public void cancelCellEditing() {
        // JTable returns no editor when no cell is being edited, so the check avoids a call on
        // null; cancelling drops the value being typed instead of committing it.
        TableCellEditor editor = _table.getCellEditor();
        if (editor != null)
            editor.cancelCellEditing();
    }

    /**
     * Showing and hiding this tab need no action, unlike panels that save on hide.
     */
    @Override
    protected void tabPanelShown() {
    }

    @Override
    protected void tabPanelHidden() {
    }

    public Datatype getType() {
        return _type;
    }
}
