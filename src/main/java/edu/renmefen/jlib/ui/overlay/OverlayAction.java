/*
 * Swing action that toggles the overlay of the OverlayFrame it was given; it shows the name
 * Overlay Frame and an icon looked up on the class path.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class OverlayAction extends AbstractAction {

  private static final String ICON_PATH = "jlib/toolbarButtonGraphics/misc/Overlay16.png";
  private static final int ACCELERATOR_KEY = KeyEvent.VK_V;
  private static final String NAME = "Overlay Frame";

  private OverlayFrame frame;

  public OverlayAction(OverlayFrame frame) {
    super(NAME, getImageIcon(ICON_PATH));
    // The V key code serves as the menu mnemonic.
    putValue(MNEMONIC_KEY, new Integer(ACCELERATOR_KEY));
    this.frame = frame;
  }


  public void toggleOverlay() {
    frame.setEnableOverlay(!frame.getEnableOverlay());
  }


  public void actionPerformed(ActionEvent event) {
    toggleOverlay();
  }


  private static ImageIcon getImageIcon(String path) {
    // Gives null for a null path or a resource that is not found, so the action is then built
    // without an icon.
    if (path == null)
      return null;
    URL url = OverlayAction.class.getClassLoader().getResource(path);
    if (url != null)
      return new ImageIcon(url);
    return null;
  }

}
