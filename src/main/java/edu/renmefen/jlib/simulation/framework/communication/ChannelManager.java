package edu.renmefen.jlib.simulation.framework.communication;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *  A map, basically, implemented to be Serializable.
 */
public class ChannelManager extends edu.renmefen.jlib.simulation.Object {

    public static final long serialVersionUID = 7658391549139427160L;

    private final Object lock = new Object();
    private long nextID = 100;
    
    /**
     *  A mapping from Channel names to Channel's.
     */
    private Map channels;

    private boolean hasSynchronizedChannels;
    
    public ChannelManager() {
        this( true );
    }
    
    /**
     *  Builds a new ChannelManager.  If it expects to have several
     *  Channels with heavy traffic, then it will want to set
     *  hasSynchronizedChannels to true.  Otherwise, false.  The
     *  choice is a tradeoff between performance overhead for
     *  synchronization and blocking for asynchronous multiple
     *  Producers on a shared Channel.
     */
    public ChannelManager( boolean hasSynchronizedChannels ) {
        this.hasSynchronizedChannels = hasSynchronizedChannels;
        // Internally, we need to worry about Synchronization.
        if ( hasSynchronizedChannels ) {
            channels = Collections.synchronizedMap( new HashMap() );
        } else {
            channels = new HashMap();
        }
    }

    /**
     *  Returns a copy of the registered Channels rather than a view of them.
     */
    public Channel[] getAllChannels()
        throws IOException {
            Object[] objList = channels.values().toArray();
            Channel[] channelList = new Channel[ objList.length ];
            System.arraycopy( objList, 0, channelList, 0, channelList.length );
            return( channelList );
    }

    /**
     *  Returns a copy of the names of the registered Channels.
     */
    public String[] getAllChannelNames()
        throws IOException {
        Object[] objList = channels.keySet().toArray();
        String[] nameList = new String[ objList.length ];
        System.arraycopy( objList, 0, nameList, 0, nameList.length );
        return( nameList );
    }
    
    /**
     * Returns a Channel, or throws an Exception if there is none.
     */
    public Channel getChannel( String channelName )
        throws UnknownChannelException, IOException {
            return( getChannel( channelName, false ) );
    }
    
        /**
         * Returns a Channel if there already is one, creates one if
         * requested to, or throws an UnknownChannelException if there
         * is no such Channel and it was not asked to create a new one.
         */
        public Channel getChannel( String channelName, boolean createIfNone )
            throws UnknownChannelException, IOException  {
                Channel c = (Channel) channels.get( channelName );
                if ( c != null ) {
                    return(c);
                } else {
                    if ( createIfNone ) {
                        c = createChannel( channelName );
                        channels.put( channelName, c );
                        return(c);
                    } else {
                        throw new UnknownChannelException( channelName );
                    }
                }
            }

        /**
         * Override me to create different types of channels.
         */
        protected Channel createChannel( String channelName )
            throws IOException {
                String host = getHostnameForChannel( channelName );
                int port = getPortNumberForChannel( channelName );
                if ( host != null && port >= 0 ) {
                    return( new ServerChannel(this, channelName) );
                } else if ( hasSynchronizedChannels ) {
                    return( new ChannelImpl( channelName ) );
                } else {
                    return( new UnsynchronizedChannelImpl( channelName ) );
                }
            }

        String getHostnameForChannel( String channelName ) {
            String host = System.getProperty( channelName + ".hostname" );
            if ( host != null ) {
                if ( Math.random() >= 0.5 ) {
                    String host2 = System.getProperty( channelName + ".hostname2" );
                    if ( host2 != null ) {
                        host = host2;
                    }
                }
            }
            return(host);
        }
        
        int getPortNumberForChannel( String channelName ) {
            String port = System.getProperty( channelName + ".port" );
            if ( port != null ) {
                return( Integer.parseInt( port ) );
            } else {
                return( -1 );
            }
        }
        

        public Object clone() {
            return( this );
        }

        /**
         * Returns an ID that is unique to this ChannelManager.
         */
        public long getNextUniqueID() {
            long id = -1;
            synchronized (lock) {
                id = nextID;
                nextID++;
            }
            return( id );
        }
        
        public String toString() {
            StringBuffer newString = new StringBuffer();
            newString.append( super.toString() );
            newString.append( "CHANNEL MANAGER" );
            return(newString.toString());
        }
    }
