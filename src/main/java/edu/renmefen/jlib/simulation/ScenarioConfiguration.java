package edu.renmefen.jlib.simulation;

import edu.renmefen.jlib.log.Loggable;
import edu.renmefen.jlib.math.DateTime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A ScenarioConfiguration represents a transient description of a potential
 * Simulation.  It is a class with public get and set methods, that allows
 * many different Scenarios to be created there from.  As such, the set methods
 * should accept objects, which it can parse, to generate friendly Scenario
 * names, etc.  It should provide normalized getters that return friendly 
 * display-type objects (as well as actually communicating with the Scenario).
 *
 */
public abstract class ScenarioConfiguration extends Object {
	// by default, just a name
	private  String name;

	// our startDate
	private DateTime startDate;

	protected ScenarioConfiguration() {
		super();
	}

	/**
	 * Constructor
	 *
	 * @param name
	 * @param startDate
	 */
	public ScenarioConfiguration(String name, DateTime startDate) {
		this.name = name;
		this.startDate = startDate;
	}
	
	public void setName(String name) {
	    this.name = name;
	}
	
	/**
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	
	/**
     * Allows us to set the Time.
     * @param t
     */
    public void setStartDate(DateTime t ) {
        startDate = t;
    }
    
	/**
	 * For our startDate.
	 *
	 * @return
	 */
	public DateTime getStartDate() {
		return startDate;
	}
	
	/**
	 * Return a list of the Loggable that makes up this ScenarioConfiguration.
	 * <p> This returns null by default. 
	 * 
	 * @return A list of the Loggable that makes up this ScenarioConfiguration.
	 */
	public Loggable[] getLoggableConfiguration () {
	    return null; //assume no loggable configuration.
	}

	/**
     * Returns a String describing the ScenarioConfiguration.  This should
     * print out all of the relevant information for this class, such that
     * it's clear what's going on.
     * @return a String describing the ScenarioConfiguration.
     */
    public String provideScenarioConfigurationDescription() {
        StringBuffer buf = new StringBuffer(String.valueOf(name));
        buf.append(":\n");
        Class c = getClass();
        Method[] publicMethods = c.getMethods();
        for ( int i = publicMethods.length-1; i >= 0; i-- ) {
            try {
                String methodName = publicMethods[i].getName();
                if ( methodName.startsWith("get") && !methodName.equals("getClass")
                        && publicMethods[i].getParameterTypes().length == 0 ) {
                    Class typeClass = publicMethods[i].getReturnType();
                    String fieldType = typeClass.getName();
                    java.lang.Object value =  publicMethods[i].invoke(this,null);
                    buf.append(methodName.substring(3)).append("=").append(value)
                            .append(" (").append(fieldType).append(")\n");
                }
            }
            catch ( IllegalAccessException e ) {
                e.printStackTrace();
            }
            catch (InvocationTargetException ite) {
                ite.printStackTrace();
            }
        }
        buf.append("\n");
        return buf.toString();
	}

	/**
	 * Returns this object rather than a copy.
	 */
	public java.lang.Object clone () {
	    return this;
	}
}
