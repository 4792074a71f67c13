/*
 * Supplies three fixed ExampleScenario configurations to the scenario configuration framework. The
 * list is built once, on the first request, and cached. Every later call returns that same list
 * object.
 */
package edu.renmefen.jlib.simulation.template;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.ScenarioConfigurationManager;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Simple scenarion configuration manager with three preconfigured configurations
 * using the ExampleScenario.
 * 
 *
 */
public class ExampleScenarioConfigurationManager extends ScenarioConfigurationManager
{
   /**
    * Null until the first getList call, then holds the three cached configurations.
    */
   private ArrayList list;
   
   public Collection getAllScenarioConfigurations()
      {
      return getList();
      }

   private ArrayList getList()
      {
      if (list==null)
         {
         list=new ArrayList();
         // The configs differ in name, start date and success range; a range of -300 to 300 counts
         // draws from -300 through 300. The two current-date configs keep the time of the first
         // call, since the list is never rebuilt.
         ExampleScenario.Config config1=new ExampleScenario.Config("ExampleConfig0",DateTime.EPOCH,Time.ONE_MINUTE,-300,300);
         ExampleScenario.Config config2=new ExampleScenario.Config("Example2",DateTime.currentDateTime(),Time.ONE_MINUTE,-400,400);
         ExampleScenario.Config config3=new ExampleScenario.Config("Example3",DateTime.currentDateTime(),Time.ONE_MINUTE,-500,500);
         list.add(config1);
         list.add(config2);
         list.add(config3);
         }
      return list;
      }

   public static void main(String[] args)
      {

      }
}
