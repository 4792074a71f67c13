/*
 * Reshapes fractions inside [0, 1] with (cos((f-1)π)+1)/2 and reverses this with acos; values
 * outside that range pass through unchanged.
 */
package edu.renmefen.jlib.jgraph2.core.model.axis;

import edu.renmefen.jlib.jgraph2.core.model.AxisModel;

/**
 * Spaces fractions in [0..1] along a cosine curve; values outside that range pass unchanged.
 *
 */
public class CosineSpacingTransform extends AbstractAxisTransform
{
	// Private, global vars
	private static int ORDER_VALUE = 10;
	
	public double transform(AxisModel de, double cos) 
	{
		if (cos > 1 || cos < 0){
			return cos;
		}
			
		
		// For 0.25: (0.25-1)π gives -0.75π, cos gives -0.7071, and (+1)/2 gives 0.1464.
		double cos_neg = cos;
		
		cos_neg -= 1.0;
		cos_neg *= Math.PI;
		
		double cos_spaced = Math.cos(cos_neg);
		
		cos_spaced += 1.0;
		cos_spaced /= 2.0;
		
		
		return cos_spaced;
	}
	
	
	public double untransform(AxisModel de, double cos_spaced) 
	{
		if (cos_spaced > 1 || cos_spaced < 0){
			return cos_spaced;
		}
		
		// The range check keeps 2f-1 inside [-1, 1], as acos needs. For 0.1464: -0.7071, then acos
		// gives 0.75π, /π gives 0.75, and 1-0.75 gives 0.25.
		double cos = cos_spaced * 2;
		
		cos -= 1.0;
		
		
		cos = Math.acos(cos);
		cos /= Math.PI;

		cos = 1 - cos;

		return cos;
	}
	
	public int getOrder()
	{
		return ORDER_VALUE;
	}
}
