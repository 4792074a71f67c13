package edu.renmefen.jlib.simulation.template;

import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.Scenario;
import edu.renmefen.jlib.simulation.framework.simulator.background.BackgroundRunManager;
import edu.renmefen.jlib.simulation.framework.simulator.background.MonteCarloRun;

import java.util.ArrayList;

public class ExampleBackgroundRunManager 
   {
   public static final int NUM_RUNS_PER_MCR=10;
   
   public static void main(String[] args)
      {
      try
         {
         // 1) Create an example scenario configuration (a configuration object)
         ExampleScenario.Config config1=new ExampleScenario.Config("Example1",DateTime.EPOCH,Time.ONE_MINUTE,-300,300);
         
         // 2) Create an example scenario object from the configuration
         // 3) Create a MonteCarloRun
         Scenario example1=new ExampleScenario(config1);
         MonteCarloRun mcrun1=new MonteCarloRun(example1,NUM_RUNS_PER_MCR);
         
         // 1) Create an example scenario configuration (a configuration object)
         ExampleScenario.Config config2=new ExampleScenario.Config("Example2",DateTime.currentDateTime(),Time.ONE_MINUTE,-400,400);
         
         // 2) Create an example scenario object from the configuration
         // 3) Create a MonteCarloRun
         Scenario example2=new ExampleScenario(config2);
         MonteCarloRun mcrun2=new MonteCarloRun(example2,NUM_RUNS_PER_MCR);
         
         // 1) Create an example scenario configuration (a configuration object)
         ExampleScenario.Config config3=new ExampleScenario.Config("Example3",DateTime.currentDateTime(),Time.ONE_MINUTE,-500,500);
         
         // 2) Create an example scenario object from the configuration
         // 3) Create a MonteCarloRun
         Scenario example3=new ExampleScenario(config3);
         MonteCarloRun mcrun3=new MonteCarloRun(example3,NUM_RUNS_PER_MCR);

         // 4) Put all necessary MCRuns in a collection
         ArrayList list=new ArrayList();
         list.add(mcrun1);
         list.add(mcrun2);
         list.add(mcrun3);
         
         // 5) Manage the simulations
         BackgroundRunManager manager=new BackgroundRunManager(list);
         manager.manage();
         }
      catch (Exception e)
         {
         e.printStackTrace();
         }
      }
   }
