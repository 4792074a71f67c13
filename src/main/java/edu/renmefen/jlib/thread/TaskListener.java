/*
 * Receives task callbacks, one method per TaskEvent type.
 */
package edu.renmefen.jlib.thread;

interface TaskListener {
  void taskAdded(TaskEvent e);

  void taskBegun(TaskEvent e);

  void taskException(TaskEvent e);

  void taskComplete(TaskEvent e);

  void taskCollectionAdded(TaskEvent e);
}
