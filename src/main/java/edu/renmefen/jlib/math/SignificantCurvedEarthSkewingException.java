package edu.renmefen.jlib.math;

/**
 * Thrown when curved earth skewing is significant.
 */
public class SignificantCurvedEarthSkewingException extends RuntimeException
{
   /**
    * Create this exception with the given message
    * @param msg the message to use
    */
   public SignificantCurvedEarthSkewingException(String msg)
   {
      super(msg);
   }
}
