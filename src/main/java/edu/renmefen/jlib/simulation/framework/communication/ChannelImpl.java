package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ChannelImpl extends edu.renmefen.jlib.simulation.Object implements Channel {

    public static final long serialVersionUID = 8355414067489347436L;

    /**
     *  The name of this Channel.
     */
    protected String name = null;
    
    /**
     *  A set of PullProducer's.
     */
    protected Set pullProducers = null;

    /**
     *  A set of PushConsumers.
     */
    protected Set pushConsumers = null;
    
    /**
     * Constructor.
     */
    public ChannelImpl( String name ) {
        // Don't assume that name is unique.
        this.name = name;
        // Use the synchronized flavors as anyone could be a mult-thread producer or consumer.
        pullProducers = Collections.synchronizedSet( new HashSet() );
        pushConsumers = Collections.synchronizedSet( new HashSet() );
    }
    
    public String getChannelName() {
        return(name);
    }

    public void registerPullProducer( PullProducer pullProducer ) {
        pullProducers.add( pullProducer );
    }

    public void unregisterPullProducer( PullProducer pullProducer ) {
        pullProducers.remove( pullProducer );
    }

    public void registerPushConsumer( PushConsumer pushConsumer ) {
        pushConsumers.add( pushConsumer );
    }

    public void unregisterPushConsumer( PushConsumer pushConsumer ) {
        pushConsumers.remove( pushConsumer );
    }

    /**
     * Send the product to each of the push consumers.
     */
    public void push( Product product )
        throws ChannelException {
        PushConsumer[] list = null;
        synchronized( pushConsumers ) {
            list = new PushConsumer[ pushConsumers.size() ];
            pushConsumers.toArray( list );
        }
        // back to front, in case they need the list to shrink.
        for ( int i = list.length - 1; i >= 0; --i ) {
            try {
                list[ i ].consume( product );
            } catch (IOException io) {
                // Nobody cares.
            }
        }
    }
    
    /**
     * Will throw an exception if there is no data available for
     *  the parameters or if no producers are willing or able
     *  to satisfy the request.
     */
    public Product pull( Parameters parameters )
        throws NoProducerException, NoProductsProducedException, ChannelException {
        synchronized(pullProducers) {
            Iterator producers = pullProducers.iterator();
            if ( !producers.hasNext() ) {
                throw new NoProducerException( "There are no registered PullProducers.", this );
            }
            // else
            ArrayList exceptionsList = new ArrayList();
            PullProducer pp = null;
            while ( producers.hasNext() ) {
                pp = (PullProducer) producers.next();
                Product product = null;
                try {
                    product = pp.produce( parameters );
                    if ( product == Product.NO_PRODUCT ) {
                        continue;
                    }
                    // else
                    // Pushing the product out through the channel; it can track all the
                    // places that the product travels.
                    push( product );
                    return product;
                } catch (NoProductException npe) {
                    exceptionsList.add( npe );
                } catch (IOException io) {
                    exceptionsList.add( io );
                } 
            }
            throw new NoProductsProducedException(
                "No producers were willing or able to provide a product.",
                exceptionsList );
        }
    }

    /**
     * Will throw an exception if there is no data available for
     *  the parameters or if no producers are willing or able
     *  to satisfy the request.
     */
    public Product[] pullAll( Parameters parameters )
        throws NoProducerException, NoProductException, ChannelException {
        Collection products = new ArrayList();
        synchronized(pullProducers) {
            Iterator producers = pullProducers.iterator();
            if ( !producers.hasNext() ) {
                throw new NoProducerException( "There are no registered PullProducers.", this );
            }
            // else
            PullProducer pp = null;
            while ( producers.hasNext() ) {
                pp = (PullProducer) producers.next();
                Product product = null;
                try {
                    product = pp.produce( parameters );
                    if ( product == Product.NO_PRODUCT ) {
                        continue;
                    }
                    // else
                    // Pushing the product out through the channel; it can track all the
                    // places that the product travels.
                    push( product );
                    products.add( product );
                } catch (NoProductException npe) {
                } catch (IOException io) {
                } 
            }
        }
        if ( products.isEmpty() ) {
            throw new NoProductException(
                    "No producers were willing or able to provide a product for these parameters.",
                    parameters );
        }
        Product[] productArray = new Product[products.size()];
        products.toArray( productArray );
        return(productArray);
    }
    
    public PingProduct[] pingAll()
        throws NoProducerException, ChannelException {
        Collection products = new ArrayList();
        synchronized(pullProducers) {
            Iterator producers = pullProducers.iterator();
            if ( !producers.hasNext() ) {
                throw new NoProducerException( "There are no registered PullProducers.", this );
            }
            // else
            PullProducer pp = null;
            while ( producers.hasNext() ) {
                pp = (PullProducer) producers.next();
                PingProduct product = null;
                try {
                    product = pp.ping();
                    push( product );
                    products.add( product );
                } catch (IOException io) {
                } 
            }
        }
        if ( products.isEmpty() ) {
            throw new ChannelException(
                    "All proudcers must have thrown IOExceptions!" );
        }
        PingProduct[] productArray = new PingProduct[products.size()];
        products.toArray( productArray );
        return(productArray);
    }

    public Object clone()
        throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public boolean equals( Object obj ) {
        try {
            if ( this == obj ) {
                return(true);
            }
            if ( obj == null ) {
                return(false);
            }
            // else
            Channel c = (Channel) obj;
            return( c.getChannelName().equals( name ) );
        } catch (Exception e) {
            return(false);
        }
    }

    public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append( super.toString() );
        newString.append( "CHANNEL NAME:" ).append( name );
        newString.append( " NoRegPushCons=" );
        newString.append( pushConsumers.size() );
        newString.append( " NoRegPullProd=" );
        newString.append( pullProducers.size() );
        return(newString.toString());
    }
}
