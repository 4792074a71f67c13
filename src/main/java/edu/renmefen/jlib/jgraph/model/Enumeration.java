package edu.renmefen.jlib.jgraph.model;

import edu.renmefen.jlib.jgraph.AxisModel;
import edu.renmefen.jlib.jgraph.AxisRenderer;
import edu.renmefen.jlib.jgraph.render.EnumerationAxisRenderer;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * <p>An axis of named values, each placed at its own integer position
 * starting at 1. The length of the axis follows the number of values.</p>
 *
 */
public class Enumeration implements AxisModel
{
	private List<String> enum_vals = new Vector<String>();
	private String name = "Enumeration";

    public Enumeration() {}
    public Enumeration(String name) {this.name = name;}

	/**
	 * Adds a string value to the list in a thread-safe way, unless it is
	 * already present.
	 *
	 * @param value the value to add.
	 * @return true if the value was added.
	 */
	public boolean addValue(String value)
    {
        synchronized(enum_vals) {
            if (!enum_vals.contains(value))
            {
                enum_vals.add(value);
                return true;
            }
            else return false;
        }
	}

	public boolean addAll(Collection<String> values)
    {
        for (String s : values)
            if (!enum_vals.contains(s))
                if (!addValue(s)) return false;
        return true;
	}

	public boolean removeValue(String value)
    {
        synchronized(enum_vals) {
            if (enum_vals.contains(value))
            {
                enum_vals.remove(value);
                return true;
            }
            else return false;
        }  
	}

	public void removeAll()
    {
        synchronized(enum_vals) {
            enum_vals.clear();
        }
	}

    /**
     * Returns the axis position of the given enumeration string, or -1 if
     * it is not present.
     */
    public double getDoubleValue(String enum_value)
    {
        if (enum_vals.contains(enum_value))
            return (enum_vals.lastIndexOf(enum_value))+1; // positions start at 1
        else return -1;
    }
    
    /**
     * Returns the value at the given axis position, or an empty string if
     * there is none.
     */
    public String getEnumString(double double_value)
    {
        int i = (int)(Math.round(double_value));
        if (i > 0 && i < enum_vals.size()+1)
            return enum_vals.get(i-1);
        else return "";
    }

    public AxisRenderer getAxisRendererForEnum()
    {
        return (new EnumerationAxisRenderer());
    }
    
    public int getSize()
    {
        return enum_vals.size();
    }

    /// For the AxisModel interface
    ///
    
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public Unit getUnit()
    {
        // enumeration positions carry no unit
        return Unitless.UNITLESS; 
    }
    
    public double getValue(double fraction)
    {
        double value = 0;
        value = fraction*(enum_vals.size()+1); // +1 since we start @ 1
        return value;
    }

    /*
     * Converts given value to a fraction of the axis, which spans
     * 0 to enum_vals.size()+1.
     */
    public double getFraction(double value, Unit unit)
    {
        double myval = Unitless.UNITLESS.convertFrom(value, unit);
        return (myval)/(enum_vals.size()+1);
    }

}
