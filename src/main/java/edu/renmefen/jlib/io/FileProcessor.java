package edu.renmefen.jlib.io;

import java.io.File;
import java.io.IOException;

/**
 * This class is used to provide the ability for an object to process files as
 * they are run across with the FileWalker class.
 */
public interface FileProcessor {
  void process( File file ) throws IOException;
}
