package edu.renmefen.jlib.simulation.framework.communication;

import java.util.Collection;

/**
 * Is thrown by a Channel when no producer provided a product;
 * holds the exceptions the producers threw.
 */
public class NoProductsProducedException extends ChannelException {

    public static final long serialVersionUID = 8683427390615216543L;
    public Collection exceptions = null;
    public NoProductsProducedException( String reason, Collection exceptions ) {
        super( reason );
        this.exceptions = exceptions;
    }
}
