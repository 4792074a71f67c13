package edu.renmefen.jlib.simulation.framework.communication.producer;

import edu.renmefen.jlib.simulation.framework.communication.ChannelException;
import edu.renmefen.jlib.simulation.framework.communication.InvalidParametersException;
import edu.renmefen.jlib.simulation.framework.communication.NoProductException;
import edu.renmefen.jlib.simulation.framework.communication.Parameters;
import edu.renmefen.jlib.simulation.framework.communication.Product;

import java.io.IOException;

/**
 * This is an interface for a producer of data that can be pulled. The
 * interface allows a requestor to ask for data that would be packaged in a
 * "Product" object.
 *
 */
public interface PullProducer extends Producer
{
	/**
	 * This method is used as a way to send to the producer of data a set of
	 * parameters upon which it has defined it can filter data for individual or
	 * complete objects of the product produced.
	 * 
	 * @param parameters
	 *            Parameters of the request for data.
	 * @return Product The produced product that resulted from the request made
	 *    by the consumer.
	 * @throws InvalidParametersException
	 *             This exception is thrown when the passed in parameters are not valid.
	 * @throws NoProductException
	 *             This exception is thrown when no data product of the specified type
	 *    exists within the producer.
	 * @throws ChannelException
	 *             This exception is thrown when the underlying channel fails.
	 * @throws IOException This exception is thrown when some type of an IO error is incurred. 
	 */
	public Product produce( Parameters parameters )
			throws InvalidParametersException, NoProductException,
			ChannelException, IOException;
	
	public PingProduct ping() 
			throws ChannelException, IOException;
}
