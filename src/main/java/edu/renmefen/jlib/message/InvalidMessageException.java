package edu.renmefen.jlib.message;

/**
 * This exception is thrown by a {@link Message} implementation when an invalid
 * message is detected.
 *
 */
public class InvalidMessageException extends RuntimeException {

    /**
     * Creates a default instance of InvalidMessageException.
     */
    public InvalidMessageException() {
        super();
    }

    /**
     * Creates InvalidMessageException with the specified cause.
     *
     * @param reason The reason.
     */
    public InvalidMessageException(String reason) {
        super(reason);
    }

    /**
     * Creates InvalidMessageException with the specified cause.
     *
     * @param cause The cause.
     */
    public InvalidMessageException(Throwable cause) {
        super(cause);
    }

}
