/*
 * A source of an image to save; a provider with nothing to offer throws NoImageException.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.Image;

public interface ImageProvider
{
    public Image getImage () throws NoImageException;
}
