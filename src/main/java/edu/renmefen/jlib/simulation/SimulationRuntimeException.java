/*
 * Unchecked simulation failure; the private no-argument constructor means a reason is always
 * given.
 */
package edu.renmefen.jlib.simulation;

public class SimulationRuntimeException extends RuntimeException {
    private SimulationRuntimeException() {}

    public SimulationRuntimeException(String reason) {
        super(reason);
    }
}
