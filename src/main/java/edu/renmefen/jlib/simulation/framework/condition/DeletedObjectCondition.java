package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * DeletedObjectCondition is a subclass of Condition that indicates a
 * simulation Object has been deleted.
 * 
 */
public class DeletedObjectCondition extends Condition
{
	private edu.renmefen.jlib.simulation.Object object;

	/**
	 * Constructor for this object type. Takes in the source of the message and
	 * the object which the message is regarding.
	 * 
	 * @param producer
	 *            Producer that generated this message.
	 * @param object
	 *            Object which was deleted.
	 */
	public DeletedObjectCondition( Producer producer, edu.renmefen.jlib.simulation.Object object )
	{
		super( producer );
		this.object = object;
	}

	/**
	 * Constructor for this object type. Takes in the source of the message,
	 * the reason the object is being deleted, and what that object is.
	 * 
	 * @param producer
	 *            Producer that generated this message.
	 * @param reason
	 *            The reason why the object is being deleted.
	 * @param object
	 *            Object which was deleted.
	 */
	public DeletedObjectCondition( Producer producer, String reason, edu.renmefen.jlib.simulation.Object object )
	{
		super( producer, reason );
		this.object = object;
	}

	protected DeletedObjectCondition( DeletedObjectCondition other )
	{
		super( other );
		this.object = other.object;
	}

	/**
	 * This method allows for the access of the Object that was 
	 * "deleted" by the producer of this message.
	 * 
	 * @return The deleted object.
	 */
	public edu.renmefen.jlib.simulation.Object getDeletedObject()
	{
		return object;
	}

	/**
	 * Creates a copy of this Condition.
	 */
	@Override
	public Object clone()
	{
		return new DeletedObjectCondition( this );
	}
	
	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		return newString.toString();		
	}
}
