package edu.renmefen.jlib.jgraph2.xy.view;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.xy.editor.NullLineRendererEditor;
import edu.renmefen.jlib.math.Unit;

import java.awt.Graphics2D;

/**
 * XYLineRenderer that draws nothing.
 * 
 */
public class NullLineRenderer implements XYLineRenderer
{
	static 
	{
		PropertyEditorWidgetFactory.getInstance().registerPropertyEditor(
			XYGraphView.LINE_RENDERER_PROPERTY,
			new NullLineRendererEditor()
		);
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYLineRenderer#render(edu.renmefen.jlib.jgraph2.xy.view.XYGraphGraphics, double, double, double, double, edu.renmefen.jlib.math.Unit, edu.renmefen.jlib.math.Unit)
	 */
	public void render(XYGraphGraphics g, double x1, double y1,
			double x2, double y2, Unit xUnit, Unit yUnit)
	{
		// do nothing
	}

	/* (non-Javadoc)
	 * @see edu.renmefen.jlib.jgraph2.xy.view.XYLineRenderer#renderLegend(java.awt.Graphics2D, int, int)
	 */
	public void renderLegend(Graphics2D g, int width, int height)
	{
		// do nothing
	}

}
