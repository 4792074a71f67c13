/*
 * Lets the user choose how seedbase values are produced and turns the typed text into a sorted
 * array of numbers. The constructor builds the layout once: two mode radio buttons, a labelled
 * text field, and a help label. getSeedbaseType reads which button is selected. getValues parses
 * the field and uses that mode to decide whether to keep every value or only the first. toString
 * builds a short summary from the same two sources, and clearValues resets both.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class SeedbasePanel extends JPanel{

   /**
    * Mode codes returned by getSeedbaseType; getValues and toString branch on INCREMENTING.
    */
   public static final int INCREMENTING = 1;
   public static final int SPECIFIC = 2;
   
   /**
    * Both buttons join one ButtonGroup in initComponents, so only one can be selected at a time;
    * Incrementing starts selected and clearValues selects it again.
    */
   private JRadioButton incrementingButton = new JRadioButton("Incrementing",true);
   private JRadioButton specificButton = new JRadioButton("Specific",false);
   private ButtonGroup seedbaseTypeGroup = new ButtonGroup();
   
   private JPanel valuePanel = new JPanel();
   private JLabel valuesLabel = new JLabel("Limit/Values");
   private JTextField valuesField = new JTextField(10);
   
   private JLabel helpArea = new JLabel();
   
   public SeedbasePanel() {
      super();
      initComponents();
   }
   
   /**
    * Builds a three-row grid: the mode buttons and a filler in row 0, the label and field in a
    * nested panel across all three columns in row 1, and the help text in row 2. One constraints
    * object is reused for every add because GridBagLayout stores its own copy for each component.
    */
   protected void initComponents() {
      seedbaseTypeGroup.add( incrementingButton );
      seedbaseTypeGroup.add( specificButton );
      
      incrementingButton.setSelected(true);
      
      GridBagLayout         layout      = new GridBagLayout();
      GridBagConstraints  constraints = new GridBagConstraints();
      valuePanel.setLayout(layout);
      
      constraints.anchor    = GridBagConstraints.NORTHWEST;
      constraints.fill     = GridBagConstraints.NONE;
      constraints.gridheight  = 1;
      constraints.gridwidth  = 1;
      constraints.gridx     = 0;
      constraints.gridy     = 0;
      // A 5 pixel right gap separates the label from the field, and the field's weightx of 1 gives
      // it all leftover width.
      constraints.insets    = new Insets( 0, 0, 0, 5 );
      constraints.weightx    = 0.;
      constraints.weighty    = 0.;
      
      valuePanel.add( valuesLabel, constraints );
      
      constraints.anchor    = GridBagConstraints.NORTHWEST;
      constraints.fill     = GridBagConstraints.HORIZONTAL;
      constraints.gridheight  = 1;
      constraints.gridwidth  = 1;
      constraints.gridx     = 1;
      constraints.gridy     = 0;
      constraints.insets    = new Insets( 0, 0, 0, 0 );
      constraints.weightx    = 1.;
      constraints.weighty    = 0.;
      
      valuePanel.add( valuesField, constraints );
      
      layout                  = new GridBagLayout();
      constraints            = new GridBagConstraints();
      setLayout( layout );
      
      constraints.anchor       = GridBagConstraints.WEST;
      constraints.fill        = GridBagConstraints.NONE;
      constraints.gridheight     = 1;
      constraints.gridwidth     = 1;
      constraints.gridx        = 0;
      constraints.gridy        = 0;
      constraints.insets       = new Insets( 5, 0, 5 , 5);
      constraints.weightx       = 0.;
      constraints.weighty       = 0.;
      
      add( incrementingButton, constraints );
      
      // gridwidth and gridheight are not reset here and keep the value 1 set for the previous
      // component.
      constraints.anchor       = GridBagConstraints.WEST;
      constraints.fill        = GridBagConstraints.NONE;
      constraints.gridx        = 1;
      constraints.gridy        = 0;
      constraints.insets       = new Insets( 5, 0, 5 , 5);
      constraints.weightx       = 0.;
      constraints.weighty       = 0.;
      
      add( specificButton, constraints );
      
      // An empty panel with weightx 1 takes up the spare width in row 0, which keeps both buttons
      // packed at the left.
      constraints.anchor       = GridBagConstraints.CENTER;
      constraints.fill        = GridBagConstraints.BOTH;
      constraints.gridx        = 2;
      constraints.gridy        = 0;
      constraints.insets       = new Insets( 0, 0, 0 , 0);
      constraints.weightx       = 1.;
      constraints.weighty       = 0.;
      
      add( new JPanel(), constraints );
      
      constraints.anchor       = GridBagConstraints.NORTHWEST;
      constraints.fill        = GridBagConstraints.HORIZONTAL;
      constraints.gridx        = 0;
      constraints.gridy        = 1;
      constraints.gridheight     = 1;
      constraints.gridwidth     = 3;
      constraints.insets       = new Insets( 0, 5, 5 , 5);
      constraints.weightx       = 1.;
      constraints.weighty       = 0.;
      
      add( valuePanel, constraints );
      
      helpArea.setFont( helpArea.getFont().deriveFont(Font.PLAIN) );
      helpArea.setVerticalAlignment( JLabel.TOP );
      helpArea.setText("<html><b>Incrementing:&nbsp;</b> When incrementing is selected seedbase values will go from 0 to the specified limit." +
            "<p><p><b>Specific:&nbsp;</b> When specific is selected only the specific values will be use.  " +
            "Values should be entered in [X1, X2 - XN] format.</html>");
   
   
      helpArea.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
      
      // weighty 1 makes the help row the only one that grows vertically, and the TOP alignment set
      // above keeps its text at the top of that space.
      constraints.anchor     = GridBagConstraints.NORTHWEST;
      constraints.fill     = GridBagConstraints.BOTH;
      constraints.gridheight  = 1;
      constraints.gridwidth  = 3;
      constraints.gridx     = 0;
      constraints.gridy     = 2;
      constraints.insets    = new Insets( 0,  5, 5,  5);
      constraints.weightx    = 1.;
      constraints.weighty    = 1.;
            
      add( helpArea, constraints );
   }
   
   /**
    * Any state other than Specific being selected counts as incrementing.
    */
   public int getSeedbaseType() {
      if( specificButton.isSelected() ) {
         return SPECIFIC;
      }
      else {
         return INCREMENTING;
      }
   }
   
   public void clearValues() {
      incrementingButton.setSelected(true);
      valuesField.setText("");
   }
   
   /**
    * Spaces are removed and the text is split on commas. A token is a single number, or, if it
    * contains a hyphen, an inclusive range parsed from the text before and after its first hyphen.
    * For example "3, 5-7, 5" gives 3, 5, 6, 7. A range whose first end is above its last adds
    * nothing. An empty field gives an empty array. A token that is not a number throws
    * NumberFormatException to the caller.
    */
   public Long[] getValues() {
      ArrayList values = new ArrayList();
      String pairs = valuesField.getText().replaceAll(" ", "");
      
      StringTokenizer tokenizer = new StringTokenizer(pairs,",");
      while( tokenizer.hasMoreTokens() ) {
         String pair = tokenizer.nextToken();
         
         // Duplicates are skipped with a linear search of the list, so a value keeps the position
         // of its first appearance until the final sort.
         if( pair.indexOf("-") < 0 ) {
            Long val = new Long(pair);
            if( !values.contains(val) )
               values.add(val);
            continue;
         }
         long first = Long.parseLong(pair.substring(0,pair.indexOf("-")));
         long last = Long.parseLong(pair.substring(pair.indexOf("-")+1, pair.length()));
         
         for( long x = first; x <= last; x+=1 ) {
            Long val = new Long(x);
            if( !values.contains(val) )
               values.add(val);
         }
      }
      
      Long[] returnValue = new Long[0];
      // The zero-length array only supplies the element type; toArray allocates a Long array of
      // the right size.
      returnValue = (Long[])values.toArray(returnValue);
      
      // Incrementing mode only uses the first entry as the limit
      if( this.getSeedbaseType() == INCREMENTING && returnValue.length > 0 ) {
         // The limit is the first value in entry order, not the smallest: "10, 3" yields just 10.
         Long[] ret = new Long[1];
         ret[0] = returnValue[0];
         returnValue = ret;
      }
      
      // Specific values come out in ascending order; a single incrementing limit is unchanged.
      Arrays.sort(returnValue);
      
      return returnValue;
   }
   
   /**
    * In incrementing mode, shows the covered range as 0 to limit minus one, so a limit of 10 gives
    * "0 -> 9", and no limit gives an empty string. In specific mode, returns the field text with
    * its spaces removed. Parse errors from getValues propagate out of this method.
    */
   public String toString() {
      if( getSeedbaseType() == INCREMENTING ) {
         Long[] val = getValues();
         
         return val.length == 0 ? "" : "0 -> " + (val[0].longValue()-1);
      }
      else {
         return valuesField.getText().replaceAll(" ", "");
      }
   }
	
	/**
	 * Shows the panel on its own in a 400 by 300 frame.
	 */
	public static void main( String[] args ) {
      JFrame frame = new JFrame();
      
      frame.getContentPane().add( new SeedbasePanel() );
      frame.setSize( 400, 300 );
      frame.show();
      
   }
}
