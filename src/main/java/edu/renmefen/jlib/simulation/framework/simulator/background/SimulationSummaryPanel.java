/*
 * Shows a read-only summary of a simulation setup: scenario, scenario manager, configurations,
 * seedbase values and groups. Each item is a caption in the left column beside a display component
 * on its right. The constructor prepares the list renderer and the last two labels, then builds
 * the grid. After that, callers fill each display through its own setter and empty all of them
 * with clear.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class SimulationSummaryPanel extends JPanel
{
	/*****************************************************************************
	Control Objects
	*****************************************************************************/

	private JLabel myScenarioLabel = new JLabel("Scenario:");

	private JLabel myScenarioManagerLabel = new JLabel("Scenario Manager:");

	private JLabel myConfigsLabel = new JLabel("Configurations:");

   private JLabel mySeedbaseValuesLabel = new JLabel("Seedbase Limit/Values:");

   private JLabel myGroupsLabel = new JLabel("Simulation Group(s):");


	/*****************************************************************************
	Display Objects
	*****************************************************************************/

	private JLabel myScenario = new JLabel();

	private JLabel myScenarioManager = new JLabel();

	private JList myConfigs = new JList();

	private JLabel mySeedbaseValues;

   private JLabel myGroups;


	/*****************************************************************************
	Constructor
	*****************************************************************************/

	public SimulationSummaryPanel()
	{
		super();

		myConfigs.setCellRenderer( new ConfigurationListRenderer() );
      // These two labels must exist before initComponents runs, because it registers layout
      // constraints for them and adds them to the panel.
      mySeedbaseValues = new JLabel();
      myGroups = new JLabel();

		initComponents();
	}


	/*****************************************************************************
	Initialization Methods
	*****************************************************************************/

	protected void initComponents()
	{
		// Lays out five rows in two columns, with the captions in column 0 and the matching
		// display components in column 1, in the same row order. Constraints are first registered
		// with setConstraints on the layout. The plain add calls at the end pick them up because
		// the panel already uses that layout.
		GridBagLayout			layout			= new GridBagLayout();
		GridBagConstraints	constraints	= new GridBagConstraints();

		setLayout( layout );

		constraints.anchor		= GridBagConstraints.WEST;
		constraints.fill		= GridBagConstraints.NONE;
		constraints.gridheight	= 1;
		constraints.gridwidth	= 1;
		constraints.gridx		= 0;
		constraints.gridy		= 0;
		constraints.insets		= new Insets( 5, 5, 5 , 5);
		constraints.weightx		= 0.;
		constraints.weighty		= 0.;

		layout.setConstraints( myScenarioLabel, constraints );
		// Only the first row has a top inset; each later row is spaced from the one above by that
		// row's bottom inset of 5.
		constraints.insets		= new Insets( 0, 5, 5 , 5);
		constraints.gridy++;

		layout.setConstraints( myScenarioManagerLabel, constraints );
		constraints.gridy++;

		layout.setConstraints( myConfigsLabel, constraints );
		constraints.gridy++;

      layout.setConstraints( mySeedbaseValuesLabel, constraints );
      constraints.gridy++;

      layout.setConstraints( myGroupsLabel, constraints );

		// Column 1 receives all extra width. weighty 1 carries through every display component, so
		// all five rows share any extra height.
		constraints.fill		= GridBagConstraints.HORIZONTAL;
		constraints.insets		= new Insets( 5, 0, 5 , 5);
		constraints.gridx		= 1;
		constraints.gridy		= 0;
		constraints.weightx		= 1.;
		constraints.weighty		= 1.;

		layout.setConstraints( myScenario, constraints );
		constraints.insets		= new Insets( 0, 0, 5 , 5);
		constraints.gridy++;

		layout.setConstraints( myScenarioManager, constraints );

		// The configuration list sits in a scroll pane that fills its whole cell, so extra height
		// in this row becomes more visible list entries.
		JScrollPane	scrollPane	= new JScrollPane();
		scrollPane.setAutoscrolls( true );
		scrollPane.getViewport().add( myConfigs );
		scrollPane.setBorder( BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ) );
		constraints.fill		= GridBagConstraints.BOTH;
		constraints.insets		= new Insets( 0, 0, 5 , 5);
		constraints.gridy++;

		layout.setConstraints( scrollPane, constraints );

      // The last two values go back to horizontal fill, so they stretch sideways but stay at their
      // natural height within their taller rows.
      constraints.fill     = GridBagConstraints.HORIZONTAL;
      constraints.gridy++;

      layout.setConstraints( mySeedbaseValues, constraints );
      constraints.gridy++;

      layout.setConstraints( myGroups, constraints );

		add( myScenarioLabel );
		add( myScenarioManagerLabel );
		add( myConfigsLabel );
      add( mySeedbaseValuesLabel );
      add( myGroupsLabel );

		add( myScenario );
		add( myScenarioManager );
		add( scrollPane );
      add( mySeedbaseValues );
      add( myGroups );
	}

   
	/*****************************************************************************
	Accessor Methods
	*****************************************************************************/

	public void setScenario( String className )
	{
		// The tooltip repeats the text, so a long name cut off by the column width can still be
		// read in full.
		myScenario.setText( className );
		myScenario.setToolTipText( className );
	}


	public void setScenarioManager( String className )
	{
		myScenarioManager.setText( className );
		myScenarioManager.setToolTipText( className );
	}


	public void setConfigurations( Collection configurations )
	{
		// A null collection leaves the current list as it is rather than emptying it; clear
		// empties it.
		if( configurations != null )
		{
			myConfigs.setListData( configurations.toArray() );
		}
	}

	public void setSeedbaseValues( String values ) {
      mySeedbaseValues.setText(values);
      mySeedbaseValues.setToolTipText( values );
   }
   
   public void setGroupList( String groups ) {
      myGroups.setText( groups );
      myGroups.setToolTipText( groups );
   }

	/**
	 * Empties all five displays but leaves in place any tooltips set earlier.
	 */
	public void clear()
	{
		String	empty	= "";

		myScenario.setText( empty );
		myScenarioManager.setText( empty );
		myConfigs.setListData( new Object[ 0 ] );
      mySeedbaseValues.setText( empty );
      myGroups.setText( empty );
	}
}
