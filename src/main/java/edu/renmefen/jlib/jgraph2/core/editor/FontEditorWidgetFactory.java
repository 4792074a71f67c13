/*
 * Creates a FontEditor for a property named exactly Font, and returns null for any other property.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;

public class FontEditorWidgetFactory implements EditorWidgetFactory {

	@Override
	public Component createWidgetForProperty(PropertyHolder property) {
		if (property.getName().equals("Font")) {
			return new FontEditor(property);
		}
		return null;
	}

}
