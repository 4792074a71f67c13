package edu.renmefen.jlib.jgraph.event;

import edu.renmefen.jlib.jgraph.Graph;

import java.util.EventObject;

/**
 *  A generic Event for Objects that modify an Graph that is not created
 *  by the Graph and broadcasted from the Graph itself.  
 *  <P>
 *  Example:
 *  An example of this class is Function's notifying Listener that the
 *  function has changed, which results in the Listener adding this event
 *  to the event queue: Graph.fireGraphChanged(GraphScaleEvent);
 */
public class GraphEvent extends EventObject{
	private static final long serialVersionUID = 3834588824721242169L;

	/**
	 *  Set the Graph associated with the Object that called this constructor.
	 *  @param src  The graph that will be addedd to the event queue.
	 */
	public GraphEvent(Graph src){
		super(src);
	}

	/**
	 *  Return the Graph associated with this event.
	 *  @return The graph specified when this event was created.
	 */
	public Graph getGraph(){
		return (Graph)getSource();
	}
}
