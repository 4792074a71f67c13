/*
 * Draws a bitmap centred on a fixed point as an overlay shape, with an optional text label. The
 * constructor reads the image size once and caches full and half sizes, and doGetBounds,
 * doFillDraw and doLineDraw use these to find the top-left corner. doIntersects instead asks the
 * image for its size on each call. A null label is stored as the empty string, so the drawing code
 * can test it with equals without a null check.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

public class ImageDrawable extends DrawableShape {
  protected Image image;
  protected int imageHeight, imageWidth;
  protected int halfImageHeight, halfImageWidth;
  protected String label;
  protected ImageObserver imageObserver = null;
  protected Point centerPoint;

  public ImageDrawable(Image image,
                Point centerPoint,
                Color lineColor,
                Color fillColor,
                Stroke s) {
    this(image, "", centerPoint, lineColor, fillColor, s);
  }

  public ImageDrawable(Image image,
                String label,
                Point centerPoint,
                Color lineColor,
                Color fillColor,
                Stroke s) {
    super(lineColor, fillColor, s);
    this.image = image;
    this.centerPoint = centerPoint;
    // Image.getWidth and getHeight give -1 while the size is not yet known; the values read here
    // are cached and the drawing methods never re-read them.
    imageWidth = image.getWidth(imageObserver);
    imageHeight = image.getHeight(imageObserver);
    // Halves truncate: a 101 by 51 image centred at (100, 100) gets halves 50 and 25 and a
    // top-left corner of (50, 75).
    halfImageHeight = (int)(imageHeight / 2.0);
    halfImageWidth = (int)(imageWidth / 2.0);
    setLabel(label);
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
    if (this.label == null)
      this.label = "";
  }

  public Point getCenterPoint() {
    return centerPoint;
  }

  public Rectangle doGetBounds() {
    int topLeftX = centerPoint.x - halfImageWidth;
    int topLeftY = centerPoint.y - halfImageHeight;
    return new Rectangle(topLeftX,
                         topLeftY,
                         imageWidth,
                         imageHeight);
  }

  protected void doFillDraw(Graphics2D g2d) {
    int topLeftX = centerPoint.x - halfImageWidth;
    int topLeftY = centerPoint.y - halfImageHeight;
    // Fills a border two pixels wider than the image on every side, using the paint already set on
    // the Graphics2D; the image is then drawn over it with fillColor behind any transparent
    // pixels.
    g2d.fill(new Rectangle2D.Double(topLeftX - 2,
                                    topLeftY - 2,
                                    imageWidth + 4,
                                    imageHeight + 4));
    g2d.drawImage(image, topLeftX, topLeftY, imageWidth, imageHeight,
                  fillColor, imageObserver);

    if (!label.equals("")) {
      Font font = g2d.getFont();
      FontRenderContext frc =  g2d.getFontRenderContext();
      TextLayout layout = new TextLayout (label, font, frc);
      Rectangle2D bounds = layout.getBounds();
      // left is half the text width: for text bounds spanning x 0 to 40 the centre is 20 and left
      // is 20, so the label starts 20 pixels left of the centre point and is centred on it. The
      // baseline is the text height below the image top, so the label sits inside the top edge.
      int left = (int)(bounds.getMaxX() - bounds.getCenterX());
      g2d.drawString(label,
                     centerPoint.x - left,
                     (int)(topLeftY +
                           bounds.getHeight()));
    }
  }

  protected void doLineDraw(Graphics2D g2d) {
    int topLeftX = centerPoint.x - halfImageWidth;
    int topLeftY = centerPoint.y - halfImageHeight;
    g2d.drawImage(image, topLeftX, topLeftY, imageWidth, imageHeight, imageObserver);
    if (!label.equals("")) {
      Font font = g2d.getFont();
      FontRenderContext frc =  g2d.getFontRenderContext();
      TextLayout layout = new TextLayout (label, font, frc);
      Rectangle2D bounds = layout.getBounds();
      int left = (int)(bounds.getMaxX() - bounds.getCenterX());
      // Unlike the fill pass, the baseline here is the image bottom plus the text height, which
      // puts the label just below the image.
      g2d.drawString(label, centerPoint.x - left, (int)(topLeftY + imageHeight + bounds.getHeight()));
    }
  }

  public boolean doIntersects(int x, int y, int width, int height) {
    int topLeftX = centerPoint.x - image.getWidth(imageObserver) / 2;
    int topLeftY = centerPoint.y - image.getHeight(imageObserver) / 2;

    Rectangle2D.Double rect = new Rectangle2D.Double(topLeftX,
                                                     topLeftY,
                                                     image.getWidth(imageObserver),
                                                     image.getHeight(imageObserver));
    return rect.intersects(x, y, width, height);
  }

}
