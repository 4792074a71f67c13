package edu.renmefen.jlib.memory;

/**
 * Provides hooks for the memory advice levels.  
 * @see MemoryAdvice
 */

public interface MemoryAdviceListener {
  
  // when the Java VM state is good
	/**Called when the green level is detected*/
  public void memoryEnteredGreen(MemoryEvent me);
  
  //  when Java VM state if ok, but dropping
  /**Called when the yellow level is detected*/
  public void memoryEnteredYellow(MemoryEvent me);
  
  //  when Java VM state is low
  /**Called when the orange level is detected*/
  public void memoryEnteredOrange(MemoryEvent me);
  
  //  when Java VM state is very close to failing
  /**Called when the red level is detected*/
  public void memoryEnteredRed(MemoryEvent me);
  
}
