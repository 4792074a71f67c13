package edu.renmefen.jlib.jgraph2.image.model;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;
import edu.renmefen.jlib.jgraph2.core.model.GraphModel;

import java.awt.Image;

/**
 * Represents an image as a graph (including an axis) model
 */
public interface ImageGraphModel extends GraphModel {

	/**
	 * @return the image to be rendered as a graph
	 */
	public Image getImage();
	
	// Image rendering always uses an XY coordinate system
	
	/**
	 * @return the x axis graph model
	 */
	public AxisModel getXAxis();
	
	/**
	 * @return the y axis graph model
	 */
	public AxisModel getYAxis();
	
}
