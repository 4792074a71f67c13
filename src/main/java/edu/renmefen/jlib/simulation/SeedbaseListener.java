package edu.renmefen.jlib.simulation;

/**
 * Implemented by an Object that needs to listen for Seedbases being run.
 * If the user doesn't want this functionality they can implement this
 * interface and make it do nothing.
 *
 */
public interface SeedbaseListener {
    /**
     * Called when a Seedbase completes.
     * @param seedbase
     */
    public void seedbaseCompleted(long seedbase );
    
    /**
     * Called when a Seedbase false starts.
     * @param seedbase
     */
    public void seedbaseFalseStarted(long seedbase);
    
    /**
     * Called when a Seedbase fails.
     * @param seedbase
     */
    public void seedbaseFailed(long seedbase);
    
    /**
     * Called when a Seedbase is incomplete.
     * @param seedbase
     */
    public void seedbaseIncomplete(long seedbase);
}
