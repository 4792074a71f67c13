package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

import java.awt.Image;

/**
 * This class abstracts the BackgroundImage, so it has a planar region in some units, is on a given
 * layer with a max X, min X, max Y, and min Y.
 *
 */
public class BackgroundImage {

	private Image image;
	private double minX;
	private double minY;
	private double maxX;
	private double maxY;
	private Unit xUnit;
	private Unit yUnit;
	private int layer = 0;

	/**
	 * The constructor, using layer 0
	 *
	 * @param image the Image to show
	 * @param minX the minimum X value
	 * @param minY the minimum Y value
	 * @param maxX the maximum X value
	 * @param maxY the maximum Y value
	 * @param xUnit the unit for X values
	 * @param yUnit the unit for Y values
	 */
	public BackgroundImage(Image image, double minX, double minY, double maxX, double maxY, Unit xUnit, Unit yUnit)
	{
		this(image, minX, minY, maxX, maxY, xUnit, yUnit, 0);
	}

	/**
	 * The constructor
	 *
	 * @param image the Image to show
	 * @param minX the minimum X value
	 * @param minY the minimum Y value
	 * @param maxX the maximum X value
	 * @param maxY the maximum Y value
	 * @param xUnit the unit for X values
	 * @param yUnit the unit for Y values
 	 * @param layer the layer on which to render this image
	 */
	public BackgroundImage(Image image, double minX, double minY, double maxX, double maxY, Unit xUnit, Unit yUnit, int layer) {
		this.setImage(image);
		this.setMinimumX(minX);
		this.setMaximumX(maxX);
		this.setMinimumY(minY);
		this.setMaximumY(maxY);
		this.setXUnit(xUnit);
		this.setYUnit(yUnit);
		this.setLayer(layer);
	}

	/**
	 * @return the layer
	 */
	public int getLayer() {
		return layer;
	}
	/**
	 * @param layer the layer to set
	 */
	public void setLayer(int layer) {
		this.layer = layer;
	}
	/**
	 * @return the minX
	 */
	public double getMinimumX() {
		return minX;
	}
	/**
	 * @param minX the minX to set
	 */
	public void setMinimumX(double minX) {
		this.minX = minX;
	}
	/**
	 * @return the maxX
	 */
	public double getMaximumX() {
		return maxX;
	}
	/**
	 * @param maxX the maxX to set
	 */
	public void setMaximumX(double maxX) {
		this.maxX = maxX;
	}
	/**
	 * @return the xUnit
	 */
	public Unit getXUnit() {
		return xUnit;
	}
	/**
	 * @param unit the xUnit to set
	 */
	public void setXUnit(Unit unit) {
		this.xUnit = unit;
	}
	/**
	 * @return the minY
	 */
	public double getMinimumY() {
		return minY;
	}
	/**
	 * @param minY the minY to set
	 */
	public void setMinimumY(double minY) {
		this.minY = minY;
	}
	/**
	 * @return the maxY
	 */
	public double getMaximumY() {
		return maxY;
	}
	/**
	 * @param maxY the maxY to set
	 */
	public void setMaximumY(double maxY) {
		this.maxY = maxY;
	}
	/**
	 * @return the yUnit
	 */
	public Unit getYUnit() {
		return yUnit;
	}
	/**
	 * @param unit the yUnit to set
	 */
	public void setYUnit(Unit unit) {
		yUnit = unit;
	}
	/**
	 * @param image the image to set
	 */
	public void setImage(Image image) {
		this.image = image;
	}
	/**
	 * @return the image
	 */
	public Image getImage() {
		return image;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[BackgroundImage:image=").append(image);
		sb.append(",minX=").append(minX);
		sb.append(",minY=").append(minY);
		sb.append(",maxX=").append(maxX);
		sb.append(",maxY=").append(maxY);
		sb.append(",xUnit=").append(xUnit);
		sb.append(",yUnit=").append(yUnit);
		sb.append(",layer=").append(layer);
		sb.append("]");
		return sb.toString();
	}
}
