/*
 * Text shape whose box depends on font metrics, which only a Graphics2D can supply, so the box is
 * computed on the first draw and kept. setFont discards it, so the next draw measures again. Until
 * then, hit tests fail and bounds are a 1x1 square at centerPoint. The box's top-left corner is
 * centerPoint, which getCenterPoint returns as is.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class TextDrawable extends DrawableShape {
    protected String text;
    protected Rectangle2D.Double rectangleShape;
    /**
     * Used as the top-left corner of the text box, not its middle.
     */
    protected Point centerPoint;

    public TextDrawable(Point centerPoint, String text, Color lineColor, Color fillColor,
                        Stroke stroke, Font font) {
        super(lineColor, fillColor, stroke);
        this.text = text;
        this.centerPoint = centerPoint;
        // Also runs the reset below, so every new instance starts unmeasured.
        setFont(font);
    }

    /* (non-Javadoc)
    * @see DrawableShape#doIntersects(int, int, int, int)
    */
    public boolean doIntersects(int x, int y, int width, int height) {
        if (rectangleShape == null)
            return false;
        return rectangleShape.intersects(x, y, width, height);
    }

    /* (non-Javadoc)
    * @see DrawableShape#doGetBounds()
    */
    public Rectangle doGetBounds() {
        if (rectangleShape == null)
            return new Rectangle(centerPoint.x, centerPoint.y, 1, 1);
        return rectangleShape.getBounds();
    }

    public void setFont(Font font) {
        super.setFont(font);
        // Clears the cached box, since a new font changes the text's width and height; the next
        // draw rebuilds it.
        rectangleShape = null;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    protected void doFillDraw(Graphics2D g2d) {
        if (rectangleShape == null) {
            // Measures with whatever font g2d currently holds.
            FontMetrics fm = g2d.getFontMetrics();
            rectangleShape = new Rectangle2D.Double(centerPoint.getX(), centerPoint.getY(),
                            fm.stringWidth(text), fm.getHeight());
        }
        g2d.fill(rectangleShape);
        // The baseline sits a quarter of the box height above its bottom; a 16-pixel-high box at y
        // 100 spans 100..116 and puts the baseline at 112.
        g2d.drawString(text,
                (int) rectangleShape.getMinX(),
                (int) rectangleShape.getMaxY() - (int) ((rectangleShape.getMaxY() - rectangleShape.getMinY()) * .25f));
    }

    /**
     * Also builds the box if it is still missing, since either draw method may run first; unlike
     * doFillDraw it draws only the text, with no background box.
     */
    protected void doLineDraw(Graphics2D g2d) {
        if (rectangleShape == null) {
            FontMetrics fm = g2d.getFontMetrics();
            rectangleShape = new Rectangle2D.Double(centerPoint.getX(), centerPoint.getY(),
                            fm.stringWidth(text), fm.getHeight());
        }

        g2d.drawString(text,
                (int) rectangleShape.getMinX(),
                (int) rectangleShape.getMaxY() - (int) ((rectangleShape.getMaxY() - rectangleShape.getMinY()) * .25f));
    }

}
