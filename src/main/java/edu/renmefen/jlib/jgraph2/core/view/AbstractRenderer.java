package edu.renmefen.jlib.jgraph2.core.view;

import java.awt.Graphics2D;
import java.util.Objects;

/**
 * Base class of the jgraph2 renderers. The layer, paint (black by default), stroke and font
 * are jgraph's; a jgraph2 renderer prepares any Graphics2D, not only a layered one.
 */
public abstract class AbstractRenderer extends edu.renmefen.jlib.jgraph.render.AbstractRenderer
{
	/**
	 * Returns g.create(), of g's class, with this renderer's paint, stroke and font, those
	 * that are not null; g itself is left unchanged.
	 */
	protected Graphics2D prepare(Graphics2D g)
	{
		Graphics2D copy = (Graphics2D) g.create();
		applySettings(copy);
		return copy;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(getPaint(), getStroke(), getFont(), getLayer());
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AbstractRenderer other = (AbstractRenderer) obj;
		return getLayer() == other.getLayer() && Objects.equals(getPaint(), other.getPaint())
			&& Objects.equals(getStroke(), other.getStroke()) && Objects.equals(getFont(), other.getFont());
	}
}
