package edu.renmefen.jlib.thread;

import java.util.EventObject;

/** An event that is  generated when a Playable has changed its current state.  */
public class DiscretePlayableEvent extends EventObject{

    /** Thhe smallest state value of the DiscretePlayable. */
    public final long initialState;
        
    /** Thhe current state value of the DiscretePlayable. */
    public final long currentState;

    /** The larget state value of the DiscretePlayable. */
    public final long finalState;

    /** Creates a DiscretePlayableEvent with the approperate data.  */
    public DiscretePlayableEvent(Playable source,
				 long initialState,
				 long currentState,
				 long finalState) {
	super(source);
	this.initialState = initialState;
	this.currentState = currentState;
	this.finalState = finalState;
    }
        
    /** Returns a string representation of this class.  
	@return a string representation of this class.  */
    public String toString(){
	StringBuffer buffer = new StringBuffer("{DiscretePlayableEvent:");

	buffer.append("[source=").append(getSource().toString());
	buffer.append("],[initialState=").append(String.valueOf(initialState));
	buffer.append("],[currentState=").append(String.valueOf(currentState));
	buffer.append("],[finalState=").append(String.valueOf(finalState));
	buffer.append("]}");
	return buffer.toString();
    }

}
