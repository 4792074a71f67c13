package edu.renmefen.jlib.collections;

import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * An extension of a Stack that implements blocking on an empty stack
 */
public class NotifyingStack extends Stack {

	public NotifyingStack() {
		super();

	}

	public NotifyingStack(int initialCapacity) {
		ensureCapacity(initialCapacity);
	}

	/**
	 * Overriding the base method to add blocking if the element doesn't currently exist
	 */
	public synchronized Object pop() {
       while(size()==0 ) {
            try {
                wait();
            } catch(InterruptedException ie) {
                throw new NoSuchElementException();
            }
        }

	    return super.pop();
	}

	public synchronized Object popIfAvailable() throws NoSuchElementException {
	    if(size()!=0) {
	        return pop();
	    } else {
	        throw new NoSuchElementException();
	    }
	}
	
	/**
	 * Overriding the base method with synchronization
	 */
	public synchronized Object push(Object obj) {
       obj=super.push(obj);
       notify();
       return obj;
	}

	/**
	 * Overriding the base method with synchronization
	 */
	public synchronized Object peek() {
	    return super.peek();
	}
	
	/**
	 * Overriding the base method with synchronization
	 */
	public synchronized int size() {
        return super.size();
    }


	/**
	 * Overriding the base method with synchronization
	 */
	public synchronized int search(Object obj) {
	    return super.search(obj);
	}
	
	/**
	 * If the object is on the stack, pull it to the top.  If the object isn't on the stack, then the stack isn't touched.
	 */
	public synchronized void pullToTop(Object obj) {
	    int index=indexOf(obj);
	    if(index<0) {
	        return;
	    }
	    push(remove(index));
	}
	
	/**
	 * Prints the stack to System.out as an array from the bottom element to the top
	 */
	public void printStack() {
	    System.out.print("BOTTOM:");
	    for(int i=0;i<size();i++) {
	        System.out.print("["+elementAt(i).toString()+"]");
	    }
	    System.out.println(":TOP");
	}

}
