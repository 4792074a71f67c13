/*
 * Builds a Swing window that shows a tabbed set of graph demos beside a read-only explanation
 * area, and GraphDemo itself listens for tab changes and graph mouse events. init creates the
 * shared DataSeries first, then the control panel, then the tabs, and finally calls stateChanged
 * once. The first tab both wraps those series in the GraphableDataSeries fields and hosts the
 * control panel, so this order matters. Most handlers built by createControlPanel look up the
 * selected JPanelWithText and its allGraphs list each time they fire, rather than keeping
 * references to graphs. On each tab change stateChanged moves this object's mouse listeners from
 * the old tab's graphs to the new tab's, so the four coordinate labels follow only the visible
 * tab, while the Joined Axes tab wires its own controls, labels and listeners straight to its four
 * graphs.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.TrigAngle;
import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.ui.overlay.OverlayFrame;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.IdentityHashMap;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//=================================================================================================
public class GraphDemo implements ChangeListener,
  GraphMouseListener,
  GraphMouseMotionListener
{
  /** The Frame that this demo is displayed in */
  JFrame frame;

  /** The JTextArea used to display explanation text */
  JTextArea explanationArea;

  /** The control panel where graph properties can be edited online. */
  JPanel controlPanel;

  /** The JPanel that contains the tabs for each example. */
  JTabbedPane graphTabbedPane;

  /** Labels indicating the mouse location on different coordinate systems */
  JLabel mousePixelXLabel = new JLabel("  ");
  /**
   * createControlPanel assigns fresh, bordered and opaque labels to all four of these fields
   * before stateChanged first attaches this object as a mouse listener. The instances created here
   * therefore only keep the fields non-null until then; the handlers at the end of the class write
   * to the replacements.
   */
  JLabel mousePixelYLabel = new JLabel("  ");
  JLabel mouseValueXLabel = new JLabel("  ");
  JLabel mouseValueYLabel = new JLabel("  ");

  /** The "Primitive Data" series that the control panel edits */
  GraphableDataSeries primitiveLine1;
  /**
   * These series wrappers stay null until addBasicGraphWithPrimitivesTab assigns them. The Data
   * controls in createControlPanel read the fields at the moment of each event, not when the
   * handlers are built, so the handlers may be created before the fields are set.
   */
  GraphableDataSeries primitiveLine2;
  GraphableDataSeries primitivePropertyLine;

//------------------------------------------------------------------------------
//INITIALIZATION METHODS.

  /** Builds and displays the demo frame. */
  public void init()
  {
    //---------------------------------------------------
    //generate the generic data series used for all demos
    generatePrimitiveDataSeries();

    //-------------------------------------------
    //generate and display the frame for the graph...
    final Toolkit toolkit = Toolkit.getDefaultToolkit();
    // The screen size is read once and used twice: for the frame bounds below, and later for the
    // preferred size of the tabbed pane.
    final Dimension screenSize = toolkit.getScreenSize();

    // The frame field is typed as JFrame, so everything below uses only JFrame methods on this
    // OverlayFrame instance.
    frame = new OverlayFrame("Graph Demo");
    // Subtracting 50 from each dimension and placing the frame at (25, 25) leaves a 25-pixel
    // margin on every side. For example, a 1920x1080 screen gives a 1870x1030 frame.
    frame.setSize(screenSize.width-50, screenSize.height-50);
    frame.setLocation(25, 25);
    // windowClosed fires only after the window has been disposed. The DISPOSE_ON_CLOSE setting two
    // statements below is what turns a click on the close box into a dispose and so reaches this
    // exit. Under the JFrame default, HIDE_ON_CLOSE, the window would only hide and the process
    // would keep running.
    frame.addWindowListener(new WindowAdapter()
      {
      public void windowClosed(WindowEvent e)
      {
        System.exit(0);
      }
    });
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

    final JPanel explanationBox = new JPanel();
    explanationBox.setLayout(new BoxLayout(explanationBox, BoxLayout.Y_AXIS));
    explanationBox.add(new JLabel("Explanation"));
    // The area is read-only because its whole text is replaced from the selected tab's
    // JPanelWithText.text each time stateChanged runs.
    explanationArea = new JTextArea();
    explanationArea.setEditable(false);
    // Wrapping the area in a scroll pane lets the long code samples in the tab texts scroll
    // instead of being cut off at the panel edge.
    final JScrollPane scrollPane = new JScrollPane(explanationArea);
    explanationBox.add(scrollPane);

    //-------------------------------------------
    //create the tabbed pane to hold the test graphs....
    graphTabbedPane = new JTabbedPane();
    // Registering before any tab is added means every later change of selection reaches
    // stateChanged, which keeps the explanation text and the mouse listener registrations in step
    // with the visible tab.
    graphTabbedPane.addChangeListener(this);

    //generate the control panel with editable items for the various tabs....
    createControlPanel();

    //add all the tabs to the graphTabbedPane
    addAllTabs();

    //force the stateChanged method to run so that the text panel has the contents
    //from the firstTab.
    stateChanged(null);

    //size the tabbedPane to 70% of the screen width...
    graphTabbedPane.setPreferredSize(new Dimension((int) (screenSize.width * .7), screenSize.height));

    //create the panel for the tabbedPane to fill up
    final JPanel displayPanel = new JPanel();
    displayPanel.setLayout(new BorderLayout());
    // The string form of add passes "Center" as the BorderLayout constraint, so the tabbed pane
    // fills the display panel.
    displayPanel.add("Center", graphTabbedPane);

    //put the display panel and explanation panel in a split pane...
    final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true,
                                           displayPanel,
                                           explanationBox);

    // The second constructor argument, true, turns on continuous layout, so both sides are redrawn
    // while the divider is dragged. The graphs sit on the left and the explanation on the right.
    frame.getContentPane().add("Center", splitPane);
    frame.setVisible(true);
  }

  /** This variable is used to store the previously selected tab to allow the listeners
   *  to be updated */
  JPanelWithText previouslySelectedTab = null;

  /**
   * Runs on every tab selection change and once directly from init. It casts the selected
   * component to JPanelWithText, so every tab added to graphTabbedPane has to be one. It detaches
   * this object from the previous tab's graphs before attaching it to the new tab's graphs. That
   * order keeps each graph to a single registration even when the same tab is handled twice in a
   * row, as happens when init calls this method after the tab is already selected.
   */
  public void stateChanged(ChangeEvent e)
  {
    //get the selected tab from the graphTabbedPane
    final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();

    //remove the mouse listeners from all graphs in the previously selected tab
    if (previouslySelectedTab != null)
    {
      // allGraphs is a raw ArrayList, so its contents are copied into a typed Graph array. Any
      // element that is not a Graph would make toArray throw ArrayStoreException.
      final Graph[] allGraphs = (Graph[]) previouslySelectedTab.allGraphs.toArray(new Graph[previouslySelectedTab.allGraphs.size()]);
      if (allGraphs.length > 0)
      {
        // Iteration runs from the last graph to the first. Each graph is handled independently, so
        // the direction has no effect on the result.
        for (int i = allGraphs.length - 1; i >= 0; i--)
        {
          // Both the click/enter/exit listener and the motion listener are removed. Leaving either
          // one would let a hidden tab's graphs keep writing to the shared coordinate labels.
          allGraphs[i].removeGraphMouseListener(this);
          allGraphs[i].removeGraphMouseMotionListener(this);
        }
      }
    }

    //add the mouse listener to the graphs on this tab...
    final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
    // Tabs whose allGraphs is empty, such as the Gridline Generation, Multi-Axes, Layouts and
    // Joined Axes tabs, get no listeners here. The loop body is simply skipped for them.
    if (allGraphs.length > 0)
    {
      for (int i = allGraphs.length - 1; i >= 0; i--)
      {
        allGraphs[i].addGraphMouseListener(this);
        allGraphs[i].addGraphMouseMotionListener(this);
      }
    }

    // Remembered so that the next call knows which graphs to detach from.
    previouslySelectedTab = tab;

    //set the text on the tab panel...
    explanationArea.setText(tab.text);
  }

  /**
   * Adds all demo tabs to the graphTabbedPane.
   */
  protected void addAllTabs()
  {
    // Tabs appear in the order they are added. The first tab, Primitive Data, is the one that
    // assigns the primitiveLine fields and hosts the shared controlPanel.
    addBasicGraphWithPrimitivesTab();
    addJoinedAxesTab();
    addGridlineTab();
    addMultiAxesTab();
    addGraphLayoutTab();
  }

  /**
   * Builds the controlPanel field: the mouse-coordinate grid stacked above a row holding the
   * Graph, Gridline Labels and Gridlines sections and the Data section. The Data handlers edit
   * whichever primitiveLine field the radio buttons select. The other handlers fetch the selected
   * tab's allGraphs when they fire, do nothing when that list is empty, and apply the change to
   * every graph in it.
   */
  protected void createControlPanel()
  {
    //-------------------------------------------------------------------------
    //create the panel for the combo boxes that allow editing...
    //------------------
    final JPanel editLinePanel = new JPanel();
    editLinePanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Data"));
    editLinePanel.setLayout(new BoxLayout(editLinePanel,BoxLayout.X_AXIS));

    final JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));

    // The ButtonGroup makes the three radio buttons mutually exclusive, with Data Series 1
    // selected at the start. The handlers below map the buttons in order to primitiveLine1,
    // primitiveLine2 and primitivePropertyLine.
    final ButtonGroup group = new ButtonGroup();
    final JRadioButton line1 = new JRadioButton("Data Series 1", true);
    final JRadioButton line2 = new JRadioButton("Data Series 2", false);
    final JRadioButton line3 = new JRadioButton("Data Series 3", false);

    group.add(line1);
    group.add(line2);
    group.add(line3);
    top.add(line1);
    top.add(line2);
    top.add(line3);

    editLinePanel.add(top);

    //------------------
    final JPanel bottom = new JPanel();
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));

    //Box to select a color for a line.
    final JButton changeLineColorButton = new JButton("Edit Line Color");
    changeLineColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final GraphableDataSeries selectedLine;
        // The else branch catches everything that is neither line1 nor line2. Because one button
        // in the group is always selected, that means line3, the property line.
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        // showDialog returns null when the user cancels, and the null check that follows leaves
        // the series color unchanged in that case. The dialog opens on the series' current default
        // color.
        final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new line color", selectedLine.getDefaultColor());
        if (newColor != null) selectedLine.setDefaultColor(newColor);
      }
    });
    bottom.add(changeLineColorButton);

    //Box to select a stroke
    final JComboBox changeLineStrokeButton = new JComboBox(new String[]
    {"Thin line",
     "Thick line",
     "Thin dashed line",
     "Thick dashed line",
     "No Connecting line"});

    // The list index decides the stroke, so the order of the strings above must match the case
    // labels below. Entries 0 to 3 keep the series' connection style and color and swap only the
    // stroke. Entry 4 removes the connecting line.
    changeLineStrokeButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeLineStrokeButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        Connection defaultConnection = selectedLine.getDefaultConnection();
        // The comparison is by reference against the NO_CONNECTION constant. Once a series has no
        // line, its previous style and color are gone, so the next stroke choice rebuilds them
        // from DEFAULT_CONNECTION. For example, choosing "No Connecting line" and then "Thick
        // line" gives DEFAULT_CONNECTION's style and color with STROKE_THICK.
        if (defaultConnection == Connection.NO_CONNECTION) defaultConnection = Connection.DEFAULT_CONNECTION;
        // getSelectedIndex is -1 when nothing is selected. That value matches no case, so no
        // change is made.
        switch (selection)
        {
          case 0:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THIN));
            break;

          case 1:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THICK));
            break;

          case 2:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THIN_DASHED));
            break;

          case 3:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THICK_DASHED));
            break;

          case 4:
            // The shared NO_CONNECTION constant is set directly. That identity is what the
            // reference comparisons above test for when a line is later restored.
            selectedLine.setDefaultConnection(Connection.NO_CONNECTION);
            break;
        }
      }
    });
    bottom.add(changeLineStrokeButton);

    //Box for selecting the connecting line type...
    final JComboBox changeConnectionButton = new JComboBox(new String[]
    {"Straight Line",
     "X-First Step",
     "Y-First Step"});
    // Only the style is replaced; color and stroke come from the current connection. If the series
    // currently has NO_CONNECTION, picking a style brings a line back with the default color and
    // stroke, through the same substitution used in the stroke handler.
    changeConnectionButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeConnectionButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        Connection defaultConnection = selectedLine.getDefaultConnection();
        if (defaultConnection == Connection.NO_CONNECTION) defaultConnection = Connection.DEFAULT_CONNECTION;
        switch (selection)
        {
          case 0:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_STRAIGHT, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;

          case 1:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_X_FIRST, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;

          case 2:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_Y_FIRST, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;
        }
      }
    });
    bottom.add(changeConnectionButton);

    //Box for selecting the type of mark...
    final JComboBox changeLineMarkButton = new JComboBox(new String[]
    {"No Mark",
     "X",
     "Box",
     "Filled Box",
     "Diamond",
     "Filled Diamond",
     "Oval",
     "Filled Oval",
     "Triangle(up)",
     "Filled Triangle(up)",
     "Triangle(down)",
     "Filled Triangle(down)",
     "Triangle(right)",
     "Filled Triangle(right)",
     "Triangle(left)",
     "Filled Triangle(left)"});
    // The 16 list entries map by position to the 16 case labels below, from index 0 (NO_MARK) to
    // index 15 (FILLED_TRIANGLE_LEFT). Adding or reordering an entry requires the same change to
    // the switch.
    changeLineMarkButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeLineMarkButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        switch (selection)
        {
          case 0  :  selectedLine.setDefaultMark(Mark.NO_MARK);                  break;
          case 1  :  selectedLine.setDefaultMark(Mark.X);                        break;
          case 2  :  selectedLine.setDefaultMark(Mark.BOX);                      break;
          case 3  :  selectedLine.setDefaultMark(Mark.FILLED_BOX);               break;
          case 4  :  selectedLine.setDefaultMark(Mark.DIAMOND);                  break;
          case 5  :  selectedLine.setDefaultMark(Mark.FILLED_DIAMOND);           break;
          case 6  :  selectedLine.setDefaultMark(Mark.OVAL);                     break;
          case 7  :  selectedLine.setDefaultMark(Mark.FILLED_OVAL);              break;
          case 8  :  selectedLine.setDefaultMark(Mark.TRIANGLE_UP);              break;
          case 9  :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_UP);       break;
          case 10 :  selectedLine.setDefaultMark(Mark.TRIANGLE_DOWN);            break;
          case 11 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_DOWN);     break;
          case 12 :  selectedLine.setDefaultMark(Mark.TRIANGLE_RIGHT);           break;
          case 13 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_RIGHT);    break;
          case 14 :  selectedLine.setDefaultMark(Mark.TRIANGLE_LEFT);            break;
          case 15 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_LEFT);     break;
        }
      }
    });
    bottom.add(changeLineMarkButton);

    editLinePanel.add(bottom);

    //-------------
    final JPanel graphPanel = new JPanel();
    // A horizontal BoxLayout: leftThree is added first, and editLinePanel is appended at the end
    // of createControlPanel, so the Data section sits to the right of the three equal-width
    // sections.
    graphPanel.setLayout(new BoxLayout(graphPanel,BoxLayout.X_AXIS));

    //------------
    final JPanel leftThree = new JPanel();
    // A one-row, three-column grid that gives the Graph, Gridline Labels and Gridlines sections
    // equal widths, in the order they are added.
    leftThree.setLayout(new GridLayout(1, 3));

    //------------
    final JPanel tmpGraphPanel = new JPanel();
    tmpGraphPanel.setLayout(new BoxLayout(tmpGraphPanel, BoxLayout.Y_AXIS));
    tmpGraphPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Graph"));

    //change the graph background color...
    final JButton changeBackgroundColorButton = new JButton("Background Color");
    changeBackgroundColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        // The tab is looked up when the button is clicked, so the button acts on whichever tab is
        // currently visible that holds this panel.
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          // The chooser opens on the first graph's background. Once a color is chosen, every graph
          // on the tab gets it, so they end up matching even if their backgrounds differed before.
          final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new background color", allGraphs[0].getBackground());
          if (newColor != null)
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              allGraphs[i].setBackground(newColor);
            }
          }
        }
      }
    });
    tmpGraphPanel.add(changeBackgroundColorButton);

    //invert the X AxisDisplay
    final JButton invertXAxisButton = new JButton("Invert X Axis");
    invertXAxisButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          // Tracks which Axis objects have already been flipped during this click. The same Axis
          // can come back from more than one display, for example graph1 wraps xAxis in one
          // display at SOUTH and another at NORTH. Flipping it once per display would invert it
          // twice and leave it unchanged.
          final IdentityHashMap toggled = new IdentityHashMap();
          for (int i = allGraphs.length - 1; i >= 0; i--)
          {
            final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
            for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
            {
              final Axis x = firstAxisDisplays[j].getAxis();
              // put returns the previous value for the key, so a null result means this Axis has
              // not been seen yet in this click. Keys are compared by identity, so two distinct
              // Axis objects with equal contents are each flipped once.
              if (toggled.put(x, x) == null) x.setAxisInverted(!x.isAxisInverted());
            }
          }
        }
      }
    });
    tmpGraphPanel.add(invertXAxisButton);

    //invert the Y AxisDisplay
    final JButton invertYAxisButton = new JButton("Invert Y Axis");
    invertYAxisButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          final IdentityHashMap toggled = new IdentityHashMap();
          for (int i = allGraphs.length - 1; i >= 0; i--)
          {
            // Same de-duplication as the X handler, applied to the second-value displays, which
            // the labels call Y. The map is rebuilt on every click, so repeated clicks alternate
            // the inversion.
            final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
            for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
            {
              final Axis y = secondAxisDisplays[j].getAxis();
              if (toggled.put(y, y) == null) y.setAxisInverted(!y.isAxisInverted());
            }
          }
        }
      }
    });
    tmpGraphPanel.add(invertYAxisButton);

    //reset the AxisDisplay
    final JButton resetButton = new JButton("Reset Axes");
    resetButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        for (int i = allGraphs.length - 1; i >= 0; i--)
        {
          // Calls reset on every graph of the selected tab. On a tab with no graphs the loop does
          // not run and nothing happens.
          allGraphs[i].reset();
        }
      }
    });
    tmpGraphPanel.add(resetButton);

    //------------
    final JPanel zoomOptions = new JPanel();
    // Zero rows and one column: the grid adds a row for each added component, stacking the color,
    // size and dashed controls vertically.
    zoomOptions.setLayout(new GridLayout(0, 1));
    zoomOptions.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Mouse Drag/Zoom Box"));

    //Select the zoom color
    final JPanel zoomColorPanel = new JPanel();
    final JLabel zoomColorLabel = new JLabel("Mouse drag/zoom Color:");
    zoomColorPanel.add(zoomColorLabel);

    final JLabel changeZoomColorLabel = new JLabel(" ");
    changeZoomColorLabel.setBorder(new LineBorder(java.awt.Color.black));
    // The label serves only as a color swatch. setOpaque(true) is needed for its background to be
    // painted at all, and the preferred size gives it a visible 20x20 square even though its text
    // is a single space.
    changeZoomColorLabel.setPreferredSize(new Dimension(20, 20));
    changeZoomColorLabel.setBackground(Color.black);
    changeZoomColorLabel.setOpaque(true);
    zoomColorPanel.add(changeZoomColorLabel);
    zoomColorPanel.setToolTipText("Click to change color");

    // The mouse listener is on the whole panel, so a click on the caption or on the swatch both
    // open the chooser. The chooser starts from the first graph's background color and has no
    // parent window.
    zoomColorPanel.addMouseListener(new MouseAdapter()
      {
      public void mouseClicked(final MouseEvent me)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final Color newColor = javax.swing.JColorChooser.showDialog(null, "Select new zoom color", allGraphs[0].getBackground());
          if (newColor != null)
          {
            changeZoomColorLabel.setBackground(newColor);
            // Every graph gets a Connection built from the first graph's zoom style and stroke
            // plus the new color. After this, all graphs on the tab share that style and stroke
            // even if they differed before.
            final Connection origConnection = allGraphs[0].getZoomConnection();
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              allGraphs[i].setZoomConnection(new Connection(origConnection.getStyle(),
                                                            newColor,
                                                            origConnection.getStroke()));
            }
          }
        }
      }
    });

    zoomOptions.add(zoomColorPanel);

    //Select the connection line stroke...
    final JPanel zoomStrokePanel = new JPanel();
    zoomStrokePanel.add(new JLabel("Line Size:"));
    // The box is editable, so the selected item can be any typed text. The handler parses it with
    // Float.parseFloat, and the list entries are just ready-made valid sizes.
    final JComboBox defaultStrokeSizeButton = new JComboBox(new String[]
    {"1.0", "2.0", "3.0", "4.0", "5.0", "6.0"});
    final JCheckBox defaultStrokeDashedButton = new JCheckBox("Dashed Line", false);

    defaultStrokeSizeButton.setEditable(true);
    defaultStrokeSizeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final boolean dashed = defaultStrokeDashedButton.isSelected();
          // The default of 1 is overwritten by the parse before it is used; if the parse throws,
          // the catch block skips all stroke changes.
          float size = 1;
          try
          {
            size = Float.parseFloat(defaultStrokeSizeButton.getSelectedItem().toString());
            final Stroke stroke;
            if (dashed)
            {
              // The dash length scales with the line width. For example, a size of 2.0 gives
              // 8-pixel dashes. The dash array has three equal entries, so as it repeats it
              // alternates on and off in equal 8-pixel runs. The miter limit of 1.0 satisfies
              // BasicStroke's requirement of at least 1 and has no effect with JOIN_ROUND.
              final float dashSize = 4 * size;
              stroke = new BasicStroke(size,
                                       BasicStroke.CAP_SQUARE,
                                       BasicStroke.JOIN_ROUND,
                                       1.0f,
                                       new float[]
                                       {dashSize, dashSize, dashSize},
                                       0.0f);
            }
            else stroke = new BasicStroke(size);

            // A new Connection is built for each graph, so each keeps its own zoom style and color
            // and only the stroke is shared.
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final Connection origConnection = allGraphs[i].getZoomConnection();
              allGraphs[i].setZoomConnection(new Connection(origConnection.getStyle(),
                                                            origConnection.getColor(),
                                                            stroke));
            }
          }
          catch (NumberFormatException nfe)
          {
            // Only NumberFormatException is caught, so text such as "abc" is reported and nothing
            // changes. A parsed value that BasicStroke rejects, such as a negative width, throws
            // IllegalArgumentException instead, and that exception is not handled here.
            System.err.println("Invalid line size '" + defaultStrokeSizeButton.getSelectedItem().toString() + "'. Must be a float.");
          }
        }
      }
    });
    zoomStrokePanel.add(defaultStrokeSizeButton);
    zoomOptions.add(zoomStrokePanel);

    // Rebuilds the stroke from the size box's current text together with the new checkbox state,
    // so changing either control gives the same combined result.
    defaultStrokeDashedButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final boolean dashed = defaultStrokeDashedButton.isSelected();
          float size = 1;
          try
          {
            size = Float.parseFloat(defaultStrokeSizeButton.getSelectedItem().toString());
            final Stroke stroke;
            if (dashed)
            {
              // The same 4x-width dash pattern as the size handler, so toggling the checkbox and
              // editing the size produce identical strokes for the same inputs.
              final float dashSize = 4 * size;
              stroke = new BasicStroke(size,
                                       BasicStroke.CAP_SQUARE,
                                       BasicStroke.JOIN_ROUND,
                                       1.0f,
                                       new float[]
                                       {dashSize, dashSize, dashSize},
                                       0.0f);
            }
            else stroke = new BasicStroke(size);

            // Applied to every graph on the selected tab, keeping each graph's own zoom style and
            // color.
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final Connection origConnection = allGraphs[i].getZoomConnection();
              allGraphs[i].setZoomConnection(new Connection(origConnection.getStyle(),
                                                            origConnection.getColor(),
                                                            stroke));
            }
          }
          catch (NumberFormatException nfe)
          {
            System.err.println("Invalid line size '" + defaultStrokeSizeButton.getSelectedItem().toString() + "'. Must be a float.");
          }
        }
      }
    });
    zoomOptions.add(defaultStrokeDashedButton);
    final JPanel wrapperPanel = new JPanel();
    wrapperPanel.add(zoomOptions);
    tmpGraphPanel.add(zoomOptions);

    leftThree.add(tmpGraphPanel);
    //------------
    final JPanel tmpLabelPanel = new JPanel();
    tmpLabelPanel.setLayout(new BoxLayout(tmpLabelPanel, BoxLayout.Y_AXIS));
    tmpLabelPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Gridline Labels"));

    //Edit whether the x or y axis gridline labels will be changed....
    final JCheckBox xAxisCheckbox = new JCheckBox("X axis", true);
    final JCheckBox yAxisCheckbox =new JCheckBox("Y axis", true);
    final JPanel checkboxPanel = new JPanel();
    checkboxPanel.add(xAxisCheckbox);
    checkboxPanel.add(yAxisCheckbox);
    tmpLabelPanel.add(checkboxPanel);

    //change the gridlineLabel color...
    final JButton changeGridlineLabelColorButton = new JButton("Color");
    changeGridlineLabelColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          // The chooser always opens on black, not on any axis's current label color.
          final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new gridlineLabel color", Color.black);
          if (newColor != null)
          {
            // The X and Y branches are independent: with both boxes cleared the chosen color is
            // discarded, and with both set each graph's first-value and second-value displays all
            // get it.
            if (xAxisCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
                for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
                {
                  firstAxisDisplays[j].setGridlineLabelColor(newColor);
                }
              }
            }
            if (yAxisCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
                for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
                {
                  secondAxisDisplays[j].setGridlineLabelColor(newColor);
                }
              }
            }
          }
        }
      }
    });
    tmpLabelPanel.add(changeGridlineLabelColorButton);

    //-----------
    final JLabel fontSize = new JLabel("Size:");
    final JPanel fontSizePanel = new JPanel();
    fontSizePanel.add(fontSize);

    // The box is editable, so typed sizes are allowed. Index 3 selects "12" at the start. The
    // Update Label handler parses the entry with Integer.parseInt, so a size such as "10.5" is
    // rejected.
    final JComboBox changeGridlineLabelFontSize = new JComboBox(new String[]
    {"6", "8", "10", "12", "14", "16", "20", "24", "30", "36", "40", "50", "60", "80", "100"});
    changeGridlineLabelFontSize.setEditable(true);
    changeGridlineLabelFontSize.setSelectedIndex(3);
    final JTextField editableFontSize = new JTextField("12", 5);
    fontSizePanel.add(changeGridlineLabelFontSize);
    tmpLabelPanel.add(fontSizePanel);

    //------------
    final JComboBox changeGridlineLabelFontStyle = new JComboBox(new String[]
    {"Dialog", "DialogInput", "Monospaced", "Serif", "SansSerif", "Symbol"});
    tmpLabelPanel.add(changeGridlineLabelFontStyle);

    //------------
    final JComboBox changeGridlineLabelFontType = new JComboBox(new String[]
    {"Plain",
     "Bold",
     "Italic",
     "Bold Italic"});
    tmpLabelPanel.add(changeGridlineLabelFontType);

    //------------
    final JLabel rotationAngle = new JLabel("Rotate (deg.):");
    final JPanel rotationPanel = new JPanel();
    rotationPanel.add(rotationAngle);
    // Read as a number of degrees by the Update Label handler; the field starts at 0.0.
    final JTextField changeGridlineLabelRotation = new JTextField("0.0", 5);
    rotationPanel.add(changeGridlineLabelRotation);
    tmpLabelPanel.add(rotationPanel);

    //------------
    final JButton changeGridlineLabelFontButton = new JButton("Update Label");
    // Nothing is applied until the button is pressed. All parsing happens before the loops, so a
    // bad size or angle is caught before any display is changed and only the error message is
    // printed.
    changeGridlineLabelFontButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          try
          {
            int typeInt;
            final String type = (String) changeGridlineLabelFontType.getSelectedItem();
            // Maps the style name to Font flags. "Bold Italic" combines both bits, and any other
            // text, including "Plain", gives Font.PLAIN.
            if (type.equals("Bold")) typeInt = Font.BOLD;
            else if (type.equals("Italic")) typeInt = Font.ITALIC;
            else if (type.equals("Bold Italic")) typeInt = Font.BOLD | Font.ITALIC;
            else typeInt = Font.PLAIN;

            final java.awt.Font newFont = new java.awt.Font((String) changeGridlineLabelFontStyle.getSelectedItem(),
                                                typeInt,
                                                Integer.parseInt(changeGridlineLabelFontSize.getSelectedItem().toString()));

            // Example: entering 45 gives a 45-degree TrigAngle in DEGREES. Text that is not a
            // number makes Double.parseDouble throw NumberFormatException, which the broad catch
            // below handles.
            final TrigAngle labelRotationAngle = new TrigAngle(Double.parseDouble(changeGridlineLabelRotation.getText()),
                                                              Angle.DEGREES);

            if (xAxisCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
                for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
                {
                  firstAxisDisplays[j].setGridlineLabelFont(newFont);
                  // Every selected display gets the font, but only CartesianAxisDisplay instances
                  // get the rotation. Plain AxisDisplay objects, such as the radial graph's, keep
                  // their label orientation.
                  if (firstAxisDisplays[j] instanceof CartesianAxisDisplay)
                  {
                    ((CartesianAxisDisplay) firstAxisDisplays[j]).setGridlineLabelOrientation(labelRotationAngle);
                  }
                }
              }
            }
            if (yAxisCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
                for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
                {
                  secondAxisDisplays[j].setGridlineLabelFont(newFont);
                  // Same Cartesian-only rotation rule for the second-value, Y, displays.
                  if (secondAxisDisplays[j] instanceof CartesianAxisDisplay)
                  {
                    ((CartesianAxisDisplay) secondAxisDisplays[j]).setGridlineLabelOrientation(labelRotationAngle);
                  }
                }
              }
            }
          }
          catch (Exception ex)
          {
            // The catch covers every exception thrown in the try block, not only parse failures.
            // Any of them results in this single message about size and rotation.
            System.err.println("Invalid font size '" + changeGridlineLabelFontSize.getSelectedItem() + "' or rotation '"
                               + changeGridlineLabelRotation.getText() + "'. Size must be an integer and rotation a number.");
          }
        }
      }
    });
    tmpLabelPanel.add(changeGridlineLabelFontButton);

    //------------
    final JCheckBox gridlineLabelsInsideButton = new JCheckBox("Labels Inside Graph", false);
    // Only CartesianAxisDisplay has setLabelsWithinGraph, so displays of other types on the tab
    // are skipped rather than causing an error.
    gridlineLabelsInsideButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final boolean inside = gridlineLabelsInsideButton.isSelected();
          if (xAxisCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
              for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
              {
                if (firstAxisDisplays[j] instanceof CartesianAxisDisplay)
                {
                  (((CartesianAxisDisplay) firstAxisDisplays[j])).setLabelsWithinGraph(inside);
                }
              }
            }
          }
          if (yAxisCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
              for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
              {
                if (secondAxisDisplays[j] instanceof CartesianAxisDisplay)
                {
                  (((CartesianAxisDisplay) secondAxisDisplays[j])).setLabelsWithinGraph(inside);
                }
              }
            }
          }
        }
      }
    });
    tmpLabelPanel.add(gridlineLabelsInsideButton);

    //------------
    final JCheckBox changeGridlineLabelVisibleButton = new JCheckBox("Visibility", true);
    // The checkbox state itself is the new visibility value. Because both axis checkboxes are
    // consulted, clearing one axis checkbox and then toggling this one lets X and Y label
    // visibility differ.
    changeGridlineLabelVisibleButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final boolean visible = changeGridlineLabelVisibleButton.isSelected();
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          if (xAxisCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
              for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
              {
                firstAxisDisplays[j].setGridlineLabelsVisible(visible);
              }
            }
          }
          if (yAxisCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
              for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
              {
                secondAxisDisplays[j].setGridlineLabelsVisible(visible);
              }
            }
          }
        }
      }
    });
    tmpLabelPanel.add(changeGridlineLabelVisibleButton);

    leftThree.add(tmpLabelPanel);


    //------------
    final JPanel tmpLinePanel = new JPanel();
    // A single-column grid makes every child as wide as the section. That is why the color button
    // below is wrapped in its own FlowLayout panel instead of being added directly.
    tmpLinePanel.setLayout(new GridLayout(0,1));
    tmpLinePanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Gridlines"));

    //Edit whether the x or y axis gridlines will be changed....
    final JCheckBox xAxisLineCheckbox = new JCheckBox("X axis", true);
    final JCheckBox yAxisLineCheckbox =new JCheckBox("Y axis", true);
    final JPanel checkboxLinePanel = new JPanel();
    checkboxLinePanel.add(xAxisLineCheckbox);
    checkboxLinePanel.add(yAxisLineCheckbox);
    tmpLinePanel.add(checkboxLinePanel);

    //change the gridline color...
    final JButton changeGridlineColorButton = new JButton("Color");
    changeGridlineColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);

        if (allGraphs.length > 0)
        {
          // As with the label color, the chooser opens on black rather than on the current
          // gridline color.
          final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new gridline color", Color.black);
          if (newColor != null)
          {
            if (xAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
                for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
                {
                  firstAxisDisplays[j].setGridlineColor(newColor);
                }
              }
            }
            if (yAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
                for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
                {
                  secondAxisDisplays[j].setGridlineColor(newColor);
                }
              }
            }
          }
        }
      }
    });
    final JPanel wrap = new JPanel();
    wrap.add(changeGridlineColorButton); //so it wont take up an entire row in GridLayout.
    tmpLinePanel.add(wrap);

    //Select the gridline stroke...
    final JPanel gridlineStrokePanel = new JPanel();
    gridlineStrokePanel.setLayout(new GridLayout(0,1));
    gridlineStrokePanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Gridline Stroke"));
    final JPanel gridlineStrokeSizePanel = new JPanel();
    gridlineStrokeSizePanel.add(new JLabel("Line Size:"));
    // The editable size box and the dashed checkbox below together define one gridline stroke,
    // using the same width and 4x-dash rule as the zoom controls. Both the stroke and the parse
    // happen before any display is changed.
    final JComboBox  gridlineStrokeSizeButton = new JComboBox(new String[]
    {"1.0", "2.0", "3.0", "4.0", "5.0", "6.0"});
    final JCheckBox gridlineStrokeDashedButton = new JCheckBox("Dashed Line", false);

    gridlineStrokeSizeButton.setEditable(true);
    gridlineStrokeSizeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final boolean dashed = gridlineStrokeDashedButton.isSelected();
          float size = 1;
          try
          {
            size = Float.parseFloat(gridlineStrokeSizeButton.getSelectedItem().toString());
            final java.awt.Stroke stroke;
            if (dashed)
            {
              final float dashSize = 4 * size;
              stroke = new java.awt.BasicStroke(size,
                                           BasicStroke.CAP_SQUARE,
                                           BasicStroke.JOIN_ROUND,
                                           1.0f,
                                           new float[]
                                           {dashSize, dashSize, dashSize},
                                       0.0f);
            }
            else stroke = new java.awt.BasicStroke(size);
            if (xAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
                for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
                {
                  // The same Stroke instance is given to every selected display, so all of them
                  // get identical line settings from a single change.
                  firstAxisDisplays[j].setGridlineStroke(stroke);
                }
              }
            }
            if (yAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
                for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
                {
                  secondAxisDisplays[j].setGridlineStroke(stroke);
                }
              }
            }
          }
          catch (NumberFormatException nfe)
          {
            System.err.println("Invalid line size '" + gridlineStrokeSizeButton.getSelectedItem().toString() + "'. Must be a float.");
          }
        }
      }
    });
    gridlineStrokeSizePanel.add(gridlineStrokeSizeButton);
    gridlineStrokePanel.add(gridlineStrokeSizePanel);

    // Rebuilds the gridline stroke from the current size text and the new checkbox state,
    // mirroring the size handler so the two controls stay consistent.
    gridlineStrokeDashedButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent ae)
      {
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          final boolean dashed = gridlineStrokeDashedButton.isSelected();
          float size = 1;
          try
          {
            size = Float.parseFloat(gridlineStrokeSizeButton.getSelectedItem().toString());
            final java.awt.Stroke stroke;
            if (dashed)
            {
              final float dashSize = 4 * size;
              stroke = new java.awt.BasicStroke(size,
                                           BasicStroke.CAP_SQUARE,
                                           BasicStroke.JOIN_ROUND,
                                           1.0f,
                                           new float[]
                                           {dashSize, dashSize, dashSize},
                                       0.0f);
            }
            else stroke = new java.awt.BasicStroke(size);
            if (xAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
                for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
                {
                  firstAxisDisplays[j].setGridlineStroke(stroke);
                }
              }
            }
            if (yAxisLineCheckbox.isSelected())
            {
              for (int i = allGraphs.length - 1; i >= 0; i--)
              {
                final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
                for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
                {
                  secondAxisDisplays[j].setGridlineStroke(stroke);
                }
              }
            }
          }
          catch (NumberFormatException nfe)
          {
            System.err.println("Invalid line size '" + gridlineStrokeSizeButton.getSelectedItem().toString() + "'. Must be a float.");
          }
        }
      }
    });
    gridlineStrokePanel.add(gridlineStrokeDashedButton);
    tmpLinePanel.add(gridlineStrokePanel);

    //------------
    final JCheckBox changeGridlineVisibleButton = new JCheckBox("Visibility", true);
    // The same pattern as label visibility, applied to the gridlines themselves and filtered by
    // the separate Gridlines X and Y checkboxes.
    changeGridlineVisibleButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final boolean visible = changeGridlineVisibleButton.isSelected();
        final JPanelWithText tab = (JPanelWithText) graphTabbedPane.getSelectedComponent();
        final Graph[] allGraphs = (Graph[]) tab.allGraphs.toArray(new Graph[tab.allGraphs.size()]);
        if (allGraphs.length > 0)
        {
          if (xAxisLineCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] firstAxisDisplays = allGraphs[i].getAllFirstValueAxisDisplays();
              for (int j = firstAxisDisplays.length - 1; j >= 0; j--)
              {
                firstAxisDisplays[j].setGridlinesVisible(visible);
              }
            }
          }

          if (yAxisLineCheckbox.isSelected())
          {
            for (int i = allGraphs.length - 1; i >= 0; i--)
            {
              final AxisDisplay[] secondAxisDisplays = allGraphs[i].getAllSecondValueAxisDisplays();
              for (int j = secondAxisDisplays.length - 1; j >= 0; j--)
              {
                secondAxisDisplays[j].setGridlinesVisible(visible);
              }
            }
          }
        }
      }
    });
    tmpLinePanel.add(changeGridlineVisibleButton);

    leftThree.add(tmpLinePanel);

    graphPanel.add(leftThree);

    //----------------------------------------------------------------------
    //labels that display the mouse location...
    mousePixelXLabel = new JLabel("  ");
    mousePixelXLabel.setBackground(Color.white);
    mousePixelXLabel.setForeground(Color.black);
    mousePixelXLabel.setOpaque(true);
    mousePixelXLabel.setBorder(new LineBorder(Color.black));

    mousePixelYLabel = new JLabel("  ");
    mousePixelYLabel.setBackground(Color.white);
    mousePixelYLabel.setForeground(Color.black);
    mousePixelYLabel.setOpaque(true);
    mousePixelYLabel.setBorder(new LineBorder(Color.black));

    mouseValueXLabel = new JLabel("  ");
    mouseValueXLabel.setBackground(Color.white);
    mouseValueXLabel.setForeground(Color.black);
    mouseValueXLabel.setOpaque(true);
    mouseValueXLabel.setBorder(new LineBorder(Color.black));

    mouseValueYLabel = new JLabel("  ");
    mouseValueYLabel.setBackground(Color.white);
    mouseValueYLabel.setForeground(Color.black);
    mouseValueYLabel.setOpaque(true);
    mouseValueYLabel.setBorder(new LineBorder(Color.black));

    //----------------------------------------------------------------------
    final JPanel mouseGridPanel = new JPanel();
    mouseGridPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Mouse Events"));
    // The 3x3 grid fills row by row in the order of the add calls below: a header row, then the
    // pixel row, then the axis-value row. Moving an add call moves the label into a different
    // cell.
    mouseGridPanel.setLayout(new GridLayout(3,3));

    //add initial gridCell labels
    mouseGridPanel.add(new JLabel(" "));
    mouseGridPanel.add(new JLabel("X value"));
    mouseGridPanel.add(new JLabel("Y value"));

    mouseGridPanel.add(new JLabel("Pixel coordinate:", JLabel.RIGHT));
    mouseGridPanel.add(mousePixelXLabel);
    mouseGridPanel.add(mousePixelYLabel);

    mouseGridPanel.add(new JLabel("Axis values:", JLabel.RIGHT));
    mouseGridPanel.add(mouseValueXLabel);
    mouseGridPanel.add(mouseValueYLabel);

    // The coordinate grid is stacked above graphPanel. editLinePanel is added to graphPanel only
    // now, after leftThree, so it becomes the rightmost item in that horizontal box.
    controlPanel = new JPanel();
    controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
    controlPanel.add(mouseGridPanel);
    controlPanel.add(graphPanel);
    graphPanel.add(editLinePanel);
  }

  /** Fonts used to display annotations */
  public static Font ITALIC_12 = new Font("Serif", Font.ITALIC, 12);
  /**
   * These are mutable public statics. The Annotation properties built in
   * generatePrimitiveDataSeries refer to them.
   */
  public static Font PLAIN_12 = new Font("Serif", Font.PLAIN, 12);

  /** Data series used for all test cases */
  DataSeries primitive1;
  DataSeries primitive2;
  DataSeries primitiveWithDipAndSpikeProperties;

  DataSeries length1;
  DataSeries length2;
  DataSeries time1;
  DataSeries angle1;

  /**
   * Fills the three DataSeries that every tab wraps. It must run before any tab is built, because
   * each tab builder passes these fields to GraphableDataSeries constructors.
   */
  protected void generatePrimitiveDataSeries()
  {
    //Generate a dataSeries using only primitives
    primitive1 = new DataSeries("Primitive1");
    primitive1.addPoint(-4.0, -1.0);
    primitive1.addPoint(-2.0, -2.0);
    primitive1.addPoint(0.0, 0.0);
    primitive1.addPoint(2.0, 1.0);
    primitive1.addPoint(4.0, 3.0);
    primitive1.addPoint(5.0, 6.0);
    primitive1.addPoint(8.0, 7.0);
    primitive1.addPoint(8.5, 4.0);
    // The last four points use the Point2D overload; the first eight use the (x, y) overload.
    primitive1.addPoint(new Point2D.Double(9.5, 5.5));
    primitive1.addPoint(new Point2D.Double(10.0, 8));
    primitive1.addPoint(new Point2D.Double(10.5, 6));
    primitive1.addPoint(new Point2D.Double(12, 7));

    //create a set of Properties for the spike point...
    final Property[] propertiesForSpike = new Property[2];
    propertiesForSpike[0] = new MarkDiamond(Color.orange, 4, 8, true);
    propertiesForSpike[1] = new Annotation("Spike!", Color.red, ITALIC_12);

    //add the points...
    primitive2 = new DataSeries("Primitive2");
    primitive2.addPoint(-5.0, 7.0);
    primitive2.addPoint(-3.0, 9.0);
    primitive2.addPoint(-1.0, 8.0);
    primitive2.addPoint(0.0, 6.0);
    primitive2.addPoint(3.0, 5.0);
    primitive2.addPoint(4.0, 4.0);
    primitive2.addPoint(5.5, 3.5);
    primitive2.addPoint(new Point2D.Double(6.5, 4));
    primitive2.addPoint(new Point2D.Double(7, 5));
    primitive2.addPoint(new Point2D.Double(9.5, 6));
    primitive2.addPoint(new Point2D.Double(14, 7));
    primitive2.addPoint(new Point2D.Double(16, 8));
    primitive2.addPoint(new Point2D.Double(19, 6));

    //Generate a dataSeries using primitives PLUS Properties...
    primitiveWithDipAndSpikeProperties = new DataSeries("Dip and spike data");
    primitiveWithDipAndSpikeProperties.addPoint(1.0, 0.0);
    primitiveWithDipAndSpikeProperties.addPoint(2.0, 0.5);
    primitiveWithDipAndSpikeProperties.addPoint(3.0, -0.5);
    primitiveWithDipAndSpikeProperties.addPoint(4.0, -0.1);
    primitiveWithDipAndSpikeProperties.addPoint(5.0, 0.8);
    // The dip at x=6, y=-6 gets its own inline array: a blue annotation and an unfilled black box
    // mark.
    primitiveWithDipAndSpikeProperties.addPoint(6.0, -6.0, new Property[]{new Annotation("Dip", Color.blue, PLAIN_12),
                                                                     new MarkBox(Color.black, false)});
    primitiveWithDipAndSpikeProperties.addPoint(7.0, -0.2);
    primitiveWithDipAndSpikeProperties.addPoint(8.0, 0.2);
    primitiveWithDipAndSpikeProperties.addPoint(9.0, -0.6);
    // Uses the single-Property overload to label the flat stretch that starts at x=10.
    primitiveWithDipAndSpikeProperties.addPoint(10.0, -0.6, new Annotation("Level"));
    primitiveWithDipAndSpikeProperties.addPoint(11.0, -0.6);
    primitiveWithDipAndSpikeProperties.addPoint(12.0, 0.2);
    // The spike point at x=13, y=8 receives the array built above, so both the diamond and the
    // "Spike!" text appear there.
    primitiveWithDipAndSpikeProperties.addPoint(13.0, 8.0, propertiesForSpike);
    primitiveWithDipAndSpikeProperties.addPoint(14.0, 0.2);
    primitiveWithDipAndSpikeProperties.addPoint(15.0, 0.0);
    primitiveWithDipAndSpikeProperties.addPoint(16.0, -0.4);
    primitiveWithDipAndSpikeProperties.addPoint(17.0, 0.1);
    primitiveWithDipAndSpikeProperties.addPoint(18.0, 0.4);
    primitiveWithDipAndSpikeProperties.addPoint(19.0, 0.0);

  }

  /**
   * Placeholder for data series built from NumericalObjects; currently empty.
   */
  protected void generateNumericalObjectDataSeries()
  {
  }

  /** Add a basic graph test case */
  protected void addBasicGraphWithPrimitivesTab()
  {
    //create a tab panel to store the graph test...
    final StringBuffer text = new StringBuffer();
    text.append("  This shows simple use of a\nCartesian and Radial graph\n");
    text.append("without using NumericalObjects\n(i.e. only using primitives)\n");
    text.append("The primitives are treated as Unitless objects. The same\n");
    text.append("underlying data values and display values are used for the\n");
    text.append("lines on both the Radial and the CartesianGraph. This is done\n");
    text.append("with the following code:\n");
    text.append(  "  // create data series...\n");
    text.append(  "  DataSeries primitive1 = new DataSeries(\"Primitive1\");\n");
    text.append(  "\n  // add primitives without Properties...\n");
    text.append(  "  primitive1.addPoint(-4.0, -1.0);\n");
    text.append(  "  ... add all other points for this line...\n");
    text.append(  "\n  // wrap data with default display properties...\n");
    text.append(  "  GraphableDataSeries primitiveLine1 =\n");
    text.append(  "                           new GraphableDataSeries(primitive1);\n");
    text.append(  "\n  // create Axes for the graph...\n");
    text.append(  "  Axis xAxis = new Axis(\"X axis\", -2.5, 20);\n");
    text.append(  "  Axis yAxis = new Axis(\"Y axis\", -8, 10);\n");
    text.append(  "\n  // create the CartesianGraph with the axes above....\n");
    text.append(  "  CartesianGraph graph1 =  CartesianGraph.createDefaultGraph(\"Test1\"");
    text.append ( ",\n                                                            xAxis");
    text.append ( ",\n                                                            yAxis);");
    text.append(  "\n  // add the lines to the graph....\n");
    text.append(  "  graph1.addGraphableDataSeries(primitiveLine1);\n");
    text.append(  "\n  ... add the graph to a frame for display....");

    // The panel keeps the explanation text for stateChanged and uses BorderLayout for the graph
    // area and the control panel.
    final JPanelWithText tabPanel = new JPanelWithText(text.toString());


    //------------------------------
    //create the graph panel with line Properties...
    primitiveLine1 = new GraphableDataSeries(primitive1);
    // Layer numbers put the axes in layer 0, the property line in 1, primitiveLine2 in 2, and
    // primitiveLine1 and the mouse layer in 3. That ordering is what lets the slider below hide
    // the lines one layer at a time.
    primitiveLine1.setLayer(3);

    // This overload supplies blue as the line color; primitiveLine1 uses the constructor's
    // defaults.
    primitiveLine2 = new GraphableDataSeries(primitive2, Color.blue);
    primitiveLine2.setLayer(2);

    // Darker green with X marks makes the property line easy to tell apart. The Annotation and
    // mark Properties on individual points come from the DataSeries itself.
    primitivePropertyLine = new GraphableDataSeries(primitiveWithDipAndSpikeProperties,
                                                                              Color.green.darker(),
                                                                              Mark.X);
    primitivePropertyLine.setLayer(1);

    // These ranges match the snippet shown in the tab's explanation text.
    final Axis xAxis = new Axis("X axis", -2.5, 20.0);
    final Axis yAxis = new Axis("Y axis", -8.0, 10.0);

    final CartesianAxisDisplay xAxisDisplay = new CartesianAxisDisplay(xAxis);
    final CartesianAxisDisplay yAxisDisplay = new CartesianAxisDisplay(yAxis);
    final CartesianGraph graph1 = new CartesianGraph("Test1", 4);
    graph1.setAxisLayer(0);
    graph1.setMouseLayer(3);
    // The same xAxis is wrapped in two CartesianAxisDisplays, at SOUTH and NORTH, and yAxis
    // likewise at WEST and EAST. The two sides on each direction share axis values but have
    // separate display objects.
    graph1.addAxis(xAxisDisplay, CartesianGraph.SOUTH);
    graph1.addAxis(yAxisDisplay, CartesianGraph.WEST);
    graph1.addAxis(new CartesianAxisDisplay(xAxis), CartesianGraph.NORTH);
    graph1.addAxis(new CartesianAxisDisplay(yAxis), CartesianGraph.EAST);

    // All three wrappers are also added to graph2 below. Both graphs therefore hold the same
    // GraphableDataSeries objects, and a Data control change is made to the one object both draw.
    graph1.addGraphableDataSeries(primitiveLine1);
    graph1.addGraphableDataSeries(primitiveLine2);
    graph1.addGraphableDataSeries(primitivePropertyLine);

    // graph2 gets its own Axis objects rather than graph1's, so the two graphs' axis values are
    // separate objects.
    final Axis xRadialAxis = new Axis("X axis", -2.5, 20.0);
    final Axis yRadialAxis = new Axis("Y axis", -8.0, 10.0);
    final AxisDisplay xRadialAxisDisplay = new AxisDisplay(xRadialAxis);
    final AxisDisplay yRadialAxisDisplay = new AxisDisplay(yRadialAxis);
    final RadialGraph graph2 = RadialGraph.createDefaultGraph("Test2",
                                                        xRadialAxisDisplay,
                                                        yRadialAxisDisplay,
                                                        4);
    // Uses the same layer layout as graph1, with axes in layer 0 and mouse handling in 3, so the
    // shared slider hides the same content on both graphs.
    graph2.setAxisLayer(0);
    graph2.setMouseLayer(3);

    //---------------------------
    //Add a slider to hide/show the data on the graphs.
    JSlider slider = new JSlider(JSlider.VERTICAL, 0, 4, 4);

    // The slider runs from 0 to 4 and starts at 4. SliderListener shows each layer whose index is
    // below the slider value, on both graphs together.
    SliderListener sliderListnr = new SliderListener(new Graph[]{graph1, graph2});

    slider.addChangeListener(sliderListnr);

    // Adding the series after the slider listener is registered makes no difference; the listener
    // only acts when the slider moves.
    graph2.addGraphableDataSeries(primitiveLine1);
    graph2.addGraphableDataSeries(primitiveLine2);
    graph2.addGraphableDataSeries(primitivePropertyLine);


    JPanel sliderAndGraph1Panel = new JPanel();
    sliderAndGraph1Panel.setLayout(new BorderLayout());
    sliderAndGraph1Panel.add(slider, "West");
    sliderAndGraph1Panel.add(graph1, "Center");

    final JPanel graphsPanel = new JPanel();
    graphsPanel.setLayout(new GridLayout(1,2));
    graphsPanel.add(sliderAndGraph1Panel);
    graphsPanel.add(graph2);

    // Registering the graphs here is what lets stateChanged attach the coordinate listeners and
    // lets the shared control panel find graphs on this tab. A graph left out of allGraphs is
    // ignored by both.
    tabPanel.allGraphs.add(graph1);
    tabPanel.allGraphs.add(graph2);

    //add the major components to the tab panel....
    tabPanel.add("Center", graphsPanel);
    // A Swing component has only one parent, so this is the single tab that shows the controlPanel
    // field.
    tabPanel.add("South",controlPanel);


    //add the entire tab panel to the tabbedPane
    graphTabbedPane.addTab("Primitive Data", tabPanel);

  }

  /**
   * Adds an explanation-only tab. Its allGraphs stays empty, so stateChanged attaches no listeners
   * on it.
   */
  protected void addGridlineTab()
  {
    /////////////////////////////////////////////////////////////////
    //Add a tab for gridline generation...
    final String text = "This shows the use of gridline generators graphs.";
    final JPanelWithText tabPanel = new JPanelWithText(text);


    //add the entire tab panel to the tabbedPane
    graphTabbedPane.addTab("Gridline Generation", tabPanel);

  }

  /**
   * Builds four graphs, two Cartesian and two radial, that share Axis and AxisDisplay objects,
   * plus a control area of its own. Its handlers capture those graphs and displays directly. The
   * graphs are never added to tabPanel.allGraphs, so the class-level mouse listeners and the
   * shared controlPanel never reach them.
   */
  protected void addJoinedAxesTab()
  {
    //create a JPanel for the next test...
    //Add a graph with joined axes...
    final StringBuffer text = new StringBuffer("This shows how axes can be used to link graphs.");
    text.append(    "\nA single instantiation of an 'axis' can be added to multiple graphs,");
    text.append(    "\nand whenever the single axis values change, it will effect all graphs.");

    text.append(    "\n\nA single instantiation of an Axis can have different display");
    text.append(    "\nproperties on different graphs. Therefore, and Axis is wrapped in a");
    text.append(    "\nAxisDisplay whenever being added to a graph. This AxisDisplay defines");
    text.append(    "\nall the display properties associated with the axis for the graph it");
    text.append(    "\nis added to. A single AxisDisplay can be added to multiple graphs as");
    text.append(    "\nwell to tie together the display properties for and Axis across");
    text.append(    "\nmultiple graphs.\n");

    text.append(    "\nTo create a graph with joined axes values, first create the Axis...\n");
    text.append(    "  Axis xAxis = new Axis(\"X axis\", -2.5, 20);\n");
    text.append(    "  Axis yAxis = new Axis(\"Y axis\", -8, 10);\n");

    text.append(    "\n  // create a CartesianGraph with the axes above....\n");
    text.append(    "  CartesianGraph graph1 =  CartesianGraph.createDefaultGraph(\"Test1\"");
    text.append (   ",\n                                                            xAxis");
    text.append (   ",\n                                                            yAxis);");
    text.append(    "\n  // create a RadialGraph with axes joined to the CartesianGraph...\n");
    text.append(    "  // by simply creating it with the same axis references.\n");
    text.append(    "  RadialGraph graph2 =  RadialGraph.createDefaultGraph(\"Test2\"");
    text.append (   ",\n                                                      xAxis");
    text.append (   ",\n                                                      yAxis);");

    text.append(    "\n\nNote that since we passed the Axis reference in to create the");
    text.append(    "\ngraphs, the displaying of the axes are not joined together, only their");
    text.append(    "\nvalues are. (e.g. a zoom on one will cause a zoom on another. Changing");
    text.append(    "\nthe color or visibility of gridlines on one will NOT affect the other.)");

    text.append(    "\nIn order to tie the DISPLAY of the axes, as well as the values, create");
    text.append(    "\na single AxisDisplay for each axis, and pass that reference into each");
    text.append(    "\ngraph constructor instead of the axis.");

    text.append(    "\n");
    text.append(    "\nTo create a graph with joined axes values AND DISPLAY, first create\n");
    text.append(    "the Axis...\n");
    text.append(    "  Axis xAxis = new Axis(\"X axis\", -2.5, 20);\n");
    text.append(    "  Axis yAxis = new Axis(\"Y axis\", -8, 10);\n");

    text.append(    "\n  // then wrap each axis in an AxisDisplay\n");
    text.append(    "  AxisDisplay xAxisDisplay = new AxisDisplay(xAxis);\n");
    text.append(    "  AxisDisplay yAxisDisplay = new AxisDisplay(yAxis);\n");
    text.append(    "\n  // create a CartesianGraph with the AxisDisplays above....\n");
    text.append(    "  CartesianGraph graph1 =  CartesianGraph.createDefaultGraph(\"Test1\"");
    text.append (   ",\n                                                        xAxisDisplay");
    text.append (   ",\n                                                        yAxisDisplay);");
    text.append(    "\n  // create a RadialGraph with AxisDisplay as well....\n");
    text.append(    "  RadialGraph graph2 =  RadialGraph.createDefaultGraph(\"Test2\"");
    text.append (   ",\n                                                      xAxisDisplay");
    text.append (   ",\n                                                      yAxisDisplay);");
    text.append(    "\nNow any change to the values OR display properties of an axis on one");
    text.append(    "\ngraph will effect the other.");

    //create a tab for the test case and the information text panel.
    final JPanelWithText tabPanel = new JPanelWithText(text.toString());

    //create the graph panel with line Properties...
    final GraphableDataSeries primitiveLine1 = new GraphableDataSeries(primitive1);
    // These local wrappers hide the fields of the same names. The Data controls on this tab edit
    // these separate wrappers, which still wrap the same three DataSeries.
    final GraphableDataSeries primitiveLine2 = new GraphableDataSeries(primitive2,
                                                                 java.awt.Color.blue);
    final GraphableDataSeries primitivePropertyLine = new GraphableDataSeries(primitiveWithDipAndSpikeProperties,
                                                                        java.awt.Color.green.darker(),
                                                                        Mark.X);

    final Axis xAxis = new Axis("X axis", -2.5, 20.0);
    final Axis yAxis = new Axis("Y axis", -8.0, 10.0);
    // One X display is passed to all four graphs, and the Y display to graph1 and rGraph1. A
    // second Y display, below, serves graph2 and rGraph2. X values and display settings are
    // therefore shared across all four graphs, while Y is shared within two pairs.
    final AxisDisplay xAxisDisplay = new CartesianAxisDisplay(xAxis);
    final AxisDisplay yAxisDisplay = new CartesianAxisDisplay(yAxis);
    CartesianGraph graph1 = CartesianGraph.createDefaultGraph("Test1",
                                                              xAxisDisplay,
                                                              yAxisDisplay);
    graph1.addGraphableDataSeries(primitiveLine1);
    graph1.addGraphableDataSeries(primitiveLine2);
    graph1.addGraphableDataSeries(primitivePropertyLine);

    // A separate Y axis for graph2 and rGraph2, so the bottom pair can be shifted without moving
    // the top pair.
    final Axis yAxis2 = new Axis("Y axis", -8.0, 10.0);
    final AxisDisplay yAxisDisplay2 = new CartesianAxisDisplay(yAxis2);
    CartesianGraph graph2 = CartesianGraph.createDefaultGraph("Test2",
                                                              xAxisDisplay,
                                                              yAxisDisplay2);
    graph2.addGraphableDataSeries(primitiveLine1);
    graph2.addGraphableDataSeries(primitiveLine2);
    graph2.addGraphableDataSeries(primitivePropertyLine);

    final RadialGraph rGraph1 = RadialGraph.createDefaultGraph("Test3",
                                                              xAxisDisplay,
                                                              yAxisDisplay);
    rGraph1.addGraphableDataSeries(primitiveLine1);
    rGraph1.addGraphableDataSeries(primitiveLine2);
    rGraph1.addGraphableDataSeries(primitivePropertyLine);

    final RadialGraph rGraph2 = RadialGraph.createDefaultGraph("Test4",
                                                               xAxisDisplay, true,
                                                               yAxisDisplay2, true);
    rGraph2.addGraphableDataSeries(primitiveLine1);
    rGraph2.addGraphableDataSeries(primitiveLine2);
    rGraph2.addGraphableDataSeries(primitivePropertyLine);

    //------------------------------
    //place the graphs in a 2x2 grid.
    final JPanel graphGridPanel = new JPanel();
    // The grid fills row by row: graph1 and rGraph1 form the top row, which uses yAxis, and graph2
    // and rGraph2 the bottom row, which uses yAxis2. This matches the "Top Y" and "Bottom Y"
    // slider labels.
    graphGridPanel.setLayout(new GridLayout(2,2));

    graphGridPanel.add(graph1);
    graphGridPanel.add(rGraph1);
    graphGridPanel.add(graph2);
    graphGridPanel.add(rGraph2);

    //------------------------------
    //add the graph and a tmpPanel for editing...
    final JPanel editLinePanel = new JPanel();
    editLinePanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Data"));
    editLinePanel.setLayout(new BoxLayout(editLinePanel,BoxLayout.X_AXIS));

    //Add sliders to shift the axis ranges

    final JPanel sliderLabelPanel = new JPanel();
    sliderLabelPanel.setLayout(new BoxLayout(sliderLabelPanel,BoxLayout.Y_AXIS));
    sliderLabelPanel.add(new JLabel("Top Y:"));
    sliderLabelPanel.add(new JLabel("Bottom Y:"));
    sliderLabelPanel.add(new JLabel("All X:"));

    final JPanel sliderPanel = new JPanel();
    sliderPanel.setLayout(new BoxLayout(sliderPanel,BoxLayout.Y_AXIS));
    // Overriding fireStateChanged runs this code on every value change of the slider, after the
    // normal listeners have been notified by the super call. The lower bound becomes the slider
    // value and the upper bound that value plus yAxis's current difference. For example, if
    // getDifference gives 18, a value of 5 sets 5 and 23.
    final JSlider slider1 = new JSlider(-50, 50, -10)
      {
      protected void fireStateChanged()
      {
        super.fireStateChanged();
        final double val = getValue();
        // The difference is read before setValues, so the span of the existing window carries over
        // to the shifted one. The cast requires the axis to hold Unitless values.
        final Unitless diff = (Unitless) yAxis.getDifference();
        Unitless valUnitless = new Unitless(val);
        yAxis.setValues(new Unitless(val), valUnitless.plus(diff));
      }
    };

    sliderPanel.add(slider1);

    // Same shifting as slider1, applied to yAxis2, so only the bottom row of graphs moves.
    final JSlider slider2 = new JSlider(-50, 50, -10)
      {
      protected void fireStateChanged()
      {
        super.fireStateChanged();
        final double val = getValue();
        final Unitless diff = (Unitless) yAxis2.getDifference();
        final Unitless valUnitless = new Unitless(val);
        yAxis2.setValues(new Unitless(val), valUnitless.plus(diff));
      }
    };
    sliderPanel.add(slider2);

    // Shifts xAxis, which is shared by all four graphs through xAxisDisplay, so every graph moves
    // horizontally together.
    final JSlider slider3 = new JSlider(-50, 50, -4)
      {
      protected void fireStateChanged()
      {
        super.fireStateChanged();
        final double val = getValue();
        final Unitless diff = (Unitless) xAxis.getDifference();
        Unitless valUnitless = new Unitless(val);
        xAxis.setValues(new Unitless(val), valUnitless.plus(diff));
      }
    };
    sliderPanel.add(slider3);

    JPanel sliderAndSliderLabelPanel = new JPanel();
    sliderAndSliderLabelPanel.setLayout(new BoxLayout(sliderAndSliderLabelPanel,BoxLayout.X_AXIS));
    sliderAndSliderLabelPanel.add(sliderLabelPanel);
    sliderAndSliderLabelPanel.add(sliderPanel);

    final JPanel top = new JPanel();
    top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));

    // Same series selector as in createControlPanel, but these handlers pick from the local
    // wrappers of this tab.
    final ButtonGroup group = new ButtonGroup();
    final JRadioButton line1 = new JRadioButton("Data Series 1", true);
    final JRadioButton line2 = new JRadioButton("Data Series 2", false);
    final JRadioButton line3 = new JRadioButton("Data Series 3", false);

    group.add(line1);
    group.add(line2);
    group.add(line3);
    top.add(line1);
    top.add(line2);
    top.add(line3);

    editLinePanel.add(top);

    //------------------
    final JPanel bottom = new JPanel();
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));

    //Box to select a color for a line.
    final JButton changeLineColorButton = new JButton("Edit Line Color");
    changeLineColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new line color", selectedLine.getDefaultColor());
        if (newColor != null) selectedLine.setDefaultColor(newColor);
      }
    });
    bottom.add(changeLineColorButton);

    //Box to select a stroke
    final JComboBox changeLineStrokeButton = new JComboBox(new String[]
    {"Thin line",
     "Thick line",
     "Thin dashed line",
     "Thick dashed line",
     "No Connecting line"});

    changeLineStrokeButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeLineStrokeButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        Connection defaultConnection = selectedLine.getDefaultConnection();
        // Same NO_CONNECTION-to-default substitution as in the shared panel, so restoring a line
        // after removing it uses the default style and color.
        if (defaultConnection == Connection.NO_CONNECTION) defaultConnection = Connection.DEFAULT_CONNECTION;
        switch (selection)
        {
          case 0:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THIN));
            break;

          case 1:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THICK));
            break;

          case 2:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THIN_DASHED));
            break;

          case 3:
            selectedLine.setDefaultConnection(new Connection(defaultConnection.getStyle(), defaultConnection.getColor(),
                                                             GraphConstants.STROKE_THICK_DASHED));
            break;

          case 4:
            selectedLine.setDefaultConnection(Connection.NO_CONNECTION);
            break;
        }
      }
    });
    bottom.add(changeLineStrokeButton);

    //Box for selecting the connecting line type...
    final JComboBox changeConnectionButton = new JComboBox(new String[]
    {"Straight Line",
     "X-First Step",
     "Y-First Step"});
    changeConnectionButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeConnectionButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        Connection defaultConnection = selectedLine.getDefaultConnection();
        if (defaultConnection == Connection.NO_CONNECTION) defaultConnection = Connection.DEFAULT_CONNECTION;
        switch (selection)
        {
          case 0:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_STRAIGHT, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;

          case 1:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_X_FIRST, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;

          case 2:
            selectedLine.setDefaultConnection(new Connection(Connection.STYLE_Y_FIRST, defaultConnection.getColor(),
                                                             defaultConnection.getStroke()));
            break;
        }
      }
    });
    bottom.add(changeConnectionButton);

    //Box for selecting the type of mark...
    final JComboBox changeLineMarkButton = new JComboBox(new String[]
    {"No Mark",
     "X",
     "Box",
     "Filled Box",
     "Diamond",
     "Filled Diamond",
     "Oval",
     "Filled Oval",
     "Triangle(up)",
     "Filled Triangle(up)",
     "Triangle(down)",
     "Filled Triangle(down)",
     "Triangle(right)",
     "Filled Triangle(right)",
     "Triangle(left)",
     "Filled Triangle(left)"});
    changeLineMarkButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final int selection = changeLineMarkButton.getSelectedIndex();

        final GraphableDataSeries selectedLine;
        if (line1.isSelected()) selectedLine = primitiveLine1;
        else if (line2.isSelected()) selectedLine = primitiveLine2;
        else selectedLine = primitivePropertyLine;

        switch (selection)
        {
          case 0  :  selectedLine.setDefaultMark(Mark.NO_MARK);                  break;
          case 1  :  selectedLine.setDefaultMark(Mark.X);                        break;
          case 2  :  selectedLine.setDefaultMark(Mark.BOX);                      break;
          case 3  :  selectedLine.setDefaultMark(Mark.FILLED_BOX);               break;
          case 4  :  selectedLine.setDefaultMark(Mark.DIAMOND);                  break;
          case 5  :  selectedLine.setDefaultMark(Mark.FILLED_DIAMOND);           break;
          case 6  :  selectedLine.setDefaultMark(Mark.OVAL);                     break;
          case 7  :  selectedLine.setDefaultMark(Mark.FILLED_OVAL);              break;
          case 8  :  selectedLine.setDefaultMark(Mark.TRIANGLE_UP);              break;
          case 9  :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_UP);       break;
          case 10 :  selectedLine.setDefaultMark(Mark.TRIANGLE_DOWN);            break;
          case 11 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_DOWN);     break;
          case 12 :  selectedLine.setDefaultMark(Mark.TRIANGLE_RIGHT);           break;
          case 13 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_RIGHT);    break;
          case 14 :  selectedLine.setDefaultMark(Mark.TRIANGLE_LEFT);            break;
          case 15 :  selectedLine.setDefaultMark(Mark.FILLED_TRIANGLE_LEFT);     break;
        }
      }
    });
    bottom.add(changeLineMarkButton);

    editLinePanel.add(bottom);

    //-------------
    final JPanel graphPanel = new JPanel();
    graphPanel.setLayout(new BoxLayout(graphPanel,BoxLayout.X_AXIS));

    //------------
    final JPanel leftThree = new JPanel();
    leftThree.setLayout(new GridLayout(1, 3));

    //------------
    final JPanel tmpGraphPanel = new JPanel();
    tmpGraphPanel.setLayout(new BoxLayout(tmpGraphPanel, BoxLayout.Y_AXIS));
    tmpGraphPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Graph"));

    //change the graph background color...
    final JButton changeBackgroundColorButton = new JButton("Background Color");
    changeBackgroundColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        // The chooser opens on graph1's background, and all four graphs are set to the result,
        // because this handler holds the graphs directly instead of using allGraphs.
        final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new background color",
                                                                    graph1.getBackground());
        if (newColor != null)
        {
          graph1.setBackground(newColor);
          graph2.setBackground(newColor);
          rGraph1.setBackground(newColor);
          rGraph2.setBackground(newColor);
        }
      }
    });
    tmpGraphPanel.add(changeBackgroundColorButton);

    //invert the X AxisDisplay
    final JButton invertXAxisButton = new JButton("Invert X Axis");
    invertXAxisButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        // xAxis is the single X axis behind all four graphs, so one toggle inverts X everywhere.
        // No identity map is needed because each Axis object is named exactly once here.
        xAxis.setAxisInverted(!xAxis.isAxisInverted());
      }
    });
    tmpGraphPanel.add(invertXAxisButton);

    //invert the Y AxisDisplay
    final JButton invertYAxisButton = new JButton("Invert Y Axis");
    invertYAxisButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        // Both Y axes are flipped, so the top and bottom pairs invert together even though their
        // value ranges are independent.
        yAxis.setAxisInverted(!yAxis.isAxisInverted());
        yAxis2.setAxisInverted(!yAxis2.isAxisInverted());
      }
    });
    tmpGraphPanel.add(invertYAxisButton);

    //reset the AxisDisplay
    final JButton resetButton = new JButton("Reset Axes");
    resetButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        graph1.reset();
        graph2.reset();
        rGraph1.reset();
        rGraph2.reset();
      }
    });
    tmpGraphPanel.add(resetButton);

    leftThree.add(tmpGraphPanel);

    //------------
    final JPanel tmpLabelPanel = new JPanel();
    tmpLabelPanel.setLayout(new BoxLayout(tmpLabelPanel, BoxLayout.Y_AXIS));
    tmpLabelPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Gridline Labels"));

    //change the gridlineLabel color...
    final JButton changeGridlineLabelColorButton = new JButton("Color");
    changeGridlineLabelColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new gridlineLabel color",
                                                                    xAxisDisplay.getGridlineLabelColor());
        if (newColor != null)
        {
          // Setting the three shared displays covers all four graphs: xAxisDisplay is in all of
          // them, and each Y display is in one pair.
          xAxisDisplay.setGridlineLabelColor(newColor);
          yAxisDisplay.setGridlineLabelColor(newColor);
          yAxisDisplay2.setGridlineLabelColor(newColor);
        }
      }
    });
    tmpLabelPanel.add(changeGridlineLabelColorButton);

    //------------
    final JCheckBox changeGridlineLabelVisibleButton = new JCheckBox("Visibility", true);
    changeGridlineLabelVisibleButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        // The checkbox state becomes the visibility of the labels on all three shared displays,
        // and so on all four graphs.
        final boolean visible = changeGridlineLabelVisibleButton.isSelected();
        xAxisDisplay.setGridlineLabelsVisible(visible);
        yAxisDisplay.setGridlineLabelsVisible(visible);
        yAxisDisplay2.setGridlineLabelsVisible(visible);
      }
    });
    tmpLabelPanel.add(changeGridlineLabelVisibleButton);

    leftThree.add(tmpLabelPanel);

    //------------
    final JPanel tmpLinePanel = new JPanel();
    tmpLinePanel.setLayout(new BoxLayout(tmpLinePanel, BoxLayout.Y_AXIS));
    tmpLinePanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Gridlines"));

    //change the gridline color...
    final JButton changeGridlineColorButton = new JButton("Color");
    changeGridlineColorButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final Color newColor = javax.swing.JColorChooser.showDialog(frame, "Select new gridline color",
                                                                    xAxisDisplay.getGridlineColor());
        if (newColor != null)
        {
          xAxisDisplay.setGridlineColor(newColor);
          yAxisDisplay.setGridlineColor(newColor);
          yAxisDisplay2.setGridlineColor(newColor);
        }
      }
    });
    tmpLinePanel.add(changeGridlineColorButton);

    //------------
    final JCheckBox changeGridlineVisibleButton = new JCheckBox("Visibility", true);
    changeGridlineVisibleButton.addActionListener(new ActionListener()
      {
      public void actionPerformed(final ActionEvent ae)
      {
        final boolean visible = changeGridlineVisibleButton.isSelected();
        // Same three displays as the label handlers, so gridline visibility changes on all four
        // graphs at once.
        xAxisDisplay.setGridlinesVisible(visible);
        yAxisDisplay.setGridlinesVisible(visible);
        yAxisDisplay2.setGridlinesVisible(visible);
      }
    });
    tmpLinePanel.add(changeGridlineVisibleButton);

    leftThree.add(tmpLinePanel);

    graphPanel.add(leftThree);

    //----------------------------------------------------------------------
    //labels that display the mouse location...
    final JLabel mousePixelXLabel = new JLabel("  ");
    mousePixelXLabel.setBackground(Color.white);
    mousePixelXLabel.setForeground(Color.black);
    mousePixelXLabel.setOpaque(true);
    mousePixelXLabel.setBorder(new LineBorder(Color.black));

    final JLabel mousePixelYLabel = new JLabel("  ");
    mousePixelYLabel.setBackground(Color.white);
    mousePixelYLabel.setForeground(Color.black);
    mousePixelYLabel.setOpaque(true);
    mousePixelYLabel.setBorder(new LineBorder(Color.black));

    final JLabel mouseValueXLabel = new JLabel("  ");
    mouseValueXLabel.setBackground(Color.white);
    mouseValueXLabel.setForeground(Color.black);
    mouseValueXLabel.setOpaque(true);
    mouseValueXLabel.setBorder(new LineBorder(Color.black));

    final JLabel mouseValueYLabel = new JLabel("  ");
    mouseValueYLabel.setBackground(Color.white);
    mouseValueYLabel.setForeground(Color.black);
    mouseValueYLabel.setOpaque(true);
    mouseValueYLabel.setBorder(new LineBorder(Color.black));

    //----------------------------------------------------------------------
    final JPanel mouseGridPanel = new JPanel();
    mouseGridPanel.setBorder(new TitledBorder(new LineBorder(java.awt.Color.black), "Mouse Events"));
    mouseGridPanel.setLayout(new GridLayout(3,3));

    //add initial gridCell labels
    mouseGridPanel.add(new JLabel(" "));
    mouseGridPanel.add(new JLabel("X value"));
    mouseGridPanel.add(new JLabel("Y value"));

    mouseGridPanel.add(new JLabel("Pixel coordinate:", JLabel.RIGHT));
    mouseGridPanel.add(mousePixelXLabel);
    mouseGridPanel.add(mousePixelYLabel);

    mouseGridPanel.add(new JLabel("Axis values:", JLabel.RIGHT));
    mouseGridPanel.add(mouseValueXLabel);
    mouseGridPanel.add(mouseValueYLabel);

    // Each graph gets its own listener pair. Leaving the graph clears the readout; movement and
    // dragging fill in the pixel position and the axis values from the event.
    graph1.addGraphMouseListener(new GraphMouseListener()
    {
      public void graphMouseClicked(final GraphMouseEvent e)
      {
      }

      public void graphMousePressed(final GraphMouseEvent e)
      {
      }

      public void graphMouseReleased(final GraphMouseEvent e)
      {
      }

      public void graphMouseEntered(final GraphMouseEvent e)
      {
      }

      public void graphMouseExited(final GraphMouseEvent e)
      {
        mousePixelXLabel.setText(" ");
        mousePixelYLabel.setText(" ");
        mouseValueXLabel.setText(" ");
        mouseValueYLabel.setText(" ");
      }
    });

    // Dragging and moving produce the same display, so the readout keeps updating while a mouse
    // button is held down.
    graph1.addGraphMouseMotionListener(new GraphMouseMotionListener()
    {
      public void graphMouseDragged(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }

      public void graphMouseMoved(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }
    });

    // graph2's listeners write to the same four local labels, so the readout always reflects
    // whichever of the four graphs the mouse last moved over or left.
    graph2.addGraphMouseListener(new GraphMouseListener()
    {
      public void graphMouseClicked(final GraphMouseEvent e)
      {
      }

      public void graphMousePressed(final GraphMouseEvent e)
      {
      }

      public void graphMouseReleased(final GraphMouseEvent e)
      {
      }

      public void graphMouseEntered(final GraphMouseEvent e)
      {
      }

      public void graphMouseExited(final GraphMouseEvent e)
      {
        mousePixelXLabel.setText(" ");
        mousePixelYLabel.setText(" ");
        mouseValueXLabel.setText(" ");
        mouseValueYLabel.setText(" ");
      }
    });

    graph2.addGraphMouseMotionListener(new GraphMouseMotionListener()
    {
      public void graphMouseDragged(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }

      public void graphMouseMoved(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }
    });

    // The radial graphs get identical handlers; getXValue and getYValue supply the axis values for
    // the pointer on each graph.
    rGraph1.addGraphMouseListener(new GraphMouseListener()
    {
      public void graphMouseClicked(final GraphMouseEvent e)
      {
      }

      public void graphMousePressed(final GraphMouseEvent e)
      {
      }

      public void graphMouseReleased(final GraphMouseEvent e)
      {
      }

      public void graphMouseEntered(final GraphMouseEvent e)
      {
      }

      public void graphMouseExited(final GraphMouseEvent e)
      {
        mousePixelXLabel.setText(" ");
        mousePixelYLabel.setText(" ");
        mouseValueXLabel.setText(" ");
        mouseValueYLabel.setText(" ");
      }
    });

    rGraph1.addGraphMouseMotionListener(new GraphMouseMotionListener()
    {
      public void graphMouseDragged(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }

      public void graphMouseMoved(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }
    });

    rGraph2.addGraphMouseListener(new GraphMouseListener()
    {
      public void graphMouseClicked(final GraphMouseEvent e)
      {
      }

      public void graphMousePressed(final GraphMouseEvent e)
      {
      }

      public void graphMouseReleased(final GraphMouseEvent e)
      {
      }

      public void graphMouseEntered(final GraphMouseEvent e)
      {
      }

      public void graphMouseExited(final GraphMouseEvent e)
      {
        mousePixelXLabel.setText(" ");
        mousePixelYLabel.setText(" ");
        mouseValueXLabel.setText(" ");
        mouseValueYLabel.setText(" ");
      }
    });

    rGraph2.addGraphMouseMotionListener(new GraphMouseMotionListener()
    {
      public void graphMouseDragged(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }

      public void graphMouseMoved(final GraphMouseEvent event)
      {
        mousePixelXLabel.setText(String.valueOf(event.getX()));
        mousePixelYLabel.setText(String.valueOf(event.getY()));
        mouseValueXLabel.setText(event.getXValue().toString());
        mouseValueYLabel.setText(event.getYValue().toString());
      }
    });

    //----------------------------------------------------------------------
    final JPanel controlPanel = new JPanel();
    // This local panel hides the controlPanel field and holds the three shift sliders, the local
    // mouse grid and the tab's own Graph/Labels/Gridlines/Data sections.
    controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
    controlPanel.add(sliderAndSliderLabelPanel);
    controlPanel.add(mouseGridPanel);
    controlPanel.add(graphPanel);
    // Added last so the Data section lands to the right of leftThree in graphPanel's horizontal
    // box.
    graphPanel.add(editLinePanel);

    tabPanel.add("Center", graphGridPanel);
    tabPanel.add("South", controlPanel);

    // This tab's allGraphs stays empty, so stateChanged adds no class-level listeners to its
    // graphs. The readouts come only from the listeners added above.
    graphTabbedPane.addTab("Joined Axes", tabPanel);

  }

  /**
   * Adds an explanation-only tab with no graphs.
   */
  protected void addMultiAxesTab()
  {
    /////////////////////////////////////////////////////////////////
    //Add a tab for Multiple Axes...
    final String text = "This shows how multiple axes can be used on a single graph.";
    final JPanelWithText tabPanel = new JPanelWithText(text);


    //add the entire tab panel to the tabbedPane
    graphTabbedPane.addTab("Multi-Axes", tabPanel);

  }

  /**
   * Adds an explanation-only tab with no graphs.
   */
  protected void addGraphLayoutTab()
  {
    /////////////////////////////////////////////////////////////////
    //Add a tab for Layouts...
    final String text = "This shows how to layout graphs.";
    final JPanelWithText tabPanel = new JPanelWithText(text);


    //add the entire tab panel to the tabbedPane
    graphTabbedPane.addTab("Layouts", tabPanel);

  }

  //----------------------------------------------------------------------------
  //MOUSE LISTENER METHODS

  public void graphMouseClicked(final GraphMouseEvent e)
  {
  }

  public void graphMousePressed(final GraphMouseEvent e)
  {
  }

  public void graphMouseReleased(final GraphMouseEvent e)
  {
  }

  public void graphMouseEntered(final GraphMouseEvent e)
  {
  }

  /**
   * stateChanged attaches this handler only to graphs of the selected tab, so leaving any of them
   * resets the shared labels to a single space.
   */
  public void graphMouseExited(final GraphMouseEvent e)
  {
    mousePixelXLabel.setText(" ");
    mousePixelYLabel.setText(" ");
    mouseValueXLabel.setText(" ");
    mouseValueYLabel.setText(" ");
  }

  /**
   * Writes the raw pixel position and the axis values carried by the event into the shared labels.
   */
  public void graphMouseDragged(final GraphMouseEvent event)
  {
    mousePixelXLabel.setText(String.valueOf(event.getX()));
    mousePixelYLabel.setText(String.valueOf(event.getY()));
    mouseValueXLabel.setText(event.getXValue().toString());
    mouseValueYLabel.setText(event.getYValue().toString());
  }

  /**
   * Same output as dragging, so the readout updates whether or not a mouse button is pressed.
   */
  public void graphMouseMoved(final GraphMouseEvent event)
  {
    mousePixelXLabel.setText(String.valueOf(event.getX()));
    mousePixelYLabel.setText(String.valueOf(event.getY()));
    mouseValueXLabel.setText(event.getXValue().toString());
    mouseValueYLabel.setText(event.getYValue().toString());
  }

  /**
   * Entry point: builds the demo and shows its frame. Closing the frame ends the process through
   * the windowClosed listener in init.
   */
  public static void main(final String[] args)
  {
    final GraphDemo demo = new GraphDemo();
    demo.init();
  }

  //============================================================================
  /**
   *  Panel that stores the explanation text of a tab together with all of the
   *  graphs that are displayed in the tab.
   */
  protected static class JPanelWithText extends JPanel
  {
    /**
     * Read by stateChanged into the explanation area whenever this tab is selected.
     */
    public String text;
    /**
     * A raw list that the tab builders fill with Graph objects. stateChanged and the control-panel
     * handlers copy it into Graph arrays, so anything other than a Graph added here would make
     * those copies fail.
     */
    public ArrayList allGraphs = new ArrayList();

    public JPanelWithText(final String text)
    {
      this.text = text;
      // BorderLayout lets the tab builders place the graphs with "Center" and the controls with
      // "South".
      setLayout(new BorderLayout());
    }
  }

  /** Shows the graph layers below the slider value and hides the rest. */
  private static class SliderListener implements ChangeListener
  {
    /**
     * The graphs whose layers this listener shows and hides, all set together from one slider.
     */
    private Graph[] graphs;

    public SliderListener(final Graph[] graphs)
    {
      this.graphs = graphs;
    }

    /**
     * Layer i is visible when i is below the slider value. For example, a value of 2 shows layers
     * 0 (axes) and 1 (the property line) and hides layers 2 and 3, which hold primitiveLine2,
     * primitiveLine1 and the mouse layer. A value of 4 shows all layers and 0 hides all of them.
     */
    public void stateChanged(final ChangeEvent event)
    {
      final JSlider slider = (JSlider) event.getSource();
      int val = slider.getValue();

      // The fixed bound of 4 covers layer indices 0 to 3, matching the layer numbers the Primitive
      // Data tab assigns; a graph with more layers would leave the extra ones untouched.
      for (int i = 0; i < 4; i++)
      {
        boolean visible = i < val;
        for (int j = 0; j < graphs.length; j++)
        {
          graphs[j].setLayerVisible(i, visible);
        }
      }

      // Validation runs once per graph after every layer's visibility is set, rather than after
      // each individual change.
      for (int j = 0; j < graphs.length; j++)
      {
        graphs[j].layeredValidate();
      }
    }
  }

} //End of GraphDemo class.
