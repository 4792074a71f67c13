/*
 * Holds the capture buttons. One button saves the image of the component chosen in a
 * CapturableComponentSelector. When a ScreenImageProvider is given, two more buttons appear: one
 * saves the chosen screen area, and one lets the user drag out that area.
 */
package edu.renmefen.jlib.ui.capture;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ImageCapturePanel extends JPanel
{


    protected ImageCaptureAction imageCaptureAction;


    public ImageCapturePanel (CapturableComponentSelector componentProvider, ScreenImageProvider screenProvider)
    {
        JButton componentCaptureButton = new JButton (new ImageCaptureAction (componentProvider));
        componentCaptureButton.setText ("Component");
        add (componentCaptureButton);
        // With a null screen provider only the component button is shown.
        if (screenProvider != null)
        {
            JButton screenCaptureButton = new JButton (new ImageCaptureAction (screenProvider));
            screenCaptureButton.setText ("Screen");
            add (screenCaptureButton);
            add (new JButton (new ScreenProviderHandler (screenProvider)));
        }
    }



    private static class ScreenProviderHandler extends AbstractAction implements Runnable
    {
        ScreenImageProvider screenProvider;

        public ScreenProviderHandler (ScreenImageProvider screenProvider)
        {
            super ("Select Screen Area");
            this.screenProvider = screenProvider;
        }
        

        public void actionPerformed (ActionEvent ae)
        {
            // Area selection runs on a new thread because setScreenRectangleFromUser blocks until
            // mouseReleased, which is delivered on the event thread; blocking that thread here
            // would stop the release from ever arriving.
            new Thread (this).start();
        }

        public void run ()
        {
            screenProvider.setScreenRectangleFromUser ();
        }
    }


}
