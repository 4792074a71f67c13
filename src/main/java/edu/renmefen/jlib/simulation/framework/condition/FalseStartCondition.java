package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * Condition indicating that a simulation failed to start, with a reason.
 * 
 */

public class FalseStartCondition extends Condition
{
	/**
	 * @param producer
	 *            Producer which created this message.
	 * @param reason
	 *            String stating why simulation failed to start.
	 */
	public FalseStartCondition( Producer producer, String reason )
	{
		super( producer, reason );
	}

	protected FalseStartCondition( FalseStartCondition other )
	{
		super( other );
	}

	/**
	 * Creates a copy of this Condition.
	 */
	@Override
	public Object clone()
	{
		return new FalseStartCondition( this );
	}
	
	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		newString.append( "FalseStartCond" );
		return newString.toString();		
	}
}
