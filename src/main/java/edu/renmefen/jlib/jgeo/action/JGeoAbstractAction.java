package edu.renmefen.jlib.jgeo.action;

import edu.renmefen.jlib.jgeo.JGeoCanvas;

import java.awt.event.InputEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public abstract class JGeoAbstractAction extends AbstractAction
{
    protected JGeoCanvas canvas;
    
    protected JGeoAbstractAction(String name, String iconPath, JGeoCanvas canvas)
    {
        this(name, getImageIcon(iconPath), canvas);
    }

    
    protected JGeoAbstractAction(String name, Icon icon, JGeoCanvas canvas)
    {
        super(name, icon);
        this.canvas = canvas;
    }
    
    public void setName(String name)
    {
        putValue(Action.NAME, name);
    }
    
    public void setToolTip(String toolTip)
    {
        putValue(Action.SHORT_DESCRIPTION, toolTip);
    }
    
    public void setContextHelp(String help)
    {
        putValue(Action.LONG_DESCRIPTION, help);
    }
    
    public void setAccelerator(int accelerator)
    {
        putValue(Action.MNEMONIC_KEY, new Integer(accelerator));      
    }
    
    /** Get a KeyStroke for use with a swing UI.  Sets the accelerator key
     * correctly.
     * 
     * @param accelerator Keycode for the accelerator key for this action.
     * @return a KeyStroke that can be used as an accelerator key.
     */
    public static KeyStroke getKeyStroke(int accelerator)
    {
        return KeyStroke.getKeyStroke(accelerator, InputEvent.CTRL_MASK);
    }
    
    /** Load an image from the class loader for a these classes. */
    public static ImageIcon getImageIcon(String path)
    {
        if (path == null) return null;
        
        ClassLoader loader = JGeoAbstractAction.class.getClassLoader();
        URL url = loader.getResource(path);
        if (url != null)
        {
            return new ImageIcon(url);
        }
        else
        {
            return null;
        }
    }
    
    /** If this action should cause a geoplot to redraw itself, this action can
     * be used to propogate that event.
     */
    public void triggerRepaint()
    {
        if (canvas != null)
            canvas.jgeoRepaint();
    }
}
