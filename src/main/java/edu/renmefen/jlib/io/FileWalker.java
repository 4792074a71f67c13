package edu.renmefen.jlib.io;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

/**
 * FileWalker is used to walk the file directory structure perform 
 * operations on files.  Files are processed using the FileProcessor
 * interface.
 */
public class FileWalker implements FileProcessor {

  // ******************** Attributes ********************

  /** File processor */
  private FileProcessor processor;

  /** File filter */
  private FileFilter filter;


  // ******************** Constructors ********************

  /**
   * Create a FileWalker.
   */
  protected FileWalker() {
    this( null );
  }

  /**
   * Create a FileWalker with a FileProcessor.
   * @param processor the FileProcessor
   */
  public FileWalker( FileProcessor processor ) {
    if ( processor != null ) {
      this.processor = processor;
    }
    else {
      this.processor = this;
    }
  }


  // ********** walk methods **********

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param baseDirectory the base directory to start walking the file tree
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public void walkFiles( File baseDirectory ) throws IOException {
    walkFiles( baseDirectory, null );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param baseDirectory the base directory to start walking the file tree
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public void walkFiles( String baseDirectory ) throws IOException {
    walkFiles( new File( baseDirectory ), null );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param baseDirectory the base directory to start walking the file tree
   * @param filter a FileFilter to filter which files are processed
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public void walkFiles( String baseDirectory, FileFilter filter ) throws IOException {
    walkFiles( new File( baseDirectory ), filter );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param baseDirectory the base directory to start walking the file tree
   * @param filter a FileFilter to filter which files are processed
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public void walkFiles( File baseDirectory, FileFilter filter ) throws IOException {
    this.filter = filter;
    recurseWalk( baseDirectory );
  }

  /**
   * Recursively walk the directories.
   * @param file
   * @throws IOException
   */
  protected void recurseWalk( File file ) throws IOException {
    // if it is not a directory throw an IllegalArgumentException to indicate this
    if ( !file.isDirectory() ) {
      throw new IllegalArgumentException( file + " is not a directory." );
    }

    // walk the files in the directory and process them
    File[] files = file.listFiles();
    if ( files == null ) {
      return;
    }
    for ( int i = 0; i < files.length; i++ ) {
      // if this is a directory then recursively process it
      if ( files[i].isDirectory() ) {
        recurseWalk( files[i] );
      }
      // otherwise process the file
      else {
        // if we have a filter make sure the file is accepted
        if ( filter == null || filter.accept( files[i] ) ) {
          processor.process( files[i] );
        }
      }
    }
  }


  // ********** FileProcessor methods **********

  /**
   * Implement this method if this class will process files.
   * @param file the file to process
   * @throws IOException for any IOException
   */
  public void process( File file ) throws IOException {
  }


  // ********** static methods **********

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param processor the FileProcessor to process the file
   * @param baseDirectory the base directory to start walking the file tree
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public static void walkFiles( FileProcessor processor, String baseDirectory ) throws IOException {
    walkFiles( processor, new File( baseDirectory ) );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param processor the FileProcessor to process the file
   * @param baseDirectory the base directory to start walking the file tree
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public static void walkFiles( FileProcessor processor, File baseDirectory ) throws IOException {
    walkFiles( processor, baseDirectory, null );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param processor the FileProcessor to process the file
   * @param baseDirectory the base directory to start walking the file tree
   * @param filter a FileFilter to filter which files are processed
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public static void walkFiles( FileProcessor processor, String baseDirectory, FileFilter filter ) throws IOException {
    walkFiles( processor, new File( baseDirectory ), filter );
  }

  /**
   * Walk the files and directories starting at the given directory.  Calls the currently
   * installed FileProcessor on each file including hidden files.
   * @param processor the FileProcessor to process the file
   * @param baseDirectory the base directory to start walking the file tree
   * @param filter a FileFilter to filter which files are processed
   * @throws IOException for any IOException
   * @see FileFilter
   */
  public static void walkFiles( FileProcessor processor, File baseDirectory, FileFilter filter ) throws IOException {
    FileWalker fw = new FileWalker( processor );
    fw.walkFiles( baseDirectory, filter );
  }
}
