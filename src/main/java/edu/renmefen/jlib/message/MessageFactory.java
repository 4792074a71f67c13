package edu.renmefen.jlib.message;

/**
 * Interface defining what methods are required for message factories.
 * Messaging protocols may have many different types of messages that
 * need to be dynamically dispatched.  Doing so relies on knowning what
 * message type is being used.  Since it is likely that every supported
 * type will have its own message class, these need to be tied to a
 * factory.  The chosen implementation of MessageFactory will define the
 * means with which a stream of bits is used to determine the appropriate
 * {@linkplain Message} that is to be created.  While the details of how this
 * occurs are up to the developer of the messaging architecture protocols,
 * a message ID value for each valid message type is useful.
 */
public interface MessageFactory {

    /** Message ID denoting the endianness of the stream */
    public static final int ENDIAN_MESSAGE_ID = 0;

    /**
     * Creates an instance of a message based on the given ID.
     *
     * @param messageID The ID used to select a message implementation for.
     * @return A new instance of a <tt>Message</tt>.
     * @throws UnknownMessageException Thrown if the message ID is unknown to
     *                                 this factory.
     */
    public Message createMessage(int messageID) throws UnknownMessageException;

}
