package edu.renmefen.jlib.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A queue implementation that will let processes stack up for datum and will notify them as data arrives.
 */
public class NotifyingQueue {
    protected final LinkedList data;

    /** A collection of all of the threads that are currently waiting on the queue **/
    private final ArrayList waitingThreads=new ArrayList();
    
    /**
     * Create a default NotifyingQueue
     */
    public NotifyingQueue() {
        data=new LinkedList();
    }
    
    
    /**
     * Create a NotifyingQueue from a collection of data
     * @param initialVals - The data to initialize the queue with 
     */
    public NotifyingQueue(Collection initialVals) {
        data=new LinkedList(initialVals);
    }

    /**
     * Cause all waiting threads stop waiting, immediately.  The threads WILL still be around, but presumably the program is doing something differently.
     * Care should be taken to ensure the old threads deal properly with when they wake up.
     * 
     */
    public synchronized void cancelWaitingRequests() {
    	for(Iterator t=waitingThreads.iterator();t.hasNext();) {
    		Thread next=(Thread)t.next();
    		next.interrupt();
    	}
    	waitingThreads.clear();
    }
    
    /**
     * Dequeue will grab the next datum off of the queue.  It will block until there is a datum to grab.
     * @return - The next possible object in the queue - could be null, if null happens to be in the queue
     * @throws NoSuchElementException - If the dequeue was indefinitely blocked, this exception is for canceling the blocked call.  See cancelWaitingRequests
     */
    public synchronized Object dequeue() throws NoSuchElementException {
    	while(data.size()==0 ) {
            try {
            	waitingThreads.add(Thread.currentThread());            			
                wait();
            	waitingThreads.remove(Thread.currentThread());
            } catch(InterruptedException ie) {
            	waitingThreads.remove(Thread.currentThread());
            	throw new NoSuchElementException("Dequeue was interrupted.");
            }
        }

        Object first=data.removeFirst();
        notifyAll(); // Wake every waiting thread so each can recheck the queue
        return first;
    }
    
    
    /**
     * @return - Get the top of the queue if there is a head.  If there isn't, then NoSuchElementException
     * @throws NoSuchElementException if there was no data to return
     */
    public synchronized Object dequeueIfAvailable() throws NoSuchElementException {
        if(data.size()!=0 ) {
            return dequeue();
        }
        throw new NoSuchElementException();
        
    }
    
    /**
     * Add a whole collection of objects to the queue, from the back, in collection iteration order.
     * Waiting threads are woken if the queue changed.
     * @param toAdd - The objects to add
     * @return If the queue changed
     */
    public synchronized boolean addAll(Collection toAdd) {
        boolean b=data.addAll(toAdd);
        if(b) notifyAll();
        return b;
    }
    
    /**
     * Enqueue an object onto the queue.  After enqueue is called all threads that are blocking and waiting on dequeue are woken and will try their dequeue again.
     * @param obj - The object to add to the queue at the end
     */
    public synchronized void enqueue(Object obj) {
        data.add(obj);
        notifyAll();
    }

    /**
     * 
     * @return The size of the queue 
     */
    public synchronized int size() {
        return data.size();
    }

    /**
     * 
     * @return If the queue is empty
     */
    public synchronized boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * 
     * @param o - Try to find an object 
     * @return If the queue contains the object right now.  NOTE This is not a blocking 'contains'
     */
    public synchronized boolean contains(Object o) {
        return data.contains(o);
    }
    
    /** Print the whole queue front to back, with some brief phrases **/
    public synchronized void printQueue() {
        System.out.print("FRONT:");
        System.out.print(data.toString());
        System.out.println(":BACK");
    }
    
    /**
     * Blocks until the collection has been modified.
     */
    public synchronized void blockUntilQueueModified() throws InterruptedException {
        blockUntilQueueModified(Long.MAX_VALUE);
    }

    
    /**
     * Blocks until the collection has been modified or the wait times out.
     * @param maxWaitTimeMS - The max amount to wait in ms.
     */
    public synchronized void blockUntilQueueModified(long maxWaitTimeMS) throws InterruptedException {
    	waitingThreads.add(Thread.currentThread());
        try {
            wait(maxWaitTimeMS);
        } finally {
            waitingThreads.remove(Thread.currentThread());
        }
    }

}
