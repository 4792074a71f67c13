/*
 * Shows a live summary of one BackgroundProxy's monte carlo run: its status, scenario name and
 * description, total seedbases, and the completed, false-start, incomplete and failed counts with
 * each one's share of the total. The constructor creates read-only fields and initComponents
 * places them on a GridBagLayout grid; setBackgroundProxy then subscribes the panel to the proxy,
 * derives the status and pulls every statistic. After that the BackgroundProxyListener callbacks
 * refresh only the fields their event affects. The myProxy reference is the state all these paths
 * share, and most update methods read it without a null check, so a proxy must be set before they
 * run.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.simulation.Scenario;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * A panel that summarizes the monte carlo run information of a
 * background proxy.
 */
public class BackgroundProxyPanel extends JPanel 
    implements BackgroundProxyListener
{
    /** The running status. */
    public static final String RUNNING = "Running";
    
    /** The completed status. */
    public static final String COMPLETED = "Completed";
    
    /** The failed status. */
    public static final String FAILED = "Failed";
    
    /** The title. */
    public static final String TITLE = "Remote Runner: ";
    
    /* 
     * Various labels for our different data fields.
     */
    private JLabel myScenarioLabel;
    private JLabel myScenarioDescriptionLabel;
    private JLabel mySeedbaseCountLabel;
    private JLabel mySeedbaseCompletedCountLabel;
    private JLabel mySeedbaseFalseStartCountLabel;
    private JLabel mySeedbaseIncompleteCountLabel;
    private JLabel mySeedbaseFailedCountLabel;
    private JLabel myStatusLabel;
    private JLabel myCompletedPercentageLabel;
    private JLabel myFalseStartPercentageLabel;
    private JLabel myIncompletePercentageLabel;
    private JLabel myFailedPercentageLabel;

    /** The title of the summary panel. */
    private JLabel myTitle = new JLabel(TITLE);
    
    /*
     * The data fields.
     */
    private JTextField myScenario;
    /**
     * The only multi-line field; it gets an etched border in initComponents and is the one cell
     * that grows vertically.
     */
    private JTextArea myScenarioDescription;
    private JTextField mySeedbaseCount;
    private JTextField mySeedbaseCompletedCount;
    private JTextField mySeedbaseFalseStartCount;
    private JTextField mySeedbaseIncompleteCount;
    private JTextField mySeedbaseFailedCount;
    private JTextField myStatus;
    private JTextField myCompletedPercentage;
    private JTextField myFalseStartPercentage;
    private JTextField myIncompletePercentage;
    private JTextField myFailedPercentage;
    
    /** The proxy to listen to. */
    private BackgroundProxy myProxy;

    /**
     * Construct a <code>BackgroundProxyPanel</code>.
     */
    public BackgroundProxyPanel()
    {
        super();
        /*
         * Initialize all components.
         */
        myScenarioLabel = new JLabel("Scenario:");
        myScenarioDescriptionLabel = new JLabel("Scenario Description:");
        mySeedbaseCountLabel = new JLabel("Total Seedbases:");
        mySeedbaseCompletedCountLabel = new JLabel("Completed:");
        mySeedbaseFalseStartCountLabel = new JLabel("False Start:");
        mySeedbaseIncompleteCountLabel = new JLabel("Incomplete:");
        mySeedbaseFailedCountLabel = new JLabel("Failed:");
        myStatusLabel = new JLabel("Status:");
        myCompletedPercentageLabel = new JLabel("Completion %:");
        myFalseStartPercentageLabel = new JLabel("False Start %:");
        myIncompletePercentageLabel = new JLabel("Incomplete %:");
        myFailedPercentageLabel = new JLabel("Failed %:");
        
        // The arguments are column counts for preferred width, or rows and columns for the text
        // area; the grid layout may stretch some fields beyond that.
        myScenario = new JTextField(20);
        myScenarioDescription = new JTextArea(10, 40);
        mySeedbaseCount = new JTextField(10);
        mySeedbaseCompletedCount = new JTextField(10);
        mySeedbaseFalseStartCount = new JTextField(10);
        mySeedbaseIncompleteCount = new JTextField(10);
        mySeedbaseFailedCount = new JTextField(10);
        myStatus = new JTextField(10);
        myCompletedPercentage = new JTextField(5);
        myFalseStartPercentage = new JTextField(5);
        myIncompletePercentage = new JTextField(5);
        myFailedPercentage = new JTextField(5);

        // Layout needs every label and field created above, so it runs last.
        initComponents();
    }

    /**
     * Initialize the components.
     */
    protected void initComponents()
    {
        /*
         * Bold label fonts.
         */
        Font labelFont = myScenarioLabel.getFont().deriveFont(Font.BOLD);
        
        /*
         * Bold all the labels.
         */
        myScenarioLabel.setFont(labelFont);
        myScenarioDescriptionLabel.setFont(labelFont);
        mySeedbaseCountLabel.setFont(labelFont);
        mySeedbaseCompletedCountLabel.setFont(labelFont);
        mySeedbaseFalseStartCountLabel.setFont(labelFont);
        mySeedbaseIncompleteCountLabel.setFont(labelFont);
        mySeedbaseFailedCountLabel.setFont(labelFont);
        myStatusLabel.setFont(labelFont);
        myCompletedPercentageLabel.setFont(labelFont);
        myFalseStartPercentageLabel.setFont(labelFont);
        myIncompletePercentageLabel.setFont(labelFont);
        myFailedPercentageLabel.setFont(labelFont);
        
        /*
         * Magnify the font for the title
         */
        myTitle.setHorizontalTextPosition(JLabel.CENTER);
        // Doubles the bold label size, so a 12 point label font gives a 24 point title.
        myTitle.setFont(labelFont.deriveFont(labelFont.getSize2D() * 2));
       
        /*
         * Fields should not be editable.
         */
        myScenario.setEditable(false);
        myScenarioDescription.setEditable(false);
        // Gives the description area a visible outline so its extent is clear next to the text
        // fields.
        myScenarioDescription.setBorder(BorderFactory.createEtchedBorder(
                EtchedBorder.LOWERED));
        mySeedbaseCount.setEditable(false);
        mySeedbaseCompletedCount.setEditable(false);
        mySeedbaseFalseStartCount.setEditable(false);
        mySeedbaseIncompleteCount.setEditable(false);
        mySeedbaseFailedCount.setEditable(false);
        myStatus.setEditable(false);
        myCompletedPercentage.setEditable(false);
        myFalseStartPercentage.setEditable(false);
        myIncompletePercentage.setEditable(false);
        myFailedPercentage.setEditable(false);
        
        /*
         * Elements will be laid out using the grid bag layout.
         */
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(layout);
        // Labels get a 5 pixel left margin and fields none, so a field sits close to its label;
        // both get 5 pixels below to separate rows.
        Insets labelInsets = new Insets(0, 5, 5, 5);
        Insets fieldInsets = new Insets(0, 0, 5, 5);
        
        // Row 0: the title spans all four columns (0 to 3) that the widest rows below use.
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1;
        constraints.gridwidth = 4;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        layout.setConstraints(myTitle, constraints);

        // Each following row restarts at column 0 with gridy one higher; labels keep their natural
        // width (weightx 0, no fill) while the column of the field next to them receives the extra
        // horizontal space.
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(myStatusLabel, constraints);
        
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        layout.setConstraints(myStatus, constraints);

        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(myScenarioLabel, constraints);
        
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        layout.setConstraints(myScenario, constraints);

        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        layout.setConstraints(myScenarioDescriptionLabel, constraints);
        
        // The description spans columns 1 to 3 and, with weighty 1 and fill BOTH, is the only
        // component that takes extra height when the panel is resized.
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.gridwidth = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints(myScenarioDescription, constraints);
        
        // weighty must go back to 0 here, or every later row would share the spare height with the
        // description.
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(mySeedbaseCountLabel, constraints);
        
        // fill is still NONE from the label, so the total count field keeps its preferred width
        // rather than stretching.
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        layout.setConstraints(mySeedbaseCount, constraints);
        
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(mySeedbaseCompletedCountLabel, constraints);
        
        // The four outcome rows use all four columns: count label, count field, percentage label,
        // percentage field, with both fields taking spare width.
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(mySeedbaseCompletedCount, constraints);
        
        // The percentage label keeps fieldInsets from the count field, so it has no left margin
        // beside that field.
        ++constraints.gridx;
        constraints.weightx = 0.0;
        layout.setConstraints(myCompletedPercentageLabel, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(myCompletedPercentage, constraints);
        
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(mySeedbaseFalseStartCountLabel, constraints);
        
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(mySeedbaseFalseStartCount, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(myFalseStartPercentageLabel, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(myFalseStartPercentage, constraints);
        
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(mySeedbaseIncompleteCountLabel, constraints);
        
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(mySeedbaseIncompleteCount, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(myIncompletePercentageLabel, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(myIncompletePercentage, constraints);
        
        constraints.insets = labelInsets;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy +=1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(mySeedbaseFailedCountLabel, constraints);
        
        constraints.insets = fieldInsets;
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(mySeedbaseFailedCount, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        layout.setConstraints(myFailedPercentageLabel, constraints);
        
        ++constraints.gridx;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(myFailedPercentage, constraints);
        
        
        /*
         * Add all our components at their layouts.
         */
        add(myTitle);
        // add without constraints picks up what setConstraints stored for each component, so the
        // order of these calls does not affect where they appear.
        add(myStatusLabel);
        add(myScenarioLabel);
        add(myScenarioDescriptionLabel);
        add(mySeedbaseCountLabel);
        add(mySeedbaseCompletedCountLabel);
        add(mySeedbaseFalseStartCountLabel);
        add(mySeedbaseIncompleteCountLabel);
        add(mySeedbaseFailedCountLabel);
        add(myCompletedPercentageLabel);
        add(myFalseStartPercentageLabel);
        add(myIncompletePercentageLabel);
        add(myFailedPercentageLabel);
        add(myStatus);
        add(myScenario);
        add(myScenarioDescription);
        add(mySeedbaseCount);
        add(mySeedbaseCompletedCount);
        add(mySeedbaseFalseStartCount);
        add(mySeedbaseIncompleteCount);
        add(mySeedbaseFailedCount);
        add(myCompletedPercentage);
        add(myFalseStartPercentage);
        add(myIncompletePercentage);
        add(myFailedPercentage);
    }

    /**
     * Set a background proxy.
     *
     *@param proxy the proxy.
     */
    public void setBackgroundProxy(BackgroundProxy proxy)
    {
        // Detach from the previous proxy first so its events no longer update this panel.
        if (myProxy != null)
        {
            myProxy.removeBackgroundProxyListener(this);
        }
        
        myProxy = proxy;
        // A null proxy only detaches; the fields keep whatever the last proxy wrote, and clear()
        // has to be called to blank them.
        if (proxy != null)
        {
            myProxy.addBackgroundProxyListener(this);
            
            // Completed is checked before failed, so a proxy reporting both shows Completed; after
            // this the listener callbacks keep the status current.
            if (myProxy.hasCompletedRun())
            {
                myStatus.setBackground(Color.GREEN);
                myStatus.setText(COMPLETED);
            }
            else if (myProxy.hasFailedRun())
            {
                myStatus.setBackground(Color.RED);
                myStatus.setText(FAILED);
            }
            else
            {
                // Running uses the panel's own background, removing any green or red left by an
                // earlier proxy.
                myStatus.setBackground(getBackground());
                myStatus.setText(RUNNING);
            }
            
            // Pulls every statistic now; afterwards the seedbase callbacks refresh one field group
            // at a time.
            updateAllStats();
        }
    }

    /**
     * Update all the stats on this panel.
     */
    public void updateAllStats()
    {
        // The title and total are skipped without a proxy, but every call below except
        // updateScenarioInfo reads myProxy directly, so this method expects a proxy to be set.
        if (myProxy != null)
        {
            // The title shows whatever the proxy's toString returns after the fixed prefix.
            myTitle.setText(TITLE + myProxy.toString());
            mySeedbaseCount.setText(myProxy.getSeedbaseCount() + "");
        }
        
        /*
         * These are dependent on the proxy data.
         */
        updateScenarioInfo();
        // Each of the four count updates also recomputes the percentages, so they are computed
        // five times here; each pass reads the proxy's current counts, so the last one leaves them
        // consistent.
        updateCompletedStats();
        updateFalseStartStats();
        updateIncompleteStats();
        updateFailedStats();
        updatePercentages();
    }

   
    /**
     * Update the scenario information.
     */
    public void updateScenarioInfo()
    {
        if (myProxy != null)
        {
            MonteCarloRun run = myProxy.getMonteCarloRun();
            Scenario scenario = run.getScenario();
            
            // The scenario comes from the proxy's MonteCarloRun; with no scenario the name and
            // description fields keep their previous text.
            if (scenario != null)
            {
                myScenario.setText(scenario.getName());
                myScenarioDescription.setText(scenario.getDescription());
            }
        }
    }
    
    /**
     * Update the scenario completed statistics.
     */
    public void updateCompletedStats()
    {
        // Writes the count as decimal text and then recomputes all four percentages, because the
        // shares are read from the proxy rather than from the fields.
        mySeedbaseCompletedCount.setText(myProxy.getSeedbaseCompletedCount()
            + "");
        updatePercentages();
    }
    
    /**
     * Update the scenario false-start statistics.
     */
    public void updateFalseStartStats()
    {
        mySeedbaseFalseStartCount.setText(
            myProxy.getSeedbaseFalseStartCount() + "");
        updatePercentages();
    }
    
    /**
     * Update the incomplete statistics.
     */
    public void updateIncompleteStats()
    {
        mySeedbaseIncompleteCount.setText(
            myProxy.getSeedbaseIncompleteCount() + "");
        updatePercentages();
    }
    
    /**
     * Update the scenario failed statistics.
     */
    public void updateFailedStats()
    {
        mySeedbaseFailedCount.setText(myProxy.getSeedbaseFailedCount() + "");
        updatePercentages();
    }
    
    /**
     * Update all the percentages.
     */
    public void updatePercentages()
    {
        // Guards the division: with a total of 0 the float division below would give NaN (0/0) or
        // Infinity, so the fields are blanked instead.
        if (myProxy.getSeedbaseCount() == 0)
        {
            myCompletedPercentage.setText("");
            myFalseStartPercentage.setText("");
            myIncompletePercentage.setText("");
            myFailedPercentage.setText("");
            return;
        }
        // The cast makes the division floating point, so 3 completed of 8 gives 3f / 8 * 100 =
        // 37.5 and the text "37.5%"; integer division would yield 0 for any count below the total.
        // The value is not rounded, so it shows as many digits as the float prints.
        myCompletedPercentage.setText(
            (float) myProxy.getSeedbaseCompletedCount()
            / myProxy.getSeedbaseCount() * 100 + "%");
        myFalseStartPercentage.setText(
            (float) myProxy.getSeedbaseFalseStartCount()
            / myProxy.getSeedbaseCount() * 100 + "%");
        myIncompletePercentage.setText(
            (float) myProxy.getSeedbaseIncompleteCount()
            / myProxy.getSeedbaseCount() * 100 + "%");
        myFailedPercentage.setText(
            (float) myProxy.getSeedbaseFailedCount()
            / myProxy.getSeedbaseCount() * 100 + "%");
    }

    /**
     * Clear all the scenario information.
     */
    public void clear()
    {
        // Blanks the scenario, count and percentage fields but leaves the status text and color,
        // the title and the proxy subscription unchanged.
        String empty = "";
        myScenario.setText(empty);
        myScenarioDescription.setText(empty);
        mySeedbaseCount.setText(empty);
        mySeedbaseCompletedCount.setText(empty);
        mySeedbaseFalseStartCount.setText(empty);
        mySeedbaseIncompleteCount.setText(empty);
        mySeedbaseFailedCount.setText(empty);
        myCompletedPercentage.setText(empty);
        myFalseStartPercentage.setText(empty);
        myIncompletePercentage.setText(empty);
        myFailedPercentage.setText(empty);
    }

    /**
     * Background proxy started, so we set the status to running.
     *
     *@param event the event.
     */
    public void backgroundProxyStarted(BackgroundProxyEvent event)
    {
        // Resets the color to the panel's background so a previous green or red does not persist
        // into a new run.
        myStatus.setBackground(getBackground());
        myStatus.setText(RUNNING);
    }

    /**
     * The background proxy completed.
     *
     *@param event the event.
     */
    public void backgroundProxyEnded(BackgroundProxyEvent event)
    {
        // Ended maps to the COMPLETED text on green, the same display setBackgroundProxy gives a
        // proxy that has already completed.
        myStatus.setBackground(Color.GREEN);
        myStatus.setText(COMPLETED);
    }

    /**
     * The background proxy failed.
     *
     *@param event the event.
     */
    public void backgroundProxyFailed(BackgroundProxyEvent event)
    {
        myStatus.setText(FAILED);
        myStatus.setBackground(Color.RED);
    }
    
    /**
     * A seedbase has started.
     *
     *@param event the event.
     */
    public void seedbaseStarted(BackgroundProxyEvent event)
    {
        // Only the total is refreshed; the percentages keep their old denominator until the next
        // outcome event or updatePercentages call recomputes them.
        mySeedbaseCount.setText(myProxy.getSeedbaseCount() + "");
    }

    /**
     * A seedbase has completed.
     *
     *@param event the event.
     */
    public void seedbaseCompleted(BackgroundProxyEvent event)
    {
        // Delegates to the shared update, which also recomputes all four percentages.
        updateCompletedStats();
    }

    /**
     * A seedbase has failed.
     *
     *@param event the event.
     */
    public void seedbaseFailed(BackgroundProxyEvent event)
    {
        updateFailedStats();
    }

    /**
     * A seedbase has false-started.
     *
     *@param event the event.
     */
    public void seedbaseFalseStart(BackgroundProxyEvent event)
    {
        updateFalseStartStats();
    }

    /**
     * A seedbase has finished incompletely.
     *
     *@param event the event.
     */
    public void seedbaseIncomplete(BackgroundProxyEvent event)
    {
        updateIncompleteStats();
    }

    /**
     * Main method.  For testing.
     */
    public static void main(String[] args)
    {
        // Shows the panel without a proxy, so every field stays empty and the title shows only its
        // prefix.
        BackgroundProxyPanel myPanel = new BackgroundProxyPanel();
        JDialog dialog = new JDialog();
        dialog.getContentPane().add(myPanel);
        dialog.pack();
        dialog.show();
    }
    
    /**
     * Pairs a label with a value component side by side: a JLabel for single-line values or a
     * read-only JTextArea for multi-line ones. isMultiline records which one myValue holds, and
     * the casts in initComponents, getValue and setValue depend on it matching.
     */
    private class LabelValuePanel extends JPanel
    {
        /** The label */
        private JLabel myLabel;
        
        /** The value */
        private Component myValue;
        
        /** Is this component multiline? */
        private boolean isMultiline = false;
        
        /**
         * The single-argument form always uses a JLabel, matching the default isMultiline of
         * false.
         */
        public LabelValuePanel(String label)
        {
            super();
            myLabel = new JLabel(label);
            myValue = new JLabel();
            initComponents();
        }
        
        public LabelValuePanel(String label, boolean multiline)
        {
            super();
            myLabel = new JLabel(label);
            if (multiline)
            {
                myValue = new JTextArea(5, 40);
            }
            else
            {
                myValue = new JLabel();
            }
            // isMultiline must be set before initComponents runs, since that method casts myValue
            // according to it; if it were assigned later, a JTextArea would be cast to JLabel and
            // throw ClassCastException.
            isMultiline = multiline;
            initComponents();
        }
        
        protected void initComponents()
        {
            GridBagLayout layout = new GridBagLayout();
            GridBagConstraints constraints = new GridBagConstraints();
            
            setLayout(layout);
            
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.gridheight = 1;
            constraints.gridwidth = 1;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.insets = new Insets(5, 5, 5, 5);
            constraints.weightx = 0;
            constraints.weighty = 0;
            layout.setConstraints(myLabel, constraints);
            
            if (isMultiline)
            {
                ((JTextArea) myValue).setEditable(false);
                ((JTextArea) myValue).setAutoscrolls(true);
            }
            else
            {
                ((JLabel) myValue).setHorizontalTextPosition(JLabel.LEFT);
            }
            // The value sits in column 1 and takes all spare width and height; its left inset is 0
            // because the label already has a 5 pixel right margin.
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(5, 0, 5, 5);
            ++constraints.gridx;
            constraints.weightx = 1.0;
            constraints.weighty = 1.0;
            layout.setConstraints(myValue, constraints);
            
            add(myLabel);
            add(myValue);
        }
        
        public String getValue()
        {
            String result;
            // Reads the text from whichever component type the constructor chose.
            if (isMultiline)
            {
                result = ((JTextArea) myValue).getText();
            }
            else
            {
                result = ((JLabel) myValue).getText();
            }
            return result;
        }
        
        public void setValue(String s)
        {
            // Writes to the component type chosen at construction; both branches replace the whole
            // text.
            if (isMultiline)
            {
                ((JTextArea) myValue).setText(s);
            }
            else
            {
                ((JLabel) myValue).setText(s);
            }
        }
    }
}
