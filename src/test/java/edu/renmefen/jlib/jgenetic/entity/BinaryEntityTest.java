/*
 * Checks BinaryEntity's genetic operators and ordering using all-false and all-true bit strings,
 * which make any mixing of parents directly visible. Crossover must give two children of the
 * parents' length, complementary at every position and with a single cut. Mutate must leave the
 * parent, including its fitness, untouched and flip exactly one bit in the child. Sorting must put
 * entities with no fitness before every evaluated one.
 */
package edu.renmefen.jlib.jgenetic.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class BinaryEntityTest {

    /**
     * Builds an entity of n bits that all have the given value.
     */
    private static BinaryEntity constant(boolean bit, int n) {
        boolean[] bits = new boolean[n];
        Arrays.fill(bits, bit);
        return new BinaryEntity(bits);
    }

    @Test
    public void crossoverKeepsLengthAndSwapsTails() {
        BinaryEntity zeros = constant(false, 16), ones = constant(true, 16);
        // The crossover is repeated twenty times, and every run's children must meet the same
        // rules.
        for (int run = 0; run < 20; run++) {
            Entity[] children = zeros.crossover(ones);
            assertEquals(2, children.length);
            BinaryEntity a = (BinaryEntity) children[0], b = (BinaryEntity) children[1];
            assertEquals(16, a.length());
            assertEquals(16, b.length());
            // A new child carries no fitness until it is evaluated.
            assertNull(a.getFitness());
            for (int i = 0; i < 16; i++) {
                // With one parent all false and the other all true, each position comes from
                // exactly one parent, so the two children differ at every bit.
                assertEquals("children are complements", !a.getBit(i), b.getBit(i));
                // Once a true bit is seen, every later bit must also be true, so a must have the
                // form 0...01...1, e.g. 0000011111111111, which allows only one cut.
                if (i > 0 && a.getBit(i - 1)) assertEquals("one cut point", true, a.getBit(i));
            }
        }
    }

    @Test
    public void mutateLeavesParentUnchangedAndFlipsOneBit() {
        BinaryEntity parent = constant(false, 16);
        // The parent is given a fitness so the test can check that mutate neither clears nor
        // shares it.
        parent.setFitness(Double.valueOf(0.0));
        BinaryEntity child = (BinaryEntity) parent.mutate();
        // The parent's bits must still all be zero after mutate.
        assertEquals("0000000000000000", parent.toString());
        assertEquals(Double.valueOf(0.0), parent.getFitness());
        assertNull(child.getFitness());
        // Removing the zeros must leave exactly one 1, e.g. 0000000100000000 becomes "1", so
        // exactly one bit was flipped.
        assertEquals(1, child.toString().replace("0", "").length());
    }

    @Test
    public void unevaluatedEntitiesSortLowest() {
        // none is never evaluated and so keeps a null fitness. Its length of 2 plays no part in
        // the order.
        BinaryEntity low = constant(false, 1), high = constant(true, 1), none = constant(true, 2);
        low.setFitness(Double.valueOf(-5.0));
        high.setFitness(Double.valueOf(3.0));
        Entity[] entities = {high, none, low};
        // The expected order is null first, then -5.0, then 3.0: ascending fitness with
        // unevaluated entities below even negative values.
        Arrays.sort(entities);
        assertSame(none, entities[0]);
        assertSame(low, entities[1]);
        assertSame(high, entities[2]);
    }
}
