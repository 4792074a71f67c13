/*
 * Wraps a Region so it can be painted and hit-tested as a named map area. Painting fills and
 * outlines the region with the inherited colors and transparency and can label it at its center,
 * while containment is answered by the Region itself.
 */
package edu.renmefen.jlib.jgeo;

import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.AlphaComposite;
import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * This represents a region object that can be rendered in the jlib.jgeo
 * package.
 */
public class JGeoRegion extends JGeoArea
{
    protected Region region;

    public JGeoRegion(Region region,
            String name,
            Color defaultFill,
            Color defaultOutline,
            boolean activated, boolean fill)
    {
        super(name, defaultFill, defaultOutline, activated, fill);
        this.region = region;
    }

    /**
     * JGeoRegion specific paint method.
     */
    @Override
    public void jgeoPaintArea(JGeoGraphics graphics)
    {
        if (isActivated())
        {
            // SRC with the inherited transparencyLevel makes the fill and outline replace the
            // pixels beneath them, scaled by that alpha, rather than blending with them.
            graphics
                    .setComposite(AlphaComposite
                            .getInstance(AlphaComposite.SRC,
                                    transparencyLevel));
            if (fill)
            {
                graphics.setColor(areaFillColor);
                graphics.fillRegion(region);
            }
            // The outline is drawn after the fill so it stays visible on top of it.
            graphics.setColor(areaOutlineColor);
            graphics.drawRegion(region);
            // Restores full opacity before the label is drawn and for any later drawing on the
            // same graphics.
            graphics.setComposite(AlphaComposite
                    .getInstance(AlphaComposite.SRC, 1.0f));
            if (displayingName)
            {
                // The label is centered on the region's center of gravity.
                LatLonAltPosition center = region.getCenterOfGravity();
                graphics.setColor(nameDisplayColor);
                graphics.drawString(getName(), center, 0, 0, null,
                        SwingConstants.CENTER);
            }
        }
    }

    // inherit javadoc
    @SuppressWarnings("hiding")
    @Override
    public boolean contains(AbsolutePosition position)
    {
        return region.contains(position);
    }

    /**
     * Returns the Region that this JGeoArea represents
     * 
     * @return the Region that this JGeoArea represents
     */
    public Region getRegion()
    {
        return region;
    }

    // inherit javadoc
    @Override
    public String toString()
    {
        return "area_name=" + name + "," + region.toString() + ","
                + "activated=" + activated + "," + "color="
                + areaFillColor.toString();
    }

}
