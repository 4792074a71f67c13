package edu.renmefen.jlib.ui.math;

import edu.renmefen.jlib.math.IncompatibleUnitsException;
import edu.renmefen.jlib.math.NumericalObject;

import java.awt.Component;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

/**
 * A field that shows a NumericalObject and, when editable, lets the user
 * change it.  A field starts editable, as its subclasses build it: the value
 * in the text and the unit in a combo box.  Once not editable, the text holds
 * both.
 */
public abstract class NumericalObjectField extends JPanel
{
    /** Whether the user may edit the value. */
    private boolean editable = true;

    public NumericalObjectField()
    {
        super();
    }

    /** Returns the value shown in this field. */
    public abstract NumericalObject getNumericalObject();

    /** Shows the given value in this field. */
    public abstract void setNumericalObject(NumericalObject o)
        throws IncompatibleUnitsException;

    /** Empties this field. */
    public abstract void clearField();

    /** Shows this field in its editable or its view-only form. */
    protected abstract void makeEditable(boolean editable);

    /** The listener also hears the focus of the parts inside this field. */
    public void addFocusListener(FocusListener l)
    {
        super.addFocusListener(l);
        for (Component c : getComponents())
            c.addFocusListener(l);
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
        makeEditable(editable);
    }
}
