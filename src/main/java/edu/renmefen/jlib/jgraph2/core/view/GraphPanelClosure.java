/*
 * Declares an empty package-private class with no fields or methods.
 */
package edu.renmefen.jlib.jgraph2.core.view;

class GraphPanelClosure {
}
