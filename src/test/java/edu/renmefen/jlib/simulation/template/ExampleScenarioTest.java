package edu.renmefen.jlib.simulation.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.log.LoggerFactory;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.Simulation;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The example scenario run as the foreground runs it; the pom turns the hash-name check on. */
public class ExampleScenarioTest {

    /** Runs one seedbase of the example (half of the draws count) and returns the sorted data rows. */
    static List<String> run(ExampleScenario scenario, long seedbase) {
        final List<String> rows = new ArrayList<String>();
        scenario.initializeOnce(new SimulationLogger() {
            public void log(Loggable loggable) {
                rows.add(LoggerFactory.toString(loggable).trim());
            }
        });
        assertEquals(Simulation.COMPLETED_OK, scenario.createNewSimulation().startSimulation(seedbase));
        Collections.sort(rows);
        return rows;
    }

    @Test
    public void endsAfterHundredHitsAndRepeatsItsDataForTheSameSeedbase() {
        ExampleScenario scenario = new ExampleScenario(
            new ExampleScenario.Config("ExampleConfiguration", DateTime.EPOCH, Time.ONE_MINUTE, -500, 500));
        List<String> first = run(scenario, 1);
        assertTrue(first.toString(), first.toString().contains("goodDrawCount=100,"));
        assertEquals(first, run(scenario, 1));
    }
}
