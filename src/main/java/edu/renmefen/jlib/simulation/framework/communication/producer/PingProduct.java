/*
 * Carries a string alongside its producer; a PullProducer returns one from ping. The protected
 * copy constructor backs clone and shares the producer and the string, and toString builds on the
 * superclass text.
 */
package edu.renmefen.jlib.simulation.framework.communication.producer;

import edu.renmefen.jlib.simulation.framework.communication.Product;

public class PingProduct extends Product
{

	public final String		stringRepresentation;

	public PingProduct( Producer producer, String stringRepresentation )
	{
		super( producer );
		this.stringRepresentation = stringRepresentation;
	}

	protected PingProduct( PingProduct other )
	{
		super( other.producer );
		this.stringRepresentation = other.stringRepresentation;
	}

	@Override
	public Object clone()
	{
		return new PingProduct( this );
	}
	
	public String toString()
	{
		StringBuffer newString = new StringBuffer();
		newString.append( super.toString() );
		// The string is appended with no separator, so it follows the superclass text directly.
		newString.append( stringRepresentation );
		return newString.toString();
	}
}
