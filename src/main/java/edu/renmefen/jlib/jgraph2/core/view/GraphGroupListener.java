/*
 * Callback interface GraphGroup calls after a graph view is added or removed.
 */
package edu.renmefen.jlib.jgraph2.core.view;

import java.util.EventListener;

public interface GraphGroupListener extends EventListener 
{
    
    public void graphAdded(GraphGroup graphGroup, GraphView graph);
    
    public void graphRemoved(GraphGroup graphGroup, GraphView graph);

}
