package edu.renmefen.jlib.jgraph;

public interface ApplicationRenderer extends Renderer {

	/*
	 * This is the method through which all of the things that people want to get their stuff into the graph get data.
	 *
	 * Users render markers, etc. on the Graph through this Object.
	 */

	public void renderer(GraphGraphics gg, Graph graph);

}
