/*
 * Receives the message stream written by SimulationLogger and turns each tagged message back into
 * a call on one of its open, log, error or close methods, which subclasses override to store
 * results. run executes on its own thread, started by startLogging, and ends at the close-study
 * message or when the stream fails. The expected seedbase is set locally with setSeedbase and
 * checked against the one announced remotely. It is cleared once SeedbaseListeners are told how
 * the seedbase ended. A lock on the study state lets other threads wait until a named study has
 * been opened and then closed.
 */
package edu.renmefen.jlib.simulation.framework.log;

import edu.renmefen.jlib.event.AlreadyBoundException;
import edu.renmefen.jlib.event.ListenerManager;
import edu.renmefen.jlib.event.NoMethodBoundException;
import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.log.LoggerFactory;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.SeedbaseListener;
import edu.renmefen.jlib.simulation.Simulation;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Logger;

public class SimulationLoggerManager implements Runnable {
  /**
   * Integer keys that select which SeedbaseListener method each notification calls; the
   * constructor binds them.
   */
  private static final Integer COMPLETED   = new Integer(2);
  private static final Integer FALSE_START = new Integer(3);
  private static final Integer FAILED      = new Integer(-1);
  private static final Integer INCOMPLETE  = new Integer(4);

  private          String     hostname = "unknown";
  /**
   * Starts true with no study, so a waiter for a named study still blocks until that study is
   * opened and then closed.
   */
  private          boolean    studyClosed = true;
  protected        String     study;
  protected        String     scenario;
  protected        String     configuration;
  protected        DateTime   timestep;
  protected        Time       elapsedTime;
  protected        long       systemTime;
  /**
   * Null whenever no seedbase is in progress; incomplete relies on this to report an unfinished
   * seedbase only once.
   */
  protected        Long       seedbase = null;
  protected  ObjectInputStream in;
  protected ObjectOutputStream out;

  private ListenerManager events = new ListenerManager();
  private Logger          logger = Logger.getLogger("edu.renmefen.jlib.simulation");

  /**
   * Static, so study changes on any instance wake waiters on every instance; each waiter rechecks
   * its own fields.
   */
  private static final Object STUDY_LOCK = new Object();

  public SimulationLoggerManager() {
    try {
      // Each listener method takes the seedbase as a long. If any of them fails to bind, the
      // process ends with status -1.
      events.registerMethod(SeedbaseListener.class, "seedbaseCompleted", long.class,
                            COMPLETED);
      events.registerMethod(SeedbaseListener.class, "seedbaseFalseStarted", long.class,
                            FALSE_START);
      events.registerMethod(SeedbaseListener.class, "seedbaseFailed", long.class,
                            FAILED);
      events.registerMethod(SeedbaseListener.class, "seedbaseIncomplete", long.class,
                            INCOMPLETE);
      events.setSynchronization(true);
    } catch (AlreadyBoundException abe) {
      abe.printStackTrace();
      logger.severe(abe.toString() + "\nPlease correct the above errors first.");
      System.err.println("Please correct the above errors first.");
      System.exit(-1);
    } catch (NoSuchMethodException nsme) {
      nsme.printStackTrace();
      logger.severe(nsme.toString() + "\nPlease correct the above errors first.");
      System.err.println("Please correct the above errors first.");
      System.exit(-1);
    }
  }

  public void addSeedbaseListener(SeedbaseListener sbl) {
    events.addListener(sbl, SeedbaseListener.class);
  }

  public void removeSeedbaseListener(SeedbaseListener sbl) {
    events.removeListener(sbl, SeedbaseListener.class);
  }

  private void notifySeedbaseEvent(Integer eventType) {
    try {
      // The boxed seedbase is passed as the listener argument, so this must run before the field
      // is cleared.
      events.notifyListeners(SeedbaseListener.class, seedbase, eventType);
    } catch (NoMethodBoundException nmbe) {
      nmbe.printStackTrace();
      logger.severe(nmbe.toString() + "\nPlease correct the above errors first.");
      System.err.println("Please correct the above errors first.");
      System.exit(-1);
    }
  }

  /**
   * Must be called with the seedbase the remote side will announce, before its open-seedbase
   * message arrives.
   */
  public synchronized void setSeedbase(Long seedbase) {
    this.seedbase = seedbase;
  }

  public String getHostname() {
    return hostname;
  }

  public void setHostname(String hostname) {
    this.hostname = hostname;
  }

  public SimulationLogger createLogger() {
    // Uses the class named by the jlib.simulation.logger property when it is set, otherwise a
    // plain SimulationLogger. A named class that is not a SimulationLogger fails the cast.
    SimulationLogger sl = (SimulationLogger)createObject("jlib.simulation.logger");
    if (sl == null) {
      return new SimulationLogger();
    } else  {
      return sl;
    }
  }

  public void startLogging(ObjectInputStream in, ObjectOutputStream out)
    throws IOException {
    this.in  = in;
    this.out = out;
    // Reading happens on a new thread, so this returns at once; the streams must already be
    // connected to a SimulationLogger's output.
    Thread t = new Thread(this);
    t.start();
  }

  public void run() {
    try {
      boolean done = false;
      while (!done) {
        // Each message starts with its code, and the reads in each case must match the writer's
        // payload order exactly.
        int type = in.readInt();
        switch (type) {
          case SimulationLogger.OPEN_STUDY:
            openStudy((String)readUnshared(in));
            break;
          case SimulationLogger.OPEN_SCENARIO:
            openScenario((String)readUnshared(in));
            break;
          case SimulationLogger.OPEN_CONFIGURATION:
            openConfiguration((String)readUnshared(in));
            break;
          case SimulationLogger.OPEN_SEEDBASE:
            openSeedbase(in.readLong());
            break;
          case SimulationLogger.OPEN_TIMESTEP:
            // Java evaluates arguments left to right, so the four payload items are read in the
            // order they were written.
            openTimestep((DateTime)readUnshared(in), (Time)readUnshared(in), in.readLong(),
                         (String[])readUnshared(in));
            break;
          case SimulationLogger.LOG:
            log((Loggable)readUnshared(in));
            break;
          case SimulationLogger.ERROR:
            error((String)readUnshared(in));
            break;
          case SimulationLogger.CLOSE_STUDY:
            closeStudy();
            // Closing the study is the only message that ends the loop normally.
            done = true;
            break;
          case SimulationLogger.CLOSE_SCENARIO:
            closeScenario();
            break;
          case SimulationLogger.CLOSE_CONFIGURATION:
            closeConfiguration();
            break;
          case SimulationLogger.CLOSE_SEEDBASE:
            closeSeedbase(in.readInt());
            break;
          case SimulationLogger.CLOSE_TIMESTEP:
            closeTimestep();
            break;
          default:
            logger.severe("Unexpected type " + type + " received from SimulationLogger.");
            // An unknown code leaves the payload length unknown, so the thread stops instead of
            // reading on.
            throw new RuntimeException("Unexpected type " + type +
                                       " received from SimulationLogger.");
        }
      }
    } catch (IOException io) {
      // Any read failure, including end of stream when the sender goes away, reports a seedbase in
      // progress as incomplete. It also marks the study closed so waiters are released.
      incomplete();
      synchronized (STUDY_LOCK) {
        studyClosed = true;
        STUDY_LOCK.notifyAll();
      }
      try {
        out.close();
      } catch (IOException io2) {
        // ignored
      }
    }
  }

  public void openStudy(String study)
    throws LogException {
    synchronized (STUDY_LOCK) {
      this.study = study;
      studyClosed = false;
      STUDY_LOCK.notifyAll();
    }
    logger.info(this + " openStudy " + study);
  }

  public void openScenario(String scenario)
    throws LogException {
    this.scenario = scenario;
    logger.info(this + " openScenario " + scenario);
  }

  public void openConfiguration(String configuration)
    throws LogException {
    this.configuration = configuration;
    logger.info(this + " openConfiguration " + configuration);
  }

  public void openSeedbase(long seedbase)
    throws LogException {
    logger.info(this + " openSeedbase " + seedbase);
    // Example: after setSeedbase(7L), an announced seedbase 7 passes and 8 throws; with no prior
    // setSeedbase, any announced seedbase throws.
    if (this.seedbase == null) {
      Thread.dumpStack();
      logger.warning(this + " Received a null for a seedbase; unexpected null local seedbase for " +
                     "remote seedbase " + seedbase);
      throw new LogException("Unexpected null local seedbase for remote seedbase " + seedbase);
    }
    // The Long field is unboxed here, so the values are compared numerically.
    if (this.seedbase != seedbase) {
      logger.warning(this + " Expected seedbase " + this.seedbase +
                     ", but received " + seedbase);
      throw new LogException("Expected seedbase " + this.seedbase + ", but received " +
                             seedbase);
    }
  }

  public void openTimestep(DateTime timestep, Time elapsedTime, long systemTime, String[] reasons)
    throws LogException {
    this.timestep    = timestep;
    this.elapsedTime = elapsedTime;
    this.systemTime  = systemTime;
  }

  public void log(Loggable loggable)
    throws LogException {
    // The base behaviour prints each record to standard output; the file subclass writes it to the
    // seedbase's results file instead.
    System.out.println(LoggerFactory.toString(loggable));
  }

  public void error(String error)
    throws LogException {
    logger.severe(this + " error " + error);
  }

  public void closeStudy()
    throws LogException {
    logger.info(this + " closeStudy()");
    synchronized (STUDY_LOCK) {
      studyClosed = true;
      STUDY_LOCK.notifyAll();
    }
  }

  public void closeScenario()
    throws LogException {
    logger.info(this + " closeScenario()");
  }

  public void closeConfiguration()
    throws LogException {
    logger.info(this + " closeConfiguration()");
    try {
      // This writes to the stream going back toward the sender, not the one being read.
      out.flush();
      out.reset(); // allows garbage collection
    } catch (IOException io) {
      throw new LogException(io);
    }
  }

  public void closeSeedbase(int result)
    throws LogException {
    logger.info(this + " closeSeedbase " + seedbase + " (" + Simulation.resultToString(result) + ")");
    try {
      out.flush();
    } catch (IOException io) {
      throw new LogException(io);
    }
    // Example: COMPLETED_OK calls completed, FALSE_START calls falseStart, and every other result
    // calls failed.
    switch (result) {
      case Simulation.COMPLETED_OK:
        completed();
        break;
      case Simulation.FALSE_START:
        falseStart();
        break;
      default:
        failed();
        break;
    }
  }

  /**
   * Synchronized with setSeedbase and the other outcome methods, so a new seedbase cannot be set
   * between notifying listeners and clearing the field.
   */
  public synchronized void completed() {
    notifySeedbaseEvent(COMPLETED);
    seedbase = null;
  }

  public synchronized void falseStart() {
    notifySeedbaseEvent(FALSE_START);
    seedbase = null;
  }

  public synchronized void failed() {
    notifySeedbaseEvent(FAILED);
    seedbase = null;
  }

  public synchronized void incomplete() {
    // Does nothing when the seedbase was already reported, so a stream failure after a normal
    // close sends no second event.
    if (seedbase != null) {
      notifySeedbaseEvent(INCOMPLETE);
      seedbase = null;
    }
  }

  public void closeTimestep()
    throws LogException {
  }

  public void closeLogger()
    throws LogException {
    System.out.println("Logger closed.");
  }

  public void waitForStudyClose(String studyName) {
    logger.info(this + " about to wait for study " + studyName + " to close...");
    synchronized (STUDY_LOCK) {
      // Loops because notifyAll wakes every waiter on the shared lock. It returns at once if the
      // named study has already been opened and then closed. Interruptions are swallowed, so only
      // that study closing ends the wait.
      while (study == null || !study.equals(studyName) || !studyClosed) {
        try {
          STUDY_LOCK.wait();
        } catch (InterruptedException ie) {
          // doesn't matter
        }
      }
    }
    logger.info(this + " waiting for study " + studyName + " done!");
  }

  public String toString() {
    return "[" + hostname + "]";
  }

  private Object readUnshared(ObjectInputStream in)
    throws IOException {
    try {
      return in.readUnshared();
    } catch (ClassNotFoundException cnfe) {
      throw new LogException(cnfe);
    }
  }

  public static SimulationLoggerManager createManager() {
    SimulationLoggerManager slm = (SimulationLoggerManager)createObject("jlib.simulation.logger.manager");
    if (slm == null) {
      return new SimulationLoggerManager();
    } else {
      return slm;
    }
  }

  private static Object createObject(String propertyName) {
    // Returns null when the property is unset. Otherwise it loads the named class and builds it
    // with its no-argument constructor, and any failure becomes a RuntimeException.
    String factoryName = System.getProperty(propertyName);
    if (factoryName != null) {
      try {
        Class clazz = Class.forName(factoryName);
        return clazz.newInstance();
      } catch (ClassNotFoundException cnfe) {
        throw new RuntimeException("Could not find class " + factoryName + ".", cnfe);
      } catch (InstantiationException ie) {
        throw new RuntimeException("Could not instantiate " + factoryName + ".", ie);
      } catch (IllegalAccessException iae) {
        throw new RuntimeException("Could not instantiate " + factoryName + ".", iae);
      }
    }
    return null;
  }
}
