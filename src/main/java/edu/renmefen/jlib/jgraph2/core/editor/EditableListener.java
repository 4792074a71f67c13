package edu.renmefen.jlib.jgraph2.core.editor;

import java.util.EventListener;

/**
 * A listener to receive notification of Editable tree node changes.
 *
 */
public interface EditableListener extends EventListener
{
    void childAdded(Editable parent, Editable child);
    
    void childRemoved(Editable parent, Editable child, int childIndex);
}
