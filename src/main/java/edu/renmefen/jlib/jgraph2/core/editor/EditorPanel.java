/*
 * Collapsible pane that starts collapsed and, when toggled, also sets its parent's maximum size.
 * Expanding uses parentSize, and collapsing uses collapsedSize. Call setParentSize before
 * setExpanded(true) so that a size has been recorded.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.awt.Dimension;

import org.jdesktop.swingx.JXCollapsiblePane;

class EditorPanel extends JXCollapsiblePane{
	
	private Dimension parentSize;
	private Dimension collapsedSize;
	
	public EditorPanel(Dimension checkBoxSize){
		super();
		
		collapsedSize = checkBoxSize;
		
		// Default to collapsed
		setCollapsed(true);
	}
	
	/**
	 * The parent's maximum size is raised before the pane expands, and lowered only after it has
	 * collapsed.
	 */
	public void setExpanded(boolean b){
		if(b){
			getParent().setMaximumSize(parentSize);
			setCollapsed(false);
		} else {
			setCollapsed(true);
			getParent().setMaximumSize(collapsedSize);
		}
	}
	
	public void setParentSize(Dimension size){
		// Example: while collapsed, a size of 300x40 with content of preferred height 120 records
		// 300x160. collapsedSize then takes width 300 and keeps its own height.
		parentSize = size;
		if (isCollapsed()) // measured without the editor, which the expanded parent shows
			parentSize = new Dimension(size.width, size.height + getContentPane().getPreferredSize().height);
		collapsedSize = new Dimension(parentSize.width, collapsedSize.height);
	}
	
	public Dimension getParentSize(){
		return parentSize;
	}
}
