/*
 * Draws nothing, yet keeps the base size and flags, so clones and equality behave as for any other
 * mark.
 */
package edu.renmefen.jlib.jgraph2.xy.view.mark;

import java.awt.Graphics2D;

/**
 * Do not draw anything.
 */
public class MarkNull extends AbstractMark implements Cloneable {

public void draw(Graphics2D g, int x, int y) { }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (MarkNull) super.clone();
	}
}
