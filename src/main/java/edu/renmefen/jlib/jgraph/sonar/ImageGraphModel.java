/*
 * Graph model that also supplies the background image for an ImageGraph.
 */
package edu.renmefen.jlib.jgraph.sonar;

import edu.renmefen.jlib.jgraph.BackgroundImage;
import edu.renmefen.jlib.jgraph.GraphModel;

public interface ImageGraphModel extends GraphModel {

    public BackgroundImage getImage();

}
