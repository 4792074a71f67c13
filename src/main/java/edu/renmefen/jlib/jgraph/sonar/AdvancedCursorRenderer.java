package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.Graph;
import edu.renmefen.jlib.jgraph.Renderer;

/**
 * AdvancedCursorRenderer defines key methods for attaching and detaching renderers
 */

public interface AdvancedCursorRenderer extends Renderer {
	/**
	 * Sets this renderer as the specified graph <code>Graph</code> application renderer.
	 * @param gr the <code>Graph</code> to add this renderer to
	 */
	void addToGraph(Graph gr );

	/**
	 * Removes this renderer as the specified graph <code>Graph</code> application renderer.
	 * @param gr the <code>Graph</code> to remove this renderer from
	 */
	void removeFromGraph(Graph gr );
}
