package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents an X marker that be drawn on a data point in a graph.
 * 
 *
 */
public class MarkX extends Mark 
{
	/** Creates a new <b>MarkX</b> property.
	 * 
	 */
	public MarkX() { }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		int left = screenX - halfWidth;
		int right = screenX + halfWidth;
		int top = screenY - halfHeight;
		int bottom = screenY + halfHeight;
		g.drawLine(left, top, right, bottom);
		g.drawLine(right, top, left, bottom);
	}

}
