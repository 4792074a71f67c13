package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.ApplicationRenderer;
import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.GraphGraphics;

/**
 * This class links multiple application renderers so that they all
 * render in turn.
 * <p>
 * Renderers are added with append() in the order that you want them
 * rendered, for example:
 * <br>&nbsp; &nbsp; append(a)
 * <br>&nbsp; &nbsp; append(b)
 * <br>&nbsp; &nbsp; append(c)
 * <p>
 * The chain is maintained with breakLink() and remove().
 */

public class LinkedApplicationRenderer extends AbstractRenderer implements ApplicationRenderer
{
  private ApplicationRenderer renderer;
  private LinkedApplicationRenderer link;

  /**
   * Add a renderer that will render. This can be called multiple
   * times for more renderers.
   */
  public void append(ApplicationRenderer next)
  {
    if (renderer == null)
    {
      renderer = next;
      return;
    }

    if (link == null)
    {
      link = new LinkedApplicationRenderer();
    }

    link.append(next);
  }

  /**
   *  This will ensure the garbage collector takes care of its own.
   */
  public void breakLink()
  {
    link = null;
  }

  /**
   * Remove from the chain. return true if removed from the renderer.
   */
  public boolean remove(ApplicationRenderer ar)
  {
    if (ar == null)
    {
      return false;
    }

    if (link == null)
    {
      if (renderer != null)
      {
        if (renderer.equals(ar))
        {
          renderer = null;
          return true;
        }
      }
      return false;
    }

    if (renderer != null)
    {
      if (renderer.equals(ar))
      {
        renderer = link.renderer;
        link = link.link;
        return true;
      }
    }
    return link.remove(ar);
  }

  public void renderer(GraphGraphics graphics, Graph graph)
  {
    if (renderer != null)
    {
      renderer.renderer(graphics, graph);
    }

    if (link != null)
    {
      link.renderer(graphics, graph);
    }
  }
}
