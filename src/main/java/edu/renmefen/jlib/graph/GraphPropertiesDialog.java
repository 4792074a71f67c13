package edu.renmefen.jlib.graph;

/** A dialog that lets the user edit the properties of a Graph. */
public interface GraphPropertiesDialog
{
	public void showGraphPropertiesDialog(Graph graph);
}
