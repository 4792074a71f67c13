/*
 * Draws a legend for the panel's graphs that have a line or point renderer, placing entries left
 * to right and wrapping to a new row when the running width reaches the clip width. renderLegend
 * may first draw a bold, centred panel title, then walks the graphs, collecting each entry's name,
 * line paint, stroke, point paint and point property into five parallel lists that must stay equal
 * in length and order. When an entry overflows, it is popped from all five lists, the row so far
 * is drawn by renderLine, and the popped entry starts the next row.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GraphLineRenderer;
import edu.renmefen.jlib.jgraph.GraphPanel;
import edu.renmefen.jlib.jgraph.GraphPointRenderer;
import edu.renmefen.jlib.jgraph.LegendRenderer;
import edu.renmefen.jlib.jgraph.Property;
import edu.renmefen.jlib.ui.LayeredGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

/**
 * This class renders a legend for all of the graphs.
 * <p>
 * It flows the graph names over multiple lines if the graph panel is too small to
 * fit them into 1 line.
 */

public class FlowLegendRenderer extends AbstractRenderer implements LegendRenderer
{
  // size of the line.
  private int boxWidth = 10;
  // height of the line.
  private int boxHeight = 10;
  // pixel spacing of x
  private int xSpacing = 15;
  // pixel spacing of y
  private int ySpacing = 2;

  private boolean drawBorder = true;

  public FlowLegendRenderer()
  {
    setLayer(0);
  }

  private void renderLine(LayeredGraphics graphics, Rectangle clip,
      LinkedList<String> names, LinkedList<Paint> paints,
      LinkedList<Stroke> strokes, LinkedList<Paint> ppaints,
      LinkedList<Property> props, int totalSize, int y, Graph g)
  {
    int index = 0;
    // totalSize includes one trailing xSpacing after the last entry, so that is removed before
    // centring; e.g. clip width 200 and totalSize 115 give a row 100 wide and a left offset of 50.
    int diff = (clip.width - (totalSize- xSpacing))/2;
    int x = diff;

    Rectangle2D nameSpace = null;
    FontMetrics fm = graphics.getFontMetrics();

    GraphGraphics gg = new GraphGraphics(graphics, g, graphics.getWidth(),
      graphics.getHeight());

    // index reads the other four lists in step with names, so every list must hold one element per
    // name.
    for (String name : names)
    {
      Paint paint = paints.get(index);
      Stroke stroke = strokes.get(index);
      Property prop = props.get(index);

      /*
       * Render the name and how big it is on screen.
       */
      graphics.setColor(Color.BLACK);
      graphics.drawString(name, x, y);
      nameSpace = fm.getStringBounds(name, graphics);
      // The name carries a trailing space from renderLegend, so the sample starts just after it.
      x = (int)(x + nameSpace.getWidth());
      if (paint != null)
      {
        graphics.setPaint(paint);
        if (stroke != null)
        {
          graphics.setStroke(stroke);
        }
        // The line sample is a diagonal rising boxHeight pixels from the text baseline over
        // boxWidth pixels.
        graphics.drawLine(x, y, x + boxWidth, y - boxHeight);
      }

      // Render the point.
      if (prop != null)
      {
        gg.setPaint(ppaints.get(index));
        // The point marker is centred in the sample's box area, drawn through gg with the point
        // renderer's paint.
        prop.draw(gg, x + boxWidth/2, y - boxHeight/2, 0, null, 0, null);
      }

      // Step past the sample box plus the gap before the next entry.
      x += boxWidth + xSpacing;
      index++;
    }
  }

  /**
   * Render a derived bold title at the given position.
   */
  private void renderTitle(LayeredGraphics graphics, Rectangle2D clip,
    String title)
  {
    Font old = graphics.getFont();
    // The renderer's own font, when set, takes the place of the graphics font, and is the one
    // restored afterwards.
    if (getFont() != null) old = getFont();

    graphics.setFont(old.deriveFont(Font.BOLD));
    graphics.drawString(title, (int) clip.getX(), (int) clip.getY());
    graphics.setFont(old);
  }

  public void renderLegend(LayeredGraphics graphics, GraphPanel graphPanel)
  {
    Graph graphs[] = graphPanel.getAllGraphs();

    graphics = prepare(graphics);
    Rectangle rect = graphics.getClipBounds();

    Rectangle2D nameSpace = null;
    FontMetrics fm = graphics.getFontMetrics();

    int nextX = 0;
    // drawString places text by its baseline, so the first row starts one font height down.
    int nextY = ySpacing + fm.getHeight();

    if (graphPanel.getName() != null)
    {
      String panelName = graphPanel.getName();
      nameSpace = fm.getStringBounds(panelName, graphics);
      // Centres the title horizontally inside the clip rectangle.
      int myX = rect.x + rect.width/2 - (int) (nameSpace.getWidth()/2);

      nameSpace.setRect(myX, nextY, nameSpace.getWidth(), nameSpace.getHeight());
      renderTitle(graphics, nameSpace, panelName);
      nextY += ySpacing + fm.getHeight();
    }

    LinkedList<String> names = new LinkedList<String>();
    LinkedList<Paint> paints = new LinkedList<Paint>();
    LinkedList<Stroke> strokes = new LinkedList<Stroke>();
    LinkedList<Paint> ppaints = new LinkedList<Paint>();
    LinkedList<Property> props = new LinkedList<Property>();
    for (int i=0; i<graphs.length; i++)
    {
      String name = graphs[i].getName()+" ";

      // A graph with neither a line nor a point renderer gets no legend entry.
      if (graphs[i].getLineRenderer() != null
        || graphs[i].getPointRenderer() != null)
      {
        // add the names and the color.
        names.add(name);

        GraphLineRenderer lr = graphs[i].getLineRenderer();
        if (lr != null)
        {
          paints.add(lr.getPaint());
          strokes.add(lr.getStroke());
        }
        else
        {
          paints.add(null);
          strokes.add(null);
        }

        /*
         * Now get to the fun of processing the point renderer.
         */
        GraphPointRenderer pr = graphs[i].getPointRenderer();
        if (pr != null)
        {
          ppaints.add(pr.getPaint());
          // Only a DefaultPointRenderer supplies a marker property; others add null so the lists
          // stay aligned.
          if (pr instanceof DefaultPointRenderer)
          {
            DefaultPointRenderer dpr = (DefaultPointRenderer)pr;
            Property prop = dpr.getDefaultProperty();
            props.add(prop);
          }
          else
          {
            props.add(null);
          }
        }
        else
        {
          ppaints.add(null);
          props.add(null);
        }

        /*
         * Update what the line looks like, finding out the correct size of
         * each element.
         */
        nameSpace = fm.getStringBounds(name, graphics);

        // nextX accumulates this row's width as text width plus box plus gap per entry.
        nextX = (int) (nextX + nameSpace.getWidth());
        nextX += boxWidth + xSpacing;

        // Overflow check; e.g. a clip width of 200 and a running width of 210 sends this entry to
        // the next row.
        if (nextX >= rect.width)
        {
          // Remove this entry's width so nextX is the width of the row without it, which
          // renderLine uses for centring.
          nextX = (int) (nextX - (nameSpace.getWidth() + boxWidth + xSpacing));
          names.removeLast();
          Paint p = paints.removeLast();
          Stroke s = strokes.removeLast();

          Paint pp = ppaints.removeLast();
          Property prop = props.removeLast();

          // The first graph is used only to build the GraphGraphics that draws point markers.
          renderLine(graphics, rect, names, paints, strokes, ppaints, props,
            nextX, nextY, graphs[0]);

          names.clear();
          names.add(name);

          paints.clear();
          paints.add(p);

          strokes.clear();
          strokes.add(s);

          ppaints.clear();
          ppaints.add(pp);

          props.clear();
          props.add(prop);

          // The new row holds only the popped entry, so its width restarts from that entry alone.
          nextX = (int) (nameSpace.getWidth() + boxWidth + xSpacing);
          // Move down one font height plus spacing for the next row.
          nextY += ySpacing + fm.getHeight();
        }
      }
    }

    // render the legend
    if (graphs.length > 1)
      renderLine(graphics, rect, names, paints, strokes, ppaints, props,
          nextX, nextY, graphs[0]);

    // show the bounding box.
    if (drawBorder)
    {
      graphics.setColor(Color.BLACK);
      graphics.drawRect(rect.x, rect.y, rect.width-1, rect.height-1);
    }
    graphics.dispose();
  }

  public int getBoxHeight() { return boxHeight; }
  public void setBoxHeight(int boxHeight)
  {
    this.boxHeight = boxHeight;
  }

  public int getBoxWidth() { return boxWidth; }
  public void setBoxWidth(int boxWidth)
  {
    this.boxWidth = boxWidth;
  }

  public int getXSpacing() { return xSpacing; }
  public void setXSpacing(int spacing)
  {
    this.xSpacing = spacing;
  }

  public int getYSpacing() { return ySpacing; }
  public void setYSpacing(int spacing)
  {
    this.ySpacing = spacing;
  }

  public void setDrawBorder(boolean drawBorder)
  {
    this.drawBorder = drawBorder;
  }

  public boolean getDrawBorder()
  {
    return drawBorder;
  }
}
