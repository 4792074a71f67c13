/*
 * Shared single instance that keeps one PropertyEditorWidget per property name and returns it for
 * holders with that name. The static block registers this instance with
 * EditorWidgetFactoryRegistry when the class loads. Editors registered under the same name all go
 * into one widget, where they appear as choices in its combo box.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;
import java.util.HashMap;

/** 
 * Generates PropertyEditorWidgets for given PropertyHolders.
 */
public class PropertyEditorWidgetFactory implements EditorWidgetFactory
{
	private HashMap<String,PropertyEditorWidget> editorWidgetMap = 
		new HashMap<String,PropertyEditorWidget>();
	/**
	 * Static fields and blocks run in the order they appear, so this field is set before the
	 * static block below calls getInstance.
	 */
	private static PropertyEditorWidgetFactory registry = 
		new PropertyEditorWidgetFactory();
	
	//
	// constructor
	//
	private PropertyEditorWidgetFactory()
	{
		
	}
	
	//
	// singleton accessor
	//
	public static PropertyEditorWidgetFactory getInstance()
	{
		return registry;
	}
	
	//
	// static class initializer
	//
	static
	{
		// register the property editor widget factory
		EditorWidgetFactoryRegistry.getInstance().
			registerFactory(getInstance());
	}
	
	/**
	 * Register a PropertyEditor with the Factory.
	 * 
	 * @param propertyName The name of the property being edited.
	 * @param editor The PropertyEditor for the property.
	 */
	public void registerPropertyEditor(String propertyName, 
			PropertyEditor editor)
	{
		if(!editorWidgetMap.containsKey(propertyName))
		{
			PropertyEditorWidget newWidget = 
				new PropertyEditorWidget(propertyName);
			newWidget.registerEditor(editor);
			editorWidgetMap.put(propertyName, newWidget);
		}
		else
		{
			PropertyEditorWidget widget = editorWidgetMap.get(propertyName);
			widget.registerEditor(editor);
		}
	}
	
	/**
	 * Every holder with the same name gets the same shared widget, bound again to the newest
	 * holder; the result is null when no editor was registered for that name.
	 */
	public Component createWidgetForProperty(PropertyHolder property)
	{
		if(editorWidgetMap.containsKey(property.getName()))
		{
			PropertyEditorWidget widget =
				editorWidgetMap.get(property.getName());
			widget.setProperty(property);
			return widget;
		}
		return null;
	}
}
