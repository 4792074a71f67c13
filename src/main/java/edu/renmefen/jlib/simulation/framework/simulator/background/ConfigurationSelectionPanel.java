/*
 * A Swing panel for moving configuration objects between an "available" list and a "selected"
 * list, with a read-only text area describing whatever is highlighted. setAvailableList fills the
 * available model and empties the selected one. The four arrow buttons move items between the two
 * DefaultListModels, and getSelectedConfigurations copies the selected model out. Both lists
 * report to valueChanged, which clears the other list's selection so only one list drives the
 * description area at a time. The description code casts every highlighted value to
 * ScenarioConfiguration, so both models must hold only those.
 */
package edu.renmefen.jlib.simulation.framework.simulator.background;

import edu.renmefen.jlib.simulation.ScenarioConfiguration;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ConfigurationSelectionPanel
    extends JPanel implements ListSelectionListener
{
  JButton myAddConfigButton;
  JButton myAddAllConfigsButton;
  JButton myRemoveConfigButton;
  JButton myRemoveAllConfigsButton;
  
  /**
   * Created at declaration so the constructor can set its renderer first; initComponents later
   * attaches myAvailableConfigsModel as its model.
   */
  JList myAvailableConfigs = new JList();
  JList mySelectedConfigs;

  JLabel myAvailableConfigsLabel;
  JLabel mySelectedConfigsLabel;
  
  JTextArea myDescriptions;

  /**
   * Backing model for the available list. The button handlers move elements between it and
   * mySelectedConfigsModel directly rather than through the JLists.
   */
  DefaultListModel myAvailableConfigsModel;

  /**
   * Holds the chosen items in the order they were moved over; getSelectedConfigurations reads this
   * model, not the JList.
   */
  DefaultListModel mySelectedConfigsModel;

  public ConfigurationSelectionPanel()
  {
    myAvailableConfigs.setCellRenderer(new ConfigurationListRenderer());
    
    mySelectedConfigs = new JList();
    mySelectedConfigs.setCellRenderer(new ConfigurationListRenderer());

    myAvailableConfigsLabel = new JLabel("Available Configurations:");
    mySelectedConfigsLabel = new JLabel("Selected Configurations:");

    myAddConfigButton = new JButton(">");
    myAddAllConfigsButton = new JButton(">>");
    myRemoveAllConfigsButton = new JButton("<<");
    myRemoveConfigButton = new JButton("<");

    myDescriptions = new JTextArea();
    myDescriptions.setAutoscrolls(true);

    myAvailableConfigsModel = new DefaultListModel();
    mySelectedConfigsModel = new DefaultListModel();

    // Both lists share this panel as their listener, and valueChanged tells them apart by the
    // event source.
    myAvailableConfigs.addListSelectionListener(this);
    mySelectedConfigs.addListSelectionListener(this);
    
    // Runs only after every field exists, because initComponents places each component and
    // registers each button's listener.
    initComponents();
  }

  /**
   * Builds a three-column grid: labels in row 0; the available list, button column and selected
   * list in row 1 (columns 0, 1, 2); and the description area across all three columns in row 2.
   * One GridBagConstraints object is reused, so each block resets only the fields it changes and
   * inherits the rest, and reordering blocks can move components.
   */
  protected void initComponents()
  {
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    setLayout(layout);

    // Configure Label for choosing
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.gridheight = 1;
    constraints.gridwidth = 1;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets = new Insets(5, 5, 5, 5);
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    layout.setConstraints(myAvailableConfigsLabel, constraints);

    // Configure label for chosen label
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(5, 0, 5, 5);
    // gridy is still 0 from the block above, so this label sits in row 0 over the selected list.
    constraints.gridx = 2;
    layout.setConstraints(mySelectedConfigsLabel, constraints);

    // Configure Available Configs list
    JScrollPane availableScrollPane = new JScrollPane();
    availableScrollPane.setAutoscrolls(true);
    availableScrollPane.getViewport().add(myAvailableConfigs);
    availableScrollPane.setAutoscrolls(true);
    availableScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    myAvailableConfigs.setModel(myAvailableConfigsModel);
    myAvailableConfigs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 5, 5, 5);
    constraints.gridx = 0;
    constraints.gridy = 1;
    // weightx 1.0 on both lists and 0.0 on the button column lets the lists share extra width
    // equally while the buttons keep their preferred size.
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    layout.setConstraints(availableScrollPane, constraints);

    // Configure Buttons
    JPanel buttonPanel = new JPanel();
    // Four rows, one column, filled in add order: ">", ">>", "<<", "<".
    buttonPanel.setLayout(new GridLayout(4, 1));
    buttonPanel.add(myAddConfigButton);
    buttonPanel.add(myAddAllConfigsButton);
    buttonPanel.add(myRemoveAllConfigsButton);
    buttonPanel.add(myRemoveConfigButton);

    constraints.anchor = GridBagConstraints.CENTER;
    constraints.fill = GridBagConstraints.NONE;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.gridx = 1;
    layout.setConstraints(buttonPanel, constraints);

    // Configure Selected list
    JScrollPane selectedScrollPane = new JScrollPane();
    selectedScrollPane.setAutoscrolls(true);
    selectedScrollPane.getViewport().add(mySelectedConfigs);
    selectedScrollPane.setAutoscrolls(true);
    selectedScrollPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    mySelectedConfigs.setModel(mySelectedConfigsModel);
    mySelectedConfigs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 0, 5, 5);
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.gridx = 2;
    layout.setConstraints(selectedScrollPane, constraints);

    // Configure Descriptions
    Border etch = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    TitledBorder border = BorderFactory.createTitledBorder(etch, "Descriptions");
    
    JScrollPane descriptionPane = new JScrollPane();
    descriptionPane.setBorder(border);
    descriptionPane.getViewport().add(myDescriptions);
    descriptionPane.setAutoscrolls(true);
    myDescriptions.setEditable(false);
    // Matching the scroll pane's background makes the read-only area look like a display rather
    // than an input field.
    myDescriptions.setBackground(descriptionPane.getBackground());

    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 5, 5, 5);
    constraints.weightx = 1.0;
    // Only this row has weighty 1.0, so all extra height goes to the descriptions while rows 0 and
    // 1 keep their preferred heights.
    constraints.weighty = 1.0;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 3;
    layout.setConstraints(descriptionPane, constraints);
    

    // Add the components
    add(myAvailableConfigsLabel);
    add(mySelectedConfigsLabel);
    add(buttonPanel);
    add(availableScrollPane);
    add(selectedScrollPane);
    add(descriptionPane);

    // Add other Listeners
    myAddConfigButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          addSelectedConfigurations();
        }
      });

    myAddAllConfigsButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          addAllConfigurations();
        }
      });

    myRemoveConfigButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          removeSelectedConfigurations();
        }
      });
    myRemoveAllConfigsButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          removeAllConfigurations();
        }
      });

  }

  /**
   * Replaces the available items with the collection's elements in iteration order and empties the
   * selected list, discarding any earlier choice. A null collection leaves both lists empty;
   * duplicates are kept as separate entries.
   */
  public synchronized void setAvailableList(Collection collection)
  {
    myAvailableConfigsModel.clear();
    mySelectedConfigsModel.clear();
    if (collection != null)
    {
      Iterator iterator = collection.iterator();
      int i = 0;
      while (iterator.hasNext())
      {
        myAvailableConfigsModel.add(i, iterator.next());
        i++;
      }
    }
  }

  /**
   * Returns a new Vector in the selected list's order, so later moves in the panel do not change
   * it; it is empty when nothing has been moved over.
   */
  public synchronized Collection getSelectedConfigurations()
  {
    Enumeration myEnum = mySelectedConfigsModel.elements();
    Vector vector = new Vector();

    while (myEnum.hasMoreElements())
    {
      vector.add(myEnum.nextElement());
      
    }
    return vector;
  }

  /**
   * Moves each highlighted available item to the end of the selected list, in the order it had in
   * the available list. removeElement drops the first equal element, so with equal duplicates the
   * first copy leaves, not necessarily the highlighted one. With nothing highlighted nothing
   * moves.
   */
  protected synchronized void addSelectedConfigurations()
  {
    Object[] selection = myAvailableConfigs.getSelectedValues();
    Object curObj = null;
    for (int i = 0; i < selection.length; i++)
    {
      curObj = selection[i];
      myAvailableConfigsModel.removeElement(curObj);
      mySelectedConfigsModel.addElement(curObj);
    }
  }

  /**
   * Drains the available model from the front, so items keep their order and land after items
   * already selected. Removing index 0 until the size reaches 0 avoids index shifting; for
   * example, available [A, B] and selected [C] become available [] and selected [C, A, B].
   */
  protected synchronized void addAllConfigurations()
  {
    Object curObj = null;
    while (myAvailableConfigsModel.getSize() > 0)
    {
      curObj = myAvailableConfigsModel.firstElement();
      myAvailableConfigsModel.removeElementAt(0);
      mySelectedConfigsModel.addElement(curObj);
    }
  }

  /**
   * Mirror of addAllConfigurations: selected items are appended to the end of the available list
   * in their current order.
   */
  protected synchronized void removeAllConfigurations()
  {
    Object curObj = null;
    while (mySelectedConfigsModel.getSize() > 0)
    {
      curObj = mySelectedConfigsModel.firstElement();
      mySelectedConfigsModel.removeElementAt(0);
      myAvailableConfigsModel.addElement(curObj);
    }
  }

  /**
   * Returned items go to the end of the available list, not back to their earlier positions.
   */
  protected synchronized void removeSelectedConfigurations()
  {
    Object[] selection = mySelectedConfigs.getSelectedValues();
    Object curObj = null;
    for (int i = 0; i < selection.length; i++)
    {
      curObj = selection[i];
      mySelectedConfigsModel.removeElement(curObj);
      myAvailableConfigsModel.addElement(curObj);
    }
  }
  
  
  
  
  
  
  /**
   * Rebuilds the text for every highlighted value as its name, a newline, its toString(), then a
   * separator line. An element that is not a ScenarioConfiguration makes the cast throw
   * ClassCastException. An empty selection produces empty text, clearing the area.
   */
  private synchronized void updateDescriptions(JList list)
  {
    Object[] selection = list.getSelectedValues();
    StringBuffer buffer = new StringBuffer();
    ScenarioConfiguration config;
    
    for(int i = 0; i < selection.length; i++)
    {
      config = (ScenarioConfiguration)selection[i];
      buffer.append(config.getName());
      buffer.append("\n");
      buffer.append(selection[i].toString());
      buffer.append("\n_________________________________\n");
    }
    
    myDescriptions.setText(buffer.toString());
  }
  
  
  
  
  

  /**
   * Empties both models but leaves the description text as it is.
   */
  public void clear()
  {
    myAvailableConfigsModel.clear();
    mySelectedConfigsModel.clear();    
  }
  
  
  /**
   * Clearing the other list fires a nested event for that list; it finds its own selection empty,
   * skips clearing back, and writes descriptions from its empty selection. The outer call then
   * writes them from the clicked list, so the final text always matches the list the user touched.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    JList list = (JList)event.getSource();
    if(list == myAvailableConfigs)
    {
      if(!myAvailableConfigs.isSelectionEmpty()) mySelectedConfigs.clearSelection();
      updateDescriptions(myAvailableConfigs);
    }
    else if(list == mySelectedConfigs)
    {
      if(!mySelectedConfigs.isSelectionEmpty()) myAvailableConfigs.clearSelection();
      updateDescriptions(mySelectedConfigs);
    }
  }
  
  
  

  public static void main(String[] args)
  {
  }
}
