package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

/** This class represents a triangle property that can be drawn on a data point in a graph.  The
 * triangle can be filled if it is set to render is such a fashion.  Settings for the <i>filled</i> option
 * are inherited from the base Property class.
 * 
 *
 */
public class MarkTriangle extends Mark 
{
	private boolean pointUp = true;
	
	/** Creates a new <b>MarkTriangle</b> property set to point up.
	 * 
	 */
	public MarkTriangle() { }

	/** Returns true if this triangle renders pointing up, false if pointing down.
	 * 
	 * @return True if this renders pointing up.
	 */
	public boolean isPointingUp() { return pointUp; }
	
	/** Sets the direction the triangle will render point in.
	 * 
	 * @param p True for pointing up, false for point down.
	 */
	public void setPointingUp(boolean p) { pointUp = p; }
	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		int left = screenX - halfWidth;
		int right = screenX + halfWidth;
		int top = screenY - halfHeight;
		int bottom = screenY + halfHeight;
		int[] x = new int[] { screenX, left, right };
		int[] y = new int[3];
		if (isPointingUp())
		{
			y[0] = screenY - halfHeight;
			y[1] = screenY + halfHeight;
		}
		else
		{
			y[0] = screenY + halfHeight;
			y[1] = screenY - halfHeight;
		}
		y[2] = y[1];
		if (isFilled())
			g.fillPolygon(x, y, 3);
		else
			g.drawPolygon(x, y, 3);
	}

}
