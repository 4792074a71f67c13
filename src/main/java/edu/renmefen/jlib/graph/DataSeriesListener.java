/*
 * DataSeries calls dataSeriesModified on each listener, last-added first, while holding its
 * listener lock.
 */
package edu.renmefen.jlib.graph;

public interface DataSeriesListener
{
  public void dataSeriesModified(DataSeriesEvent dse);
}
