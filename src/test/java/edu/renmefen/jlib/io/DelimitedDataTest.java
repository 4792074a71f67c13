/*
 * Round-trips rows through DelimitedDataWriter and DelimitedDataLoader. It checks how each treats
 * delimiters, quotes and empty fields, both with the default comma and double quote and with other
 * strings.
 */
package edu.renmefen.jlib.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DelimitedDataTest {

    @Test
    public void rowsWithDelimitersAndQuotesSurviveARoundTrip() throws Exception {
        Object[][] rows = {
            {"plain", "a,b", "say \"hi\""},
            {"a\",b", ",", "\"", ""},
            {"\"test,test\"", "x"},
        };
        StringWriter out = new StringWriter();
        DelimitedDataWriter writer = new DelimitedDataWriter(out);
        for (Object[] row : rows) {
            writer.writeRow(row);
        }
        writer.flush();

        DelimitedDataLoader loader = new DelimitedDataLoader(new StringReader(out.toString()));
        // The second row ends in an empty field. Without this setting the loader drops it, as the
        // last test shows with a trailing ::.
        loader.setIncludeEmptyLastToken(true);
        for (Object[] row : rows) {
            assertEquals(Arrays.asList(row), loader.getRow());
        }
        assertNull(loader.getRow());
    }

    @Test
    public void anyQuoteIsDoubledAsPlainText() throws Exception {
        StringWriter out = new StringWriter();
        DelimitedDataWriter writer = new DelimitedDataWriter("|", ",", out);
        writer.writeRow(new Object[] {"a|b"});
        writer.flush();
        // With | as the quote string, a|b is wrapped in | and its inner | is doubled: |a||b|.
        assertEquals("|a||b|", out.toString().trim());
    }

    @Test
    public void emptyFieldsAndOtherDelimiters() throws Exception {
        DelimitedDataLoader loader = new DelimitedDataLoader("'", "::", new StringReader("a::::'b::''c'::d::\n"));
        List row = loader.getRow();
        // The row reads as: a; the empty field between two ::; the quoted b::''c, with :: kept and
        // '' read as '; then d. The trailing :: adds no empty field.
        assertEquals(Arrays.asList("a", "", "b::'c", "d"), row);
    }
}
