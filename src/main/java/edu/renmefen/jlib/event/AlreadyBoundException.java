package edu.renmefen.jlib.event;

/**
 * <code>AlreadyBoundException</code> is a simple object that is used to signal that a <code>Method</code>
 * has already been bound to the specified notifier type.
 *
 */


public class AlreadyBoundException extends Exception {

    /**
     * Default AlreadyBoundException constructor.
     */

    public AlreadyBoundException()
    {
        super();
    }

    /**
     * Explicit AlreadyBoundException constructor.
     *
     * @param reason Why the thrown exception was triggered.
     */

    public AlreadyBoundException(String reason)
    {
        super(reason);
    }
}
