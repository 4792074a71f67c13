/*
 * Paints a graph group as three stacked panels in a JLayeredPane: background, gridlines and graphs
 * at the bottom, overlays above them, and on top a cursor layer that draws through the group's
 * cursor renderer. createUI builds a new instance for each component. installUI stores the group,
 * puts the layered pane inside it and registers the cursor panel as the group's mouse listener.
 * FlatLayout gives every child the full size of its parent at the origin, so the group, the pane
 * and all layers share one coordinate space. The panels read graphGroup when painting, so
 * installUI must first have run on a GraphGroup.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class LayeredGraphGroupUI extends GraphGroupUI
{

	private GraphGroup graphGroup = null;

	private GraphLayerPanel graphLayer = new GraphLayerPanel();

	private OverlayLayerPanel overlayLayer = new OverlayLayerPanel();

	private CursorLayerPanel cursorLayer = new CursorLayerPanel();

	private JLayeredPane layeredPane = new JLayeredPane();


	public LayeredGraphGroupUI()
	{
		super();

		layeredPane.add(graphLayer);
		layeredPane.add(overlayLayer);
		layeredPane.add(cursorLayer);

		// In a JLayeredPane higher layer numbers paint on top, so the cursor layer sits above the
		// overlays, which sit above the graphs.
		layeredPane.setLayer(graphLayer, JLayeredPane.DEFAULT_LAYER.intValue());
		layeredPane.setLayer(overlayLayer, JLayeredPane.PALETTE_LAYER.intValue() -1);
		layeredPane.setLayer(cursorLayer, JLayeredPane.PALETTE_LAYER.intValue() +1);

		// installUI sets the same kind of layout on the group, so the group sizes the pane and the
		// pane sizes each panel.
		layeredPane.setLayout(new FlatLayout());
	}

	public static ComponentUI createUI(JComponent c)
	{
		return new LayeredGraphGroupUI();
	}


	/**
	 * this layout puts everything in the same place.
	 */
	public class FlatLayout implements LayoutManager
	{

		@Override
		public void addLayoutComponent(String name, Component comp) {}

		@Override
		public void layoutContainer(Container parent) {
			// The parent's bounds are moved to the origin because children are placed in the
			// parent's own coordinates.
			Rectangle bounds= parent.getBounds();
			bounds.setLocation(0, 0);

			for(Component c : parent.getComponents()){
				c.setBounds(bounds);
			}

		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {return LayeredGraphGroupUI.this.getMinimumSize(LayeredGraphGroupUI.this.graphGroup);}

		/**
		 * Preferred size comes from the views' combined maximum, while minimum size comes from
		 * their combined minimum.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {return LayeredGraphGroupUI.this.getMaximumSize(LayeredGraphGroupUI.this.graphGroup);}

		@Override
		public void removeLayoutComponent(Component comp) {}

	}


	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		if(c instanceof GraphGroup)
         {
             this.graphGroup = (GraphGroup) c;
         }

		graphLayer.setBorder(UIManager.getBorder("graph.border"));
		c.setLayout(new FlatLayout());
		c.add(layeredPane);
		c.addMouseListener(cursorLayer);
		c.addMouseMotionListener(cursorLayer);

	}
	@Override
	public void uninstallUI(JComponent c) {
		c.setLayout(null);
		c.remove(layeredPane);
		c.removeMouseListener(cursorLayer);
		c.removeMouseMotionListener(cursorLayer);
		super.uninstallUI(c);
	}
	
	
	 private class GraphLayerPanel extends JComponent {
		private static final long serialVersionUID = 1L;
		
		@Override
		public void paintComponent(Graphics g) {
			
			g.setColor(graphGroup.getBackground());
			g.fillRect(0, 0,graphGroup.getWidth(),graphGroup.getHeight());
			graphGroup.renderGridlines(g);
			for(GraphView gv : graphGroup.getGraphs())
			{
				Graphics2D gvg = (Graphics2D)g.create();
				gv.display(gvg);
				gvg.dispose();
			} 
		}
	}

	private class OverlayLayerPanel extends JComponent
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void paintComponent(Graphics g) {
			graphGroup.renderOverlays(g);
		}
	}


	private class CursorLayerPanel extends JComponent implements MouseListener, MouseMotionListener
	{
		private MouseEvent me = null;
		private Cursor prevCursor = null;

		/**
		 * Draws nothing when the mouse is outside the group or the group has no cursor renderer.
		 */
		@Override
		public void paintComponent(Graphics g) {
			if(me!=null && graphGroup.getCursorRenderer()!=null){
				graphGroup.getCursorRenderer().drawCursor(g,me);
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {}

		@Override
		public void mouseEntered(MouseEvent e) {
			me = e;
			// The system cursor is hidden only when a renderer will draw a cursor instead, and the
			// saved cursor is put back on exit.
			if(graphGroup.getCursorRenderer()!=null)
			{
				prevCursor = e.getComponent().getCursor();
				e.getComponent().setCursor(NULL_CURSOR);

			}
			this.repaint();
		}
		@Override
		public void mouseExited(MouseEvent e) {
			me = null;
			if(graphGroup.getCursorRenderer()!=null)
			{
				e.getComponent().setCursor(prevCursor);
				prevCursor = null;
			}

			this.repaint();
		}
		@Override
		public void mousePressed(MouseEvent e) {}
		@Override
		public void mouseReleased(MouseEvent e) {}


		@Override
		public void mouseDragged(MouseEvent e) {
			// Moves and drags only record the event; the repaint then lets paintComponent draw the
			// cursor at the new spot.
			me = e;
			this.repaint();
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			me = e;
			this.repaint();
		}
	}

}
