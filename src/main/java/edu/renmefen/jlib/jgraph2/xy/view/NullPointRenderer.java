package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.xy.editor.NullPointRendererEditor;
import edu.renmefen.jlib.jgraph2.xy.view.mark.MarkNull;
import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;

/**
 * Draws no XY Points.
 * 
 */
public class NullPointRenderer implements XYPointRenderer
{
	static 
	{
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
			XYGraphView.POINT_RENDERER_PROPERTY,
			new NullPointRendererEditor()
		);
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYPointRenderer#render(edu.renmefen.jlib.jgraph2.xy.view.XYGraphGraphics, double, double, edu.renmefen.jlib.math.Unit, edu.renmefen.jlib.math.Unit)
	 */
	public void render(XYGraphGraphics g, double x, double y, Unit xUnit, Unit yUnit)
	{
		// do nothing
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYPointRenderer#renderLegend(java.awt.Graphics2D, int, int)
	 */
	public void renderLegend(Graphics2D g, int width, int height)
	{
		// do nothing
	}

	/**
	 * @return a mark that draws nothing
	 */
	public Mark getDefaultProperty()
	{
		return new MarkNull();
	}

}
