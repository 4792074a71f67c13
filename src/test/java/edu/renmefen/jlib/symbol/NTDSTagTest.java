/*
 * Checks that an NTDS tag built from a hostile affiliation and the air battle dimension names the
 * image file hostile-air.jpg.
 */
package edu.renmefen.jlib.symbol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NTDSTagTest {

    @Test
    public void hostileAirNamesItsImage() {
        NTDSTag tag = new NTDSTag(NTDSCodes.Affiliation.HOSTILE, NTDSCodes.BattleDimension.AIR);
        assertEquals("hostile-air.jpg", tag.getNTDS());
    }
}
