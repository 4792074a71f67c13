package edu.renmefen.jlib.simulation.framework.simulator.background;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Concrete implementation of {@link DefaultMutableTreeNode}
 * that records the type of object it holds.
 */
public class BackgroundRunStatusTreeNode extends DefaultMutableTreeNode {

    /**
     * Type of tree node that is unknown
     */
    public static final int UNKNOWN = 0;

    /**
     * Type of tree node representing a {@link BackgroundProxy}
     */
    public static final int PROXY = 1;

    /**
     * Type of tree node representing a {@link MonteCarloRun}
     */
    public static final int MONTE_CARLO_RUN = 2;

    /**
     * Target of the tree node
     */
    private Object myTarget;

    /**
     * Type of tree node
     */
    private int myType = UNKNOWN;

    /**
     * Construct a tree node with the given tree target
     * @param bprTarget Target of the node
     */
    public BackgroundRunStatusTreeNode(BackgroundProxy bprTarget) {
        super(bprTarget);
        myType = PROXY;
    }

    /**
     * Construct a tree node with the given tree target
     * @param mcrTarget Target of the node
     */

    public BackgroundRunStatusTreeNode(MonteCarloRun mcrTarget) {
        super(mcrTarget);
        myType = MONTE_CARLO_RUN;
    }

    /**
     * Get the type of node this is
     * @return Type
     */
    public int getType() { return myType; }
}
