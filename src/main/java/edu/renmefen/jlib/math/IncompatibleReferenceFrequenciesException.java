package edu.renmefen.jlib.math;

/**
 * Thrown when two SignalExcessElements with different reference frequencies
 * are combined.  Unchecked, like IncompatibleUnitsException.
 */
public class IncompatibleReferenceFrequenciesException extends IncompatibleUnitsException
{
   static final long serialVersionUID = 4432163474880237571L;

   public IncompatibleReferenceFrequenciesException(String message)
   {
      super(message, null, null);
   }

   public IncompatibleReferenceFrequenciesException(String message, NarrowBandFrequency f1, NarrowBandFrequency f2)
   {
      super(message + " " + f1 + " and " + f2, f1 == null ? null : f1.getUnit(), f2 == null ? null : f2.getUnit());
   }
}
