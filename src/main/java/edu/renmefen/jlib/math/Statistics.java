package edu.renmefen.jlib.math;

/**
 * A class to help with the evaluation of statistical parameters.
 */
public class Statistics
{
   /**
    * Gets the t-distribution value (t-score) for the given degrees of freedom and half confidence.
    * @param halfDesiredConfidence the one-sided tail probability; only 0.025 (95% confidence) is supported
    * @param degreesOfFreedom the number of degrees of freedom
    * @return the t-distribution value for the given inputs
    * @throws RuntimeException if <code>halfDesiredConfidence</code> is not 0.025
    */
	public static final double inverseTDistribution(double halfDesiredConfidence, int degreesOfFreedom)
	{
		if (halfDesiredConfidence!=0.025)
			throw new RuntimeException("No half confidences other than 0.025 (corresponding to 95% confidence) have been implemented.");
		
        //Hard-coded table values
		if (degreesOfFreedom == 1) return 12.706;
		if (degreesOfFreedom == 2) return  4.303;
		if (degreesOfFreedom == 3) return  3.182;
		if (degreesOfFreedom == 4) return  2.776;
		if (degreesOfFreedom == 5) return  2.571;
		if (degreesOfFreedom == 6) return  2.447;
		if (degreesOfFreedom == 7) return  2.365;
		if (degreesOfFreedom == 8) return  2.306;
		if (degreesOfFreedom == 9) return  2.262;
		if (degreesOfFreedom == 10) return  2.228;
		if (degreesOfFreedom == 11) return  2.201;
		if (degreesOfFreedom == 12) return  2.179;
		if (degreesOfFreedom == 13) return  2.160;
		if (degreesOfFreedom == 14) return  2.145;
		if (degreesOfFreedom == 15) return  2.131;
		if (degreesOfFreedom == 16) return  2.120;
		if (degreesOfFreedom == 17) return  2.110;
		if (degreesOfFreedom == 18) return  2.101;
		if (degreesOfFreedom == 19) return  2.093;
		if (degreesOfFreedom == 20) return  2.086;
		if (degreesOfFreedom == 21) return  2.080;
		if (degreesOfFreedom == 22) return  2.074;
		if (degreesOfFreedom == 23) return  2.069;
		if (degreesOfFreedom == 24) return  2.064;
		if (degreesOfFreedom == 25) return  2.060;
		if (degreesOfFreedom == 26) return  2.056;
		if (degreesOfFreedom == 27) return  2.052;
		if (degreesOfFreedom == 28) return  2.048;
		if (degreesOfFreedom == 29) return  2.045;
		
        //Range values for degrees of freedom greater than 29
		if (degreesOfFreedom < 35)  return 2.042;
		if (degreesOfFreedom < 50)  return 2.021;
		if (degreesOfFreedom < 90)  return 2.000;
		if (degreesOfFreedom < 240) return 1.980;
		return 1.960;
	}

}
