package edu.renmefen.jlib.jgraph;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class JGraphStringHelper implements SwingConstants
{
	
	public static final int AUTO_ALIGNMENT = 100;
	
	/**
	 * This method takes a coordinate and aligns it so that a string, painted at that coordinate, will appear 
	 * in the View. If the point is outside the bounds of the viewing area, it is not changed.
	 * @param coords A desired location for the text (in device coordinates).
	 * @param text The text that will appear at this position.
	 * @param view The view where the text will appear.
	 * @return a Point such that text painted there will appear in the View.  
	 */
	static Point alignTextPosition(Point coords, String text, AxisGraphics view)
	{
	    FontMetrics metrics = view.getFontMetrics();
        int width= metrics.stringWidth(text);
        int height = metrics.getAscent();

        Dimension window = new Dimension(view.getWidth(), view.getHeight()); 
        Rectangle windowRect = new Rectangle(0, 0, (int)window.getWidth(), (int)window.getHeight() );
        Rectangle textRect = new Rectangle(coords.x, coords.y, width, height);

	    if (!windowRect.intersects(textRect))
	        return coords;
	    
	    // Adjust coordinates of text string so that the entire string is painted within the window.
	    if (coords.x + width > window.width)
	        coords.x = window.width - width;
	    if (coords.x < 0)
	        coords.x = 0; 
	    if (coords.y - height <= 0)
	        coords.y = height; // top of text has crossed window top, so adjust y
	    if (coords.y + metrics.getDescent() > window.height)
	        coords.y = window.height - metrics.getDescent(); // bottom of text has crossed window bottom, so adjust y
	    
	    return coords;
	}	
	
}
