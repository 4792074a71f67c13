package edu.renmefen.jlib.simulation.framework.communication;

import java.io.Serializable;

/**
 * Parameters are requests made by consumers to producers.
 * They must be serializable.
 */
public interface Parameters extends Serializable {

}
