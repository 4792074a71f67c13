package edu.renmefen.jlib.message;

import edu.renmefen.jlib.io.MessageInputStream;
import edu.renmefen.jlib.io.MessageOutputStream;

import java.io.IOException;

/**
 * Interface defining what is called by {@link MessageFactory} for this
 * message.  Messages are typically defined via subclassing
 * {@link AbstractMessage}.
 *
 */
public interface Message {

    /**
     * Returns the message ID.
     *
     * @return The message ID.
     */
    public int getMessageID();

    /**
     * Reads this message from the given {@link MessageInputStream}.
     *
     * @param in The MessageInputStream to read the message data from.
     * @throws InvalidMessageException Thrown if the message was malformed.
     * @throws IOException             Thrown if there was a Java I/O related
     *                                 exception.
     */
    public void read(MessageInputStream in) throws IOException, InvalidMessageException;

    /**
     * Writes this message out to the given {@link MessageOutputStream}.
     *
     * @param out The MessageOutputStream to write the message data to.
     * @throws IOException Thrown if there was a Java I/O related exception.
     */
    public void write(MessageOutputStream out) throws IOException;

}
