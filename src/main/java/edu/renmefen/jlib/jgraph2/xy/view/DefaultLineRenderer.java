package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;
import edu.renmefen.jlib.jgraph2.xy.editor.DefaultLineRendererEditor;
import edu.renmefen.jlib.math.Unit;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * XYLineRenderer that does XYLineRenderer the most basic way.
 * 
 */
public class DefaultLineRenderer extends AbstractRenderer implements XYLineRenderer
{
	static 
	{
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
			XYGraphView.LINE_RENDERER_PROPERTY,
			new DefaultLineRendererEditor()
		);
	}

	/**
	 * Default constructor.
	 */
	public DefaultLineRenderer()
	{
		setStroke(new BasicStroke(1.0f));
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYLineRenderer#render(edu.renmefen.jlib.jgraph2.xy.view.XYGraphGraphics, double, double, double, double, edu.renmefen.jlib.math.Unit, edu.renmefen.jlib.math.Unit)
	 */
	@Override
	public void render(XYGraphGraphics g, double x1, double y1,
			double x2, double y2, Unit xUnit, Unit yUnit)
	{
		g = (XYGraphGraphics) prepare(g);
		
		g.drawLine(x1, y1, x2, y2, xUnit, yUnit);
		g.dispose();
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYLineRenderer#renderLegend(java.awt.Graphics2D,
	 *      int, int)
	 */
	@Override
	public void renderLegend(Graphics2D g, int width, int height)
	{
		g = (Graphics2D) g.create(0,0,width,height);

		// Set the paint:
		if( getPaint() != null )
			g.setPaint(getPaint());

		// Set up to draw the line:
		if( getStroke() != null )
			g.setStroke(getStroke());
		
		if( getFont() != null )
			g.setFont(getFont());

		// Draw the stroked line:
		g.drawLine(0, height, width, 0);
		g.dispose();
	}
}
