/*
 * Runs the example scenario in a graphical foreground manager. The superclass receives the
 * scenario class list. Its configuration hook is overridden to build a fixed config, print that
 * config's description to standard error, and launch the selected scenario with it instead of
 * asking the user.
 */
package edu.renmefen.jlib.simulation.template;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.framework.simulator.foreground.ForegroundManagerGraphic;

public class ExampleForegroundManager extends ForegroundManagerGraphic
   {
   public ExampleForegroundManager(Class[] classes)
      {
      super(classes);
      }

   protected void selectScenarioConfigurationInForeground()
      {
      // Fabricate a config that doesn't save -- doesn't ask a GUI.
      ExampleScenario.Config config=new ExampleScenario.Config("ExampleConfiguration",DateTime.EPOCH,Time.ONE_MINUTE,-100,100);
      System.err.println(config.provideScenarioConfigurationDescription());

      // launch it
      createSelectedScenario(selectedScenario,config);
      }

   public static void main(String[] args)
      {
      // Scenario classes handed to the superclass; only ExampleScenario is offered here.
      Class[] classes=new Class[]{ExampleScenario.class};

      // manage it and we're done
      new ExampleForegroundManager(classes);
      }
   }
