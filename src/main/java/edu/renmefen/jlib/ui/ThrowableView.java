package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Panel with a JTree that represents the details of a {@link Throwable}.
 */
public class ThrowableView extends JPanel 
{
	/** Serial Version UID */
	private static final long serialVersionUID = 3828992718514083791L;
	
	/** The throwable to visualize */
	protected Throwable throwable;
	
	/** Tree visualization */
	protected JTree tree;
	
	/** Scroll pane used to view the tree */
	private JScrollPane pane;
	
	/**
	 * Default constructor.  Creates a view with no Throwable.
	 */
	public ThrowableView()
	{
		setThrowable(null);
	}
	
	/**
	 * Constructs a new ThrowableView that represents 'throwable'.
	 * @param throwable Throwable for the view
	 */
	public ThrowableView(Throwable throwable)
	{
		setThrowable(throwable);
	}
	
	/**
	 * Sets a new Throwable against which this view acts.
	 * @param throwable New Throwable for this view
	 */
	public void setThrowable(Throwable throwable)
	{
		this.throwable = throwable;
		setup();
	}
	
	/**
	 * Returns a reference to the current Throwable for this this object.
	 * @return a reference to the current Throwable for this this object
	 */
	public Throwable getThrowable()
	{
		return throwable;
	}
	
	/**
	 * Sets up the tree.
	 */
	private void setup()
	{
		removeAll();
		setLayout(new BorderLayout());
		
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("Throwable");
		DefaultTreeModel model = new DefaultTreeModel(rootNode);
		tree = new JTree(model);
		
		if(throwable != null)
		{
			DefaultMutableTreeNode node = getNode(throwable);
			rootNode.add(node);
		}
		
		pane = new JScrollPane(tree);
		pane.setPreferredSize(new Dimension(650, 600));
		add(pane);
		validate();
		repaint();
	}
	
	/**
	 * Returns a tree node that represents the data in throwable.
	 * @param throwable Throwable to represent, including its stack trace and cause
	 * @return a tree node that represents the data in throwable
	 */
	protected DefaultMutableTreeNode getNode(Throwable throwable)
	{
		String msg = throwable.getMessage();
		if(msg == null)
		{
			msg = "";
		}
		else
		{
			msg += " ";
		}
		msg += "[" + throwable.getClass().getName() + "]";
		
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(msg);
		StackTraceElement[] elems = throwable.getStackTrace();
		for(int i = 0; i < elems.length; i++)
		{
			DefaultMutableTreeNode next = getNode(elems[i]);
			node.add(next);
		}
		
		Throwable cause = throwable.getCause();
		if(cause != null)
		{
			DefaultMutableTreeNode causeNode = new DefaultMutableTreeNode("Cause");
			node.add(causeNode);
			DefaultMutableTreeNode next = getNode(cause);
			causeNode.add(next);
		}
		
		return node;
	}
	
	/**
	 * Returns a new Node.
	 * @param element Stack trace element held by the node
	 * @return a new node
	 */
	protected DefaultMutableTreeNode getNode(StackTraceElement element)
	{
		return new DefaultMutableTreeNode(element);
	}
}
