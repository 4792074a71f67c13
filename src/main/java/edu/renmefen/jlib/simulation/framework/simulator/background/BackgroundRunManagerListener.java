package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.util.EventListener;

/** Event handler interface for background run manager events

 */
public interface BackgroundRunManagerListener extends EventListener {

    /**
     * Notification that the background run manager has initiated the
     * background simulation process.
     * @param e BackgroundRunManagerEvent
     */
    public void backgroundRunStarted(BackgroundRunManagerEvent e);

    /**
     * Notification that the background run manager has ended the background simulation
     * process
     * @param e BackgroundRunManagerEvent
     */
    public void backgroundRunEnded(BackgroundRunManagerEvent e);

    /**
     * Notification that a proxy has connected to the background simulation manager
     * @param e BackgroundRunManagerEvent that can be queried using
     * {@link BackgroundRunManagerEvent#getBackgroundProxy()}
     */
    public void proxyConnected(BackgroundRunManagerEvent e);

    /**
     * Notification that the background simulation process failed.
     * @param e BackgroundRunManagerEvent
     */
    public void failed(BackgroundRunManagerEvent e);

}
