/*
 * Provides a Swing window in which a user sets up Monte Carlo simulation batches through a modal
 * wizard, hands them to a BackgroundRunManager running on a separate thread, and watches progress.
 * A tree on the left lists the runs and the background proxies as they connect. Selecting a node
 * switches the card panel on the right to the matching detail panel, and a table below shows
 * records from the root logger. The frame registers itself as listener on the manager and on each
 * connected proxy. It counts expected and completed seedbases, and their ratio drives the status
 * bar percentage.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.simulation.ScenarioConfiguration;

import java.awt.Component;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class BackgroundRunManagerFrame extends javax.swing.JFrame implements	BackgroundRunManagerListener,
		javax.swing.event.TreeSelectionListener, BackgroundProxyListener {

	/**
	 * Each card name is both the key used when the card is added in initCardPanel and the key
	 * passed to CardLayout.show, so both uses must stay identical.
	 */
	protected static final String BACKGROUND_PROXY="Background Proxy";
	protected static final String MONTE_CARLO_RUN="Monte Carlo Run";
	protected static final String SIMULATION_SUMMARY="Simulation Summary";

	private BackgroundRunManager bgManager;
	/**
	 * Set from the Options checkbox and read only in backgroundRunEnded to decide whether the
	 * process ends with the simulation.
	 */
	private boolean exitOnSimulationEnd = false;
	
	/**
	 * Reset for each wizard load, then raised by numRuns for every Monte Carlo run whose scenario
	 * could be built; it is the denominator of the status bar percentage.
	 */
	private long numberOfExpectedSimulations = 0;
	/**
	 * Raised by one per completed seedbase and, on proxy connection, by the seedbases that proxy
	 * had already completed.
	 */
	private long numberOfCompletedSimulations = 0;

	// Frame display.
	private javax.swing.JSplitPane logSplitter;
	private javax.swing.JSplitPane dataViewSplitter;

	// Menu bar.
	private javax.swing.JMenuBar bgMenuBar;
	private javax.swing.JMenu fileMenu;
	private javax.swing.JMenu viewMenu;
	private javax.swing.JMenu optionsMenu;
	private javax.swing.JMenu lookAndFeelMenu;
	private javax.swing.JMenuItem newBGMenuItem;
	private javax.swing.JMenuItem saveMenuItem;
	private javax.swing.JMenuItem loadMenuItem;
	private javax.swing.JMenuItem saveLogMenuItem;
	private javax.swing.JMenuItem exitMenuItem;
	private javax.swing.JCheckBoxMenuItem viewLogMenuItem;
	private javax.swing.JMenuItem exitOnSimEndMenuItem;
	private javax.swing.JCheckBoxMenuItem enableFileLoggerMenuItem;
	private javax.swing.JCheckBoxMenuItem enableConsoleLoggerMenuItem;

	// File chooser.
	private javax.swing.JFileChooser fileChooser;

	// File and MC Run status.
	private javax.swing.JTree simulationTree;
	private BackgroundRunStatusTreeModel simulationTreeModel;
	private javax.swing.JPanel bgSimPanel;
	private BackgroundProxyPanel backgroundProxyPanel;
	private MonteCarloRunPanel monteCarloRunPanel;

	private edu.renmefen.jlib.ui.DefaultTableHandlerPanel logView;
	private javax.swing.JScrollPane dataViewScrollPane;
	private javax.swing.JScrollPane simulationTreeScrollPane;
	private BackgroundRunWizard bgWizard;
	private javax.swing.JDialog bgWizardDialog;

	private javax.swing.JPanel cardPanel;
	private java.awt.CardLayout cardLayout;

	private BackgroundRunManagerStatusBar statusBar;

	/**
	 * Leaves the manager null; one is created when the wizard is accepted or supplied through
	 * setManager.
	 */
	public BackgroundRunManagerFrame() {

		bgManager = null;

		initComponents();
	}

	/**
	 * The frame is registered as listener at once so it receives the given manager's start, end,
	 * failure and proxy events.
	 */
	public BackgroundRunManagerFrame(BackgroundRunManager manager) {

		bgManager = manager;
		bgManager.addBackgroundRunManagerListener(this);

		initComponents();
	}

	/**
	 * Replaces the manager reference and subscribes this frame to the new manager's events.
	 */
	public void setManager(BackgroundRunManager manager) {
		bgManager = manager;
		bgManager.addBackgroundRunManagerListener(this);
	}

	/**
	 * Builds every component and lays them out; the frame is packed to preferred sizes at the end.
	 */
	private void initComponents() {

		logSplitter = new javax.swing.JSplitPane();
		dataViewSplitter = new javax.swing.JSplitPane();

        bgMenuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        optionsMenu = new javax.swing.JMenu();
        
        statusBar = new BackgroundRunManagerStatusBar();

        // Menus, log view, wizard, detail panels and tree must exist before the layout code below
        // adds them, and initCardPanel reuses the panels created here.
        initFileChooser();
        initFileMenu();
        initViewMenu();
        initOptionsMenu();

        initLogView();
        initBackgroundRunWizard();
        bgSimPanel = new javax.swing.JPanel();
        monteCarloRunPanel = new MonteCarloRunPanel();
        backgroundProxyPanel = new BackgroundProxyPanel();
        initSimulationStatusTree();


		bgMenuBar.add(fileMenu);
		bgMenuBar.add(viewMenu);
		bgMenuBar.add(optionsMenu);

		setJMenuBar(bgMenuBar);

		// Closing the window goes through exitFrame, which ends the whole process rather than just
		// disposing the frame.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitFrame();
			}
		});

		// Initialize the panel of stacked cards.
        initCardPanel();

		// The card panel sits in a scroll pane that forms the top half of the vertical log
		// splitter.
		dataViewScrollPane = new javax.swing.JScrollPane();
		dataViewScrollPane.setViewportView(cardPanel);
		dataViewScrollPane.setAutoscrolls(true);

		dataViewSplitter.setOrientation(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
		dataViewSplitter.setDividerSize(10);
		dataViewSplitter.setOneTouchExpandable(true);
		dataViewSplitter.updateUI();
		// A proportional divider location is computed from the split pane's current size, so main
		// sets pixel positions again after sizing the frame.
		dataViewSplitter.setDividerLocation(0.25d);

		logSplitter.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
		logSplitter.setDividerSize(10);
		logSplitter.setOneTouchExpandable(true);
		logSplitter.setDividerLocation(0.5d);
		// A resize weight of 0.5 shares any extra height evenly between the card area and the log.
		logSplitter.setResizeWeight(0.5d);
		logSplitter.add(dataViewScrollPane, javax.swing.JSplitPane.TOP);
		logSplitter.add(logView, javax.swing.JSplitPane.BOTTOM);

		// Final layout: tree on the left, and on the right the card area above the log table.
		simulationTreeScrollPane = new javax.swing.JScrollPane( simulationTree);
		dataViewSplitter.add(simulationTreeScrollPane,
				javax.swing.JSplitPane.LEFT);
		dataViewSplitter.add(logSplitter, javax.swing.JSplitPane.RIGHT);

		getContentPane().add(dataViewSplitter, java.awt.BorderLayout.CENTER);
		getContentPane().add(statusBar, java.awt.BorderLayout.SOUTH);

		setTitle("Background Simulation Run Manager");
		
		// Try to use the system look and feel.
		try {
			// Switches to the platform look and feel and refreshes the components already built;
			// any failure is ignored and the current look and feel stays.
			javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			javax.swing.SwingUtilities.updateComponentTreeUI(this);
		} catch( Exception e) {
		}

		pack();
	}

	/**
	 * Single selection guarantees that getLastSelectedPathComponent in valueChanged names the only
	 * selected node.
	 */
	protected void initSimulationStatusTree() {
		simulationTree = new javax.swing.JTree();
		simulationTree.getSelectionModel().setSelectionMode(
				javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
		simulationTreeModel = new BackgroundRunStatusTreeModel();
		simulationTree.setModel( simulationTreeModel);
		simulationTree.setCellRenderer( new SimulationTreeCellRenderer());
		simulationTree.getSelectionModel().addTreeSelectionListener(this);
	}

	/**
	 * The dialog is modal and owned by this frame, so showing it blocks the caller until it is
	 * hidden. Accept builds the simulation and hides the dialog only on success; Cancel just hides
	 * it.
	 */
	protected void initBackgroundRunWizard() {

		bgWizard = new BackgroundRunWizard();
		bgWizardDialog = new javax.swing.JDialog( this,
		    "Background Simulation Wizard", true);
		bgWizardDialog.getContentPane().add(bgWizard);
		bgWizard.addAcceptActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				loadBackgroundRunFromWizard( bgWizard);
			}
		});
		bgWizard.addCancelActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				bgWizardDialog.setVisible( false);
			}
		});

		bgWizardDialog.setSize( 550, 350);

	}

	protected void initLogView() {
		// The log table is given the root logger, named by the empty string, so records that
		// propagate to the root logger appear in it.
		logView = new edu.renmefen.jlib.ui.DefaultTableHandlerPanel( Logger.getLogger( ""));
	}

	protected void initFileChooser() {
		// The chooser opens in the working directory and is shared by the save, load and save-log
		// actions.
		fileChooser = new javax.swing.JFileChooser( System.getProperty("user.dir"));
		fileChooser.setMultiSelectionEnabled( false);
	}

	protected void initFileMenu() {

		fileMenu = new javax.swing.JMenu();
		fileMenu.setText("File");
		fileMenu.setMnemonic('F');

		newBGMenuItem = new javax.swing.JMenuItem("New Simulation");
		newBGMenuItem.setMnemonic('N');

		saveMenuItem = new javax.swing.JMenuItem("Save Configuration...");
		saveMenuItem.setMnemonic('S');
		loadMenuItem = new javax.swing.JMenuItem("Load Configuration...");
		loadMenuItem.setMnemonic('L');
		saveLogMenuItem = new javax.swing.JMenuItem("Save Log Buffer...");
		saveLogMenuItem.setMnemonic('L');

		exitMenuItem = new javax.swing.JMenuItem("Exit");
		exitMenuItem.setMnemonic('x');

		// Each time, the wizard is reset and shown modally.
		newBGMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				//Initialize the wizard and run it.
				runBackgroundRunWizard();
			}
		});

		saveMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Show the file chooser dialog.
				fileChooser.showSaveDialog( null);
				java.io.File file = fileChooser.getSelectedFile();
				saveConfiguration( file);
			}
		});

		loadMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {

				// Show the file chooser dialog.
				fileChooser.showOpenDialog( null);
				java.io.File file = fileChooser.getSelectedFile();
				loadConfiguration( file);
			}
		});

		saveLogMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The log is written only when the user approves a file; cancelling the dialog
				// does nothing.
				if( fileChooser.showSaveDialog( null) == javax.swing.JFileChooser.APPROVE_OPTION) {
					saveLogBuffer( fileChooser.getSelectedFile());
				}
			}
		});
		exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitFrame();
			}
		});

		fileMenu.add( newBGMenuItem);
		fileMenu.add(new javax.swing.JSeparator());
		fileMenu.add(saveMenuItem);
		fileMenu.add(loadMenuItem);
		fileMenu.add(saveLogMenuItem);
		fileMenu.add(new javax.swing.JSeparator());
		fileMenu.add(exitMenuItem);
	}

	protected void initViewMenu() {

		viewMenu = new javax.swing.JMenu();
		viewMenu.setText("View");
		viewMenu.setMnemonic('V');

		viewLogMenuItem = new javax.swing.JCheckBoxMenuItem("Log Panel");
		viewLogMenuItem.setMnemonic('L');
		// The item starts checked to match the log panel, which is visible at start.
		viewLogMenuItem.setState(true);
		viewLogMenuItem.setSelected(true);
		viewLogMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				toggleLogView( viewLogMenuItem.isSelected());
			}
		});

		viewMenu.add(viewLogMenuItem);

		initLookAndFeelMenu();
		viewMenu.add(lookAndFeelMenu);

	}

	protected void initLookAndFeelMenu() {

		lookAndFeelMenu = new javax.swing.JMenu();
		lookAndFeelMenu.setText("Look and Feel");
		lookAndFeelMenu.setMnemonic('F');

		// Adds one menu item per installed look and feel. Each listener captures that entry's
		// class name.
		try {
			javax.swing.UIManager.LookAndFeelInfo[] lfs = javax.swing.UIManager.getInstalledLookAndFeels();

			for( int i = 0;  i < lfs.length;  i++) {

				javax.swing.JMenuItem item = new javax.swing.JMenuItem( lfs[i].getName());
				final String className = lfs[i].getClassName();
				// Inside the listener, this would be the listener itself, so the frame is captured
				// in a final local for updateComponentTreeUI.
				final javax.swing.JFrame frame = this;

				item.addActionListener( new  java.awt.event.ActionListener() {

					public void actionPerformed( java.awt.event.ActionEvent evt) {
						try {
							javax.swing.UIManager.setLookAndFeel( className);
							javax.swing.SwingUtilities.updateComponentTreeUI( frame);
							// The wizard dialog is a separate window outside the frame's component
							// tree, so it has to be refreshed on its own.
							javax.swing.SwingUtilities.updateComponentTreeUI( bgWizardDialog);
						} catch( Exception e) { }
					}
				});

				lookAndFeelMenu.add( item);
			}
			javax.swing.SwingUtilities.updateComponentTreeUI( this);

		} catch( Exception e) { }

	}

	protected void initOptionsMenu() {

		// Create the options menu.
		optionsMenu = new javax.swing.JMenu();
		optionsMenu.setText("Options");
		optionsMenu.setMnemonic('O');

		// Create menu items.
		exitOnSimEndMenuItem = new javax.swing.JCheckBoxMenuItem("Exit When Simulation Ends");
		exitOnSimEndMenuItem.setMnemonic('S');

		enableFileLoggerMenuItem = new javax.swing.JCheckBoxMenuItem("Enable Debugging File Output");
		enableFileLoggerMenuItem.setMnemonic('F');

		enableConsoleLoggerMenuItem = new javax.swing.JCheckBoxMenuItem("Enable Debugging Console Output");
		enableConsoleLoggerMenuItem.setMnemonic('C');

		// Set the current selections.
		String property = System.getProperty( "jlib.net.debug.file");
		if( property != null  &&  property.equalsIgnoreCase( "true")) {
			enableFileLoggerMenuItem.setSelected( true);
		}
		property = System.getProperty( "jlib.net.debug.console");
		if( property != null  &&  property.equalsIgnoreCase( "true")) {
			enableConsoleLoggerMenuItem.setSelected( true);
		}

		// Add listeners to the menu items.

		exitOnSimEndMenuItem.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed( java.awt.event.ActionEvent evt) {
				// Only stores the flag; it takes effect when the background run ends.
				exitOnSimulationEnd = exitOnSimEndMenuItem.isSelected();
			}
		});

		enableFileLoggerMenuItem.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed( java.awt.event.ActionEvent evt) {
				setDebugFileOutputEnabled( enableFileLoggerMenuItem.isSelected());
			}
		});

		enableConsoleLoggerMenuItem.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed( java.awt.event.ActionEvent evt) {
				setDebugConsoleOutputEnabled( enableConsoleLoggerMenuItem.isSelected());
			}
		});

		// Add items to the menu.
		optionsMenu.add( exitOnSimEndMenuItem);
		optionsMenu.add( enableFileLoggerMenuItem);
		optionsMenu.add( enableConsoleLoggerMenuItem);
	}

	/**
	 * Creates any detail panel that is still null, so the method also works if called before
	 * initComponents has created them.
	 */
	protected void initCardPanel() {

		cardPanel = new javax.swing.JPanel();
		cardLayout = new java.awt.CardLayout();
		cardPanel.setLayout( cardLayout);

		if( backgroundProxyPanel == null) {
			backgroundProxyPanel = new BackgroundProxyPanel();
		}
		if( monteCarloRunPanel == null) {
			monteCarloRunPanel = new MonteCarloRunPanel();
		}
		if( bgSimPanel == null) {
			bgSimPanel = new javax.swing.JPanel();
		}

		// Adding the summary card first makes it the card that first() shows.
		cardPanel.add( bgSimPanel, SIMULATION_SUMMARY);
		cardPanel.add( backgroundProxyPanel, BACKGROUND_PROXY);
		cardPanel.add( monteCarloRunPanel, MONTE_CARLO_RUN);

		cardLayout.first( cardPanel);
	}

	/**
	 * Stores the choice only as the system property "true" or "false"; the dialog tells the user
	 * it applies from the next simulation.
	 */
	private void setDebugFileOutputEnabled( boolean enabled) {
		if( enabled) {
			System.setProperty( "jlib.net.debug.file", "true");
		} else {
			System.setProperty( "jlib.net.debug.file", "false");
		}
		javax.swing.JOptionPane.showMessageDialog( this,
		                                           "This will not take effect until the next simulation.",
		                                           "Information",
		                                           javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Same as the file variant, but for the console property.
	 */
	public void setDebugConsoleOutputEnabled( boolean enabled) {
		if( enabled) {
			System.setProperty( "jlib.net.debug.console", "true");
		} else {
			System.setProperty( "jlib.net.debug.console", "false");
		}
		javax.swing.JOptionPane.showMessageDialog( this,
		                                           "This will not take effect until the next simulation.",
		                                           "Information",
		                                           javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Clears earlier wizard input before showing it; setVisible blocks until accept or cancel
	 * hides the modal dialog.
	 */
	public void runBackgroundRunWizard() {

		// Initialize the wizard and run it.
		bgWizard.reset();
		bgWizardDialog.setVisible( true);
	}

	public void saveConfiguration( java.io.File file) {

	}

	public void loadConfiguration( java.io.File file) {

	}

	/** Writes the rows of the log table to the file, one a line, tab-separated. */
	public void saveLogBuffer( java.io.File file) {
		// Reads rows straight from the table model of the log view's handler.
		javax.swing.table.TableModel model = logView.getHandler().getModel();
		// Try-with-resources closes the writer on both success and failure. Opening the file can
		// throw FileNotFoundException, which is an IOException, while println never throws.
		try( java.io.PrintWriter writer = new java.io.PrintWriter( file)) {
			for( int row = 0;  row < model.getRowCount();  row++) {
				StringBuilder line = new StringBuilder();
				for( int column = 0;  column < model.getColumnCount();  column++) {
					// Cells are joined by tabs with no leading tab: a row of "INFO" and "started"
					// becomes "INFO\tstarted", and a null cell is written as "null".
					line.append( column == 0 ? "" : "\t").append( model.getValueAt( row, column));
				}
				writer.println( line);
			}
		} catch( java.io.IOException io) {
			// A failure to open the file is reported in a dialog instead of being propagated.
			javax.swing.JOptionPane.showMessageDialog( this, "Could not save the log: " + io.getMessage(),
			                                           "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Replaces any current simulation with the wizard's selection. It clears the tree and
	 * counters, builds a scenario and Monte Carlo run per configuration, creates a new manager,
	 * fills the tree, then starts the manager on its own thread.
	 */
	protected void loadBackgroundRunFromWizard( BackgroundRunWizard wizard) {

		// Clear the tree model.
	    simulationTreeModel.clearBackgroundProxies();
        simulationTreeModel.clearMonteCarloRuns();

        // Counters restart so the percentage refers only to this simulation.
        numberOfExpectedSimulations = 0;
        numberOfCompletedSimulations = 0;

		// Get the data from the wizard.
		java.util.Collection configs = wizard.getSelectedConfigurations();
		java.lang.Class scenarioClass = wizard.getScenarioClass();
		edu.renmefen.jlib.simulation.Scenario scenario = null;
		Long [] seedbases = wizard.getSeedbases();
		int numRuns;
		// With a seedbase list, each run uses those seedbases and the count is the list length;
		// otherwise the wizard's run count is used.
		if( wizard.isSeedbaseList()) {
			numRuns = seedbases.length;
		} else {
			numRuns = wizard.getNumberOfRuns();
		}

		ArrayList mcRuns = new ArrayList();
		MonteCarloRun mcRun = null;
		Object [] arguments = new Object[1];


		if( configs != null) {

			//
			// Add all of the Monte Carlo runs from the wizard to the list.
			//

			for( java.util.Iterator configIterator = configs.iterator();
				 configIterator.hasNext();) {

				// Create the Scenario for the configuration.
				Object config = configIterator.next();
				arguments[0] = config;
			


				try {
					// The scenario is built reflectively from the wizard's scenario class, using
					// the configuration as the single constructor argument.
					scenario = createScenario( scenarioClass, config);
				} catch( Exception e) {
					Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.background").log(Level.SEVERE, "[serverhost]: Exception occurred while creating the scenario for configuration - "+( (ScenarioConfiguration)config).toString()+".", e);

					scenario = null;
				}

				// A configuration whose scenario could not be built is skipped and not counted.
				// With 3 configurations, 10 runs each and one failure, 20 simulations are
				// expected.
				if( scenario != null) {
					if( wizard.isSeedbaseList()) {
						mcRun = new MonteCarloRun( scenario, seedbases);
					} else {
						mcRun = new MonteCarloRun( scenario, numRuns);
					}

					// Add to the list of Monte Carlo Runs.
					mcRuns.add( mcRun);

					numberOfExpectedSimulations += numRuns;
				}
			}

			// Create a Background Manager.
			try {
			    // A new manager replaces the earlier reference. Its constructor may throw
			    // IOException, which the first catch handles.
			    bgManager = new BackgroundRunManager( mcRuns);
				// The frame subscribes before manage starts, so the start event and proxy
				// connections reach it.
				bgManager.addBackgroundRunManagerListener(this);

				// Update the tree model.
                for( int i = 0;  i < mcRuns.size();  i++) 
                {
                    // The tree is filled only after the manager has been created, so if creation
                    // fails the tree stays empty.
                    simulationTreeModel.addMonteCarloRun( (MonteCarloRun)mcRuns.get(i));
                    
                }
                
				// Start the background process.
				Thread managerThread = new Thread( new ManageRunner( bgManager));
				managerThread.start();
		

				// Bring the simulation status panel to the front of the card layout.
				cardLayout.show( cardPanel, SIMULATION_SUMMARY);
				// The wizard is hidden only on success; after any error below it stays open for
				// another attempt.
				bgWizardDialog.setVisible( false);

			} catch( java.io.IOException io) {
				bgManager = null;
				// Both catch branches drop the manager and show the same error dialog.
				javax.swing.JOptionPane.showMessageDialog( this,
				                                           "An error occurred while trying to initialize the simulation.",
				                                           "Error",
				                                           javax.swing.JOptionPane.ERROR_MESSAGE);
			} catch (Exception e) {
		        bgManager = null;
		        javax.swing.JOptionPane.showMessageDialog( this,
	                                           "An error occurred while trying to initialize the simulation.",
	                                           "Error",
	                                           javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// A null configuration collection is reported like a construction failure.
			bgManager = null;
			javax.swing.JOptionPane.showMessageDialog( this,
			                                           "An error occurred while trying to initialize the simulation.",
			                                           "Error",
			                                           javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Looks up the public constructor whose single parameter type is exactly the configuration's
	 * runtime class; getConstructor does not match a constructor declared with a supertype. If
	 * none exists, the error is logged and null is returned.
	 */
	protected java.lang.reflect.Constructor getScenarioConstructor( java.lang.Class classType, Object config) {
		java.lang.Class [] argumentClasses = new java.lang.Class[1];
		argumentClasses[0] = config.getClass();

		edu.renmefen.jlib.simulation.Scenario scenario = null;
		java.lang.reflect.Constructor constructor = null;

		try {
			constructor = classType.getConstructor( argumentClasses);
		} catch (Exception ex) {
		    Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.background").log(Level.SEVERE, "[serverhost]: Could not find and/or create a Constructor for the given Scenario.", ex);


		}

		return constructor;
	}

	/**
	 * Uses the same exact-type constructor lookup, then invokes it. Any failure is logged, and
	 * null is returned instead of throwing: no matching constructor, an exception inside the
	 * constructor, or a result that is not a Scenario. For example, a config of class FooConfig
	 * needs a public constructor taking FooConfig.
	 */
	protected edu.renmefen.jlib.simulation.Scenario createScenario( java.lang.Class classType, Object config) {
		java.lang.Class [] argumentClasses = new java.lang.Class[1];
		argumentClasses[0] = config.getClass();

		edu.renmefen.jlib.simulation.Scenario scenario = null;

		try {
			classType.getConstructors();
			java.lang.reflect.Constructor constructor = classType.getConstructor( argumentClasses);

			Object [] arguments = new Object[1];
			arguments[0] = config;
			scenario = (edu.renmefen.jlib.simulation.Scenario) constructor.newInstance( arguments);
		} catch (Exception ex) {
		    Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.background").log(Level.SEVERE, "[serverhost]: Exception occurred while constructing a Scenario.", ex);
	
		}

		return scenario;
	}

	/**
	 * Hiding the log also sets the divider size to 0, so no draggable bar remains. Showing it
	 * again restores the size-10 divider at the midpoint.
	 */
	private void toggleLogView( boolean visible) {
		if( visible == true) {
			logView.setVisible( true);
			logSplitter.setDividerSize( 10);
			logSplitter.setDividerLocation( 0.5d);
		} else {
			logView.setVisible( false);
			logSplitter.setDividerSize( 0);
		}
	}

	/**
	 * Ends the JVM with status 0; used by window closing, the Exit item and the end of a
	 * simulation.
	 */
	protected void exitFrame() {
		System.exit( 0);
	}

	/**
	 * Puts both dividers back at the midpoint of their panes.
	 */
	public void resetViews() {
		dataViewSplitter.setDividerLocation(0.5d);
		logSplitter.setDividerLocation(0.5d);
	}

	/**
	 * Resets the status bar to 0 percent and records the start time.
	 */
	public void backgroundRunStarted( BackgroundRunManagerEvent event) {
		statusBar.setPercentDone( 0);
		statusBar.setStartTime( System.currentTimeMillis());
		statusBar.setMessage( "Simulation running...");
	}
	
	/**
	 * Marks the run complete, shuts the manager down and drops the reference, so a later wizard
	 * load starts from a null manager.
	 */
	public void backgroundRunEnded( BackgroundRunManagerEvent event) {
	    statusBar.setPercentDone( 100);
	    statusBar.setEndTime( System.currentTimeMillis());
	    
	    bgManager.shutdown();
	    bgManager = null;
	    
	   
	    // With the option set, a non-modal notice is shown, the calling thread waits five seconds,
	    // and the process exits, so the completion message below is reached only when the option
	    // is off.
	    if( exitOnSimulationEnd) {
	        
                    javax.swing.JOptionPane pane = new javax.swing.JOptionPane( "Simulation done; closing in 5 seconds...", 
                            javax.swing.JOptionPane.INFORMATION_MESSAGE, javax.swing.JOptionPane.CLOSED_OPTION);
                    javax.swing.JDialog dialog = pane.createDialog( this, "Information");
                    dialog.setModal( false);
                    dialog.setVisible( true);
                    
                    try
                    {
                        Thread.sleep(5* 1000L);
                        
                    }
                    catch (Exception e) {}
                    
                    dialog.setVisible( false);
	        
	        exitFrame();
           
	        
	    }
	    
	    statusBar.setMessage( "Simulation completed.");
	}
	
	public void proxyConnected( BackgroundRunManagerEvent event) {
	    BackgroundProxy proxy = event.getBackgroundProxy();
	    
	    // Counting seedbases the proxy finished before connecting keeps the percentage from
	    // starting at 0 for work already done.
	    numberOfCompletedSimulations += proxy.getSeedbaseCompletedCount();
	    // Subscribing to the proxy routes its host and seedbase events to the handlers at the end
	    // of this class.
	    proxy.addBackgroundProxyListener( this);
	    simulationTreeModel.addBackgroundProxy( event.getBackgroundProxy());
	}
	
	public void failed( BackgroundRunManagerEvent event) {
		statusBar.setMessage( "Simulation failed to complete!");
	}


	/**
	 * Shows the detail card for the selected node. PROXY nodes must carry a BackgroundProxy and
	 * MONTE_CARLO_RUN nodes a MonteCarloRun; other status nodes show the summary, and nodes of any
	 * other class leave the card unchanged.
	 */
	public void valueChanged( javax.swing.event.TreeSelectionEvent e) {
		// Called when the selection changes in the simulation tree.
		javax.swing.tree.DefaultMutableTreeNode node;
		node = (javax.swing.tree.DefaultMutableTreeNode)
		    simulationTree.getLastSelectedPathComponent();

		// The selection can be empty, for example when it is cleared or the tree is rebuilt.
		if( node == null) return;

		Object nodeInfo = node.getUserObject();

		if( node instanceof BackgroundRunStatusTreeNode) {

			BackgroundRunStatusTreeNode statNode = (BackgroundRunStatusTreeNode) node;
			if( statNode.getType() == BackgroundRunStatusTreeNode.PROXY)
			{
			    backgroundProxyPanel.setBackgroundProxy( (BackgroundProxy)nodeInfo);
			    cardLayout.show( cardPanel, BACKGROUND_PROXY);
			    
			} else if( statNode.getType() == BackgroundRunStatusTreeNode.MONTE_CARLO_RUN)
			{
			    monteCarloRunPanel.setMonteCarloRun( (MonteCarloRun)nodeInfo);
			    cardLayout.show( cardPanel, MONTE_CARLO_RUN);
			} else
			{
				cardLayout.show( cardPanel, SIMULATION_SUMMARY);
			}
		}
	}

	/**
	 * Starts the frame without a manager; pixel divider positions are set after setSize because
	 * the proportional ones in initComponents depend on the pane's size.
	 */
	public static void main( String[] args) {
		BackgroundRunManagerFrame manager = new BackgroundRunManagerFrame();
		manager.setSize( 800, 600);
		manager.dataViewSplitter.setDividerLocation( 200);
		manager.logSplitter.setDividerLocation( 425);
		manager.show();
	}

	/**
	 * Wraps manage so it runs off the calling thread; any exception is logged and printed, and the
	 * thread ends.
	 */
	private class ManageRunner implements Runnable
	{
	    BackgroundRunManager myManager;
	    
	    public ManageRunner( BackgroundRunManager manager)
	    {
		myManager = manager;
	    }
	    
	    public void run()
	    {
		try
		{
		    myManager.manage();
		}
		catch( Exception e)
		{
		    Logger.getLogger("edu.renmefen.jlib.simulation.framework.simulator.background").log(Level.SEVERE, "[serverhost]: Exception occurred while loading background run in new thread.", e);

		    e.printStackTrace();
		}
    }

	}


	/**
	 * Labels Monte Carlo run nodes as "MCR" plus their ID, with the name added in the tooltip, and
	 * proxy nodes by host name. Any other node keeps the default text set by the superclass call.
	 */
	private class SimulationTreeCellRenderer extends DefaultTreeCellRenderer
	{
	    public SimulationTreeCellRenderer(){}
	    
	    public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	    {
	        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if(value instanceof BackgroundRunStatusTreeNode)
		{
		    BackgroundRunStatusTreeNode node = (BackgroundRunStatusTreeNode) value;		    
		    
		    if(node.getType() == BackgroundRunStatusTreeNode.MONTE_CARLO_RUN)
		    {
			MonteCarloRun mcr = (MonteCarloRun) node.getUserObject();
			setText( "MCR "+mcr.getID());
			setToolTipText( "MCR "+mcr.getID()+": "+mcr.getName());

		    }else if( node.getType() == BackgroundRunStatusTreeNode.PROXY)
		    {
			BackgroundProxy bp = ( BackgroundProxy) node.getUserObject();
			setText( bp.getHostName());
			setToolTipText( bp.getHostName());
		    }
		}
		
		return this;
	    }
	}

	/**
	 * One combo box is reused for every cell. The cell value must be a ComboBoxModel, which is
	 * installed before the component is returned.
	 */
	public class ComboBoxRenderer extends javax.swing.JComboBox implements javax.swing.table.TableCellRenderer {

		public java.awt.Component getTableCellRendererComponent( javax.swing.JTable table,
		                                                         Object value,
		                                                         boolean isSelected,
		                                                         boolean hasFocus,
		                                                         int row,
		                                                         int column) {
			setModel( (javax.swing.ComboBoxModel) value);
			setEditable( true);
			return this;
		}
	}

	/**
	 * Shows a Throwable cell as its message and a null cell as empty text; any other value type
	 * fails the cast.
	 */
	public class ThrowableRenderer extends javax.swing.table.DefaultTableCellRenderer implements javax.swing.table.TableCellRenderer {

		public java.awt.Component getTableCellRendererComponent( javax.swing.JTable table,
	                                                                 Object value,
		                                                         boolean isSelected,
		                                                         boolean hasFocus,
		                                                         int row,
		                                                         int column) {
			if( value == null) {
				setText( "");
			} else {
				setText( ((java.lang.Throwable) value).getMessage());
			}
			
			return this;
		}
	}

	/**
	 * Edits a Throwable cell as a drop-down of its stack trace elements. The edited value is the
	 * Throwable itself, so ending an edit never changes the cell. Listeners are not kept, and
	 * shouldSelectCell returning false leaves row selection alone.
	 */
	public class ThrowableEditor extends javax.swing.JComboBox implements javax.swing.table.TableCellEditor {

		/**
		 * Used for null cells so the drop-down is empty.
		 */
		public final javax.swing.DefaultComboBoxModel EMPTY_MODEL = new javax.swing.DefaultComboBoxModel();
		private java.lang.Throwable throwable;

		public java.awt.Component getTableCellEditorComponent( javax.swing.JTable table,
		                                                       Object value,
		                                                       boolean isSelected,
		                                                       int row,
		                                                       int column) {
			if( value == null) {
				setModel( EMPTY_MODEL);
			} else {
				throwable = (java.lang.Throwable) value;
				setModel(new javax.swing.DefaultComboBoxModel( ((java.lang.Throwable) value).getStackTrace()));
			}
			
			return this;
		}

		public Object getCellEditorValue() {
			return throwable;
		}

		public boolean isCellEditable( java.util.EventObject eo) {
			return true;
		}

		public boolean shouldSelectCell( java.util.EventObject eo) {
			return false;
		}

		public boolean stopCellEditing() {
			return true;
		}

		public void cancelCellEditing() {
		}

		public void addCellEditorListener( javax.swing.event.CellEditorListener cel) {
		}

		public void removeCellEditorListener( javax.swing.event.CellEditorListener cel) {
		}
	}
    
    /**
     * Each proxy handler reads the event source as a BackgroundProxy and reports its host name in
     * the status bar.
     */
    public void backgroundProxyStarted( BackgroundProxyEvent event) {
        
        statusBar.setMessage("A background runner at "+((BackgroundProxy)event.getSource()).getHostName()+" has started.");
    }
    
    public void backgroundProxyEnded( BackgroundProxyEvent event) {
        
        statusBar.setMessage("A background runner at "+((BackgroundProxy)event.getSource()).getHostName()+" has finished.");
        
    }
    
    public void backgroundProxyFailed( BackgroundProxyEvent event) {
        
        statusBar.setMessage("A background runner at "+((BackgroundProxy)event.getSource()).getHostName()+" has failed.");
    }

    public void seedbaseStarted( BackgroundProxyEvent event) {
    }

    /**
     * Recomputes the percentage after each completion: with 20 expected and 5 completed, it is 5 /
     * 20 × 100 = 25.
     */
    public void seedbaseCompleted( BackgroundProxyEvent event) 
    {
        numberOfCompletedSimulations++;
        
        statusBar.setPercentDone( (float) numberOfCompletedSimulations / (float) numberOfExpectedSimulations *  100.0f);
    }

    /**
     * Failed, false-start and incomplete seedbases leave the counters unchanged, so the percentage
     * grows only on completions.
     */
    public void seedbaseFailed( BackgroundProxyEvent event) {
    }

    public void seedbaseFalseStart( BackgroundProxyEvent event) {
    }

    public void seedbaseIncomplete( BackgroundProxyEvent event) {
    }
}
