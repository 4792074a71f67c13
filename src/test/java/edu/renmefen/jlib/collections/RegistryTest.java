/*
 * Checks two collection helpers by their results: Registry counts references per key, and
 * DefaultPriorityComparator orders Prioritizable objects by descending priority, with plain
 * objects after them.
 */
package edu.renmefen.jlib.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RegistryTest {

    @Test
    public void anEntryIsDroppedWithItsLastReference() {
        Registry<String> registry = new Registry<String>();
        registry.addReference("x");
        registry.addReference("x");
        registry.removeReference("x");
        assertTrue(registry.containsReference("x"));
        registry.removeReference("x");
        assertFalse(registry.containsReference("x"));
        // A removal past zero must not throw or leave a negative count, since one later add makes
        // the entry present again.
        registry.removeReference("x");
        registry.addReference("x");
        assertTrue(registry.containsReference("x"));
    }

    /**
     * The toString is p plus the priority, so the sorted list can be compared as one string.
     */
    private static Prioritizable priority(final int p) {
        return new Prioritizable() {
            public int getPriority() { return p; }
            public String toString() { return "p" + p; }
        };
    }

    @Test
    public void higherPrioritiesComeFirstAndOtherObjectsLast() {
        Object plain = "plain";
        List<Object> items = new ArrayList<Object>(Arrays.asList(priority(1), plain, priority(5), priority(0)));
        Collections.sort(items, new DefaultPriorityComparator());
        assertEquals("[p5, p1, p0, plain]", items.toString());
    }
}
