package edu.renmefen.jlib.math;

/**
 * Thrown when a Referencable is given a base or offset of a kind it cannot be combined with.
 */
public class IncompatibleReferencableObjectsException extends Exception {
    public IncompatibleReferencableObjectsException(Referencable source, Referencable target){
        super("Cannot reference "+target+" from "+source+".");
    }
}
