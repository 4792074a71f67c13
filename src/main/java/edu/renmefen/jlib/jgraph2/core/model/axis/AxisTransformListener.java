package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

import java.util.EventListener;

/**
 * AxisTransformListeners are notified when AxisTransforms are added, removed or changed within some axis.
 * 
 *
 */
public interface AxisTransformListener extends EventListener
{
	/**
	 * Called when an AxisTransform is added.
	 * 
	 * @param axis
	 * @param transform
	 */
	public void transformAdded(AxisModel axis, AxisTransform transform);
	
	
	/**
	 * Called when an AxisTransform is removed.
	 * 
	 * @param axis
	 * @param transform
	 */
	public void transformRemoved(AxisModel axis, AxisTransform transform);
	
	
	/**
	 * Called when a property of an AxisTransform changes.
	 * 
	 * @param axis
	 * @param transform
	 */
	public void transformChanged(AxisModel axis, AxisTransform transform);
}
