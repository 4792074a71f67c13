/*
 * Checked exception raised when a provider has no image; ImageCaptureAction shows its message in a
 * warning dialog.
 */
package edu.renmefen.jlib.ui.capture;

public class NoImageException extends Exception
{

    public NoImageException (String reason)
    {
        super (reason);
    }


    public NoImageException (Throwable cause)
    {
        super (cause);
    }


    public NoImageException (String reason, Throwable cause)
    {
        super (reason, cause);
    }
}
