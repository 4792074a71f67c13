package edu.renmefen.jlib.jgraph2.core.view.render;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Interface for cursor drawing members
 */
public interface CursorRenderer
{
	/**
	 * Draw the cursor at the indicated location in the indicated graphics object
	 * 
	 * @param graphics graphics object to draw the cursor in
	 * @param cursorLocation location to draw the cursor at
	 */
	public void drawCursor(Graphics graphics, MouseEvent cursorLocation);
	
}
