/*
 * Checks that DateTime text in a field pattern round-trips with its time zone, that the zone fixes
 * the instant, and that unreadable text throws. The default locale is set to US before each test
 * and restored after it.
 */
package edu.renmefen.jlib.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateTimeTest {

    /** The pattern edu.renmefen.jlib.ui.math.DateTimeField shows a DateTime in. */
    private static final String FIELD_PATTERN = "MMM dd, yyyy KK:mm:ss a";

    private Locale savedLocale;

    /** Month names and AM/PM follow the default locale; the expected texts are English. */
    @Before
    public void englishLocale() {
        savedLocale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void fieldTextRoundTripsWithItsTimeZone() {
        TimeZone tz = TimeZone.getTimeZone("America/New_York");
        DateTime dt = new DateTime(tz, 2004, Calendar.JANUARY, 2, 15, 4, 5);
        String shown = dt.format(FIELD_PATTERN, tz);
        assertEquals("Jan 02, 2004 03:04:05 PM", shown);
        // not editable: the field appends the zone ID; editable: the zone comes from the combo box
        assertEquals(dt, DateTime.parseDateTime(shown + " " + tz.getID()));
        assertEquals(dt, DateTime.parseDateTime(shown, tz));
    }

    @Test
    public void zoneDecidesTheInstant() {
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        DateTime gmtNoon = new DateTime(TimeZone.getTimeZone("GMT"), 2004, Calendar.MARCH, 1, 12, 0, 0);
        assertEquals(1078142400000L, gmtNoon.asDate().getTime());
        // Tokyo is 9 hours ahead of GMT, so GMT noon shows as 09:00 PM there.
        assertEquals("Mar 01, 2004 09:00:00 PM", gmtNoon.format(FIELD_PATTERN, tokyo));
        // With KK, 00 PM is noon; noon in Tokyo is 03:00 GMT, nine hours before GMT noon.
        DateTime tokyoNoon = DateTime.parseDateTime("Mar 01, 2004 00:00:00 PM Asia/Tokyo");
        assertEquals(new Time(9, Time.HOURS), gmtNoon.minus(tokyoNoon));
        assertTrue(tokyoNoon.before(gmtNoon) && gmtNoon.after(tokyoNoon));
    }

    @Test
    public void unreadableTextThrowsNumberFormatException() {
        try {
            // Text that does not match throws NumberFormatException, not a parse exception.
            DateTime.parseDateTime("yesterday noon");
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
