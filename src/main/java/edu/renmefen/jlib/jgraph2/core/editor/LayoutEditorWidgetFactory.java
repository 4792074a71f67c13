/*
 * Creates a LayoutEditor for a property named exactly Layout, and returns null otherwise.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;

public class LayoutEditorWidgetFactory implements EditorWidgetFactory {

	@Override
	public Component createWidgetForProperty(PropertyHolder property) {
		if (property.getName().equals("Layout")) {
			return new LayoutEditor(property);
		}
		return null;
	}

}
