/*
 * Paints a graph group in one pass and draws a crosshair cursor over it with XOR drawing. createUI
 * hands every component the same instance, so one MouseHelper serves all of them and remembers
 * only the last event it drew. Each mouse move first redraws the previous crosshair, which XOR
 * erases, then draws the new one. paint fills the background and then redraws the remembered
 * crosshair, so the next move still finds a crosshair to erase.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * This UI instantiates everything in the same layer.
 * @see LayeredGraphGroupUI
 *
 */
public class DefaultGraphGroupUI extends GraphGroupUI
{

	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g,c);

		// The background covers the whole component before gridlines, graphs and overlays are
		// drawn on top, in that order.
		g.setColor(c.getBackground());
		g.fillRect(0, 0,c.getWidth(),c.getHeight());
		GraphGroup gg = (GraphGroup) c;

		gg.renderGridlines(g);

		for(GraphView gv : gg.getGraphs())
		{
			// Each view gets its own copy of the graphics, so a change one view makes to
			// transform, clip or color doesn't carry over to the next.
			Graphics2D gvg = (Graphics2D)g.create();
			gv.display(gvg);
			gvg.dispose();
		}
		gg.renderOverlays(g);

		// The fill above wiped any crosshair on screen; drawing it again keeps the screen matching
		// previous, otherwise the next move's XOR erase would draw a stray crosshair instead.
		if(mh.previous!=null && mh.previous.getComponent()==c)
		{
			Graphics cg = g.create();
			mh.drawCursor(cg, mh.previous);
			cg.dispose();
		}

	}


    private static DefaultGraphGroupUI instance = new DefaultGraphGroupUI();


	public static ComponentUI createUI(JComponent c) {
		return instance;
	}


	private MouseHelper mh = new MouseHelper();


	@Override
	public void installUI(JComponent c) {
		super.installUI(c);

		c.addMouseListener(mh);
		c.addMouseMotionListener(mh);
	}


	@Override
	public void uninstallUI(JComponent c) {
		c.removeMouseListener(mh);
		c.removeMouseMotionListener(mh);
	}


	private class MouseHelper implements MouseListener, MouseMotionListener
	{
		private Cursor prevCursor = null;
		public MouseEvent previous;

		@Override
		public void mouseClicked(MouseEvent e) {}

		/**
		 * Gets fresh graphics from the component, so the cursor can be drawn or erased outside of
		 * paint.
		 */
		public void drawCursor(MouseEvent e)
		{
			Graphics g = e.getComponent().getGraphics();
			if(g==null)
			{
				// not showing (e.g. its window was disposed): nothing on screen to draw or erase
				return;
			}
			drawCursor(g, e);
			g.dispose();
		}

		private void drawCursor(Graphics g, MouseEvent e)
		{
			// XOR against the background: drawing the same lines twice at the same place restores
			// the pixels, which is how the old crosshair is erased.
			g.setXORMode(e.getComponent().getBackground());

			GraphGroup gg = (GraphGroup) e.getComponent();

			if(gg.getCursorRenderer()!=null)
			{
				gg.getCursorRenderer().drawCursor(g,e);
			}
			else
			{
				// default behavior.

				g.setColor(Color.RED);
				int height = e.getComponent().getHeight();
				int width = e.getComponent().getWidth();
				g.drawLine(0, e.getY(), width, e.getY());
				g.drawLine(e.getX(), 0, e.getX(), height);
			}

			g.setXORMode(Color.BLACK);

		}
		@Override
		public void mouseEntered(MouseEvent e) {
			// Saves the component's cursor and hides it behind the transparent NULL_CURSOR while
			// the crosshair is shown.
			prevCursor = e.getComponent().getCursor();
			e.getComponent().setCursor(NULL_CURSOR);
		}
		@Override
		public void mouseExited(MouseEvent e) {
			// Erases the last crosshair before the mouse leaves and clears previous, so paint
			// stops redrawing it.
			if(previous!=null)
			{
				drawCursor(previous);
			}
			previous = null;
			if(prevCursor!=null)
			{
				e.getComponent().setCursor(prevCursor);
			}
			else
			{
				e.getComponent().setCursor(Cursor.getDefaultCursor());
			}

		}


		@Override
		public void mousePressed(MouseEvent e) {}
		@Override
		public void mouseReleased(MouseEvent e) {}


		/**
		 * this and mouseEntered are used to detect when we should hide the cursor and display
		 * a cross hair.
		 *
		 * We always call on drawCursor to erase our previous drawings, and then to draw the new cursor location.
		 */
		@Override
		public void mouseDragged(MouseEvent e) {
			if(previous!=null)
			{
				drawCursor(previous);
			}
			drawCursor(e);
			previous = e;
		}
		@Override
		public void mouseMoved(MouseEvent e) {
			if(previous!=null)
			{
				drawCursor(previous);
			}
			drawCursor(e);
			previous = e;
		}

	}



}
