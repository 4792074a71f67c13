package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.Unit;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.StringTokenizer;

/**
 * A row or column of a NumericalObjectMatrix: a fixed number of slots, each
 * holding a NumericalObject or null.
 */
public class NumericalObjectVector implements Serializable
{
    static final long serialVersionUID = 6180521634791178394L;

    protected final NumericalObject[] values;

    /** @param size the number of slots, all null */
    public NumericalObjectVector(int size)
    {
        values = new NumericalObject[size];
    }

    /** @param values the values, copied */
    public NumericalObjectVector(NumericalObject[] values)
    {
        this.values = values.clone();
    }

    /** The copy constructor; the values are shared. */
    public NumericalObjectVector(NumericalObjectVector vector)
    {
        this(vector.values);
    }

    public NumericalObject get(int index)
    {
        return values[index];
    }

    public void set(int index, NumericalObject value)
    {
        values[index] = value;
    }

    public int size()
    {
        return values.length;
    }

    /** @return the greatest value, the first of equal ones */
    public NumericalObject getMaximum()
    {
        NumericalObject max = values[0];
        for (NumericalObject value : values)
        {
            if (value != null && (max == null || value.isGreaterThan(max)))
            {
                max = value;
            }
        }
        return max;
    }

    /** @return the least value, the first of equal ones */
    public NumericalObject getMinimum()
    {
        NumericalObject min = values[0];
        for (NumericalObject value : values)
        {
            if (value != null && (min == null || value.isLessThan(min)))
            {
                min = value;
            }
        }
        return min;
    }

    /** @return the index of the first value equal to the given one, or -1 */
    public int indexOf(NumericalObject value)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (value.equals(values[i]))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the vectors slot by slot; where one slot is null, the other's value is taken.
     * @return the sum, as long as the shorter vector
     */
    public NumericalObjectVector plus(NumericalObjectVector other)
    {
        NumericalObjectVector sum = new NumericalObjectVector(Math.min(size(), other.size()));
        for (int i = sum.size() - 1; i >= 0; i--)
        {
            NumericalObject a = values[i], b = other.values[i];
            sum.values[i] = (a == null) ? b : (b == null) ? a : a.plus(b);
        }
        return sum;
    }

    /**
     * Reads one line of delimited values.
     * @param c the NumericalObject class of the values, read in the given unit
     * @throws ParseException if a value cannot be read
     */
    public static NumericalObjectVector parse(String line, String delimiter, Unit unit,
                                              NumericalObjectFormat format, Class c) throws ParseException
    {
        StringTokenizer tokens = new StringTokenizer(line, delimiter);
        NumericalObject[] values = new NumericalObject[tokens.countTokens()];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = format.parse(tokens.nextToken().trim(), unit, c);
        }
        return new NumericalObjectVector(values);
    }

    /**
     * Writes the values in the unit, separated by the delimiter, as one line.
     */
    public void write(BufferedWriter output, String delimiter, NumericalObjectFormat format, Unit unit)
        throws IOException
    {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
            {
                line.append(delimiter);
            }
            line.append(format.format(values[i], unit));
        }
        output.write(line.append("\n").toString());
    }

    public String toString()
    {
        return java.util.Arrays.toString(values);
    }
}
