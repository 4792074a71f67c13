/*
 * Forwards pull requests to a remote server over a socket, writing each Parameters object and
 * reading back one Product, which is then handed to locally registered push consumers. pull opens
 * the connection lazily through connectToServer, with host and port taken by the ChannelManager
 * from system properties. On any failure disconnectFromServer drops the connection so that the
 * next attempt reconnects. Producer registration and pingAll are not available here, and the push
 * consumer set is guarded by its own monitor.
 */
package edu.renmefen.jlib.simulation.framework.communication;

import edu.renmefen.jlib.simulation.SimulationRuntimeException;
import edu.renmefen.jlib.simulation.UnsupportedSimulationOperationException;
import edu.renmefen.jlib.simulation.framework.communication.consumer.PushConsumer;
import edu.renmefen.jlib.simulation.framework.communication.producer.PingProduct;
import edu.renmefen.jlib.simulation.framework.communication.producer.PullProducer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * A ServerChannel is a Channel that does not do the Channel
 * coordination itself, but hands that off to a server.
 */
   public class ServerChannel implements Channel, Serializable {
    /**
     * Caps the attempts in connectToServer; pull counts down from this value to zero, so it makes
     * six tries.
     */
    public static final int MAX_RETRIES = 5;
    ChannelManager channelManager;
    String channelName;
    /**
     * Transient, so a deserialized channel starts with no socket, isConnected is false and the
     * first pull reconnects.
     */
    transient Socket socket;    
    transient ObjectOutputStream out;
    transient ObjectInputStream in;
    
    /**
     * A plain HashSet; every access to it goes through synchronized(pushConsumers).
     */
    Collection pushConsumers        = new HashSet();
    
    public ServerChannel( ChannelManager channelManager, String name ) {
        this.channelManager = channelManager;
        this.channelName = name;
    }
    
    protected boolean isConnected() {
        return( socket != null );
    }
    
    protected void connectToServer() {
        // Host and port are read again on each attempt, and when a .hostname2 property exists
        // getHostnameForChannel picks between the two hosts at random, so retries may reach
        // different hosts; if every attempt fails, the method returns with socket still null.
        for ( int i = 0; i < MAX_RETRIES; i++ ) {
                    String hostName = channelManager.getHostnameForChannel( channelName );
                    int    port     = channelManager.getPortNumberForChannel( channelName );
                    try {
                    System.out.println( " IN CONNECT TO SERVER (" + i + ")." );
                    System.out.println( " Connecting to " + hostName + "[" + port +"]" );
                    System.out.flush();
                    socket = new Socket( hostName, port );
                    System.out.println( "Connection made." );
                    System.out.flush();
                    // The output stream is created first because the ObjectInputStream constructor
                    // blocks until the peer's stream header arrives.
                    out = new ObjectOutputStream(socket.getOutputStream());
                    System.out.println( "Got output stream." );
                    System.out.flush();
                    in  = new ObjectInputStream(socket.getInputStream());
                    System.out.println( "Got input stream." );
                    System.out.println( " CONNECT TO SERVER SUCCESS." );
                    System.out.flush();
                    // OK.
                    return;
                } catch(Exception e) {
                    System.out.println( " EXCEPTION: " + e.getMessage() );
                    e.printStackTrace();
                    try {
                        // For example, after the third failure (i = 2) the sleep is a random time
                        // below 3000 ms.
                        System.out.println(" SLEEPING FOR RETRY..." );
                        // Random back-off that grows with each attempt.
                        Thread.sleep( (long) ((i+1) * 1000.0 * Math.random()) );
                    } catch (Exception ee) {
                    }
                }
        }
    }
    
    protected void disconnectFromServer() {
       try {
           in.close();
           out.close();
           socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when closing fails, so isConnected turns false and the next pull opens a
        // fresh connection.
        socket = null;
    }
 
    public String getChannelName() {
        return(channelName);
    }
    
    public PingProduct[] pingAll() {
        throw new UnsupportedSimulationOperationException( "Not supported (yet?)" );
    }
    
    public Product pull( Parameters parameters )
        throws NoProductsProducedException {
	// i runs 5, 4, ..., 0; any exception, including an IOException thrown by a consumer in push,
	// resets the connection and resends the parameters.
	for ( int i = MAX_RETRIES; i >= 0; i-- ) {
    		if ( !isConnected() ) {
    	            connectToServer();
                }
    		try {
    	            out.writeObject( parameters );
    	            out.flush();
                    // The reply is read as a single object and cast to Product; any other type
                    // lands in the generic catch below.
                    Product product = (Product) in.readObject();
    	            push( product );
                    return( product );
    		} catch (IOException io) {
    	            System.out.println( "Responding to exception " + io + ". Resetting connection..." );
    	            disconnectFromServer();
    		} catch (Exception e) {
                    System.out.println( "Responding to exception " + e );
                    disconnectFromServer();
                }
        }
        // Unchecked, so it reaches the caller even though the throws clause names only
        // NoProductsProducedException.
        throw new SimulationRuntimeException(
                this + ": Could not communicate with the server.");
    }
    
    public Product[] pullAll( Parameters parameters )
		throws NoProductsProducedException {
        try {
    	    return( new Product[] {
                    pull( parameters )
                    } );
        } catch (SimulationRuntimeException sre) {
            throw sre;
        } catch (Exception e) {
            ArrayList list = new ArrayList( 1 );
            list.add( e );
            throw new NoProductsProducedException( "No products produced.", list );
        }	
    }
    
    public void push( Product product )
        throws IOException {
        // Consumers are called while the lock is held; an IOException from one consumer stops
        // delivery to the rest and propagates.
        synchronized(pushConsumers) {
            Iterator iterator = pushConsumers.iterator();
            while ( iterator.hasNext() ) {
                PushConsumer pc = (PushConsumer) iterator.next();
                pc.consume( product );
            }
        }
    }
    
    public void registerPullProducer( PullProducer pullProducer ) {
        // This channel keeps no producers, so registering one always throws.
        throw new UnsupportedSimulationOperationException( "Not supported (yet?)" );
    }
    
    public void registerPushConsumer( PushConsumer pushConsumer ) {
        synchronized(pushConsumers) {
            pushConsumers.add( pushConsumer );
        }
    }
    
    public void unregisterPullProducer( PullProducer pullProducer ) {
        throw new UnsupportedSimulationOperationException( "Not supported (yet?)" );
    }
    
    public void unregisterPushConsumer( PushConsumer pushConsumer ) {
    	synchronized(pushConsumers) {
            pushConsumers.remove( pushConsumer );
        }
    }
}
