/*
 * Combines mouse listening with overlay drawing for tools attached to a graph group.
 */
package edu.renmefen.jlib.jgraph2.core.view.tool;

import edu.renmefen.jlib.jgraph2.core.view.render.OverlayRenderer;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface GraphGroupTool extends MouseListener, MouseMotionListener, OverlayRenderer
{
	
}
