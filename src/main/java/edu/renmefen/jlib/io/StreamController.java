/*
 * Holds the delay and failure settings for emulated network streams in volatile fields, so a Swing
 * control panel on one thread and stream code on another can read and change them without locks.
 * Callers in this package invoke handleDelaysAndFailures before an operation; it sleeps a
 * randomized time and may throw EmulatedIOException. A failure while recoverable is off breaks the
 * connection for every later call. getControlPanel builds editable fields that push checked values
 * through the setters and restore the current value on bad input, while KeyChangeListener colors a
 * field red until Enter is typed.
 */
package edu.renmefen.jlib.io;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <p>The StreamController is really the "brains" behind all of the delaying and failure
 * emulation components.  It keeps track of the amount of time to delay and look for
 * emulated network failures.</p>
 */
public class StreamController {



  ///*********************************************************************
  ////////  CONSTANTS ////////
  ///*********************************************************************
  public static final boolean RECOVERABLE = true;
  /**
   * Boolean aliases for the argument of setRecoverable and the value of getRecoverable.
   */
  public static final boolean NOT_RECOVERABLE = false;






  ///*********************************************************************
  ////////  STATIC VARIABLES ////////
  ///*********************************************************************
  private static final Color COLOR_SET = Color.black;
  /**
   * A field shows COLOR_EDIT from the first non-Enter keystroke until Enter, when it returns to
   * COLOR_SET.
   */
  private static final Color COLOR_EDIT = Color.red;






  ///*********************************************************************
  ////////  INSTANCE VARIABLES  ////////
  ///*********************************************************************
  private volatile long delayMillis = 0L;

  /**
   * Spread applied on either side of delayMillis; the setter does not check its sign, and because
   * the sign is chosen at random a negative value acts like its absolute value.
   */
  private volatile long variationMillis = 0L;

  /**
   * Compared against Math.random(), so 0.0 never fails and 1.0 always fails, since Math.random()
   * is in [0, 1).
   */
  private volatile double probabilityOfFailure = 0.0D;

  private volatile boolean recoverable = true;

  /**
   * Set only by a non-recoverable failure; nothing in this class clears it.
   */
  private volatile boolean brokenConnection = false;






  ///*********************************************************************
  ////////  CONSTRUCTORS  ////////
  ///*********************************************************************
  protected StreamController () throws IOException {
    // nothing for now...
  }





  ///*********************************************************************
  ////////  GETTERS/SETTERS  ////////
  ///*********************************************************************
  /**
   * Requests delay.
   */
  public void setDelay (long delayMillis) {
    // Zero is allowed and means no base delay; only the random variation remains.
    if (delayMillis < 0) {
      throw new IllegalArgumentException("Delay must be greater than or equal to 0; was "+delayMillis);
    }
    this.delayMillis = delayMillis;
  }

  public long getDelay () {return delayMillis;}


  public void setDelayVariation (long variationMillis) {
    this.variationMillis = variationMillis;
  }

  public long getDelayVariation () {return variationMillis;}


  public void setProbabilityOfFailure (double prob) {
    // Both bounds are inclusive, matching the range the control panel field accepts.
    if (prob < 0.0d || prob > 1.0d) {
      throw new IllegalArgumentException(
        "Probability of failure must be between 0.0 and 1.0, inclusive; was "+prob);
    }
    probabilityOfFailure = prob;
  }

  public double getProbabilityOfFailure () {return probabilityOfFailure;}


  public void setRecoverable (boolean recoverable) {
    this.recoverable = recoverable;
  }

  public boolean getRecoverable () {return recoverable;}




  ///*********************************************************************
  ////////  PUBLIC METHODS  ////////
  ///*********************************************************************
  public JPanel getControlPanel () {
	  JPanel panel = new JPanel();
    JLabel delayLabel = new JLabel("Delay (ms): ");
    JTextField delayField = new JTextField(""+getDelay(), 5);
    JLabel delayVarLabel = new JLabel("Delay Variation (ms): ");
    JTextField delayVarField = new JTextField(""+getDelayVariation(), 5);
    JLabel probFailLabel = new JLabel("Probability of Failure: ");
    JTextField probFailField = new JTextField(""+getProbabilityOfFailure(), 5);
    JCheckBox recover = new JCheckBox("Recoverable Failures", getRecoverable());
    JButton revert = new JButton("Revert");

    // Two columns with as many rows as needed, so each label sits beside its field and the
    // checkbox shares the last row with the button.
    panel.setLayout( new GridLayout(0,2) );
    panel.add(delayLabel);
    panel.add(delayField);
    panel.add(delayVarLabel);
    panel.add(delayVarField);
    panel.add(probFailLabel);
    panel.add(probFailField);
    panel.add(recover);
    panel.add(revert);

    delayField.addActionListener( new ActionListener() {
      public void actionPerformed (ActionEvent event) {
        JTextField jtf = (JTextField) event.getSource();
        try {
          // A negative number or unparsable text falls through to reset the field to the current
          // delay, so setDelay is never asked to throw from here.
          long delay = Long.parseLong(jtf.getText());
          if (delay >= 0) {
            setDelay(delay);
            return;
          }
        } catch (NumberFormatException nfe) {}
        // else did not succeed in updating
        jtf.setText(""+getDelay());
      }
    } );
    delayField.addKeyListener(new KeyChangeListener());

    delayVarField.addActionListener( new ActionListener() {
      public void actionPerformed (ActionEvent event) {
        JTextField jtf = (JTextField) event.getSource();
        try {
          long delayVar = Long.parseLong(jtf.getText());
          if (delayVar >= 0) {
            setDelayVariation(delayVar);
            return;
          }
        } catch (NumberFormatException nfe) {}
        // else did not succeed in updating
        jtf.setText(""+getDelayVariation());
      }
    } );
    delayVarField.addKeyListener(new KeyChangeListener());

    probFailField.addActionListener( new ActionListener() {
      public void actionPerformed (ActionEvent event) {
        JTextField jtf = (JTextField) event.getSource();
        try {
          double prob = Double.parseDouble(jtf.getText());
          // This range check matches setProbabilityOfFailure exactly, so the setter's exception
          // cannot be reached from the panel.
          if (prob >= 0 && prob <= 1) {
            setProbabilityOfFailure(prob);
            return;
          }
        } catch (NumberFormatException nfe) {}
        // else did not succeed in updating
        jtf.setText(""+getProbabilityOfFailure());
      }
    } );
    probFailField.addKeyListener(new KeyChangeListener());

    recover.addActionListener( new ActionListener() {
      public void actionPerformed (ActionEvent event) {
        JCheckBox jcb = (JCheckBox) event.getSource();
        // Takes effect on each click; no Enter is needed.
        setRecoverable(jcb.isSelected());
      }
    } );

    revert.addActionListener( new ActionListener() {
      public void actionPerformed (ActionEvent event) {
        System.out.println("MUST REVERT!");
      }
    } );

	  return panel;
  }



  /**
   * Looks random-ly at the current level of delay, and the
   * probability of failure to determine if it should open a connection after a
   * delay or throw an {@link IOException} for a failed connection.
   *
   * @throws EmulatedIOException Thrown if failure determined randomly; subclass of IOException.
   */
  void handleDelaysAndFailures () throws EmulatedIOException {
    // If connection broken, throw exception...
    if (brokenConnection) {
      throw new EmulatedIOException("Connection has been lost.");
    }

    // The offset has a random size and direction. With delay 100, variation 40 and a random factor
    // of 0.5, the sleep is 120 or 80 ms. Math.max keeps the result at zero or above when the
    // variation exceeds the delay.
    int sign = Math.random() > 0.5D ? 1 : -1;
    long timeToSleep =
      (long) Math.max(0.0D, delayMillis + (variationMillis * Math.random() * sign));

    // Failure is decided before sleeping. A failing call sleeps only a random fraction of the
    // computed time, for example 120 × 0.25 = 30 ms, and then throws.
    boolean fail = probabilityOfFailure > Math.random();
    if (fail) {
      timeToSleep = (long) (timeToSleep * Math.random());
    }

    // Sleep...
    try {
      Thread.sleep(timeToSleep);
    } catch (InterruptedException ie) {
      // Restores the interrupt flag that Thread.sleep cleared, so the caller still sees the
      // interruption after it is reported as an EmulatedIOException.
      Thread.currentThread().interrupt();
      throw new EmulatedIOException("Interrupted while delaying.");
    }

    // If we should, throw exception...
    if (fail) {
			// With recoverable off, the failure latches brokenConnection, so every later call
			// throws at the top without sleeping.
			if (! recoverable) {
        brokenConnection = true;
      }
      throw new EmulatedIOException("Simulated network failure.");
    }
  }






  ///*********************************************************************
  ////////  PRIVATE CLASSES ////////
  ///*********************************************************************
  /**
   * Converts red text to black text if the user hits newline.
   */
  private class KeyChangeListener implements KeyListener {

    public void keyPressed (KeyEvent event) {
      // does nothing
    }

    public void keyReleased (KeyEvent event) {
      // does nothing
    }

    public void keyTyped (KeyEvent event) {
      Component comp = (Component) event.getSource();
      char ch = event.getKeyChar();
      // VK_ENTER equals the newline character typed by Enter, and Enter is also what fires the
      // field's action listener that applies or reverts the value.
      if (ch != KeyEvent.VK_ENTER) {
        comp.setForeground(COLOR_EDIT); // changed contents
      } else {
        comp.setForeground(COLOR_SET); // revert back
      }
    }

  } // end private class KeyChangeListener





}
