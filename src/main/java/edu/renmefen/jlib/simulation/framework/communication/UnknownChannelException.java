/*
 * An unchecked exception for a channel name that is not known, keeping that name in a public
 * field.
 */
package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.SimulationRuntimeException;

/**
 * Is thrown when a requested Channel is not known.
 */
public class UnknownChannelException extends SimulationRuntimeException {

    public static final long serialVersionUID = 3744351963189673498L;
    public String channelName = null;

    public UnknownChannelException( String name ) {
        // For example, the name "orders" gives the message "Channel orders unknown."
        super( "Channel " + name + " unknown." );
        this.channelName = name;
    }
    
    public UnknownChannelException(String reason, String name) {
        super(reason);
        this.channelName = name;
    }
}
