/*
 * Reads NMEA-style sentences from a device byte stream on its own thread. It parses the standard
 * GGA and RMC sentences into message objects and passes them to listeners, which are kept per
 * message class. A subclass supplies the stream through createInputStream and handles every
 * sentence that lacks the "$GP" prefix. run calls createInputStream once, then loops, reading a
 * sentence and passing it to handleMessage, until the stream throws. Listener sets are guarded by
 * synchronizing on the listeners map, and callbacks run on this reader thread while that lock is
 * held.
 */
package edu.renmefen.jlib.gps;

import edu.renmefen.jlib.gps.event.GPSExceptionEvent;
import edu.renmefen.jlib.gps.event.GPSFixEvent;
import edu.renmefen.jlib.gps.event.GPSFixListener;
import edu.renmefen.jlib.gps.event.GPSListener;
import edu.renmefen.jlib.gps.event.TransitGPSMinEvent;
import edu.renmefen.jlib.gps.event.TransitGPSMinListener;

import java.io.DataInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public abstract class GPSDevice extends Thread {
    /**
     * Assigned only in run, so it stays null until the thread has started; run closes it when its
     * loop ends.
     */
    private DataInputStream input;
    /**
     * Maps a message class (GPSFixMessage.class or TransitGPSMinMessage.class) to a HashSet of
     * listeners for it, so adding the same listener twice keeps a single entry.
     */
    private HashMap listeners;
    
    protected GPSDevice() {
        listeners = new HashMap();
    }

    protected abstract DataInputStream createInputStream();
    
    protected abstract void handleProprietaryMessage(String msg);

    /**
     * Any exception here is caught and printed, so one bad sentence never stops the reader loop.
     * That covers a parse failure, InvalidGPSMessageFormat from the tokenizer, or an exception
     * thrown by a listener.
     */
    private void handleMessage(String msg) {
        try {
            StringTokenizer tok = new StringTokenizer(msg, ",");
            
            if (tok.countTokens() > 0) {
                // Only the first comma field is upper-cased for the check; the raw sentence is
                // what gets parsed, so a lower-case "$gpgga" still reaches GPSFixMessage.
                String msgID = tok.nextToken().trim().toUpperCase();
                // "$GP" sentences other than GGA and RMC fall through both branches and are
                // dropped silently.
                if (msgID.startsWith("$GP")) {
                    if (msgID.equals(GPSFixMessage.ID)) { //Fix message
                        GPSFixMessage fixMsg;
                        
                        fixMsg = new GPSFixMessage(msg);
                        notifyGPSFixMessage(new GPSFixEvent(this, fixMsg));
                    } else if (msgID.equals(TransitGPSMinMessage.ID)) { //RMC message
                        TransitGPSMinMessage minMsg;
                                    
                        minMsg = new TransitGPSMinMessage(msg);
                        notifyTransitGPSMinMessage(
                                new TransitGPSMinEvent(this, minMsg));
                    }                   
                } else {
                    // Any sentence whose first field, after upper-casing, lacks the "$GP" prefix
                    // goes to the subclass unparsed.
                    handleProprietaryMessage(msg);
                }
            }
        } catch (Exception e) {
            System.err.println("Bad Message Caught: " + msg);
            e.printStackTrace();
        }
    }
    
    protected void notifyTransitGPSMinMessage(TransitGPSMinEvent event) {
        // The lock is held while listeners run, so a listener must not add or remove listeners of
        // this type from inside its callback: the reentrant lock would let it change the HashSet
        // under this iterator.
        synchronized (listeners) {
            HashSet list;
            
            list = (HashSet)listeners.get(TransitGPSMinMessage.class);
            
            if (list != null) {
                Iterator iter = list.iterator();
                
                while (iter.hasNext()) {
                    TransitGPSMinListener l;
                    
                    l = (TransitGPSMinListener)iter.next();
                    l.gpsTransitGPSMinMessageReceived(event);
                }   
            }
        }
    }
    
    protected void notifyGPSFixMessage(GPSFixEvent event) {
        synchronized (listeners) {
            HashSet list;
            
            list = (HashSet)listeners.get(GPSFixMessage.class);
            
            if (list != null) {
                Iterator iter = list.iterator();
                
                while (iter.hasNext()) {
                    GPSFixListener l;
                    
                    l = (GPSFixListener)iter.next();
                    l.gpsGPSFixMessageReceived(event);
                }   
            }
        }
    }    

    /**
     * Always refuses here. A device accepts a GPSFixListener only through registerGPSFixListener,
     * so a subclass that supports GGA must override this to call it.
     */
    public void addGPSFixListener(GPSFixListener listener)
    throws UnsupportedMessageException {
        throw new UnsupportedMessageException();
    }
    
    /**
     * Creates the set on the first registration. It is declared to throw
     * UnsupportedMessageException but never does.
     */
    protected void registerGPSFixListener(GPSFixListener listener)
    throws UnsupportedMessageException {
        synchronized (listeners) {
            if (listeners.get(GPSFixMessage.class) != null) {
                ((HashSet)listeners.get(GPSFixMessage.class)).add(listener);
            } else {
                HashSet newList = new HashSet();
                newList.add(listener);
                listeners.put(GPSFixMessage.class, newList);
            }
        }
    }
    
    public void removeGPSFixListener(GPSFixListener listener) 
    throws UnsupportedMessageException {
        throw new UnsupportedMessageException();
    }
    
    /**
     * Removing from a type with no set, or removing a listener that was never added, is a no-op.
     */
    protected void unregisterGPSFixListener(GPSFixListener listener)
    throws UnsupportedMessageException {
        synchronized (listeners) {
            if (listeners.get(GPSFixMessage.class) != null) {
                ((HashSet)listeners.get(GPSFixMessage.class)).remove(listener);
            }
        }
    }
    
    /**
     * Always refuses, like addGPSFixListener; RMC listeners get in only through
     * registerTransitGPSMinListener.
     */
    public void addTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        throw new UnsupportedMessageException();
    }
    
    protected void registerTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        synchronized (listeners) {
            if (listeners.get(TransitGPSMinMessage.class) != null) {
                ((HashSet)listeners.get(TransitGPSMinMessage.class)).add(listener);
            } else {
                HashSet newList = new HashSet();
                newList.add(listener);
                listeners.put(TransitGPSMinMessage.class, newList);
            }
        }
    } 
    
    public void removeTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        throw new UnsupportedMessageException();
    }
    
    protected void unregisterTransitGPSMinListener(TransitGPSMinListener listener)
    throws UnsupportedMessageException {
        synchronized (listeners) {
            if (listeners.get(TransitGPSMinMessage.class) != null) {
                ((HashSet)listeners.get(TransitGPSMinMessage.class)).remove(listener);
            }
        }
    }

    /**
     * One sentence of at most 150 bytes fits the buffer. The loop ends only when readByte throws,
     * for example EOFException at end of stream, and every listener is then told through
     * notifyGPSException. If createInputStream returns null, the loop never runs and the thread
     * simply ends.
     */
    public void run() {
        try {
            String msg;
            byte buffer[] = new byte[150];
            byte ch;
            int i = 0;
            
            input = createInputStream();

            System.err.println("Created InputStream!");
            while (input != null) {
                // Bytes before the next '$', such as the line feed that follows the previous
                // carriage return, are skipped by the inner loop.
                ch = input.readByte();
                while (ch != '$') //wait for start of message
                    ch = input.readByte();

                buffer[0] = ch;
                // i counts every byte read, including those past the buffer end, so an overlong
                // sentence is still read through to its carriage return before it is discarded.
                i++;
                
                ch = input.readByte();
                while (ch != 0x0D) { //read until we get the carriage return
                    if (i < buffer.length) {
                        buffer[i] = ch;
                    }
                    ch = input.readByte();
                    i++;
                }

                // For example, a 160-byte sentence leaves i at 160, which is more than 150, so it
                // is dropped; a sentence of exactly 150 bytes is kept.
                if (i > buffer.length) { //sentence longer than buffer, discard it
                    buffer = new byte[150];
                    i = 0;
                    continue;
                }

                // The unused tail of the buffer is zero bytes, and trim strips them because it
                // removes every char at or below a space; the bytes are decoded with the platform
                // default charset.
                msg = new String(buffer);
                msg = msg.trim();
                
                // A fresh zeroed buffer keeps bytes from a longer earlier sentence from trailing a
                // shorter one.
                buffer = new byte[150];
                i = 0;
                
                handleMessage(msg);
            }
        } catch (Exception e) {
            System.err.println("Exception in run method: " + e.getMessage());
            e.printStackTrace();
            notifyGPSException();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                System.err.println("Unable to close GPS input stream: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Sends to every listener of every type while holding the listeners lock. A listener
     * registered for both GGA and RMC gets two events, and every registered listener must
     * implement GPSListener for the cast to hold.
     */
    protected void notifyGPSException() {
        synchronized (listeners) {
        Iterator it;
        
        it = listeners.values().iterator();
        
        while (it.hasNext()) {
            HashSet list;
            
            list = (HashSet)it.next();

            Iterator it2 = list.iterator();
            
            while (it2.hasNext()) {
                ((GPSListener)it2.next()).
                  exceptionMessage(new GPSExceptionEvent(this, new Throwable()));    
            }
        }    
        }
    }
    
    /**
     * input is null if run never executed; the resulting NullPointerException is caught and
     * reported here like any close failure.
     */
    protected void finalize() {
        try {
            input.close();
        } catch (Exception e) {
            System.err.println("Unable to close GPS input stream: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
}
