package edu.renmefen.jlib.jgraph2.core.view.layout;

import java.awt.Component;
import java.util.List;

/**
 * The place a GraphLayout works out for one component, and the list of its
 * siblings that it belongs to.
 */
abstract class LayoutInformation
{
	protected Component myComponent;

	int x, y, width, height;

	private List<? extends LayoutInformation> parentList;

	LayoutInformation(Component c)
	{
		myComponent = c;
	}

	public Component getComponent() { return myComponent; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }

	/**
	 * Applies the worked-out place to the component.
	 */
	public void setBounds()
	{
		myComponent.setBounds(x, y, width, height);
	}

	public void setParentList(List<? extends LayoutInformation> parentList)
	{
		this.parentList = parentList;
	}

	/**
	 * Takes this out of the list it was put in.
	 */
	public void removeMyself()
	{
		if (parentList != null)
		{
			parentList.remove(this);
		}
	}
}
