/*
 * Unchecked exception for an unsupported simulation operation, always built with a reason.
 */
package edu.renmefen.jlib.simulation;

public class UnsupportedSimulationOperationException extends SimulationRuntimeException {
    public UnsupportedSimulationOperationException(String reason) {
        super(reason);
    }
}
