package edu.renmefen.jlib.ui;

/**
 * LayeredThread -
 * Provides a very simple single-threaded mechanism for processing events asynchronously.
 *
 */
final class LayeredThread extends Thread{
    
    private boolean done = false;
    private LayeredComponent layeredComponent;
    
    
    /**
     * Constructor 
     * 
     * @param layeredComponent associated LayeredComponent
     */
    public LayeredThread (LayeredComponent layeredComponent) {
        super("layeredThread-"+layeredComponent.toString());
        this.setDaemon(true);
        
        this.layeredComponent = layeredComponent;        
    }    
    
    /**
     * Shuts down this LayeredThread
     */
    void shutdown() {
        synchronized (this.layeredComponent) {
            this.done = true;
            this.layeredComponent.notify();
        }
    }    
    
    /**
     * Overrides Thread#run()
     * Oversees state of the LayeredComponent and forwards event processing if necessary
     */
    public void run() {
    	
    	// state 0 means nothing is pending
    	int state = LayeredComponent.STATE_UP_TO_DATE;
    	
        while (!this.done) {      
        	
            synchronized (this.layeredComponent) {
                // wait for events
                state = this.layeredComponent.getState();
                while (!this.done&&(state == LayeredComponent.STATE_UP_TO_DATE)) {                    
                    try {
                        this.layeredComponent.wait();                        
                    }
                    catch (InterruptedException ie) {                        
                    } // end try
                    state = this.layeredComponent.getState();
                } // while                
                // reset the state
                this.layeredComponent.resetState();
            } // synchronized
            
            // process the events
            if (!this.done) {                  
            	this.layeredComponent.process(state);
            }
            
        } // while not done
    } // run()
}
