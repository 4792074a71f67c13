/*
 * Base look-and-feel for a graph group: it supplies a transparent cursor, default colors and a
 * border from UIManager, and sizes the group from the views it holds. The minimum size is the
 * largest of the views' minimums, the maximum is the smallest of their maximums, and the preferred
 * size equals the minimum. Each size method keeps one Dimension per UI and updates it in place, so
 * a caller holding a returned value sees it change on the next call.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;
import edu.renmefen.jlib.jgraph2.core.view.GraphView;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public abstract class GraphGroupUI extends ComponentUI
{


	private static Cursor createNullCursor()
	{
		Point hotspot = new Point(0,0);
		Image cursorImage = null;
		// A 5 by 5 image filled with fully transparent white, with its hotspot at the corner,
		// makes a cursor that shows nothing.
		cursorImage = new BufferedImage(5, 5, BufferedImage.TYPE_4BYTE_ABGR);
		Color  clear = new Color(1.0f,1.0f,1.0f,0.0f);

		Graphics g = cursorImage.getGraphics();
		g.setColor(clear);
		g.fillRect(0, 0, 5, 5);

		return Toolkit.getDefaultToolkit().createCustomCursor(cursorImage,hotspot,"none");
	}

	public static final Cursor NULL_CURSOR = createNullCursor();


	private Dimension minSize;
    private Dimension maxSize;


	@Override
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);

	}

	@Override
	public void installUI(JComponent c) {
		Color bg = c.getBackground();
		// Only a missing or look-and-feel supplied background is replaced, so colors set by the
		// application are kept; the border and foreground follow the same test.
		if(bg == null ||bg instanceof UIResource)
		{
			c.setBackground(UIManager.getColor("graph.background"));
			c.setBorder(UIManager.getBorder("graph.border"));
			c.setForeground(UIManager.getColor("graph.foreground"));
		}
	}
	@Override
	public void uninstallUI(JComponent c) {
	}

	@Override
	public Dimension getMinimumSize(JComponent c) {
		GraphGroup gg = (GraphGroup) c;
		List<? extends GraphView> graphViews = gg.getGraphs();

		// -1 marks that no view gave a minimum. Views with a null minimum are skipped, and if none
		// remain the result is null. Example: minimums 100x50 and 80x120 give 100x120.
		int maxWidth = -1;
		int maxHeight = -1;
		for(GraphView gv : graphViews)
		{
			if(gv.getMinimumSize()!=null) {
				maxWidth = Math.max(gv.getMinimumSize().width,maxWidth);
				maxHeight = Math.max(gv.getMinimumSize().height,maxHeight);
			}
		}

		if(maxWidth==-1||maxHeight==-1)
		{
			minSize = null;
		}
		else
		{
			if(minSize!=null)
			{
				minSize.width = maxWidth;
				minSize.height = maxHeight;
			}
			else
			{
				minSize = new Dimension(maxWidth,maxHeight);
			}
		}
        return minSize;
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		GraphGroup gg = (GraphGroup) c;
		List<? extends GraphView> graphViews = gg.getGraphs();

		// Example: maximums 400x300 and 500x200 give 400x200. If MAX_VALUE is left over, no view
		// gave a maximum and the result is null.
		int minWidth = Integer.MAX_VALUE;
		int minHeight = Integer.MAX_VALUE;

		for(GraphView gv : graphViews) {
			if(gv.getMaximumSize()!=null)
			{
				minWidth =Math.min(gv.getMaximumSize().width,minWidth);
				minHeight = Math.min(gv.getMaximumSize().height,minHeight);
			}
		}

		if (minWidth==Integer.MAX_VALUE||minHeight==Integer.MAX_VALUE) {
            maxSize = null;
        }
		else
		{
			if(maxSize!=null)
			{
				maxSize.width = minWidth;
				maxSize.height = minHeight;
			}
			else
			{
				maxSize = new Dimension(minWidth,minHeight);
			}
		}

        return maxSize;
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {

        return getMinimumSize(c);
	}

}
