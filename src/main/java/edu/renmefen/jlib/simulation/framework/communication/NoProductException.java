package edu.renmefen.jlib.simulation.framework.communication;

/**
 * Is thrown by a Channel when there is no data available for
 * the given parameters.
 */
public class NoProductException extends ChannelException {

    public static final long serialVersionUID = 8683427390615216543L;
    public Parameters parameters = null;
    public NoProductException( String reason, Parameters parameters ) {
        super( reason );
        this.parameters = parameters;
    }
}
