package edu.renmefen.jlib.io;

import edu.renmefen.jlib.math.PrimitiveMath;
import edu.renmefen.jlib.message.InvalidMessageException;
import edu.renmefen.jlib.message.Message;
import edu.renmefen.jlib.message.MessageFactory;
import edu.renmefen.jlib.message.UnknownMessageException;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Implement a message based input reader. This class will control the reading
 * using the abstract @{link Message} class that knows how to read itself from a
 * stream.
 *<P>
 * This stream is basically very simple. Upon creation of a stream you provide
 * it a factory that can create your message types. Each message has its own
 * unique integer ID.<br>
 * In addition there is a message that is always created first by this stream
 * and is read (this class). This message allows us to detect the associated
 * endianess of the system that is sending the data.
 *<P>
 * How do I read message? Simple: <br>
 *
 * <pre>
 *      MessageInputStream in = new MessageInputStream(...);
 *      while(true) {
 *          Message message = in.readMessage();
 *          if(message instanceof MyMessage) {
 *              ...
 *          }else if(message instanceof TheEndMessage) {
 *              break;
 *          }
 *      }
 * </pre>
 */
public class MessageInputStream {

  // ******************** Attributes ********************

  /** Whether we're swapping bytes from the stream */
  private boolean swapBytes;

  /** The underlying data stream */
  private DataInputStream in;

  /** Our internal message factory */
  private MessageFactory factory;



  // ********** Constructors **********

  /**
   * Create a MessageInputStream reading from the DataInputStream
   * <code>in</code>.
   *
   * @param in
   *          DataInputStream that reads the serialized message
   * @throws IOException
   *           for any IOException
   */
  public MessageInputStream( DataInputStream in ) throws IOException {
    this( in, null );
  }

  /**
   * Construct MessageInputStream to read and use messaging factory supplied
   * factoryClass. If the system property
   * "edu.renmefen.jlib.message.MessageFactory" is defined and factoryClass is
   * NULL then that is used instead. This property should contain a String
   * with the fully qualified class name of the factory.
   *
   * @param in
   *          DataInputStream that reads the serialized message
   * @param factoryClass
   *          the factory class
   * @throws IOException
   *           thrown if there is a problem finding the factory
   */
  public MessageInputStream( DataInputStream in, Class factoryClass ) throws IOException {
    this.in = in;
    // this is just to read endian message
    factory = new EndianFactory();

    // read the message
    EndianMessage endian = (EndianMessage)readMessage();
    swapBytes = endian.swapRequired();

    // now setup the real factory
    setupFactory( factoryClass );
  }


  private void setupFactory( Class factoryClass ) throws IOException {
    try {
      if ( factoryClass == null ) {
        String name = System.getProperty( "edu.renmefen.jlib.message.MessageFactory" );
        if ( name == null ) {
          throw new IOException( "No factory class provided. " + "(use edu.renmefen.jlib.message.MessageFactory)" );
        }

        factoryClass = Class.forName( name );
      }
      factory = (MessageFactory)factoryClass.newInstance();
    }
    catch ( ClassNotFoundException cnfe ) {
      throw new IOException( "Factory class not found: " + cnfe.getMessage() );
    }
    catch ( InstantiationException ie ) {
      throw new IOException( "Could not create factory: " + ie.getMessage() );
    }
    catch ( IllegalAccessException iae ) {
      throw new IOException( "Could not create factory: " + iae.getMessage() );
    }
  }

  // ********** Message read method **********

  /**
   * Read a message object from the stream.
   *
   * @return the message
   * @throws IOException
   *           for any IOException
   * @throws InvalidMessageException
   * @throws UnknownMessageException
   */
  public Message readMessage() throws IOException, InvalidMessageException, UnknownMessageException {
    // read the message and return it
    int msgID = readInt();
    Message message = factory.createMessage( msgID );
    message.read( this );
    return message;
  }


  // ********** read methods **********

  /**
   * Read an integer.
   *
   * @return the integer
   * @throws IOException
   *           for any IOException
   */
  public int readInt() throws IOException {
    return swapBytes ? PrimitiveMath.toInt( readAndSwap( 4 ) ) : in.readInt();
  }

  /**
   * Read a short.
   *
   * @return the short
   * @throws IOException
   *           for any IOException
   */
  public short readShort() throws IOException {
    return swapBytes ? PrimitiveMath.toShort( readAndSwap( 2 ) ) : in.readShort();
  }

  /**
   * Read a long int.
   *
   * @return the long int
   * @throws IOException
   *           for any IOException
   */
  public long readLong() throws IOException {
    return swapBytes ? PrimitiveMath.toLong( readAndSwap( 8 ) ) : in.readLong();
  }

  /**
   * Read a float.
   *
   * @return the float
   * @throws IOException
   *           for any IOException
   */
  public float readFloat() throws IOException {
    return swapBytes ? PrimitiveMath.toFloat( readAndSwap( 4 ) ) : in.readFloat();
  }

  /**
   * Read a byte
   *
   * @throws IOException
   *           for any IOException
   */
  public int readByte() throws IOException {
    return in.readByte();
  }

  /**
   * Reads bytes from the stream.
   */
  public void readFully( byte[] buffer ) throws IOException {
    readFully( buffer, 0, buffer.length );
  }
  /**
   * Reads bytes from the stream. <br>
   * This method is similar to
   * {@link java.io.DataInputStream#read(byte[])} except that the read of the
   * bytes is done via a <code>readFully</code> call. For details about
   * particular behavior of this call, please see the JDK documentation for
   * {@link java.io.DataInputStream}
   */
  public void readFully( byte[] buffer, int off, int len ) throws IOException {
    in.readFully( buffer, off, len );
  }

  /**
   * Read a double.
   *
   * @return the double
   * @throws IOException
   *           for any IOException
   */
  public double readDouble() throws IOException {
    return swapBytes ? PrimitiveMath.toDouble( readAndSwap( 8 ) ) : in.readDouble();

  }

  /**
   * Read a boolean.
   *
   * @return the boolean
   * @throws IOException
   *           for any IOException
   */
  public boolean readBoolean() throws IOException {
    int val = readByte();
    return ( val != 0 );
  }

  /**
   * Read and swap size bytes from the stream. This swaps the bytes upon
   * read, and returns a new byte array.
   */
  private byte[] readAndSwap( int size ) throws IOException {
    // read and return the bytes
    byte[] buf = new byte[size];
    in.readFully( buf );
    PrimitiveMath.swapInPlace( buf );
    return buf;
  }

  /**
   * Read a String.
   *
   * @return the String
   * @throws IOException
   *           for any IOException
   */
  public String readString() throws IOException {
    // read the first 2 bytes (UNSIGNED short)
    byte[] buf = new byte[2];
    in.readFully( buf );
    if ( swapBytes ) {
      PrimitiveMath.swapInPlace( buf );
    }

    // convert to a length
    int length = PrimitiveMath.toIntFromUnsignedShort( buf );
    buf = new byte[length];
    in.readFully( buf );

    // return a new String
    return new String( buf );
  }

  public void close() throws IOException {
    this.in.close();
  }
  // ********** Factory class **********

  /**
   * Private class EndianFactory that implements MessageFactory and returns an
   * EndianMessage.
   */
  private static class EndianFactory implements MessageFactory {

    /** Default constructor required for dynamic factory loading */
    public EndianFactory() {

    }

    public Message createMessage( int id ) throws UnknownMessageException {
      // if the ID is 0 then we need to return an endian message
      if ( id == MessageFactory.ENDIAN_MESSAGE_ID ) {
        return new EndianMessage();
      }

      // otherwise we throw an exception
      else {
        throw new UnknownMessageException( id );
      }
    }
  }
}
