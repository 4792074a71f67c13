package edu.renmefen.jlib.jgraph2.bar.editor;

import edu.renmefen.jlib.jgraph2.core.editor.EditorWidgetFactory;
import edu.renmefen.jlib.jgraph2.core.editor.PropertyHolder;

import java.awt.Component;

/**
 * Widget factory that creates a paint editor for the "Paint Editor" property.
 */
public class PaintEditorWidgetFactory implements EditorWidgetFactory {
    
    @Override
    public Component createWidgetForProperty( PropertyHolder property ) {
        if (property.getName().equals("Paint Editor") ) {
            return new PaintEditor(property);
        }
        return null;
    }
    
}
