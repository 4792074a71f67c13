package edu.renmefen.jlib.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
How to extend from a LayeredComponent:

Each component consists of N layers, each of which is responsible for
rendering a different part of the entire component.  A layer can be drawn
on (see the <i>layeredPaintComponent()</i> method) or hidden (see the
<i>setLayerVisible</i> method).

<p>Behind the scenes, there are two events that need to be caught.

<br>One event is when the component's <i>paintComponent()</i> method is
called.  This is when the entire component needs to be repainted using the
appropriate layers' images.  The <i>layeredUpdateComponent()</i> method is
not called during this event - it assumes the layers' images are ready to be
displayed from whatever paint event occurred.

<br>The other event is when the component's <i>layeredRepaint()</i> method is
called, usually by a call to the LayeredGraphics' update() method.  This event
will redraw each layer that doesn't have a still-valid image.  The
<i>update()</i> method will cause this event, and the first call to a
<i>update()</i> method will force the <i>layeredUpdateComponent()</i> method to
be called.  The first call is used because only by calling
<i>layeredUpdateComponent()</i> can the layers get themselves ready for
displaying on this and all subsequent paint events.

<p>Consider a normal JPanel with the two events described above (check out
<i>JPanel.printComponent()</i> and <i>JPanel.paintComponent()</i> for the
differences).  One would implement the <i>paintComponent()</i> method and
the <i>update()</i> method would default to <i>repaint()</i>.

<p>This all works, except for one major hassle when implementing complex
components.  Each call to <i>repaint()</i> results in a call to
<i>paintComponent()</i>, so each repaint of the entire component must be
implemented.  In simple components this isn't a big deal, but for complex ones
what would be more convenient is to modify only part of the component at a
time, still getting the whole picture when the component is finally rendered.
Of course, one could perform the bulk of the rendering in their own method and
have paint event call then call that method.  But that's ugly.  What this class
does is organize that ugliness while freeing you up to call <i>repaint()</i>
with more goodies attached.

<p>To simplify the sample implementation, each layer is uniform in size - they
all contain images of the same size.  In more complex implementations, this
restriction can be relaxed.  Generally, for a layer you would have an image
and a transform; you would draw your image into the transformed graphics for
your layer and when you need to update the rest of the component you would
first clip your image and then draw your clipped image into your layer's base
image.  The rest of the component would never have to modify a layer's
transform.  But that gets rather complicated, so we'll not tackle that today.

*/
public abstract  class LayeredComponent extends JPanel {
    /* The main difficulty in this implementation is dealing with the
       component being resized while the thread is on break.  The odd thing
       about re-sizing a component is that the resize event is asynchronous
       with the paint event.  When a component is first displayed, the paint
       event occurs before the resize event (which makes sense if you think
       about it).  But wait, resize events can occur after paint events!
       Something about how java waits until the last possible moment before
       resizing a component incase it happens to change its mind in the
       meantime.

       This causes a race condition where the paint event is supposed to draw
       an image of a certain size but just before it draws it the resize event
       comes around changing the image's size and confusing java.  Ooops.

       The naive solution is to synchronize the resize and paint events.  But
       this allows the thread to start working on the resize event, wake up
       just before its attempt to redraw itself, succumb to the synchronized
       paint event and draw itself with the new size but old image, then
       immediately run the queued resize event only to mess up the really new
       image.  Ooops.

       So the solution demands that the thread be informed of (i.e. work on)
       the resize event before the system gets a chance to block the paint
       thread (via synchronization).

       This is accomplished by noticing and reporting the age of the image
       before its size is used to render.  That is, size of the image is still
       valid as long as is nothing will change its size; so the paint event
       checks for any events that could do this.  If there are none, the size
       and image remain valid.  If there are, the paint event will schedule
       the layeredUpdateComponent() event to occur before itself.

       */
    protected final static int STATE_UP_TO_DATE = 0; // This must be 0.
    protected final static int STATE_DELIVER_EVENT = STATE_UP_TO_DATE + 10;
    protected final static int STATE_VALIDATE_LEVEL = STATE_DELIVER_EVENT + 10;
    protected final static int STATE_UPDATE_REQUIRED = STATE_VALIDATE_LEVEL + 10;
    protected final static int STATE_COMPONENT_RESIZED = STATE_UPDATE_REQUIRED + 10;

    // The queue for events is nice and simple - it is not allowed to reorder
    // itself so queued events are delivered in a FIFO order.
    private LinkedList eventQueue = new LinkedList();
    private EventObject singleEvent;

    private Dimension dimension = new Dimension(1, 1);
    private final Object IMAGE_LOCK = new Object();
    private Image image = null;
    private int minRepaintLayer = -1;
    private int numberOfLayers;
    private int state;

    // TRUE - paintComponent() has been called since the last call to
    // layeredRepaint().
    private boolean layeredRepaintRun = false;
    // The objects and methods for running on a separate thread.
    private LayeredThread thread = null;
    private boolean useLayeredThread = false;

    // The graphics object used for drawing.
    private LayeredGraphics graphics;

    public boolean isUsingLayeredThread () {
        return useLayeredThread;
    }

    /**
    The default constructor runs on a separate thread, which helps performance
    when rendering complex components.
    */
    protected LayeredComponent (int numberOfLayers) {
        this(numberOfLayers, true);
    }

    /**
    Construct the thread using numberOfLayers number of layers.  Default usage
    is to run the component on a separate thread, but this may not be wanted
    in all cases.

    @param onSeparateThread If true then run on a separate thread, else run
        on the current thread (e.g. event dispatching thread or the thread
        that resulted in a paint event, etc).
    */
    protected LayeredComponent (int numberOfLayers, boolean onSeparateThread) {
        super();
        // Be sure to let the thread do this as soon as possible.
        state = STATE_COMPONENT_RESIZED;
        this.numberOfLayers = numberOfLayers;
        this.useLayeredThread = onSeparateThread;
    }

    public int getNumberOfLayers () {
        return numberOfLayers;
    }

    protected void finalize () throws Throwable {
        super.finalize();
        dispose();
    }

    /**
    Terminate this component's thread and clean up any events.
    */
    public void dispose () {
        if (useLayeredThread && thread != null)
          thread.shutdown();
    }

    /**
    Sets the background and lets the layered graphics use it as well.
    */
    public void setBackground (Color color) {
        super.setBackground(color);
        if (graphics != null)
          graphics.setBackground(color);
    }

    /**
    Printing simply calls layeredPaintComponent() so that each layer is drawn
    correctly into a single image, which is then drawn into the printer's
    graphics object.
    */
    public final void printComponent (Graphics oldGraphics) {
        LayeredGraphics graphics = createLayeredGraphics(getNumberOfLayers());
        graphics.setDimension(getSize());
        graphics.prepareGraphics(getForeground(), getBackground(), getFont());
        graphics.setLayer(0);
        layeredPrintComponent(graphics);
        Image image = graphics.getCumulativeImage();
        oldGraphics.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);
    }

    /**
    Displays the cached image if possible, else forces an update.
    */
    public final void paintComponent (Graphics graphics) {
        if (useLayeredThread && thread == null) {
            getLayeredGraphics();
            thread = new LayeredThread(this);
            thread.start();
            Thread.yield();
        } else
          getLayeredGraphics();

        Color background = this.graphics.getBackground();
        if (isOpaque()) {
            graphics.setColor(background);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            graphics.setColor(getForeground());
        }

        // This is a critical region since image could change at any time.
        // Be sure that it isn't changed while in here.
        synchronized (IMAGE_LOCK) {
            dimension = getSize();
            if (useLayeredThread) {
                if (image == null) {
                    // D'oh!  We've just resized and this class was blissfully
                    // ignorant of the resizing.  Let the thread handle this
                    // event, then we'll process it later when we get to an
                    // event
                    // when ready to draw
                    // (i.e. see the STATE_COMPONENT_RESIZED case).
                    // It is important that IF an event that requires the
                    // image is posted, then the next event is going to be
                    layeredRepaint();
                    // processed by the layered thread, leaving the "image"
                    // reference null, otherwise deadlock can occur while
                    // waiting for the
                    // IMAGE_LOCK to be released.
                    // All right!  Give the layered thread a crack at the
                    // resized and updated "image".
                    Thread.yield();
                    return;
                } else if (image.getWidth(null) != dimension.width || image.getHeight(null) != dimension.height) {
                    image = null;
                    changeState(STATE_COMPONENT_RESIZED);
                    // All right!  Give the layered thread a crack at the
                    // resized and updated "image".
                    Thread.yield();
                    return;
                }
            } else {
                if (image == null) {
                    image = getLayeredGraphics().getCumulativeImage();
                }

                // Make sure the image size is still valid and properly
                // resized
                dimension = getSize();
                if (image.getWidth(null) != dimension.width || image.getHeight(null) != dimension.height) {
                    image = null;
                    processLayeredResized();
                    layeredRepaintRun = true;
                }
                // Before we paint, be sure that we've done any layered
                // updating necessary.
                processLayeredUpdate();
                // Whew!  Now that changes are done, we can show the world the
                // new image.
                image = getLayeredGraphics().getCumulativeImage();
            }

            if (layeredRepaintRun) {
                // Since the bounding box may change more frequently than
                // layeredRepaint() calls, don't use it.  Instead assume that
                // there was something reported to to change the visibility
                // of any and all layers.
                graphics.drawImage(image, 0, 0, dimension.width, dimension.height, this);
                layeredRepaintRun = false;
            } else { // Dang Swing!  Repainting too often, even when updating
                // we gotta refresh.  Show only what actually got clipped!
                Rectangle clip = graphics.getClipBounds();

                int x1 = clip.x;
                int y1 = clip.y;
                int x2 = x1 + clip.width;
                int y2 = y1 + clip.height;

                graphics.drawImage(image, x1, y1, x2, y2, x1, y1, x2, y2, background, this);
            }
        }
    }

    /**
    Waiting is used when no event is being processed and another thread waits
    on the LayeredComponent object (this).  Then when an event or request
    occurs, it can "wake up" the thread so it can do work and get to a correct
    state.
    */
    protected synchronized void changeState (int newState) {
        switch (newState) {
            case STATE_UP_TO_DATE: // Already initialized!
            case STATE_DELIVER_EVENT:
            case STATE_VALIDATE_LEVEL:
            case STATE_UPDATE_REQUIRED:
            case STATE_COMPONENT_RESIZED:
                state = Math.max(state, newState);
                notify();
                break;
            default:
                throw new IllegalStateException("Bad state: "+newState);
        }
    }

    /**
    Only the layered thread should call this from the layeredValidate()
    method.
    */
    protected synchronized int getState () {
        return state;
    }

    protected synchronized void resetState () {
        state = STATE_UP_TO_DATE;
    }

    public void layeredRepaint () {
        layeredRepaint(0);
    }

    /**
    Forces the component to repaint.

    <p>On the next paint event a call to layeredUpdateComponent() shall occur.
    Only after a paint has occurred may further layeredRepaint() calls be
    ignored.
    */
    public void layeredRepaint (int minLayer) {
        // Just keep it lowered (get it?)
        synchronized (this) {
            if (minRepaintLayer < 0)
              minRepaintLayer = minLayer;
            else
              minRepaintLayer = Math.min(minRepaintLayer, minLayer);
        }
        if (useLayeredThread)
          changeState(STATE_UPDATE_REQUIRED);
        else
          repaint();
    }

    /**
    Forces the component to validate and then repaint.
    */
    public void layeredValidate () {
        if (useLayeredThread)
          changeState(STATE_VALIDATE_LEVEL);
        else
          validate();
    }

    /**
    Override this method to paint directly into the graphics.

    <p><b>Important</b> notes:

    <p>Never "reuse" this method to render your component into a third party
    graphics object, such as for creating thumbnails, printing images, or
    anything like that.  At some point in time, all layers shall be active
    I.e. The alpha value of setLayer() will be nonzero once, but will not
    necessarily be for every invokation of this method.

    <p>Whenever a paint event occurs, all inactive layers are skipped.  Whenever
    a forced update occurs, the original graphics will have an alpha of 0 to
    disable all previously painted classes.
    */
    public abstract void layeredPaintComponent (LayeredGraphics graphics);

    /**
    The default implementation is to call <code>layeredPaintComponent()</code>;
    */
    public void layeredPrintComponent (LayeredGraphics graphics) {
        layeredPaintComponent(graphics);
    }

    /**
    Instead of immediately drawing to all layers, this enables drawing to
    individual layers.
    */
    public void layeredUpdateComponent (LayeredGraphics graphics) {
        graphics.clearAll();
        graphics.setMinimumLayer(0);
        layeredPaintComponent(graphics);
    }

    /**
    Simular to the <code>SwingUtilites</code> version; however when not on the
    rendering thread this method does not throw an interrupted exception nor
    an invokation target exception.

    <p>The interrupted exception is just plain stupid (if your thread is
    sleeping it should do so in a properly synchronized manner: acquire the
    lock on that object, do stuff, then call wait() [das boot]).  The
    invokation target is silly too, especially if one were to check for it
    before invoking this, and in a totally unsynchronized manner.  The
    likelihood of success by throwing that exception is almost nonexistent.
    */
    public void invokeAndWait (Runnable doRun) {
        if (isDispatchThread())
          throw new IllegalStateException("Cannot call invokeAndWait from the LayeredThread thread.");
        if (useLayeredThread == false) {
            try {
                SwingUtilities.invokeAndWait(doRun);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Cannot call invokeAndWait from the LayeredThread thread.");
            }
        } else synchronized (doRun) {
            enqueueObject(doRun);
            try {
                doRun.wait();
            } catch (InterruptedException ie) {
            }
        }
    }

    public void invokeLater (Runnable doRun) {
        if (useLayeredThread == false)
          SwingUtilities.invokeLater(doRun);
        else
          enqueueObject(doRun);
    }

    /**
    Setting visibility is done on the next paint event.
    */
    public void setLayerVisible (int layer, boolean visibility) {
        getLayeredGraphics().setLayerVisible(layer, visibility);
    }

    public boolean isLayerVisible (int layer) {
        return getLayeredGraphics().isLayerVisible(layer);
    }

    /**
    Returns TRUE if the current thread is the one running the paint and other
    events.
    */
    public boolean isDispatchThread () {
        if (useLayeredThread)
          return Thread.currentThread().equals(thread);
        else // using the current thread as the dispatch thread
          return SwingUtilities.isEventDispatchThread();
    }

    /**
    This is called by the layered thread on its own thread and must not be
    called by anything else.
    */
    void process (int state) {
        switch (state) {
            case STATE_COMPONENT_RESIZED:
                processLayeredResized();
            case STATE_UPDATE_REQUIRED:
                processLayeredUpdate();
            case STATE_VALIDATE_LEVEL:
                processLayeredValidate();
                break;
            case STATE_DELIVER_EVENT:
                break;
            default:
                throw new IllegalStateException("Bad state: "+state);
        }
        processLayeredNextEvent();
    }

    protected void processLayeredResized () {
        getLayeredGraphics().setDimension(dimension);
    }

    /**
    This method is called on the layered thread to update the
    view of this component.
    */
    protected void processLayeredUpdate () {
        // Update the graphic's context
        getLayeredGraphics();
        graphics.prepareGraphics(getForeground(), getBackground(), getFont());
        // Set the update layer.
        int minLayer;
        synchronized (this) {
            minLayer = minRepaintLayer;
            minRepaintLayer = -1;
        }
        graphics.setMinimumLayer(minLayer);
        layeredUpdateComponent(graphics);
    }

    /**
    This is used to cache the component as a large image which this class
    displays as quickly as possible.  This should be called when the next
    repaint event is needed to be received by the component and be correctly
    faster than the every-so-many-milliseconds that lovely repaint events seem
    to be occuring at.

    <p>In this implementation, only one paintComponent() call is done per
    layeredRepaint() call.
    */
    protected void processLayeredValidate () {
        synchronized (IMAGE_LOCK) {
            image = getLayeredGraphics().getCumulativeImage();
            layeredRepaintRun = true;
        }

        repaint();
        yieldThread();
    }

    /**
    This is called on the layered thread when:
      (1) The thread has just started up and is "up to date."
      (2) All events should be already processed and now the thread is grabbing
          the next queued event and processing it.

    In theory, this means that users can rest assured that the layered component
    is up to date when this method is called.

    This method is here in cash some other method decided we want to do a
    reset and not just keep incrementally updating.  If it's a LineDrawingPanel,
    then clear off the lines.  If it's a... hey, wait a second, what about
    changes to the class definition while we're in the middle of updating?
    That could mess up our updating.  So first create an instance of the data
    being rendered into the drawing and then rerender as a group (i.e. complex
    object != list of complex object atomics).
    */
    protected void processLayeredNextEvent () {
        // Process the next event or runnable or whatever.
        Object nextEvent = null;
            // Get the next event.
            nextEvent = dequeueObject();
        if (nextEvent == null)
          return;

        if (nextEvent instanceof EventObject) {
            EventObject evnt = (EventObject) nextEvent;
            evnt = prepareLayeredEvent(evnt);
            if (evnt != null)
              dispatchLayeredEvent(evnt);
        } else if (nextEvent instanceof Runnable)
          dispatchLayeredRunnable((Runnable) nextEvent);
        else // I'm assuming here that anything is an object to be processed.
          dispatchLayeredObject(nextEvent);
    }

    /**
    Post an event that shall be called in prepareLayeredEvent() and
    possibly dispatchLayeredEvent().
    */
    protected void postLayeredEvent (EventObject event) {
        enqueueObject(event);
    }

    /**
    Replace the event posted this way that is still waiting; the event is
    delivered after the events posted before it.
    */
    protected void replaceLayeredEvent (EventObject event) {
        synchronized (eventQueue) {
            singleEvent = event;
            changeState(STATE_DELIVER_EVENT);
        }
    }

    /**
    Override and return null if the event does not need processing (E.g. the
    rendering of painting events already causes rendering events then there
    should be a check to see if we need to do anything since the repaint events
    are deluge!) or return a re-processed event.
    */
    protected EventObject prepareLayeredEvent (EventObject event) {
        return event;
    }

    /**
    Override this and perform operations on events in this method so that
    they're performed on the "layered" thread and not the swing thread.
    */
    protected void dispatchLayeredEvent (EventObject event) {
    }

    /**
    Override this and perform operations on events in this method so that
    they're performed on the "layered" thread and not the swing thread.
    */
    protected void dispatchLayeredRunnable (Runnable doRun) {
        synchronized (doRun) {
            doRun.run();
            doRun.notifyAll();
        }
    }

    /**
    Override this and perform operations on events in this method so that
    they're performed on the "layered" thread and not the swing thread.

    Important: This is only called if the next event is neither a runnable nor
    an event object.  For example, this does not get called if the next event
    was a method posted through <code>invokeLater(doRun)</code>.

    It is advised that all other objects be posted through this event occur
    instead of through another thread immediately calling this event.
    */
    protected void dispatchLayeredObject (Object obj) {
    }

    /**
    Override this if a custom (or simple) layered graphics object is required.
    */
    protected LayeredGraphics createLayeredGraphics (int numLayers) throws IllegalArgumentException {
        return new LayeredGraphics(numLayers);
    }

    private void enqueueObject (Object obj) {
        synchronized (eventQueue) {
            // Add event to be processed, after a replaceable event that is
            // still waiting.
            if (singleEvent != null) {
                eventQueue.addFirst(singleEvent);
                singleEvent = null;
            }
            eventQueue.addFirst(obj);

            // First change... now we know that we need to validate sometime
            // in the near future.
            changeState(STATE_DELIVER_EVENT);
        }
    }

    private Object dequeueObject () {
        Object object = null;
        synchronized (eventQueue) {
            if (eventQueue.isEmpty() == false)
              object = eventQueue.removeLast();
            else if (singleEvent != null) {
                object = singleEvent;
                singleEvent = null;
            }
            if (eventQueue.isEmpty() == false || singleEvent != null)
              changeState(STATE_DELIVER_EVENT);
        }
        return object;
    }

    private void yieldThread () {
        if (useLayeredThread)
          Thread.yield();
    }

    public void setSize (int width, int height) {
        super.setSize(width, height);
        // Reset the dimension - this is required because the paintComponent()
        // method may not have gotten the dimension (which can happen
        // at almost any time between paint events) and since we're currently
        // painting no one can know what the size actually is (because the
        // size may be polled mid-paint).  So we'll definately won't be
        // updating mid-paint since we can't.  If we change the dimension now
        // then calls to getSize() should cease getting the old size and return
        // the newly set size - stopping the need to double-check.
        dimension = new Dimension(width, height);
    }

    // Lazily creates the layered graphics and prepares it with this
    // component's foreground, background and font.
    protected final synchronized LayeredGraphics getLayeredGraphics () {
        if (graphics == null) {
            graphics = createLayeredGraphics(numberOfLayers);
            graphics.prepareGraphics(getForeground(), getBackground(), getFont());
        }
        return graphics;
    }
}
