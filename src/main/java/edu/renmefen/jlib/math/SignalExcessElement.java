package edu.renmefen.jlib.math;

/**
 * A representation of an element of a signal excess term: a Decibel with an associated reference frequency.
 */
public class SignalExcessElement extends Decibel
{
   static final long serialVersionUID = 5196795283242404853L;
   
   /** The selected reference frequency associated with this signal excess element. */
   protected NarrowBandFrequency referenceFrequency;

   /**
    * Constructs a new SignalExcessElement object with the given Decibel value and reference frequency.
    *
    * @param value the value
    * @param unit the unit
    * @param referenceFrequency the reference frequency for the object
    * @throws IncompatibleUnitsException when the unit is not compatible with being decibels
    */
   public SignalExcessElement(double value, DecibelUnit unit, NarrowBandFrequency referenceFrequency)
      throws IncompatibleUnitsException
   {
      super(value, unit);
      this.referenceFrequency = referenceFrequency;
   }
   
   /**
    * Constructs a new SignalExcessElement with a Decibel value backed by the given Time.
    * 
    * @param time the base time for the new Decibel number
    * @param referenceTime the reference time for the Decibel conversion
    * @param referenceFrequency the reference frequency for the object
    * @throws NullPointerException if either <code>time</code> or <code>referenceTime</code> is null.
    */
   public SignalExcessElement(Time time, Time referenceTime, NarrowBandFrequency referenceFrequency)
   {
      super(time, referenceTime);
      this.referenceFrequency = referenceFrequency;
   }

   /**
    * Constructs a new SignalExcessElement with a Decibel value backed by the given Frequency.
    *
    * @param frequency the base frequency for the new Decibel number
    * @param decibelRefFrequency the reference frequency for the Decibel conversion
    * @param referenceFrequency the reference frequency for the object
    * @throws NullPointerException if either <code>frequency</code> or
    *             <code>decibelRefFrequency</code> is null.
    */
   public SignalExcessElement(Frequency frequency, NarrowBandFrequency decibelRefFrequency, NarrowBandFrequency referenceFrequency)
   {
      super(frequency, decibelRefFrequency);
      this.referenceFrequency = referenceFrequency;
   }
   
   /**
    * Constructs a new SignalExcessElement with a Decibel value backed by the given Unitless.
    * 
    * @param unitless the base unitless number for the new Decibel number
    * @param referenceUnitless the reference unitless number for the Decibel conversion
    * @param referenceFrequency the reference frequency for the object
    * @throws NullPointerException if either <code>unitless</code> or
    *             <code>referenceUnitless</code> is null.
    */
   public SignalExcessElement(Unitless unitless, Unitless referenceUnitless, NarrowBandFrequency referenceFrequency)
   {
      super(unitless, referenceUnitless);
      this.referenceFrequency = referenceFrequency;
   }
   
   /**
    * Duplicates a SignalExcessElement to new SignalExcessElement object backed by it.
    *
    * @param no the SignalExcessElement to be duplicated
    * @throws NullPointerException when <code>no</code> is null
    */
   protected SignalExcessElement(SignalExcessElement no)
   {
      this(no, no.referenceFrequency);
   }
   
   /**
    * Creates a signal excess element from a decibel.
    * 
    * @param value the value
    * @param referenceFrequency the reference frequency for the object
    */
   public SignalExcessElement(Decibel value, NarrowBandFrequency referenceFrequency)
   {
      super(value);
      this.referenceFrequency = referenceFrequency;
   }
   
   /** {@inheritDoc} */
   @Override
   protected int computeHashCode()
   {
      return super.computeHashCode() ^ referenceFrequency.hashCode();
   }

   /**
    * Returns the selected reference frequency of this signal excess element.
    * 
    * @return the reference frequency of this signal excess element.
    */
   public NarrowBandFrequency getReferenceFrequency()
   {
      return referenceFrequency;
   }
   
   /** {@inheritDoc} */
   @Override
   protected Decibel duplicate()
   {
      return duplicateSignalExcessElement();
   }
   
   /**
    * Returns a copy of this signal excess element with the same reference frequency.
    *
    * @return a new SignalExcessElement equal to this one
    */
   public SignalExcessElement duplicateSignalExcessElement()
   {
      return new SignalExcessElement(super.duplicate(), referenceFrequency);
   }
   
   /**
    * Returns this signal excess element as a decibel with no associated reference frequency
    * 
    * @return this as a decibel with no associated reference frequency
    */
   public Decibel asDecibel()
   {
      return new Decibel(value, unit);
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject plus(NumericalObject no)
      throws IncompatibleReferenceFrequenciesException, IncompatibleUnitsException
   {
      if (no.isSignalExcessElement())
      {
         return plus((SignalExcessElement)no);
      }
      else if (no.isDecibel())
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
      else
      {
         throw new IncompatibleUnitsException("IncompatibleUnitsException", getUnit(), no.getUnit());
      }
   }
   
   /**
    * Adds a signal excess element to this element and returns a <b>new</b> signal excess element.
    *
    * @param see the signal excess element to be added to this signal excess element.
    * @return a separate object, a SignalExcessElement which is the result of adding a SignalExcessElement to this SignalExcessElement.
    * @throws IncompatibleReferenceFrequenciesException when the reference frequencies are not the same between the elements
    */
   public SignalExcessElement plus(SignalExcessElement see)
      throws IncompatibleReferenceFrequenciesException
   {
      if (referenceFrequency.equals(see.referenceFrequency))
      {
         return new SignalExcessElement(super.plus(see), referenceFrequency);
      }
      else
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject minus(NumericalObject no)
      throws IncompatibleReferenceFrequenciesException, IncompatibleUnitsException
   {
      if (no.isSignalExcessElement())
      {
         return minus((SignalExcessElement)no);
      }
      else if (no.isDecibel())
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
      else
      {
         throw new IncompatibleUnitsException("IncompatibleUnitsException", getUnit(), no.getUnit());
      }
   }
   
   /**
    * Subtracts a SignalExcessElement from this SignalExcessElement and returns a <b>new</b> SignalExcessElement.
    *
    * @param see the SignalExcessElement to be subtracted from this SignalExcessElement.
    * @return a separate object, a SignalExcessElement which is the result of subtracting a SignalExcessElement from this SignalExcessElement.
    * @throws IncompatibleReferenceFrequenciesException when the reference frequencies are not the same between the elements
    */
   public SignalExcessElement minus(SignalExcessElement see)
      throws IncompatibleReferenceFrequenciesException
   {
      if (referenceFrequency.equals(see.referenceFrequency))
      {
         return new SignalExcessElement(super.minus(see), referenceFrequency);
      }
      else
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject times(NumericalObject no)
      throws IncompatibleReferenceFrequenciesException, IncompatibleUnitsException
   {
      if (no.isSignalExcessElement())
      {
         return times((SignalExcessElement)no);
      }
      else if (no.isDecibel())
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
      else
      {
         return super.times(no);
      }
   }
   
   /**
    * Multiplies this SignalExcessElement by a SignalExcessElement.
    * 
    * The resulting element's unit is set to the unit of this object.
    * 
    * @param no the SignalExcessElement to be multiplied with this SignalExcessElement
    *
    * @return a <b>new</b> SignalExcessElement
    *
    * @throws NullPointerException if <code>no</code> is null
    * @throws IncompatibleReferenceFrequenciesException when the reference frequencies are not the same between the elements
    */
   public SignalExcessElement times(SignalExcessElement no)
      throws IncompatibleReferenceFrequenciesException
   {
      if (referenceFrequency.equals(no.referenceFrequency))
      {
         SignalExcessElement see = duplicateSignalExcessElement();

         see.value = see.value * no.getDoubleValue(unit);
         see.unit = unit;
         
         return see;
      }
      else
      {
         throw new IncompatibleReferenceFrequenciesException("Inequal frequencies.", referenceFrequency,
            no.referenceFrequency);
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public NumericalObject dividedBy(NumericalObject no)
      throws IncompatibleReferenceFrequenciesException, IncompatibleUnitsException
   {
      if (no.isSignalExcessElement())
      {
         return dividedBy((SignalExcessElement)no);
      }
      else if (no.isDecibel())
      {
         throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
      }
      else
      {
         return super.dividedBy(no);
      }
   }
   
   /**
    * Divides this SignalExcessElement by another SignalExcessElement number.
    *
    * @param no the SignalExcessElement to be divided into this SignalExcessElement
    *
    * @return a <b>new</b> Unitless number with value equal to the quotient of the two input numbers
    *
    * @throws NullPointerException if <code>no</code> is null
    * @throws IncompatibleReferenceFrequenciesException when the reference frequencies are not the same between the elements
    */
   public Unitless dividedBy(SignalExcessElement no)
      throws IncompatibleReferenceFrequenciesException
   {
      if (referenceFrequency.equals(no.referenceFrequency))
      {
         return new Unitless(value / no.getDoubleValue(unit), Unitless.UNITLESS);
      }
      else
      {
         throw new IncompatibleReferenceFrequenciesException("Inequal frequencies.", referenceFrequency,
            no.referenceFrequency);
      }
   }
   
   /** {@inheritDoc} */
   @Override
   public Decibel plus(Decibel no) throws IncompatibleReferenceFrequenciesException
   {
      throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
   }

   /** {@inheritDoc} */
   @Override
   public Decibel minus(Decibel no) throws IncompatibleReferenceFrequenciesException
   {
      throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
   }
   
   /**
    * Always fails, since a plain Decibel has no reference frequency.
    *
    * @param no the Decibel to multiply with
    * @return never returns normally
    * @throws IncompatibleReferenceFrequenciesException always
    */
   public Decibel times(Decibel no) throws IncompatibleReferenceFrequenciesException
   {
      throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
   }
   
   /** {@inheritDoc} */
   @Override
   public Unitless dividedBy(Decibel no) throws IncompatibleReferenceFrequenciesException
   {
      throw new IncompatibleReferenceFrequenciesException("Second element was not a SignalExcessElement!");
   }

   /**
    * Sums the two elements in power (linear) space and return the result back as a SignalExcessElement.
    * <p>
    * {@code See = 10 * log_10(10^(See1/10) + 10^(See2/10))}
    * <p>
    * 
    * WARNING: Use extreme care when using this method, especially if the result is ever the basis for
    * another calculation!!!
    *
    * @param see the SignalExcessElement to sum with this
    * @return a SignalExcessElement, the result as a power sum of the two elements.
    * @throws IncompatibleReferenceFrequenciesException when the reference frequencies are not the same between the elements
    */
   public SignalExcessElement powerSum(SignalExcessElement see)
      throws IncompatibleReferenceFrequenciesException
   {
      if (!see.getReferenceFrequency().equals(referenceFrequency))
      {
         throw new IncompatibleReferenceFrequenciesException("Inequal frequencies.", referenceFrequency,
            see.referenceFrequency);
      }
      
      return new SignalExcessElement(super.powerSum(see), referenceFrequency);
   }
   
   /**
    * Converts this element to the given unit and returns its Decibel string representation.
    *
    * @param unit the unit to display the string in
    * @return a string representation of this element
    */
   public String toString(DecibelUnit unit)
   {
      convertTo(unit);
      return super.toString();
   }
   
   /** {@inheritDoc} */
   @Override
   public String toString()
   {
      StringBuilder newString = new StringBuilder();
      newString.append(super.toString());
      newString.append("(frequency:");
      newString.append(referenceFrequency).append(")");
      
      return newString.toString();
   }
   
   /** {@inheritDoc} */
   @Override
   public final boolean isSignalExcessElement()
   {
      return true;
   }
}
