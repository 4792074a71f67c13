/*
 * Sends simulation logging events over an object stream as tagged messages. Each call writes one
 * of the integer codes below and then its payload, in the order SimulationLoggerManager.run reads
 * them back. Until startLogging supplies a stream, every call does nothing, and any IOException is
 * rethrown as LogException. Objects are written with writeUnshared, so each message carries its
 * own copy instead of a back-reference to an earlier one.
 */
package edu.renmefen.jlib.simulation.framework.log;

import edu.renmefen.jlib.log.LogException;
import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.log.Logger;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.ScenarioConfiguration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SimulationLogger implements Logger, Serializable {
  /**
   * Message codes shared with the reading side. Changing a value or a payload order here needs the
   * same change in SimulationLoggerManager.run.
   */
  public static final int OPEN_STUDY         = 1;
  public static final int OPEN_SCENARIO      = 2;
  public static final int OPEN_CONFIGURATION = 3;
  public static final int OPEN_SEEDBASE      = 4;
  public static final int OPEN_TIMESTEP      = 5;
  public static final int LOG                = 6;
  public static final int ERROR              = 7;
  public static final int CLOSE_STUDY         = 8;
  public static final int CLOSE_SCENARIO      = 9;
  public static final int CLOSE_CONFIGURATION = 10;
  public static final int CLOSE_SEEDBASE      = 11;
  public static final int CLOSE_TIMESTEP      = 12;

  protected ObjectInputStream in;
  protected ObjectOutputStream out;

  public void startLogging(ObjectInputStream in, ObjectOutputStream out) {
    this.in = in;
    this.out = out;
  }

  public void openStudy(String study)
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(OPEN_STUDY);
        out.writeUnshared(study);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void openScenario(String scenario)
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(OPEN_SCENARIO);
        out.writeUnshared(scenario);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void openConfiguration(ScenarioConfiguration scenarioConfiguration)
    throws LogException {
    // Only the configuration's name is sent, so the receiver gets a String.
    String configuration = scenarioConfiguration.getName();
    if (out != null) {
      try {
        out.writeInt(OPEN_CONFIGURATION);
        out.writeUnshared(configuration);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void openSeedbase(long seedbase)
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(OPEN_SEEDBASE);
        // openSeedbase(42) writes the int 4 followed by the long 42.
        out.writeLong(seedbase);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void openTimestep(DateTime timestep, Time elapsedTime, long systemTime, String[] reasons)
    throws LogException {
    if (out != null) {
      // A null reasons array is sent as an empty one, so receivers can read its length without a
      // null check.
      if (reasons == null) {
        reasons = new String[0];
      }
      try {
        out.writeInt(OPEN_TIMESTEP);
        out.writeUnshared(timestep);
        out.writeUnshared(elapsedTime);
        out.writeLong(systemTime);
        out.writeUnshared(reasons);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void log(Loggable loggable) {
    if (out != null) {
      try {
        out.writeInt(LOG);
        out.writeUnshared(loggable);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void error(String error)
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(ERROR);
        out.writeUnshared(error);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void closeStudy()
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(CLOSE_STUDY);
        // Closing the study flushes so the final message reaches the reader, which ends its read
        // loop on this code.
        out.flush();
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void closeScenario()
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(CLOSE_SCENARIO);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void closeConfiguration()
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(CLOSE_CONFIGURATION);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void closeSeedbase(int result)
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(CLOSE_SEEDBASE);
        // The result code follows the tag and decides on the receiving side whether the seedbase
        // counts as completed, false start or failed.
        out.writeInt(result);
        out.flush();
        out.reset(); // allows garbage collection
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void closeTimestep()
    throws LogException {
    if (out != null) {
      try {
        out.writeInt(CLOSE_TIMESTEP);
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void flush()
    throws LogException {
    if (out != null) {
      try {
        out.flush();
      } catch (IOException io) {
        throw new LogException(io);
      }
    }
  }

  public void finalize() {
    // Both streams are closed and set to null, so any later logging call becomes a no-op.
    if (in != null) {
      try {
        in.close();
      } catch (IOException io) {
        io.printStackTrace();
      }
      in = null;
    }
    if (out != null) {
      try {
        out.close();
      } catch (IOException io) {
        io.printStackTrace();
      }
      out = null;
    }
  }
}
