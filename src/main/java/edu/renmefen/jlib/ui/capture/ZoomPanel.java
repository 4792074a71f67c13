/*
 * Draws a magnified region of an image centred on a point, filling the whole panel, with an
 * optional XOR crosshair and border. The panel size and the zoom area together set the
 * magnification. ScreenImageProvider drives it by calling paintComponent directly on a translated
 * Graphics.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

import javax.swing.JPanel;

public class ZoomPanel extends JPanel
{

  /*
   * CLASS VARIABLES
   */

  private Image image;
  private Point center;
  private int width;
  private int halfWidth;
  private int height;
  private int halfHeight;
  private boolean drawCrosshair = true;
  private boolean drawBorder = true;
  private Color borderColor = Color.BLACK;
  private Color crosshairColor = Color.CYAN;


  /**
   * CONSTRUCTOR
   */
  public ZoomPanel (int w, int h)
  {
    // Setting the size directly makes getWidth and getHeight valid even though the panel is never
    // laid out by a container.
    setSize (w, h);
  }

  /*
   * PUBLIC METHODS
   */
  public void setImage (Image image)
  {
    this.image = image;
  }

  public void setCenter (Point center)
  {
    this.center = center;
  }

  public void setZoomArea (int width, int height)
  {
    this.width = width;
    // Integer halving: a zoom area of 15 gives 7, so the source spans 14 pixels from center minus
    // 7 to center plus 7.
    halfWidth = width / 2;
    this.height = height;
    halfHeight = height / 2;
  }

  public void setDrawCrosshair (boolean draw)
  {
    drawCrosshair = draw;
  }

  public void setDrawBorder (boolean draw)
  {
    drawBorder = draw;
  }

  public boolean getDrawCrosshair ()
  {
    return drawCrosshair;
  }

  public boolean getDrawBorder ()
  {
    return drawBorder;
  }

  public void setBorderColor (Color color)
  {
    borderColor = color;
  }

  public void setCrosshairColor (Color color)
  {
    crosshairColor = color;
  }

  public Color getBorderColor ()
  {
    return borderColor;
  }

  public Color getCrosshairColor ()
  {
    return crosshairColor;
  }

  @Override
  public void paintComponent (Graphics g)
  {
    int w = getWidth ();
    int h = getHeight ();
    // A non-opaque panel keeps whatever is already under it instead of filling it with the
    // background.
    if (isOpaque ())
    {
      g.setColor (getBackground ());
      g.fillRect (0, 0, w, h);
    }
    // Until both an image and a center are set, only the background is drawn.
    if (image == null || center == null)
    {
      return;
    }
    // Scale the image
    int x1 = center.x - halfWidth;
    int y1 = center.y - halfHeight;
    int x2 = center.x + halfWidth;
    int y2 = center.y + halfHeight;
    // Scales the source rectangle into the full panel; for example, 14 source pixels into 150
    // panel pixels is about 10.7 times. Transparent pixels show the background colour.
    g.drawImage (image, 0, 0, w, h, x1, y1, x2, y2, getBackground (), this);
    // Draw the crosshair
    if (drawCrosshair)
    {
      // XOR mode is set on a copy so it does not affect the border drawn afterwards on g.
      Graphics g2 = g.create ();
      if (crosshairColor != null)
      {
        // XOR drawing keeps the crosshair visible against any underlying colour.
        g2.setXORMode (crosshairColor);
      }
      else
      {
        // Without a crosshair colour, the XOR partner is the bitwise complement of the current
        // colour.
        g2.setXORMode (new Color (~g2.getColor ().getRGB ()));
      }
      // For a 150-pixel panel the lines run through pixel 75 both ways.
      int hw = w / 2;
      int hh = h / 2;
      g2.drawLine (hw, 0, hw, h);
      g2.drawLine (0, hh, w, hh);
      g2.dispose ();
    }
    // And the border
    if (drawBorder)
    {
      if (borderColor != null)
      {
        // With a null border colour, the border uses whatever colour g already holds.
        g.setColor (borderColor);
      }
      // drawRect covers width plus one pixels, so the minus one keeps the border inside the panel.
      g.drawRect (0, 0, w - 1, h - 1);
    }
  }

}
