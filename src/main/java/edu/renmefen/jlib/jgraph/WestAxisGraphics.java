/*
 * Draws the vertical axis strip left of the plot: ticks point left from the strip's right edge,
 * labels end just left of each tick, the title is rotated to read bottom to top, and the closing
 * line is the rightmost pixel column. drawTick and getTickLabelArea repeat the same placement, one
 * drawing the label and one returning its box. Both refit the label with
 * JGraphStringHelper.alignTextPosition when the inherited autoFitLabels flag is set.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

class WestAxisGraphics extends AxisGraphics
{
	
	public WestAxisGraphics(LayeredGraphics lg, Graph g, int w, int h)
	{
		super(lg, g, w, h);
	}
	
	protected WestAxisGraphics(WestAxisGraphics orig)
	{
		super(orig);
	}
	
	
	public void drawTick(double value, Unit unit, String label, int alignment, double linefrac)
	{
		int x1 = width;
		// The tick grows left from the right edge by linefrac of the width; width 40 and linefrac
		// 0.25 give x2 = 30.
		int x2 = width - (int)(width * linefrac); 
		int sy = toScreenY(value, unit);
		
		drawLine(x1, sy, x2, sy);
		if (label == null)
		{
			return;
		}
		
		FontMetrics metrics = getFontMetrics();
		int labelWidth = metrics.stringWidth(label);
		int labelHeight = metrics.getMaxAscent();
		
		// The label's right end stops one pixel left of the tick end.
		int x = x2 - labelWidth - 1;
		int y = 0;
		switch(alignment)
		{
		case SwingConstants.CENTER:
			// CENTER puts the baseline half an ascent below the tick so the glyphs straddle it;
			// TOP and LEFT put the text above the tick, BOTTOM and RIGHT below it; other values
			// throw.
			y = sy+labelHeight/2; break;
		case SwingConstants.TOP:
		case SwingConstants.LEFT:
			y = sy; break;
		case SwingConstants.BOTTOM:
		case SwingConstants.RIGHT:
			y = sy+labelHeight; break;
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
        int x1 = width;
        int x2 = width - (int)(width * linefrac); 
        int sy = toScreenY(value, unit);
        
        drawLine(x1, sy, x2, sy);
        if (label == null)
        {
            return new Rectangle(0,0,0,0);
        }
        
        FontMetrics metrics = getFontMetrics();
        int labelWidth = metrics.stringWidth(label);
        int labelHeight = metrics.getMaxAscent();
        
        int x = x2 - labelWidth - 1;
        int y = 0;
        switch(alignment)
        {
        case SwingConstants.CENTER:
            y = sy+labelHeight/2; break;
        case SwingConstants.TOP:
        case SwingConstants.LEFT:
            y = sy; break;
        case SwingConstants.BOTTOM:
        case SwingConstants.RIGHT:
            y = sy+labelHeight; break;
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
        
        return new Rectangle(x,y - labelHeight,labelWidth, labelHeight);
    }
	
	public Graphics create()
	{
		return new WestAxisGraphics(this);
	}


	public int getPixelsForAxis()
	{
		// A vertical axis spans the strip's height.
		return height;
	}

	public void drawTitle(String title, int pixelsFromRight)
	{
		FontMetrics fm = getFontMetrics();
		int strWidth = fm.stringWidth(title);
		int strHeight = fm.getMaxAscent();
		// Under the -90 degree rotation a point (x, y) lands at device (y, -x), so the negative x
		// centres the text vertically and titleY becomes the baseline's column.
		int titleX = - (height/2) - (strWidth/2); 
		int titleY = strHeight + pixelsFromRight; 
		// Rotating a copy from create() and disposing it leaves this object's transform unchanged.
		Graphics2D g2 = (Graphics2D)create();
		g2.rotate(Math.toRadians(-90));
		g2.drawString(title, titleX, titleY);
		g2.dispose();
	}
	

    public Rectangle getTitleRectangle(String title, int pixelsFromLeft)
    {
        FontMetrics fm = getFontMetrics();
        int strWidth = fm.stringWidth(title);
        int strHeight = fm.getMaxAscent();
        int titleX = - (height/2) - (strWidth/2); 
        int titleY = strHeight + pixelsFromLeft; 
        // Maps the rotated text box back to device space; height 200, text width 60, ascent 12 and
        // offset 4 give (4, 70, 12, 60), centred on y = 100.
        return new Rectangle(titleY - strHeight, -titleX - strWidth, strHeight, strWidth);
    }
    
    /* (non-Javadoc)
     * @see edu.renmefen.jlib.jgraph.AxisGraphics#drawGraphClosingLine()
     */
    public void drawGraphClosingLine()
    {
        drawLine(width-1, 0, width-1, height);
    }

}
