package edu.renmefen.jlib.jgraph;

/**
 * An object that knows how to render gridlines in a graph. The
 * gridlines rendered must <b>NOT</b> interactively interfere with
 * any other in-place renderer (most notably overwrite the data
 * itself).
 * <p>
 * 
 * It should be used to render all the gridlines in a graph in a
 * graph-sensitive manner.
 *
 */
public interface GridlineRenderer
	extends Renderer
{
	/**
	 * Render the gridlines in the given graph graphics.
	 * 
	 * @param gg
	 *   the graphics of the new graph
	 */
	public void renderGridlines(GraphGraphics gg);
}
