package edu.renmefen.jlib.simulation.framework.communication.producer;

import edu.renmefen.jlib.simulation.framework.communication.ChannelUser;

/**
 * Marker interface for a channel user that produces products.
 *
 */
public interface Producer extends ChannelUser
{

}
