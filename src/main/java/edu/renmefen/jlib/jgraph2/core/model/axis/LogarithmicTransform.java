package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

/**
 * The LogarithmicTransform will transform an axis into a logarithmic scale.
 * 
 *
 */
public class LogarithmicTransform extends AbstractAxisTransform
{
	// Private, global vars
	private int base;
	private static int ORDER_VALUE = 20;
	
	
	/**
	 * Creates a LogarithmicTransform with a base value of 10.
	 */
	public LogarithmicTransform()
	{
		this.base = 10;
	}

	
	/**
	 * Creates a Logarithmic transform with a given base value. If base < 2, the values that this transform returns will be off.
	 * 
	 * @param base
	 */
	public LogarithmicTransform(int base)
	{
		// Check the base value
		if(base < 2)
		{
			try { throw new Exception("LogarithmicTransform :: base " + base + " will not provide correct results."); } catch (Exception ex) { /* do nothing */ }
		}
		
		// Set the base
		this.base = base;
	}
	
	
	@Override
	public double transform(AxisModel axis, double percentage) 
	{
		percentage *= this.base - 1;
		percentage += 1;
		percentage = Math.log(percentage);
		percentage /= Math.log(this.base);
		
		return percentage;
	}

	@Override
	public double untransform(AxisModel axis, double percentage) 
	{
		percentage *= Math.log(this.base);
		percentage = Math.exp(percentage);
		percentage -= 1;
		percentage /= this.base - 1;
		
		return percentage;
	}

	@Override
	public int getOrder() 
	{
		return ORDER_VALUE;
	}
}
