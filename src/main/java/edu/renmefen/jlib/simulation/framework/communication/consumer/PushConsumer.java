package edu.renmefen.jlib.simulation.framework.communication.consumer;

import edu.renmefen.jlib.simulation.framework.communication.Product;

import java.io.IOException;

/**
 * This is an interface for a consumer of data that can only be pushed. A
 * consumer can only be a receiver of pushed data and cannot be used to request
 * data, only receive pushed data.
 *
 */
public interface PushConsumer extends Consumer
{
	public void consume( Product product ) throws IOException;
}
