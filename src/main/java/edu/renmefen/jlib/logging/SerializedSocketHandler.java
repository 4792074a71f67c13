package edu.renmefen.jlib.logging;

import edu.renmefen.jlib.io.ResettingObjectOutputStream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SocketHandler;

/**
 * SerializedSocketHandler is a handler that sends LogRecords over the socket to some other handler.  Other handlers
 * may or may not be java objects.
 * <ul>
 * <li> The port and host of this handler can be set within the logging.properties file. </li>
 * <li> Specify the host property value with java.util.logging.SocketHandler.host </li>
 * <li> Specify the port property value with java.util.logging.SocketHandler.port </li>
 * </ul>
 *
 */
public class SerializedSocketHandler extends Handler
{
  /**
   * The number of log messages to pass before resetting this handler's object stream
   */
  public static final int NUM_LOGS_BEFORE_RESET = 25;

  private Socket mySocket;
  private String myHost;
  private int myPort;
  private String portProperty;

  private ResettingObjectOutputStream myObjectStream;

  /**
   * Default constructor will attempt to open a connection to the specific host and port; the default values can be modified in the
   * logging.properties file.
   */
  public SerializedSocketHandler() throws IOException
  {
    this.setupHandler();
    try
    {
      this.openConnection();
    }
    catch (IOException io)
    {
      System.err.println("SerializedSocketHandler: failed to connect to " + myHost + ":" + myPort);
      throw io;
    }
  }

  /**
   * This constructor will attempt to open a connection to the specified host and port.
   */
  public SerializedSocketHandler(String hostname, int port) throws IOException
  {
    myPort = port;
    myHost = hostname;

    try
    {
      this.openConnection();
    }
    catch (IOException io)
    {
      System.err.println("SerializedSocketHandler: failed to connect to " + myHost + ":" + myPort);
      throw io;
    }
  }

  private void setupHandler()
  {
    LogManager manager = LogManager.getLogManager();
    String cname = SocketHandler.class.getName();
    String propertyValue = null;

    try
    {
      propertyValue = manager.getProperty(cname + ".port");
      if (propertyValue != null) myPort = Integer.parseInt(propertyValue);

      propertyValue = manager.getProperty(cname + ".host");
      if (propertyValue != null) myHost = propertyValue;
    }
    catch (Exception e)
    {
      System.err.println("SerializedSocketHandler: invalid port or host property.");
    }
  }

  private synchronized void openConnection() throws IOException
  {
    if (myPort == 0)
      throw new IllegalArgumentException("SerializedSocketHandler: " + myPort + " is an invalid port.");
    if (myHost == null)
      throw new IllegalArgumentException("SerializedSocketHandler: " + myHost + " is an invalid host.");

    mySocket = new Socket(myHost, myPort);
    OutputStream out = mySocket.getOutputStream();
    BufferedOutputStream bufferedOutput = new BufferedOutputStream(out);
    ObjectOutputStream objectStream = new ObjectOutputStream(bufferedOutput);
    myObjectStream = new ResettingObjectOutputStream(objectStream);
    myObjectStream.setNumberBeforeReset(NUM_LOGS_BEFORE_RESET);
  }

  public synchronized void publish(LogRecord log)
  {
    // send the object over the socket.
    if (this.isLoggable(log) && myObjectStream != null)
    {
      try
      {
        // force the source class and method to be filled in before the record is serialized
        log.getSourceClassName();
        log.getSourceMethodName();
        myObjectStream.writeObject(log);
        this.flush();
      }
      catch (IOException io)
      {
        System.err.println("SerializedSockethandler: failed to send " + log);
      }
    }
  }

  public synchronized void flush()
  {
    if (myObjectStream != null)
    {
      try
      {
        myObjectStream.flush();
      }
      catch (IOException io)
      {
        System.err.println("SerializedSocketHandler: failed to flush output stream");
      }
    }
  }

  public synchronized void close() throws SecurityException
  {
    if (mySocket != null)
    {
      try
      {
        this.flush();
        myObjectStream.reset();
      }
      catch (Exception e)
      {
        // ignore failures while closing
      }
      try
      {
        mySocket.close();
      }
      catch (Exception e)
      {
        // ignore failures while closing
      }
    }

    mySocket = null;
    myObjectStream = null;
  }

  /**
   * Program for testing purposes
   */
  public static void main(String[] args)
  {
    LogManager.getLogManager();
    Logger logger = Logger.getLogger("edu.renmefen.jlib.logging");
    try
    {
      logger.addHandler(new SerializedSocketHandler("localhost", 12476));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    for (int i = 0; i < 10; i++)
      logger.log(Level.INFO, i + " log message.");
  }
}
