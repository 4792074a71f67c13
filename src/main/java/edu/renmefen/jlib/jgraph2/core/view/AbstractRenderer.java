package edu.renmefen.jlib.jgraph2.core.view;

import edu.renmefen.jlib.jgraph.Renderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.Objects;

/**
 * Base class of the jgraph2 renderers: holds the layer, paint, stroke and font that a
 * renderer draws with. Paint defaults to black; a null stroke or font leaves the
 * graphics' own setting.
 */
public abstract class AbstractRenderer implements Renderer
{
	private int layer = 0;
	private Paint paint = Color.BLACK;
	private Stroke stroke = null;
	private Font font = null;

	public void setLayer(int newLayer) { layer = newLayer; }
	public int getLayer() { return layer; }
	public void setColor(Color newColor) { setPaint(newColor); }
	/** @return the paint if it is a Color, else null */
	public Color getColor() { return paint instanceof Color ? (Color) paint : null; }
	public void setPaint(Paint newPaint) { paint = newPaint; }
	public Paint getPaint() { return paint; }
	public void setStroke(Stroke newStroke) { stroke = newStroke; }
	public Stroke getStroke() { return stroke; }
	public void setFont(Font newFont) { font = newFont; }
	public Font getFont() { return font; }

	/**
	 * Returns g.create(), of g's class, with this renderer's paint, stroke and font, those
	 * that are not null; g itself is left unchanged.
	 */
	protected Graphics2D prepare(Graphics2D g)
	{
		Graphics2D copy = (Graphics2D) g.create();
		if (paint != null)
			copy.setPaint(paint);
		if (stroke != null)
			copy.setStroke(stroke);
		if (font != null)
			copy.setFont(font);
		return copy;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getPaint(), getStroke(), getFont(), getLayer());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AbstractRenderer other = (AbstractRenderer) obj;
		return getLayer() == other.getLayer() && Objects.equals(getPaint(), other.getPaint())
			&& Objects.equals(getStroke(), other.getStroke()) && Objects.equals(getFont(), other.getFont());
	}
}
