package edu.renmefen.jlib.jgeo.maps;

import edu.renmefen.jlib.jgeo.JGeoAbstractTool;
import edu.renmefen.jlib.jgeo.JGeoCanvas;
import edu.renmefen.jlib.jgeo.JGeoGraphics;
import edu.renmefen.jlib.jgeo.ViewTransform;

import java.awt.Color;

/**
* MapComponent extends JGeoAbstractTool to provide a mechanism to deal with its drawing periodically and not just
* when the tool state changes and does so with a MapTileCache.
**/
public abstract class MapComponent extends JGeoAbstractTool
{
   /**
   * MapTileCache that caches requested tiles from a particular data File.
   **/
   protected MapTileCache tileCache = null;

   /**
   * The drawing color of this MapComponent.
   **/
   protected Color color;

   /**
   * True if the tool state just changed from false to true so we can deal with updating the
   * ViewTransform; set to false after we've dealt with the update.
   **/
   private boolean justTurnedOn = false;
 
   /**
   * Creates a MapComponent with the specified JGeoCanvas and Color. Note: this should
   * actually be called by the subclass constructor since it needs to know the type of the
   * drawables.
   **/
   protected MapComponent( JGeoCanvas canvas, Color color, boolean toggle )
   {
      super(canvas);
      this.color = color;
      setToolState(toggle);
      setTileCache();
   }
   /**
   * Sets the tileCache variable with the appropriate TileCache type.
   **/
   protected abstract void setTileCache();

   /**
   * @param state If true, we're turning on this MapComponent - its tileCache knows about the view in which to draw itself.
   **/
   public void setToolState(boolean state)
   {
      if (state != getToolState()) //if there's a change in state
         if (state) //and the new state is on
            justTurnedOn = true;  //then the next draw becomes a viewTransform
      super.setToolState(state);
   }

   /**
   * Pass the ViewTransform to this MapComponent's tileCache.
   **/
   protected void viewTransform( ViewTransform view )
   {
      if( tileCache != null )
         tileCache.viewTransform( view );
   }

   /**
   * Control whether this MapComponent is visible.
   **/
   public void toggle(boolean value)
   {
      setToolState(value);
   }

   /**
   * @return whether or not this MapComponent is visible.
   **/
   public boolean getVisible()
   {
      return getToolState();
   }

   /**
   * If the view changed or this was just turned on, we need to pass the new view transform to the tileCache before
   * we call draw.
   * @param jg The JGeoGraphics we'll use to draw ourself.
   **/
   public void jgeoPaintTool(JGeoGraphics jg)
   {
      if (!getToolState())
         return;

      
      jg.setColor(color);
      if (jg.viewChanged() || justTurnedOn)
      {
         justTurnedOn = false;
         viewTransform(jg.getViewTransform());
      }
      if (tileCache != null)
         tileCache.draw(jg);
   }

   /**
   * @param color The drawing Color.
   **/
   public void setColor(Color color)
   {
      this.color = color;
   }
}
