/*
 * Declares an empty package-private class with no fields or methods.
 */
package edu.renmefen.jlib.jgraph.model;

class DefaultBarGraphModelClosure
{
}
