/*
 * Line-segment overlay shape backed by one Line2D: setLine stores the end points, and bounds, hit
 * testing and the centre all derive from that segment. The fill pass draws nothing, so only the
 * stroke appears.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Line2D;

public class LineDrawable extends DrawableShape {


  protected Line2D.Double lineShape = new Line2D.Double();


  public LineDrawable(Color lineColor, Color fillColor, Stroke s) {
    super(lineColor, fillColor, s);
  }


  public void setLine(Point start, Point end) {
    lineShape.setLine(start, end);
  }


  public boolean doIntersects(int x, int y, int width, int height) {
    return lineShape.intersects(x, y, width, height);
  }


  public Rectangle doGetBounds() {
    return lineShape.getBounds();
  }


  public Point getCenterPoint() {
    Rectangle r = lineShape.getBounds();
    // Centre of the bounding box using integer division, e.g. bounds (0, 0, 9, 5) give (4, 2).
    return new Point(r.x + r.width / 2, r.y + r.height / 2);
  }


  protected void doFillDraw(Graphics2D g2d) {
  }

  protected void doLineDraw(Graphics2D g2d) {
    g2d.draw(lineShape);
  }
}
