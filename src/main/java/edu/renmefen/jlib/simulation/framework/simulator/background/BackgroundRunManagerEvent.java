package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.util.EventObject;

/**
 * Events fired by the background run manager
 */
public class BackgroundRunManagerEvent extends EventObject {

    /**
     * Error event
     */
    public static final int FAILED = 0;

    /**
     * Simulation started event
     */
    public static final int STARTED = 1;

    /**
     * Simulation ended event
     */
    public static final int ENDED = 2;

    /**
     * Proxy connected event
     */
    public static final int PROXY = 3;

    /**
     * Proxy for the manager
     */
    protected BackgroundProxy myProxy = null;

    /**
     * Type of event
     */
    private int myType;

    /**
     * Construct a normal event
     * @param source
     * @param type
     */
    public BackgroundRunManagerEvent(Object source, int type) {
        super(source);
        myType = type;
    }

    /**
     * Construct a proxy type of event.  Only valid for
     * events of type BackgroundRunManagerEvent.PROXY
     * @param source Object firing the event
     * @param type type of event the event is
     * @param proxy The proxy that caused the event
     */
    public BackgroundRunManagerEvent(Object source, int type, BackgroundProxy proxy) {
        super(source);
        myType = type;
        myProxy = proxy;
    }

    /**
     * Type accessor
     * @return {@link #FAILED}, {@link #STARTED}, {@link #ENDED}, or {@link #PROXY}
     */
    public int getType() {
        return myType;
    }

    /**
     * Accessor to retrieve associated BackgroundProxy
     * if it is available.
     * @return The {@link BackgroundProxy} associated with the event or <code>null</code> if no proxy
     * information is available for the event type.
     */
    public BackgroundProxy getBackgroundProxy() {
        return myProxy;
    }
}
