/*
 * Tests StandardEvolutionManager and RankedEvolutionManager on small hand-built populations whose
 * fitness values are set directly. The population helper gives random 8-bit entities fixed fitness
 * values, so selection can be checked without an evaluator. The last test runs a full
 * StandardGeneticsManager loop with a LocalSerialPopulationEvaluator in "min" mode, and uses mean
 * to compare the first and last populations.
 */
package edu.renmefen.jlib.jgenetic.evolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import edu.renmefen.jlib.jgenetic.control.NumGenerationsEndCondition;
import edu.renmefen.jlib.jgenetic.control.StandardGeneticsManager;
import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evaluation.population.LocalSerialPopulationEvaluator;
import edu.renmefen.jlib.jgenetic.template.BitCounterEvaluator;
import edu.renmefen.jlib.jgenetic.util.SingletonRandom;

public class EvolutionManagerTest {

    /** Random entities with the given fitness values */
    private static Entity[] population(double... fitness) {
        // Each entity's bits are random, but its fitness is fixed to the value given at the same
        // index, so the tests depend only on fitness.
        Entity[] entities = new Entity[fitness.length];
        for (int i = 0; i < fitness.length; i++) {
            entities[i] = BinaryEntity.random(8);
            entities[i].setFitness(Double.valueOf(fitness[i]));
        }
        return entities;
    }

    /**
     * mean unboxes each fitness, so every entity must already be evaluated; a null fitness would
     * throw.
     */
    private static double mean(Entity[] entities) {
        double sum = 0;
        for (Entity e : entities) sum += e.getFitness();
        return sum / entities.length;
    }

    @Test
    public void standardKeepsEliteAndSelectsByFitness() {
        // Only indices 4 (fitness 5) and 1 (fitness 3) are positive. Every other entity has
        // fitness 0.
        Entity[] entities = population(0, 3, 0, 0, 5, 0, 0, 0, 0, 0);
        Entity best = entities[4], second = entities[1];
        // Under these settings the test requires the fittest entity first and every slot filled by
        // one of the two positive-fitness entities.
        Entity[] next = new StandardEvolutionManager(0.1, 0.0, 0.0, true).createNextGeneration(entities);
        assertEquals(10, next.length);
        // assertSame demands the very object, not a copy, in position 0.
        assertSame("elite kept", best, next[0]);
        List<Entity> parents = Arrays.asList(best, second);
        // None of the eight zero-fitness entities may appear in the next generation.
        for (Entity e : next) assertTrue("a parent without fitness was selected", parents.contains(e));
    }

    @Test
    public void standardEvolvesAPopulationWithoutPositiveFitness() {
        // No fitness here is above zero, and the manager must still produce a full generation.
        Entity[] entities = population(0, 0, -2, 0, -1, 0);
        // The parents list is copied from the array before the call, so any reordering of entities
        // inside createNextGeneration cannot change what the test compares against.
        List<Entity> parents = Arrays.asList(entities.clone());
        Entity[] next = new StandardEvolutionManager(0.0, 0.0, 0.0, true).createNextGeneration(entities);
        assertEquals(6, next.length);
        // Every slot must hold one of the original six entities.
        for (Entity e : next) assertTrue("not a parent", parents.contains(e));
    }

    @Test
    public void rankedCanMinimise() {
        // Fitness 0 at index 9 is the lowest of the ten values.
        Entity[] entities = population(4, 1, 7, 3, 9, 2, 8, 6, 5, 0);
        Entity lowest = entities[9];
        // With false as the last argument, the elite must be the lowest-fitness entity, the
        // opposite of the standard case.
        Entity[] next = new RankedEvolutionManager(0.1, 0.0, 0.0, true, false).createNextGeneration(entities);
        assertSame("elite is the lowest fitness", lowest, next[0]);

        // The shared generator is seeded so the evolution below starts from a fixed state.
        SingletonRandom.getInstance().setSeed(7);
        Entity[] start = new Entity[30];
        for (int i = 0; i < start.length; i++) start[i] = BinaryEntity.random(32);
        // The evaluator is built from BitCounterEvaluator's class name with the setup "min".
        LocalSerialPopulationEvaluator evaluator =
                new LocalSerialPopulationEvaluator(BitCounterEvaluator.class.getName(), "min");
        // The start population is evaluated first so startMean has values to average.
        evaluator.evaluatePopulation(start);
        double startMean = mean(start);
        // Thirty generations of ranked evolution run with false, which the first part of this test
        // shows selects for low fitness.
        Entity[] end = new StandardGeneticsManager(new NumGenerationsEndCondition(30),
                new RankedEvolutionManager(false), evaluator).runGenetics(start);
        // The final mean must fall below half the start, e.g. a start mean of 16 needs an end mean
        // under 8.
        assertTrue(mean(end) < startMean / 2);
    }
}
