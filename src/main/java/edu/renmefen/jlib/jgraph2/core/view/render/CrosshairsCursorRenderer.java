package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * Draws crosshairs to mark the cursor position
 */
public class CrosshairsCursorRenderer extends AbstractRenderer implements CursorRenderer
{
	/**
	 * Default constructor
	 */
	public CrosshairsCursorRenderer()
	{
		setPaint(Color.RED);
	}
	
	/**
	 * Draw the crosshairs at the indicated location
	 * 
	 * @param graphics graphics object to draw with
	 * @param e mouse event giving the location to draw the cursor
	 */
	public void drawCursor(Graphics graphics, MouseEvent e)
	{
         Graphics2D g2d = prepare((Graphics2D) graphics);
         
         //draw horiz/vert lines crossing point
         int width = e.getComponent().getWidth();
         int height = e.getComponent().getHeight();
         int x = e.getX();
         int y = e.getY();
         
         g2d.drawLine(x, 0, x, height);
         g2d.drawLine(0, y, width, y);
         g2d.dispose();
	}

}
