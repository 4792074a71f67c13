/*
 * Produces a sequence of random values in which each new value blends a fresh draw from rngGauss
 * with the previous value. The weight depends on how much time has passed relative to the time
 * constant lambda. The constructor starts the sequence with one plain draw. After that,
 * calculateNewNumber advances it by a time step, while getNumber only rereads the latest value.
 * When the current value drifts beyond the range's span, the sign of the next draw is forced to
 * pull the value back toward zero.
 */
package edu.renmefen.jlib.math.random;

import edu.renmefen.jlib.math.Decibel;
import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectMath;
import edu.renmefen.jlib.math.Range;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;

/**
 *  The GaussMarkov Number Generator is a number generator that allows
 *  temporally correlated instances of a random variable to be generated.
 *  
 */
public class GaussMarkovNumberGenerator extends NumberGenerator
{
    /**
     * Holds the latest value. It is null only until the constructor's first call to
     * calculateNewNumber.
     */
    protected NumericalObject number;

    protected RandomNumberGenerator rngGauss;
    protected Time lambda;

    /**
     * Constructs a GaussMarkovNumberGenerator drawing Gaussian numbers over the
     * given range, correlated over the time constant lambda.
     * <p>
     * When the current number lies beyond the span of the range, the next draw is
     * pushed back towards zero.
     * 
     */
    public GaussMarkovNumberGenerator(String hashName, long seedBase,
                                      Range range, Time lambda) {
    	rngGauss = new RandomNumberGenerator(hashName,seedBase,range,RandomNumberGenerator.GAUSSIAN);
    	this.lambda = lambda;
    	// Because number is still null, this call ignores its argument and takes the first value
    	// straight from rngGauss.
    	calculateNewNumber(null);
    }
    
    /**
     * Calculates a new temporally-correlated random number
     * 
     * @param deltaT the difference in time between now and the previous generation
     * @return the newly generated coloured number
     */
    public NumericalObject calculateNewNumber(Time deltaT) {
    	if (number == null) {
            this.number = rngGauss.getNumber();
    	} else {
            // The weight w = e^(-deltaT/lambda) is 1 for a zero step and falls toward 0 for long
            // steps. Example: the test's 15-second steps with a 4-hour lambda give e^(-15/14400) ≈
            // 0.99896, so each new value keeps about 99.9% of the old one.
            Unitless expLambda = NumericalObjectMath.exp
                (deltaT.negate().dividedBy(lambda)); 
            NumericalObject normalDraw = rngGauss.getNumber();
            // If the value is below minus the span, max(d, -d) makes the draw non-negative. If it
            // is above the span, min(d, -d) makes the draw non-positive. Between those limits the
            // draw is used as it is.
            if (number.isLessThan(NumericalObjectMath.negate(rngGauss.getRange().getSpan()))) {
        		normalDraw = NumericalObjectMath.max(normalDraw,NumericalObjectMath.negate(normalDraw));
        	} else if (number.isGreaterThan(rngGauss.getRange().getSpan())) {
        		normalDraw = NumericalObjectMath.min(normalDraw,NumericalObjectMath.negate(normalDraw));
        	}
            // The new value is the draw times the distance between one and w, plus w times the old
            // value. With w ≈ 0.999, the fresh draw contributes only about a thousandth of itself
            // at each step.
            this.number = normalDraw.times(NumericalObjectMath.distance(Unitless.ONE,expLambda)).plus(expLambda.times(number));
    	}
        return number;
    }

    
    /**
     * @see edu.renmefen.jlib.math.random.NumberGenerator#getNumber()
     */
    public NumericalObject getNumber() {
    	// Does not advance the sequence: repeated calls return the same value until
    	// calculateNewNumber runs again.
    	return number;
    }
    
    /** 
     * The getNumber with an argument is not supported.
     * @throws RuntimeException whenever called.
     */
    public NumericalObject getNumber(Range r) {
    	throw new RuntimeException("The method getNumber(Range r) is not supported by GaussMarkovNumberGenerator!");
    }
    
    /**
     * @see edu.renmefen.jlib.math.random.Generator#reinitialize()
     */
    public void reinitialize()
    {
    	// Only the underlying draws restart; the current value is kept, so the next step still
    	// blends with it.
    	rngGauss.reinitialize();
    }
    
	/**
	 * The GaussMarkovNumberGenerator cannot be cloned because it is based around an instance of a java.util.Random.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException("GaussMarkovNumberGenerator cannot be cloned because java.util.Random cannot be cloned.");
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder newString = new StringBuilder();
		newString.append(super.toString());
		newString.append("[GaussMarkovNumberGenerator]");
		return newString.toString();
	}
	
	/**
	 * Prints 1920 steps of 15 seconds each (eight hours) for four generators that share a hash
	 * name but use different seedbases, one line per step.
	 */
	public static void main(String[] args) {
		RangeObject ro = new RangeObject(new Decibel(-4.0,Decibel.DECIBELS),new Decibel(4.0,Decibel.DECIBELS));
		Time t = new Time(4.0,Time.HOURS);
		GaussMarkovNumberGenerator g1 = new GaussMarkovNumberGenerator("test",1111L,ro,t);
		GaussMarkovNumberGenerator g2 = new GaussMarkovNumberGenerator("test",2222L,ro,t);
		GaussMarkovNumberGenerator g3 = new GaussMarkovNumberGenerator("test",3333L,ro,t);
		GaussMarkovNumberGenerator g4 = new GaussMarkovNumberGenerator("test",4444L,ro,t);
		
		for (int i=0;i<1920;i++) {
			System.out.print(g1.calculateNewNumber(new Time(15.0,Time.SECONDS)));
			System.out.print(g2.calculateNewNumber(new Time(15.0,Time.SECONDS)));
			System.out.print(g3.calculateNewNumber(new Time(15.0,Time.SECONDS)));
			System.out.println(g4.calculateNewNumber(new Time(15.0,Time.SECONDS)));
		}

		
	}

}
