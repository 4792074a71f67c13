package edu.renmefen.jlib.simulation;

import java.io.Serializable;

/**
 * Basic Object for Simulation Framework.
 *
 * Adds clone() as an abstract method and Serialization.
 *
 */
public abstract class Object implements Cloneable, Serializable {
    protected Object() {
    }

    /**
     * Must be implemented.
     */
    public abstract java.lang.Object clone() throws CloneNotSupportedException;

    /**
     * By default prints nothing...this proxies for anonymous static inner
     * classes.  Kind of gross, really.  This is a big inconsistency.
     *
     */
    public String toString() {
       return "";
    }

    /**
     * Serialization UUID
     */
    public static final long serialVersionUID = 8745809937232947468L;

}
