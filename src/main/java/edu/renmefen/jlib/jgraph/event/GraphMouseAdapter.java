package edu.renmefen.jlib.jgraph.event;

public abstract class GraphMouseAdapter implements edu.renmefen.jlib.graph.GraphMouseListener {
	public void graphMouseClicked(edu.renmefen.jlib.graph.GraphMouseEvent e){}
	public void graphMousePressed(edu.renmefen.jlib.graph.GraphMouseEvent e){}
	public void graphMouseReleased(edu.renmefen.jlib.graph.GraphMouseEvent e){}
	public void graphMouseEntered(edu.renmefen.jlib.graph.GraphMouseEvent e){}
	public void graphMouseExited(edu.renmefen.jlib.graph.GraphMouseEvent e){}
}
