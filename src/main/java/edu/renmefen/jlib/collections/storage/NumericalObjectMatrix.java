/*
 * Defines the contract for a 2-D grid of NumericalObjects addressed by x and y. It covers
 * single-cell and whole-row or whole-column access, sizes, and extreme values with their
 * positions. It also covers cellwise combining with another matrix and scaling, and extending
 * Serializable lets implementations go through Java serialization.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObject;

import java.awt.Point;
import java.io.Serializable;
import java.util.Iterator;

public interface NumericalObjectMatrix extends Serializable
{
  public NumericalObjectVector getColumn(int x);
  public NumericalObjectVector getRow(int y);

  public NumericalObject get(int x, int y);
  public NumericalObject get(Point index);
  public Iterator iterator();
  public void set(int x, int y, NumericalObject value);
  public void set(Point index, NumericalObject value);

  public void setColumn(int x, NumericalObjectVector column);
  public void setRow(int y, NumericalObjectVector row);

  public int getXSize();
  public int getYSize();

  public IndexedValue getMaximum();
  public IndexedValue getMinimum();

  /**
   * NumericalObject2DMatrix implements this by keeping the larger of each pair of cells, and
   * requires equal sizes.
   */
  public void add(NumericalObjectMatrix matrix);
  public void multiplyScalar(NumericalObject scalar);

}
