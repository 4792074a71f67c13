package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Concrete implementation of {@link DefaultTreeModel}
 * organizes proxies and monte carlo runs under two roots.
 * 1) Background Proxies 2) Monte Carlo Runs
 */
public class BackgroundRunStatusTreeModel extends DefaultTreeModel {

    /**
     * Node representing background proxies
     */
    private DefaultMutableTreeNode myBackgroundProxyNode;

    /**
     * Node representing monte carlo runs node
     */
    private DefaultMutableTreeNode myMCRNode;

    /**
     * Root of the tree model
     */
    private DefaultMutableTreeNode myRoot;

    /**
     * Construct a background run status tree model
     */
    public BackgroundRunStatusTreeModel() {
        super(null);
        initializeModel();
    }

    /**
     * Creates the tree structure for root, proxy node, and monte carlo node
     */
    protected void initializeModel() {

        myBackgroundProxyNode = new DefaultMutableTreeNode("Background Proxies");
        myMCRNode = new DefaultMutableTreeNode("Monte Carlo Runs");
        myRoot = new DefaultMutableTreeNode("Background Simulation");

        setRoot(myRoot);

        insertNodeInto(myBackgroundProxyNode,myRoot,myRoot.getChildCount());
        insertNodeInto(myMCRNode,myRoot,myRoot.getChildCount());

    }

    /**
     * Add a new background proxy to the tree
     * @param proxy Proxy to add to the tree model
     */
    public synchronized void addBackgroundProxy(BackgroundProxy proxy) {
        BackgroundRunStatusTreeNode newNode = new BackgroundRunStatusTreeNode(proxy);
        insertNodeInto(newNode,myBackgroundProxyNode,myBackgroundProxyNode.getChildCount());
    }

    /**
     * Remove a background proxy from the tree model
     * @param proxy Proxy to remove
     */
    public synchronized void removeBackgroundProxy(BackgroundProxy proxy) {
        Enumeration children = myBackgroundProxyNode.children();
        BackgroundRunStatusTreeNode node = null;
        BackgroundProxy treeProxy = null;
        while (children.hasMoreElements()) {
            node = (BackgroundRunStatusTreeNode)children.nextElement();
            treeProxy = (BackgroundProxy) node.getUserObject();
            if (treeProxy == proxy) {
                removeNodeFromParent(node);
            }
        }

    }

    /**
     * Add a monte carlo run to the tree
     * @param mcr Monte Carlo Run
     */
    public synchronized void addMonteCarloRun(MonteCarloRun mcr) {
        BackgroundRunStatusTreeNode newNode = new BackgroundRunStatusTreeNode(mcr);
        insertNodeInto(newNode,myMCRNode,myMCRNode.getChildCount());
    }

    /**
     * Remove the given monte carlo run from the tree
     * @param mcr Monte Carlo Run
     */
    public synchronized void removeMonteCarloRun(MonteCarloRun mcr) {
        Enumeration children = myMCRNode.children();
        BackgroundRunStatusTreeNode node = null;
        MonteCarloRun treeMCR = null;
        while (children.hasMoreElements()) {
            node = (BackgroundRunStatusTreeNode)children.nextElement();
            treeMCR = (MonteCarloRun) node.getUserObject();
            if (treeMCR == mcr) {
                removeNodeFromParent(node);
            }
        }
    }


    public synchronized void clearBackgroundProxies() {
        myBackgroundProxyNode.removeAllChildren();
        nodeStructureChanged(myBackgroundProxyNode);
    }


    public synchronized void clearMonteCarloRuns() {
        myMCRNode.removeAllChildren();
        nodeStructureChanged(myMCRNode);
    }
}
