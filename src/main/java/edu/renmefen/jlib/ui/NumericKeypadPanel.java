/*
 * Builds an on-screen numeric keypad whose text field is edited through its buttons, and can host
 * it in a modal dialog that parses the result. Every key except Enter goes to actionPerformed,
 * which dispatches to backspacePressed, makeSignPositive, clearField or addCharacter. addCharacter
 * passes the field text through validateText, which keeps at most one decimal point and no leading
 * zeros. The positiveSign flag is shared state: sign presses, clears and the setFieldText methods
 * set it, and validateText reads it when a lone zero is replaced. construct must run before
 * setFieldText, because setFieldText writes to the field and reads type.
 */
package edu.renmefen.jlib.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A graphical keypad panel with integral number keys and +/- key.
 * Usually the panel is placed inside a JDialog or JPopupWindow
 * but it can be placed inside a container as well.<p>
 *
 * Call <code>NumericKeypadPanel.showDoubleDialog()</code> or
 * <code>NumericKeypadPanel.showLongDialog()</code> to have the keypad placed in a dialog.
 *
 */
public class NumericKeypadPanel extends JPanel implements ActionListener {

  /**
   * Creates a keypad of the given type showing the given default value.
   *
   * @param type Use NumericKeypadPanel.TYPE_DOUBLE for
   *             a panel with a decimal point button or NumericKeypadPanel.TYPE_LONG
   *             if no fractional button is needed.
   */
  public NumericKeypadPanel(int type, long defaultValue) {
    // The field and buttons must exist and type must be set before the default value is written
    // into the field.
    construct(type);
    setFieldText(defaultValue);
  }

  /**
   * Works like the long constructor, but with TYPE_LONG the cast in setFieldText truncates toward
   * zero, so 3.9 is shown as 3.
   */
  public NumericKeypadPanel(int type, double defaultValue) {
    construct(type);
    setFieldText(defaultValue);
  }
  /**
   * TYPE_DOUBLE puts a decimal-point key in the grid; TYPE_LONG leaves that cell as an empty
   * filler panel.
   */
  final static public int TYPE_DOUBLE = 0;
  final static public int TYPE_LONG = 1;

  /**
   * Set once in construct; setFieldText reads it to choose between long and double formatting.
   */
  protected int type;

  /**
   * These are the default fonts applied by construct; the set*Font methods change the components
   * but never write back to these fields.
   */
  protected Font buttonFont = new Font("Monospaced", Font.BOLD, 20);

  protected Font fieldFont = new Font("Monospaced", Font.PLAIN, 20);

  protected Font enterFont = new Font("SanSerif", Font.BOLD, 16);

  /**
   * Shows the value being built; the keypad methods read its text back each time instead of
   * keeping a separate number, and the get*Value methods parse it.
   */
  protected JTextField  field;

  protected JButton     backspace;
  protected JButton     clear;
  protected JButton     enter;
  protected JButton     sign;
  /**
   * True unless a negative value was requested; the sign key toggles it and clearField resets it.
   * validateText uses it so that a digit typed over "-0" keeps the minus.
   */
  protected boolean     positiveSign;

  protected JButton     one;
  protected JButton     two;
  protected JButton     three;
  protected JButton     four;
  protected JButton     five;
  protected JButton     six;
  protected JButton     seven;
  protected JButton     eight;
  protected JButton     nine;
  protected JButton     zero;
  /**
   * Always created and given the keypad font, but added to the layout only for TYPE_DOUBLE.
   */
  protected JButton     decimal;

  /**
   * Sets the text in the field from a long. <p>
   *
   * If the TYPE_DOUBLE is used the long will be promoted to
   * a double. TYPE_LONG is "primary" in this case.
   */
  protected void setFieldText( long val ) {

    // Check whether double or long
    if( TYPE_DOUBLE == type ) {
      setFieldText( (double)val );
    }

    // Check the sign
    if( val < 0 ) {
      positiveSign = false;
    } else {
      positiveSign = true;
    }

    // Can't start with 0
    if( 0 == val ) {
      // A zero value is shown as "0" through clearField, so the next digit replaces it instead of
      // being appended to it.
      clearField();
    } else {
      field.setText( String.valueOf(val) );
    }
  }

  /**
   * Sets the text in the field from a double. <p>
   *
   * If the TYPE_LONG is used the double will be demoted to
   * a long. TYPE_DOUBLE is "primary" in this case.
   */
  protected void setFieldText( double val ) {

    // Check whether double or long
    if( TYPE_LONG == type ) {
      // Delegates to the long version and returns; the cast truncates, so -2.7 becomes -2.
      setFieldText( (long)val );
      return;
    }

    // Check the sign
    if( val < 0 ) {
      positiveSign = false;
    } else {
      positiveSign = true;
    }

    // Can't start with 0
    if( 0 == val ) {
      // This branch also catches -0.0, because -0.0 == 0 is true, so both zeros show "0" with a
      // positive sign.
      clearField();
    } else {
      // call String.valueOf and trim the following ".0"
      String text = String.valueOf(val);
      // For example, 12.0 gives "12.0", which is trimmed to "12"; 2.5 and 1.0E10 are kept as they
      // are because they do not end in ".0".
      int length = text.length();
      if( length > 2 && text.substring(length-2, length).equals(".0") ) {
        field.setText( text.substring(0,length-2) );
      } else {
        field.setText(text);
      }
    }
  }

  protected void construct( int panelType ) {

    // Used to screen for valid input
    type = panelType;

    // Text field
    field = new JTextField( "0" );
    // Right alignment keeps the newest digit at the right edge of the field.
    field.setHorizontalAlignment( JTextField.RIGHT );

    // Number pad buttons
    backspace = new JButton( "Backspace" );
    backspace.addActionListener(this);
    clear     = new JButton( "Clear" );
    clear.addActionListener(this);
    // Enter gets no listener here, so actionPerformed never sees it; outside code attaches to it
    // through addEnterActionListener.
    enter     = new JButton( "Enter" );

    sign = new JButton( "+/-" );
    sign.addActionListener(this);
    positiveSign = true;

    one = new JButton( "1" );
    one.addActionListener(this);
    two = new JButton( "2" );
    two.addActionListener(this);
    three = new JButton( "3" );
    three.addActionListener(this);
    four = new JButton( "4" );
    four.addActionListener(this);
    five = new JButton( "5" );
    five.addActionListener(this);
    six = new JButton( "6" );
    six.addActionListener(this);
    seven = new JButton( "7" );
    seven.addActionListener(this);
    eight = new JButton( "8" );
    eight.addActionListener(this);
    nine = new JButton( "9" );
    nine.addActionListener(this);
    zero = new JButton( "0" );
    zero.addActionListener(this);
    decimal = new JButton( "." );
    decimal.addActionListener(this);

    // The fonts are applied only now that every button exists; the setters dereference the buttons
    // and would throw if they ran any earlier.
    setKeypadFont( buttonFont );
    setFieldFont( fieldFont );
    setEnterFont( enterFont );

    // Puts Clear on the left and Backspace on the right, pushed apart by horizontal glue.
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    buttonPanel.add(clear);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(backspace);

    JPanel north = new JPanel();
    north.setLayout( new BorderLayout() );
    north.add( field, BorderLayout.CENTER );
    north.add( buttonPanel, BorderLayout.SOUTH );

    setLayout( new BorderLayout() );
    add( north, BorderLayout.NORTH );

    JPanel keypad = new JPanel();
    // The buttons fill the 4x3 grid row by row, giving rows 7-8-9, 4-5-6 and 1-2-3, then a last
    // row of 0, +/- and the decimal key or a blank.
    keypad.setLayout( new GridLayout( 4, 3 ) );
    keypad.add( seven );
    keypad.add( eight );
    keypad.add( nine );
    keypad.add( four );
    keypad.add( five );
    keypad.add( six );
    keypad.add( one );
    keypad.add( two );
    keypad.add( three );
    keypad.add( zero );
    keypad.add( sign );

    if( TYPE_DOUBLE == type ) {
      keypad.add( decimal );
    } else {
      // An empty panel fills the twelfth cell so the grid keeps its shape when there is no decimal
      // key.
      keypad.add( new JPanel() );
    }

    add( keypad, BorderLayout.CENTER );

    // A right-aligned FlowLayout keeps Enter at its preferred size in the bottom-right corner.
    JPanel south =  new JPanel(new FlowLayout(FlowLayout.RIGHT));
    south.add(enter);
    add( south, BorderLayout.SOUTH );
  }

  /**
   * Sets the font for the number keypad buttons.
   */
  public void setKeypadFont( Font f ) {
    // Covers every key except Clear, Backspace and Enter, and includes the decimal key even when
    // it is not displayed.
    one.setFont( f );
    two.setFont( f );
    three.setFont( f );
    four.setFont( f );
    five.setFont( f );
    six.setFont( f );
    seven.setFont( f );
    eight.setFont( f );
    nine.setFont( f );
    zero.setFont( f );
    sign.setFont( f );
    decimal.setFont( f );
  }

  /**
   * Sets the font for the enter button.
   */
  public void setEnterFont( Font f ) {
    enter.setFont( f );
  }

  /**
   * Sets the font for the text field.
   */
  public void setFieldFont( Font f ) {
    field.setFont( f );
  }

  /**
   * Gets the string value of the text field without parsing it.
   */
  public String getStringValue() {
    return field.getText();
  }

  /**
   * Gets the double value of the text field.
   * Throws a NumberFormatException if necessary.
   */
  public double getDoubleValue() throws NumberFormatException {
    // Parsing "-0" or "-0." yields negative zero, which compares equal to 0, so the literal 0 is
    // returned instead and the caller gets positive zero.
    double d = Double.parseDouble(field.getText());
    if( 0 == d ) return 0;
    return d;
  }

  /**
   * Gets the long value of the text field.
   * Throws a NumberFormatException if necessary.
   */
  public long getLongValue() throws NumberFormatException {
    // Long.parseLong throws NumberFormatException when the typed digits exceed the long range, for
    // example twenty nines, because the keypad sets no length limit.
    long l = Long.parseLong(field.getText());
    if( 0 == l ) return 0;
    return l;
  }

  /**
   * Method for dealing with button presses.
   */
  public void actionPerformed( ActionEvent e ) {

    // Look at the clicked button and do the appropriate thing.
    Object source = e.getSource();
    // Backspace, sign and Clear are matched by identity. Any other source is treated as a digit or
    // decimal key and its label is appended, which works because Enter is never registered with
    // this listener.
    if( source == backspace ) {
      backspacePressed();
    } else if( source == sign ) {
      // The flag is flipped first and then written into the text, so "12" becomes "-12" and a
      // second press gives "12" again.
      positiveSign = !positiveSign;
      makeSignPositive( positiveSign );
    } else if( source == clear ) {
      clearField();
    } else {

      // Just add the number or "."
      addCharacter( ((JButton)source).getText() );
    }
  }

  /**
   * Method for adding an ActionListener to the Enter key.<p>
   *
   * This method
   * is probably only necessary when the NumericKeypadPanel
   * has been parented directly into another dialog or container.
   * If the static classes are used to pop-up a dialog the programmer
   * has no reason for listening for an actual "Enter" event since
   * these classes already listen for that to close the dialog.
   * @param l The event listener added.
   */
  public void addEnterActionListener( ActionListener l ) {
    enter.addActionListener( l );
  }

  /**
   * Removes an ActionListener from the Enter key.
   */
  public void removeEnterActionListener( ActionListener l ) {
    enter.removeActionListener( l );
  }

  /**
   * Set the field string to "0".
   */
  protected void clearField() {
    // Resets the sign as well, so a digit later typed over "0" is positive.
    positiveSign = true;
    field.setText( "0" );
  }

  /**
   * Set the sign of the field to +/- and update
   * the field.
   */
  protected void makeSignPositive( boolean positive ) {

    String text = field.getText();

    // An emptied field is reset to "0" first so that charAt(0) below always has a character to
    // read.
    if( null == text || text.equals("") ) {
      clearField();
      text = field.getText();
    }

    if( positive ) {
      // A leading minus is added or removed only when the text is not already in the requested
      // state, so repeated calls with the same argument change nothing.
      if( '-' == text.charAt(0) ) {
        field.setText( text.substring(1) );
      }
    } else {
      if( '-' != text.charAt(0) ) {
        field.setText("-".concat(text));
      }
    }
  }

  /**
   * Handles backspace button pressed.
   */
  protected void backspacePressed() {

    // So quickly remove the appropriate character in the field.
    String text = field.getText();
    int length = text.length();

    // Worked cases: "7" becomes "0"; "-5" becomes "-0", which keeps the sign; "-12" becomes "-1";
    // "1.5" loses the 5 and then its trailing dot, giving "1".
    if( length < 2 ) {
      clearField();
    } else if( 2 == length && '-' == text.charAt(0) ) {
      field.setText("-0");
    } else {
      // Get rid of the last character
      text = text.substring( 0, text.length()-1 );

      // Special case to handle deleting a "."
      length = text.length();
      // Removing a dot left at the end means the field never shows a bare trailing point after the
      // last fractional digit is deleted.
      if( '.' == text.charAt(length-1) ) {
        text = text.substring( 0, length-1 );
      }

      field.setText( text );
    }
  }

  /**
   * Adds a number or decimal point to the field.
   */
  protected void addCharacter( String character ) {

    String text = field.getText();

    // Test the validity of the character addition and add it.
    text = validateText( text, character );

    // Update the field
    field.setText( text );
  }

  /**
   * Verify this is a valid text string.
   */
  protected String validateText( String text, String appendCharacter ) {

    // Just to get rid of trailing whitespace
    text = text.trim();

    // Ensure only one dot is added.
    if( appendCharacter.equals(".") && text.indexOf(".") != -1 ) return text;

    // If already at "0" or "-0" make sure not adding another "0"
    if( text.equals("0") || text.equals("-0") ) {
      // A lone zero is replaced rather than extended. Another 0 is ignored; a dot gives "0." or
      // "-0."; a digit replaces the zero, so "0" plus 5 gives "5", and "-0" plus 3 with
      // positiveSign false gives "-3".
      if( appendCharacter.equals("0") ) return text;
      if( appendCharacter.equals(".") ) return text.concat( appendCharacter );
      if( positiveSign ) return appendCharacter;
      return "-" + appendCharacter;
    }

    // Any other text just has the key appended, so "1.5" plus 2 gives "1.52"; a second dot was
    // already rejected above, so "1.5" plus "." stays "1.5".
    return text.concat(appendCharacter);
  }

  /**
   * Presents a dialog using this class as the contents
   * so that the user can input an arbitrary-length number.<p>
   *
   * This method blocks until the user
   * has pressed "enter"; this method will return null if
   * the user has closed the dialog another way.
   * @param parent The component (if any) to use as the dialog's parent.
   * @param title The title of the dialog.
   */
  public static Double showDoubleDialog( Component parent, String title )
    throws NumberFormatException
  {
    // A default of 0 shows as "0", so the first digit typed replaces it.
    return showDoubleDialog( parent, title, 0 );
  }

  public static Double showDoubleDialog( Component parent, String title, double defaultValue )
    throws NumberFormatException
  {
    // The null owner is cast to JFrame so that the call resolves to one of the JDialog
    // constructors that take an owner and a title.
    JDialog d = new JDialog( (JFrame)null, title );
    NumericKeypadPanel keypad = new NumericKeypadPanel( TYPE_DOUBLE, defaultValue );
    EnterActionListener eal = new EnterActionListener(d);
    keypad.addEnterActionListener(eal);
    d.getContentPane().add( keypad, BorderLayout.CENTER );
    d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    d.pack();
    d.setLocationRelativeTo(parent);
    // Because the dialog is modal, setVisible(true) below blocks until Enter hides the dialog or
    // the window is closed and disposed.
    d.setModal(true);
    d.setVisible(true);

    keypad.removeEnterActionListener(eal);
    d.dispose();

    // Only an Enter press produces a value; closing the window leaves enterPressed false and null
    // is returned. Parsing can still throw NumberFormatException.
    if( eal.getEnterPressed() ) {
      return new Double(keypad.getDoubleValue());
    }

    return null;
  }

  /**
   * Presents a dialog using this class as the contents
   * so that the user can input an arbitrary-length number.<p>
   *
   * This method blocks until the user
   * has pressed "enter".
   * @param parent The component (if any) to use as the dialog's parent.
   * @param title The title of the dialog.
   */
  public static Long showLongDialog( Component parent, String title )
    throws NumberFormatException
  {
    return showLongDialog( parent, title, 0L );
  }

  public static Long showLongDialog( Component parent, String title, long defaultValue )
    throws NumberFormatException
  {
    JDialog d = new JDialog( (JFrame)null, title );
    NumericKeypadPanel keypad = new NumericKeypadPanel( TYPE_LONG, defaultValue );
    EnterActionListener eal = new EnterActionListener(d);
    keypad.addEnterActionListener(eal);
    d.getContentPane().add( keypad, BorderLayout.CENTER );
    d.setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    d.pack();
    d.setLocationRelativeTo(parent);
    d.setModal(true);
    d.setVisible(true);

    keypad.removeEnterActionListener(eal);
    d.dispose();

    // As in the double dialog, a closed window returns null, and digits beyond the long range make
    // getLongValue throw.
    if( eal.getEnterPressed() ) {
      return new Long(keypad.getLongValue());
    }

    return null;
  }

  /**
   * Used with <code>showDoubleDialog()</code> and <code>showLongDialog()</code>
   * to hide the dialog when the "enter" key is pressed.
   */
  protected static class EnterActionListener implements ActionListener {
    /**
     * Set by the Enter click and read after the modal dialog returns. The dialog is hidden rather
     * than disposed, so the caller can still read the keypad afterwards.
     */
    protected boolean enterPressed = false;
    protected JDialog dialog;
    public EnterActionListener( JDialog d ) {
      dialog = d;
    }
    public void actionPerformed( ActionEvent e ) {
      enterPressed = true;
      dialog.setVisible( false );
    }
    public boolean getEnterPressed() {
      return enterPressed;
    }
  }
}
