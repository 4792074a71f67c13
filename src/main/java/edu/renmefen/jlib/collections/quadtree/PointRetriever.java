package edu.renmefen.jlib.collections.quadtree;

/**
 * Tells where an object lies in the plane.
 *
 * @see PRQuadtree
 */
public interface PointRetriever<T>
{
    /** @return the x coordinate of the object */
    public double getX(T object);

    /** @return the y coordinate of the object */
    public double getY(T object);
}
