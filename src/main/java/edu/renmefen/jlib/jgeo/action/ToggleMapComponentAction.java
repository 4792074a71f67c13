/*
 * Shared action that shows or hides a MapComponent and then repaints the canvas. Subclasses only
 * supply the label, icon path, key code, texts and component.
 */
package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.maps.MapComponent;

import java.awt.event.ActionEvent;

public class ToggleMapComponentAction extends JGeoAbstractAction
{
	protected MapComponent mapComponent;

	public ToggleMapComponentAction(String name, String iconPath, int accelerator,
									String toolTip, String contextHelp,
									MapComponent mapComponent, JGeoCanvas canvas)
	{
		super(name, iconPath, canvas);
		setToolTip(toolTip);
		setContextHelp(contextHelp);
		setAccelerator(accelerator);
		this.mapComponent = mapComponent;
	}

	 public void actionPerformed(ActionEvent event)
	 {
		 // The negated visibility is passed to toggle, so each call flips the component between
		 // shown and hidden. The repaint afterwards makes the change appear.
		 mapComponent.toggle(!mapComponent.getVisible());
		 triggerRepaint();
	 }
}
