package edu.renmefen.jlib.thread;

/**  An implementation of a Thread that implements the Playable interface.  The
     current state of the Thread is represented as a long, and can be braodcast
     to listeners if subclasses implement the update() method.  The Thread
     updates the current state of the Thread with a step that is a positive 
     number, and its direction determined by the playing direction.  Jumps and
     fastFowards and backwards can be implemented by multiplying the step amount
     by constants.  */
public abstract class AbstractDiscretePlayable extends Thread implements Playable {

    /* True if this Playable is actively playing. */
    private boolean isRunning = false;


    /* Wait/notify lock.  */
    private Object PLAY_LOCK = new Object();
    
    /* The current state value. */
    protected long currentState;

    /* The inital state of the Playable. */
    private long initialState;

    /* The final state of the Playable. */
    private long finalState;

    /* The current playing direction. */
    private int currentPlayDirection = 1;

    /* The current fast play or reverse value. */
    protected double currentFastFactor = 1.0;

    /* The fast forward and backward play factor. */
    protected double fastFactor = 4.0;

    /* The amount the value is advanced. */
    protected long currentStep = 1;

    /* Paused indicator. */
    private boolean paused = false;

    /* Indicates whether a request to jump has been received. */
    private boolean jumpToRequested = false;

    /* The requested jump value. */
    private long jumpToValue = 0;

    /* Indicates whether a request to set the state has been received. */
    private boolean setStateRequested = false;

    /* The requested value that state will be set to. */
    private long setStateValue = 0;
    /** Creates an AbstractDiscretePlayable.
     * @param initialState the initial state of this AbstractDiscretePlayable.
     * @param finalState the final state of this AbstractDiscretePlayable. */ 
    public AbstractDiscretePlayable(long initialState, long finalState) {
        currentState = initialState;
        this.initialState = initialState;
        this.finalState = finalState;
    }
    /** Called when the currentState value has been updated.  */
    public abstract void update();


    /** Yields the thread between updates.  */
    public void sleep() {
    	Thread.yield();
    }
    /** Play Forward.  */
    public void playForward() {
    	synchronized(PLAY_LOCK) {
    		PLAY_LOCK.notify();
    		currentPlayDirection = 1;
    		currentFastFactor = 1.0;
    		isRunning = true;
    		paused = false;
    	}
    }

    /** Play Backward.  */
    public void playBackward() {
    	synchronized(PLAY_LOCK) {
    		PLAY_LOCK.notify();
    		currentPlayDirection = -1;
    		currentFastFactor = 1.0;
    		isRunning = true;
    		paused = false;
    	}
    }


    /** Pause the playing of this Playable.  Calling multiple times toggles the
        play state of this Playable.  */
    public void pausePlayable() {
        synchronized (PLAY_LOCK) {
            if (isRunning) {
                isRunning = false;
                paused = true;
            } else {
                if (paused) {
                    paused = false;
                    PLAY_LOCK.notify();
                    isRunning = true;
                }
            }
        }
    }

    /** Stop the playing of this Playable.  */
    public void stopPlayable() {
        synchronized (PLAY_LOCK) {
            isRunning = false;
            paused = false;
        }
    }

    /** Indicates to the thread to stop, which can be restarted by calling
        playForward() or playBackward().  */
    public void quit() {
        synchronized (PLAY_LOCK) {
            isRunning = false;
            paused = false;
        }
    }


    /** Step backward a step amount.  */
    public void stepBackward() {
        synchronized (PLAY_LOCK) {
            PLAY_LOCK.notify();
            currentPlayDirection = -1;
            currentFastFactor = 1.0;
            isRunning = false;
            paused = false;
        }
    }

    /** Step forward a step amount.  */
    public void stepForward() {
        synchronized (PLAY_LOCK) {
            PLAY_LOCK.notify();
            currentPlayDirection = 1;
            currentFastFactor = 1.0;
            isRunning = false;
            paused = false;
        }
    }

    /** Play backward at a fast factor until told otherwise.  */
    public void fastBackward() {
        synchronized (PLAY_LOCK) {
            PLAY_LOCK.notify();
            currentPlayDirection = -1;
            currentFastFactor = fastFactor;
            isRunning = true;
            paused = false;
        }
    }

    /** Play forward at a fast factor until told otherwise.  */
    public void fastForward() {
        synchronized (PLAY_LOCK) {
            PLAY_LOCK.notify();
            currentPlayDirection = 1;
            currentFastFactor = fastFactor;
            isRunning = true;
            paused = false;
        }
    }

    /** Jump to the inital position of this Playable.  */
    public void jumpToStart() {
        if (this.isAlive()) {
            synchronized (PLAY_LOCK) {
                jumpToValue = initialState;
                paused = false;
                jumpToRequested = true;
                PLAY_LOCK.notify();
            }
        }
    }

    /** Jump to the final position of this Playable.  */
    public void jumpToEnd() {
        if (this.isAlive()) {
            synchronized (PLAY_LOCK) {
                jumpToValue = finalState;
                paused = false;
                jumpToRequested = true;
                PLAY_LOCK.notify();
            }
        }
    }

    /** Jump to an arbitrary state value.   
        @param newValue the value to jump to.
        @throws IllegalArgumentException if newValue is less than the initial
        state or greater then the final state */
    public void jumpTo(long newValue) throws IllegalArgumentException {
    	if (isAlive()) {
    	    checkNewState(newValue);
            synchronized (PLAY_LOCK) {
                jumpToValue = newValue;
                paused = false;
                jumpToRequested = true;
                PLAY_LOCK.notify();
            }
        }
    }


    /* Checks the new state value and throws an IllegalArgumentException if it is out of range. */
    private void checkNewState(long newValue) throws IllegalArgumentException 
    {
        if (newValue < initialState || newValue > finalState) {
            throw new IllegalArgumentException("Asked to jump to " + newValue + ", "
                    +"which is out of range between the start ("
                    + initialState + ") and the end ("
                    + finalState + ").");
        }
    }
    /** Set the speed of the total playing of this playable.  The current state
        value can by changed and AbstractDiscretePlayable that indicate a speed for it,
        or value advance by a step.  Setting the factor effects the multiplicative
        number by which the current step value is multiplied to determine the
        amount a state is increased during playing.  
 * @param newFastFactor the fast factor. 
 * @throws IllegalArgumentException if newFastFactor is less than or equal to 1.0. */
    public void setFastFactor(double newFastFactor) throws IllegalArgumentException {
        if (newFastFactor <= 1) {
            throw new IllegalArgumentException("fastFactor must be greater than or "
                    +"equal to 1.0, attempted to be set to " + newFastFactor);
        } else {
            synchronized (PLAY_LOCK) {
                fastFactor = newFastFactor;
                if (currentFastFactor != 1.0) currentFastFactor = fastFactor;
            }
        }
    }

    /** Sets the current state to the requested value.  
 * @param newStateValue the new state.  
 * @throws IllegalArgumentException if newStateValue is less than the initial
 * state or greater then the final state */
    public void setCurrentState(long newStateValue) throws IllegalArgumentException {
        checkNewState(newStateValue);
        synchronized(PLAY_LOCK) {
            setStateRequested = true;
            setStateValue = newStateValue;
            PLAY_LOCK.notify();
        }
    }

    /** Returns the fast factor.
 * @return  the fast factor. */
    public double getFastFactor() {
        return fastFactor;
    }

    /** Returns the step. */
    public long getCurrentStep() {
        return currentStep;
    }

    /** Sets the step value.  The step amount will be used as an additive value
        to advance the state of this Playable.
 * @param newStep the new step value.
 * @throws IllegalArgumentException if newStep is less than 1. */
    public void setCurrentStep(long newStep) {
        if (newStep < 1) {
            throw new IllegalArgumentException("step must be greater than or "
                    +"equal to 1, attempted to be set to " + newStep);
        }
        synchronized (PLAY_LOCK) {
            currentStep = newStep;
        }
    }

    /** Returns the initial state of this Playable.  */
    public long getInitialState() {
        return initialState;
    }

    /** Returns the final state of this Playable.  */
    public long getFinalState() {
        return finalState;
    }

    /** Sets the initial and final states of this Playable.
        @throws IllegalArgumentException if initialState is greater than
        finalState. */
    public void setInitialAndFinalState(long newInitialState, long newFinalState) throws IllegalArgumentException {
    
        if (newFinalState < newInitialState) {
            throw new IllegalArgumentException("initialState ("
                        + newInitialState
                        + ") must be less than or equal to finalState ("
                        + newFinalState
                        + ").");
        } else {
        	synchronized(PLAY_LOCK) {
            initialState = newInitialState;
            finalState = newFinalState;
            jumpToValue = newInitialState;
            isRunning = false;
            paused = false;
            jumpToRequested = true;
            PLAY_LOCK.notify();
        	}
        }
    }   

    /** Invoked when the playing reaches the beginning. */
    public void startReached() {}

    /** Invoked when the playing reaches the end. */
    public void endReached() {}

    /** Returns true if paused.  */
    public boolean isPaused() {
    	synchronized(PLAY_LOCK) {
    		return paused;
    	}
    }

    /** Run method where all the action of this Playable happens. */
    public void run() {
        while (true) {
            synchronized (PLAY_LOCK) {
                if (!isRunning && !jumpToRequested && !setStateRequested) {
                    try {
                        PLAY_LOCK.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (jumpToRequested) {
                    // Allow jumping to a set value.
                    jumpToRequested = false;
                    isRunning = false;
                    currentState = jumpToValue;
                } else if (setStateRequested) {
                    currentState = setStateValue;
                    setStateRequested = false;
                } else {
                    long advanceAmount = (long) ((currentStep
                                                  * currentFastFactor)
                                                 * currentPlayDirection);

                    if ((advanceAmount + currentState) >= finalState) {
                        currentState = finalState;
                        isRunning = false;
                    } else if ((advanceAmount + currentState) <= initialState) {
                        currentState = initialState;
                        isRunning = false;
                    } else {
                        currentState += advanceAmount;
                    }
                }
                update();
                if(currentState == initialState)
                {
                    startReached();
                }
                if(currentState == finalState)
                {
                    endReached();
                }
            }
            sleep();
        }
    }
}
