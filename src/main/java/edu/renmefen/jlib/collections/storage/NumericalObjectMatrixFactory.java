/*
 * Opens a matrix file and picks a parser from the first whitespace-separated token of its first
 * line. The token is matched against the ID constants of four position-matrix classes. The reader
 * is marked before the header is read and reset afterwards, so the chosen parser sees the header
 * line too. Any ParseException, IOException or RuntimeException closes the reader before being
 * rethrown.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.NumericalObjectFormat;
import edu.renmefen.jlib.math.Unit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.StringTokenizer;

public class NumericalObjectMatrixFactory
{

  /**
   * Only static methods are offered, so no instance is needed outside subclasses.
   */
  protected NumericalObjectMatrixFactory()
  {
  }

  public static NumericalObjectMatrix createFromFile(File file, String delimiter,
						       Unit unit,
						       NumericalObjectFormat format,
						       Class c)
    throws
    ParseException, IOException, FileNotFoundException
    {
      BufferedReader reader = new BufferedReader(new FileReader(file));
      try
      {
      // Per BufferedReader's contract, reading a first line longer than this limit can make reset
      // fail with an IOException.
      int lookAheadLimit = 80;
      reader.mark(lookAheadLimit);
      String firstLine = reader.readLine();
      if (firstLine == null)
      {
	throw new ParseException("First line in file is null", 0);
      }
      // The tokenizer splits on whitespace, not on the delimiter argument.
      StringTokenizer st = new StringTokenizer(firstLine);
      if(st.hasMoreTokens() == false)
	throw new ParseException("First line in file is empty", 0);
      
      // The branches below compare with == rather than equals, so the token is interned to match
      // interned ID strings.
      String fileType = st.nextToken().intern();
      reader.reset();
  
  
      if (fileType == ParallelogramPositionMatrix.ID)
      {
	return ParallelogramPositionMatrix.parse
	  (reader, delimiter, unit, format, c);
      }
      else if (fileType == CartesianDistancePositionMatrix.ID)
      {
	return CartesianDistancePositionMatrix.parse
	  (reader, delimiter, unit, format, c);
      }
      else if (fileType == CartesianLatLonPositionMatrix.ID)
      {
	return CartesianLatLonPositionMatrix.parse
	  (reader, delimiter, unit, format, c);
      }
      else if (fileType == RadialPositionMatrix.ID)
      {
	return RadialPositionMatrix.parse
	  (reader, delimiter, unit, format, c);
      }
      
      // A token matching none of the four IDs ends here.
      throw new ParseException("File type is not yet supported: "
			       + fileType, 0);
      }
      catch (ParseException e)
      {
	// Closing before rethrowing keeps a failed parse from leaving the file open.
	reader.close();
	throw e;
      }
      catch (IOException e)
      {
	reader.close();
	throw e;
      }
      catch (RuntimeException e)
      {
	reader.close();
	throw e;
      }
    }
}
