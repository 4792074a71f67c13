package edu.renmefen.jlib.thread;

import java.util.EventListener;

/** A listener that will be notified when a Playable has changed its current 
    state.  */
public interface DiscretePlayableListener extends EventListener{


    /** Invoked by the Playable when its state changed.  For performance
	reasons, this should be made as quick as possible, and not do any
	operations that could hang, e.g disk access, synchronized with other
	Threads.  
	@param event the event with all the left info packed into it. */
    public void stateUpdated(DiscretePlayableEvent event);

}
