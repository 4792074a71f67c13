/*
 * Base for conditions: products that carry their producer and a reason string. The one-argument
 * constructor keeps the placeholder reason, and subclass copy constructors go through the
 * protected one here.
 */
package edu.renmefen.jlib.simulation.framework.condition;

import edu.renmefen.jlib.simulation.framework.communication.Product;
import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * The abstract class, Condition, is the superclass of all Condition classes.
 *
 */
public abstract class Condition extends Product
{
	public static final String	DEFAULT_REASON	= "(Reason Unspecified)";

	protected String reason = DEFAULT_REASON;

	public Condition( Producer producer )
	{
		super( producer );
	}

	public Condition( Producer producer, String reason )
	{
		super( producer );
		this.reason = reason;
	}

	protected Condition( Condition other )
	{
		super( other.producer );
		// new String throws a NullPointerException if a null reason was given to the two-argument
		// constructor.
		this.reason = new String( other.reason );
	}

	public String getReason()
	{
		return this.reason;
	}
}
