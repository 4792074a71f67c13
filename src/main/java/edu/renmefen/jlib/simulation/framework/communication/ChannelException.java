package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.SimulationException;

/**
 * Is thrown by a Channel when something goes wrong.
 */
public class ChannelException extends SimulationException {

    public static final long serialVersionUID = -645230234264884648L;
    public ChannelException(String reason) {
        super(reason);
    }

}
