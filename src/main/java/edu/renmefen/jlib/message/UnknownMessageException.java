package edu.renmefen.jlib.message;

/**
 * This exception is thrown by a {@link MessageFactory} when an unknown message
 * is detected.
 *
 */
public class UnknownMessageException extends RuntimeException {

    /** The id of the unknown message that caused this exception */
    private int id = -1;

    /**
     * Creates a default instance of UnknownMessageException.
     */
    public UnknownMessageException() {
        super();
    }

    /**
     * Creates UnknownMessageException with the specified cause.
     *
     * @param reason The reason.
     */
    public UnknownMessageException(String reason) {
        super(reason);
    }

    /**
     * Creates UnknownMessageException with the specified cause.
     *
     * @param id The ID of the unknown message.
     */
    public UnknownMessageException(int id) {
        this(id, "Unknown message ID " + id + ".");
    }

    /**
     * Creates UnknownMessageException with the specified cause.
     *
     * @param id     The ID of the unknown message.
     * @param reason The reason.
     */
    public UnknownMessageException(int id, String reason) {
        super(reason);
        this.id = id;
    }

    /**
     * Returns the ID of the unknown message, or -1 if it wasn't set.
     *
     * @return the ID of the unknown message, or -1 if it wasn't set.
     */
    public int getID() {
        return id;
    }

}
