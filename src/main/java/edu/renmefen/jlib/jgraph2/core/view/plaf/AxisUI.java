/*
 * Base look-and-feel delegate for an Axis. The constructor stores the component as an Axis in a
 * protected field that subclasses read when painting and sizing, and installUI gives the component
 * a default font.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.view.Axis;

import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/*
 * 
 * Base UI
 * 
 * Must take a JComponent, which is expected to be an Axis.
 *
 */
public abstract class AxisUI extends ComponentUI
{
    protected Axis axis;
    
    protected AxisUI(JComponent c)
    {
        // A component that is not an Axis fails here with a ClassCastException.
        axis = (Axis)c;    
    }
    
    @Override
    public abstract Dimension getPreferredSize(JComponent c);
    
    @Override
    public void installUI(JComponent c)
    {
        Font font = c.getFont();
        // Only a missing font or one set by the look and feel is replaced, so a font the
        // application set on the axis survives installation.
        if (font == null || font instanceof UIResource)
        {
            c.setFont(UIManager.getFont("axis.font"));
        } 
    }
    @Override
    public void uninstallUI(JComponent c) {}
    
    

    public Axis getAxis()
    {
        return axis;
    }

    public void setAxis(Axis axis)
    {
        this.axis = axis;
    }
    
    //values at which gridlines are drawn
    public abstract List<Double> getGridlineValues();
    
}
