/*
 * A Swing panel that builds eleven media-control buttons and forwards each click to the matching
 * method of a Playable. The constructor creates every button up front, picking an icon path and a
 * fallback font by size. configureVisibleButtons then places the requested subset in the panel in
 * the given order. PlayableButtonID values act as keys: getButton maps an ID to its button. The
 * visible-order array is read and written under the panel's own monitor. Listeners read the
 * playable field at click time, so setPlayable retargets all buttons at once.
 */
package edu.renmefen.jlib.thread;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *  A 'control panel' with all play buttons, play, stop, pause, and step
 *  
 *  
 */
public class PlayableControlPanel extends JPanel
{
  /**
   * An opaque key for one button. Its constructor is private, so outside code can only use the
   * eleven BUTTON_ID constants below, and getButton depends on their numeric ids.
   */
  public static class PlayableButtonID {
    
    int id;
    
    private PlayableButtonID(int i){
      id = i;
    }
    
    /**
     * Two IDs are equal when their numeric ids match. An object of another type gives false
     * through the caught ClassCastException rather than an instanceof test.
     */
    public boolean equals(Object obj){
      try {
        return id==((PlayableButtonID)obj).id;
      }
      catch (ClassCastException cce){
        return false;
      }
    }
    
    public int hashcode(){
      return id;
    }
    
  }
  
  /**
   * These are the numbers behind the public IDs. getButton switches on them, so each must stay
   * distinct and keep a matching case there.
   */
  private static final int _ID_PLAY_FORWARD = 1;
  private static final int _ID_PLAY_BACKWARD = 2;
  private static final int _ID_PAUSE = 3;
  private static final int _ID_STOP = 4;
  private static final int _ID_STEP_BACKWARD = 5;
  private static final int _ID_STEP_FORWARD = 6;
  private static final int _ID_FAST_BACKWARD = 7;
  private static final int _ID_FAST_FORWARD = 8;
  private static final int _ID_JUMP_TO_START = 9;
  private static final int _ID_JUMP_TO_END = 10;
  private static final int _ID_QUIT = 11;
  public static final PlayableButtonID BUTTON_ID_PLAY_FORWARD = new PlayableButtonID(_ID_PLAY_FORWARD);
  public static final PlayableButtonID BUTTON_ID_PLAY_BACKWARD = new PlayableButtonID(_ID_PLAY_BACKWARD);
  public static final PlayableButtonID BUTTON_ID_PAUSE = new PlayableButtonID(_ID_PAUSE);
  public static final PlayableButtonID BUTTON_ID_STOP = new PlayableButtonID(_ID_STOP);
  public static final PlayableButtonID BUTTON_ID_STEP_BACKWARD = new PlayableButtonID(_ID_STEP_BACKWARD);
  public static final PlayableButtonID BUTTON_ID_STEP_FORWARD = new PlayableButtonID(_ID_STEP_FORWARD);
  public static final PlayableButtonID BUTTON_ID_FAST_BACKWARD = new PlayableButtonID(_ID_FAST_BACKWARD);
  public static final PlayableButtonID BUTTON_ID_FAST_FORWARD = new PlayableButtonID(_ID_FAST_FORWARD);
  public static final PlayableButtonID BUTTON_ID_JUMP_TO_START = new PlayableButtonID(_ID_JUMP_TO_START);
  public static final PlayableButtonID BUTTON_ID_JUMP_TO_END = new PlayableButtonID(_ID_JUMP_TO_END);
  public static final PlayableButtonID BUTTON_ID_QUIT = new PlayableButtonID(_ID_QUIT);
  /**
   * Holds all eleven IDs: the navigation buttons from jump-to-start through jump-to-end, then
   * pause, stop and quit. The constructors that take no order use it.
   */
  public final static PlayableButtonID[] DEFAULT_BUTTON_ORDER = new PlayableButtonID[]{BUTTON_ID_JUMP_TO_START, BUTTON_ID_FAST_BACKWARD, BUTTON_ID_STEP_BACKWARD, BUTTON_ID_PLAY_BACKWARD, BUTTON_ID_PLAY_FORWARD, BUTTON_ID_STEP_FORWARD, BUTTON_ID_FAST_FORWARD,  BUTTON_ID_JUMP_TO_END, BUTTON_ID_PAUSE, BUTTON_ID_STOP, BUTTON_ID_QUIT}; 
  
  /**
   * The constructor tests only for SIZE_SMALL, so any other value, for example 15, gets the large
   * icons and font.
   */
  public final static int SIZE_SMALL = 10;  // 16-pixel icons
  public final static int SIZE_LARGE = 20;  // 24-pixel icons (DEFAULT)
  
  /**
   * Each button is created once in the constructor and kept even while hidden, so callers can
   * enable, disable or show it again later.
   */
  public final JButton playForwardButton;
  public final JButton playBackwardButton;
  public final JButton pauseButton;
  public final JButton stopButton;
  public final JButton stepBackwardButton;
  public final JButton stepForwardButton;
  public final JButton fastBackwardButton;
  public final JButton fastForwardButton;
  public final JButton jumpToStartButton;
  public final JButton jumpToEndButton;
  public final JButton quitButton;
  
  /**
   * This is the target of every button click. Listeners read it when clicked rather than capturing
   * it when built.
   */
  protected Playable playable = null;

  /**
   * Holds the order last passed to configureVisibleButtons, stored as given rather than copied.
   */
  protected PlayableButtonID[] currentVisibleButtonOrder;
  
  /**
   * Shows all buttons in DEFAULT_BUTTON_ORDER at the large size.
   */
  public PlayableControlPanel(Playable p){
    this(p, DEFAULT_BUTTON_ORDER, SIZE_LARGE);
  }
  
  public PlayableControlPanel(Playable p, int buttonSize){
    this(p, DEFAULT_BUTTON_ORDER, buttonSize);
  }
  
  public PlayableControlPanel(Playable p, PlayableButtonID[] visibleButtonOrder){
    this(p, visibleButtonOrder, SIZE_LARGE);
  }
  
  /**
   * Builds all eleven buttons, then shows only those named in visibleButtonOrder.
   */
  public PlayableControlPanel(Playable p, PlayableButtonID[] visibleButtonOrder, int buttonSize){
    playable = p;
    
    // Use this font for labels identifying the buttons that don't have icons
    Font font;
    // The label font for buttons whose icon fails to load is 12 point for SIZE_SMALL and 16 point
    // otherwise. A buttonSize of 20 gives 16.
    if (buttonSize == SIZE_SMALL){
      font = new Font("Monospaced",Font.BOLD,12);
    } else {
      font = new Font("Monospaced",Font.BOLD,16);
    }

    // Create all the buttons
    String iconString;
    
    // Each button repeats the same SIZE_SMALL test to pick the 16 or 24 variant of its icon file.
    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/Play16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/Play24.gif";
    }
    // The listener goes through the playable field, so a later setPlayable redirects this button
    // without rebuilding it.
    playForwardButton = buildButton(iconString, " > ", "Play Forward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.playForward();
        }
    });

    // This icon and the jump-to-start and jump-to-end icons are PNGs under the jlib resource
    // folder. The others are GIFs from toolbarButtonGraphics.
    if (buttonSize == SIZE_SMALL){
      iconString = "jlib/toolbarButtonGraphics/media/PlayBackward16.png";
    } else {
      iconString = "jlib/toolbarButtonGraphics/media/PlayBackward24.png";
    }
    playBackwardButton = buildButton(iconString, " < ", "Play Backward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.playBackward();
        }
    });

    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/Pause16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/Pause24.gif";
    }
    pauseButton = buildButton(iconString, " \" ", "Pause", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.pausePlayable();
        }
    });

    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/Stop16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/Stop24.gif";
    }
    stopButton = buildButton(iconString, "[ ]", "Stop", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.stopPlayable();
        }
    });

    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/StepBack16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/StepBack24.gif";
    }
    stepBackwardButton = buildButton(iconString, "<| ", "Step Backward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.stepBackward();
        }
    });

    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/StepForward16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/StepForward24.gif";
    }
    stepForwardButton = buildButton(iconString, " |>", "Step Forward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.stepForward();
        }
    });

    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/FastForward16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/FastForward24.gif";
    }
    fastForwardButton = buildButton(iconString, " >>", "Fast Forward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.fastForward();
        }
    });
    
    if (buttonSize == SIZE_SMALL){
      iconString = "toolbarButtonGraphics/media/Rewind16.gif";
    } else {
      iconString = "toolbarButtonGraphics/media/Rewind24.gif";
    }
      fastBackwardButton = buildButton(iconString, "<< ", "Fast Backward", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.fastBackward();
        }
    });
    
      if (buttonSize == SIZE_SMALL){
        iconString = "jlib/toolbarButtonGraphics/media/JumpToStart16.png";
      } else {
        iconString = "jlib/toolbarButtonGraphics/media/JumpToStart24.png";
      }
      jumpToStartButton = buildButton(iconString, "|< ", "Jump To Start", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.jumpToStart();
        }
      });
    
      if (buttonSize == SIZE_SMALL){
        iconString = "jlib/toolbarButtonGraphics/media/JumpToEnd16.png";
      } else {
        iconString = "jlib/toolbarButtonGraphics/media/JumpToEnd24.png";
      }
      jumpToEndButton = buildButton(iconString, " >|", "Jump To End", font, new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              playable.jumpToEnd();
          }
      });
      
      if (buttonSize == SIZE_SMALL){
        iconString = "toolbarButtonGraphics/general/Stop16.gif";
      } else {
        iconString = "toolbarButtonGraphics/general/Stop24.gif";
      }
      // Quit uses the general Stop icon, which differs from the media Stop icon on stopButton.
      quitButton = buildButton(iconString, " X ", "Quit", font, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          playable.quit();
        }
      });

      // Add whichever buttons are to be visible to this panel, in the order given

      configureVisibleButtons(visibleButtonOrder);
  }
  
  /**
   * Loads the icon through this class's class loader. If finding or building it throws, the button
   * shows missingName in missingNameFont instead. The tooltip and listener are set either way.
   */
  private JButton buildButton(String iconLocation, String missingName, String toolTipText, Font missingNameFont, java.awt.event.ActionListener listener){
    
    ImageIcon imageIcon = null;
    try {
      // A resource that is not found gives a null URL, and ImageIcon rejects that with an
      // exception. The catch turns this into the text fallback.
      imageIcon = new ImageIcon(this.getClass().getClassLoader().getResource(iconLocation));
    } catch (Exception ex){
      imageIcon = null;
    }
    
    JButton button;
    if (imageIcon != null){
      button = new JButton(imageIcon);
    } else {
      button = new JButton(missingName);
      button.setFont(missingNameFont);
    }
    button.addActionListener(listener);
    button.setToolTipText(toolTipText);
    
    return button;
  }
  
  /**
   * Get a copy of the currently visible buttons, in the current order.
   * No guarantees that this is live data, so DON'T ATTEMPT TO MODIFY THE RET VALUE
   * @return a copy of the visible button order
   */
  public PlayableButtonID[] getCurrentVisibleButtons(){
    // The copy is taken under the same monitor that configureVisibleButtons writes the field
    // under.
    PlayableButtonID[] newArray;
    synchronized (this){
      newArray = new PlayableButtonID[currentVisibleButtonOrder.length];
      System.arraycopy(currentVisibleButtonOrder, 0, newArray, 0, currentVisibleButtonOrder.length);
    }
    return newArray;
  }
  
  /**
   * Replaces the panel's children with the buttons for buttonOrder, in array order. An empty array
   * leaves the panel empty. A repeated ID adds the same component again, and Swing moves it to the
   * later position rather than showing it twice.
   */
  public void configureVisibleButtons(PlayableButtonID[] buttonOrder){
    
    // Removes every current child so that only the new order remains.
    removeAll();
    
    synchronized (this){
      currentVisibleButtonOrder = buttonOrder;
      
      for (int i=0; i<currentVisibleButtonOrder.length; i++){
        add(getButton(currentVisibleButtonOrder[i]));
      }
    }
    
    // validate lays out the new children and repaint redraws them. Without these calls the change
    // may not show until the next layout pass.
    validate();
    repaint();
    
  }
  
  /**
   * Finds the button by the ID's numeric id. Any id not listed falls to the default case and
   * throws.
   */
  public JButton getButton(PlayableButtonID id) throws IllegalArgumentException{
    
    switch (id.id){
      case _ID_PLAY_FORWARD:
        return playForwardButton;
      case _ID_PLAY_BACKWARD:
        return playBackwardButton;
      case _ID_PAUSE:
        return pauseButton;
      case _ID_STOP:
        return stopButton;
      case _ID_STEP_BACKWARD:
        return stepBackwardButton;
      case _ID_STEP_FORWARD:
        return stepForwardButton;
      case _ID_FAST_BACKWARD:
        return fastBackwardButton;
      case _ID_FAST_FORWARD:
        return fastForwardButton;
      case _ID_JUMP_TO_START:
        return jumpToStartButton;
      case _ID_JUMP_TO_END:
        return jumpToEndButton;
      case _ID_QUIT:
        return quitButton;
      default:
        throw new IllegalArgumentException("Unknown PlayableButtonID: " + id.toString());
    }
  }

  /**
   * Retargets every button, since each listener reads this field on every click.
   */
  public void setPlayable(Playable playable) {
    this.playable = playable;
  }
  
  /**
   * Covers all eleven buttons, including those not currently in the panel.
   */
  public void setAllButtonsEnabled(boolean b){
    playForwardButton.setEnabled(b);
    playBackwardButton.setEnabled(b);
    pauseButton.setEnabled(b);
    stopButton.setEnabled(b);
    stepBackwardButton.setEnabled(b);
    stepForwardButton.setEnabled(b);
    fastBackwardButton.setEnabled(b);
    fastForwardButton.setEnabled(b);
    jumpToStartButton.setEnabled(b);
    jumpToEndButton.setEnabled(b);
    quitButton.setEnabled(b);
  }
  
}
