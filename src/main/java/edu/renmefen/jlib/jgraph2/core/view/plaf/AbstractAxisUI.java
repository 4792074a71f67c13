/*
 * Draws an Axis through an orientation-aware graphics wrapper, so subclasses only implement
 * paintAxis, the size methods and gridline values. The final paint method checks that Swing is
 * painting the axis this delegate was built for, then wraps the Graphics2D in a North, East, West
 * or South axis graphics object. The choice comes from the axis orientation, sized to the
 * component bounds, and the wrapper is passed to paintAxis.
 */
package edu.renmefen.jlib.jgraph2.core.view.plaf;

import edu.renmefen.jlib.jgraph2.core.view.Axis;
import edu.renmefen.jlib.jgraph2.core.view.axis.AxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.EastAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.NorthAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.SouthAxisGraphics;
import edu.renmefen.jlib.jgraph2.core.view.axis.WestAxisGraphics;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public abstract class AbstractAxisUI extends AxisUI
{

    public AbstractAxisUI(JComponent c)
    {
        super(c);
    }

    public abstract List<Double> getGridlineValues();

    @Override
    public abstract Dimension getPreferredSize(JComponent c);

    @Override
    public abstract Dimension getMinimumSize(JComponent c);


    protected abstract void paintAxis(AxisGraphics g, Axis  axis);

    public final void paint(Graphics g, JComponent c)
    {
        // Any other component is ignored, so one delegate only ever draws its own stored axis.
        if(axis != c)
        {
            return;
        }

        // The cast assumes Swing passes a Graphics2D, as its painting does.
        Graphics2D graphics = (Graphics2D)g;
        AxisGraphics ag;
        switch(axis.getOrientation())
        {
            case SwingConstants.NORTH:
                ag = new NorthAxisGraphics(graphics, axis, c.getBounds().width, c.getBounds().height);
                break;
            case SwingConstants.EAST:
                ag = new EastAxisGraphics(graphics, axis, c.getBounds().width, c.getBounds().height);
                break;
            case SwingConstants.WEST:
                ag = new WestAxisGraphics(graphics, axis, c.getBounds().width, c.getBounds().height);
                break;
            // Any orientation other than NORTH, EAST or WEST, including invalid values, is drawn
            // as SOUTH.
            default:
                ag = new SouthAxisGraphics(graphics, axis, c.getBounds().width, c.getBounds().height);
        }

        paintAxis(ag, axis);
    }


}
