package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.net.RemoteRunnableManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.event.EventListenerList;

/**
 * Manage and run a collection of runnable simulation runs in the background.
 * This is a convenience subclass of {@link edu.renmefen.jlib.net.RemoteRunnableManager}
 * as applied to running simulations.  Instances of {@link Runnable} must be
 * subclasses of {@link MonteCarloRun}
 */
public class BackgroundRunManager extends RemoteRunnableManager {

    /**
     * List of monte carlo runs for this manager
     */
    private List mcRuns = Collections.synchronizedList(new LinkedList());

    /**
     * Default port to start server on for the background simulation
     */
    public static final int SERVER_PORT = 3377;

    /**
     * List of successfully completed Monte Carlo Runs
     */
    private List done = Collections.synchronizedList(new LinkedList());

    /**
     * Holds registered listeners
     */
    private javax.swing.event.EventListenerList listenerList;

    /**
     * Padded constructor to set the port
     * @throws IOException
     */
    public BackgroundRunManager() throws IOException {
        super(SERVER_PORT);
        listenerList = new javax.swing.event.EventListenerList();
    }

    /**
     * Construct the manager with the desired set of {@link MonteCarloRun}s
     * to be calculated in the background
     * @param mcRuns  {@link Collection} of {@link MonteCarloRun} instances
     * @throws IOException
     */
    public BackgroundRunManager(Collection mcRuns) throws IOException {
        super(SERVER_PORT);
        this.mcRuns.addAll(mcRuns);
        listenerList = new javax.swing.event.EventListenerList();
    }

    /******************************************************************************
     * SuperClass Implementation
     */

    @Override
    protected void listenerConnected(String hostname, ObjectInputStream in,
            ObjectOutputStream out) {
        getLogger().info("["+hostname+"] Connected (total hosts = " + getHosts().size() + ")");

        try {
            MonteCarloRun mcRun = null;
            synchronized (mcRuns) {
                Iterator iterator = mcRuns.iterator();

                // Pick the first run that is neither complete nor finishing,
                // moving completed runs to the done list on the way
                while (mcRun == null && iterator.hasNext()) {
                    mcRun = (MonteCarloRun)iterator.next();

                    if (mcRun.isComplete()) {
                        iterator.remove();
                        done.add(mcRun);
                        getLogger().info("Finished " + mcRun);
                        mcRun = null;
                        mcRuns.notify();
                        continue;
                    }
                    if (mcRun.isFinishing()) {
                        mcRun = null;
                    }
                }
            }

            if (mcRun != null) {
                BackgroundProxy proxy = new BackgroundProxy(hostname, mcRun, in, out);

                fireBackgroundProxyConnected(proxy);

                proxy.run();
            }
        } catch (IOException io) {
            io.printStackTrace();
        }

        getLogger().info("[" + hostname + "] Leaving (total hosts = " + (getHosts().size()-1) + ")");
    }

    /*****************************************************************************
     * Public Interface
     */

    /**
     * Manage the Monte Carlo runs, blocking until all of them are done.
     * Logs an error if there are no runs to manage.
     */
    public void manage() throws IOException {
        if (mcRuns.size() > 0) {
            manageSimulation();
        } else {
            getLogger().severe("[serverhost]: No Monte Carlo Runs to manage.");
        }
    }

    /**
     * Private method to manage the simulation
     * @throws IOException
     */
    private void manageSimulation() throws IOException {
        fireBackgroundRunStarted();

        getLogger().info("[serverhost]: BackgroundRunManager looking for remote runners...");
        startBroadcasting();
        synchronized (mcRuns) {
            while (!mcRuns.isEmpty()) {
                try {
                    mcRuns.wait();
                } catch (java.lang.InterruptedException ex) {

                }
            }
        }
        getLogger().info("[serverhost]: BackgroundRunManager done");
        stopBroadcasting();

        fireBackgroundRunEnded();
    }

    /**
     * Replace the Monte Carlo run collection and manage the new runs
     * @param mcRuns
     */
    public void setMonteCarloRuns(Collection mcRuns) {
        this.mcRuns.clear();
        this.mcRuns.addAll(mcRuns);

        try {
            manageSimulation();
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "[serverhost]: Exception occurred while managing Monte Carlo runs", e);
        }
    }

    public synchronized void addBackgroundRunManagerListener(BackgroundRunManagerListener listener) {
        listenerList.add(BackgroundRunManagerListener.class, listener);
    }

    public synchronized void removeBackgroundRunManagerListener(BackgroundRunManagerListener listener) {
        listenerList.remove(BackgroundRunManagerListener.class, listener);
    }

    protected void fireBackgroundRunStarted() {
        Object[] listeners = listenerList.getListenerList();
        BackgroundRunManagerEvent event = new BackgroundRunManagerEvent( this, BackgroundRunManagerEvent.STARTED);

        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == BackgroundRunManagerListener.class) {
                ((BackgroundRunManagerListener)listeners[ i + 1 ]).backgroundRunStarted(event);
            }
        }
    }

    protected void fireBackgroundRunEnded() {
        Object[] listeners = listenerList.getListenerList();
        BackgroundRunManagerEvent event = new BackgroundRunManagerEvent( this, BackgroundRunManagerEvent.ENDED);

        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == BackgroundRunManagerListener.class) {
                ((BackgroundRunManagerListener)listeners[ i + 1 ]).backgroundRunEnded(event);
            }
        }
    }

    protected void fireBackgroundProxyConnected(BackgroundProxy proxy) {
        Object[] listeners = listenerList.getListenerList();
        BackgroundRunManagerEvent event = new BackgroundRunManagerEvent( this, BackgroundRunManagerEvent.PROXY, proxy);

        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == BackgroundRunManagerListener.class) {
                ((BackgroundRunManagerListener)listeners[ i + 1 ]).proxyConnected(event);
            }
        }
    }

    protected void fireError() {
        Object[] listeners = listenerList.getListenerList();
        BackgroundRunManagerEvent event = new BackgroundRunManagerEvent( this, BackgroundRunManagerEvent.FAILED);

        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == BackgroundRunManagerListener.class) {
                ((BackgroundRunManagerListener)listeners[ i + 1 ]).failed(event);
            }
        }
    }

}
