package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.CursorRenderer;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

public class HarmonicCursor extends AbstractRenderer implements CursorRenderer
{
  // accuracy of double
  private static double ERROR = 0.00000001;
  private Stroke harmonicsStroke = new BasicStroke(1);

  public HarmonicCursor()
  {
    setPaint(Color.RED);
    setStroke(new BasicStroke(2));
  }

  /**
   * render a Harmonic Cursor to the GraphGraphics given at the
   * mouse location specified.
   */
  public void render(GraphGraphics g, GraphMouseEvent mouseLocation)
  {
    Graph graph = g.getGraph();
    g = (GraphGraphics)prepare(g);

    // first draw a main cursor line
    int h = g.getHeight();
    int x = mouseLocation.getGraphScreenX();
    g.drawLine(x, 0, x, h);

    g.setStroke(harmonicsStroke);

    double minX = g.toGraphX(0, graph.getXAxis().getUnit());
    double maxX = g.toGraphX(1, graph.getXAxis().getUnit());

    double curX = mouseLocation.getGraphX(graph,
        graph.getXAxis().getUnit());
    double drawX;
    int drawXint = 0;
    int tmpX = 0;

    if (curX > minX + ERROR)
    {
    // draw harmonics before the main line (going to the left)
    drawX = curX;

    // keep track of old drawX left, if too close to each other, exit loop
    //  this is to prevent painting when cursor hits the 0 value

    for (drawX = drawX/2; drawX > ERROR; drawX /=2)
      {
      tmpX = g.toScreenX(drawX, graph.getXAxis().getUnit());
      if (drawXint > (tmpX - 2) && drawXint < (tmpX + 2))
        {
        break;
        }

      drawXint = tmpX;
      g.drawLine(drawXint, 0, drawXint, h);
      }
    }

    // draw lines after (going to the right)

    if (curX > ERROR)
    {
    drawX = curX * 2;
    drawXint = 0;
    while ( drawX < (maxX - ERROR))
    {
      drawXint =  g.toScreenX(drawX, graph.getXAxis().getUnit());
      g.drawLine(drawXint, 0, drawXint, h);
      drawX *= 2;
    }
    }
    g.dispose();
  }
}
