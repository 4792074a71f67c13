/*
 * Draws the horizontal axis strip above the plot: ticks rise from the strip's bottom edge, labels
 * sit just above each tick's end, the title is centred horizontally, and the closing line runs
 * along the bottom edge. drawTick and getTickLabelArea repeat the same placement steps, so a
 * change to one needs the same change in the other to keep measured and drawn labels in step. When
 * the inherited autoFitLabels flag is set, both pass the label position through
 * JGraphStringHelper.alignTextPosition to pull it back inside the strip.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

class NorthAxisGraphics extends AxisGraphics
{

	public NorthAxisGraphics(LayeredGraphics lg, Graph g, int w, int h)
	{
		super(lg, g, w, h);
	}
	protected NorthAxisGraphics(NorthAxisGraphics orig)
	{
		super(orig);
	}
	
	public void drawTick(double value, Unit unit, String label, int alignment, double linefrac)
	{
		int y1 = height;
		// The tick grows upward from the bottom edge by linefrac of the strip height; e.g. height
		// 20 and linefrac 0.25 give y2 = 15.
		int y2 = height - (int)(height * linefrac); 
		int sx = toScreenX(value, unit);
		
		drawLine(sx, y1, sx, y2);
		if (label == null)
		{
			return;
		}
		
		FontMetrics metrics = getFontMetrics();
		int labelWidth = metrics.stringWidth(label);
		int labelHeight = metrics.getMaxAscent();
		
		int x = 0;
		// The baseline sits one pixel above the tick's end, so the label's ascent lies wholly
		// above the tick.
		int y = y2-1;
		switch(alignment)
		{
		case SwingConstants.CENTER:
			x = sx - labelWidth/2; break;
		case SwingConstants.TOP:
		// TOP and LEFT make the label end at the tick, BOTTOM and RIGHT make it start there, and
		// any other value throws.
		case SwingConstants.LEFT:
			x = sx - labelWidth; break;
		case SwingConstants.BOTTOM:
		case SwingConstants.RIGHT:
			x = sx;
			break;
		default:
			throw new IllegalArgumentException("Unexpected alignement: " + alignment);
		}
		
		if( autoFitLabels )
		{
		    Point p = new Point( x, y );
		    p = JGraphStringHelper.alignTextPosition( p, label, this );
		    x = p.x;
		    y = p.y;
		}
		
		drawString(label, x, y);
	}
	
	// the same as the method above, but it gives the Rectangle around the label tick
    // instead of drawing the label
    public Rectangle getTickLabelArea(double value, Unit unit, String label, int alignment, double linefrac)
    {
        int y1 = height;
        int y2 = height - (int)(height * linefrac); 
        int sx = toScreenX(value, unit);
        
        // Like drawTick, this draws the tick line before measuring the label.
        drawLine(sx, y1, sx, y2);
        if (label == null)
        {
            return new Rectangle(0,0,0,0);
        }
        
        FontMetrics metrics = getFontMetrics();
        int labelWidth = metrics.stringWidth(label);
        int labelHeight = metrics.getMaxAscent();
        
        int x = 0;
        int y = y2-1;
        switch(alignment)
        {
        case SwingConstants.CENTER:
            x = sx - labelWidth/2; break;
        case SwingConstants.TOP:
        case SwingConstants.LEFT:
            x = sx - labelWidth; break;
        case SwingConstants.BOTTOM:
        case SwingConstants.RIGHT:
            x = sx;
            break;
        default:
            throw new IllegalArgumentException("Unexpected alignement: " + alignment);
        }
        
        if( autoFitLabels )
        {
            Point p = new Point( x, y );
            p = JGraphStringHelper.alignTextPosition( p, label, this );
            x = p.x;
            y = p.y;
        }
        
        // The box runs from the baseline up by the max ascent, so descenders are not included.
        return new Rectangle(x, y - labelHeight, labelWidth, labelHeight);
    }


	public Graphics create()
	{
		return new NorthAxisGraphics(this);
	}

	/**
	 * A horizontal axis spans the strip's width.
	 */
	public int getPixelsForAxis()
	{
		return width;
	}
	
	public void drawTitle(String title, int pixelsFromTop)
	{
		FontMetrics fm = getFontMetrics();
		int strWidth = fm.stringWidth(title);
		int strHeight = fm.getMaxAscent();
		int titleX = (width / 2) - (strWidth / 2); 
		int titleY = strHeight + pixelsFromTop; 
		drawString(title, titleX, titleY);
	}
	
	public Rectangle getTitleRectangle(String title, int pixelsFromBottom)
	{
		FontMetrics fm = getFontMetrics();
		int strWidth = fm.stringWidth(title);
		int strHeight = fm.getMaxAscent();
		int titleX = (width / 2) - (strWidth / 2); 
		// The top of the title box lands at pixelsFromBottom below the strip's top, matching
		// drawTitle's baseline at ascent plus offset.
		int titleY = strHeight + pixelsFromBottom; 
		return new Rectangle(titleX, titleY - strHeight, strWidth, strHeight); 
	}

    
    /* (non-Javadoc)
     * @see edu.renmefen.jlib.jgraph.AxisGraphics#drawGraphClosingLine()
     */
    public void drawGraphClosingLine()
    {
        drawLine(0, height, width, height);
    }
	
}
