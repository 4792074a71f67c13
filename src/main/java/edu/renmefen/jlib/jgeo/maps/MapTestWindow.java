/*
 * Builds a Swing test window that paints coastline and depth-contour map components over a gray
 * ocean on a JGeoCanvas. The constructor creates the map components, each bound to this canvas.
 * main sizes the window, places it in a frame and shows it. After that, each repaint calls
 * jgeoPaintComponent, which fills the ocean before painting the components.
 */
package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.JGeoGraphics;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.position.LatLonAltPosition;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Test window that draws the map components on a JGeoCanvas.
 **/
public class MapTestWindow extends JGeoCanvas {
  private static final int NUM_LEVELS = 2;

  private ColoredBathymetry bathy = null;
  private WVSMaps maps = null;
  private DepthContours contours = null;

  /**
   * Create with the given range, size and center, and set up the bathymetry,
   * coastline and contour map components.
   **/
  public MapTestWindow(Length horizontalRange, int width, int height, LatLonAltPosition c) {
    super(NUM_LEVELS, horizontalRange, width, height, 1, c);

    bathy = new ColoredBathymetry(this, Color.blue, true);
    maps = new WVSMaps(this, Color.green, true);
    contours = new DepthContours(this, Color.white, true);

    setPreferredSize(new Dimension(width, height));
    setBackground(Color.black);
  }

  /**
   * Plot the content of this to the specified JGeoGraphics.
   **/
  public void jgeoPaintComponent(JGeoGraphics jg) {
      // Each repaint writes two debug lines to standard output, reporting whether the view changed
      // and the current view transform.
      System.out.println("DEBUG: jgeoPaintComponent called with view changed = " +
		       jg.viewChanged());
      System.out.println("DEBUG: jgeoPaintComponent " + jg.getViewTransform());

      // The ocean fill runs first on level 0, and then the coastline and the contours are painted,
      // in that order.
      jg.setLayer(0);
      jg.setColor(java.awt.Color.gray);
      jg.drawOcean();
      maps.jgeoPaintTool(jg);
      contours.jgeoPaintTool(jg);
  }

  /** 
   * Test method.
   **/
  public static void main(String[] args) {
    MapTestWindow window = new MapTestWindow(new Length(4000.0, Length.MILES), 500, 500, DEFAULT_CENTER);

    JFrame f = new JFrame("MapTestWindow");
    f.getContentPane().add(window);
    f.pack();
    f.setVisible(true);
  }
}
