/*
 * Checks the symbol code string that SIDCTag builds: the line its main prints, and the two
 * modifier characters that chosen echelon and headquarters modifiers produce at positions eleven
 * and twelve.
 */
package edu.renmefen.jlib.symbol;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SIDCTagTest {

    @Test
    public void mainPrintsTheFifteenCharacterCode() {
        // System.out is swapped for a buffer and put back in finally, so a main that throws still
        // leaves later tests printing to the console.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            SIDCTag.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = buffer.toString().trim();
        assertEquals("SNAPMF---------.PNG", printed);
        // The .PNG suffix starting at index 15 proves the code in front of it is exactly fifteen
        // characters long.
        assertEquals(15, printed.indexOf(".PNG"));
    }

    private static String modifierOf(SIDCCodes.SymbolModifier mod) {
        SIDCTag tag = new SIDCTag(SIDCCodes.CodingScheme.WARFIGHTING, SIDCCodes.Affiliation.FRIEND,
                SIDCCodes.BattleDimension.GROUND, SIDCCodes.Status.PRESENT,
                SIDCCodes.FunctionId.WAR_GRDTRK_UNT, mod);
        String code = tag.getSIDC();
        assertEquals(19, code.length());
        // substring(10, 12) takes the eleventh and twelfth characters, the pair the two tests
        // below compare.
        return code.substring(10, 12);
    }

    @Test
    public void echelonFillsPositionsElevenAndTwelve() {
        assertEquals("-F", modifierOf(SIDCCodes.SymbolModifier.BATTALION_SQUADRON));
    }

    @Test
    public void headquartersGroupPrefixesTheEchelon() {
        assertEquals("A-", modifierOf(SIDCCodes.SymbolModifier.HEADQUARTERS_HQ));
        assertEquals("AI", modifierOf(SIDCCodes.SymbolModifier.HQ_DIVISION));
    }
}
