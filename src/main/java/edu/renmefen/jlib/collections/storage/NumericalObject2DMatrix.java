/*
 * Holds a fixed-size grid of NumericalObjects addressed by (x, y). The grid is stored as an array
 * of NumericalObjectVectors in one of two layouts chosen at construction. Every public method
 * delegates to an accessor object: COLUMN_MAJOR keeps one vector per y holding the x values, and
 * ROW_MAJOR keeps one vector per x. The abstract accessor builds add and multiplyScalar from get
 * and set, and each accessor's iterator walks all cells in its layout's order. The static parse
 * methods read one vector per input line and install the vectors with setRow, and write emits rows
 * in ascending y.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.Unit;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

public class NumericalObject2DMatrix implements NumericalObjectMatrix
{
  /**
   * These are the layout selectors for the four-argument constructor.
   */
  public static final int ROW_MAJOR = 1;
  public static final int COLUMN_MAJOR = 2;
  
  /**
   * Owns the backing array; each subclass decides whether x or y picks the vector within it.
   */
  private abstract class AbstractAccessor implements Serializable
  {
    protected NumericalObjectVector values[];
    protected AbstractAccessor(NumericalObjectVector values[])
    {
      this.values = values;
    }

    public abstract NumericalObject get(int x, int y);
    public abstract void set(int x, int y, NumericalObject value);
    public abstract int getXSize();
    public abstract int getYSize();
    public abstract NumericalObjectVector getRow(int y);
    public abstract NumericalObjectVector getColumn(int x);
    public abstract void setRow(int y, NumericalObjectVector row);
    public abstract void setColumn(int x, NumericalObjectVector column);
    public abstract IndexedValue getMaximum();
    public abstract IndexedValue getMinimum();
    public abstract Iterator iterator();
    /**
     * Combines cell by cell by keeping the larger value, for example 3 and 5 give 5. Size mismatch
     * in either dimension throws a RuntimeException before any cell changes.
     */
    public void add(NumericalObjectMatrix matrix)
    {
      if ((getXSize() == matrix.getXSize()) && (getYSize() == matrix.getYSize()))
      {
	for (int x = 0;x < getXSize();x++)
	{
	  for (int y = 0;y < getYSize();y++)
	  {
	    NumericalObject val = get(x, y);
	    NumericalObject matrixVal = matrix.get(x, y);
	    // When neither value is greater, the cell is left as it is.
	    if (val.isGreaterThan(matrixVal))
	    {
	      set(x, y, val);
	    }
	    else if (matrixVal.isGreaterThan(val))
	    {
	      set(x, y, matrixVal);
	    }
	  }
	}
      }
      else
      {
	throw new RuntimeException("Attempting to add matrices of different sizes");
      }
    }

    /**
     * Replaces each cell with val.times(scalar), visiting every cell once.
     */
    public void multiplyScalar(NumericalObject scalar)
    {
      for (int x = 0;x < getXSize();x++)
      {
	for (int y = 0;y < getYSize();y++)
	{
	  NumericalObject val = get(x, y);
	  NumericalObject scaledVal = val.times(scalar);
	  set(x, y, scaledVal);
	}
      }
    }
  }

  /**
   * Walks cells by mutating one IndexedValue, starting at (0, 0). Because current is read from
   * get(0, 0) at construction, the matrix needs at least one cell.
   */
  private abstract class AbstractIterator implements Iterator, Serializable
  {
    /**
     * Becomes true once increment steps past the last cell; after that, next throws
     * NoSuchElementException.
     */
    protected boolean done = false;
    protected IndexedValue current = new IndexedValue(new Point(0, 0), get(0, 0));
    protected AbstractIterator()
    {
    }

    public boolean hasNext()
    {
      return !done;
    }

    public Object next()
    {
      if (!hasNext())
      {
	throw new NoSuchElementException();
      }
      // current is the object that increment mutates, so next hands out current.duplicate() and
      // only then advances.
      Object retval = current.duplicate();

      increment();

      return retval;
    }

    /**
     * remove is a silent no-op and throws nothing.
     */
    public void remove()
    {
      // removal is not supported; does nothing
    }

    protected abstract void increment();
  }

  private class ColumnMajorAccessor extends AbstractAccessor
  {
    private class ColumnMajorIterator extends AbstractIterator
    {
      public ColumnMajorIterator()
      {
        super();
      }

      /**
       * x varies fastest. In a 2x2 grid the order is (0,0), (1,0), (0,1), (1,1), and stepping past
       * (1,1) sets done.
       */
      protected void increment()
      {
        current.index.x++;
        if (current.index.x >= getXSize())
        {
          current.index.x = 0;
          ++current.index.y;
          if (current.index.y >= getYSize())
          {
            done = true;
            return;
          }
        }
        current.value = get(current.index.x, current.index.y);
      }
    }
    /**
     * Builds numy vectors of length numx, and every cell refers to the same val object.
     */
    public ColumnMajorAccessor(int numx, int numy,
                               NumericalObject val)
    {
      super(new NumericalObjectVector[numy]);
      for (int i = numy-1;i >= 0;i--)
      {
	values[i] = new NumericalObjectVector(numx);
        for (int j = numx-1;j >= 0;j--)
        {
	  values[i].set(j, val);
        }
      }
    }

    public NumericalObject get(int x, int y)
    {
      return values[y].get(x);
    }

    public void set(int x, int y, NumericalObject val)
    {
      values[y].set(x, val);
    }

    public int getXSize()
    {
      // Reads the length of vector 0, so a matrix built with numy of 0 throws here.
      return values[0].size();
    }

    public int getYSize()
    {
      return values.length;
    }

    public NumericalObjectVector getRow(int num)
    {
      return new NumericalObjectVector(values[num]);
    }

    public NumericalObjectVector getColumn(int num)
    {
      NumericalObject retvals[] = new NumericalObject[getYSize()];
      for (int i = getYSize()-1; i >= 0;i--)
      {
	retvals[i] = get(num, i);
      }
      return new NumericalObjectVector(retvals);
    }

    /**
     * Seeds the result with cell (0, 0) and scans the vectors from the last down to the first,
     * using each vector's own maximum and indexOf. Because the test is strictly greater, a tie
     * with the seed reports (0, 0). Among other ties, the highest y wins. The null checks let a
     * null seed or null vector maximum pass.
     */
    public IndexedValue getMaximum()
    {
      IndexedValue max = new IndexedValue(new Point(), get(0, 0));
      for (int i = values.length-1;i >= 0;i--)
      {
	NumericalObject current = values[i].getMaximum();
	if (current != null && (max.value == null || current.isGreaterThan(max.value)))
	{
	  max.value = current;
	  max.index.x = values[i].indexOf(current);
	  max.index.y = i;
	}
      }
      return max;
    }

    public IndexedValue getMinimum()
    {
      IndexedValue min = new IndexedValue(new Point(), get(0, 0));
      for (int i = values.length-1;i >= 0;i--)
      {
	NumericalObject current = values[i].getMinimum();
	if (current != null && (min.value == null || current.isLessThan(min.value)))
	{
	  min.value = current;
	  min.index.x = values[i].indexOf(current);
	  min.index.y = i;
	}
      }
      return min;
    }

    /**
     * Installs the caller's vector object itself, so later changes to that vector show up in the
     * matrix.
     */
    public void setRow(int num, NumericalObjectVector row)
    {
      if (row.size() != getXSize())
      {
	throw new IllegalArgumentException("Bad vector size, expected " + getXSize() + " got " + row.size());
      }
      values[num] = row;
    }

    /**
     * Columns cut across the stored vectors, so they are written cell by cell.
     */
    public void setColumn(int num, NumericalObjectVector column)
    {
      if (column.size() != getYSize())
      {
	throw new IllegalArgumentException("Bad vector size, expected " + getYSize() + " got " + column.size());
      }
      for (int i = getYSize()-1;i >= 0;i--)
      {
	set(num, i, column.get(i));
      }
    }

    public Iterator iterator()
    {
      return new ColumnMajorIterator();
    }
  }

  private class RowMajorAccessor extends AbstractAccessor
  {
    private class RowMajorIterator extends AbstractIterator
    {
      public RowMajorIterator()
      {
        super();
      }

      protected void increment()
      {
        // y varies fastest. In a 2x2 grid the order is (0,0), (0,1), (1,0), (1,1).
        current.index.y++;
        if (current.index.y >= getYSize())
        {
          current.index.y = 0;
          ++current.index.x;
          if (current.index.x >= getXSize())
          {
            done = true;
            return;
          }
        }
        current.value = get(current.index.x, current.index.y);
      }
    }

    /**
     * Builds numx vectors of length numy, and every cell refers to the same val object.
     */
    public RowMajorAccessor(int numx, int numy, NumericalObject val)
    {
      super(new NumericalObjectVector[numx]);
      for (int i = numx-1;i >= 0;i--)
      {
	values[i] = new NumericalObjectVector(numy);
        for (int j = numy-1;j >= 0;j--)
        {
	  values[i].set(j, val);
        }
      }
    }

    public NumericalObject get(int x, int y)
    {
      return values[x].get(y);
    }

    public void set(int x, int y, NumericalObject val)
    {
      values[x].set(y, val);
    }

    public int getYSize()
    {
      return values[0].size();
    }

    public int getXSize()
    {
      return values.length;
    }

    public NumericalObjectVector getColumn(int num)
    {
      return new NumericalObjectVector(values[num]);
    }

    public NumericalObjectVector getRow(int num)
    {
      NumericalObject retvals[] = new NumericalObject[getXSize()];
      for (int i = getXSize()-1; i >= 0;i--)
      {
	retvals[i] = get(i,num);
      }
      return new NumericalObjectVector(retvals);
    }

    /**
     * Works like the other layout's scan, but the vector index is x here and indexOf gives y.
     */
    public IndexedValue getMaximum()
    {
      IndexedValue max = new IndexedValue(new Point(), get(0, 0));
      for (int i = values.length-1;i >= 0;i--)
      {
	NumericalObject current = values[i].getMaximum();
	if (current != null && (max.value == null || current.isGreaterThan(max.value)))
	{
	  max.value = current;
	  max.index.y = values[i].indexOf(current);
	  max.index.x = i;
	}
      }
      return max;
    }

    public IndexedValue getMinimum()
    {
      IndexedValue min = new IndexedValue(new Point(), get(0, 0));
      for (int i = values.length-1;i >= 0;i--)
      {
	NumericalObject current = values[i].getMinimum();
	if (current != null && (min.value == null || current.isLessThan(min.value)))
	{
	  min.value = current;
	  min.index.y = values[i].indexOf(current);
	  min.index.x = i;
	}
      }
      return min;
    }

    /**
     * Installs the caller's vector object directly, just as the other layout does for rows.
     */
    public void setColumn(int num, NumericalObjectVector column)
    {
      if (column.size() != getYSize())
      {
	throw new IllegalArgumentException("Bad vector size, expected " + getYSize() + " got " + column.size());
      }
      values[num] = column;
    }

    /**
     * Rows cut across the stored vectors, so they are written cell by cell.
     */
    public void setRow(int num, NumericalObjectVector row)
    {
      if (row.size() != getXSize())
      {
	throw new IllegalArgumentException("Bad vector size, expected " + getXSize() + " got " + row.size());
      }
      for (int i = getXSize()-1; i >= 0;i--)
      {
	set(i, num, row.get(i));
      }
    }

    public Iterator iterator()
    {
      return new RowMajorIterator();
    }
  }
  /**
   * Holds the layout constant given at construction; the accessor built from it carries the
   * behaviour.
   */
  private int organization = COLUMN_MAJOR;
  private AbstractAccessor accessor;

  public NumericalObject2DMatrix(int numx, int numy, NumericalObject value)
  {
    this(COLUMN_MAJOR, numx, numy, value);
  }

  /**
   * Only COLUMN_MAJOR and ROW_MAJOR create an accessor.
   */
  public NumericalObject2DMatrix(int organization, int numx, int numy,
				 NumericalObject value)
  {
    this.organization = organization;
    if (organization == COLUMN_MAJOR)
    {
      accessor = new ColumnMajorAccessor(numx, numy, value);
    }
    else if (organization == ROW_MAJOR)
    {
      accessor = new RowMajorAccessor(numx, numy, value);
    }
  }

  public NumericalObjectVector getColumn(int x)
  {
    return accessor.getColumn(x);
  }

  public NumericalObjectVector getRow(int y)
  {
    return accessor.getRow(y);
  }

  public NumericalObject get(int x, int y)
  {
    return accessor.get(x,y);
  }

  public NumericalObject get(Point index)
  {
    return get(index.x, index.y);
  }

  public Iterator iterator()
  {
    return accessor.iterator();
  }

  public void set(int x, int y, NumericalObject value)
  {
    accessor.set(x, y, value);
  }

  public void set(Point index, NumericalObject value)
  {
    set(index.x, index.y, value);
  }

  public void setColumn(int x, NumericalObjectVector values)
  {
    accessor.setColumn(x, values);
  }

  public void setRow(int y, NumericalObjectVector values)
  {
    accessor.setRow(y, values);
  }

  public int getXSize()
  {
    return accessor.getXSize();
  }

  public int getYSize()
  {
    return accessor.getYSize();
  }

  public IndexedValue getMaximum()
  {
    return accessor.getMaximum();
  }

  public IndexedValue getMinimum()
  {
    return accessor.getMinimum();
  }

  public void add(NumericalObjectMatrix matrix)
  {
    accessor.add(matrix);
  }

  public void multiplyScalar(NumericalObject scalar)
  {
    accessor.multiplyScalar(scalar);
  }

  /**
   * Sizes the new matrix from the input: numx is the first row's length and numy is the line
   * count. It starts with null cells that setVectors then fills. A later row of a different length
   * makes setRow throw IllegalArgumentException. The matrix is column-major, so each parsed vector
   * becomes a stored row as is.
   */
  public static NumericalObjectMatrix parseNumericalObjectMatrix(BufferedReader input,
						    String delimiter,
						    Unit unit,
						    NumericalObjectFormat format,
						    Class c)
  throws IOException, ParseException
  {
    NumericalObjectVector rowVectors[] = parseVectors (input, delimiter, unit, format, c);
    // Empty input is reported as a ParseException at offset 0.
    if (rowVectors.length == 0)
    {
      throw new ParseException("No rows to parse", 0);
    }
    NumericalObjectMatrix retval = new NumericalObject2DMatrix
    (rowVectors[0].size(), rowVectors.length, null);
    setVectors(retval, rowVectors);
    return retval;
  }

  /**
   * Fills an existing matrix. Input with more lines than the matrix has rows fails inside setRow.
   */
  public static void parseNumericalObjectMatrix
  (NumericalObjectMatrix matrix, BufferedReader input,
   String delimiter, Unit unit, NumericalObjectFormat format,
   Class c)
    throws IOException, ParseException
    {
      NumericalObjectVector rowVectors[] = parseVectors (input, delimiter, unit, format, c);
      setVectors(matrix, rowVectors);
    }
  
    /**
     * Passes every line, blank ones included, to NumericalObjectVector.parse until end of input.
     * The reader is left open.
     */
    public static NumericalObjectVector[] parseVectors
    (BufferedReader input, String delimiter,
     Unit unit, NumericalObjectFormat format,
     Class c)
      throws IOException, ParseException
      {
	Vector rows = new Vector();
  
	String line = input.readLine();
  
	while (line != null)
	{
	  rows.add(NumericalObjectVector.parse(line, delimiter, unit, format, c));
  
	  line = input.readLine();
	}
  
	NumericalObjectVector rowVectors[] = new NumericalObjectVector[rows.size()];
	rows.toArray(rowVectors);
	return rowVectors;
      }
      protected static void setVectors
      (NumericalObjectMatrix matrix, NumericalObjectVector rowVectors[])
      {
	// Each row is set on its own, so the descending order does not change the result.
	for (int i = rowVectors.length-1;i >= 0;i--)
	{
	  matrix.setRow(i, rowVectors[i]);
	}
      }

      /**
       * Writes rows for y = 0 upward through NumericalObjectVector.write; output is neither
       * flushed nor closed here.
       */
      public void write(BufferedWriter output, String delimiter,
			NumericalObjectFormat format, Unit unit)
	throws IOException
	{
	  for (int i = 0;i < getYSize();i++)
	  {
	    getRow(i).write(output, delimiter, format, unit);
	  }
	}
}
