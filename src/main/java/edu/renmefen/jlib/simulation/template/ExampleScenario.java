package edu.renmefen.jlib.simulation.template;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Range;
import edu.renmefen.jlib.math.RangeObject;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.random.RandomNumberGenerator;
import edu.renmefen.jlib.simulation.DiscreteTimeStepScenario;
import edu.renmefen.jlib.simulation.DiscreteTimeStepScenarioConfiguration;
import edu.renmefen.jlib.simulation.SimulationEntity;
import edu.renmefen.jlib.simulation.framework.communication.ChannelManager;
import edu.renmefen.jlib.simulation.framework.product.DataCollectionProduct;
import edu.renmefen.jlib.simulation.framework.product.InitializationProduct;
import edu.renmefen.jlib.simulation.framework.product.UninitializationProduct;

/**
 * To create a scenario driven by discrete time steps, simply sub-class
 * DiscreteTimeStepScenario.
 * 
 *
 */
public class ExampleScenario extends DiscreteTimeStepScenario
{
   public ExampleScenario(Config config)
   {
      super(config);
   }

   public void initializePerSimulationRun(ChannelManager channelManager)
   {
      // This method is re-called for each iteration in a monte carlo loop.
      // You can keep configuration in the Config, as shown below, and you
      // must
      // re-initialize variables per-iteration here IF you plan on using the
      // memory of an earlier run. That's sometimes useful, but often times
      // it's not.
      super.initializePerSimulationRun(channelManager);

      // re-up the contained config object if you need local access
      Config config=(Config)scenarioConfiguration;

      // add your entities, please be sure to add them in the same order every
      // time you are called.
      ExampleEntity t1=new ExampleEntity("ExampleEntity1",channelManager,config.minRange,config.maxRange);
      addSimulationEntityIdentifier(t1.getSimulationEntityIdentifier());

      ExampleEntity t2=new ExampleEntity("ExampleEntity2",channelManager,config.minRange,config.maxRange);
      addSimulationEntityIdentifier(t2.getSimulationEntityIdentifier());

      // FSC checks for false starts
      FalseStartChecker fsc=new FalseStartChecker("FalseStartChecker",channelManager,t1,t2);
      addSimulationEntityIdentifier(fsc.getSimulationEntityIdentifier());

      // Repeatable random number test crasher
      RepeatableCrasher rec=new RepeatableCrasher("RepeatableCrasher",channelManager);
      addSimulationEntityIdentifier(rec.getSimulationEntityIdentifier());
   }

   /** Override this if you want to create entities by name.
    * This example does not register any creators.
    */
   protected void registerSimulationEntityCreator() { }

   /** Override this if you need to persist your scenario. */
   public Object clone()
   {
      // if you are ready to clone, modify this method here and have it return
      // a copy of this:
      return this;
   }

   /**
    * Illustration of how a ScenarioConfiguration class can be used to save a
    * desired configuration of a scenario.
    */
   public static class Config extends DiscreteTimeStepScenarioConfiguration
   {
      private int minRange;

      private int maxRange;

      /**
       * Leave the external constructor as is with the five parameters, keeping
       * the exact order.
       * 
       * @param name MUST NOT BE NULL
       * @param startDate MUST NOT BE NULL
       * @param timeStep MUST NOT BE NULL
       * @param minRange lowest draw counted as a success
       * @param maxRange highest draw counted as a success
       */
      public Config(String name,DateTime startDate,Time timeStep,int minRange,int maxRange)
      {
         super(name,startDate,timeStep);
         this.minRange=minRange;
         this.maxRange=maxRange;
      }

	   public int getMinRange()
	   {
	   	return minRange;
	   }

	   public void setMinRange(int m)
	   {
	   	this.minRange=m;
	   }

	   public int getMaxRange()
	   {
	   	return maxRange;
	   }

	   public void setMaxRange(int m)
	   {
	   	this.maxRange=m;
	   }

   }

   /** 
    * This entity draws pseudo-random numbers once per update and keeps
    * drawing until it has drawn 100 numbers in the valid range.
    *
    */
   public class ExampleEntity extends SimulationEntity
   {
      public transient RandomNumberGenerator randomNumGen;

      private Range range=new RangeObject(new Unitless(-1000.0),new Unitless(1000.0));

      public int minRange;

      public int maxRange;

      public int successfulDraws;

      /** Calls the (String, ChannelManager) super constructor */
      public ExampleEntity(String hashName,ChannelManager channelManager,int minRange,int maxRange)
      {
         super(hashName,channelManager);
         this.minRange=minRange;
         this.maxRange=maxRange;
      }

      /**
       * Note that this actually registers itself as a pull producer for data on
       * an initivalization product.
       */
      protected void initialize(InitializationProduct ip)
      {
         randomNumGen=new RandomNumberGenerator("RAND"+getSimulationEntityIdentifier().getUserName(),ip.initialSeedBase);
         successfulDraws=0;
         
         // a client who wants data collections from this entity gets them through the pull producer registration
         try
         {
            channelManager.getChannel("DataCollectionChannel").registerPullProducer(this);

         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         super.initialize(ip);
      }

      protected void uninitialize(UninitializationProduct up)
      {
         try
         {
            channelManager.getChannel("DataCollectionChannel").unregisterPullProducer(this);

         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         super.uninitialize(up);
      }

      /** Return update priority */
      public int getUpdatePriority()
      {
         return 1000;
      }

      /** Draw one number and count it if it falls inside the configured range. */
      public void update()
      {
         try
         {
            Thread.sleep((int)(Math.random()*10.0));
         }
         catch (Exception ex)
         {

         }
         Unitless num=(Unitless)randomNumGen.getRandomNumber(range);
         double val=num.getDoubleValue();
         if (val>=minRange&&val<=maxRange)
         {
            successfulDraws++;
            triggerDataCollection(this.toString()+"_SUCCESS");
         }
         if (successfulDraws>=100)
         {
            triggerEndCondition(this.toString()+"_SUCCESS_100");
         }
      }

      /** The data collection product. */
      public DataCollectionProduct doDataCollection(String[] reasons)
      {
         // an example 
         return new ExampleDataCollectionProduct(this.getSimulationEntityIdentifier().toString(),successfulDraws);
      }

      public Object clone()
      {
         // implement this if you need to serialize this!
         return this;
      }

      /** Nothing to release. */
      public void kill()
      {

      }

      public String toString()
      {
         return this.getSimulationEntityIdentifier().getUserName()+"("+successfulDraws+")";
      }
   }

   /** 
    * This guy signals a false start if one entity has drawn at least 3 good
    * numbers while the other has drawn none.
    *
    */

   public class FalseStartChecker extends SimulationEntity
   {
      ExampleEntity e1;

      ExampleEntity e2;

      public FalseStartChecker(String hashName,ChannelManager channelManager,ExampleEntity entity1,ExampleEntity entity2)
      {
         super(hashName,channelManager);
         e1=entity1;
         e2=entity2;
      }

      /** Compare the draw counts of both entities. */
      public void update()
      {
         if (e1.successfulDraws!=0&&e2.successfulDraws!=0)
         {
            return;
         }
         boolean value=false;
         if (e1.successfulDraws==0&&e2.successfulDraws>=3)
         {
            value=true;
         }
         if (e2.successfulDraws==0&&e1.successfulDraws>=3)
         {
            value=true;
         }
         if (value)
            triggerFalseStartCondition((e1.successfulDraws+" or "+e2.successfulDraws+"_HEAD_START"));
      }

      /** Return update priority */
      public int getUpdatePriority()
      {
         return 2000;
      }

      public Object clone()
      {
         // implement this if you need to serialize this!
         return this;
      }

      /** Nothing to release. */
      public void kill()
      {

      }

      public String toString()
      {
         return this.getSimulationEntityIdentifier().getUserName();
      }
   }

   /** 
    * This entity randomly throws a RuntimeException.
    *
    */
   public static class RandomCrasher extends SimulationEntity
   {
      /** Calls the (String, ChannelManager) super constructor */
      public RandomCrasher(String hashName,ChannelManager cm)
      {
         super(hashName,cm);
      }

      double crashVal=Math.random();

      /** Random crashing.... */
      public void update()
      {
         if (crashVal>0.9)
         {
            if ((Math.random())>0.9)
            {
               throw new RuntimeException("THE RANDOM CRASHER has decided to crash. (Not a real error.)");
            }
         }
      }

      /** Return update priority */
      public int getUpdatePriority()
      {
         return 1000;
      }

      public Object clone()
      {
         // implement this if you need to serialize this!
         return this;
      }

      /** Nothing to release. */
      public void kill()
      {

      }

      public String toString()
      {
         return this.getSimulationEntityIdentifier().getUserName();
      }
   }
   
   /** 
    * This entity will throw the same exception at the same time on each repetition 
    * of the monte carlo run.  The random number generator is reseeded by the init
    * methods.
    *
    */
   public static class RepeatableCrasher extends SimulationEntity
   {
      public transient RandomNumberGenerator randomNumGen;

      /** Calls the (String, ChannelManager) super constructor 
       * @param hashName
       * @param cm */
      public RepeatableCrasher(String hashName, ChannelManager cm)
      {
         super(hashName,cm);
      }

      protected void initialize(InitializationProduct ip)
      {
         randomNumGen=new RandomNumberGenerator("REPCrash"+getSimulationEntityIdentifier().getUserName(),ip.initialSeedBase);
         crashVal=((Unitless)randomNumGen.getRandomNumber()).getDoubleValue();	// Want the value to be repeatable - get outside the update method.
         super.initialize(ip);
      }

      double crashVal;

      /** Random crashing.... */
      public void update()
      {
         if (crashVal>0.9)
         {
            if ((((Unitless)randomNumGen.getRandomNumber()).getDoubleValue())>0.9)
            {
               throw new RuntimeException("THE REPEATABLE CRASHER has decided to crash. (Not a real error.)");
            }
         }
      }

      /** Return update priority */
      public int getUpdatePriority()
      {
         return 1000;
      }

      public Object clone()
      {
         // implement this if you need to serialize this!
         return this;
      }

      /** Nothing to release. */
      public void kill()
      {

      }

      public String toString()
      {
         return this.getSimulationEntityIdentifier().getUserName();
      }
   }

}
