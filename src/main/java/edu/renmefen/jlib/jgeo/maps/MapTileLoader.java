/*
 * Reads map tiles from a pair of binary files found through the class loader. The constructor
 * opens both files, reads the whole index of tile offsets into memory, and then closes the index.
 * loadTile later seeks the still-open data file to the offset for a tile ID and decodes its
 * drawables. startOffsetForResolutions maps each resolution to the position in the index where its
 * tiles begin.
 */
package edu.renmefen.jlib.jgeo.maps;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Load MapTiles from disk.
 **/
public class MapTileLoader {
  private static final String ERROR_MESSAGE = 
    "Make sure the file is in your local classpath or remote server's codebase: ";

  RandomAccessFile indexFile = null;
  RandomAccessFile dataFile = null;
  
  /**
   * A byte array of a size that was found to hold the contents from one of the 
   * tile data files.
   */
  byte[] buffer = new byte[1400000]; // 1.4MB
  
  protected int tileOffsets[];

  /**
   * Index of the first tile of each MapTileResolution.
   */
  protected int startOffsetForResolutions[];

  public MapTileLoader(String indexFilename, 
		       String dataFilename,
		       int[] startOffsetForResolutions) throws FileNotFoundException, IOException {
    this.startOffsetForResolutions = startOffsetForResolutions;

    ClassLoader loader = this.getClass().getClassLoader();
    URL url = loader.getResource (indexFilename);
    if (url == null) {
      throw new FileNotFoundException (ERROR_MESSAGE + indexFilename);
    }
    // The resource URL's path is opened as a plain file, so the resource has to exist on the local
    // file system.
    indexFile = new RandomAccessFile (fileName (url), "r");

    boolean opened = false;
    try {
      url = loader.getResource (dataFilename);
      if (url != null) {
        dataFile = new RandomAccessFile (fileName (url), "r");
      } else {
        throw new FileNotFoundException (ERROR_MESSAGE + dataFilename);
      }

      getOffsets ();
      opened = true;
    } finally {
      if (!opened) {
        indexFile.close ();
        if (dataFile != null) {
          dataFile.close ();
        }
      }
    }
  }

  private static String fileName (URL url) throws FileNotFoundException {
    try {
      return new File (url.toURI ()).getPath ();
    } catch (URISyntaxException e) {
      throw new FileNotFoundException (ERROR_MESSAGE + url);
    } catch (IllegalArgumentException e) {
      throw new FileNotFoundException (ERROR_MESSAGE + url);
    }
  }

  /**
   * Reads the MapTile for the given MapTileID from the data file,
   * or returns an empty MapTile if the tile has no data.
   */
  public MapTile loadTile(MapTileID id) 
    throws IOException {

    if (isTileEmpty(id)){
      return new MapTile(id, 0);
    }

    // Each record starts with the tile ID and a size that counts those two ints. These are
    // followed by the drawable count and then, for each drawable, an unsigned type byte, three
    // ignored bytes, a vertex count and three floats per vertex.
    int offset = calculateOffset(id);

    dataFile.seek(offset);

    // Skip tile ID.
    dataFile.readInt();
    
    int size = dataFile.readInt() - 8; // Subtract tile ID and size.
    // The body is read into the shared buffer, so it must not exceed the buffer length. The stream
    // spans the whole buffer, and parsing is bounded by the counts in the record, not by size.
    dataFile.readFully(buffer, 0, size);
    DataInputStream stream = 
      new DataInputStream(new ByteArrayInputStream(buffer));

    int numDrawables = stream.readInt();

    MapTile retval = new MapTile(id, numDrawables);
    
    byte btmp[] = new byte[3];
    for (int i = numDrawables; i > 0; i--) {
      int drawableType = stream.readUnsignedByte();
      stream.readFully(btmp);
      int numVerts = stream.readInt();
      MapDrawable nextDrawable = 
	MapDrawableFactory.createMapDrawable(drawableType, numVerts);
      for (int j=numVerts; j>0; j--) {
	// Java evaluates arguments left to right, so the three floats are passed in the order they
	// appear in the file.
	nextDrawable.addVertexDataMiles(stream.readFloat(), 
				       stream.readFloat(), 
				       stream.readFloat());
      }
      retval.addDrawable(nextDrawable);
    }
    
    stream.close ();
    return retval;
  }

  /** 
   * Load the tile offsets from the index file.
   **/
  protected void getOffsets () throws IOException {

    int numOffsets = indexFile.readInt ();
    tileOffsets = new int[numOffsets];

    for(int i = 0 ; i < numOffsets; i ++) {
      tileOffsets[i] = indexFile.readInt ();
    }
      
    indexFile.close ();
  }

  /** 
   * Calculate the offset in the associated data file for this 
   * MapTileID.
   **/
  protected int calculateOffset (MapTileID id) {
    // For example, with a start offset of S for 30-degree tiles, tile 43 reads tileOffsets[S +
    // 43]. A negative entry marks a tile with no data, which isTileEmpty checks so the data file
    // is never read for it.
    return tileOffsets[id.getVal() + startOffsetForResolutions[id.getResolution ().asInt()]];
  }

  /**
   * Return true if the given MapTile is empty. This saves reading
   * the data file.
   */
  protected boolean isTileEmpty(MapTileID id) {
    return (calculateOffset(id) < 0);
  }

  /** 
   * For testing...
   **/
  public static void main (String args[]) {
    try {
      MapTileLoader mgr = 
	new MapTileLoader("WVSIndex", "WVSPolygon", WVSTileCache.DEFAULT_WVS_STARTING_OFFSET_PER_RESOLUTION);
      mgr.loadTile(new MapTileID(0.0, 45.0, MapTileResolution.VPF30));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
