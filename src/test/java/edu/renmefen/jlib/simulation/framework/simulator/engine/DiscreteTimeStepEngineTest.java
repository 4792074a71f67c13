/*
 * Drives the example scenario's discrete time step engine directly. One test steps, pauses and
 * resumes a simulation started paused, watching how elapsed simulated time moves, and the other
 * checks that a false start ends a run. simulation() builds the scenario with a plain
 * SimulationLogger, and minutes() asks the engine, as a producer, for a TimeProduct and reads its
 * elapsed time in minutes.
 */
package edu.renmefen.jlib.simulation.framework.simulator.engine;

import static org.junit.Assert.assertEquals;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.DiscreteTimeStepSimulation;
import edu.renmefen.jlib.simulation.Simulation;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;
import edu.renmefen.jlib.simulation.framework.parameters.TimeParameters;
import edu.renmefen.jlib.simulation.framework.product.TimeProduct;
import edu.renmefen.jlib.simulation.template.ExampleScenario;

import org.junit.Test;

public class DiscreteTimeStepEngineTest {

    static DiscreteTimeStepSimulation simulation(int minRange, int maxRange) {
        ExampleScenario scenario = new ExampleScenario(
            new ExampleScenario.Config("engine", DateTime.EPOCH, Time.ONE_MINUTE, minRange, maxRange));
        scenario.initializeOnce(new SimulationLogger());
        return (DiscreteTimeStepSimulation) scenario.createNewSimulation();
    }

    static double minutes(DiscreteTimeStepEngine engine) throws Exception {
        return ((TimeProduct) engine.produce(new TimeParameters())).elapsedTime.getDoubleValue(Time.MINUTES);
    }

    @Test
    public void stepsPausesResumesAndEndsOnTheEndCondition() throws Exception {
        DiscreteTimeStepEngine engine = simulation(-500, 500).startPausedSimulation(1);
        engine.step();
        // With one-minute steps, one step makes one minute; the loop waits up to about five
        // seconds for that minute to appear.
        for (int i = 0; i < 50 && minutes(engine) < 1; i++) {
            Thread.sleep(100);
        }
        // The extra wait would let a second step show up if the engine kept going after one.
        Thread.sleep(300);
        assertEquals("one step, then paused", 1.0, minutes(engine), 0.0);
        engine.resume();
        Thread.sleep(200);
        engine.pause();
        Thread.sleep(200);
        // Elapsed time is read once after the pause settles and again later, and the two readings
        // must match.
        double paused = minutes(engine);
        Thread.sleep(300);
        assertEquals(paused, minutes(engine), 0.0);
        engine.resume();
        assertEquals(Simulation.COMPLETED_OK, engine.waitFor());
        double ended = minutes(engine);
        Thread.sleep(200);
        assertEquals("the end pauses the engine", ended, minutes(engine), 0.0);
    }

    @Test
    public void falseStartTriggerEndsTheRun() {
        // with 2.5 % hits, seedbase 14 gives one entity 3 hits while the other has none
        assertEquals(Simulation.FALSE_START, simulation(-1000, -950).startSimulation(14));
    }
}
