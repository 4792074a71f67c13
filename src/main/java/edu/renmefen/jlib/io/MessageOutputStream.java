package edu.renmefen.jlib.io;

import edu.renmefen.jlib.math.PrimitiveMath;
import edu.renmefen.jlib.message.Message;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This is to be used in conjunction with the @MessageInputStream class. It
 * should be noted that upon creation an endian message is created (written) as
 * part of this classes creation.
 */
public class MessageOutputStream {

  /** The underlying output stream */
  private DataOutputStream out;


  // ********** Constructors **********

  /**
   * Constructs a new <code>MessageOutputStream</code> to write
   * to a provided <code>DataOutputStream</code>.
   *
   * @param out
   *          The <code>DataOutputStream</code> that will ultimately recieve the
   *          written data.
   */
  public MessageOutputStream( DataOutputStream out ) throws IOException {
    this.out = out;
    out.flush();
    // write the endian message first so the reader can detect the byte order
    writeMessage( new EndianMessage() );
  }


  // ********** write methods **********

  /**
   * Write a message to the data stream.
   *
   * @param message
   *          the Message to send
   * @throws IOException
   *           for any IOException
   */
  public void writeMessage( Message message ) throws IOException {
    int msgID = message.getMessageID();
    out.writeInt( msgID );
    message.write( this );
  }

  /**
   * Write an int to the stream.
   *
   * @param i
   *          the int to send
   * @throws IOException
   *           for any IOException
   */
  public void writeInt( int i ) throws IOException {
    out.writeInt( i );
  }

  /**
   * Write a short to the stream.
   *
   * @param s
   *          the short to send
   * @throws IOException
   *           for any IOException
   */
  public void writeShort( short s ) throws IOException {
    out.writeShort( s );
  }

  /**
   * Write a long int to the stream.
   *
   * @param lng
   *          the long int to send
   * @throws IOException
   *           for any IOException
   */
  public void writeLong( long lng ) throws IOException {
    out.writeLong( lng );
  }

  /**
   * Write a float to the stream.
   *
   * @param f
   *          the float to send
   * @throws IOException
   *           for any IOException
   */
  public void writeFloat( float f ) throws IOException {
    out.writeFloat( f );
  }

  /**
   * Write a byte to the stream.
   *
   * @param b
   *          the byte to send
   * @throws IOException
   *           for any IOException
   */
  public void writeByte( int b ) throws IOException {
    out.writeByte( b );
  }

  /**
   * Write a double to the stream.
   *
   * @param d
   *          the double to send
   * @throws IOException
   *           for any IOException
   */
  public void writeDouble( double d ) throws IOException {
    out.writeDouble( d );
  }

  /**
   * Write a boolean to the stream.
   *
   * @param b
   *          the boolean to send
   * @throws IOException
   *           for any IOException
   */
  public void writeBoolean( boolean b ) throws IOException {
    if ( b ) {
      writeByte( 1 );
    }
    else {
      writeByte( 0 );
    }
  }

  /**
   * Writes bytes to the stream.
   *
   * @param bytes
   *          The bytes to write.
   * @throws IOException
   *           if there is a problem writing the data
   */
  public void writeBytes( byte[] bytes ) throws IOException {
    writeBytes( bytes, 0, bytes.length );
  }

  /**
   * Writes bytes to the stream.
   *
   * @param off
   *          The offset to use when writing.
   * @param len
   *          The number of bytes to write.
   * @param bytes
   *          The bytes to write.
   * @throws IOException
   *           if there is a problem writing the data
   */
  public void writeBytes( byte[] bytes, int off, int len ) throws IOException {
    out.write( bytes, off, len );
  }

  /**
   * Write a String to the stream.
   *
   * @param s
   *          the String to send
   * @throws IOException
   *           for any IOException
   */
  public void writeString( String s ) throws IOException {
    // first write out the encoded byte length (as an unsigned short)
    byte[] bytes = s.getBytes();
    int length = bytes.length;
    byte[] buf = new byte[2];
    PrimitiveMath.copyToByteArrayAsUnsignedShort( length, buf, 0 );
    out.write( buf );

    // next, write out the string
    out.write( bytes );
  }

  public void flush() throws IOException {
    this.out.flush();
  }

  public void close() throws IOException {
    this.out.close();
  }
}
