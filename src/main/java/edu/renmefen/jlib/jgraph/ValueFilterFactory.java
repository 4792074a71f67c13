/*
 * Hands out shared ValueFilter instances that turn axis values into label text. Each getter builds
 * its filter on first call, stores it in a static field and returns that same object afterwards.
 * None of these filters reads its Unit argument.
 */
package edu.renmefen.jlib.jgraph;

import edu.renmefen.jlib.math.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ValueFilterFactory
{
    private static ValueFilter integerFilter = null;
    private static ValueFilter timeOfDayFilter = null;
    private static ValueFilter dayOfMonthFilter = null;
    private static ValueFilter nopFilter = null;
    private static ValueFilter percentFilter = null;

    private ValueFilterFactory() { }

    public static ValueFilter getIntegerFilter()
    {
        if ( null == integerFilter )
        {
            integerFilter = new ValueFilter()
            {
                public String filter( double d, Unit u )
                {
                    // The int cast truncates toward zero: 3.9 gives "3", -2.7 gives "-2".
                    return "" + (int)d;
                }
            };
        }
        
        return integerFilter;
    }

    public static ValueFilter getTimeOfDayFilter()
    {
        if ( null == timeOfDayFilter )
        {
            // One formatter is built here and captured by the filter, so every call reuses it; GMT
            // makes the output independent of the machine's time zone.
            final SimpleDateFormat dateFormatter = new SimpleDateFormat( "HH:mm" );
            dateFormatter.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
            
            timeOfDayFilter = new ValueFilter()
            {
                public String filter( double d, Unit u )
                {
                    // The value is read as milliseconds since the epoch; 5,400,000 formats as
                    // "01:30".
                    long millis = (long)d;
                    Date date = new Date( millis );
                    return dateFormatter.format( date );
                }
            };
        }
        
        return timeOfDayFilter;
    }
    
    public static ValueFilter getDayOfMonthFilter()
    {
        if ( null == dayOfMonthFilter )
        {
            final SimpleDateFormat dayFormatter = new SimpleDateFormat( "dd" );
            dayFormatter.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
            
            dayOfMonthFilter = new ValueFilter()
            {
                public String filter( double d, Unit u )
                {
                    // Milliseconds since the epoch, printed as a two-digit day: 0 gives "01".
                    long millis = (long)d;
                    Date date = new Date( millis );
                    return dayFormatter.format( date );
                }
            };
        }
        
        return dayOfMonthFilter;
    }
    
    public static ValueFilter getStringFilter()
    {
        if ( null == nopFilter )
        {
            nopFilter = new ValueFilter()
            {
                public String filter( double d, Unit u )
                {
                    // Concatenation uses the double's default text form, so 2 gives "2.0".
                    return "" + d;
                }
            };
        }
        
        return nopFilter;
    }
    
    public static ValueFilter getPercentFilter()
    {
        if ( null == percentFilter )
        {
            percentFilter = new ValueFilter()
            {
                public String filter( double d, Unit u )
                {
                    // Truncates before appending the sign: 45.8 gives "45%".
                    return "" + (int)d + "%";
                }
            };
        }
        
        return percentFilter;
    }
}
