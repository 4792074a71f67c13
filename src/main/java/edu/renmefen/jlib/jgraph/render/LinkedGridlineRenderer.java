package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.GraphGraphics;
import edu.renmefen.jlib.jgraph.GridlineRenderer;

/**
 * This class links multiple gridline renderers.
 * <p>
 * Renderers are added with append() in the order that you want them
 * rendered, for example:
 * <br>&nbsp; &nbsp; append(a)
 * <br>&nbsp; &nbsp; append(b)
 * <br>&nbsp; &nbsp; append(c)
 * <p>
 * The chain is maintained with breakLink() and remove().
 */

public class LinkedGridlineRenderer extends AbstractRenderer implements GridlineRenderer
{
  private GridlineRenderer renderer;
  private LinkedGridlineRenderer link;

  /**
   * Add a renderer that will render. This can be called multiple
   * times for more renderers.
   */
  public void append(GridlineRenderer next)
  {
    if (renderer == null)
    {
      renderer = next;
      return;
    }

    if (link == null)
    {
      link = new LinkedGridlineRenderer();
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
  public boolean remove(GridlineRenderer ar)
  {
    if (ar == null)
    {
      return false;
    }

    if (link == null)
    {
      if (renderer != null && renderer.equals(ar))
      {
        renderer = null;
        return true;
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

  public int getLayer()
  {
    return super.getLayer();
  }

  public void renderGridlines(GraphGraphics gg)
  {
    if (renderer != null)
    {
      renderer.renderGridlines(gg);
    }

    if (link != null)
    {
      link.renderGridlines(gg);
    }
  }
}
