/*
 * Wraps a Point2D.Double so that its serialized form is just its two coordinates, which
 * writeObject writes as doubles and readObject reads back in the same x-then-y order.
 */
package edu.renmefen.jlib.jgenetic.util;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerialPoint2D
    extends    Point2D.Double
    implements Serializable
    {

    public SerialPoint2D(double x, double y)
        {
        super(x,y);
        }
    public SerialPoint2D(Point2D in)
    {
    super(in.getX(),in.getY());
    }

    private void writeObject(ObjectOutputStream out) throws IOException
        {
        out.writeDouble(x);
        out.writeDouble(y);
        }

    /**
     * Must read in the order writeObject wrote them: x, then y.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
        {
        x = in.readDouble();
        y = in.readDouble();
        }
    }
