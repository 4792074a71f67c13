package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents a box property that can be drawn on a data point in a graph.
 * 
 *
 */
public class MarkBox extends Mark 
{
	/** Creates a new <b>MarkBox</b> property.
	 * 
	 */
	public MarkBox() { }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		if (isFilled())
			g.fillRect(screenX-halfWidth, screenY-halfHeight, width, height);
		else
			g.drawRect(screenX-halfWidth, screenY-halfHeight, width, height);
	}

}
