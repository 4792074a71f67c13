package edu.renmefen.jlib.graph;

import java.util.ArrayList;

/** This is a helper class for aligning CartesianAxisDisplay objects
  * on a graph. The use of this class is optional and largely convenience.
  * It ensures that all of the axes on a single graph are lined up
  * equally. This class, like <tt>CartesianAxisDisplay</tt>, relies on
  * a padding system.<br>
  * <br>
  * The class is largely a container yet it has a single function, <tt>optimizePadding()</tt>
  * which tries to ensure that all of the axes are alined equally. This
  * function should therefore be called between runs during the display phase.
  * Objects of this class will automatically listen to the axes they contain.
  */
public class CartesianAxisDisplayAligner implements AxisDisplayListener
{
  /** The collection of <tt>CartesianAxisDisplay</tt> objects whose padding we're trying
    * to keep aligned. We use an unsorted collection as many of the operations we
    * use depend only on the count of the elements which <tt>Collection</tt> already
    * defines.
    */
  private ArrayList axisCollection = new ArrayList();

  /** The maximum padding of any of the axes in the collection.
    */
  private int maxPadding = 0;

  /** Set while this aligner itself changes the padding, so that the resulting
    * events are ignored.
    */
  private boolean ourCall = false;

  /** Create a new empty collection of axes.
    */
  public CartesianAxisDisplayAligner()
  {
    // Do nothing.
  }

  /** Create and pre-initialize a new CartesianAxisDisplayAligner on the provided array
    * of axes.
    * @param axis Array of axes to align.
    */
  public CartesianAxisDisplayAligner(CartesianAxisDisplay[] axis)
  {
    for (int i = 0; i < axis.length; i++)
    {
      axis[i].addAxisDisplayListener(this);
      this.axisCollection.add(axis[i]);
    }

    optimizePadding();
  }

  /** Optimize the padding of all of the axes we contain.
    */
  public synchronized void optimizePadding()
  {
    int tempPadding = 0;

    CartesianAxisDisplay[] cad = new CartesianAxisDisplay[this.axisCollection.size()];

    this.axisCollection.toArray(cad);

    // Generate the maximum padding.
    for (int i = cad.length-1; i >= 0; i--)
    {
      tempPadding = cad[i].getAxisPadding();

      if (tempPadding > this.maxPadding)
      {
        this.maxPadding = tempPadding;
      }
    }

    // Now set all of the axes to match this best value.
    setPadding(this.maxPadding);
  }

  /** Add a new <tt>CartesianAxisDisplay</tt> to the collection of axes. This method handles
    * setting everything up and ensures that the new axis participates fully in the alignment.
    */
  public synchronized void addCartesianAxisDisplay(CartesianAxisDisplay cad)
  {
    // We need to add first otherwise when we trigger new padding globally
    // the new padding would not be applied to the cad, as the cad isn't in the set yet.
    this.axisCollection.add(cad);

    cad.addAxisDisplayListener(this);

    // Optimize ONLY if our new padding, whatever it was, is going to make our new maximum.
    if (cad.getAxisPadding() > this.maxPadding)
    {
      // Set to new maximum.
      setPadding(cad.getAxisPadding());

      // Update our nwe maximum local var.
      this.maxPadding = cad.getAxisPadding();
    }
    else
    {
      // We aren't making the max, so simply set the padding of the new guy.
      cad.setAxisPadding(this.maxPadding);
    }
  }

  /** Remove a particular <tt>CartesianAxisDisplay</tt> from the collection. No longer will
    * it participate in the global alignment.
    * @return <tt>true</tt> iff <tt>cad</tt> was successfully removed.
    */
  public synchronized boolean removeCartesianAxisDisplay(CartesianAxisDisplay cad)
  {
    // Remove the specified CAD. Only if the remove is successful do we bother to
    // remove ourselves as a listener and then try to optimize our new padding.
    // We should optimize our new padding as the cad may have been the largest one
    // and we want to once more align the remaining axes to the largest one.
    boolean success = this.axisCollection.remove(cad);

    if (success)
    {
      cad.removeAxisDisplayListener(this);

      // Totally optimize the padding.
      this.maxPadding = 0;
      optimizePadding();
    }

    return success;
  }

  /** Set the padding of all the axes in the collection. This methods simply sets the
    * paddings equal to the specified <tt>newPadding</tt>.
    * @param newPadding The new padding to set all of the axes to.
    */
  public synchronized void setPadding(int newPadding)
  {
    this.ourCall = true;

    CartesianAxisDisplay[] cad = new CartesianAxisDisplay[this.axisCollection.size()];

    this.axisCollection.toArray(cad);

    for (int i = cad.length-1; i >= 0; i--)
    {
      cad[i].setAxisPadding(newPadding);
    }

    this.ourCall = false;
  }

  /** Reset all the axes to default values.
    */
  public void reset()
  {
    this.maxPadding = 0;

    this.ourCall = true;

    this.setPadding(0);

    this.ourCall = false;
  }

  /** Callback function for AxisDisplayListener interface. This handles the
    * sync'ing of all the listened axes' padding so they remain equal.
    */
  public synchronized void axisDisplayModified(AxisDisplayEvent e)
  {
    if (!this.ourCall)
    {
      // Something happened to one of our padded axes.

      // Set our maximum padding to zero as we are about to reset it.
      this.maxPadding = 0;

      CartesianAxisDisplay cad = (CartesianAxisDisplay) e.getAxisDisplay();

      if (cad.getAxisPadding() == 0)
      {
        reset();
      }

      // Optimize locally now.
      optimizePadding();
    }
  }
}
