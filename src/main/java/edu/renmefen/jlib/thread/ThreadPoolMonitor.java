/*
 * Shows live statistics for a ThreadPool in a Swing window. The monitor registers as a
 * TaskListener on the pool and keeps its own counts of queued, running, completed and failed tasks
 * from those events. Pool size, idle executors and state are read straight from the pool.
 * populateDisplay takes a snapshot of all values under the monitor's lock and passes the text to
 * the Swing event thread. With a period of 0 the display refreshes on every task event; with a
 * positive period a background refresh thread repaints every period milliseconds until the pool
 * dies or the period is set back to 0 or less.
 */
package edu.renmefen.jlib.thread;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ThreadPoolMonitor extends JFrame
    implements TaskListener, Runnable {
  /**
   * A period of 0 means event-driven refresh, with no refresh thread running.
   */
  public static final long DEFAULT_PERIOD = 0;

  private transient ThreadPool threadPool = null;
  private long                 period     = DEFAULT_PERIOD;

  private final JLabel POOL_SIZE           = new JLabel("Pool Size: ");
  private final JLabel REFRESH_RATE        = new JLabel("Refresh Rate (ms): ");
  private final JLabel IDLE_EXECUTORS      = new JLabel("Idle Executors: ");
  private final JLabel QUEUED_TASKS        = new JLabel("Queued Tasks: ");
  private final JLabel RUNNING_TASKS       = new JLabel("Running Tasks: ");
  private final JLabel RETURNED_OK         = new JLabel("Returned Ok: ");
  private final JLabel THREW_EXCEPTION     = new JLabel("Threw Exception: ");
  private final JLabel POOL_STATE          = new JLabel("Pool State: ");
  private final JLabel JVM_MEMORY_SIZE     = new JLabel("JVM Memory Size: ");
  private final JLabel JVM_MEMORY_USED     = new JLabel("JVM Memory Used: ");
  private final JTextField POOL_SIZE_FIELD       = new JTextField("0", 10);
  private final JTextField REFRESH_RATE_FIELD    = new JTextField("0", 10);
  private final JTextField IDLE_EXECUTORS_FIELD  = new JTextField("0", 10);
  private final JTextField QUEUED_TASKS_FIELD    = new JTextField("0", 10);
  private final JTextField RUNNING_TASKS_FIELD   = new JTextField("0", 10);
  private final JTextField RETURNED_OK_FIELD     = new JTextField("0", 10);
  private final JTextField THREW_EXCEPTION_FIELD = new JTextField("0", 10);
  private final JTextField POOL_STATE_FIELD      = new JTextField("Unknown", 10);
  private final JTextField JVM_MEMORY_SIZE_FIELD = new JTextField("0", 10);
  private final JTextField JVM_MEMORY_USED_FIELD = new JTextField("0", 10);

  /**
   * These counters change only through the listener callbacks. Queued and running counts are
   * worked out from events and are never read from the pool.
   */
  private int poolSize          = 0;
  private int idleExecutors     = 0;
  private int queuedTasks       = 0;
  private int runningTasks      = 0;
  private int returnedOk        = 0;
  private int threwException    = 0;

  private static final String POOL_STATE_RUNNING   = " Running";
  private static final String POOL_STATE_FINISHING = " Finishing";
  private static final String POOL_STATE_IDLE      = " Idle";
  private static final String POOL_STATE_DEAD      = " Dead";

  private String poolState;

  /**
   * keepAlive and refreshThread together mark the single current refresh thread; a refresh thread
   * that is no longer refreshThread leaves its loop.
   */
  private boolean keepAlive = false;
  private volatile Thread refreshThread = null;

  public ThreadPoolMonitor(ThreadPool toBeMonitored) {
    // Passing -1 makes the other constructor take the period from the system property.
    this(toBeMonitored, -1);
  }

  public ThreadPoolMonitor(ThreadPool toBeMonitored, long period) {
    super("ThreadPoolMonitor");
    
    // Only a negative period leads to the property lookup, so an explicit 0 is kept. For example,
    // a property value "500" gives 500 ms, while a missing or unparsable value gives 0.
    if (period < 0) {
      String periodValue = System.getProperty("edu.renmefen.jlib.event.ThreadPoolMonitor.period");
      if (periodValue != null) {
        try {
          period = Long.parseLong(periodValue);
        }
        catch (NumberFormatException nfe) {
          period = DEFAULT_PERIOD;
        }
      }
      else {
        period = DEFAULT_PERIOD;
      }
    }
    initialize(toBeMonitored, period);
  }

  /**
   * The window is built and shown before setPeriod can start the refresh thread. The listener is
   * added last, so tasks queued earlier are not in the counters. addTaskListener throws if the
   * pool is already dead.
   */
  protected void initialize(ThreadPool toBeMonitored, long period) {
    this.threadPool = toBeMonitored;

    setupDisplay();

    pack();
    setVisible(true);

    setPeriod(period);
    populateDisplay();

    threadPool.addTaskListener(this);
  }



  protected void setupDisplay() {
    POOL_SIZE.setHorizontalAlignment(SwingConstants.RIGHT);
    REFRESH_RATE.setHorizontalAlignment(SwingConstants.RIGHT);
    IDLE_EXECUTORS.setHorizontalAlignment(SwingConstants.RIGHT);
    QUEUED_TASKS.setHorizontalAlignment(SwingConstants.RIGHT);
    RUNNING_TASKS.setHorizontalAlignment(SwingConstants.RIGHT);
    RETURNED_OK.setHorizontalAlignment(SwingConstants.RIGHT);
    THREW_EXCEPTION.setHorizontalAlignment(SwingConstants.RIGHT);
    POOL_STATE.setHorizontalAlignment(SwingConstants.RIGHT);
    JVM_MEMORY_SIZE.setHorizontalAlignment(SwingConstants.RIGHT);
    JVM_MEMORY_USED.setHorizontalAlignment(SwingConstants.RIGHT);
    REFRESH_RATE_FIELD.setEditable(true);
    POOL_SIZE_FIELD.setEditable(false);
    IDLE_EXECUTORS_FIELD.setEditable(false);
    QUEUED_TASKS_FIELD.setEditable(false);
    RUNNING_TASKS_FIELD.setEditable(false);
    RETURNED_OK_FIELD.setEditable(false);
    THREW_EXCEPTION_FIELD.setEditable(false);
    POOL_STATE_FIELD.setEditable(false);
    JVM_MEMORY_SIZE_FIELD.setEditable(false);
    JVM_MEMORY_USED_FIELD.setEditable(false);

    REFRESH_RATE_FIELD.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          try {
            // This calls setPeriodValue rather than setPeriod so that the text the user typed is
            // not rewritten. Invalid text puts the current period back in the field.
            long newPeriod = Long.parseLong(((JTextField)event.getSource()).getText());
            setPeriodValue(newPeriod);
          }
          catch (NumberFormatException nfe) {
            REFRESH_RATE_FIELD.setText(Long.toString(period));
          }
        }
      }
    );

    POOL_SIZE_FIELD.setText(Integer.toString(threadPool.getThreadPoolSize()));

    JPanel panel = new JPanel();
    // Zero rows with two columns lets the grid grow to hold any number of label and field pairs.
    panel.setLayout(new GridLayout(0, 2));

    panel.add(REFRESH_RATE);
    panel.add(REFRESH_RATE_FIELD);

    panel.add(POOL_SIZE);
    panel.add(POOL_SIZE_FIELD);

    panel.add(IDLE_EXECUTORS);
    panel.add(IDLE_EXECUTORS_FIELD);

    panel.add(QUEUED_TASKS);
    panel.add(QUEUED_TASKS_FIELD);

    panel.add(RUNNING_TASKS);
    panel.add(RUNNING_TASKS_FIELD);

    panel.add(RETURNED_OK);
    panel.add(RETURNED_OK_FIELD);

    panel.add(THREW_EXCEPTION);
    panel.add(THREW_EXCEPTION_FIELD);

    panel.add(POOL_STATE);
    panel.add(POOL_STATE_FIELD);

    panel.add(JVM_MEMORY_SIZE);
    panel.add(JVM_MEMORY_SIZE_FIELD);

    panel.add(JVM_MEMORY_USED);
    panel.add(JVM_MEMORY_USED_FIELD);

    getContentPane().add(panel);
  }

  /**
   * Returns the pool state it read so that the refresh loop can stop once it sees STATE_DEAD.
   */
  protected int populateDisplay() {
    int ps = -1;
    
    idleExecutors = threadPool.getExecutorQueueSize();
    
    // Locking on this matches the synchronized listener methods, so the counters shown all come
    // from one consistent moment.
    synchronized(this) {
      ps = threadPool.getThreadPoolState();

      switch (ps) {
        case ThreadPool.STATE_IDLE:
          poolState = POOL_STATE_IDLE;
          break;
        case ThreadPool.STATE_RUNNING:
          poolState = POOL_STATE_RUNNING;
          break;
        case ThreadPool.STATE_FINISHING:
          poolState = POOL_STATE_FINISHING;
          break;
        case ThreadPool.STATE_DEAD:
          poolState = POOL_STATE_DEAD;
          break;
        default:
          poolState = "Unknown State: " + ps;
      }

      // The values are copied into final locals so the Runnable shows this snapshot and not
      // whatever the fields hold when it later runs.
      final String poolSizeText = " " + Integer.toString(threadPool.getThreadPoolSize());
      final String idleText = " " + Integer.toString(idleExecutors);
      final String queuedText = " " + Integer.toString(queuedTasks);
      final String runningText = " " + Integer.toString(runningTasks);
      final String okText = " " + Integer.toString(returnedOk);
      final String exceptionText = " " + Integer.toString(threwException);
      final String stateText = poolState;
      
      Runtime rt = Runtime.getRuntime();
      final long total = rt.totalMemory();
      long free = rt.freeMemory();
      final long used = total - free;
      
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          POOL_SIZE_FIELD.setText(poolSizeText);
          IDLE_EXECUTORS_FIELD.setText(idleText);
          QUEUED_TASKS_FIELD.setText(queuedText);
          RUNNING_TASKS_FIELD.setText(runningText);
          RETURNED_OK_FIELD.setText(okText);
          THREW_EXCEPTION_FIELD.setText(exceptionText);
          POOL_STATE_FIELD.setText(stateText);
          // Integer division truncates. For example, total = 268435456 bytes shows as " 262144K
          // (~256M)".
          JVM_MEMORY_SIZE_FIELD.setText(" " + Long.toString(total / 1024) + "K" + " (~" + (total / (1024 * 1024)) + "M)");
          JVM_MEMORY_USED_FIELD.setText(" " + Long.toString(used / 1024) + "K" + " (~" + (used / (1024 * 1024)) + "M)");
        }
      });
      Thread.yield();
    }

    return ps;
  }

  /**
   * Each begun event moves one task from queued to running.
   */
  public synchronized void taskBegun(TaskEvent event) {
    ++runningTasks;
    --queuedTasks;
    if (period == 0) {
      populateDisplay();
    }
  }

  public synchronized void taskComplete(TaskEvent event) {
    ++returnedOk;
    --runningTasks;
    if (period == 0) {
      populateDisplay();
    }
  }

  /**
   * A task that threw counts as failed instead of returned ok, and it still leaves the running
   * count.
   */
  public synchronized void taskException(TaskEvent event) {
    ++threwException;
    --runningTasks;
    if (period == 0) {
      populateDisplay();
    }
  }

  public synchronized void taskAdded(TaskEvent event) {
    ++queuedTasks;
    if (period == 0) {
      populateDisplay();
    }
  }

  /**
   * A batch event adds the whole collection size at once. For example, each addTasks call in main
   * adds 250.
   */
  public synchronized void taskCollectionAdded(TaskEvent event) {
    Collection collection = (Collection)event.getSource();
    queuedTasks += collection.size();
    if (period == 0) {
      populateDisplay();
    }
  }

  public void run() {
    int state = populateDisplay();
    // The loop stops when setPeriodValue clears keepAlive, when a newer thread replaces this one,
    // or when the pool reports STATE_DEAD.
    while (keepAlive && refreshThread == Thread.currentThread() && state != ThreadPool.STATE_DEAD) {
      try {
        // A new period set during this sleep is used from the next pass onward.
        Thread.sleep(period);
      }
      catch (InterruptedException ie) {
        ie.printStackTrace();
      }
      state = populateDisplay();
    }

    synchronized (this) {
      // Fields are cleared only if this thread is still the current one, so a newer refresh thread
      // started meanwhile is left running.
      if (refreshThread == Thread.currentThread()) {
        keepAlive = false;
        refreshThread = null;
      }
    }
  }

  public void setPeriod(long period) {
    setPeriodValue(period);
    REFRESH_RATE_FIELD.setText(Long.toString(period));
  }

  /**
   * A period of 0 or less switches to event-driven mode and tells any refresh thread to stop. A
   * positive period starts a thread only if none is active; an active thread simply picks up the
   * new value.
   */
  private synchronized void setPeriodValue(long period) {
    if (period <= 0) {
      this.period = DEFAULT_PERIOD;
      keepAlive = false;
      refreshThread = null;
    }
    else {
      this.period = period;
      if (!keepAlive) {
        keepAlive = true;
        Thread t = new Thread(this, "ThreadPoolMonitor Refresh");
        refreshThread = t;
        t.start();
        Thread.yield();
      }
    }
  }

  /**
   * Runs a demonstration: a fixed pool of 50 gets five rounds of fifty batches of 250 tasks, with
   * a two-hour pause after each round.
   */
  public static void main(String[] args) {
    ThreadPool tp = new ThreadPool(50);
    new ThreadPoolMonitor(tp);
    
    try {
      Thread.sleep(2000);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
    int exception = 0;
    double d = 0;
    ArrayList list = new ArrayList(250);
    for (int k = 0; k < 5; k++) {
      for (int j = 0; j < 50; j++) {
        for (int i = 0; i < 250; i++) {
          TestTask t = null;
          d = Math.random();
          // About 2% of tasks are TestExceptionTask instances, and these are counted so the number
          // can be compared with the monitor's figure.
          if (d < .98) {
            t = new TestTask(i);
          }
          else {
            t = new TestExceptionTask(i);
            exception++;
          }
          list.add(t);
        }
        tp.addTasks(list);
        list.clear();
        try {
          // The pause between batches scales with the last random draw, giving 0 to under 5000 ms.
          Thread.sleep((long) (d * 5000));
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
      try {
        Thread.sleep(2 * 60 * 60 * 1000);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    System.out.println(" THRERE SHOULD BE " + exception + "  EXCEPTIONS.");
    tp.finish();
  }
}
