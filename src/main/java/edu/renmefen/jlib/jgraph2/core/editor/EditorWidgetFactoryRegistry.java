package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The global registry for editor widget factories.  Additional factories for creating custom 
 * editor widgets can be registered with this class, which is a singleton.
 */
public class EditorWidgetFactoryRegistry implements EditorWidgetFactory {
	
	private List<EditorWidgetFactory> factories;
	
	private static EditorWidgetFactoryRegistry registry =
		new EditorWidgetFactoryRegistry();
	
	private EditorWidgetFactoryRegistry() {
		factories = new ArrayList<EditorWidgetFactory>();
	}
	
	public static EditorWidgetFactoryRegistry getInstance(){
		return registry;
	}
	
	public void registerFactory(EditorWidgetFactory factory) {
		if (!factories.contains(factory)) {
			factories.add(factory);
		}
	}

	@Override
	public Component createWidgetForProperty(PropertyHolder property) {
		Component toReturn = null;
		for (EditorWidgetFactory factory : factories) {
			toReturn = factory.createWidgetForProperty(property);
			if (toReturn != null)
				return toReturn;
		}
		return null;
	}

}
