package edu.renmefen.jlib.thread;

import edu.renmefen.jlib.collections.ArraysUtil;

/** A default implementation of AbstractDiscretePlayable.
    This class notifies the DiscretePlayableListeners that the state has
    changed.  
    @see AbstractDiscretePlayable */
public class DefaultDiscretePlayable extends AbstractDiscretePlayable {

    /** Creates a DefaultDiscretePlayable with an inital and final state value.
	@param initialState the starting state value.
	@param finalState the ending state value.
    */
    public DefaultDiscretePlayable(long initialState, long finalState) {
        super(initialState, finalState);
    }


    /** The DiscretePlayable listeners. */
    private DiscretePlayableListener[] listeners = 
        new DiscretePlayableListener[0];
    

    /** Updates the state of the playable to all listeners. */
    @Override
	public void update() {
	synchronized (this) { 
	    DiscretePlayableEvent event = new DiscretePlayableEvent(this,
								    getInitialState(),
								    currentState,
								    getFinalState()
		);
	    for (int i = listeners.length - 1; i >= 0; i--) {
		listeners[i].stateUpdated(event);
	    }
	}
    }

    /** Add a listener to this Playable.
	@param listener the DiscretePlayableListener to add. */
    public void addDiscretePlayableListener(DiscretePlayableListener listener) {
	if (listener == null) return;
	synchronized (this) {
	    int index = ArraysUtil.indexOf(listeners, listener);
	    if (index < 0) {
		listeners = (DiscretePlayableListener[]) ArraysUtil.append(listeners, listener);
	    }
	}
    }

    /** Remove a listener to this Playable.
	@param listener the DiscretePlayableListener to remove. */
    public void removeDiscretePlayableListener(DiscretePlayableListener listener) {
	if (listener == null) return;
	synchronized (this) {
	    int index = ArraysUtil.indexOf(listeners, listener);
	    if (index >= 0) {
		listeners = (DiscretePlayableListener[]) ArraysUtil.remove(listeners, index, 1);
	    }
	}
    }
}
