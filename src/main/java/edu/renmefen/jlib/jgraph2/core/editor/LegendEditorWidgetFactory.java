/*
 * Creates a LegendEditor only for the property named Legends Displayed, and returns null for every
 * other name.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;

public class LegendEditorWidgetFactory implements EditorWidgetFactory {

	@Override
	public Component createWidgetForProperty(PropertyHolder property) {
		if (property.getName().equals("Legends Displayed")) {
			return new LegendEditor(property);
		}
		return null;
	}

}
