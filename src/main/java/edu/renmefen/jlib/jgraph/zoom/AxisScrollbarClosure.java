/*
 * Declares an empty package-private class with no fields or methods.
 */
package edu.renmefen.jlib.jgraph.zoom;

class AxisScrollbarClosure {
}
