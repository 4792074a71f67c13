/*
 * Checked exception reporting that adding a reference from source to target would form a cycle,
 * because target already has a path back to source; it keeps both endpoints for callers to read.
 */
package edu.renmefen.jlib.math;

public class CircularlyDefinedReferenceException extends Exception {
    protected Referencable source;
    protected Referencable target;
    
    public CircularlyDefinedReferenceException(Referencable source, Referencable target){
        super("Trying to add a reference from "+source+" to "+target+" when the latter already has a reference path to the former.");
        this.source = source;
        this.target = target;
    }
    
    public Referencable getSource(){
        return source;
    }
    
    public Referencable getTarget(){
        return target;
    }
}
