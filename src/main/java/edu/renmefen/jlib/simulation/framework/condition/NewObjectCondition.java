package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * This produced message is used to contain a new simulation 
 * object to be included in an evolving simulation.
 * 
 */
public class NewObjectCondition extends Condition
{	
	private edu.renmefen.jlib.simulation.Object object = null;

	/**
	 * @param producer
	 *            Producer which created this message.
	 * @param object
	 *            Object which is new to the Simulation
	 */
	public NewObjectCondition( Producer producer, edu.renmefen.jlib.simulation.Object object )
	{
		super( producer );
		this.object = object;
	}
	
	public NewObjectCondition( Producer producer, String reason,
			edu.renmefen.jlib.simulation.Object object )
	{
		super( producer, reason );
		this.object = object;
	}
	
	protected NewObjectCondition( NewObjectCondition other )
	{
		super( other );
		this.object = other.object;
	}

	public edu.renmefen.jlib.simulation.Object getNewObject()
	{
		return object;
	}
	
	/**
	 * Creates a copy of this Condition.
	 */
	@Override
	public Object clone()
	{
		return new NewObjectCondition( this );
	}
	
	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		newString.append( "NewObjectCondition" );
		return newString.toString();		
	}
}
