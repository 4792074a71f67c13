/*
 * Builds a step-by-step Swing wizard that gathers what a background simulation run needs: a
 * Scenario subclass, a configuration manager or a single configuration, the chosen configurations,
 * seedbase values and a group list, and then shows a summary. A CardLayout holds one panel per
 * step, and cardKey names the visible card. nextPage validates the current step before it advances
 * and stores what it learned in fields, while previousPage steps back without validating. Callers
 * hook the Accept and Cancel buttons and read the results through the getters. reset clears both
 * the stored results and the input panels.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.net.BroadcastLocator;
import edu.renmefen.jlib.simulation.ScenarioConfiguration;
import edu.renmefen.jlib.simulation.ScenarioConfigurationManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class BackgroundRunWizard extends JPanel {

    /**
     * These step names are the CardLayout card keys and also the page border title, so each must
     * be unique and match the names used in createCardPanel, nextPage, previousPage and reset.
     */
    public static final String SCENARIO = "Scenario";
    public static final String SCENARIO_CONFIGURATION_MANAGER = "Scenario Configuration Manager";
    public static final String SCENARIO_CONFIGURATIONS = "Scenario Configurations";
    public static final String NUMBER_OF_RUNS = "Num of Runs";
    public static final String GROUP_LIST = "Group List";
    public static final String SUMMARY = "Summary";

    private Class scenarioClass;
    /**
     * After a successful validateScenarioManager exactly one of scenarioMgr and scenarioConfig is
     * non-null, and the other is set to null, so later steps can tell which kind of class was
     * entered.
     */
    private ScenarioConfigurationManager scenarioMgr;
    private ScenarioConfiguration scenarioConfig;
    /**
     * Configurations offered for selection: either the manager's full list or a one-element list
     * that wraps a single entered configuration (see populateScenarioConfigurationPanel).
     */
    private Collection allConfigurations;
    private Collection selectedConfigurations;
    private int numberOfRuns;
    private String groupList;

    private QueryResponsePanel scenarioPanel;
    private QueryResponsePanel scenarioMgrPanel;
    private ConfigurationSelectionPanel configPanel;
    private SeedbasePanel seedbaseSelectionPanel;
    private QueryResponsePanel groupListPanel;
    private SimulationSummaryPanel summaryPanel;
    private JPanel cardPanel;
    private CardLayout cardLayout;
    /**
     * Name of the visible card and the only state the navigation methods branch on; it starts at
     * SCENARIO to match cardLayout.first in createCardPanel.
     */
    private String cardKey = SCENARIO;
    private TitledBorder pageTitle;
    private JPanel navPanel;

    JButton nextButton, previousButton, acceptButton, cancelButton;

    JPanel navigationPanel = new JPanel();

    public BackgroundRunWizard() {
        super();
        initComponents();
    }

    public void initComponents() {
        // The navigation panel is built first so the buttons exist when they are disabled below;
        // Accept stays disabled until the summary step, and Previous stays disabled until the
        // first page is left.
        navPanel = createNavigationPanel();
        cardPanel = createCardPanel();

        BorderLayout layout = new BorderLayout();
        this.setLayout(layout);

        this.add(cardPanel, BorderLayout.CENTER);
        this.add(navPanel, BorderLayout.SOUTH);

        acceptButton.setEnabled(false);
        previousButton.setEnabled(false);
    }

    /**
     * Builds each step panel through its overridable factory and casts it to the concrete type the
     * wizard calls later, so an override that returns a different JPanel type throws
     * ClassCastException here.
     */
    protected JPanel createCardPanel() {
        JPanel card = new JPanel();
        cardLayout = new CardLayout();
        card.setLayout(cardLayout);

        // Create the panels for each step
        scenarioPanel = (QueryResponsePanel) createScenarioPanel();
        scenarioMgrPanel = (QueryResponsePanel) createScenarioManagerPanel();
        configPanel = (ConfigurationSelectionPanel) createConfigurationPanel();
        seedbaseSelectionPanel = (SeedbasePanel) createNumRunsPanel();
        groupListPanel = (QueryResponsePanel) createGroupListPanel();
        summaryPanel = (SimulationSummaryPanel) createSummaryPanel();

        // A factory that returns null leaves that card out of the layout.
        if (scenarioPanel != null) {
            card.add(scenarioPanel, SCENARIO);
        }
        if (scenarioMgrPanel != null) {
            card.add(scenarioMgrPanel, SCENARIO_CONFIGURATION_MANAGER);
        }
        if (configPanel != null) {
            card.add(configPanel, SCENARIO_CONFIGURATIONS);
        }
        if (seedbaseSelectionPanel != null) {
            card.add(seedbaseSelectionPanel, NUMBER_OF_RUNS);
        }
        if (groupListPanel != null) {
            card.add(groupListPanel, GROUP_LIST);
        }
        if (summaryPanel != null) {
            card.add(summaryPanel, SUMMARY);
        }
        // The title starts as SCENARIO to match the first card, and every navigation method
        // rewrites it with setTitle.
        pageTitle = createBorder();
        card.setBorder(pageTitle);
        cardLayout.first(card);
        return card;
    }

    protected TitledBorder createBorder() {
        Border baseBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
        return BorderFactory.createTitledBorder(baseBorder, SCENARIO);
    }

    protected JPanel createScenarioPanel() {
        // The response is read as a fully qualified class name by validateScenario; 25 is the text
        // field's column count.
        JPanel panel = new QueryResponsePanel("Scenario class:", 25);
        panel.setToolTipText("Enter the classname of a Scenario for which to setup a background simulation.");

        return panel;
    }

    protected JPanel createScenarioManagerPanel() {
        JPanel panel = new QueryResponsePanel("Scenario Configuration Manager:", 25);
        panel.setToolTipText("Enter the classname of a ScenarioConfigurationManager for which to setup a background simulation.");

        return panel;
    }

    protected JPanel createConfigurationPanel() {
        return new ConfigurationSelectionPanel();
    }

    protected JPanel createNumRunsPanel() {
        return new SeedbasePanel();
    }

    protected JPanel createGroupListPanel() {
        JPanel panel = new QueryResponsePanel("Group List:", 25);
        panel.setToolTipText("Background Simulations run using remote clients that are assigned to specific " +
                "groups.  Enter the desired group here.  Alternately, a comma-separated list of groups can be entered.");

        return panel;
    }

    protected JPanel createSummaryPanel() {
        return new SimulationSummaryPanel();
    }

    /**
     * Lays the four buttons out in one GridBag row, left to right Accept, Previous, Next and
     * Cancel, each in an equally weighted cell, and wires each button to its wizard method.
     */
    protected JPanel createNavigationPanel() {
        JPanel navPanel = new JPanel();
        nextButton = new JButton ("Next");
        previousButton = new JButton("Previous");
        acceptButton = new JButton ("Accept");
        cancelButton = new JButton("Cancel");

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

    	// Constant settings
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;

		// Add the Accept button
		layout.setConstraints(acceptButton, constraints);

		// Add the Previous button
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridx++;
		layout.setConstraints(previousButton, constraints);

		// Add the Next button
		constraints.insets = new Insets(5, 0, 5, 5);
		constraints.gridx++;
		layout.setConstraints(nextButton, constraints);

		// Add the Cancel button
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridx++;
		layout.setConstraints(cancelButton, constraints);

    	navPanel.setLayout(layout);
    	navPanel.add(acceptButton);
    	navPanel.add(previousButton);
    	navPanel.add(nextButton);
    	navPanel.add(cancelButton);

    	acceptButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	accept();
        	}
    	});

    	previousButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	previousPage();
        	}
    	});

    	nextButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	nextPage();
        	}
    	});

    	cancelButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
            	cancel();
        	}
    	});

    	return navPanel;
    }

    /**
     * Each branch validates only the current step; if that fails, the validator shows its own
     * error dialog and the page stays put. Entering the configuration page fills its list from the
     * manager step, and entering SUMMARY fills the summary and hands the forward action to Accept.
     */
    protected void nextPage() {
        if (cardKey.equals(SCENARIO)) {
            if (validateScenario()) {
                previousButton.setEnabled(true);
                cardKey = SCENARIO_CONFIGURATION_MANAGER;
                cardLayout.show(cardPanel, cardKey);
                pageTitle.setTitle(cardKey);
            }
        }
        else if (cardKey.equals(SCENARIO_CONFIGURATION_MANAGER)) {
            if (validateScenarioManager()) {
                // The list is filled before the card is shown, so it reflects the class that was
                // just validated.
                populateScenarioConfigurationPanel();
                cardKey = SCENARIO_CONFIGURATIONS;
                cardLayout.show(cardPanel, cardKey);
                pageTitle.setTitle(cardKey);
            }
        }
        else if (cardKey.equals(SCENARIO_CONFIGURATIONS)) {
            if (validateScenarioConfigurations()) {
                // The selection is captured when the configuration page is left, so the summary
                // and the getters see it.
                selectedConfigurations = configPanel.getSelectedConfigurations();
                cardKey = NUMBER_OF_RUNS;
                cardLayout.show(cardPanel, cardKey);
                pageTitle.setTitle(cardKey);
            }
        }
        else if (cardKey.equals(NUMBER_OF_RUNS)) {
            if (validateSeedbaseSelections()) {
                cardKey = GROUP_LIST;
                cardLayout.show(cardPanel, cardKey);
                pageTitle.setTitle(cardKey);
            }
        }
        else if (cardKey.equals(GROUP_LIST)) {
            if (validateGroupList()) {
                populateSummaryPanel();
                // On the last page Next is disabled, which leaves Accept as the only forward
                // button.
                nextButton.setEnabled(false);
                cardKey = SUMMARY;
                cardLayout.show(cardPanel, cardKey);
                pageTitle.setTitle(cardKey);

                acceptButton.setEnabled(true);
                acceptButton.setEnabled(true);
            }
        }

        // Repaint so the border redraws its new title, because setTitle alone does not repaint.
        this.repaint();
    }

    /**
     * Loads the typed name with this class's loader and accepts it only if some class up its
     * superclass chain equals the Scenario base class. The walk starts at the direct superclass,
     * so entering the base class itself fails. For example, C extends B extends Scenario passes on
     * the walk's second step. A name that cannot be loaded shows a dialog and returns false.
     */
    protected boolean validateScenario() {
        String className = scenarioPanel.getResponse();
        try {
            // This local shadows the field, which is assigned only once the class is accepted.
            Class scenarioClass = this.getClass().getClassLoader().loadClass(className);
            Class baseScenario = this.getClass().getClassLoader().loadClass("edu.renmefen.jlib.simulation.Scenario");

            boolean validScenario = false;
            Class superClass = scenarioClass;
            while ((superClass = superClass.getSuperclass()) != null) {
                if (superClass.equals(baseScenario)) {
                    validScenario = true;
                    break;
                }
            }
            if (validScenario) {
                this.scenarioClass = scenarioClass;
                return true;
            }
            else {
                JOptionPane.showMessageDialog(this, "Specified object does not inherit from Scenario.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(this, "Class not found.", "Error", JOptionPane.ERROR_MESSAGE);
        }

        return false;
    }

    /**
     * Accepts a subclass of either ScenarioConfigurationManager or ScenarioConfiguration and
     * instantiates it. The superclass walk stops at whichever base it meets first. A manager
     * supplies its whole configuration list at once, while a single configuration is kept on its
     * own. Any failure other than a missing class, including one thrown while creating the
     * instance or reading its configurations, falls into the general catch and shows the
     * instantiation error.
     */
    protected boolean validateScenarioManager() {
        String managerClassName = scenarioMgrPanel.getResponse();
        try {
            Class managerClass = this.getClass().getClassLoader().loadClass(managerClassName);
            Class baseManager = this.getClass().getClassLoader().loadClass("edu.renmefen.jlib.simulation.ScenarioConfigurationManager");
            Class baseConfiguration = this.getClass().getClassLoader().loadClass("edu.renmefen.jlib.simulation.ScenarioConfiguration");

            boolean validManager = false;
            boolean validConfiguration = false;
            Class superClass = managerClass;
            while ((superClass = superClass.getSuperclass()) != null) {
                if (superClass.equals(baseManager)) {
                    validManager = true;
                    break;
                }
                if (superClass.equals(baseConfiguration)) {
                    validConfiguration = true;
                    break;
                }
            }
            if (validManager) {
                // newInstance needs an accessible no-argument constructor; otherwise its exception
                // reaches the general catch below.
                scenarioMgr = (ScenarioConfigurationManager) managerClass.newInstance();
                allConfigurations = scenarioMgr.getAllScenarioConfigurations();
                scenarioConfig = null;
                return true;
            }
            else if (validConfiguration) {
                scenarioConfig = (ScenarioConfiguration) managerClass.newInstance();
                scenarioMgr = null;
                return true;
            }
            else {
                JOptionPane.showMessageDialog(this, "Specified object does not inherit from ScenarioConfiguration or ScenarioConfigurationManager.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        catch (ClassNotFoundException e) {
            JOptionPane.showMessageDialog(this, "Class not found.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Failed to instantiate class.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    protected boolean validateScenarioConfigurations() {
        return true;
    }

    /**
     * Reads the seedbase values and touches the first element. Any exception thrown while doing
     * so, including one from an empty array, counts as invalid input and keeps the page;
     * getNumberOfRuns later reads the same first element.
     */
    protected boolean validateSeedbaseSelections() {
        try {
            Long[] input = seedbaseSelectionPanel.getValues();
            Long x = input[0];
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Please enter a valid integer or range of integers.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Always succeeds: an empty field is stored and published as an empty group string.
     */
    protected boolean validateGroupList() {
        groupList = groupListPanel.getResponse();
        // the manager reads the groups when it is built, before accept() runs
        System.setProperty(BroadcastLocator.BROADCAST_GROUPS_PROP, groupList);
        return true;
    }

    /**
     * When neither a manager nor a configuration has been set, the available list is left
     * unchanged.
     */
    protected void populateScenarioConfigurationPanel() {
        if ((scenarioConfig == null) && (scenarioMgr != null)) {
            configPanel.setAvailableList(allConfigurations);
        }
        else if (scenarioConfig != null) {
            allConfigurations = new ArrayList();
            allConfigurations.add(scenarioConfig);
            configPanel.setAvailableList(allConfigurations);
        }
    }

    /**
     * The panel is cleared first so values from an earlier pass do not linger, and fields that are
     * still null are skipped. The seedbase text comes from the panel's toString.
     */
    protected void populateSummaryPanel() {
        summaryPanel.clear();

        if (scenarioClass != null) {
            summaryPanel.setScenario(scenarioClass.getName());
        }
        if (scenarioMgr != null) {
            summaryPanel.setScenarioManager(scenarioMgr.getClass().getName());
        }

        if (selectedConfigurations != null) {
            summaryPanel.setConfigurations(selectedConfigurations);
        }

        summaryPanel.setSeedbaseValues(seedbaseSelectionPanel.toString());
        if (groupList != null) {
            summaryPanel.setGroupList(groupList);
        }
    }

    /**
     * Steps back one card without validating and keeps every stored value, so going forward again
     * revalidates from that page. Leaving SUMMARY re-enables Next and disables Accept, and
     * arriving at SCENARIO disables Previous.
     */
    protected void previousPage() {
        if (cardKey.equals(SUMMARY)) {
            nextButton.setEnabled(true);
            acceptButton.setEnabled(false);            
            cardKey = GROUP_LIST;
            cardLayout.show(cardPanel, cardKey);
            pageTitle.setTitle(cardKey);
        }
        else if (cardKey.equals(GROUP_LIST)) {
            cardKey = NUMBER_OF_RUNS;
            cardLayout.show(cardPanel, cardKey);
            pageTitle.setTitle(cardKey);
        }
        else if (cardKey.equals(NUMBER_OF_RUNS)) {
            cardKey = SCENARIO_CONFIGURATIONS;
            cardLayout.show(cardPanel, cardKey);
            pageTitle.setTitle(cardKey);
        }
        else if (cardKey.equals(SCENARIO_CONFIGURATIONS)) {
            cardKey = SCENARIO_CONFIGURATION_MANAGER;
            cardLayout.show(cardPanel, cardKey);
            pageTitle.setTitle(cardKey);
        }
        else if (cardKey.equals(SCENARIO_CONFIGURATION_MANAGER)) {
            previousButton.setEnabled(false);
            cardKey = SCENARIO;
            cardLayout.show(cardPanel, cardKey);
            pageTitle.setTitle(cardKey);
        }
        this.repaint();
    }

    protected void accept() {
    }

    /**
     * Listeners added through addCancelActionListener receive the same button event alongside this
     * reset.
     */
    protected void cancel() {
        reset();
    }

    public Class getScenarioClass() {
        return scenarioClass;
    }

    /**
     * Returns null when a single configuration was entered instead of a manager.
     */
    public Class getScenarioConfigurationManagerClass() {
        return (scenarioMgr == null) ? null : scenarioMgr.getClass();
    }

    public Long[] getSeedbases() {
        return seedbaseSelectionPanel.getValues();
    }

    public boolean isSeedbaseList() {
        // True when the seedbase panel is in its SPECIFIC mode.
        return (seedbaseSelectionPanel.getSeedbaseType() == SeedbasePanel.SPECIFIC);
    }

    public Collection getAllConfigurations() {
        return allConfigurations;
    }

    public Collection getSelectedConfigurations() {
        return selectedConfigurations;
    }

    public int getNumberOfRuns() {
        // The first seedbase value serves as the run count and is narrowed from long to int by
        // intValue, so values above Integer.MAX_VALUE wrap.
        return (seedbaseSelectionPanel.getValues())[0].intValue();
    }

    public String getGroupList() {
        return groupList;
    }

    /**
     * The caller's listener fires on the same button as the wizard's own accept handler and can
     * read the getters at that point.
     */
    public void addAcceptActionListener(ActionListener listener) {
        acceptButton.addActionListener(listener);
    }

    public void removeAcceptActionListener(ActionListener listener) {
        acceptButton.removeActionListener(listener);
    }

    public void addCancelActionListener(ActionListener listener) {
        cancelButton.addActionListener(listener);
    }

    public void removeCancelActionListener(ActionListener listener) {
        cancelButton.removeActionListener(listener);
    }

    /**
     * Returns the wizard to its starting state: results cleared, input panels emptied, first card
     * shown and buttons enabled as after construction; numberOfRuns is set to -1.
     */
    public void reset() {
        scenarioClass = null;
        scenarioMgr = null;
        scenarioConfig = null;
        allConfigurations = null;
        selectedConfigurations = null;
        numberOfRuns = -1;
        groupList = null;

        scenarioPanel.setResponse("");
        scenarioMgrPanel.setResponse("");
        configPanel.clear();
        seedbaseSelectionPanel.clearValues();
        groupListPanel.setResponse("");

        cardKey = SCENARIO;
        pageTitle.setTitle(cardKey);
        cardLayout.show(cardPanel, cardKey);
        previousButton.setEnabled(false);
        acceptButton.setEnabled(false);            
        nextButton.setEnabled(true);
        cancelButton.setEnabled(true);
        this.repaint();
    }

    /**
     * Shows the wizard in a plain frame for manual viewing; no external listener is attached, so
     * Accept and Cancel act only on the wizard itself.
     */
    public static void main(String args[]) {

        BackgroundRunWizard wizard = new BackgroundRunWizard();
        JDialog dialog = new JDialog((Frame) null, "Background Run Wizard Test");
        JFrame frame = new JFrame();
        frame.getContentPane().add(wizard);
        frame.pack();
        frame.show();

    }

    //--------------------------------------------------------------------------------
    /**
     * A panel pairing a query label with a text field for the response.
     */
    private class QueryResponsePanel extends JPanel {

        private JLabel queryLabel;
        private JTextField responseField;

        /**
         * With no size given, the text field has no preset column count.
         */
        public QueryResponsePanel(String query) {
            super();
            queryLabel = new JLabel(query);
            responseField = new JTextField();
            initComponents();
        }

        /**
         * responseSize sets the text field's column count, which sets its preferred width.
         */
        public QueryResponsePanel(String query, int responseSize) {
            super();
            queryLabel = new JLabel(query);
            responseField = new JTextField(responseSize);
            initComponents();
        }

        /**
         * The label sits in column 0 at its natural size; the field in column 1 takes all extra
         * width (weightx 1.0) and stretches horizontally.
         */
        protected void initComponents() {
            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints constraints = new GridBagConstraints();

            this.setLayout(layout);

            // Constant settings
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;

            // Add query label
            layout.setConstraints(queryLabel, constraints);

		    // Add response field
		    constraints.anchor = GridBagConstraints.WEST;
		    constraints.fill = GridBagConstraints.HORIZONTAL;
		    constraints.insets = new Insets(5, 0, 5, 5);
		    constraints.gridx++;
		    constraints.weightx = 1.0;
		    constraints.weighty = 1.0;
		    layout.setConstraints(responseField,constraints);

            add(queryLabel);
            add(responseField);
        }

        public String getResponse() {
            return responseField.getText();
        }

        public void setResponse(String s) {
            responseField.setText(s);
        }
    }
}
