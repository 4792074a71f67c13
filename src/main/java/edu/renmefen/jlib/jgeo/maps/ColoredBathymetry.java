package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.action.BathyAction;

import java.awt.Color;
import java.io.IOException;

import javax.swing.Action;

/**
* ColoredBathymetry extends MapComponent in the implementation of the setTileCache method to set the tileCache
* to be a BathymetryTileCache.  As a map component, it needs to know about the canvas used to create it, what
* color it should be, and its initial toggle state.
*
* @see MapComponent
* @see BathymetryTileCache
**/
public class ColoredBathymetry extends MapComponent
{
   /**
   * The Action associated with this MapComponent.
   **/
   private BathyAction action;

   /**
   * Create a ColoredBathymetry.
   *
   * @param canvas The JGeoCanvas that created this ColoredBathymetry.
   * @param color The drawing color of this ColoredBathymetry.
   * @param toggle The toggle state of this ColoredBathymetry.
   **/
   public ColoredBathymetry( JGeoCanvas canvas, Color color, boolean toggle )
   {
      super( canvas, color, toggle );
   }

   /**
   * Sets the tileCache variable of MapComponent to a new BathymetryTileCache.
   **/
   protected void setTileCache()
   {
      try
      {
         tileCache = new BathymetryTileCache();
      }
      catch( IOException io1 )
      {
         io1.printStackTrace();
      }
   }

   /**
   * @return The Action associated with this ColoredBathymetry.
   **/
   public Action getAction()
   {
      if ( action == null)
         action = new BathyAction(this,getCanvas());
      return action;
   }
}
