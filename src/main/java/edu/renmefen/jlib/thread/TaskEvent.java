/*
 * An event carrying its source, a type code from the constants below, and possibly an exception.
 */
package edu.renmefen.jlib.thread;

import java.util.EventObject;

/**
 * An event describing a change in the state of a task.
 *  
 */
public class TaskEvent extends EventObject {

  public static final int ADDED = 1;

  public static final int COLLECTION_ADDED = 2;

  public static final int BEGUN = 3;

  public static final int EXCEPTION = 4;

  public static final int COMPLETE = 5;

  private int type;

  private Exception exception = null;

  public TaskEvent(Object source, int type, Exception exception) {
    super(source);
    this.type = type;
    this.exception = exception;
  }

  /**
   * Returns the stored exception only for EXCEPTION events. Any other type yields null, even if an
   * exception was passed in.
   */
  public Exception getException() {
    if (type == EXCEPTION)
      return exception;
    else
      return null;
  }

  public int getType() {
    return type;
  }

  public String toString() {
    // BEGUN is the default, so any unlisted type code also prints as BEGUN.
    String typeString = "BEGUN";
    switch (type) {
    case (ADDED):
      typeString = "ADDED";
      break;
    case (COLLECTION_ADDED):
      typeString = "COLLECTION_ADDED";
      break;
    case (EXCEPTION):
      typeString = "EXCEPTION";
      break;
    case (COMPLETE):
      typeString = "COMPLETE";
      break;
    }
    String exceptionMessage = "noException";
    if (exception != null)
      exceptionMessage = exception.getMessage();
    // For example, a COMPLETE event with no exception ends in ":COMPLETE:noException".
    return super.toString() + ":" + typeString + ":" + exceptionMessage;
  }
}
