/*
 * Declares paired getters and setters for a renderer's layer, color, paint, stroke and font.
 */
package edu.renmefen.jlib.jgraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Stroke;

public interface Renderer
{
	
	public void setLayer(int newLayer);
	public int getLayer();
	public void setColor(Color newColor);
	public Color getColor();
	public void setPaint(Paint newPaint);
	public Paint getPaint();
	public void setStroke(Stroke newStroke);
	public Stroke getStroke();
	public void setFont(Font font);
	public Font getFont();
	
}
