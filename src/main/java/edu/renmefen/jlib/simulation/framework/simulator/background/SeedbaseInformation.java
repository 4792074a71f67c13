/*
 * Records one seedbase's value, start and end time, and status. The status codes are short
 * constants kept in an int field; before setStatus is called the status reads 0, which equals
 * INCOMPLETE, and an end time not set reads 0 rather than UNKNOWN.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

/**
 * Each seedbase processed has an object that contains information about it.
 *
 */
public class SeedbaseInformation
{
  public static final short INCOMPLETE = 0;
  public static final short COMPLETED = 1;
  public static final short FALSE_START = 2;
  public static final short FAILED = 3;

  
  public static final long UNKNOWN = -1;
  
  long myStartTime;
  long myEndTime;
  long mySeedbase;
  int myStatus;
  
  public SeedbaseInformation(long seedbase, long start)
  {
    this.mySeedbase = seedbase;
    this.myStartTime = start;
  }

  public void setEndTime(long time)
  {
    this.myEndTime = time;
  }
  
  public void setStatus(int status)
  {
    this.myStatus = status;
  }
  
  public long getStartTime()
  {
    return myStartTime;
  }

  public long getEndTime()
  {
    return myEndTime;
  }
  
  public long getSeedbase()
  {
    return mySeedbase;
  }
  
  public int getStatus()
  {
    return myStatus;
  }

  
  
}
