/*
 * Shows one flow direction's duct network as a tab: a view chooser on top, the scrolling drawing
 * in the middle and the properties panel on the right. Clicks in the drawing call select or
 * escape, which set the selection list and the chosen component, repaint and refresh the
 * properties panel. Delete, delete-all and undo changes all pass through setNet, which rebuilds
 * this flow type's component list in the Ventilatie object and then drops the selection through
 * escape. calculate and initializeFlow run the flow and pressure-drop calculation before
 * redrawing.
 */
package solviZa;

import alteVan.Lang1;

import basicPackage.FlowType;
import basicPackage.Ventilatie;

import componentPackage.VComponent;
import componentPackage.VComponentType;

import galbeTo.Edit;
import galbeTo.FlowUndoList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import printPackage.AbstractPrint;

/** Tabblad met het net van een richting: tekening, aanzicht, selectie, eigenschappen en berekening. */
public class FlowPanel extends TabPanel {
	private final FlowType _flowType;
	private final GridPanel _grid = new GridPanel(this);
	private final PropertiesPanel _props;
	private final JScrollPane _scroll = new JScrollPane(_grid);
	/**
	 * GridPanel paints the components in _selection in red; select and escape replace the list
	 * rather than edit it. _selected is the clicked component that the properties panel shows.
	 */
	private ArrayList<VComponent> _selection = new ArrayList<>();
	private VComponent _selected;

	public FlowPanel(FlowType flowType) {
		_flowType = flowType;
		_undoList = new FlowUndoList(this);
		_props = new PropertiesPanel(this);
		JComboBox<String> view = new JComboBox<>(new String[] { Lang1.getString("FlowPanel.view0"),
				Lang1.getString("FlowPanel.view1"), Lang1.getString("FlowPanel.view2"), Lang1.getString("FlowPanel.view3") });
		// The combo index 0 to 3 is used directly as the GridPanel view and the compass view. The
		// compass is redrawn only when this tab is on screen, because the other flow tab can share
		// the glass pane.
		view.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				_grid.setView(view.getSelectedIndex());
				if (isShowing())
					Program.redrawCompass(view.getSelectedIndex());
				drawGridPanelAndSelectie();
			}
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(Lang1.getString("FlowPanel.view")));
		top.add(view);
		setLayout(new BorderLayout());
		add(top, BorderLayout.NORTH);
		add(_scroll, BorderLayout.CENTER);
		add(_props, BorderLayout.EAST);
		// Gives the drawing its first preferred size before the tab is shown.
		_grid.updateSize();
	}

	@Override
	public FlowType getFlowType() {
		return _flowType;
	}

	public ArrayList<VComponent> getComponentList() {
		return Program.getVentilatie().getComponentList(_flowType);
	}

	public ArrayList<VComponent> getSelection() {
		return _selection;
	}

	public GridPanel getGridPanel() {
		return _grid;
	}

	public PropertiesPanel getPropertiesPanel() {
		return _props;
	}

	public JViewport getViewport() {
		return _scroll.getViewport();
	}

	public boolean isComponentSelected() {
		return !_selection.isEmpty();
	}

	/** comp en zijn trace naar de ventilator; multi voegt toe aan de selectie. */
	public void select(VComponent comp, boolean multi) {
		// Shift adds to the selection only when something is already selected; a shift-click on an
		// empty selection acts as a plain select.
		_selection = Program.getVentilatie().selectCurrentTrace(_flowType, comp, multi && isComponentSelected());
		_selected = comp;
		Program.setDeleteMenuItemEnabled(true);
		_grid.repaint();
		updatePropertiesPanel();
	}

	@Override
	public void escape() {
		_selection = new ArrayList<>();
		_selected = null;
		Program.setDeleteMenuItemEnabled(false);
		drawGridPanelAndSelectie();
		updatePropertiesPanel();
	}

	@Override
	public void delete() {
		// A copy of the live list is edited, because setNet clears the live list before refilling
		// it. The ventilator is never removed, even when it is in the selection.
		ArrayList<VComponent> rest = new ArrayList<>(getComponentList());
		for (VComponent c : _selection)
			if (c.getType() != VComponentType.VENTILATOR)
				rest.remove(c);
		// The undo entry is added before setNet, while the old network is still in place.
		_undoList.addUndo(Edit.COMPONENT_DELETE);
		setNet(rest);
	}

	@Override
	public void deleteAll() {
		_undoList.addUndo(Edit.DELETE_ALL);
		setNet(new ArrayList<VComponent>());
	}

	/** Zet het net op de componenten van list (de ventilator blijft), voor verwijderen, undo en redo. */
	public void setNet(Object list) {
		Ventilatie ventilatie = Program.getVentilatie();
		ventilatie.clearComponentList(_flowType);
		ventilatie.restoreComponentList(_flowType, list, false);
		// Delete-all is offered only when more than one component remains.
		Program.setDeleteAllMenuItemEnabled(getComponentList().size() > 1);
		// escape drops a selection that may still refer to removed components, and redraws.
		escape();
	}

	/** Berekenen > Herberekenen. */
	@Override
	public void calculate() {
		Ventilatie ventilatie = Program.getVentilatie();
		// End-component flows are set first, then the flows of this direction, then the pressure
		// drops; the drawing, properties and warning dialog are refreshed after that.
		ventilatie.setFlowOfEndComponents(_flowType);
		ventilatie.calculateVentilation(_flowType);
		ventilatie.computePressureDrop();
		drawGridPanelAndSelectie();
		updatePropertiesPanel();
		_props.showWarningDialog(true);
	}

	/** Na Nieuw of Openen; een geopend net krijgt zijn debieten, traces en drukvallen. */
	public void initializeFlow(boolean loaded) {
		// Clears the undo history, so undo cannot reach back into the previous dossier.
		_undoList.clear();
		if (loaded) {
			Ventilatie ventilatie = Program.getVentilatie();
			// The calculate-done flag is read before the recalculation and written back after it,
			// so opening a file leaves that flag as it was.
			boolean done = ventilatie.isCalculateDone(_flowType);
			ventilatie.calculateVentilation(_flowType);
			ventilatie.computePressureDrop();
			ventilatie.setCalculateDone(_flowType, done);
		}
		escape();
		setVentilatorInViewport();
	}

	public void setVentilatorInViewport() {
		_grid.scrollRectToVisible(_grid.getVentilatorRectangle());
	}

	public void updatePropertiesPanel() {
		_props.update(_selected);
	}

	public void drawGridPanelAndSelectie() {
		_grid.updateSize();
	}

	@Override
	protected void tabPanelShown() {
		Program.setGlassPane(this);
		Program.getFrame().getGlassPane().setVisible(true);
		// Redraws only when the inherited change flag is set, then clears the flag.
		if (change) {
			change = false;
			drawGridPanelAndSelectie();
			updatePropertiesPanel();
		}
		_props.showWarningDialog(true);
	}

	@Override
	protected void tabPanelHidden() {
		// The glass pane stays visible while either flow tab is still on screen.
		Program.getFrame().getGlassPane().setVisible(Program.getFlowInPanel().isShowing() || Program.getFlowOutPanel().isShowing());
		_props.showWarningDialog(false);
	}

	/** De tekening, geschaald op de pagina. */
	@Override
	public AbstractPrint getPrintable() {
		return new AbstractPrint() {
			@Override
			public int print(Graphics g, PageFormat format, int page) {
				// The drawing always fits on a single page.
				if (page > 0)
					return NO_SUCH_PAGE;
				Graphics2D g2 = (Graphics2D) g;
				g2.translate(format.getImageableX(), format.getImageableY());
				g2.drawString(Program.title + " - " + Lang1.getString(_flowType == FlowType.IN ? "Prog.flowin" : "Prog.flowout"), 0, 12);
				g2.translate(0, 20);
				// The scale fits the drawing in the page width and in the height below the
				// 20-pixel title band, and never enlarges it. Example: 500 points of imageable
				// width and a drawing 1000 pixels wide, with the height fitting, give a scale of
				// 0.5.
				double scale = Math.min(1, Math.min(format.getImageableWidth() / _grid.getPreferredSize().width,
						(format.getImageableHeight() - 20) / _grid.getPreferredSize().height));
				g2.scale(scale, scale);
				_grid.paintNet(g2);
				return PAGE_EXISTS;
			}
		};
	}
}
