package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * A Product is something that is provided by a producer, either
 * automatically or in response to the parameters produced
 * by a consumer.  A Product must be serializable.
 */
public abstract class Product extends edu.renmefen.jlib.simulation.Object {

    public static final long serialVersionUID = 9060821451511456378L;

    /**
     * A NO_PRODUCT may be returned from a pull producer in lieu of
     * a product.
     */
    public static final class NoProductProduct extends Product {
        protected NoProductProduct( Producer producer ) {
            super( producer );
        }
        
        public Object clone() {
        		return( this );
        }
    }
    
    public static final NoProductProduct NO_PRODUCT = new NoProductProduct( null );
    
    public final Producer producer;
    
    private Product() {
            // trap constructor
            producer = null;
        }
    
    public Product( Producer producer ) {
        this.producer = producer;
    }
    
    public Producer getProducer() {
        return( producer );
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( super.toString() );
        sb.append( "Product:" ).append( producer );
        return( sb.toString() );
    }
}
