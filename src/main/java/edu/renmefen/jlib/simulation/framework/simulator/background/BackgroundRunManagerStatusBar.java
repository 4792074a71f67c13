package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Simple status bar to monitor the background run
 * process.
 */
public class BackgroundRunManagerStatusBar extends javax.swing.JPanel {

    /**
     * Widget showing start time
     */
    private javax.swing.JTextField myStartTime;

    /**
     * Widget showing end time
     */
    private javax.swing.JTextField myEndTime;

    /**
     * Widget showing percent complete
     */
    private javax.swing.JProgressBar myProgressBar;

    /**
     * Widget showing status message
     */
    private javax.swing.JTextField myMessage;

    /**
     * Widget showing current status
     */
    private javax.swing.JTextField myStatus;

    private Date date = new Date();
    private DateFormat format = java.text.DateFormat.getDateTimeInstance();

    /**
     * Construct an empty sbar
     */
    public BackgroundRunManagerStatusBar() {

        // Create the time panels
        myStartTime = new javax.swing.JTextField(20);
        myEndTime = new javax.swing.JTextField(20);

        // Create the progress bar
        myProgressBar = new javax.swing.JProgressBar(0,0,100);

        // Create the message panel
        myMessage = new javax.swing.JTextField(40);

        // Create the status panel
        myStatus = new javax.swing.JTextField(10);

        initComponents();
    }

    /**
     * Initialize requires swing components
     */
    public void initComponents() {

        // Setup display panels
        myStartTime.setEditable(false);
        myEndTime.setEditable(false);
        myMessage.setEditable(false);
        myStatus.setEditable(false);

        java.awt.Dimension minimumSize = new java.awt.Dimension(150,20);
        myStartTime.setMinimumSize(minimumSize);
        myEndTime.setMinimumSize(minimumSize);

        myStatus.setMinimumSize(new java.awt.Dimension(100,20));

        // Setup progress bar
        myProgressBar.setValue( 0 );
        myProgressBar.setBorderPainted( true );
        myProgressBar.setStringPainted( true );

        // Create the gridbag system
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        java.awt.GridBagConstraints constraints =
                new java.awt.GridBagConstraints();

        // Setup gridbag
        this.setLayout( layout );

        // Setup constraints for reuse
        java.awt.Insets frontInsets = new java.awt.Insets(2,0,0,2);
        java.awt.Insets endInsets = new java.awt.Insets(2,0,0,0);

        constraints.anchor = java.awt.GridBagConstraints.EAST;
        constraints.fill = java.awt.GridBagConstraints.BOTH;

        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = frontInsets;
        constraints.weightx = 0.0;
        constraints.weighty = 1.0;

        // Add start time
        layout.setConstraints( myStartTime, constraints );
        constraints.gridx++;

        // Add End time
        layout.setConstraints( myEndTime, constraints );
        constraints.gridx++;

        // Add progress Bar
        constraints.weightx = 1.0;
        layout.setConstraints( myProgressBar, constraints );
        constraints.gridx++;

        // Add Message Panel
        layout.setConstraints( myMessage, constraints );
        constraints.gridx++;

        // Add Status Panel
        constraints.weightx = 0.0;
        constraints.insets = endInsets;
        layout.setConstraints( myStatus, constraints );

        // Add to the current panel
        add(myStartTime);
        add(myEndTime);
        add(myProgressBar);
        add(myMessage);
        add(myStatus);
    }

    /**
     * Mutator method for setting the "Start" time for the simulation
     * @param time Start time for the simulation in milliseconds
     */
    public void setStartTime(long time) {

        date.setTime(time);
        String dateString = format.format(date);

        myStartTime.setText(dateString);
        myStartTime.setToolTipText("Start: " + dateString);
    }

    /**
     * Mutator method for setting the "End" time of the simulation
     * @param time End time of the simulation in milliseconds
     */
    public void setEndTime(long time) {

        date.setTime(time);
        String dateString = format.format(date);

        myEndTime.setText(dateString);
        myEndTime.setToolTipText("End: " + dateString);
    }

    /**
     * Mutator for the message string
     * @param message Current simulation message
     */
    public void setMessage(String message) {
        myMessage.setText(message);
        myMessage.setToolTipText(message);
    }

    /**
     * Mutator for percent done status bar
     * @param percent Percentage of simulation complete
     */
    public void setPercentDone(float percent) {
        myProgressBar.setValue((int)percent);
        myProgressBar.setToolTipText( percent + "%" );
        myProgressBar.setString( percent + "%" );
    }

    // For Testing
    public static void main(String[] args) {
        BackgroundRunManagerStatusBar myPanel = new BackgroundRunManagerStatusBar();

        javax.swing.JDialog dialog = new javax.swing.JDialog();
        dialog.getContentPane().add(myPanel);
        dialog.pack();
        dialog.show();
    }
}
