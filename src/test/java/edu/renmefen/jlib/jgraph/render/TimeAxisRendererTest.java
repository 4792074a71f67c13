/*
 * Checks that building a TimeAxisRenderer on an axis in metres throws IncompatibleUnitsException.
 */
package edu.renmefen.jlib.jgraph.render;

import edu.renmefen.jlib.jgraph.model.DefaultAxisModel;
import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.Length;

import org.junit.Test;

public class TimeAxisRendererTest {

    @Test(expected = IncompatibleUnitsException.class)
    public void refusesAnAxisThatIsNotInTime() {
        new TimeAxisRenderer(new DefaultAxisModel("Depth", 0, 100, Length.METERS));
    }
}
