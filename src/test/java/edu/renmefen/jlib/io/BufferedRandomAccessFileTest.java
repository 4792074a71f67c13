/*
 * Checks that skipBytes in BufferedRandomAccessFile stops at the end of the file when asked to
 * skip past it, reading through a 4-byte buffer that is smaller than the 10-byte file.
 */
package edu.renmefen.jlib.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferedRandomAccessFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void skippingPastTheEndStopsAtTheEnd() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10});
        BufferedRandomAccessFile in = new BufferedRandomAccessFile(file, "r", 4);
        assertEquals(1, in.read());
        // After one byte is read only 9 remain, so a request for 100 skips 9 and leaves the
        // pointer at 10. Later reads return -1 without moving it.
        assertEquals(9, in.skipBytes(100));
        assertEquals(10, in.getFilePointer());
        assertEquals(-1, in.read());
        assertEquals(-1, in.read());
        assertEquals(10, in.getFilePointer());
        in.close();
    }
}
