package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.Renderer;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

/**
 * Base class of the renderers: holds the layer, paint, stroke and font that a renderer draws with.
 * Paint defaults to black; a null stroke or font leaves the graphics' own setting.
 */
public abstract class AbstractRenderer implements Renderer {

	private int layer = 0;
	private Paint paint = Color.BLACK;
	private Stroke stroke = null;
	private Font font = null;

	public void setLayer(int newLayer) {
		layer = newLayer;
	}

	public int getLayer() {
		return layer;
	}

	public void setColor(Color newColor) {
		setPaint(newColor);
	}

	/**
	 * @return the paint if it is a Color, else null
	 */
	public Color getColor() {
		return paint instanceof Color ? (Color) paint : null;
	}

	public void setPaint(Paint newPaint) {
		paint = newPaint;
	}

	public Paint getPaint() {
		return paint;
	}

	public void setStroke(Stroke newStroke) {
		stroke = newStroke;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void setFont(Font newFont) {
		font = newFont;
	}

	public Font getFont() {
		return font;
	}

	/**
	 * Applies this renderer's paint, stroke and font, those that are not null, to g.
	 *
	 * @param g the graphics to change
	 */
	protected void applySettings(Graphics2D g) {
		if (paint != null) {
			g.setPaint(paint);
		}
		if (stroke != null) {
			g.setStroke(stroke);
		}
		if (font != null) {
			g.setFont(font);
		}
	}

	/**
	 * Returns a copy of g, of the same class, set to this renderer's layer, paint, stroke and font;
	 * g itself is left unchanged.
	 *
	 * @param g the graphics to copy
	 * @return the prepared copy
	 */
	protected LayeredGraphics prepare(LayeredGraphics g) {
		LayeredGraphics copy = (LayeredGraphics) g.create();
		copy.setLayer(layer);
		applySettings(copy);
		return copy;
	}
}
