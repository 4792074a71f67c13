/*
 * Names the DataSeries that changed; each series reuses one event for every notification.
 */
package edu.renmefen.jlib.graph;

public class DataSeriesEvent
{
  protected DataSeries dataSeries;

  public DataSeriesEvent(DataSeries dataSeries)
  {
    this.dataSeries = dataSeries;
  }

  public DataSeries getDataSeries()
  {
    return dataSeries;
  }
}
