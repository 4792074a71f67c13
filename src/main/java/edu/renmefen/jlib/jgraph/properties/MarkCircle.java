package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents a circular marker that be drawn on a data point in a graph.  The marker can
 * be filled if it is set to render is such a fashion.  Settings for the <i>filled</i> option
 * are inherited from the base Property class.  The width and height of the circle's bounding box
 * may be unequal and thus the circle may render as an ellipse.
 * 
 *
 */
public class MarkCircle extends Mark 
{
	/** Creates a new <b>MarkCircle</b> property.
	 */
	public MarkCircle() { }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		if (isFilled())
			g.fillArc(screenX-halfWidth, screenY-halfHeight, width, height, 0, 360);
		else
			g.drawArc(screenX-halfWidth, screenY-halfHeight, width, height, 0, 360);
	}

}
