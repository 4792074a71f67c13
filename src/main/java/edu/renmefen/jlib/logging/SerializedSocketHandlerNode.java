package edu.renmefen.jlib.logging;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A node to run on the server site (see SerializedSocketHandler). The node receives the LogRecords that are passed by the
 * client socket connection.  Then, the node passes the LogRecords to some logger as defined in the constructor.
 */
public class SerializedSocketHandlerNode implements Runnable
{
  private Socket mySocket;
  private Logger myLogger;
  private ObjectInputStream myObjectStream;

  /**
   * Both a valid socket must be passed as well as an appropriate logger.
   *
   * @param socket A valid, connected socket.
   * @param logger The logger to send the received LogRecords to.  This logger should have all applicable handlers (consoles, files,
   * etc.,) installed and it should be connected to the default logger.  Otherwise, the received messages will not logged correctly.
   */
  public SerializedSocketHandlerNode(Socket socket, Logger logger) throws IllegalArgumentException, IOException
  {
    mySocket = socket;
    if (mySocket == null)
      throw new IllegalArgumentException("SerializedSocketHandlerNode: socket cannot be null.");
    if (logger != null) myLogger = logger;
    else myLogger = Logger.getLogger("edu.renmefen.jlib.logging");
    try
    {
      this.openStream();
    }
    catch (IOException io)
    {
      System.err.println("SerializedSocketHandlerNode: failed to open an input stream to client.");
      throw io;
    }
  }

  private void openStream() throws IOException
  {
    InputStream istream = mySocket.getInputStream();
    BufferedInputStream bufferedStream = new BufferedInputStream(istream);
    myObjectStream = new ObjectInputStream(bufferedStream)
    {
      // makes the classes of a log record alone: its level, and a thrown exception with its stack and suppressed list;
      // an object of another class is read past without being made
      protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
      {
        Class<?> type = super.resolveClass(desc);
        Class<?> part = type.isArray() ? type.getComponentType() : type;
        if (part == LogRecord.class || Level.class.isAssignableFrom(part) || Throwable.class.isAssignableFrom(part)
            || part == StackTraceElement.class || part == ArrayList.class || part == Collections.emptyList().getClass())
          return type;
        throw new ClassNotFoundException(desc.getName() + " is not part of a log record");
      }

      protected Class<?> resolveProxyClass(String[] interfaces) throws ClassNotFoundException
      {
        throw new ClassNotFoundException("a proxy is not part of a log record");
      }
    };
  }

  public void run()
  {
    boolean done = false;
    LogRecord logRecord = null;

    if (myObjectStream == null) return;
    while (!done)
    {
      try
      {
        // read in the object
        logRecord = (LogRecord) myObjectStream.readObject();
        if (logRecord != null)
        {
          logRecord.setMessage("[" + mySocket.getInetAddress().getCanonicalHostName() + "] " + logRecord.getMessage());

          LogRecord newRecord = new LogRecord(logRecord.getLevel(), logRecord.getMessage());

          // copy the values of the received record
          newRecord.setLoggerName(logRecord.getLoggerName());
          newRecord.setMillis(logRecord.getMillis());
          newRecord.setThreadID(logRecord.getThreadID());
          newRecord.setThrown(logRecord.getThrown());
          newRecord.setSourceClassName(logRecord.getSourceClassName());
          newRecord.setSourceMethodName(logRecord.getSourceMethodName());
          newRecord.setParameters(logRecord.getParameters());
          newRecord.setResourceBundle(logRecord.getResourceBundle());
          newRecord.setResourceBundleName(logRecord.getResourceBundleName());

          myLogger.log(newRecord);
        }
      }
      catch (InvalidClassException | ClassNotFoundException ice)
      {
        // skip objects that cannot be read and keep listening
      }
      catch (ClassCastException cce)
      {
        // skip objects that are not LogRecords and keep listening
      }
      catch (Exception e)
      {
        // other exceptions terminate the run.

        done = true;
      }
    }
  }

  /**
   * Receiving side of SerializedSocketHandler: listens on SerializedSocketHandler.main's port 12476 and runs a node per connection,
   * which logs the records into the logger "edu.renmefen.jlib.logging".
   */
  public static void main(String[] args) throws IOException
  {
    ServerSocket server = new ServerSocket(12476);
    while (true)
    {
      Socket socket = server.accept();
      try
      {
        new Thread(new SerializedSocketHandlerNode(socket, null)).start();
      }
      catch (IOException io)
      {
        socket.close();
      }
    }
  }
}
