package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * This Condition suggest that the current time step of a simulation 
 * be modified to the specified value, given in the Time object returned 
 * in this Condition.
 * 
 */
public class TimeStepModificationCondition extends Condition
{
	Time newTimeStep = null;
	
	/**
	 * @param producer
	 *            Producer which created this message.
	 * @param newTimeStep
	 *            The requested time step.
	 */
	public TimeStepModificationCondition( Producer producer,
			Time newTimeStep )
	{
		super( producer );
		this.newTimeStep = newTimeStep;
	}

	public TimeStepModificationCondition( Producer producer, String reason,
			Time newTimeStep )
	{
		super( producer, reason );
		this.newTimeStep = newTimeStep;
	}	
	
	protected TimeStepModificationCondition( TimeStepModificationCondition other )
	{
		super( other );
		this.newTimeStep = (Time)other.newTimeStep.clone();
	}

	public Time getNewTimeStep()
	{
		return newTimeStep;
	}
	
	/**
	 * Creates a copy of this Condition with its own copy of the time step.
	 */
	@Override
	public Object clone()
	{
		return new TimeStepModificationCondition( this );
	}

	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		return newString.toString();		
	}
}
