package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.jgraph.event.GraphMouseEvent;

public interface CursorRenderer extends Renderer
{

    /*
	 * This interface is for objects that can draw (graphics library) Cursor
	 * lines or other feedback, during moves (i.e., drag) on a display.
	 */

	public void render(GraphGraphics gg, GraphMouseEvent cursorLocation);

}
