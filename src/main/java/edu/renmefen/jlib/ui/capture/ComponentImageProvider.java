/*
 * Renders one component, fixed at construction, into an RGB image sized to the component's current
 * width and height, using print rather than paint.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ComponentImageProvider implements ImageProvider
{


    private Component component;



    public ComponentImageProvider (Component component)
    {
        this.component = component;
    }


    public Image getImage () throws NoImageException
    {
        // A missing component is reported as NoImageException, which ImageCaptureAction shows as a
        // warning dialog instead of failing.
        if (component == null) throw new NoImageException ("No component defined.");
        BufferedImage image = new BufferedImage (component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        component.print (graphics);
        return image;
    }


}
