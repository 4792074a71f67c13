package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;

import java.io.IOException;

/**
 * The Channel class is the unit of communication.
 * Each channel holds a set of consumers and producers.  When
 * a producer has something for a consumer, it passes it to
 * the channel and the channel asks the consumer if it wants
 * what the producer has.  In this way, producers and consumers
 * don't need to know about each other; they can be in the same
 * Simulation or in different Simulations.  The channel handles
 * all of those details.
 * <p>
 * The communication protocol is interested in products and parameters.
 * A producer is passed parameters and it may return a product.
 * The channel can redirect that product to consumers.  There are
 * two types of producers: pull and push.  The first is passed
 * parameters and must respond with a product; it is queried.
 * The push producer generates products without being prompted
 * and can present products directly to the channel.  The
 * channel may send the product to one or more consumers.  These
 * consumers are "push consumers" and are unaware of where
 * their products come from, just as a producer doesn't know
 * where its parameters came from.
 * </p><p>
 * The channel does not have to know the identities of the
 * producers and consumer it interacts with.  They can be
 * remote objects in another JVM.
 * </p><p>
 * IO is handled by (possibly implicitly by RMI) marshalling
 * objects and passing them over some protocol.  Marshalling
 * is not guaranteed to be compatible across different
 * implementations of the same protocol, so there can be
 * compatability problems.
 * </p>
 * @see Product
 * @see Parameters
 * @see edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer
 * @see edu.renmefen.jlib.simulation.framework.communication.producer.PushProducer
 * @see edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer
 * @see edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct
 */
public interface Channel {
    public static final String PUSH = new String("PUSH");
    
    String getChannelName() throws ChannelException, IOException;
    
    void registerPullProducer( PullProducer pullProducer ) throws ChannelException, IOException;
    void unregisterPullProducer( PullProducer pullProducer ) throws ChannelException, IOException;
    
    void registerPushConsumer( PushConsumer pushConsumer ) throws ChannelException, IOException;
    void unregisterPushConsumer( PushConsumer pushConsumer ) throws ChannelException, IOException;
    
    /**
     * A PushProducer can present data to the channel that will
     * be pushed to all registered consumers.
     * @param product the thing to push.
     */
    void push( Product product ) throws ChannelException, IOException;
    
    
    /** Will throw an exception if there is no data available for
     *  the parameters or if no producers are willing or able
     *  to satisfy the request.
     */
    Product pull( Parameters parameters )
        throws NoProducerException, NoProductsProducedException, ChannelException, IOException;
    
    /** Will throw an exception if there is no data available for
     *  the parameters or if no producers are willing or able
     *  to satisfy the request.
     */
    Product[] pullAll( Parameters parameters )
        throws NoProducerException, NoProductsProducedException, ChannelException, IOException;
    
    PingProduct[] pingAll()
        throws NoProducerException, NoProductException, ChannelException, IOException;
        
}
