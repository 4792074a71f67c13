package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.simulation.framework.communication.Parameters;

/**
 *
 * This represents a request to create a SimulationEntity with the given
 * String hashName and an optional SimulationEntityIdentifier parent.  You'll
 * get only one value back: the CreateEntityProduct with the
 * SimulationEntityIdentifier of the SimulationEntity we just created.
 *
 */
public class CreateEntityParameters extends Object implements Parameters {
    /**
     *  The hashName String representing the SimulationEntity creation
     *  instructions for the SimulationEntityProducer.
     *
     */
    final public String hashName;

    /**
     *  The optional SimulationEntityIdentifier representing the Parent
     *  SimulationEntity of the child SimulationEntity being created.
     *
     */
    final public SimulationEntityIdentifier parent;

    /**
     *  This is a type field for User convenience.
     *  This field is not required, and is ignored by the simulation framework.
     *  It is included to make it easier for User applications to respond to a
     *  given CreateEntityParameters or CreateEntityProduct.
     */
    final public int type;

    /**
     *  Constructor - provide the type with which it is being created, for
     *  various purposes
     * @param type
     */
    public CreateEntityParameters (String hashName, int type ) {
        this.hashName = hashName;
        this.type = type;
        this.parent = null;
    }

    /**
     * Constructor
     * @param hashName
     * @param parent
     */
    public CreateEntityParameters (String hashName, SimulationEntityIdentifier
            parent, int type) {
        this.hashName = hashName;
        this.type = type;
        this.parent = parent;
    }

    /**
     * Returns a clone of this object.  Beware parent and hashName reuse.
     * @return a clone of this object.  Beware parent and hashName reuse.
     */
    public java.lang.Object clone () {
        return new CreateEntityParameters(hashName, parent, type);
    }

    /**
     * Returns something rudimentary and uninformative for now.
     * @return something rudimentary and uninformative for now.
     */
    public String toString() {
        StringBuffer newString = new StringBuffer();
        newString.append(super.toString());
        newString.append("CreateParams:"+type);
        return newString.toString();
    }
}
