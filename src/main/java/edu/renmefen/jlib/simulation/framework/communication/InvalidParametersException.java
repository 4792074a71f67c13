/*
 * Signals that a producer was given parameters it could not handle, keeping that producer and
 * those parameters in public fields beside the reason, as a checked ChannelException.
 */
package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.framework.communication.producer.Producer;

/**
 * Is thrown when a producer is given parameters it cannot handle.
 */
public class InvalidParametersException extends ChannelException {

    public static final long serialVersionUID = 1683986855262241890L;

    public Producer producer = null;
    public Parameters parameters = null;
    
    public InvalidParametersException( String reason, Producer producer, Parameters parameters ) {
        super( reason );
        this.producer = producer;
        this.parameters = parameters;
    }


}
