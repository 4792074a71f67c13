package edu.renmefen.jlib.simulation.framework.communication;

/**
 * Is thrown by a Channel when there are no registered producers
 * for a channel.
 */
public class NoProducerException extends ChannelException {

    public static final long serialVersionUID = -4502113225466899085L;
    public Channel channel = null;
    public NoProducerException( String reason, Channel channel ) {
        super( reason );
        this.channel = channel;
    }
    
    public String toString() {
            return( super.toString() + "Channel:" + channel.toString() );
        }
}
