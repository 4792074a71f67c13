/*
 * Base type for map areas: it holds a name and display settings, and leaves painting and
 * containment tests to subclasses. The name colour starts equal to the outline colour, the
 * transparency level starts at 1.0, and the name is not shown at first.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.position.AbsolutePosition;

import java.awt.Color;

/**
 * A named area of the map that can be filled, outlined and labelled.
 */
public abstract class JGeoArea {

	protected String name;
	protected Color areaFillColor;
	protected Color areaOutlineColor;
	protected Color nameDisplayColor;
	protected float transparencyLevel = 1.0f;
	protected boolean fill;
	protected boolean activated;
	protected boolean displayingName = false;

	public JGeoArea(String name, Color defaultFill, Color defaultOutline, boolean activated, boolean fill) {
		this.name = name;
		this.areaFillColor = defaultFill;
		this.areaOutlineColor = defaultOutline;
		this.nameDisplayColor = defaultOutline;
		this.activated = activated;
		this.fill = fill;
	}

	public String getName() {
		return name;
	}

	public boolean isActivated() {
		return activated;
	}

	public abstract void jgeoPaintArea(JGeoGraphics graphics);

	public abstract boolean contains(AbsolutePosition position);
}
