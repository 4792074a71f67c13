package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.action.ContourAction;

import java.awt.Color;
import java.io.IOException;

import javax.swing.Action;

/**
* DepthContours extends MapComponent in the implementation of the setTileCache method to set the tileCache
* to be a DepthContourTileCache.  As a map component, it needs to know about the canvas used to create it, what
* color it should be, and its initial toggle state.
*
* @see MapComponent
* @see DepthContourTileCache
**/
public class DepthContours extends MapComponent
{
   /**
   * The Action associated with this MapComponent.
   **/
   private ContourAction action;

   /**
   * Create a DepthContours.
   *
   * @param canvas The JGeoCanvas that created this DepthContours.
   * @param color The drawing color of this DepthContours.
   * @param toggle The toggle state of this DepthContours.
   **/
   public DepthContours( JGeoCanvas canvas, Color color, boolean toggle )
   {
      super( canvas, color, toggle );
   }

   /**
   * Sets the tileCache variable of MapComponent to a new DepthContourTileCache. Catches exceptions
   * from the DepthContourTileCache constructor.
   **/
   protected void setTileCache()
   {
      try
      {
         tileCache = new DepthContourTileCache();
      }
      catch( IOException io1 )
      {
         io1.printStackTrace();
      }
   }

   /**
   * @return The Action associated with this DepthContours.
   **/
   public Action getAction()
   {
      if ( action == null)
         action = new ContourAction(this,getCanvas());
      return action;
   }
}
