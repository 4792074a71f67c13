package edu.renmefen.jlib.thread;

/**
 * A Task is meant to provide a unit of work for a thread.
 *  
 */
public interface Task {

  /**
   * Instructs the task to execute a unit of work on the current thread.
   */
  public void execute();
}
