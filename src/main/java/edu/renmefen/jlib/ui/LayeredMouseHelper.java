package edu.renmefen.jlib.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventObject;

/**
 * LayeredMouseHelper provides a way to dispatch mouse related events using a dedicated thread.
 * <p>
 * {@link LayeredComponent} instances can use a {@link LayeredThread} in order to dispatch paint
 * operations.  This interferes with the processing of
 * AWT {@link EventObject}s and can occasionally cause timming problems if not dealt with.
 * </p><p>
 * The <code>LayeredMouseHelper</code> class provides a simple mechanism for handling mouse events on {@link LayeredComponent}s.
 * As a side note, mouse movement events can be tricky, this is because they are more frequent than any other event and can flood the 
 * event queue.  In most cases, when dealing with an AWT GUI, having every single mouse movement queued as and processed as discrete events
 * is unnecessary.  For this reason, <code>LayeredMouseHelper</code> provides the ability to replace or append new events.  By default,
 * mouse motion events are replaced, meaning there will only be single outstanding mouse motion event waiting to be processed at any given time.
 * </p>
 * Implement the MouseListener and/or MouseMotionListener interfaces as you would for an ordinary UIComponent.<br>
 * 
 * LayeredComponent.UI:<br>
 * <pre>
 *  mouseHelper = new LayeredMouseHelper(this);
 *  mouseHelper.setMouseListener(true);
 *  mouseHelper.setMouseMotionListener(true);
 * </pre>
 */
public class LayeredMouseHelper implements MouseListener, MouseMotionListener {
    
    private LayeredComponent component;
    private boolean mouse = false;
    private boolean motion = false;
    private boolean replace = true;
    
    /**
     * Creates a <code>LayeredMouseHelper</code> object to assist with proper processing of mouse events.
     * 
     * @param component component the mouse helper should use 
     */
    public LayeredMouseHelper(LayeredComponent component) {
        this.component = component;
    }
    
    /**
     * Releases any resources owned by this mouse helper.
     */
    public void dispose() {
        setMouseListener(false);
        setMouseMotionListener(false);
        setReplaceMotionEvents(false);
        this.component = null;
    }
    
    /**
     * Turns mouse listening on or off.
     * @see #isMouseListener()
     */
    public void setMouseListener (boolean on) {
        if (on) {
            component.addMouseListener(this);
        }
        else {
            component.removeMouseListener(this);
        }
        this.mouse = on;
    }
    
    /**
     * Turns mouse motion listening on or off.
     * @see #isMouseMotionListener()
     */
    public void setMouseMotionListener (boolean on) {
        if (on) {
            component.addMouseMotionListener(this);
        }
        else {
            component.removeMouseMotionListener(this);
        }
        this.motion = on;
    }
    
    /**
     * Returns true if this mouse helper is handling mouse click events.
     * @see #setMouseListener(boolean)
     */
    public boolean isMouseListener () {
        return this.mouse;
    }
    
    /**
     * Returns true if this mouse helper is updated on mouse motion events.
     * @see #setMouseMotionListener(boolean)
     */
    public boolean isMouseMotionListener () {
        return this.motion;
    }
    
    /**
     * Returns true if mouse motion events should replace each other when processing the layered 
     * event queue.
     */
    public boolean isReplaceMotionEvents() {
        return this.replace;
    }
    
    /**
     * Controls whether mouse motion events should replace each other when processing the layered 
     * event queue.
     */
    public void setReplaceMotionEvents(boolean replace) {
        this.replace = replace;
    }
    
    
    /* EVENT LISTENERS */
    
    // handle motion events
    public void mouseMoved (MouseEvent e) {
        postEvent(e, replace);
    }
    public void mouseDragged (MouseEvent e) {
        postEvent(e, replace);
    }
    
    // handle mouse click events
    public void mousePressed (MouseEvent e) {
        this.postEvent(e, false);
    }
    public void mouseReleased (MouseEvent e) {
        this.postEvent(e, false);
    }
    public void mouseClicked (MouseEvent e) {
        this.postEvent(e, false);
    }
    public void mouseEntered (MouseEvent e) {
        this.postEvent(e, false);
    }
    public void mouseExited (MouseEvent e) {
        this.postEvent(e, false);
    }
    
    /**
    * Convenience method to correctly post mouse events.
    * @param e mouse event to replace or append
    * @param replace if true then this mouse event will replace one already in the queue
    */
    protected void postEvent (MouseEvent e, boolean replace) {
        if (this.component.isUsingLayeredThread()) {
            // behave correctly depending on replace property
            if (replace) {
                this.component.replaceLayeredEvent(e);
            }
            else {
                this.component.postLayeredEvent(e);
            }
        }
        else {
            // handle the event immediately
            EventObject eo = this.component.prepareLayeredEvent(e);
            this.component.dispatchLayeredEvent(eo);
        }
    }
}
