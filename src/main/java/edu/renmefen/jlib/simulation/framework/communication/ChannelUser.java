package edu.renmefen.jlib.simulation.framework.communication;

import java.io.Serializable;

/**
 * A ChannelUser has access to a set of Channel's.  If it has known
 * Channels, it should be able to reopen them, but if Channels are being
 * requested locally, that might not be possible.
 *
 * Use of channel names instead of ids allows Channels to be opened or
 * closed as needed without inducing conflicts.
 */
public interface ChannelUser extends Serializable {

}
