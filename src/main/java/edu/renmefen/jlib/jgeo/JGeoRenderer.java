package edu.renmefen.jlib.jgeo;

/**
 * A renderer interface.
 * <p>
 * This can be used to render a single object type onto an initialized Graphics2D object.</p>
 */
public interface JGeoRenderer
{
    /**
     * This method will be called when the external view machinery thinks you should render something so that you can render something.
     * 
     * @param g
     *            the graphics abstraction with which we can render objects to the screen.
     * @param userObject
     *            the user object that was first put into an object that is renderable by this jgeo implementation that is needed by the renderer to do
     *            the job to.
     * @throws ClassCastException
     *             if the userObject passed in is not of the appropriate class.
     */
    void render(JGeoGraphics g, Object userObject) throws ClassCastException;

}
