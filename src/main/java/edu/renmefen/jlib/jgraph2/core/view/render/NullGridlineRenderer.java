/*
 * Gridline renderer whose render draws nothing, used where no gridlines should appear.
 */
package edu.renmefen.jlib.jgraph2.core.view.render;

import edu.renmefen.jlib.jgraph2.core.editor.NullGridlineRendererEditor;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.view.AbstractRenderer;
import edu.renmefen.jlib.jgraph2.core.view.Axis;

import java.awt.Graphics2D;
import java.util.List;

public class NullGridlineRenderer extends AbstractRenderer implements GridlineRenderer {
    static {
        // Uses the same registration name as DefaultGridlineRenderer.
        PropertyEditorWidgetFactory.getInstance().registerPropertyEditor("Grid Line Editor", new NullGridlineRendererEditor());
    }

    public NullGridlineRenderer() {}

    @Override
    public void render(Graphics2D gg, List<Double> gridlineLocations, Axis xAxis, Axis yAxis, boolean isXaxis) {

    }
}
