/*
 * Base for the program's tabs, whose constructor registers a listener so Swing's show and hide
 * events reach each tab. On show it calls tabPanelShown and then Program.showMenus with this
 * panel; on hide it calls only tabPanelHidden. Subclasses supply those two hooks and may override
 * the edit actions, getPrintable and getFlowType, which by default do nothing or return null. undo
 * and redo delegate to _undoList, which a subclass has to set before they are used.
 */
package solviZa;

import basicPackage.FlowType;

import galbeTo.UndoList;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import printPackage.AbstractPrint;

/**
 * Tabblad van het programma. JTabbedPane toont en verbergt zijn tabbladen; daarop roept het
 * tabblad tabPanelShown/tabPanelHidden op en past Program de menu's aan.
 */
public abstract class TabPanel extends JPanel {
	protected UndoList _undoList;
	public boolean change;

	public TabPanel() {
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				// The hook runs first, so Program adjusts the menus for a panel that has already
				// refreshed itself.
				tabPanelShown();
				Program.showMenus(TabPanel.this);
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				tabPanelHidden();
			}
		});
	}

	public UndoList getUndoList() {
		return _undoList;
	}

	public void undo() {
		_undoList.undo();
	}

	public void redo() {
		_undoList.redo();
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void escape() {
	}

	public void calculate() {
	}

	public void cancelCellEditing() {
	}

	public AbstractPrint getPrintable() {
		return null;
	}

	public FlowType getFlowType() {
		return null;
	}

	protected abstract void tabPanelShown();

	protected abstract void tabPanelHidden();
}
