package edu.renmefen.jlib.math.position;

import java.util.EventListener;

/**
 * Told when the earth model that all positions share is replaced.
 *
 * @see AbsolutePosition#addEarthModelListener(EarthModelListener)
 */
public interface EarthModelListener extends EventListener
{
    /**
     * @param earthModel the earth model now in use
     */
    void earthModelChanged(EarthModel earthModel);
}
