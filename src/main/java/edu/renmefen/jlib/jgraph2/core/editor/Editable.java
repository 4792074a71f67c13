package edu.renmefen.jlib.jgraph2.core.editor;

import java.util.List;
import java.util.Map;

import javax.swing.Icon;

/**
 * An interface implemented by classes to indicate they are editable in the
 * EditorGUI.
 *
 */
public interface Editable
{
    public static final String NAME_PROPERTY = "Name";
    
    /**
     * Obtain the name of this node in the tree.  Only useful for display
     * scenarios.
     */
    public String getName();
    
    /**
     * Obtain the properties of the node as a Map.  A map allows this interface
     * to work with less overhead in this situation where the underlying class
     * doesn't have a properties object to return.
     */
    public Map<String, Object> getProperties();
    
    /**
     * Set the properties of the node.  This is effectively the setter for a
     * tree node.
     * 
     * @param properties the properties to set on this object.
     */
    public void setProperties(Map<String, Object> properties);
    
    /**
     * Return the children of this node, as other Editables.
     */
    public List<Editable> getChildren();
    
    public Icon getIcon();
    
    public void addEditableListener(EditableListener listener);
    public void removeEditableListener(EditableListener listener);
}
