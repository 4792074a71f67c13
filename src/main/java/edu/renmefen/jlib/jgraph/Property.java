/*
 * Declares one drawing call given graph graphics, a cell, and position and size with units.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

public interface Property
{

	public void draw(GraphGraphics gg,  int col, int row, double drawPos, Unit drawPosUnit, double drawDim, Unit drawDimUnit);
	
}
