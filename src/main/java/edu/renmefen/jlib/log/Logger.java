/*
 * Sink that receives a Loggable and may fail with LogException.
 */
package edu.renmefen.jlib.log;

public interface Logger {
    public void log(Loggable loggable) throws LogException;
}
