package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * EndCondition indicates that a Simulation should end; it carries a reason
 * indicating why.
 * 
 */
public class EndCondition extends Condition
{
	/**
	 * @param producer
	 *            Producer which created this message.
	 * @param reason
	 *            String stating why simulation is ending.
	 */
	public EndCondition( Producer producer, String reason )
	{
		super( producer, reason );
	}

	protected EndCondition( EndCondition other )
	{
		super( other );
	}

	/**
	 * Creates a copy of this Condition.
	 */
	@Override
	public Object clone()
	{
		return new EndCondition( this );
	}
	
	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		return newString.toString();		
	}
}
