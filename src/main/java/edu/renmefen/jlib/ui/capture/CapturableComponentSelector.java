/*
 * Shows a combo box listing the keys of a caller-supplied table, in sorted order, and implements
 * ImageProvider. getImage looks up the component mapped to the currently selected key. It then
 * paints that component into an RGB image of the component's current size.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class CapturableComponentSelector extends JPanel implements ImageProvider
{


    /*
    *   CLASS VARIABLES
    */
       
    private Hashtable capturableComponents;
    private JComboBox capturablesComboBox;


    
    /*
    *   CONSTRUCTORS
    */
        
    public CapturableComponentSelector (Hashtable capturableComponents)
    {
        // The table must be non-null and non-empty, so the combo box always has a selected item
        // for getImage to look up.
        if (capturableComponents == null)
            throw new NullPointerException ("List of capturable components cannot be null.");
        if (capturableComponents.isEmpty())
            throw new IllegalArgumentException ("List of capturable components cannot be empty.");

        this.capturableComponents = capturableComponents;
        setupComboBox ();
        add (capturablesComboBox);
    }
    
    
    private void setupComboBox ()
    {
        capturablesComboBox = new JComboBox<> ();
        Set set = capturableComponents.keySet();
        // Copying the keys into a TreeSet sorts them, so the keys must be mutually comparable or
        // this throws ClassCastException.
        TreeSet treeSet = new TreeSet (set);
        Iterator iterator = treeSet.iterator();
        while (iterator.hasNext())
            capturablesComboBox.addItem (iterator.next());
    }


      
    @Override
    public Image getImage () 
    {
        // Each value in the table must be a Component, or this cast fails.
        Component component = (Component) capturableComponents.get (capturablesComboBox.getSelectedItem());
        // A component that has not been laid out has width or height zero, and the BufferedImage
        // constructor rejects that with IllegalArgumentException.
        BufferedImage image = new BufferedImage (component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        // paintAll renders the component together with all of its children.
        component.paintAll (g);
        return image;
    }


    

}
