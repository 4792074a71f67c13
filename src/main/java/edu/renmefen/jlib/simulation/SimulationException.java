/*
 * Checked simulation failure; the private constructor means a reason is always given.
 */
package edu.renmefen.jlib.simulation;

public class SimulationException extends Exception {
    private SimulationException() {}

    public SimulationException(String reason) {
        super(reason);
    }
}
