package edu.renmefen.jlib.event;

/**
 * <code>NoMethodBoundException</code> is a simple object that is used to signal that no
 * <code>Method</code> has been bound to the specified notification type.
 *
 */

public class NoMethodBoundException extends Exception {

    /**
     * Default NoMethodBoundException constructor.
     */

    public NoMethodBoundException()
    {
        super();
    }

    /**
     * Explicit NoMethodBoundException constructor.
     *
     * @param reason Why the exception happened.
     */

    public NoMethodBoundException(String reason)
    {
        super(reason);
    }
}
