package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents a cross-hair marker that be drawn on a data point in a graph.  The length
 * of the cross-hair's axes may be unequal.  The intersection of the cross-hair's axes is always at
 * the measurement point.
 * 
 *
 */
public class MarkPlus extends Mark 
{
	/** Creates a new <b>MarkPlus</b> property.
	 * 
	 */
	public MarkPlus() { }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		int left = screenX - halfWidth;
		int right = screenX + halfWidth;
		int top = screenY - halfHeight;
		int bottom = screenY + halfHeight;
		g.drawLine(screenX, top, screenX, bottom);
		g.drawLine(right, screenY, left, screenY);
	}
}
