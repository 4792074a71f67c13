package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

/**
 * The ZoomTransform allows an axis to be zoomed to a certain range within a current axis.
 * 
 *
 */
public class ZoomTransform extends AbstractAxisTransform
{
	// Private, global vars
	private double startPercentage;
	private double endPercentage;
	private double difference;
	private static int ORDER_VALUE = 100;
	
	
	/**
	 * Creates a ZoomTransform which maps [0..1] to [0..1].
	 */
	public ZoomTransform()
	{
		this(0.0, 1.0);
	}

	
	/**
	 * Creates a ZoomTransform which maps [0..1] to [startPercentage..endPercentage].
	 * 
	 * @param startPercentage
	 * @param endPercentage
	 */
	public ZoomTransform(double startPercentage, double endPercentage)
	{
		setPercentages(startPercentage, endPercentage);
	}
	
	
	/**
	 * This method is an all inclusive way to set the Start and the End percentages for the zoom range.
	 * 
	 * @param startPercentage
	 * @param endPercentage
	 */
	public void setPercentages(double startPercentage, double endPercentage)
	{
		double oldStart = this.startPercentage;
		this.startPercentage = startPercentage;
		
		double oldEnd = this.endPercentage;
		this.endPercentage = endPercentage;
		
		this.difference = endPercentage - startPercentage;
		
		this.firePropertyChange("startPercentage", oldStart, this.startPercentage);
		this.firePropertyChange("endPercentage", oldEnd, this.endPercentage);
	}
	
	
	
	/**
	 * This method allows you to set the start and end percentage values incrementally
	 * 
	 * @param startPercentageIncrement
	 * @param endPercentageIncrement
	 */
	public void appendPercentages(double startPercentageIncrement, double endPercentageIncrement)
	{
		startPercentageIncrement = (startPercentageIncrement * this.difference) + this.startPercentage;
		endPercentageIncrement = (endPercentageIncrement * this.difference) + this.startPercentage;
		
		this.setPercentages(startPercentageIncrement, endPercentageIncrement);
	}
	
	public double getStartPercentage()
	{
		return this.startPercentage;
	}
	
	public double getEndPercentage()
	{
		return this.endPercentage;
	}

	public double getRange()
	{
		return this.difference;
	}


	@Override
	public double transform(AxisModel de, double percentage) 
	{
		return (percentage - this.startPercentage) / this.difference;
	}


	@Override
	public double untransform(AxisModel de, double percentage) 
	{
		return (this.difference * percentage) + this.startPercentage;

	}

	
	public void setEndPercentage(double endPercentage)
	{
		double oldEnd = this.endPercentage;
		this.endPercentage = endPercentage;
		this.difference = endPercentage - this.startPercentage;
		this.firePropertyChange("endPercentage", oldEnd, endPercentage);
	}
	
	
	public void setStartPercentage(double startPercentage)
	{	
		double oldStart = this.startPercentage;
		this.startPercentage = startPercentage;
		this.difference = this.endPercentage - this.startPercentage;
		this.firePropertyChange("startPercentage", oldStart, startPercentage);
	}
	
	
	@Override
	public int getOrder() 
	{
		return ORDER_VALUE;
	}	

}
