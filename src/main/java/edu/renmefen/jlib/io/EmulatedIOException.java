/*
 * Defines an IOException subtype that callers can catch apart from other I/O failures, optionally
 * carrying a reason message.
 */
package edu.renmefen.jlib.io;

import java.io.IOException;

public class EmulatedIOException extends IOException
{
    public EmulatedIOException()
    {
        super();
    }

    public EmulatedIOException(String reason)
    {
        super(reason);
    }

}
