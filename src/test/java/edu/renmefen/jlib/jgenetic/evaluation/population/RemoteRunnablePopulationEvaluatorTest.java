/*
 * Runs the genetic algorithm with a RemoteRunnablePopulationEvaluator, whose population is
 * evaluated by a RemoteRunnableClient started in a thread of the same JVM. The first test holds
 * the manager's fixed server port open and expects construction to fail. The second test sets
 * broadcast properties, starts the runner, evolves ten 16-bit entities for five generations and
 * then stops the evaluator and its manager. It requires every final entity's fitness to equal its
 * count of set bits, the value BitCounterEvaluator is expected to give.
 */
package edu.renmefen.jlib.jgenetic.evaluation.population;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.ServerSocket;

import org.junit.Test;

import edu.renmefen.jlib.jgenetic.control.NumGenerationsEndCondition;
import edu.renmefen.jlib.jgenetic.control.StandardGeneticsManager;
import edu.renmefen.jlib.jgenetic.entity.BinaryEntity;
import edu.renmefen.jlib.jgenetic.entity.Entity;
import edu.renmefen.jlib.jgenetic.evolution.RankedEvolutionManager;
import edu.renmefen.jlib.jgenetic.template.BitCounterEvaluator;
import edu.renmefen.jlib.net.BroadcastLocator;
import edu.renmefen.jlib.net.BroadcastServer;
import edu.renmefen.jlib.net.RemoteRunnableClient;

/** OrbisStudyManager's study in small: the population is evaluated by a remote runner */
public class RemoteRunnablePopulationEvaluatorTest {

    @Test
    public void aPortInUseFailsTheConstruction() throws Exception {
        // Taking the manager's fixed port first leaves the evaluator nowhere to listen. Only an
        // IllegalStateException counts as a pass; any other exception fails the test.
        ServerSocket taken = new ServerSocket(RemoteRunnablePopulationEvaluator.GeneticRemoteManager.SERVER_PORT);
        try {
            new RemoteRunnablePopulationEvaluator(BitCounterEvaluator.class.getName(), "WooHoo!", false);
            fail("an evaluator with no manager was made");
        } catch (IllegalStateException expected) {
        } finally {
            // The port is released whatever happens, so the other test can bind it.
            taken.close();
        }
    }

    /** the fitness values come from the runner, and kill() returns */
    @Test(timeout = 60000)
    public void runnerEvaluatesEveryGenerationAndEnds() throws Exception {
        // The group name includes System.nanoTime(), which differs from run to run, and the rate
        // is set to 1. Both properties are set before the runner or the evaluator is created. The
        // test fails after 60 seconds.
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, "orbis" + System.nanoTime());
        System.setProperty(BroadcastServer.BROADCAST_RATE_PROP, "1");
        // The client's main runs in its own thread; any exception is printed, not rethrown, so a
        // failing runner shows up as a missing evaluation or the timeout.
        Thread runner = new Thread() {
            public void run() {
                try {
                    RemoteRunnableClient.main(new String[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // As a daemon thread, the runner cannot keep the JVM alive after the test ends.
        runner.setDaemon(true);
        runner.start();
        // The evaluator is created after the runner thread has started.
        RemoteRunnablePopulationEvaluator rrpe = new RemoteRunnablePopulationEvaluator(
                BitCounterEvaluator.class.getName(), "WooHoo!", false);
        // The run lasts five generations and uses ranked evolution, with every population
        // evaluated by rrpe.
        StandardGeneticsManager gm = new StandardGeneticsManager(new NumGenerationsEndCondition(5),
                new RankedEvolutionManager(0.1, 0.95, 0.1, true, true), rrpe);
        // Ten random 16-bit entities form the first generation.
        BinaryEntity[] population = new BinaryEntity[10];
        for (int i = 0; i < population.length; i++) {
            population[i] = BinaryEntity.random(16);
        }
        Entity[] last = gm.runGenetics(population);
        // The evaluator is killed and its manager shut down before the assertions, so a failed
        // assertion does not leave them running.
        rrpe.kill();
        rrpe.manager.shutdown();
        // The properties are cleared so that later tests in the JVM do not see them.
        System.clearProperty(BroadcastLocator.BROADCAST_GROUPS_PROP);
        System.clearProperty(BroadcastServer.BROADCAST_RATE_PROP);

        // Evolution must keep the population size of 10.
        assertEquals(10, last.length);
        for (int i = 0; i < last.length; i++) {
            BinaryEntity e = (BinaryEntity) last[i];
            int ones = 0;
            for (int b = 0; b < e.length(); b++) {
                if (e.getBit(b)) ones++;
            }
            // The fitness must exactly match the count of true bits, e.g. 1010000000000001 needs
            // 3.0. The bit string is the failure message.
            assertEquals(e.toString(), ones, e.getFitness().doubleValue(), 0.0);
        }
    }
}
