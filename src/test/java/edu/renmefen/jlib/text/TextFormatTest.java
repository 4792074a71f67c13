/*
 * Checks TextFormat.pad: a two-character value grows to five with fill after, before or around it,
 * centering puts the odd extra fill on the right, and a value longer than the size comes back
 * whole.
 */
package edu.renmefen.jlib.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFormatTest {

    @Test
    public void padFitsTheValueToTheSizeOnTheJustifiedSide() {
        assertEquals("ab---", TextFormat.pad("ab", '-', 5, TextFormat.JUSTIFY_LEFT));
        assertEquals("---ab", TextFormat.pad("ab", '-', 5, TextFormat.JUSTIFY_RIGHT));
        assertEquals("-ab--", TextFormat.pad("ab", '-', 5, TextFormat.JUSTIFY_CENTER));
        assertEquals("a longer value", TextFormat.pad("a longer value", '-', 5, TextFormat.JUSTIFY_LEFT));
    }
}
