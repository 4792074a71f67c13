/*
 * Drives MemoryAdvice through its levels in a child JVM with a fixed 64 MB heap: main fills the
 * heap until the advice reads RED, printing each level its listener hears, then frees the memory
 * and waits. The test runs main through ChildJvm and compares the whole output, so the listener
 * must hear YELLOW, ORANGE and RED on the way up and GREEN after the heap is collected.
 */
package edu.renmefen.jlib.memory;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.ChildJvm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MemoryAdviceTest {

    /** Fills a small fixed heap, then frees it while waiting for advice; prints the levels its listener gets. */
    public static void main(String[] args) throws Exception {
        MemoryAdvice advice = new MemoryAdvice();
        advice.addMemoryAdviceListener(new MemoryAdviceListener() {
            public void memoryEnteredGreen(MemoryEvent me) { System.out.println("GREEN"); }
            public void memoryEnteredYellow(MemoryEvent me) { System.out.println("YELLOW"); }
            public void memoryEnteredOrange(MemoryEvent me) { System.out.println("ORANGE"); }
            public void memoryEnteredRed(MemoryEvent me) { System.out.println("RED"); }
        });
        List<byte[]> kept = new ArrayList<byte[]>();
        // 32 KB blocks stay reachable in kept, so used heap only rises until RED.
        while (advice.getMemoryAdvice() != MemoryAdvice.RED) {
            kept.add(new byte[32 * 1024]);
        }
        // Clearing the list makes the blocks collectable; the collection itself comes from the
        // thread below.
        kept.clear();
        // The collection is requested half a second later, once the main thread is already
        // waiting, so the wait has a change to return on.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(500); // while the main thread waits
                } catch (InterruptedException ex) {}
                System.gc();
            }
        }.start();
        advice.setPeriod(10);
        System.out.println("waited for " + advice.waitForMemoryAdvice());
    }

    @Test
    public void adviceMovesFromGreenToRedAsMemoryFills() throws Exception {
        // Equal -Xms and -Xmx fix the heap size, and with the serial collector System.gc runs a
        // full collection.
        String out = ChildJvm.run(new File("."), "-Xms64m", "-Xmx64m", "-XX:+UseSerialGC", MemoryAdviceTest.class.getName());
        // The output doubles as the failure message, so a failing run shows what the child
        // printed.
        assertEquals(out, String.format("YELLOW%nORANGE%nRED%nGREEN%nwaited for %d%n", MemoryAdvice.GREEN), out);
    }
}
