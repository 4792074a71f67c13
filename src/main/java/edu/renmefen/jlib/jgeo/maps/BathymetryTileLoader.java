/*
 * Turns one tile's block of the bathymetry data file into a MapTile of filled polygons, each
 * coloured by its depth, and builds a Swing window that shows the depth colour key. loadTile uses
 * state set up by the MapTileLoader constructor (dataFile, buffer, isTileEmpty, calculateOffset),
 * reads each polygon's depth and passes the Color from depthToColor to MapDrawableFactory.
 * getBathyKeyFrame reuses the same COLOR_ constants, so its swatches are the colours given to
 * polygons whose depth is exactly one of the listed levels.
 */
package edu.renmefen.jlib.jgeo.maps;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
* BathymetryTileLoader is an extension of MapTileLoader that sets the colors of MapColoredPolygonDrawables based on
* the depth attribute of bathymtry data.
**/
public class BathymetryTileLoader extends MapTileLoader
{
   /**
    * File opening and index handling stay in MapTileLoader; this subclass only changes how a
    * tile's records are read and coloured.
    */
   public BathymetryTileLoader( String indexFilename, String dataFilename, int[] startOffsetForResolutions )
   throws FileNotFoundException, IOException
   {
      super( indexFilename, dataFilename, startOffsetForResolutions );
   }


   /**
    * A block is an int block id, an int length that counts those two ints, then the payload: an
    * int drawable count and, per drawable, an unsigned type byte, one skipped byte, a short depth,
    * an int vertex count and three floats per vertex.
    */
   public MapTile loadTile(MapTileID id) throws IOException
   {
      // Empty tiles are answered with a zero-drawable MapTile without seeking or reading the data
      // file.
      if (isTileEmpty(id))  //Optimization for empty drawables
      {
         System.out.println("BathymetryTileLoader TEST: Returning empty tile " + id);
         return new MapTile(id,0); 
      }

      // The byte offset of this tile's block comes from the superclass, which finds it through the
      // index file.
      int offset = calculateOffset(id);

      dataFile.seek(offset);
      dataFile.readInt();             // BLKID
      // The 8 bytes of id and length were already read, so a stored length of 520 leaves 512
      // payload bytes; the shared buffer must hold at least that many.
      int size = dataFile.readInt()-8;  // includes size of BLKID and BLKLEN
      dataFile.readFully(buffer,0,size);
      // The stream wraps the whole buffer, so bytes past size come from earlier reads; the counts
      // in the payload keep the loop from reaching them.
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(buffer));
      int numDrawables = stream.readInt();
      MapTile retval = new MapTile(id,numDrawables);
      MapDrawable nextDrawable;
      int drawableType, numVerts;
      short depth;
      byte[] btmp = new byte[1];
      // The loop counter is not used as an index, so drawables are read and added in file order.
      for (int i = numDrawables; i > 0; i--)
      {
         // createMapColorPolygon accepts only the POLYGON type (1) and returns null for any other
         // value.
         drawableType = stream.readUnsignedByte();
         stream.readFully(btmp);      //Feature - not used right now
         
         // Depth is a signed value in meters, zero at the surface and negative below it, which is
         // the range depthToColor expects.
         depth = stream.readShort();  //depth attribute in meters

         numVerts = stream.readInt();
         // The depth goes to the drawable both as its value and, through depthToColor, as its fill
         // colour.
         nextDrawable = MapDrawableFactory.createMapColorPolygon(drawableType,numVerts,depth,depthToColor(depth));
         
         for (int j = numVerts; j > 0; j--)
         {
            // Java evaluates arguments left to right, so the three floats are taken as x, y, z;
            // addVertexDataMiles scales each by 1828.8 meters.
            nextDrawable.addVertexDataMiles(stream.readFloat(), stream.readFloat(), stream.readFloat());
         }
         retval.addDrawable(nextDrawable);
      }
      // Closing the in-memory stream leaves dataFile open for the next tile.
      stream.close();
      return retval;
   }


   /**
   * 0 color.
   **/
   public static final Color COLOR_0 = new Color(0x5e, 0xaa, 0xff);

   /**
   * 50 meters color.
   **/
   public static final Color COLOR_50 = new Color(0x5b, 0xa0, 0xfd);

   /**
   * 100 meters color.
   **/
   public static final Color COLOR_100 = new Color(0x58, 0x96, 0xfa);

   /**
   * 200 meters color.
   **/
   public static final Color COLOR_200 = new Color(0x56, 0x8c, 0xf7);

   /**
   * 300 meters color.
   **/
   public static final Color COLOR_300 = new Color(0x54, 0x82, 0xf4);

   /**
   * 400 meters color.
   **/
   public static final Color COLOR_400 = new Color(0x52, 0x78, 0xf1);

   /**
   * 500 meters color.
   **/
   public static final Color COLOR_500 = new Color(0x50, 0x6e, 0xee);

   /**
   * 600 meters color.
   **/
   public static final Color COLOR_600 = new Color(0x4e, 0x64, 0xeb);

   /**
   * 700 meters color.
   **/
   public static final Color COLOR_700 = new Color(0x4c, 0x5a, 0xe8);

   /**
   * 800 meters color.
   **/
   public static final Color COLOR_800 = new Color(0x4a, 0x50, 0xe5);

   /**
   * 900 meters color.
   **/
   public static final Color COLOR_900 = new Color(0x48, 0x46, 0xe2);

   /**
   * 1000 meters color.
   **/
   public static final Color COLOR_1000 = new Color(0x46, 0x41, 0xdf);

   /**
   * 2000 meters color.
   **/
   public static final Color COLOR_2000 = new Color(0x3c, 0x3c, 0xbf);

   /**
   * 3000 meters color.
   **/
   public static final Color COLOR_3000 = new Color(0x32, 0x37, 0x9f);

   /**
   * 4000 meters color.
   **/
   public static final Color COLOR_4000 = new Color(0x28, 0x31, 0x7f);

   /**
   * 5000 meters color.
   **/
   public static final Color COLOR_5000 = new Color(0x1e, 0x28, 0x5f);

   /**
   * 6000 meters color.
   **/
   public static final Color COLOR_6000 = new Color(0x14, 0x1e, 0x3c);

   /**
   * 7000 meters color.
   **/
   public static final Color COLOR_7000 = new Color(0x0a, 0x0a, 0x1e);

   /**
   * 8000 meters color.
   **/
   public static final Color COLOR_8000 = new Color(0x00, 0x00, 0x0a);
 

   /**
   * Generate the Color that should be associated with the depth. 
   * The returned Color is based on the depth attribute of the drawable so
   * that deeper objects are drawn more darkly.
   *
   * @param depthInMeters Depth in meters, zero or negative.
   **/

   protected Color depthToColor( short depthInMeters )
   {
      // Nineteen exact depths (0, -50, every 100 m to -1000, then every 1000 m to -8000) map to
      // the fixed colours; any other depth falls to the computed gradient.
      switch(depthInMeters)
      {
         case 0:
            return COLOR_0;
         case -50:
            return COLOR_50;
         case -100:
            return COLOR_100;
         case -200:
            return COLOR_200;
         case -300:
            return COLOR_300;
         case -400:
            return COLOR_400;
         case -500:
            return COLOR_500;
         case -600:
            return COLOR_600;
         case -700:
            return COLOR_700;
         case -800:
            return COLOR_800;
         case -900:
            return COLOR_900;
         case -1000:
            return COLOR_1000;
         case -2000:
            return COLOR_2000;
         case -3000:
            return COLOR_3000;
         case -4000:
            return COLOR_4000;
         case -5000:
            return COLOR_5000;
         case -6000:
            return COLOR_6000;
         case -7000:
            return COLOR_7000;
         case -8000:
            return COLOR_8000;
         default:
            // Blue scales linearly from 255 at 0 m to 0 at -8000 m and is clamped to 0..255; for
            // -4000, 255 - 255*0.5 = 127.5 truncates to 127, giving R,G = 31 and B = 127. A
            // positive depth such as 100 gives about 258 and clamps to 255; -16000 gives -255 and
            // clamps to black.
            int temp = Math.max(0, Math.min(0xff, (int)( 0xff - 0xff*(((double)depthInMeters)/(-8000)))));
            System.out.println("DEPTH: "+depthInMeters+"  :: R,G="+(temp/4) + " B="+temp);
            // A new Color is built on every call for depths that are not in the table.
            return new Color(temp/4,temp/4,temp);
      }
   }

   /**
    * Builds a new, unshown frame on each call; the caller must make it visible. GridLayout(0,1)
    * gives one column with a row per component, so the title plus nineteen swatch rows make twenty
    * rows.
    */
   public static JFrame getBathyKeyFrame()
   {
      JFrame bathyKeyFrame = new JFrame("Bathymetry Key");
      JPanel keyInnerPanel = new JPanel();
      keyInnerPanel.setLayout(new GridLayout(0,1));
      keyInnerPanel.setBorder(new LineBorder(Color.black));
      keyInnerPanel.add(new JLabel("Bathymetry Key",SwingConstants.CENTER));

      // Each row is a horizontal box holding a blank label used as a colour swatch and a depth
      // label; depths are shown as positive meters though the data stores them as negatives.
      Box b = new Box(BoxLayout.X_AXIS);
      JLabel colorPanel = new JLabel("    ",SwingConstants.CENTER);
      // JLabel does not paint its background unless opaque, so without this the swatch would show
      // no colour.
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_0);
      JLabel l = new JLabel("0 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      // The same b, colorPanel and l variables are reassigned for each row; each new object is
      // what gets added, so earlier rows are unaffected.
      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_50);
      l = new JLabel("50 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_100);
      l = new JLabel("100 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_200);
      l = new JLabel("200 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_300);
      l = new JLabel("300 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_400);
      l = new JLabel("400 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_500);
      l = new JLabel("500 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_600);
      l = new JLabel("600 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_700);
      l = new JLabel("700 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_800);
      l = new JLabel("800 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_900);
      l = new JLabel("900 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_1000);
      l = new JLabel("1000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      // From here the rows step by 1000 m, matching the coarser spacing of the exact-match cases
      // in depthToColor.
      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_2000);
      l = new JLabel("2000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_3000);
      l = new JLabel("3000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_4000);
      l = new JLabel("4000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_5000);
      l = new JLabel("5000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_6000);
      l = new JLabel("6000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_7000);
      l = new JLabel("7000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      b = new Box(BoxLayout.X_AXIS);
      colorPanel = new JLabel("    ",SwingConstants.CENTER);
      colorPanel.setOpaque(true);
      colorPanel.setBackground(COLOR_8000);
      l = new JLabel("8000 meters");
      b.add(colorPanel);
      b.add(l);
      keyInnerPanel.add(b);

      // The single key panel becomes the frame's content, so the frame's size follows the panel's
      // preferred size.
      bathyKeyFrame.getContentPane().add(keyInnerPanel);

      // pack must run after all rows are added so the frame sizes to fit them; resizing is then
      // turned off to keep that layout.
      bathyKeyFrame.pack();
      bathyKeyFrame.setResizable(false);
      return bathyKeyFrame;
   }
}
