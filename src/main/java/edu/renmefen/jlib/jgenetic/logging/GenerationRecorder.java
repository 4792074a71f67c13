package edu.renmefen.jlib.jgenetic.logging;

/**
 * Anticipated structural parent to sub-classes responsible for recording (to
 * disk, to file, just in memory) information about a generation of entities
 * within the genetic algorithms.
 */
public abstract class GenerationRecorder {

}
