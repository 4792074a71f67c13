/*
 * Formats and parses numeric quantities with units through a small pattern language. A pattern has
 * literal text around a run of '#', '0', '~' and separator characters. parseFormatString splits
 * the pattern into a prefix PrefixSuffix, a Numeric and a suffix PrefixSuffix. format sends the
 * value's magnitude through these three in order, and the U, u and + tokens add the unit name and
 * a sign string. The sign comes from the shared isPositive field, which format sets first, so
 * format is synchronized. Parsing reverses this: it strips the prefix, reads the first run of
 * digits, and builds the NumericalObject subclass that the caller asks for. DateTime values skip
 * all of this and go through dateFormat.
 */
package edu.renmefen.jlib.math;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Vector;

public class NumericalObjectFormat {

  public static final char PAD_DIGIT  = '#';

  public static final char SIGNIFICANT_DIGIT  = '0';

  public static final char ESCAPE_CHAR = '~';

  public static final char UNIT_FULL_CHAR = 'U';

  public static final char UNIT_ABBREV_CHAR = 'u';

  public static final char POS_NEG_CHAR = '+';

  protected PrefixSuffix prefix;
  protected Numeric numeric;
  protected PrefixSuffix suffix;

  /**
   * A placeholder removed from the literal prefix or suffix text; it is expanded on output at its
   * recorded position.
   */
  protected class Token {
    /**
     * Index into the owning PrefixSuffix's prefixFormat, counted after escape and token characters
     * have been stripped.
     */
    int tokenLocation;
    char tokenType; 

    public Token(int tokenLocation, char tokenType)
    {
      this.tokenLocation = tokenLocation;
      this.tokenType = tokenType;
    }


    /**
     * Appends the unit's full or abbreviated name, or a sign string, and returns the same buffer;
     * any other type throws RuntimeException.
     */
    protected StringBuffer append(NumericalObject o, Unit u, StringBuffer sb)
    {
      if (tokenType == UNIT_FULL_CHAR)
      {
        return sb.append(u.getFullName());
      }
      else if (tokenType == UNIT_ABBREV_CHAR)
      {
        return sb.append(u.getAbbreviatedName());
      }
      else if (tokenType == POS_NEG_CHAR)
      {
        // isPositive is outer-instance state that format sets just before the prefix and suffix
        // are written, so this only reads correctly during a format call.
        if (isPositive == true)
        {
          return sb.append(positiveNumberString);
        }
        else
        {
          return sb.append(negativeNumberString);
        }
      }
      else
      {
        throw new RuntimeException("Unexpected token type " + tokenType);
      }
    }
  }

  /**
   * Literal text with embedded tokens, used for both the prefix and the suffix of a pattern.
   */
  protected class PrefixSuffix {
    String prefixFormat;


    Token tokens[];

    /**
     * Splits the text into literal characters and tokens; '~' makes the next character literal,
     * even U, u, + or another '~'.
     */
    public PrefixSuffix(String fullPrefix)
    {
      Vector tokenStorage = new Vector();
      StringBuffer prefixBuffer = new StringBuffer();
      int numToSubtract = 0;
      boolean escaped = false;
      for (int i = 0; i < fullPrefix.length(); i++)
      {
        char c = fullPrefix.charAt(i);

        if (escaped == true)
        {
          prefixBuffer.append(c);
          escaped = false;
        }
        else if (c == UNIT_FULL_CHAR || c == UNIT_ABBREV_CHAR || c == POS_NEG_CHAR)
        {
          // The location is i minus the characters already dropped, so it indexes the stripped
          // text. For " u", the space is kept and 'u' at i=1 becomes a token at 1, which leaves
          // prefixFormat equal to " ".
          tokenStorage.add(new Token(i - numToSubtract++, c));
        }
        else if (c == ESCAPE_CHAR)
        {
          // The escape character itself is dropped, so later token locations shift left by one.
          numToSubtract++;
          escaped = true;
        }
        else
        {
          prefixBuffer.append(c);
        }
      }

      prefixFormat = prefixBuffer.toString();

      tokens = new Token[tokenStorage.size()];
      tokenStorage.toArray(tokens);
    }


    /**
     * Walks the tokens in order, copying the literal slice before each one and then the token's
     * expansion. The remaining text is copied at the end.
     */
    public StringBuffer getFormat(NumericalObject o, Unit u, StringBuffer sb)
    {
      if (tokens == null || tokens.length < 1)
      {
        return sb.append(prefixFormat);
      }


      int startIndex = 0;
      int endIndex = 0;
      for (int i = 0; i < tokens.length; i++)
      {
        endIndex = tokens[i].tokenLocation;
        sb.append(prefixFormat.substring(startIndex, endIndex));

        sb = tokens[i].append(o, u, sb);
        startIndex = endIndex;
      }

      // literal text following the last token
      sb.append(prefixFormat.substring(startIndex));

      return sb;
    }

    /**
     * Returns s with the prefix removed, or throws ParseException if the expected text is absent.
     */
    public String parse(String s) throws ParseException
    {
      if (tokens == null || tokens.length < 1)
      {
        if (prefixFormat.length() < 1)
        {
          return s;
        }

        // The literal prefix is matched as plain text, and only at the start of the string.
        String retval = s.startsWith(prefixFormat) ? s.substring(prefixFormat.length()) : s;
        if (retval.equals(s))
        {
          throw new ParseException("Could not find specified prefix in string. Expected " + prefixFormat + ", got " + s, 0);
        }
        return retval;
      }

      // With tokens present, only the literal text after the last token is searched for.
      // Everything up to the end of its first occurrence is dropped. For "+" this text is empty,
      // so indexOf returns 0 and s comes back whole.
      int endIndex = tokens[tokens.length -1].tokenLocation;
      String endOfFormat = prefixFormat.substring(endIndex, prefixFormat.length());
      int endOfFormatLoc = s.indexOf(endOfFormat);
      if (endOfFormatLoc < 0)
      {
        throw new ParseException("Could not find " + endOfFormat + " in " + s, endOfFormatLoc);
      }
      return s.substring(endOfFormatLoc + endOfFormat.length(), s.length());
    }
  }
  
  /**
   * The digit part of a pattern, with one DecimalFormat per field. Without decimalUnits there is a
   * single field. With them there is one field per unit plus one for the caller's unit, for
   * example hours:minutes.
   */
  protected class Numeric {
    protected DecimalFormat formatter[] = null;
    
    /**
     * With decimalUnits, the pattern must contain exactly decimalUnits.length separators so that
     * every formatter slot is filled. For example, "0:00" with ':' and one unit gives the
     * formatters "0" and "00".
     */
    public Numeric(String number)
    {
      if (decimalUnits == null)
      {
        formatter = new DecimalFormat[1];
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        formatter[0] = new DecimalFormat(number.replace(decimalSeparator, '.'), symbols);
      }
      else
      {
        StringBuffer numberFormatStringBuffer = new StringBuffer();
        formatter = new DecimalFormat[decimalUnits.length + 1];

        int k = 0;
        for (int j = 0; j < number.length(); j++)
        {
          char c = number.charAt(j);
          if (c == decimalSeparator)
          {
            formatter[k++] = new DecimalFormat(numberFormatStringBuffer.toString());
            numberFormatStringBuffer = new StringBuffer();
          }
          else
          {
            numberFormatStringBuffer.append(c);
          }
        }
        formatter[k] = new DecimalFormat(numberFormatStringBuffer.toString());
      }
    }

    /**
     * Splits o into whole amounts of u and of each decimal unit, then rounds the last field. Any
     * rounding overflow is carried back into earlier fields.
     */
    public StringBuffer getFormat(NumericalObject o, Unit u, StringBuffer sb)
    {
      if (decimalUnits == null)
      {
        return sb.append(formatter[0].format(round(o.getDoubleValue(u))));
      }

      NumericalObject currentObj = o;
      Unit currentUnit = u;
      double values[] = new double[formatter.length];
      NumericalObject subtractObjs[] = new NumericalObject[formatter.length];
      for (int i = 0; i < formatter.length - 1; i++)
      {
        // The first time in the for loop, currentObj == o and currentUnit == u
        subtractObjs[i] = currentObj.floor(currentUnit);
        values[i] = subtractObjs[i].getDoubleValue(currentUnit);
        currentObj = currentObj.minus(subtractObjs[i]);
        currentUnit = decimalUnits[i];
        currentObj.convertTo(currentUnit);

      }

      currentObj = currentObj.round(currentUnit);
      values[values.length - 1] = round(currentObj.getDoubleValue(currentUnit));
      // Carry step. Example: 2.9999 h with minutes floors to 2 h and 59.994 min; if rounding gives
      // 60 min, that converts to 1 h, so the fields become 3 and 0.
      for (int i = values.length - 1; i > 0; i--)
      {
        Unit unitToConvert;
        if (i == 1)
        {
          unitToConvert = u;
        }
        else
        {
          unitToConvert = decimalUnits[i-2];
        }

        currentObj.convertTo(unitToConvert);

        // A remainder below one whole of the larger unit needs no carry, so the earlier fields
        // stay as they are.
        if (currentObj.compareTo(1, currentObj.getUnit()) < 0)
        {
          break;
        }
        else
        {
          values[i] = 0;
          values[i-1] += 1;

          // Folds the carried amount into the previous field's floor so that the next comparison
          // checks whether the carry spills further left.
          currentObj = subtractObjs[i-1].plus(currentObj);
        }
      }

      for (int i = 0; i < formatter.length - 1; i++)
      {
        sb.append(formatter[i].format(values[i]));
        sb.append(decimalSeparator);
      }

      sb.append(formatter[formatter.length - 1].format(values[formatter.length - 1]));
      return sb;
    }

    /**
     * The inverse of getFormat. The first field is read in u, and each later field is converted
     * from its decimal unit into u and summed. Example: "2:30" with u in hours and minutes as the
     * decimal unit gives 2 + 0.5 = 2.5. Fields are read with Double.parseDouble, not with the
     * formatters.
     */
    public double parseNumeric(String s, Unit u) throws ParseException
    {
      ParsePosition pos = new ParsePosition(0);

      if (decimalUnits == null)
      {
        Number n = formatter[0].parse(s, pos);
        if (n == null)
        {
          throw new ParseException("parseNumeric - formatter could not parse string " + s + ", retval null", 0);
        }
        return n.doubleValue();
      }

      int prevDecimalIndex = 0;
      int decimalIndex = s.indexOf(decimalSeparator, prevDecimalIndex);
      if (decimalIndex < 0)
      {
        throw new ParseException("Invalid number of decimal separators. Got 0 expected " + (formatter.length -1), 0);

      }

      double retval = Double.parseDouble(s.substring(0, decimalIndex));
      prevDecimalIndex = decimalIndex + 1;

      int i = 0;
      for (i = 0; i < decimalUnits.length-1; i++)
      {
        decimalIndex = s.indexOf(decimalSeparator, prevDecimalIndex);
        if (decimalIndex < 0)
        {
          throw new ParseException("Invalid number of decimal separators. Got " + i + " expected " + (formatter.length - 1), i);
        }

        double newVal = Double.parseDouble(s.substring(prevDecimalIndex, decimalIndex));
        retval += u.convertFrom(newVal, decimalUnits[i]);
        prevDecimalIndex = decimalIndex + 1;
      }

      double newVal = Double.parseDouble(s.substring(prevDecimalIndex, s.length()));
      // After the loop, i equals decimalUnits.length - 1, so the last field uses the last decimal
      // unit.
      retval += u.convertFrom(newVal, decimalUnits[i]);
      
      return retval;
    }
  }

  /**
   * Separator used both to find the numeric run in a pattern and to split fields when decimalUnits
   * is set.
   */
  protected char decimalSeparator = '.';
  protected String positiveNumberString = "";
  protected String negativeNumberString = "-";
  /**
   * Written by format and read by Token.append for the '+' token.
   */
  protected boolean isPositive = false;

  protected boolean decimalSeparatorAlwaysShown = true;

  protected int roundingMode = BigDecimal.ROUND_HALF_UP;



  /**
   * When non-null, the numeric part has one extra field per unit, written after successive
   * separators.
   */
  protected Unit decimalUnits[] = null;
  




  protected DateFormat dateFormat;








  /**
   * Builds the default pattern with the given fraction digits. For example, (1, 3) gives "+#.0##
   * u", which is then parsed, replacing the pattern set by the delegated constructor.
   */
  public NumericalObjectFormat(int minimumFractionDigits, int maximumFractionDigits) {
    this("+#.# u");

    StringBuffer sb = new StringBuffer();
    sb.append("+#.");
    int i = 0;
    for (i = 0; i < minimumFractionDigits; i++)
    {
      sb.append(SIGNIFICANT_DIGIT);
    }
    for (; i < maximumFractionDigits; i++)
    {
      sb.append(PAD_DIGIT);
    }
    sb.append(" ").append(UNIT_ABBREV_CHAR);

    parseFormatString(sb.toString());
    dateFormat = DateTime.LOCAL_DATE_FORMAT;
  }





  public NumericalObjectFormat(String formatString) {
    this(formatString, '.', "", "-", true, BigDecimal.ROUND_HALF_UP, null);
  }
  
  public NumericalObjectFormat(String formatString, char decimalSeparator)
  {
    this(formatString, decimalSeparator, "", "-", true, BigDecimal.ROUND_HALF_UP, null);
  }
  
  public NumericalObjectFormat(String formatString, String positiveNumberString, String negativeNumberString)
  {
    this(formatString, '.', positiveNumberString, negativeNumberString, true, BigDecimal.ROUND_HALF_UP, null);
  }


  public NumericalObjectFormat(String formatString, char decimalSeparator, Unit decimalUnits[]) {
    this(formatString, decimalSeparator, "", "-", true, BigDecimal.ROUND_HALF_UP, decimalUnits);
  }
  
  public NumericalObjectFormat(String formatString, char decimalSeparator, String positiveNumberString, String negativeNumberString, Unit decimalUnits[])
  {
    this(formatString, decimalSeparator, positiveNumberString, negativeNumberString, true, BigDecimal.ROUND_HALF_UP, decimalUnits);
   
  }


  public NumericalObjectFormat(String formatString, boolean decimalSeparatorAlwaysShown) {
    this(formatString, '.', "", "-", decimalSeparatorAlwaysShown, BigDecimal.ROUND_HALF_UP, null);
  }


  /**
   * All other constructors delegate here; the pattern is parsed only after every setting it
   * depends on (separator, decimalUnits) is stored.
   */
  public NumericalObjectFormat(String formatString, char decimalSeparator, String positiveNumberString, String negativeNumberString, boolean decimalSeparatorAlwaysShown, int roundingMode, Unit decimalUnits[]) {
    this.decimalSeparator = decimalSeparator;
    this.positiveNumberString = positiveNumberString;
    this.negativeNumberString = negativeNumberString;
    this.decimalSeparatorAlwaysShown = decimalSeparatorAlwaysShown;
    this.roundingMode = roundingMode;
    this.decimalUnits = decimalUnits;

    parseFormatString(formatString);

    dateFormat = DateTime.LOCAL_DATE_FORMAT;
  }





  public synchronized void setDateFormat(DateFormat dateFormat)
  {
    this.dateFormat = dateFormat;
  }






  public synchronized DateFormat getDateFormat()
  {
    return dateFormat;
  }






  /**
   * Finds the first unescaped numeric character and extends the run while numeric characters
   * continue. At least one must exist, or numberStart stays -1 and substring throws.
   */
  protected synchronized void parseFormatString(String formatString)
  {
    int numberStart = -1;
    int numberEnd = -1;
    boolean startReached = false;
    boolean endReached = false;
    boolean escaped = false;

    // A null pattern leaves prefix null, which format and parse treat as plain double text.
    if (formatString == null)
    {
      prefix = null;
      return;
    }
    
    for (int i = 0; i < formatString.length(); i++)
    {
      char c = formatString.charAt(i);
      if (startReached == false)
      {
        // Escapes are honoured only before the number starts. Inside the run, '~' counts as a
        // numeric character.
        if (escaped == true)
        {
          escaped = false;
        }
        else if (c == ESCAPE_CHAR)
        {
          escaped = true;
        }
        else if (isNumericToken(c))
        {
          startReached = true;
          numberStart = i;
          numberEnd = i;
        }
      }
      else
      {
        if (isNumericToken(c))
        {
          numberEnd++;
        }
        else
        {
          break;
        }
      }
    }

    prefix = new PrefixSuffix(formatString.substring(0, numberStart));
    numeric = new Numeric(formatString.substring(numberStart, numberEnd+1));
    suffix = new PrefixSuffix(formatString.substring(numberEnd+1, formatString.length()));
  }







  /**
   * Includes the current decimalSeparator, so a ':' separator lets "0:00" form one numeric run.
   */
  protected synchronized boolean isNumericToken(char c)
  {
    return (c == PAD_DIGIT || c == SIGNIFICANT_DIGIT || c == ESCAPE_CHAR || c == decimalSeparator);
  }
  




  public synchronized String format(DateTime dt)
  {
    return dateFormat.format(dt.asDate());
  }







  /**
   * DateTime values always go through dateFormat, whatever the pattern is; other values are
   * formatted in their own unit.
   */
  public String format(NumericalObject o)
  {
    if (o instanceof DateTime)
    {
      return format((DateTime)o);
    }
    else
    {
      return format(o, o.getUnit());
    }
  }
  





  public String format(NumericalObject o, Unit u)
  {
    if (o instanceof DateTime)
    {
      return format((DateTime)o);
    }

    StringBuffer sb = new StringBuffer();
    sb = format(o, u, sb);
    return sb.toString();
  }






  public StringBuffer format(NumericalObject o, StringBuffer sb)
  {
    if (o instanceof DateTime)
    {
      sb.append(format((DateTime)o));
      return sb;
    }
    else
    {
      return format(o, o.getUnit(), sb);
    }
  }






  /**
   * Writes prefix, number and suffix in that order. A negative value is negated first, so its sign
   * appears only where a '+' token is placed.
   */
  public synchronized StringBuffer format(NumericalObject o, Unit u, StringBuffer sb)
  {
    NumericalObject currentNumericalObject = o;
    double value = currentNumericalObject.getDoubleValue(u);
    
    if (prefix == null)
    {
      return sb.append(value);
    }

    if (value >= 0)
    {
      isPositive = true;
    }
    else
    {
      isPositive = false;
      currentNumericalObject = currentNumericalObject.times(Unitless.NEGATIVE_ONE);
    }

    sb = prefix.getFormat(currentNumericalObject, u, sb);
    sb = numeric.getFormat(currentNumericalObject, u, sb);
    sb = suffix.getFormat(currentNumericalObject, u, sb);

    return sb;
  }

  /**
   * Takes the first run of digits and separators after the prefix as the number; the suffix is not
   * checked.
   */
  protected synchronized double getValue(String s, Unit u) throws ParseException
  {
    String withoutPrefix = prefix.parse(s);

    boolean isNegative = s.indexOf(negativeNumberString) > 0;
    double multFactor = 1.0;
    // The sign is negative whenever negativeNumberString occurs anywhere in s. For example, "-12.5
    // m" yields -12.5.
    if (negativeNumberString.length() > 0 && s.indexOf(negativeNumberString) >= 0)
    {
      multFactor = -1.0;
    }
      

    int numStart = 0;
    int numEnd = 0;
    char c;
    int i = 0;
    boolean numberFound = false;

    for (i = 0; i < withoutPrefix.length(); i++)
    {
      c = withoutPrefix.charAt(i);
      if (Character.isDigit(c) || c == decimalSeparator)
      {
        numStart = i++;
        numberFound = true;
        break;
      }
    }

    for (; i < withoutPrefix.length(); i++)
    {
      c = withoutPrefix.charAt(i);
      if (Character.isDigit(c) || c == decimalSeparator)
      {
        continue;
      }
      else
      {
        numEnd = i;
        // The run ends at the first character that is not a digit or separator.
        return numeric.parseNumeric(withoutPrefix.substring(numStart, numEnd), u) * multFactor;
      }
    }

    if (numberFound)
    {
      return numeric.parseNumeric(withoutPrefix.substring(numStart, withoutPrefix.length()), u) * multFactor;
      
    }



    throw new ParseException("No number in string " + withoutPrefix, i);
  }
  






  public NumericalObject parse(String s, Class c) throws ParseException
  {
    throw new ParseException("parseNumericalObject not yet implemented without an input unit value", 0);
  }
  
  
  
  
  /**
   * For DateTime, dateFormat is tried first; if it fails, the text is parsed as a number in u.
   */
  public synchronized NumericalObject parse(String s, Unit u, Class c) throws ParseException
  {
    if (c == DateTime.class)
    {
      try
      {
        Date d = dateFormat.parse(s);
        return new DateTime(d);
      }
      catch (ParseException pe)
      {
      }
    }

    double value;
    if (prefix == null)
    {
      value = Double.parseDouble(s);
    }
    else
    {
      value = getValue(s, u);
    }

    return createNumericalObject(value, u, c);
  }


  /**
   * Matches the exact class with ==, so subclasses not listed fall through to the exception. u
   * must be the unit type that the chosen constructor expects, or the cast throws
   * ClassCastException.
   */
  protected NumericalObject createNumericalObject(double value, Unit u, Class c)
  {
    if (c == Length.class)
    {
        return new Length(value, (Length.LengthUnit)u);
    }
    else if (c == Angle.class)
    {
        return new Angle(value, (Angle.AngleUnit)u);
    }
    else if (c == NavyAngle.class)
    {
        return new NavyAngle(value, (Angle.AngleUnit)u);
    }
    else if (c == Speed.class)
    {
        return new Speed(value, (Speed.SpeedUnit)u);
    }
    else if (c == Time.class)
    {
        return new Time(value, (Time.TimeUnit)u);
    }
    else if (c == DateTime.class)
    {
        return new DateTime(value, (Time.TimeUnit)u);
    }
    else if (c == Depth.class)
    {
        return new Depth(value, (Length.LengthUnit)u);
    }
    else if (c == Altitude.class)
    {
        return new Altitude(value, (Length.LengthUnit)u);
    }
    else if (c == Decibel.class)
    {
        return new Decibel(value, (Decibel.DecibelUnit)u);
    }
    else if (c == NarrowBandFrequency.class)
    {
        return new NarrowBandFrequency(value, (Frequency.FrequencyUnit)u);
    }
    else if (c == Latitude.class)
    {
        return new Latitude(value, (Angle.AngleUnit)u);
    }
    else if (c == Longitude.class)
    {
        return new Longitude(value, (Angle.AngleUnit)u);
    }
    else if (c == Acceleration.class)
    {
        return new Acceleration(value, (Acceleration.AccelerationUnit)u);
    }
    else if (c == TrigAngle.class)
    {
        return new TrigAngle(value, (Angle.AngleUnit)u);
    }
    else if (c == AngularRate.class)
    {
        return new AngularRate(value, (AngularRate.AngularRateUnit)u);
    }
    else if (c == Unitless.class)
    {
      return new Unitless(value);
    }
    else if (c == Area.class)
    {
      return new Area(value, (Area.AreaUnit)u);
    }

    throw new UnsupportedUnitOperationException("Class not supported. Must be a NumericalObject subclas. " + c);
  }




  






  /**
   * Returns its input unchanged; because it is protected, a subclass can override it to adjust
   * values before the formatters see them.
   */
  protected double round(double inputValue)
  {
    return inputValue;
  }
}
