package edu.renmefen.jlib.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * This class provides additional functionality for IO.
 */
public class IO {

  // ********** Constants **********

  private static final int BUF_SIZE = 1024;


  // ********** Constructors **********

  /**
   * Private constructor.
   */
  private IO() {
  }


  // ********** copy methods **********

  /**
   * Copy the input stream to the output stream, read until EOF and don't close
   * the streams.
   *
   * @param source
   *          the input stream to copy from
   * @param dest
   *          the output stream to copy to
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  public static int copy( InputStream source, OutputStream dest ) throws IOException {
    return copy( source, dest, -1 );
  }

  /**
   * Copy the input stream to the output stream, read until EOF or "byteCount",
   * and don't close the streams.
   *
   * @param source
   *          the input stream to copy from
   * @param dest
   *          the output stream to copy to
   * @param byteCount
   *          the number of bytes to read (-1 means to read until EOF)
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  public static int copy( InputStream source, OutputStream dest, int byteCount ) throws IOException {
    return copy( source, dest, byteCount, false, false );
  }

  /**
   * Copy the source file to the dest file.
   *
   * @param srcFile
   *          the source file to be copied
   * @param destFile
   *          the destination for the copy to go to
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  public static long copy( File srcFile, File destFile ) throws IOException {
    // if destination file exists, throw an exception
    if ( destFile.exists() ) {
      throw new IOException( "Destination file exists: " + destFile );
    }

    // declare and initialize the channels
    FileChannel source = null;
    FileChannel dest = null;
    try {
      // initialize the channels
      source = new FileInputStream( srcFile ).getChannel();
      dest = new FileOutputStream( destFile ).getChannel();

      // copy the file
      return dest.transferFrom( source, 0, source.size() );
    }
    finally {
      // close the channels
      if ( source != null ) {
        source.close();
      }
      if ( dest != null ) {
        dest.close();
      }
    }
  }

  /**
   * Copy the input stream to the destination file.  This method will close
   * the destination file output stream, but not the input stream.
   *
   * @param in
   *          the input stream to read
   * @param destFile
   *          the destination file to be written
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  public static long copy( InputStream in, File destFile ) throws IOException {
    if ( destFile.exists() ) {
      throw new IOException( "Destination file exists: " + destFile );
    }

    return copyStream( in, new FileOutputStream( destFile ), -1L, false, true );
  }

  /**
   * Copy the source file the output stream.  This method will close the input
   * file, but not the output stream.
   *
   * @param sourceFile
   *          the source file to be read
   * @param out
   *          the output stream to copy the data to
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  public static long copy( File sourceFile, OutputStream out ) throws IOException {
    return copyStream( new FileInputStream( sourceFile ), out, -1L, true, false );
  }

  /**
   * Copy the source file to a destination file overwriting it if it already
   * exists.
   *
   * @param srcFile
   *          the source file
   * @param destFile
   *          the destination file to overwrite
   * @throws IOException
   *           if an IOException occurrs, or the destination cannot be removed
   */
  public static long overwrite( File srcFile, File destFile ) throws IOException {
    if ( destFile.exists() ) {
      if ( !destFile.delete() ) {
        throw new IOException( "Could not overwrite destination file: " + destFile );
      }
    }

    return copy( srcFile, destFile );
  }

  /**
   * Copy an input stream to a destination file overwriting it if it already
   * exists.  Note that no additional checks are made to confirm that the file being
   * overwritten is the correct length or contents.
   *
   * @param in
   *          the input stream to read to copy to the file
   * @param destFile
   *          the destination file to overwrite
   * @return the number of bytes copied
   * @throws IOException
   *           if an IOException occurrs, or the destination cannot be removed
   */
  public static long overwrite( InputStream in, File destFile ) throws IOException {
    if ( destFile.exists() ) {
      if ( !destFile.delete() ) {
        throw new IOException( "Could not overwrite destination file: " + destFile );
      }
    }

    return copyStream( in, new FileOutputStream( destFile ), -1L, false, true );
  }

  /**
   * Copy the input stream to the output stream, read to "byteCount", if
   * "closeIn" close the input, and if "closeOut" closes the output.
   *
   * @param source
   *          the input stream to read from
   * @param dest
   *          the output stream to write to
   * @param byteCount
   *          the number of bytes to read (if -1 read until EOF)
   * @param closeIn
   *          whether or not to close the input stream
   * @param closeOut
   *          whether or not to close the output stream
   * @return the number of bytes copied
   * @throws IOException
   *           for any IOException
   */
  private static int copy( InputStream source, OutputStream dest, int byteCount, boolean closeIn, boolean closeOut )
      throws IOException {
    return (int) copyStream( source, dest, byteCount, closeIn, closeOut );
  }

  /**
   * Copy the input stream to the output stream, read to "byteCount" (if -1
   * read until EOF), if "closeIn" close the input, and if "closeOut" closes
   * the output.
   */
  private static long copyStream( InputStream source, OutputStream dest, long byteCount, boolean closeIn,
      boolean closeOut ) throws IOException {
    // if byteCount is -1 that means read until EOF
    if ( byteCount < 0 ) {
      byteCount = Long.MAX_VALUE;
    }

    byte[] buf = new byte[BUF_SIZE];
    long total = 0;
    boolean done = false;
    try {
      while ( !done ) {
        int toRead = (int) Math.min( BUF_SIZE, byteCount - total );
        int read = source.read( buf, 0, toRead );
        if ( read >= 0 ) {
          dest.write( buf, 0, read );
          total += read;
          done = ( total == byteCount );
        }
        else {
          done = true;
        }
      }
      dest.flush();
      return total;
    }
    finally {
      if ( closeIn ) {
        source.close();
      }
      if ( closeOut ) {
        dest.close();
      }
    }
  }
}
