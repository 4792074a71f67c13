package edu.renmefen.jlib.io;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * This is an output stream that will eventually reset itself abstracting the
 * fact that the reset is required from programs that use this output stream.
 * At any given time, the stream's ability to reset through the {@link
 * #reset()} method is controlled by the countdown to reset.  The countdown is
 * controlled by the number of times the {@link #writeObject(Object)} method has
 * been called.
 *  
 * Wrapper on Java's ObjectOutputStream that resets after a
 * certain number of writes, and therefore cleans out the reference map.
 */
public class ResettingObjectOutputStream extends java.io.ObjectOutputStream {

  // ********** Attributes **********

  /** The default number before reset is called */
  public static final int DEFAULT_NUMBER_BEFORE_RESET = 500;
  
  /** The object output stream used in the writing of objects. */
  private ObjectOutputStream outstream = null;
  
  /**
   * This is the lock for the objects that won't be used in a synchronized block
   * just as the object to synchronize on.
   */
  private final Object LOCK = new Object();
  
  /** 
   * the number of writes that may be completed before it resets.
   */
  private int numberBeforeReset = DEFAULT_NUMBER_BEFORE_RESET;
  
  /**
   * the current number of writes before the next reset
   */
  private int numberUntilReset = numberBeforeReset;

  // ********** Constructors **********

  /**
   * Create the wrapped {@link ObjectOutputStream}.  The stream will reset after
   * {@link #DEFAULT_NUMBER_BEFORE_RESET} writes.  Use {@link
   * #setNumberBeforeReset(int)} to set a different reset number.
   *
   * @param out the output stream to use to actually send the data
   * @throws IOException if there's an IOException
   */
  public ResettingObjectOutputStream(ObjectOutputStream out) throws IOException {
    outstream = out;
  }

  // ********** write methods **********
  
  /**
   * Write an object to the stream.  This will call the {@link
   * java.io.ObjectOutputStream#writeObject(Object)} and then decrement an
   * internal counter and call the {@link #reset()} method if the reset
   * countdown has expired to zero.
   *
   * @param obj the object to send
   * @throws IOException if there's an IOException
   */
  protected final void writeObjectOverride (Object obj) throws IOException {
    // go ahead and write it, then update the countdown
    outstream.writeObject(obj);

    synchronized(LOCK) {
      if (numberUntilReset-- == 0) {
        // if we hit zero then reset, which also restarts the countdown
        reset();
      }
    }
  }
  
  /**
   * Call the reset method on the underlying {@link ObjectOutputStream}, and 
   * reset the countdown to reset.
   *
   * @throws IOException if there is an IOException
   */
  public void reset() throws IOException {
    outstream.reset();
    
    synchronized (LOCK) {
      numberUntilReset = numberBeforeReset;
    }
  }

  /**
   * Get the configuration that controls the number of times the {@link
   * #writeObject(Object)} method must be called before the reset method is
   * called.
   *
   * @return the number before the reset method is called
   */
  public int getNumberBeforeReset() {
    synchronized(LOCK) {
      return numberBeforeReset;
    }
  }
  
  /**
   * Get the number of times that the {@link #writeObject(Object)} method must
   * be called before the reset method will be called.
   * 
   * @return the number of times that the {@link #writeObject(Object)} method 
   * must be called before the reset method will be called.
   */
  public int getNumberUntilReset() {
    synchronized(LOCK) {
      return numberUntilReset;
    }
  }

  /**
   * Set the number of times the stream can be written before it is reset. 
   *
   * @param numberBeforeReset the number of times that the {@link #writeObject(Object)} method must
   * be called before the reset method will be called (must be greater than or equal to 0).
   * @exception IllegalArgumentException when
   * <code>numberBeforeReset</code> less than 0
   */
  public void setNumberBeforeReset(int numberBeforeReset) {
    if (numberBeforeReset < 0) {
      throw new IllegalArgumentException("numberBeforeReset must be greater than or " +
                                         "equal to 0, was " + numberBeforeReset + ".");
    }
    
    synchronized(LOCK) {
      this.numberBeforeReset = numberBeforeReset;
      
      // If the next reset is further out than the current
      // reset, go ahead and update that also.
      if (numberUntilReset > numberBeforeReset) {
        numberUntilReset = numberBeforeReset;
      }
    }
  }
  
  // ********** Additional methods  **********
  
  /**
   * Flush any buffered data to the underlying {@link ObjectOutputStream}.
   *
   * @see java.io.ObjectOutputStream#flush()
   */
  public void flush() throws IOException {
    outstream.flush();
  }
  
  /**
   * Close any i/o with the underlying {@link ObjectOutputStream}.
   *
   * @see java.io.ObjectOutputStream#close()
   */
  public void close() throws IOException {
    outstream.close();
  }

  /**
   * Write a single byte to the stream.
   *
   * @param data the byte to send
   * @see java.io.OutputStream#write(int)
   */
  public void write(byte data) throws IOException {
    outstream.write(data);
  }

  /**
   * Write an integer to the stream.
   *
   * @param data the integer to send
   * @see java.io.OutputStream#write(int dout)
   */
  public void write(int data) throws IOException {
    outstream.write(data);
  }

  /**
   * Write an byte array to the stream.
   *
   * @param data the byte array to send
   * @see java.io.OutputStream#write(byte[] buf)
   */
  public void write(byte[] data) throws IOException {
    outstream.write(data);
  }

  /**
   * Write a subset of an byte array to the stream.
   *
   * @param data the byte array to send
   * @param off the offset within the byte array data
   * @param len the number of bytes to send
   * @see java.io.OutputStream#write(byte[] buf, int off, int len);
   */
  public void write(byte[] data, int off, int len) throws IOException {
    outstream.write(data, off, len);
  }

  /**
   * Set the underlying ObjectOutputStream to use a specific protocol version.
   *
   * @param version the protocol version constant
   * @see java.io.ObjectOutputStream#useProtocolVersion(int)
   * @see java.io.ObjectStreamConstants#PROTOCOL_VERSION_1
   * @see java.io.ObjectStreamConstants#PROTOCOL_VERSION_2
   */
  public void useProtocolVersion(int version) throws IOException {
    outstream.useProtocolVersion(version);
  }
  
  /**
   * Writes the object to the stream using the default serialization method.
   *
   * @see java.io.ObjectOutputStream#defaultWriteObject()
   */
  public void defaultWriteObject() throws IOException {
    outstream.defaultWriteObject();
  }

  /**
   * Return the PutField of the object.
   *
   * @return the PutField of the object
   * @see java.io.ObjectOutputStream#putFields()
   * @see java.io.ObjectOutputStream.PutField
   */
  public PutField putFields() throws IOException {
    return outstream.putFields();
  }
  
  /**
   * Writes the fields to the stream.
   *
   * @see java.io.ObjectOutputStream#writeFields()
   */
  public void writeFields() throws IOException {
    outstream.writeFields();
  }
  
  /**
   * Write a boolean to the stream.
   *
   * @param data the boolean to send
   * @see java.io.ObjectOutput#writeBoolean(boolean data)
   */
  public void writeBoolean(boolean data) throws IOException {
    outstream.writeBoolean(data);
  }

  /**
   * Write a byte to the stream.
   *
   * @param data the byte to send
   * @see java.io.ObjectOutput#writeByte(int data)
   */
  public void writeByte(int data) throws IOException {
    outstream.writeByte(data);
  }

  /**
   * Write a short to the stream.
   *
   * @param data the short to send
   * @see java.io.ObjectOutput#writeShort(int data)
   */
  public void writeShort(int data) throws IOException {
    outstream.writeShort(data);
  }

  /**
   * Write a char to the stream.
   *
   * @param data the char to send
   * @see java.io.ObjectOutput#writeChar(int data)
   */
  public void writeChar(int data) throws IOException {
    outstream.writeChar(data);
  }

  /**
   * Write an integer to the stream.
   *
   * @param data the integer to send
   * @see java.io.ObjectOutput#writeInt(int data)
   */
  public void writeInt(int data) throws IOException {
    outstream.writeInt(data);
  }

  /**
   * Write a long to the stream.
   *
   * @param data the long to send
   * @see java.io.ObjectOutput#writeLong(long data)
   */
  public void writeLong(long data) throws IOException {
    outstream.writeLong(data);
  }

  /**
   * Write a float to the stream.
   *
   * @param data the float to send
   * @see java.io.ObjectOutput#writeFloat(float data)
   */
  public void writeFloat(float data) throws IOException {
    outstream.writeFloat(data);
  }
  
  /**
   * Write a double to the stream.
   *
   * @param data the double to send
   * @see java.io.ObjectOutput#writeDouble(double data)
   */
  public void writeDouble(double data) throws IOException {
    outstream.writeDouble(data);
  }

  /**
   * Write a byte string to the stream.
   *
   * @param data the byte string to send
   * @see java.io.ObjectOutput#writeBytes(String data)
   */
  public void writeBytes(String data) throws IOException {
    outstream.writeBytes(data);
  }

  /**
   * Write a char string to the stream.
   *
   * @param data the char string to send
   * @see java.io.ObjectOutput#writeChars(String data)
   */
  public void writeChars(String data) throws IOException {
    outstream.writeChars(data);
  }
  
  /**
   * Write a UTF string to the stream.
   *
   * @param s the UTF string to send
   * @see java.io.ObjectOutput#writeUTF(String s)
   */
  public void writeUTF(String s) throws IOException {
    outstream.writeUTF(s);
  }
}
