package edu.renmefen.jlib.jgraph.properties;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.math.Unit;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Stroke;

/**
 * This class represents a text string that can be placed on the graph at an arbitrary relative position.
 * 
 */
public class Annotation extends DefaultProperty
{
	private static final Stroke CONNECT = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f,
			new float[] {4,4,4}, 0.0f);
	private String annotation;
	
	/** Creates a new <b>Annotation</b> object.
	 * 
	 * @param a The annotation to display.
	 */
	public Annotation(String a)
	{	
		annotation = a;
	}
	
	/** Sets the new annotation string to render.
	 * 
	 * @param a The annotation string.
	 */
	public void setAnnotation(String a) 
	{
		annotation = a;
		firePropertyEvent();
	}
	
	/** Gets the current annotation string.
	 * 
	 * @return The annotation string.
	 */
	public String getAnnotation() { return annotation; }

	
	protected void propertyDraw(GraphGraphics g, int screenX, int screenY, double graphX, Unit xUnits, double graphY, Unit yUnits)
	{
		FontMetrics fm = g.getFontMetrics();
		int stringWidthHalf = fm.stringWidth(annotation)/2;
		int stringHeightHalf = fm.getHeight()/2;
		g.drawString(annotation, screenX-stringWidthHalf, screenY+stringHeightHalf);
		if (pixelOffset != null)
		{
			g.setStroke(CONNECT);
			g.drawLine(screenX, screenY, screenX-pixelOffset.x, screenY-pixelOffset.y);
		}
	}
}
