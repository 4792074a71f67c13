/*
 * Empty implementations of every TaskListener method, so subclasses override only the ones they
 * need.
 */
package edu.renmefen.jlib.thread;

public class TaskListenerAdapter implements TaskListener{
  public void taskAdded(TaskEvent e){};
  public void taskBegun(TaskEvent e){};
  public void taskException(TaskEvent e){};
  public void taskComplete(TaskEvent e){};
  public void taskCollectionAdded(TaskEvent e){};
}
