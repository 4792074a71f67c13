package edu.renmefen.jlib.io;

import edu.renmefen.jlib.message.AbstractMessage;
import edu.renmefen.jlib.message.MessageFactory;

import java.io.IOException;

/**
 * This class is a specialized message that is only read and written by our
 * message streams to indicate the endianness of the system.
 *
 * When writing this message the data is written as an int with the value 1.
 * When read we determine if a swap of the bytes is required, returned by
 * swapRequired().
 */
final class EndianMessage extends AbstractMessage {

  /** Flag indicating that we need to swap the bytes */
  private boolean swap = false;

  /**
   * Package level constructor
   */
  EndianMessage() {
    super( MessageFactory.ENDIAN_MESSAGE_ID );
  }

  /**
   * Flag indicating that we need to swap the bytes because of the endianness.
   *
   * @return Whether or not we need to swap the bytes.
   */
  public boolean swapRequired() {
    return swap;
  }

  public void read( MessageInputStream in ) throws IOException {
    int i = in.readInt();
    swap = (i != 1);
  }
  
  public void write( MessageOutputStream out ) throws IOException {
    out.writeInt( 1 );
  }
}
