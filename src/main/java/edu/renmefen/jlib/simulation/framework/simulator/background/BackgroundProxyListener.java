/*
 * Declares the eight callbacks an implementer such as BackgroundProxyPanel handles: three for the
 * proxy's own run starting, ending or failing, and five for a seedbase starting or finishing as
 * completed, failed, false start or incomplete; each receives a BackgroundProxyEvent.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.util.EventListener;

/** Listener for all <code>BackgroundProxy</code> events. */
public interface BackgroundProxyListener extends EventListener
{
    public void backgroundProxyStarted(BackgroundProxyEvent event);

    public void backgroundProxyEnded(BackgroundProxyEvent event);

    public void backgroundProxyFailed(BackgroundProxyEvent event);

    public void seedbaseStarted(BackgroundProxyEvent event);
    
    public void seedbaseCompleted(BackgroundProxyEvent event);

    public void seedbaseFailed(BackgroundProxyEvent event);

    public void seedbaseFalseStart(BackgroundProxyEvent event);

    public void seedbaseIncomplete(BackgroundProxyEvent event);
}
