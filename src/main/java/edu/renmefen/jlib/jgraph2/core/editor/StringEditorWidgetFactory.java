/*
 * Gives a StringEditor only to holders named exactly "Name"; every other holder gets null.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Component;

public class StringEditorWidgetFactory implements EditorWidgetFactory 
{
	public Component createWidgetForProperty(PropertyHolder property) 
	{
		if(property.getName().equals("Name"))
		{
			return new StringEditor(property);
		}
		return null;
	}
}
