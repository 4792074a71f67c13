/*
 * Callback that receives the changed model, so one listener can serve several models.
 */
package edu.renmefen.jlib.jgraph2.core.model;

import java.util.EventListener;

public interface GraphModelListener extends EventListener 
{
	public void graphModelChanged( GraphModel model );
}
