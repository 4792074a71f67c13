package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph2.core.view.GraphGroup;

import java.awt.Graphics2D;

/**
 * Tool for rendering overlay components over an entire graph group.
 *
 */
public interface OverlayRenderer
{
	public void render(Graphics2D gg, GraphGroup graphGroup);
}
