package edu.renmefen.jlib.thread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A thread <code>ThreadPool</code> is a thread pool management
 * class for when multiple tasks need to be run in parallel
 * in an uncontrolled environment.  This class is able to
 * do automatic thread management, and is also able to
 * notify interested parties of task status and
 * execution.
 */

public class ThreadPool extends Thread {
  public static final int STATE_IDLE      = 1;
  public static final int STATE_RUNNING   = 2;
  public static final int STATE_FINISHING = 3;
  public static final int STATE_DEAD      = 4;

  private final Object alarm = new Object();
  
  /**
   * The jobs.
   */
  private LinkedList tasks = new LinkedList();
  
  private int executorCount = 0;
  
  /**
   * The list of executors currently available for use.
   */
  private ArrayList executors = null;
  
  /**
   * The listeners for Task events.
   */
  private ArrayList  taskListeners = new ArrayList(5);
  
  
  private int size = 0;
  
  private int maximumSize = 0;
  
  public ThreadPool() {
    this(10, 100);
  }
  
  public ThreadPool(int fixedSize) {
    this(fixedSize, fixedSize);
  }
  
  public ThreadPool(int initialSize, int maximumSize) {
    this(initialSize, maximumSize, currentThread().isDaemon());
  }
  
  public ThreadPool(final int initialSize, int maximumSize, boolean daemon) {
    super("ThreadPool Task Assign");
    
    if (initialSize < 0) {
      throw new IllegalArgumentException("ThreadPool initialSize must be 0 or greater: size was " + initialSize);
    }
    if (maximumSize < 0) {
      throw new IllegalArgumentException("ThreadPool maximumSize must be 0 or greater: size was " + maximumSize);
    }
    if (maximumSize < initialSize) {
      throw new IllegalArgumentException("ThreadPool maximumSize must be greater than or equal to initialSize.");
    }
    
    this.maximumSize = maximumSize;
    
    setPriority(MIN_PRIORITY);
    
    executors = new ArrayList(maximumSize);
    
    // Create a set of Executors that will be used.
    for (int i = initialSize - 1; i >= 0; i--) {
      addExecutor(new Executor(this, size++, daemon));
    }
    setDaemon(daemon);
    start();
    yield();
  }

  /**
   * Adds a <code>Task</code> to the list of things to do.
   *
   * @param  task  the job to do.
   */
  public void addTask(Task task) {
    if (!isAlive()) {
      throw new RuntimeException("This ThreadPool has been shutdown.");
    }
    
    synchronized(alarm) {
      tasks.addLast(task);
      sendEvent(task, TaskEvent.ADDED);
      alarm.notifyAll();
    }
  }
  
  /**
   * Adds a <code>Runnable</code> to the list of things to do.
   *
   * @param  runnable  the job to do.
   */
  public void addRunnable(Runnable runnable) {
    if (!isAlive()) {
      throw new RuntimeException("This ThreadPool has been shutdown.");
    }
    
    synchronized(alarm) {
      tasks.addLast(runnable);
      sendEvent(runnable, TaskEvent.ADDED);
      alarm.notifyAll();
    }
  }
  
  public void addTasks(final Collection taskList) {
    if (!isAlive()) {
      throw new RuntimeException("This ThreadPool has been shutdown.");
    }
    
    synchronized(alarm) {
      tasks.addAll(taskList);
      sendEvent(taskList, TaskEvent.COLLECTION_ADDED);
      alarm.notifyAll();
    }
  }

  /**
   * Adds a <code>TaskListener</code> to be notified of task events.
   *
   * @param  taskListener  the listener for <code>TaskEvent</code>s.
   */
  public void addTaskListener(TaskListener taskListener) {
    if (!isAlive()) {
      throw new RuntimeException("This ThreadPool has been shutdown.");
    }
    
    synchronized(taskListeners) {
      taskListeners.add(taskListener);
    }
  }
  
  /**
   * Adds a <code>Executor</code> to be used for execution.
   *
   * @param  exe  the <code>Executor</code> to add
   */
  public void addExecutor(Executor exe) {
    synchronized (alarm) {
      executors.add(exe);
      alarm.notifyAll();
    }
  }
  
  /**
   * Gets the current task queue size.  This size in a snap-shot
   * of the state of this ThreadPool.  If this ThreadPool is
   * shutdown, it will return 0.
   *
   * @return the task queue size.
   */
  public int getTaskQueueSize() {
    int size;
    synchronized (alarm) {
      size = tasks.size();
    }
    return size;
  }
  
  /**
   * Gets the number of currently unused <code>Executor</code>s in this
   * <code>ThreadPool</code>.  This is a snapshot of the use of an
   * <code>Executor</code>s currently in this <code>ThreadPool</code>.
   *
   * @return the number of currently unused <code>Executor</code>s.
   */
  public int getExecutorQueueSize() {
    return executors.size();
  }

  /**
   * Gets the total number of <code>Executor</code>s in this
   * <code>ThreadPool</code>.  This is a snapshot of the use of an
   * <code>Executor</code>s currently in this <code>ThreadPool</code>.
   *
   * @return the total number of <code>Executor</code>s in this
   * <code>ThreadPool</code>.
   */
  public int getThreadPoolSize() {
    return size;
  }

  /**
   * Gets the current state of this <code>ThreadPool</code>.  This can be
   * one of the following states:<br>
   *   <table>
   *   <tr>
   *     <td colspan="100%"> <b><code> State       Description </code></b> </td>
   *   </tr>
   *   <tr>
   *     <td valign="top"> <code> <b> STATE_IDLE      </b> </code></td>
   *     <td> All <code>Executor</code>s of the <code>ThreadPool</code> are unused.  </td>
   *   <tr>
   *   <tr>
   *     <td valign="top"> <code> <b> STATE_RUNNING   </b>  </code></td>
   *     <td> The <code>ThreadPool</code> is active.  </td>
   *   </tr>
   *   <tr>
   *     <td valign="top"> <code> <b> STATE_FINISHING </b>  </code></td>
   *     <td> The <code>ThreadPool</code> is winding down.  This is
   *     the state other than <code>STATE_DEAD</code> that will occur
   *     once finish() has been called.  The <code>ThreadPool</code> is
   *     still running in this state and runs the remaining
   *     <code>Task</code>s before it stops.
   *     </td>
   *   </tr>
   *   <tr>
   *     <td valign="top"> <code> <b> STATE_DEAD      </b> </td>
   *     <td> The <code>ThreadPool</code> is dead and cannot accept
   *     <code>Task</code>s nor <code>TaskListener</code>s.
   *     </td>
   *   </tr>
   *   </table>
   * <br>
   * @return the current state of this <code>ThreadPool</code>.
   */
  public int getThreadPoolState() {
    if (isAlive()) {
      if (finish) {
        return STATE_FINISHING;
      }
      if (getThreadPoolSize() == getExecutorQueueSize()) {
        return STATE_IDLE;
      }
      return STATE_RUNNING;
    }
      
    return STATE_DEAD;
  }
  
  /**
   * Returns true if  the <code>ThreadPool</code> is currently finishing
   * the currently running tasks.
   *
   * @return true if  the <code>ThreadPool</code> is finishing.  False
   * if the <code>ThreadPool</code> is not finishing or is not running
   * at all.
   */
  public synchronized boolean isFinishing() {
    return isAlive() && finish;
  }

  boolean finish = false;
  
  /**
   * Tells the <code>ThreadPool</code> to execute all remaining jobs
   * and then stop.  This method returns at once.
   */
  public void finish() {
    synchronized (alarm) {
      finish = true;
      alarm.notifyAll();
    }
  }

  private void waitOnReturningTasks() {
      synchronized (alarm) {
        while (executors.size() != size) {
          try {
            alarm.wait();
          }
          catch (InterruptedException ie) {}
        }
      }
  }

  /**
   * For internal use only.  This is for the <code>ThreadPool</code>.
   * Do not call this.
   */
  public void run() {
    boolean done = false;
    
    while (!done) {
      Task     task = null;
      Runnable runnable = null;
      Executor executor = null;
      
      synchronized (alarm) {
        while (tasks.isEmpty()) {
          try {
            if (finish && tasks.isEmpty()) {
              waitOnReturningTasks();
              for (int i = 0; i < executors.size(); i++) {
                ((Executor) executors.get(i)).interrupt();
              }
              return;
            }
            
            alarm.wait();
          } catch (InterruptedException ie) {
            ie.printStackTrace();
          }
        }
        
        // At this point, we have 1 or more tasks that can be executed.
        Object object = tasks.removeFirst();
        if (object instanceof Task) {
          task = (Task) object;  
        }
        else if (object instanceof Runnable) {
          runnable = (Runnable) object;
        }
        
        while (executors.isEmpty()) {
          if (size == maximumSize) {
            try {
              alarm.wait();
            }
            catch (InterruptedException ie) {ie.printStackTrace();}
          }
          else {
            addExecutor(new Executor(this, size++, isDaemon()));
          }
        }
        
        // Take the first free executor.
        executor = (Executor) executors.remove(0);
      }

      if (task == null) {
        sendEvent(runnable, TaskEvent.BEGUN);
        executor.run(runnable);
      }
      else {
        sendEvent(task, TaskEvent.BEGUN);
        executor.executeTask(task);
      }
      yield();
    }
  }

  /**
   * Sends a <code>TaskEvent</code> to all of the listening
   * <code>TaskListener</code>s.
   *
   *
   * @param  taskOrCollection  the task or collection of tasks the event is about.
   * @param  type the <code>TaskListener</code> method to be used
   *                 to send the event: 1 added, 2 collection added,
   *                 3 begun, 4 exception, 5 complete.
   */
  protected void sendEvent(Object taskOrCollection, int type) {
    sendEvent(taskOrCollection, type, null);
  }
  
  protected void sendEvent(Object taskOrCollection, Exception exception) {
    sendEvent(taskOrCollection, TaskEvent.EXCEPTION, exception);
  }
  
  private void sendEvent(Object taskOrCollection, int type, Exception exception) {
    TaskListener[] list = null;
    synchronized (taskListeners) {
      int size = taskListeners.size();
      if (size == 0) {
        return;
      }
      list = new TaskListener[taskListeners.size()];
      taskListeners.toArray(list);
    }
    
    TaskEvent te = new TaskEvent(taskOrCollection, type, exception);
    
    switch (type) {
      case TaskEvent.ADDED:
        for (int i = list.length - 1; i >= 0; i--) {
          list[i].taskAdded(te);
        }
        break;
      case TaskEvent.COLLECTION_ADDED:
        for (int i = list.length - 1; i >= 0; i--) {
          list[i].taskCollectionAdded(te);
        }
        break;
      case TaskEvent.BEGUN:
        for (int i = list.length - 1; i >= 0; i--) {
          list[i].taskBegun(te);
        }
        break;
      case TaskEvent.EXCEPTION:
        for (int i = list.length - 1; i >= 0; i--) {
          list[i].taskException(te);
        }
        break;
      case TaskEvent.COMPLETE:
        for (int i = list.length - 1; i >= 0; i--) {
          list[i].taskComplete(te);
        }
        break;
      default:
        throw new RuntimeException("Unknown TaskEvent type: " + type);
    }
  }
}
