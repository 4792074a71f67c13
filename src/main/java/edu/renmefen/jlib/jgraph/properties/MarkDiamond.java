package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents a diamond property that can be drawn on a data point in a graph.  The diamond can
 * be filled if it is set to render is such a fashion.  Settings for the <i>filled</i> option
 * are inherited from the base Property class.
 * 
 *
 */
public class MarkDiamond extends Mark 
{
	/** Creates a new <b>MarkDiamond</b> property.
	 */
	public MarkDiamond() { }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		int left = screenX - halfWidth;
		int right = screenX + halfWidth;
		int top = screenY - halfHeight;
		int bottom = screenY + halfHeight;
		int[] x = new int[] { left, screenX, right, screenX };
		int[] y = new int[] { screenY, bottom, screenY, top};
		if (isFilled())
			g.fillPolygon(x, y, 4);
		else
			g.drawPolygon(x, y, 4);
	}
}
