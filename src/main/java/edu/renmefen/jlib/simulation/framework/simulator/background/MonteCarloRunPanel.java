/*
 * A read-only Swing panel showing one MonteCarloRun: a title with its id, the name, the scenario
 * description, the expected run count, and two check boxes mirroring isFinishing and isComplete.
 * setMonteCarloRun stores the run and fills both the static fields and the status boxes. Status is
 * re-read only on a check-box click or Refresh, so it does not follow the run live. clear blanks
 * the display but keeps the stored run, so a later refresh fills the status boxes again.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class MonteCarloRunPanel
    extends JPanel
{
  public static final String TITLE = "Monte Carlo Run: ";

  private JLabel myNameLabel;
  private JLabel myScenarioDescriptionLabel;
  private JLabel mySeedbaseCountLabel;
  private JLabel myExpectedRunsLabel;
  private JLabel myTitle = new JLabel(TITLE);

  private JTextField myName;
  private JTextArea myScenarioDescription;
  private JTextField mySeedbaseCount;
  private JCheckBox myComplete;
  private JCheckBox myFinishing;
  private JTextField myExpectedRuns;
  private JButton myRefreshButton;

  private MonteCarloRun myMonteCarloRun;

  public MonteCarloRunPanel()
  {
    myNameLabel = new JLabel("Name:");
    myScenarioDescriptionLabel = new JLabel("Scenario Description:");
    myExpectedRunsLabel = new JLabel("Expected Runs:");

    myName = new JTextField(20);
    myScenarioDescription = new JTextArea();
    myExpectedRuns = new JTextField(10);
    myComplete = new JCheckBox("Completed", false);
    myFinishing = new JCheckBox("Finishing", false);
    myRefreshButton = new JButton("Refresh");

    initComponents();
  }

  protected void initComponents()
  {
    // UI
    Font labelFont = myNameLabel.getFont().deriveFont(Font.BOLD);
    myNameLabel.setFont(labelFont);
    myScenarioDescriptionLabel.setFont(labelFont);
    myExpectedRunsLabel.setFont(labelFont);

    myTitle.setHorizontalTextPosition(JLabel.CENTER);
    myTitle.setFont(labelFont.deriveFont(
        labelFont.getSize2D() * 2.0f));

    myName.setEditable(false);
    myScenarioDescription.setBorder(BorderFactory
        .createEtchedBorder(EtchedBorder.LOWERED));
    myScenarioDescription.setEditable(false);
    myExpectedRuns.setEditable(false);

    // The check boxes are display only: a click flips the box, then updateStatus at once
    // overwrites it with the run's real state. With no run set, updateStatus does nothing and the
    // click stays.
    myComplete.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        updateStatus();
      }
    });

    myFinishing.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        updateStatus();
      }
    });

    myRefreshButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        updateStatus();
      }
    });

    // Layout
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    setLayout(layout);

    Insets labelInsets = new Insets(0, 5, 5, 5);
    Insets fieldInsets = new Insets(0, 0, 5, 5);

    // Title
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridheight = 1;
    constraints.gridwidth = 2;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    layout.setConstraints(myTitle, constraints);

    // Name
    constraints.insets = labelInsets;
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.weightx = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    layout.setConstraints(myNameLabel, constraints);

    constraints.insets = fieldInsets;
    constraints.gridx++;
    constraints.weightx = 1.0;
    layout.setConstraints(myName, constraints);

    // Scenario Description
    constraints.insets = labelInsets;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.weightx = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    layout.setConstraints(myScenarioDescriptionLabel,
        constraints);

    constraints.insets = fieldInsets;
    constraints.gridx++;
    constraints.gridwidth = 3;
    constraints.weightx = 1.0;
    // This is the only block with weighty 1.0, so the description is the one row that grows
    // vertically; the next block sets it back to 0.0.
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    layout.setConstraints(myScenarioDescription,
        constraints);

    // Expected Runs
    constraints.insets = labelInsets;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    layout.setConstraints(myExpectedRunsLabel, constraints);

    constraints.insets = fieldInsets;
    constraints.gridx++;
    constraints.weightx = 1.0;
    layout.setConstraints(myExpectedRuns, constraints);

    // Status
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.gridx = 0;
    constraints.gridy++;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.NONE;
    layout.setConstraints(myFinishing, constraints);

    constraints.gridy++;
    constraints.weightx = 1.0;
    layout.setConstraints(myComplete, constraints);

    // Refresh Button
    constraints.gridy++;
    constraints.weightx = 1.0;
    constraints.insets = fieldInsets;
    constraints.fill = GridBagConstraints.NONE;
    // A SOUTHEAST anchor with fill NONE places the button in the lower-right corner of its
    // two-column cell.
    constraints.anchor = GridBagConstraints.SOUTHEAST;
    layout.setConstraints(myRefreshButton, constraints);

    // Add the components
    add(myTitle);
    add(myNameLabel);
    add(myName);
    add(myScenarioDescriptionLabel);
    add(myScenarioDescription);
    add(myExpectedRunsLabel);
    add(myExpectedRuns);
    add(myFinishing);
    add(myComplete);
    add(myRefreshButton);
  }

  /**
   * Update the labels for the given Monte Carlo Run.
   * 
   * @param mcr the run to display; ignored if null
   */
  public void setMonteCarloRun(MonteCarloRun mcr)
  {
    if (mcr != null)
    {
      myMonteCarloRun = mcr;
      // Static fields are written only here, so they show the run as it was when set.
      updateStaticInfo();
      updateStatus();
    }
  }

  /**
   * Static Information:
   * 
   * Name, Scenario Description, Title and Expected number of runs
   */
  private void updateStaticInfo()
  {
    if (myMonteCarloRun != null)
    {
      myName.setText(myMonteCarloRun.getName());
      myName.setToolTipText(myMonteCarloRun.getName());
      
      myScenarioDescription.setText(myMonteCarloRun.getScenario().getDescription());
      
      // For example, a run with id 3 gives the title "Monte Carlo Run: 3".
      myTitle.setText(TITLE + myMonteCarloRun.getID());
      
      myExpectedRuns.setText(myMonteCarloRun.getExpectedNumberOfRuns() + "");
    }
  }

  /**
   * Updates run information.
   *  
   *  Finishing - Will next run be last
   *  Complete - Number of complete runs == expected number of runs
   */
  private void updateStatus()
  {
    // Before any run is set there is nothing to read, so the boxes keep whatever state they have.
    if (myMonteCarloRun != null)
    {
      myFinishing.setSelected(myMonteCarloRun.isFinishing());
      myComplete.setSelected(myMonteCarloRun.isComplete());
    }
  }

  /**
   * Sets the default, or blank, display
   *
   */
  public void clear()
  {
    String empty = "";
    
    // The title falls back to the bare prefix with no id; the stored run and the name's tooltip
    // are left as they are.
    myTitle.setText(TITLE);
    myScenarioDescription.setText(empty);
    myName.setText(empty);
    myExpectedRuns.setText(empty);
    
    myComplete.setSelected(false);
    myFinishing.setSelected(false);

  }

  public static void main(String[] args)
  {
    // Shows a panel with no run set in a packed dialog, so every field starts blank.
    MonteCarloRunPanel myPanel = new MonteCarloRunPanel();

    JDialog dialog = new JDialog();
    dialog.getContentPane().add(myPanel);

    dialog.pack();
    dialog.show();
  }
}
