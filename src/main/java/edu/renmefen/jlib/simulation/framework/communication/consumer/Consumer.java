package edu.renmefen.jlib.simulation.framework.communication.consumer;

import edu.renmefen.jlib.simulation.framework.communication.ChannelUser;

/**
 * Marker interface for a channel user that consumes products.
 *
 */
public interface Consumer extends ChannelUser
{

}
