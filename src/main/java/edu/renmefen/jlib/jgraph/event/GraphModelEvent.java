/*
 * An event whose source is a GraphModel; getGraphModel casts the inherited EventObject source back
 * to that type.
 */
package edu.renmefen.jlib.jgraph.event;

import edu.renmefen.jlib.jgraph.GraphModel;

import java.util.EventObject;

public class GraphModelEvent extends EventObject {
	private static final long serialVersionUID = 3256725086990907448L;
	public GraphModelEvent(GraphModel source){
		super(source);
	}
	public GraphModel getGraphModel(){
		return (GraphModel)getSource();
	}
}
