/*
 * Describes one batch of Monte Carlo runs of a Scenario: the scenario, a SeedbaseManager that
 * hands out seedbases, the expected run count and a per-instance id. Progress is read entirely
 * from the manager: finishing when it has no seedbases left, complete when additionally none are
 * pending. Ids come from a static counter guarded by LOCK, so instances built on different threads
 * get distinct ids counting up from 0.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.math.random.IncrementingSeedbaseManager;
import edu.renmefen.jlib.math.random.ManualSeedbaseManager;
import edu.renmefen.jlib.math.random.SeedbaseManager;
import edu.renmefen.jlib.simulation.Scenario;

public class MonteCarloRun
{
  Scenario scenario;
  SeedbaseManager seedbaseManager;
  
  int numberOfRuns = 0;
  
  
  private static int nextID = 0;
  private static final Object LOCK = new Object();
  private final int id;

  
  public MonteCarloRun(Scenario scenario, int numberOfRuns)
  {
    this.scenario = scenario;
    this.numberOfRuns = numberOfRuns;
    // Seedbases come from an IncrementingSeedbaseManager given 0 and numberOfRuns.
    this.seedbaseManager = new IncrementingSeedbaseManager(0, numberOfRuns);
    synchronized (LOCK)
    {
      this.id = nextID++;      
    }
  }
  
  public MonteCarloRun(Scenario scenario, Long[] seedbases)
  {
    this.scenario = scenario;
    // The run count is the array length; a null array throws NullPointerException here, before an
    // id is taken.
    this.numberOfRuns = seedbases.length;
    this.seedbaseManager = new ManualSeedbaseManager(seedbases);
    synchronized (LOCK)
    {
      this.id = nextID++;
    }
  }
  
  public int getID()
  {
    return id;
  }

  /**
   * Replacing the manager leaves numberOfRuns unchanged, so getExpectedNumberOfRuns keeps the
   * count given at construction.
   */
  public void setSeedbaseManager(SeedbaseManager manager)
  {
    this.seedbaseManager = manager;
  }
  
  public SeedbaseManager getSeedbaseManager()
  {
    return seedbaseManager;
  }
  
  public Scenario getScenario()
  {
    return scenario;
  }
  
  
  public String getName()
  {
    return scenario.getName();
  }
  
  public boolean isComplete()
  {
    return isFinishing() && seedbaseManager.getPendingCount() == 0;
  }
  
  public boolean isFinishing()
  {
    // a given list of seedbases is done when each has run, false starts too
    return !seedbaseManager.hasMoreSeedbases();
  }
  
  public int getExpectedNumberOfRuns()
  {
    return numberOfRuns;
  }

  
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("[MCR:");
    sb.append("scenario=").append(scenario.getName());
    sb.append(",seedbase=").append(seedbaseManager);
    sb.append(",numberOfRuns=").append(numberOfRuns);
    // Queries the seedbase manager, so the text reflects progress at the moment it is built.
    sb.append(",isComplete=").append(isComplete());
    sb.append("]");
    
    return sb.toString();
    
  }
}
