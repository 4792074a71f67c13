package edu.renmefen.jlib.simulation.template;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Latitude;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.simulation.framework.product.DataCollectionProduct;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The product defines what the entity can deliver on demand, and/or what it
 * will push on demand. It is the responsibility of the receiving entities (or
 * intermediaries) to do something with the data provided.
 * 
 *
 */
class ExampleDataCollectionProduct extends DataCollectionProduct
{
   private int goodDraws;

   public ExampleDataCollectionProduct(String name,int goodDraws)
   {
      super(null,name);
      this.goodDraws=goodDraws;
   }

   public String getLogType()
   {
      return "ExampleProduct";
   }

   public Collection getAttributeValues()
   {
      ArrayList l=new ArrayList();

      // Here is one row
      l.add(new Object[] {
            name,
            new Integer(goodDraws),
            new Latitude(10.0,Angle.DEGREES),
            new Speed(15.0,Speed.KNOTS)
      });

      return l;
   }

   public String[] getAttributeNames()
   {
      return new String[] {
            "name",
            "goodDrawCount",
            "latitude",
            "speed"
      };
   }

   public Class[] getAttributeTypes()
   {
      return new Class[] {
            String.class,
            Integer.class,
            Latitude.class,
            Speed.class
      };
   }

   public Object clone()
   {
      return this;
   }
}
