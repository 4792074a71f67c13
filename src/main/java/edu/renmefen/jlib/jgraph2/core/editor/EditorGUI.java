/*
 * Builds a property-editing window: the left side is a tree of Editable nodes taken from an
 * EditorTreeModel over the given GraphPanel, and the right side lists every property found on the
 * selected nodes, each under a bold check box with an editor widget that opens when the box is
 * checked. Selecting tree nodes rebuilds the right panel. Each widget reports edits through a
 * PropertyHolder to propertyChange, which writes the one changed property into every selected
 * node. The tree model also keeps each node's original properties and per-node check box states;
 * Cancel restores the originals across the whole tree, and unchecking a box can restore them for
 * one property.
 */
package edu.renmefen.jlib.jgraph2.core.editor;

import edu.renmefen.jlib.jgraph2.core.view.GraphPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.VerticalLayout;

public class EditorGUI extends JFrame implements PropertyChangeListener
{
    /**
     * Content size the frame aims for; the left and right areas take one third and two thirds of
     * its width, so 200 and 400 pixels.
     */
    private static final Dimension GUI_SIZE = new Dimension(600, 500);

    private JTree selectionTree;
    private PropertyEditorPanel propertyEditorPanel;
    private JButton cancelButton, applyButton;

    /**
     * The tree's root must be both an Editable and a Component, since later code casts it to each.
     */
    public EditorGUI(GraphPanel rootPanel)
    {
        super("Property Editor");

        // create the model
        EditorTreeModel treeModel = new EditorTreeModel(rootPanel);
        selectionTree = new JTree(treeModel);
        selectionTree.setSelectionModel(new DefaultTreeSelectionModel());

        selectionTree.setCellRenderer(new EditorTreeCellRenderer());

        // set up the GUI
        this.setSize(new Dimension(
                GUI_SIZE.width + this.getInsets().left
                    + this.getInsets().right,
                GUI_SIZE.height + this.getInsets().top
                    + this.getInsets().bottom));
        this.setLocationRelativeTo(null);
        // init() creates propertyEditorPanel, so the tree selection listener can only be attached
        // after it runs; attached earlier, a null listener would be passed.
        init();

        selectionTree.addTreeSelectionListener(propertyEditorPanel);
    }

    private void init()
    {
        this.getContentPane().setLayout(new BorderLayout());

        // the left part
        JPanel leftArea = new JPanel();
        // The left area gets 600 / 3 = 200 pixels of preferred width and the full 500 pixels of
        // height.
        leftArea.setPreferredSize(new Dimension(GUI_SIZE.width / 3,
                GUI_SIZE.height));
        leftArea.setLayout(new GridLayout(1, 1));
        JScrollPane leftScrollPane = new JScrollPane(selectionTree,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        leftArea.add(leftScrollPane);

        // the right part
        JPanel rightArea = new JPanel();
        // The right area gets 600 * 2 / 3 = 400 pixels; its scroll pane takes 500 - 50 = 450
        // pixels of height, leaving 50 for the button row.
        rightArea.setPreferredSize(new Dimension(GUI_SIZE.width * 2 / 3,
                GUI_SIZE.height));
        rightArea.setLayout(new BoxLayout(rightArea, BoxLayout.Y_AXIS));
        propertyEditorPanel = new PropertyEditorPanel();
        JScrollPane rightScrollPane = new JScrollPane(propertyEditorPanel,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        rightScrollPane.setPreferredSize(new Dimension(
                rightArea.getPreferredSize().width, GUI_SIZE.height - 50));
        rightArea.add(rightScrollPane);

        // add buttons to the right panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setPreferredSize(new Dimension(
                rightArea.getPreferredSize().width, 50));
        buttonPanel.setMaximumSize(new Dimension(
                rightArea.getMaximumSize().width, 50));
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        buttonPanel.add(Box.createHorizontalGlue()); // make the buttons
                                                        // right-justified
        applyButton = new JButton("Apply");
        buttonPanel.add(applyButton);
        buttonPanel.add(Box.createHorizontalStrut(6));

        cancelButton = new JButton("Cancel");
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalStrut(6));
        rightArea.add(buttonPanel);

        // set up the split pane
        int maxRowWidth = 0;
        // getRowCount() is read on every pass, so rows revealed by expanding row i are reached
        // later in the same loop and the whole tree opens up; on each pass the scroll pane's
        // preferred width plus its insets is kept as a running maximum.
        for (int i = 0; i < selectionTree.getRowCount(); i++)
        {
            // expand
            selectionTree.expandRow(i);

            // determine the max row width
            maxRowWidth = Math.max(maxRowWidth, leftScrollPane
                    .getPreferredSize().width
                    + leftScrollPane.getInsets().left
                    + leftScrollPane.getInsets().right);
        }

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                leftArea, rightArea);
        this.getContentPane().add(splitPane);
        // The divider sits at the widest preferred scroll pane width measured while expanding;
        // with a resize weight of zero, extra frame width goes to the right side.
        splitPane.setDividerLocation(maxRowWidth);
        splitPane.setResizeWeight(0.0);

        addListenersToButtons();
    }

    private void addListenersToButtons()
    {
        // Apply only asks the model to update its originals map and leaves the window open; that
        // map is what Cancel and unchecking revert to.
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ((EditorTreeModel) selectionTree.getModel())
                        .updateOriginalPropertiesMap();
            }
        });

        // Cancel walks the tree from the root, depth first, setting each node back to the
        // properties stored for it in the originals map, and then closes the frame.
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                this.setOriginalProperties((Editable) selectionTree
                        .getModel().getRoot());
                dispose();
            }

            public void setOriginalProperties(Editable node)
            {
                // set its properties
                node.setProperties(((EditorTreeModel) selectionTree
                                .getModel()).getOriginalPropertiesMap()
                                .get(node));

                // set its childrens' properties
                for (Editable child : node.getChildren())
                {
                    this.setOriginalProperties(child);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        // update the tree as applicable
        HashMap<String, Object> propsToChange = new HashMap<String, Object>();
        // The map holds just the one changed property, so other properties of the selected nodes
        // stay as they are.
        propsToChange.put(e.getPropertyName(), e.getNewValue());

        // update nodes
        for (TreePath path : selectionTree.getSelectionPaths())
        {
            // The same new value goes to every selected node, even if they held different values
            // before.
            Editable toUpdate = (Editable) path.getLastPathComponent();
            toUpdate.setProperties(propsToChange);

            // if it was a name property, we need to fire this event
            if (e.getPropertyName().equals(Editable.NAME_PROPERTY))
            {
                // A changed name must be reported to the tree model so that the row shows the new
                // text from the cell renderer.
                selectionTree.getModel().valueForPathChanged(path,
                        toUpdate);
            }
        }

        // repaint
        ((Component) selectionTree.getModel().getRoot()).invalidate();
        ((Component) selectionTree.getModel().getRoot()).validate();
        ((Component) selectionTree.getModel().getRoot()).repaint();
    }

    /**
     * Draws each row with the node's own name and icon instead of its toString() text.
     */
    private class EditorTreeCellRenderer extends DefaultTreeCellRenderer
    {
        public EditorTreeCellRenderer()
        {
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
                    row, hasFocus);
            // The super call sets selection colors and focus first; only the text and icon are
            // then replaced, so each value in the tree must be an Editable.
            Editable node = (Editable) value;
            setText(node.getName());
            setIcon(node.getIcon());

            return this;
        }
    }

    /**
     * Holds one property panel per distinct property name among the selected nodes, listed
     * alphabetically with a separator after each; it rebuilds itself whenever the tree selection
     * changes.
     */
    private class PropertyEditorPanel extends JPanel implements
            TreeSelectionListener
    {
        /**
         * Keyed by property name; during a rebuild a key first maps to null to mark the name as
         * seen, then to its finished panel.
         */
        private HashMap<String, Component> propertiesMap;

        public PropertyEditorPanel()
        {
            this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            this.propertiesMap = new HashMap<String, Component>();
        }

        public void valueChanged(TreeSelectionEvent e)
        {
            // clear the map
            removeAll();
            // Old panels and names are dropped on every selection change, so the panel always
            // matches the current selection only.
            propertiesMap.clear();

            // remember which nodes were selected
            JTree source = (JTree) e.getSource();
            // This is null when the selection is cleared, in which case the panel is left empty.
            TreePath[] paths = source.getSelectionPaths();

            // get property holders for every property found among the nodes
            if (paths != null)
            {
                ArrayList<PropertyHolder> propertyHolderList = new ArrayList<PropertyHolder>();
                ArrayList<Editable> nodes = new ArrayList<Editable>();
                for (TreePath path : paths)
                {
                    // get the node on the current path
                    Editable node = (Editable) path.getLastPathComponent();
                    nodes.add(node);

                    // for each property, if it's not there, add it
                    for (String propName : node.getProperties().keySet())
                    {
                        // The panel offers the union of properties across all selected nodes; for
                        // example nodes A with Name and Color and B with Name and Width give
                        // holders for Name and Color taken from A and Width taken from B.
                        if (!propertiesMap.containsKey(propName))
                        {
                            // use the value from the first node that has
                            // this property
                            PropertyHolder propertyHolder = new PropertyHolder(
                                    propName, node.getProperties().get(propName));
                            propertyHolderList.add(propertyHolder);
                            this.propertiesMap.put(propName, null);
                        }
                    }
                }

                // create components for each property
                for (PropertyHolder propertyHolder : propertyHolderList)
                {
                    // create the component
                    JComponent propertyPanel = createPropertyPanel(nodes,
                            propertyHolder);

                    // add it to the collection
                    this.propertiesMap
                            .put(propertyHolder.getName(), propertyPanel);
                }
            }

            // add the components to the panel in alphabetical order
            ArrayList<String> sortedProperties = new ArrayList<String>(
                    this.propertiesMap.keySet());
            // Sorting makes the order stable no matter which node supplied a property; the example
            // above lists Color, Name, Width.
            Collections.sort(sortedProperties);
            for (String propName : sortedProperties)
            {
                this.add(this.propertiesMap.get(propName));
                JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
                // Capping the separator's maximum height at its preferred height stops the
                // vertical BoxLayout from stretching it into a tall gap.
                separator.setMaximumSize(new Dimension(separator
                        .getMaximumSize().width, separator.getPreferredSize().height));
                this.add(separator);
            }

            // trigger repaints so the panel updates
            this.invalidate();
            this.validate();
            this.repaint();
        }

        /**
         * Builds one property's panel: a bold check box titled with the name and, when the
         * registry returns a widget, a collapsible editor panel holding that widget, whose open
         * state follows the check box.
         */
        private JComponent createPropertyPanel(List<Editable> nodes,
                final PropertyHolder propertyHolder)
        {
            // a panel for the entire ordeal
            JPanel propertyPanel = new JPanel();
            propertyPanel.setLayout(new VerticalLayout());

            // create the top panel that has the check box and the title
            JPanel topPanel = new JPanel();
            propertyPanel.add(topPanel);
            topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));

            // create the check box, titled with the property name in bold
            JCheckBox checkBox = new JCheckBox(propertyHolder.getName());
            checkBox.setFont(new Font(checkBox.getFont().getFamily(),
                    Font.BOLD, checkBox.getFont().getSize()));
            topPanel.add(checkBox);

            // make it align to the left
            topPanel.add(Box.createHorizontalGlue());
            topPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            // retrieve editor widget
            final Component editor = EditorWidgetFactoryRegistry.getInstance()
                    .createWidgetForProperty(propertyHolder);

            // With no widget for the property, the panel is only the check box: no listener, no
            // custom model and no restored check box state.
            if (editor != null)
            {
                // add a listener for this property
                propertyHolder.addPropertyChangeListener(EditorGUI.this);

                // create the panel itself, it knows when it is expanded and
                // when it needs to be collapsed
                EditorPanel editorPanel = new EditorPanel(checkBox
                        .getPreferredSize());
                // The rigid area is child 0 and the widget child 1; the reset in
                // PropertyCheckBoxModel relies on that order when it replaces the widget.
                editorPanel.getContentPane().setLayout(
                        new BoxLayout(editorPanel.getContentPane(),
                                BoxLayout.X_AXIS));

                // add the components
                editorPanel.add(Box.createRigidArea(new Dimension(10, 0)));
                editorPanel.add(editor);
                editorPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
                propertyPanel.add(editorPanel);

                // set the parent component's size initially; the editor panel, which
                // starts out collapsed, adds its editor's height
                editorPanel.setParentSize(propertyPanel.getPreferredSize());

                // set the checkbox to be enabled when expanding the editor
                // panel, and unchecked when collapsing the editor panel
                checkBox.setModel(new PropertyCheckBoxModel(editorPanel, nodes,
                        propertyHolder));
            }

            // align the entire property panel
            propertyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            // Limits the whole property panel to the check box's preferred size as its maximum.
            propertyPanel.setMaximumSize(checkBox.getPreferredSize());

            // set selected state of the check box
            if (editor != null)
            {
                // Searches the selected nodes in selection order for the first whose stored check
                // box states hold this property name, then uses that state.
                int index = -1;
                boolean containsProperty = false;
                do
                {
                    index++;
                    containsProperty = ((EditorTreeModel)selectionTree.getModel()).getCheckBoxStates().get(nodes.get(index)).containsKey(propertyHolder.getName());
                } while (!containsProperty);
                // The custom model is already in place, so a stored true state runs
                // PropertyCheckBoxModel.setSelected, which opens the editor panel and records true
                // again; a stored false matches the initial unchecked state and changes nothing.
                checkBox.setSelected(((EditorTreeModel)selectionTree.getModel()).getCheckBoxStates().get(nodes.get(index)).get(propertyHolder.getName()));
            }

            return propertyPanel;
        }

        /**
         * Toggle model that ties a property's check box to its editor panel, records the state per
         * node, and on uncheck can undo that property's edits on all selected nodes.
         */
        private class PropertyCheckBoxModel extends JToggleButton.ToggleButtonModel
        {
            private EditorPanel editorPanel;
            private List<Editable> nodes;
            private PropertyHolder propertyHolder;

            public PropertyCheckBoxModel(EditorPanel editorPanel,
                    List<Editable> nodes, PropertyHolder propertyHolder)
            {
                this.editorPanel = editorPanel;
                this.nodes = nodes;
                this.propertyHolder = propertyHolder;
            }

            public void setSelected(boolean b)
            {
                // True only when b differs from the current state, so repeated calls with the same
                // value do nothing.
                if (!(isSelected() && b) && !(!isSelected() && !b))
                {
                    if (b == false)
                    {
                        // check if changes have been made to properties of nodes
                        boolean shouldPrompt = false;
                        // Unchecking prompts only when some selected node that has this property
                        // now holds a value not equal to its original one.
                        for (Editable node : nodes)
                        {
                            Map<String, Object> currentProperties = node.getProperties();
                            Map<String, Object> originalProperties = ((EditorTreeModel) selectionTree.getModel()).getOriginalPropertiesMap().get(node);
                            if (currentProperties.containsKey(propertyHolder.getName())
                                    && !currentProperties.get(propertyHolder.getName()).equals(originalProperties.get(propertyHolder.getName())))
                            {
                                shouldPrompt = true;
                            }
                        }

                        if (shouldPrompt == true)
                        {
                            // warn user before changes are undone
                            String prompt =
                                    "By unchecking this check box, any\n" +
                                    "changes you made will be undone.\n" +
                                    "Do you want to continue?";
                            // Any answer other than No, including closing the dialog, goes on to
                            // the reset.
                            int response = JOptionPane.showConfirmDialog(null, prompt, "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            // Returning here skips super.setSelected, so the box stays checked and
                            // the editor stays open.
                            if (response == JOptionPane.NO_OPTION)
                            {
                                return;
                            }
                            else
                            {
                                // get first node with original properties
                                Editable firstNode = null;

                                // reset properties
                                for (Editable node : nodes)
                                {
                                    // Only nodes that have the property get their original value
                                    // back; the first such node is remembered to refill the
                                    // holder.
                                    if(node.getProperties().containsKey(propertyHolder.getName()))
                                    {
                                        if (firstNode == null)
                                        {
                                            firstNode = node;
                                        }

                                        HashMap<String, Object> oldProperty = new HashMap<String, Object>();
                                        oldProperty.put(propertyHolder.getName(), ((EditorTreeModel) selectionTree.getModel()).getOriginalPropertiesMap().get(node).get(propertyHolder.getName()));
                                        node.setProperties(oldProperty);
                                    }
                                }

                                // change node names
                                if (Editable.NAME_PROPERTY.equals(propertyHolder.getName()))
                                {
                                    // Renamed nodes are reported to the tree model so their rows
                                    // show the restored names.
                                    for (TreePath path : selectionTree.getSelectionPaths())
                                    {
                                        // get the node on the current path
                                        Editable node = (Editable) path.getLastPathComponent();
                                        if (nodes.contains(node))
                                        {
                                            // update model
                                            selectionTree.getModel().valueForPathChanged(path, node);
                                        }
                                    }
                                }

                                // reset property holder
                                propertyHolder.removePropertyChangeListener(EditorGUI.this);
                                // The listener was removed just above so that resetting the holder
                                // is not routed back into propertyChange, which would push the
                                // first node's original value onto every selected node.
                                propertyHolder.setProperty(((EditorTreeModel) selectionTree.getModel()).getOriginalPropertiesMap().get(firstNode).get(propertyHolder.getName()));

                                // reset editor widget
                                editorPanel.remove(1);
                                // Index 1 is the old widget, after the rigid area; a fresh widget
                                // is built from the reset holder so it shows the original value.
                                editorPanel.add(EditorWidgetFactoryRegistry.getInstance()
                                        .createWidgetForProperty(propertyHolder));
                                // The parent's size is measured again through its layout, since
                                // the new widget may differ in height from the old one.
                                editorPanel.setParentSize(editorPanel.getParent().getLayout()
                                        .preferredLayoutSize(editorPanel.getParent()));
                                // Listening resumes, so later edits in the new widget again reach
                                // the selected nodes.
                                propertyHolder.addPropertyChangeListener(EditorGUI.this);
                            }

                            // repaint so widget is updated
                            ((Component) selectionTree.getModel().getRoot()).invalidate();
                            ((Component) selectionTree.getModel().getRoot()).validate();
                            ((Component) selectionTree.getModel().getRoot()).repaint();
                        }
                    }

                    // Reached for every real change, including an uncheck with nothing to undo,
                    // which skips the prompt.
                    super.setSelected(b);

                    // update checkbox states in map
                    for (Editable node : nodes)
                    {
                        // The state is stored only for nodes that have this property, so it is
                        // restored when a later selection rebuilds this panel.
                        if (node.getProperties().containsKey(propertyHolder.getName()))
                        {
                            ((EditorTreeModel)selectionTree.getModel()).getCheckBoxStates().get(node).put(propertyHolder.getName(), b);
                        }
                    }

                    // expand or collapse the editor panel
                    editorPanel.setExpanded(b);
                }
            }
        }
    }
}
