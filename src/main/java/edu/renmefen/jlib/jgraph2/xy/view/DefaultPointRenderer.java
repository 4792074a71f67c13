package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;
import edu.renmefen.jlib.jgraph2.xy.editor.DefaultPointRendererEditor;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkPlus;
import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;

/**
 * Performs the point rendering the default way.
 * 
 */
public class DefaultPointRenderer extends AbstractRenderer implements XYPointRenderer
{
	/**
	 * The mark drawn at each point.
	 */
	private Mark defaultProperty;

	/**
	 * Register the PointEditor
	 */
	static
	{
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
			XYGraphView.POINT_RENDERER_PROPERTY,
			new DefaultPointRendererEditor());
	}

	/**
	 * Basic constructor.
	 */
	public DefaultPointRenderer()
	{
		super();
		defaultProperty = new MarkPlus();
	}

	/**
	 * @return the default point property
	 */
	public Mark getDefaultProperty()
	{
		return defaultProperty;
	}

	/**
	 * @param prop the default point property to set
	 */
	public void setDefaultProperty(Mark prop)
	{
		this.defaultProperty = prop;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYPointRenderer#render(edu.renmefen.jlib.jgraph2.xy.view.XYGraphGraphics, double, double, edu.renmefen.jlib.math.Unit, edu.renmefen.jlib.math.Unit)
	 */
	@Override
	public void render(XYGraphGraphics g, double x, double y, Unit xUnit, Unit yUnit)
	{
		g = (XYGraphGraphics) prepare(g);
		
		final int sx = g.toScreenX(x, xUnit);
		final int sy = g.toScreenY(y, yUnit);
		if(defaultProperty != null)
			defaultProperty.draw(g, sx, sy);
		g.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYPointRenderer#renderLegend(java.awt.Graphics2D,
	 *      int, int)
	 */
	@Override
	public void renderLegend(Graphics2D g, int width, int height)
	{
		g = (Graphics2D) g.create(0,0,width,height);

		// Set the paint:
		if( getPaint() != null )
			g.setPaint(getPaint());

		// Set up to draw the point:
		if( getStroke() != null )
			g.setStroke(getStroke());
		
		if( getFont() != null )
			g.setFont(getFont());

		// Draw the stroked point:
		if( defaultProperty != null )
			defaultProperty.draw(g, width / 2, height / 2);

		g.dispose();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((defaultProperty == null) ? 0 : defaultProperty.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
		if(!super.equals(obj))
			return false;
		if(getClass() != obj.getClass())
			return false;
		DefaultPointRenderer other = (DefaultPointRenderer) obj;
		if(defaultProperty == null)
		{
			if(other.defaultProperty != null)
				return false;
		}
		else if(!defaultProperty.equals(other.defaultProperty))
			return false;
		return true;
	}
}
