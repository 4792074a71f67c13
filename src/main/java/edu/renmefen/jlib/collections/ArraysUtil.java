package edu.renmefen.jlib.collections;

import java.io.PrintStream;
import java.lang.reflect.Array;

/**
 * Provides common operations on arrays that are not provided by {@code java.util.Arrays}.
 * 
 */
public final class ArraysUtil
{
  private ArraysUtil()
  {
    // private constructor
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static byte[] remove(byte[] array, int index, int elements)
  {
    byte[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new byte[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static char[] remove(char[] array, int index, int elements)
  {
    char[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new char[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static boolean[] remove(boolean[] array, int index, int elements)
  {
    boolean[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new boolean[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static short[] remove(short[] array, int index, int elements)
  {
    short[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new short[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static int[] remove(int[] array, int index, int elements)
  {
    int[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new int[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static float[] remove(float[] array, int index, int elements)
  {
    float[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new float[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static double[] remove(double[] array, int index, int elements)
  {
    double[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new double[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static long[] remove(long[] array, int index, int elements)
  {
    long[] newArray = null;

    int size = array.length;
    int newSize = size - elements;
    newArray = new long[newSize];

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes elements from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove elements.
   * @param <code>index</code> The index to start removing elements.
   * @param <code>elements</code> The number of elements to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * 
   * @throws IndexOutOfBoundsException If the index and elements indicate a nonexistent index range.
   * @throws NullPointerException If the array is null.
   * @throws IllegalArgumentException If index or elements are negative.
   */
  public static Object[] remove(Object[] array, int index, int elements)
  {
    Object[] newArray = null;

    int size = array.length;
    int newSize = size - elements;

    // try to create a new array of the same component type as the original array
    newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), newSize);

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index + elements, newArray, index, newSize - index);

    return newArray;
  }

  /**
   * Removes the first element from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove the element.
   * @param <code>element</code> The element to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * If the element is not found, the source array is returned.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static Object[] remove(Object[] array, Object element)
  {
    int index = indexOf(array, element);

    if (index < 0)
    {
      //element not present in array therefore returning original array
      return array;
    }

    return remove(array, index, 1);
  }

  /**
   * Removes all instances of an element from an array and returns the resulting new array.
   * 
   * @param <code>array</code> The array from which to remove the element(s).
   * @param <code>element</code> The element to be removed.
   * 
   * @return The object array will, if possible, be the same type as the source array.
   * If the element is not found, the source array is returned.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static Object[] removeAll(Object[] array, Object element)
  {
    int index = indexOf(array, element);

    while (index >= 0)
    {
      array = remove(array, index, 1);
      index = indexOf(array, element);
    }

    return array;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(byte[] array, byte value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(byte[] array, byte value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(byte[] array, byte value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(char[] array, char value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(char[] array, char value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(char[] array, char value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(boolean[] array, boolean value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(boolean[] array, boolean value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(boolean[] array, boolean value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(short[] array, short value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(short[] array, short value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(short[] array, short value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(int[] array, int value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(int[] array, int value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(int[] array, int value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(float[] array, float value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(float[] array, float value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(float[] array, float value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(double[] array, double value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(double[] array, double value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(double[] array, double value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(long[] array, long value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(long[] array, long value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(long[] array, long value, int startingIndex)
  {
    int size = array.length;
    int index = startingIndex;

    while (index < size)
    {
      if (array[index] == value)
      {
        return index;
      }
      ++index;
    }
    return -1;
  }


  /**
   * Tests if the array contains the specified value.
   * 
   * <blockquote><code> 
   * return indexOf(array, value) &gt;= 0 
   * </code></blockquote>
   * 
   * @param array The array to containing something..
   * @param value The array element to find.
   * 
   * @return True if the array contains the element.
   * 
   * @throws NullPointerException If the array is null.
   */
  public static boolean contains(Object[] array, Object value)
  {
    return indexOf(array, value) >= 0;
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(Object[] array, Object value)
  {
    return indexOf(array, value, 0);
  }

  /**
   * Searches the array for the specified value, returning the index of the first occurrence.
   * 
   * @param array The array to search.
   * @param value The array element to find.
   * @param startingIndex The starting point for the search.
   * 
   * @return The index of the first occurrence, or -1 if the array does not contain the specified element.
   */
  public static int indexOf(Object[] array, Object value, int startingIndex)
  {
    int size = array.length;

    if (value == null)
    {
      for (int i = startingIndex; i < size; ++i)
      {
        if (array[i] == null)
        {
          return i;
        }
      }
    }
    else
    {
      for (int i = startingIndex; i < size; ++i)
      {
        if (value.equals(array[i]))
        {
          return i;
        }
      }
    }

    return -1;
  }


  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(byte[] b)
  {
    dump((Object) b, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(boolean[] b)
  {
    dump((Object) b, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(char[] b)
  {
    dump((Object) b, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(short[] s)
  {
    dump((Object) s, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(int[] i)
  {
    dump((Object) i, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(float[] f)
  {
    dump((Object) f, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(double[] d)
  {
    dump((Object) d, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(long[] l)
  {
    dump((Object) l, System.err);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, System.err)
   * 
   * @param array The array.
   */
  public static void dump(Object[] array)
  {
    dump((Object) array, System.err);
  }


  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(byte[] b, PrintStream out)
  {
    dump((Object) b, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(boolean[] b, PrintStream out)
  {
    dump((Object) b, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(char[] c, PrintStream out)
  {
    dump((Object) c, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(short[] s, PrintStream out)
  {
    dump((Object) s, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(int[] i, PrintStream out)
  {
    dump((Object) i, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(float[] f, PrintStream out)
  {
    dump((Object) f, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(double[] d, PrintStream out)
  {
    dump((Object) d, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(long[] l, PrintStream out)
  {
    dump((Object) l, out);
  }

  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * Equivalent to calling dump(array, out)
   * 
   * @param array The array.
   */
  public static void dump(Object[] array, PrintStream out)
  {
    dump((Object) array, out);
  }


  /**
   * Prints a description of the array in the format:
   * 
   * <blockquote>[e1, e2, ...](length)</blockquote>
   * 
   * @param array The array.
   * @param out The stream where the array description will be printed.
   */
  private static void dump(Object array, PrintStream out)
  {
    StringBuilder buffer = new StringBuilder();
    if (array == null)
    {
      buffer.append("null");
    }
    else
    {
      int size = Array.getLength(array);
      buffer.append("[");

      for (int i = 0; i < size; ++i)
      {
        buffer.append(Array.get(array, i));
        if (i + 1 != size)
        {
          buffer.append(",");
        }
      }

      buffer.append("](");
      buffer.append(size).append(")");
    }

    out.println(buffer.toString());
  }


  /**
   * Appends an element to the array. The resulting array is of the same type as the source array.
   * @param <code>array</code>The array.
   * @param <code>value</code> The new element.
   * @return The new array.
   * @throws NullPointerException If the array is null.
   * @throws ArrayStoreException If the value is not assignable to the class of the array.
   */  
  public static Object[] append(Object[] array, Object value)
  {
    int size = array.length;
    int newSize = size + 1;

    // try to create a new array of the same component type as the original array
    Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), newSize);

    System.arraycopy(array, 0, newArray, 0, size);
    newArray[size] = value;

    return newArray;
  }

  /**
   * Concatenates two arrays.
   * 
   * @param array1 The first array.
   * @param array2 The second array.
   * 
   * @return A new array containing the elements of array1 and array2
   * where the elements of array1 immediately preceed the elements of array2.
   * If the component types are unrelated, the result is an Object array.
   */
  public static Object[] concat(Object[] array1, Object[] array2)
  {
    if (array1 == null) return shallowCopy(array2);
    if (array2 == null) return shallowCopy(array1);

    int size1 = array1.length;
    int size2 = array2.length;
    int newSize = size1 + size2;

    // try to create a new array of the same component type as the original array
    Class c1 = array1.getClass().getComponentType();
    Class c2 = array2.getClass().getComponentType();

    Object[] newArray = null;
    if (c1.isAssignableFrom(c2))
    {
      newArray = (Object[]) Array.newInstance(c1, newSize);
    }
    else if (c2.isAssignableFrom(c1))
    {
      newArray = (Object[]) Array.newInstance(c2, newSize);
    }
    else
    {
      newArray = new Object[newSize];
    }

    System.arraycopy(array1, 0, newArray, 0, size1);
    System.arraycopy(array2, 0, newArray, size1, size2);

    return newArray;
  }

  /**
   * Creates a shallow copy of the array.
   * @param <code>array</code>The source array.
   * @return The new array.
   */  
  public static Object[] shallowCopy(Object[] array)
  {
    if (array == null) return null;

    int size = array.length;

    // try to create a new array of the same component type as the original array
    Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);

    System.arraycopy(array, 0, newArray, 0, size);

    return newArray;
  }

  /**
   * Inserts a new element into an array.
   * 
   * @param <code>array</code> The source array.
   * @param <code>value</code> The new element to be inserted.
   * @param <code>index</code> The position of the new element within the array. 
   *                           All elements with this or a higher index in the original array
   *                           will be shifted by one position to the right in the new array.
   *                           The new element can be "inserted" at the position one after the last element 
   *                           of the original array (i.e. with an index equal to the length of the original array)
   *                           in order to "append" the new element to the original array.
   * 
   * @return The new array.
   * 
   * @throws NullPointerException If the array is null.
   * @throws ArrayStoreException If the value is not assignable to the class of the array.
   * @throws IndexOutOfBoundsException If index is &lt; 0 or &gt; this array's length.
   */  
  public static Object[] insert(Object[] array, Object value, int index)
  {
    int size = array.length;
    int newSize = size + 1;

    // try to create a new array of the same component type as the original array
    Object[] newArray = (Object[]) Array.newInstance(array.getClass().getComponentType(), newSize);

    System.arraycopy(array, 0, newArray, 0, index);
    System.arraycopy(array, index, newArray, index + 1, size - index);
    newArray[index] = value;

    return newArray;
  }
}
