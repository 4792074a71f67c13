/*
 * Presents a tree of Editable nodes to Swing through TreeModel, and keeps two per-node maps: the
 * properties each node reported when recorded, and a check box state per property name. The
 * constructor fills both maps and registers the model as listener on every node. childAdded and
 * childRemoved keep the maps and registrations in step with each added or removed subtree, then
 * fire the matching insert or remove event. The getters return the live maps, so callers read and
 * change them directly.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class EditorTreeModel implements TreeModel, EditableListener {

	protected Editable root;
	/**
	 * Keyed by node; each value is whatever getProperties() returned when the node was last
	 * recorded.
	 */
	private HashMap<Editable, Map<String, Object>> originalPropertiesMap;
	/**
	 * Per node, maps each property name to whether its check box is ticked.
	 */
	private HashMap<Editable, HashMap<String, Boolean>> checkBoxStates;

	protected EventListenerList listenerList = new EventListenerList();
	
	/* TODO: this should really get specific about the things it's listening to 
	 */
	public EditorTreeModel(Editable root){
		this.root = root;
		originalPropertiesMap = new HashMap<Editable, Map<String,Object>>();
		checkBoxStates = new HashMap<Editable, HashMap<String, Boolean>>();
		
		updateOriginalPropertiesMap();
		
		setupEditableListeners(root);
		
		resetAllCheckBoxStates();
	}
	
	/**
	 * Registers this model on the node and, recursively, on every descendant, so changes anywhere
	 * below reach childAdded and childRemoved.
	 */
	private void setupEditableListeners(Editable root) {
		root.addEditableListener(this);
		for(Editable child	: root.getChildren()){
			setupEditableListeners(child);
		}
	}

	public void addTreeModelListener(TreeModelListener listener){
		listenerList.add(TreeModelListener.class, listener);
	}
	
	public Object getChild(Object parent, int index){
		if(parent == null)
			return null;
		return ((Editable)parent).getChildren().get(index);
	}
	
	public int getChildCount(Object parent){
		if(parent == null)
			return -1;
		return ((Editable)parent).getChildren().size();
	}
	
	public int getIndexOfChild(Object parent, Object child){
		if(parent == null || child == null)
			return -1;
		return ((Editable)parent).getChildren().indexOf(child);
	}
	
	public Object getRoot(){
		return root;
	}

	// It may make sense to read this as "Does this node have no children?", 
	// where a leaf is a node with no children
	public boolean isLeaf(Object node){
		return ((Editable)node).getChildren().size() == 0;
	}
	
	public void removeTreeModelListener(TreeModelListener listener){
		listenerList.remove(TreeModelListener.class, listener);
	}

	// Notifies listeners that the node at the given path has changed
	public void valueForPathChanged(TreePath path, Object newValue){
		// Only a change event is fired, and newValue is not stored. For a node at index 2 under
		// its parent, the event carries the parent's path and indices {2}.
		Editable node = (Editable)path.getLastPathComponent();
		int index = 0;
		
		TreePath parentPath = path.getParentPath();
		int[] indices = null;
		if(parentPath != null){
			index = ((Editable)parentPath.getLastPathComponent()).getChildren().indexOf(node);
			indices = new int[1];
			indices[0] = index;
		} else {
			// The root has no parent, so the event gets a placeholder path holding a new Object,
			// and null indices.
			parentPath = new TreePath(new Object());
		}
		
		Object[] changedNodes = { node };
		fireTreeNodesChanged(this, parentPath, indices, changedNodes);
	}
	
	// The following fire* methods notify registered listeners, last registered first
	protected void fireTreeNodesChanged(Object source, TreePath path, int[] childIndices, Object[] children){
		Object[]listeners = listenerList.getListenerList();
		TreeModelEvent e = null;
		// The listener list alternates class and listener, so the loop steps by two and reads the
		// listener at i + 1.
		for(int i = listeners.length - 2; i >= 0; i -= 2){
			if(listeners[i] == TreeModelListener.class){
				// One event is built on the first match and shared by every later listener.
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i + 1]).treeNodesChanged(e);
			}
		}
	}
	
	protected void fireTreeNodeInserted(Object source, TreePath path, int[] childIndices, Object[] children){
		Object[]listeners = listenerList.getListenerList();
		TreeModelEvent e = null;
		for(int i = listeners.length - 2; i >= 0; i -= 2){
			if(listeners[i] == TreeModelListener.class){
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i + 1]).treeNodesInserted(e);
			}
		}
	}
	
	protected void fireTreeNodeRemoved(Object source, TreePath path, int[] childIndices, Object[] children){
		Object[]listeners = listenerList.getListenerList();
		TreeModelEvent e = null;
		for(int i = listeners.length - 2; i >= 0; i -= 2){
			if(listeners[i] == TreeModelListener.class){
				if(e == null)
					e = new TreeModelEvent(source, path, childIndices, children);
				((TreeModelListener)listeners[i + 1]).treeNodesRemoved(e);
			}
		}
	}
	
	public void updateOriginalPropertiesMap(){
		fillLevelOfOriginalPropertiesMap(root);
	}

	private void fillLevelOfOriginalPropertiesMap(Editable node) {
		// The node is recorded before its children, and repeat calls overwrite existing entries.
		originalPropertiesMap.put(node, node.getProperties());
		for(Editable child : node.getChildren()){
			fillLevelOfOriginalPropertiesMap(child);
		}
	}
	
	private void removeFromOriginalPropertiesMap(Editable node){
		originalPropertiesMap.remove(node);
		for(Editable child : node.getChildren()){
			removeFromOriginalPropertiesMap(child);
		}
	}

	public Map<Editable, Map<String, Object>> getOriginalPropertiesMap() {
		return originalPropertiesMap;
	}

	@Override
	public void childAdded(Editable parent, Editable child) {
		// Add the index and object to the appropriate lists of the event
		int[] indicies = { parent.getChildren().indexOf(child)};
		Object[] changedNodes = { child };
		
		// Both maps and the listener registrations are updated before the event fires, so a
		// listener reacting to the insertion already finds the child's entries.
		fillLevelOfOriginalPropertiesMap(child);
		resetCheckBoxStates(child);
		setupEditableListeners(child);
		fireTreeNodeInserted(this, new TreePath(parent), indicies, changedNodes);
	}

	@Override
	public void childRemoved(Editable parent, Editable child, int childIndex) {
		int[] indicies = new int[1];
		indicies[0] = childIndex;
		Object[] changedNodes = { child };
		
		// The removed node and all its descendants lose their entries in both maps.
		removeFromOriginalPropertiesMap(child);
		removeFromCheckBoxStates(child);
		fireTreeNodeRemoved(this, new TreePath(parent), indicies, changedNodes);
	}
	
	// Resets all check box states: To all false
	public void resetAllCheckBoxStates(){
		resetCheckBoxStates(root);
	}
	
	private void resetCheckBoxStates(Editable node) {
		// Replaces any earlier states. For example, a node with properties Font and Layout gets
		// {Font=false, Layout=false}, and then each child is reset the same way.
		checkBoxStates.put(node, new HashMap<String, Boolean>());
		for(String propName : node.getProperties().keySet()) {
			checkBoxStates.get(node).put(propName, false);
		}
		for(Editable child : node.getChildren()){
			resetCheckBoxStates(child);
		}
	}
	
	private void removeFromCheckBoxStates(Editable node){
		checkBoxStates.remove(node);
		for(Editable child : node.getChildren()){
			removeFromCheckBoxStates(child);
		}
	}
	
	public HashMap<Editable, HashMap<String, Boolean>> getCheckBoxStates(){
		return checkBoxStates;
	}

}
