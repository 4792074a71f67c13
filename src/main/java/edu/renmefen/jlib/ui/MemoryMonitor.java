/*
 * Panel showing the JVM's maximum, obtained (total), free and used memory in four labels, with
 * static helpers that format byte counts in binary units and fill a text template with memory
 * figures. update reads Runtime, optionally requests garbage collection first, and rewrites the
 * labels. monitor starts a daemon thread that sleeps and then schedules update on the Swing event
 * thread. This repeats until stopMonitor clears the volatile flag, interrupts the thread and joins
 * it. One static DecimalFormat is shared by all callers and is used only inside blocks
 * synchronized on it.
 */
package edu.renmefen.jlib.ui;

import edu.renmefen.jlib.thread.Threads;

import java.text.DecimalFormat;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class MemoryMonitor extends JPanel implements Runnable
{
  private static final long serialVersionUID = 8357338361442340168L;

  /**
   * DecimalFormat is not thread-safe, so every use locks on this instance and sets its fraction
   * digits first.
   */
  private static final DecimalFormat FORMAT = new DecimalFormat();

  /**
   * Binary units: 1K is 1024 bytes.
   */
  private static final long KILO = 1024;

  private static final long MEG = 1024 * KILO;

  private static final long GIG = 1024 * MEG;

  protected JLabel freeLabel;

  protected JLabel maxLabel;

  protected JLabel totalLabel;

  protected JLabel usedLabel;

  /**
   * Checked by the monitor thread on each loop; volatile so a stop made on another thread is seen.
   */
  protected volatile boolean monitor = false;

  /**
   * Pause between updates passed to Threads.sleep; setCycle keeps it at 10 or more.
   */
  protected long sleepTime = 10000;

  protected boolean attemptGc = false;

  private Thread monitorThread;

  public MemoryMonitor()
  {
    this(javax.swing.BoxLayout.X_AXIS);
  }

  public MemoryMonitor(int orientation)
  {
    setup(orientation);
  }

  private void setup(final int orientation)
  {
    // Any orientation other than Y_AXIS lays the labels out horizontally.
    if (orientation == javax.swing.BoxLayout.Y_AXIS)
    {
      setLayout(new BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
    }
    else
    {
      setLayout(new BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
    }
    setBorder(new TitledBorder("Memory"));
    freeLabel = new JLabel();
    freeLabel.setToolTipText("The amount of memory currently available.");
    maxLabel = new JLabel();
    maxLabel.setToolTipText("The maximum amount of memory the JVM can obtain from the operating system.");
    totalLabel = new JLabel();
    totalLabel.setToolTipText("The amount memory the JVM currently has obtained from the operating system.");
    usedLabel = new JLabel();
    usedLabel.setToolTipText("The amount of memory currently in use.");
    add(maxLabel);
    add(totalLabel);
    add(freeLabel);
    add(usedLabel);
    // Fills the labels at once, after a collection request.
    update(true);
  }

  public void update(final boolean attemptGc)
  {
    java.lang.Runtime rt = java.lang.Runtime.getRuntime();

    // Finalization and gc are only requests; the yield gives the collector a chance to run before
    // the figures are read.
    if (attemptGc)
    {
      System.runFinalization();
      System.gc();
      Thread.yield();
    }

    long free = rt.freeMemory();
    long max = rt.maxMemory();
    long total = rt.totalMemory();
    // Used is what the JVM has obtained minus what is free within that, not a share of max.
    long used = total - free;

    // The html prefix lets JLabel render the value in bold.
    freeLabel.setText("<html>Free: <B>" + getMemoryString(free) + "</B>   ");
    maxLabel.setText("<html>Max:  <B>" + getMemoryString(max) + "</B>  ");
    totalLabel.setText("<html>Total: <B>" + getMemoryString(total) + "</B>  ");
    usedLabel.setText("<html>Used: <B>" + getMemoryString(used) + "</B>  ");
  }

  /**
   * Uses two decimals from 1G up, one from 1M and none below. Example: 1572864 bytes is 1.5 MiB,
   * printed as 1.5M; 2048 bytes prints 2K.
   */
  public static String getMemoryString(long val)
  {
    int digits = 0;

    if (val / GIG > 0)
    {
      digits = 2;
    }
    else if (val / MEG > 0)
    {
      digits = 1;
    }
    else
    {
      digits = 0;
    }

    return getMemoryString(val, digits, digits);
  }

  public static String getMemoryString(final long val, final int minFraction, final int maxFraction)
  {
    double value = 0;
    String unit = null;

    // Uses the largest unit that the value reaches at least once; below 1024 the raw byte count is
    // shown with B.
    if (val / GIG > 0)
    {
      value = ((double) val) / ((double) GIG);
      unit = "G";
    }
    else if (val / MEG > 0)
    {
      value = ((double) val) / ((double) MEG);
      unit = "M";
    }
    else if (val / KILO > 0)
    {
      value = ((double) val) / ((double) KILO);
      unit = "K";
    }
    else
    {
      value = val;
      unit = "B";
    }

    synchronized (FORMAT)
    {
      // A negative maxFraction skips the formatter and prints the plain double, e.g. 1.5G.
      if (maxFraction >= 0)
      {
        FORMAT.setMinimumFractionDigits(minFraction);
        FORMAT.setMaximumFractionDigits(maxFraction);
        return FORMAT.format(value) + unit;
      }
      return value + unit;
    }
  }

  /**
   * Fills placeholders in format, which must not be null. Upper-case keys get formatted sizes or
   * whole percents, lower-case keys get raw bytes or unrounded percents. PT is relative to total
   * and PM to max, where free against max counts max minus used.
   */
  public static String getMemoryString(String format)
  {
    java.lang.Runtime rt = java.lang.Runtime.getRuntime();

    long free = rt.freeMemory();
    long max = rt.maxMemory();
    long total = rt.totalMemory();
    long used = total - free;

    double perTFree = ((double) free) / ((double) total);
    double perTUsed = ((double) used) / ((double) total);
    double perMFree = ((double) (max - used)) / ((double) max);
    double perMUsed = ((double) used) / ((double) max);

    String freeStr = getMemoryString(free);
    String maxStr = getMemoryString(max);
    String totalStr = getMemoryString(total);
    String usedStr = getMemoryString(used);

    String perTFreeStr = null;
    String perTUsedStr = null;
    String perMFreeStr = null;
    String perMUsedStr = null;

    synchronized (FORMAT)
    {
      FORMAT.setMinimumFractionDigits(0);
      FORMAT.setMaximumFractionDigits(0);
      // Percents shown by the upper-case keys are rounded to whole numbers.
      perTFreeStr = FORMAT.format(perTFree * 100);
      perTUsedStr = FORMAT.format(perTUsed * 100);
      perMFreeStr = FORMAT.format(perMFree * 100);
      perMUsedStr = FORMAT.format(perMUsed * 100);
    }

    format = format.replaceAll("%M%", maxStr);
    format = format.replaceAll("%m%", Long.toString(max));

    format = format.replaceAll("%T%", totalStr);
    format = format.replaceAll("%t%", Long.toString(total));

    format = format.replaceAll("%U%", usedStr);
    format = format.replaceAll("%u%", Long.toString(used));

    format = format.replaceAll("%F%", freeStr);
    format = format.replaceAll("%f%", Long.toString(free));

    format = format.replaceAll("%PTU%", perTUsedStr);
    format = format.replaceAll("%ptu%", Double.toString(perTUsed * 100));

    format = format.replaceAll("%PTF%", perTFreeStr);
    format = format.replaceAll("%ptf%", Double.toString(perTFree * 100));

    format = format.replaceAll("%PMU%", perMUsedStr);
    format = format.replaceAll("%pmu%", Double.toString(perMUsed * 100));

    format = format.replaceAll("%PMF%", perMFreeStr);
    format = format.replaceAll("%pmf%", Double.toString(perMFree * 100));

    return format;
  }

  /**
   * Calls while already running do nothing; the lock shared with stopMonitor keeps a start and a
   * stop from interleaving.
   */
  public synchronized void monitor()
  {
    if (monitor)
    {
      return;
    }

    monitor = true;
    monitorThread = new Thread(this, "memory monitor");
    // Daemon, so this thread alone does not keep the JVM running.
    monitorThread.setDaemon(true);
    monitorThread.start();
  }

  public synchronized void stopMonitor()
  {
    if (monitor)
    {
      monitor = false;
      // Interrupts the thread, then waits in join until run has returned.
      monitorThread.interrupt();
      try
      {
        monitorThread.join();
      }
      catch (InterruptedException e)
      {
        // ignore
      }
      monitorThread = null;
    }
  }

  public long getCycle()
  {
    return sleepTime;
  }

  public void setCycle(final long sleep)
  {
    sleepTime = Math.max(10, sleep);
  }

  public boolean getAttemptGc()
  {
    return attemptGc;
  }

  public void setAttemptGc(final boolean attemptGc)
  {
    this.attemptGc = attemptGc;
  }

  @Override
  public void run()
  {
    while (monitor)
    {
      Threads.sleep(sleepTime);
      // Labels change only on the event thread; attemptGc is read at each update, so a change
      // takes effect on the next cycle.
      SwingUtilities.invokeLater(new Runnable()
      {
        @Override
        public void run()
        {
          update(attemptGc);
        }
      });
    }
  }
}
