/*
 * Builds a modal Swing dialog that edits a Graph's appearance live: each control writes its change
 * straight into the Graph or its AxisDisplay objects as soon as it fires, and there is no
 * apply-all or cancel step. showGraphPropertiesDialog clears the content pane, then createPanels
 * lays out the window and calls setupTabbedPanels, whose add*TabbedPane methods each append one
 * tab to the shared tabbedPane field. That field must be created before any tab method runs. The
 * Done button routes to this class's actionPerformed, which disposes the dialog and so ends the
 * blocking modal show.
 */
package edu.renmefen.jlib.graph;

import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.TrigAngle;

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
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Is its own listener for the Done button only. Every other control gets an anonymous listener
 * that captures the Graph passed to the method that built it.
 */
public class DefaultGraphPropertiesDialog
    extends JDialog
    implements GraphPropertiesDialog, ActionListener {

    /**
     * Rebuilt on every createPanels call, so it always refers to the tabs for the graph currently
     * being edited. The add*TabbedPane methods depend on it being non-null.
     */
    protected JTabbedPane tabbedPane;

    /**
     * Only sets the title and modality; no components exist until showGraphPropertiesDialog
     * supplies a graph. Being modal makes show() block the caller until the dialog is disposed.
     */
    public DefaultGraphPropertiesDialog() {
        super();
        setTitle("Graph Properties");
        setModal(true);
    }

    /**
     * Sizes and centres the window, creates tabbedPane before setupTabbedPanels needs it, and adds
     * the Done row. It is called with an empty content pane, so repeated calls do not stack
     * duplicate components.
     */
    protected void createPanels(final Graph graph) {

        Dimension screenSize =
            Toolkit.getDefaultToolkit().getScreenSize();
        // The fixed 400 by 420 size is what the centring arithmetic below halves.
        setSize(400, 420);

        // Centres the dialog by subtracting half its size from the screen centre. On a 1920 by
        // 1080 screen this gives (960 - 200, 540 - 210) = (760, 330).
        setLocation(screenSize.width / 2 - 200, screenSize.height / 2 - 210);

        // set up tabbedPane for different options
        tabbedPane = new JTabbedPane();
        // Uses the name-first add overload, so "Center" acts as a BorderLayout constraint on the
        // dialog's content pane.
        getContentPane().add("Center", tabbedPane);

        // add done button
        JPanel southEast = new JPanel();
        JPanel buttonPanel = new JPanel();
        JButton doneButton = new JButton("Done");
        // Registers the dialog itself, so a click reaches actionPerformed below and disposes the
        // window.
        doneButton.addActionListener(this);

        buttonPanel.add(doneButton);
        southEast.add(buttonPanel);

        getContentPane().add("South", southEast);
        // Must run after tabbedPane is assigned above, because every tab method adds to that
        // field.
        setupTabbedPanels(graph);
    }


    /**
     * The call order fixes the tab order: Graph, Axes, Data, Layout. Subclasses can override any
     * protected add method to replace or drop a single tab.
     */
    protected void setupTabbedPanels(final Graph graph) {
        addGraphTabbedPane(graph);
        addAxesTabbedPane(graph);
        addDataTabbedPane(graph);
        addLayoutTabbedPane(graph);
    }

    /**
     * Builds the Graph tab. It has a clickable background-colour swatch and a zoom-box group whose
     * colour, line size and dashed controls each replace the graph's zoom Connection.
     */
    protected void addGraphTabbedPane(final Graph graph) {
        // Allow user to change properties related
        // to the graph such as the background color.
        JPanel graphPanel = new JPanel();
        graphPanel.setLayout(new BorderLayout());

        JPanel colorPanel = new JPanel();
        JLabel backgroundColorLabel = new JLabel("Background color:");
        colorPanel.add(backgroundColorLabel);

        JLabel changeBackgroundColorLabel = new JLabel(" ");
        changeBackgroundColorLabel.setBorder(new LineBorder(Color.black));
        changeBackgroundColorLabel.setPreferredSize(new Dimension(20, 20));
        // The swatch starts with the graph's current background, so it reflects the state that
        // exists when the dialog opens.
        changeBackgroundColorLabel.setBackground(graph.getBackground());
        changeBackgroundColorLabel.setOpaque(true);
        colorPanel.add(changeBackgroundColorLabel);

        JPanel front = new JPanel();
        front.add(colorPanel);
        graphPanel.add("North", front);
        colorPanel.setToolTipText("Click to change color");
        // The listener sits on the whole colorPanel, so clicking the text or the swatch both open
        // the chooser.
        colorPanel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    Color newColor = JColorChooser.showDialog(null,
                                     "Select new background color",
                                     graph.getBackground());
                    // JColorChooser.showDialog returns null when the user cancels, and in that
                    // case neither the graph nor the swatch changes.
                    if (newColor != null) {
                        graph.setBackground(newColor);
                        changeBackgroundColorLabel.setBackground(newColor);
                    }
                }
            });

        // Add zoom color options.  This includes the zoom color and
        // the default zoom connection.
        JPanel zoomOptions = new JPanel();
        // Zero rows and one column stack the colour, line-size and dashed rows vertically, however
        // many are added.
        zoomOptions.setLayout(new GridLayout(0, 1));
        zoomOptions.setBorder(
            new TitledBorder(
                new LineBorder(Color.black),
                "Mouse Drag/Zoom Box"));

        JPanel zoomColor = new JPanel();
        JLabel zoomColorLabel = new JLabel("Mouse drag/zoom Color:");
        zoomColor.add(zoomColorLabel);

        final JLabel changeZoomColorLabel = new JLabel(" ");
        changeZoomColorLabel.setBorder(new LineBorder(Color.black));
        changeZoomColorLabel.setPreferredSize(new Dimension(20, 20));
        // Seeded from the current zoom Connection's colour, so the swatch shows the drag box as it
        // is now.
        changeZoomColorLabel.setBackground(graph.getZoomConnection().getColor());
        changeZoomColorLabel.setOpaque(true);
        zoomColor.add(changeZoomColorLabel);

        zoomColor.setToolTipText("Click to change color");
        zoomColor.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    Color newColor = JColorChooser.showDialog(null,
                                     "Select new zoom color",
                                     graph.getBackground());
                    if (newColor != null) {
                        changeZoomColorLabel.setBackground(newColor);
                        Connection origConnection =
                            graph.getZoomConnection();
                        // The Connection is replaced rather than modified: a new one copies the
                        // old style and stroke and takes only the new colour. A later stroke
                        // change copies this colour in the same way.
                        graph.setZoomConnection(
                            new Connection(
                                origConnection.getStyle(),
                                newColor,
                                origConnection.getStroke()));
                    }
                }
            });
        zoomOptions.add(zoomColor);

        // make jpanel for the two choices, the line width and a check box
        // to see if the user would like to dash the line
        JPanel zoomStroke = new JPanel();
        zoomStroke.add(new JLabel("Line Size:"));
        // The list offers widths 1.0 to 6.0 as strings. Any entry, typed or chosen, is parsed as a
        // float when it fires.
        final JComboBox defaultStrokeSizeButton = new JComboBox(
            new Object[]{"1.0", "2.0", "3.0", "4.0", "5.0", "6.0"});
        final JCheckBox defaultStrokeDashedButton =
            new JCheckBox("Dashed Line", false);

        // Editable, so the user can type widths not in the list, such as 2.5. Typed text reaches
        // the listener as the selected item string.
        defaultStrokeSizeButton.setEditable(true);
        defaultStrokeSizeButton.addActionListener(
            new ActionListener() {
                // Rebuilds the zoom stroke from the current values of both the size box and the
                // dashed box. The dashed box's listener does the same, so changing either control
                // gives a stroke that matches both.
                public void actionPerformed(ActionEvent ae) {
                    boolean dashed =
                        defaultStrokeDashedButton.isSelected();
                    Stroke stroke;
                    float size = 1.0f;
                    try {
                        // Text that is not a float throws before the stroke is built or assigned,
                        // so the existing zoom Connection stays as it was.
                        size = Float.parseFloat(
                                   defaultStrokeSizeButton.getSelectedItem().toString());

                        if (dashed) {
                            // The dash and gap lengths are four times the line width. For size 2.0
                            // each dash and gap is 8.0 units long, and because all three array
                            // entries are equal, the odd-length pattern still alternates evenly.
                            float dashSize = size * 4;
                            stroke =
                                new BasicStroke(
                                    size,
                                    BasicStroke.CAP_SQUARE,
                                    BasicStroke.JOIN_ROUND,
                                    1.0f,
                                    new float[]{dashSize, dashSize, dashSize},
                                    0.0f);
                        } else {
                            // A width-only BasicStroke uses the default caps and joins and draws a
                            // solid line.
                            stroke = new BasicStroke(size);
                        }

                        // Keeps the current style and colour and swaps in only the new stroke,
                        // mirroring the colour handler above.
                        Connection origConnection =
                            graph.getZoomConnection();
                        graph.setZoomConnection(
                            new Connection(
                                origConnection.getStyle(),
                                origConnection.getColor(),
                                stroke));
                    } catch (NumberFormatException nfe) {
                        // Bad input is only reported on standard error; the combo box keeps the
                        // typed text and the graph keeps its old stroke.
                        System.err.println(
                            "Invalid line size '" +
                            defaultStrokeSizeButton.getSelectedItem().toString() +
                            "'. Must be a float.");
                    }
                }
            });
        zoomStroke.add(defaultStrokeSizeButton);
        zoomOptions.add(zoomStroke);

        // Shares its logic with the size listener so that toggling dashing keeps the current
        // width. For example, size 3.0 with dashing checked gives 12.0-unit dashes.
        defaultStrokeDashedButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean dashed =
                        defaultStrokeDashedButton.isSelected();
                    Stroke stroke;
                    float size = 1.0f;
                    try {
                        size = Float.parseFloat(
                                   defaultStrokeSizeButton.getSelectedItem().toString());

                        if (dashed) {
                            float dashSize = size * 4;
                            stroke =
                                new BasicStroke(
                                    size,
                                    BasicStroke.CAP_SQUARE,
                                    BasicStroke.JOIN_ROUND,
                                    1.0f,
                                    new float[]{dashSize, dashSize, dashSize},
                                    0.0f);
                        } else {
                            stroke = new BasicStroke(size);
                        }

                        Connection origConnection =
                            graph.getZoomConnection();
                        graph.setZoomConnection(
                            new Connection(
                                origConnection.getStyle(),
                                origConnection.getColor(),
                                stroke));
                    } catch (NumberFormatException nfe) {
                        System.err.println(
                            "Invalid line size '" +
                            defaultStrokeSizeButton.getSelectedItem().toString() +
                            "'. Must be a float.");
                    }
                }
            });

        zoomOptions.add(defaultStrokeDashedButton);

        // now add the panel to the center
        JPanel wrapper = new JPanel();
        wrapper.add(zoomOptions);

        graphPanel.add("Center", wrapper);

        // The tab title is what appears on the tab strip; the first tab added is the one shown
        // when the dialog opens.
        tabbedPane.add("Graph", graphPanel);
    }

    /**
     * Builds the Axes tab. A list of checkboxes, one per AxisDisplay, chooses which displays later
     * edits touch. Every gridline, label, font, invert and reset control loops over the displays
     * and acts only where the box at the same index is checked when the control fires.
     */
    protected void addAxesTabbedPane(final Graph graph) {
        // Allow user to turn on/off gridlines,
        // change font size, etc.
        JPanel axesPanel = new JPanel();
        axesPanel.setLayout(new BorderLayout());

        // make checkboxes for specifying the axes
        JPanel selectAxesPanel = new JPanel();
        selectAxesPanel.setBorder(
            new TitledBorder(
                new LineBorder(Color.black),
                "Select Axes to Edit"));

        JPanel axisCheckBoxPanel = new JPanel();
        axisCheckBoxPanel.setLayout(new BoxLayout(axisCheckBoxPanel, BoxLayout.Y_AXIS));

        // The displays array and displayCheckBoxes share indexes: checkbox i always controls
        // displays[i]. Both are captured by every listener in this method.
        final AxisDisplay[] displays = graph.getAllAxisDisplays();
        final JCheckBox[] displayCheckBoxes = new JCheckBox[displays.length];
        // The loop runs backwards, so the panel lists the axes in the reverse of
        // getAllAxisDisplays order. All boxes start checked, which makes every edit apply to all
        // axes until the user unchecks some.
        for (int i = displays.length - 1; i >= 0; i--) {
            displayCheckBoxes[i] = new JCheckBox(displays[i].getAxis().getLabel(), true);
            axisCheckBoxPanel.add(displayCheckBoxes[i]);
        }
        selectAxesPanel.add(axisCheckBoxPanel);

        // wrap this in scroll pane and add to the panel
        JScrollPane selectAxesScrollPane = new JScrollPane(selectAxesPanel);
        selectAxesScrollPane.setPreferredSize(new Dimension(110, 100));
        // Both preferred size and size are fixed so that a long axis list scrolls inside a 110 by
        // 100 area instead of widening the tab.
        selectAxesScrollPane.setSize(new Dimension(110, 100));

        axesPanel.add("Center", selectAxesScrollPane);

        // add other selectable properties - gridlines, font size, reset axes
        JPanel propertiesPanel = new JPanel();
        propertiesPanel.setLayout(new BorderLayout());
        propertiesPanel.setBorder(
            new TitledBorder(
                new LineBorder(Color.black),
                "Axes Properties"));

        // Gridlines panel
        JPanel gridlinesPanel = new JPanel();
        gridlinesPanel.setLayout(new BorderLayout());

        JPanel gridlineOptions = new JPanel();
        gridlineOptions.setLayout(new GridLayout(0, 1));

        // add gridline color
        JPanel gridlineColorPanel = new JPanel();
        final JLabel gridlineColorLabel = new JLabel("Gridline Color:");
        gridlineColorPanel.add(gridlineColorLabel);

        final JLabel changeGridlineColorLabel = new JLabel(" ");
        changeGridlineColorLabel.setBorder(new LineBorder(Color.black));
        changeGridlineColorLabel.setPreferredSize(new Dimension(20, 20));
        // The swatch starts with the graph background, not a value read from any display.
        changeGridlineColorLabel.setBackground(graph.getBackground());
        changeGridlineColorLabel.setOpaque(true);
        gridlineColorPanel.add(changeGridlineColorLabel);

        gridlineColorPanel.setToolTipText("Click to change color");
        // A chosen colour goes to every checked display at the moment of choosing. Unchecking an
        // axis afterwards does not undo a change already made to it.
        gridlineColorPanel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    Color newColor = JColorChooser.showDialog(null,
                                     "Select new gridline color",
                                     graph.getBackground());
                    if (newColor != null) {
                        changeGridlineColorLabel.setBackground(newColor);

                        // update the appropriate axes
                        for (int i = displays.length - 1; i >= 0; i--) {
                            // Unchecked displays are skipped, so with no boxes checked the swatch
                            // changes but no display does.
                            if (displayCheckBoxes[i].isSelected()) {
                                displays[i].setGridlineColor(newColor);
                            }
                        }
                    }
                }
            });

        JPanel front = new JPanel();
        front.add(gridlineColorPanel);
        gridlineOptions.add(front);

        // make jpanel for the two choices, the line width and a check box
        // to see if the user would like to dash the line
        JPanel gridlineStrokePanel = new JPanel();
        gridlineStrokePanel.setLayout(new GridLayout(0, 1));

        JPanel gridlineStrokeSizePanel = new JPanel();
        gridlineStrokeSizePanel.add(new JLabel("Line Size:"));
        // Same width list and editable behaviour as the zoom line size, but the resulting stroke
        // goes to the checked displays' gridlines.
        final JComboBox gridlineStrokeSizeButton = new JComboBox(
            new Object[]{"1.0", "2.0", "3.0", "4.0", "5.0", "6.0"});
        final JCheckBox gridlineStrokeDashedButton =
            new JCheckBox("Dashed Line", false);

        gridlineStrokeSizeButton.setEditable(true);
        // Builds the gridline stroke from both the size and dashed controls, using the same
        // four-times-width dash rule as the zoom box. For size 1.0 the dashes and gaps are 4.0
        // units.
        gridlineStrokeSizeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean dashed =
                        gridlineStrokeDashedButton.isSelected();
                    Stroke stroke;
                    float size = 1.0f;
                    try {
                        size = Float.parseFloat(
                                   gridlineStrokeSizeButton.getSelectedItem().toString());

                        if (dashed) {
                            float dashSize = size * 4;
                            stroke =
                                new BasicStroke(
                                    size,
                                    BasicStroke.CAP_SQUARE,
                                    BasicStroke.JOIN_ROUND,
                                    1.0f,
                                    new float[]{dashSize, dashSize, dashSize},
                                    0.0f);
                        } else {
                            stroke = new BasicStroke(size);
                        }

                        // update the appropriate axes
                        for (int i = displays.length - 1; i >= 0; i--) {
                            if (displayCheckBoxes[i].isSelected()) {
                                // One Stroke instance is handed to each checked display rather
                                // than a separate copy per display.
                                displays[i].setGridlineStroke(stroke);
                            }
                        }
                    } catch (NumberFormatException nfe) {
                        // A width that cannot be parsed leaves every display's gridline stroke
                        // unchanged, because the parse happens before the loop.
                        System.err.println(
                            "Invalid line size '" +
                            gridlineStrokeSizeButton.getSelectedItem().toString() +
                            "'. Must be a float.");
                    }
                }
            });
        gridlineStrokeSizePanel.add(gridlineStrokeSizeButton);
        gridlineStrokePanel.add(gridlineStrokeSizePanel);

        // Mirrors the size listener so that toggling dashing rebuilds the stroke with the width
        // currently in the size box.
        gridlineStrokeDashedButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean dashed =
                        gridlineStrokeDashedButton.isSelected();
                    Stroke stroke;
                    float size = 1.0f;
                    try {
                        size = Float.parseFloat(
                                   gridlineStrokeSizeButton.getSelectedItem().toString());

                        if (dashed) {
                            float dashSize = size * 4;
                            stroke =
                                new BasicStroke(
                                    size,
                                    BasicStroke.CAP_SQUARE,
                                    BasicStroke.JOIN_ROUND,
                                    1.0f,
                                    new float[]{dashSize, dashSize, dashSize},
                                    0.0f);
                        } else {
                            stroke = new BasicStroke(size);
                        }

                        // update the appropriate axes
                        for (int i = displays.length - 1; i >= 0; i--) {
                            if (displayCheckBoxes[i].isSelected()) {
                                displays[i].setGridlineStroke(stroke);
                            }
                        }
                    } catch (NumberFormatException nfe) {
                        System.err.println(
                            "Invalid line size '" +
                            gridlineStrokeSizeButton.getSelectedItem().toString() +
                            "'. Must be a float.");
                    }
                }
            });
        gridlineStrokePanel.add(gridlineStrokeDashedButton);
        gridlineOptions.add(gridlineStrokePanel);

        gridlinesPanel.add("North", gridlineOptions);

        // add toggle for gridlines visibility
        final JCheckBox changeGridlineVisibleButton =
            new JCheckBox("Visible", true);
        // The box starts checked no matter what the displays currently show. The first click
        // therefore sends false to every checked display.
        changeGridlineVisibleButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean visible = changeGridlineVisibleButton.isSelected();
                    // update the appropriate axes
                    for (int i = displays.length - 1; i >= 0; i--) {
                        if (displayCheckBoxes[i].isSelected()) {
                            displays[i].setGridlinesVisible(visible);
                        }
                    }
                }
            });
        gridlinesPanel.add("South", changeGridlineVisibleButton);

        // add tabbed panel for gridlines properties
        JTabbedPane gridlineTabbedPane = new JTabbedPane();
        gridlineTabbedPane.addTab("Gridlines", gridlinesPanel);

        // Gridline labels panel
        JPanel gridlineLabelsPanel = new JPanel();
        gridlineLabelsPanel.setLayout(new BorderLayout());

        // add gridline label color
        JPanel gridlineLabelColorPanel = new JPanel();
        final JLabel gridlineLabelColorLabel =
            new JLabel("Gridline Label Color:");
        gridlineLabelColorPanel.add(gridlineLabelColorLabel);

        final JLabel changeGridlineLabelColorLabel = new JLabel(" ");
        changeGridlineLabelColorLabel.setBorder(new LineBorder(Color.black));
        changeGridlineLabelColorLabel.setPreferredSize(new Dimension(20, 20));
        changeGridlineLabelColorLabel.setBackground(graph.getBackground());
        changeGridlineLabelColorLabel.setOpaque(true);
        gridlineLabelColorPanel.add(changeGridlineLabelColorLabel);

        gridlineLabelColorPanel.setToolTipText("Click to change color");
        // Sets the gridline label colour on checked displays in the same way as the gridline
        // colour swatch.
        gridlineLabelColorPanel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    Color newColor = JColorChooser.showDialog(null,
                                     "Select new gridline label color",
                                     graph.getBackground());
                    if (newColor != null) {
                        changeGridlineLabelColorLabel.setBackground(newColor);

                        // update the appropriate axes
                        for (int i = displays.length - 1; i >= 0; i--) {
                            if (displayCheckBoxes[i].isSelected()) {
                                displays[i].setGridlineLabelColor(newColor);
                            }
                        }
                    }
                }
            });

        gridlineLabelsPanel.add("North", gridlineLabelColorPanel);

        // add toggle for gridline labels visibility
        final JCheckBox changeGridlineLabelVisibleButton =
            new JCheckBox("Visible", true);
        // Starts checked regardless of display state, and each toggle pushes the new value to all
        // checked displays.
        changeGridlineLabelVisibleButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean visible =
                        changeGridlineLabelVisibleButton.isSelected();

                    // update the appropriate axes
                    for (int i = displays.length - 1; i >= 0; i--) {
                        if (displayCheckBoxes[i].isSelected()) {
                            displays[i].setGridlineLabelsVisible(visible);
                        }
                    }
                }
            });
        gridlineLabelsPanel.add("South", changeGridlineLabelVisibleButton);

        // add toggles for gridline labels font
        JPanel fontPanel = new JPanel();
        fontPanel.setLayout(new GridLayout(0, 1));

        JLabel fontName = new JLabel("Font name:");
        JPanel fontNamePanel = new JPanel();
        fontNamePanel.add(fontName);
        // Lists logical font family names. The selected string is passed unchanged to the Font
        // constructor when Apply is pressed.
        JComboBox changeGridlineLabelFontName =
            new JComboBox(new Object[] {"Dialog", "DialogInput",
                                        "Monospaced", "Serif",
                                        "SansSerif", "Symbol"});
        fontNamePanel.add(changeGridlineLabelFontName);

        fontPanel.add(fontNamePanel);

        JLabel fontStyle = new JLabel("Style:");
        JPanel fontStylePanel = new JPanel();
        fontStylePanel.add(fontStyle);
        final JComboBox changeGridlineLabelFontStyle =
            new JComboBox(new Object[] {"Plain", "Bold", "Italic", "Bold Italic"});
        fontStylePanel.add(changeGridlineLabelFontStyle);

        fontPanel.add(fontStylePanel);

        JLabel fontSize = new JLabel("Size:");
        JPanel fontSizePanel = new JPanel();
        fontSizePanel.add(fontSize);
        // Read only when Apply is pressed and parsed as an int. A value such as "12.5" fails and
        // nothing is applied.
        final JTextField changeGridlineLabelFontSize =
            new JTextField("12", 5);
        fontSizePanel.add(changeGridlineLabelFontSize);

        fontPanel.add(fontSizePanel);

        JLabel rotationAngle = new JLabel("Rotate (deg.):");
        JPanel rotationPanel = new JPanel();
        rotationPanel.add(rotationAngle);
        // Read as degrees on Apply and wrapped in a TrigAngle. It only affects
        // CartesianAxisDisplay instances.
        final JTextField changeGridlineLabelRotation =
            new JTextField("0.0", 5);
        rotationPanel.add(changeGridlineLabelRotation);

        fontPanel.add(rotationPanel);

        JButton changeGridlineLabelFontButton =
            new JButton("Apply");
        // Builds the font and rotation once, before touching any display. A parse failure in
        // either field therefore applies nothing to any axis.
        changeGridlineLabelFontButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    try {
                        // Maps the style names to Font constants; any unlisted name falls through
                        // to PLAIN.
                        String type =
                            (String) changeGridlineLabelFontStyle.getSelectedItem();
                        int typeInt;
                        if (type.equals("Bold")) {
                            typeInt = Font.BOLD;
                        } else if (type.equals("Italic")) {
                            typeInt = Font.ITALIC;
                        } else if (type.equals("Bold Italic")) {
                            // Font.BOLD (1) plus Font.ITALIC (2) gives style 3, the combined bold
                            // italic style.
                            typeInt = Font.BOLD + Font.ITALIC;
                        } else {
                            typeInt = Font.PLAIN;
                        }

                        Font newFont =
                            new Font(
                                (String)
                                changeGridlineLabelFontName.getSelectedItem(),
                                typeInt,
                                Integer.parseInt(changeGridlineLabelFontSize.getText()));

                        TrigAngle labelRotationAngle =
                            new TrigAngle(Double.parseDouble(
                                              changeGridlineLabelRotation.getText()),
                                          Angle.DEGREES);

                        // update the appropriate axes
                        for (int i = displays.length - 1; i >= 0; i--) {
                            if (displayCheckBoxes[i].isSelected()) {
                                displays[i].setGridlineLabelFont(newFont);

                                // Non-Cartesian displays get the font but keep their label
                                // orientation, since only CartesianAxisDisplay exposes an
                                // orientation setter here.
                                if (displays[i] instanceof CartesianAxisDisplay) {
                                    ((CartesianAxisDisplay) displays[i])
                                    .setGridlineLabelOrientation(labelRotationAngle);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // The broad catch covers both the integer size parse and the rotation
                        // parse. The message shows both fields because it cannot tell which one
                        // failed.
                        System.err.println(
                            "Invalid font size '" +
                            changeGridlineLabelFontSize.getText() +
                            "' or rotation '" +
                            changeGridlineLabelRotation.getText() +
                            "'. Size must be an integer and rotation a number.");
                    }
                }
            });

        fontPanel.add(changeGridlineLabelFontButton);

        // add toggle for gridline labels within the graph
        final JCheckBox gridlineLabelsWithinGraphButton =
            new JCheckBox("Labels inside graph", false);
        // Only checked CartesianAxisDisplay instances react; checked displays of other kinds
        // ignore this toggle.
        gridlineLabelsWithinGraphButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    boolean insideGraph =
                        gridlineLabelsWithinGraphButton.isSelected();

                    // update the appropriate axes
                    for (int i = displays.length - 1; i >= 0; i--) {
                        if (displayCheckBoxes[i].isSelected() &&
                            displays[i] instanceof CartesianAxisDisplay) {
                            ((CartesianAxisDisplay) displays[i]).
                            setLabelsWithinGraph(insideGraph);
                        }
                    }
                }
            });

        fontPanel.add(gridlineLabelsWithinGraphButton);
        gridlineLabelsPanel.add("Center", fontPanel);


        gridlineTabbedPane.addTab("Gridline Labels", gridlineLabelsPanel);

        propertiesPanel.add("Center", gridlineTabbedPane);

        // add buttons for axis inversion and axis reset
        JButton invertButton = new JButton("Invert axes");
        // Toggles inversion once per distinct Axis among the checked displays.
        invertButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Several displays can return the same Axis object. Without this set, two checked
                // displays on one axis would invert it twice and cancel out.
                HashSet set = new HashSet();
                for (int i = displays.length - 1; i >= 0; i--) {
                    if (displayCheckBoxes[i].isSelected()) {
                        Axis axis = displays[i].getAxis();
                        // HashSet.add returns false for an axis already seen, so only the first
                        // display of each axis flips it. For example, with three checked displays
                        // where two share an axis, two axes are inverted.
                        if (set.add(axis)) {
                            // first occurrence, so
                            // invert the axis
                            axis.setAxisInverted(!axis.isAxisInverted());
                        }
                    }
                }
            }
        });
        JButton resetAxesButton = new JButton("Reset axes");
        // Calls reset on the axis of every checked display. Unlike invert it does not skip
        // duplicates, so an axis shared by two checked displays is reset twice.
        resetAxesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                for (int i = displays.length - 1; i >= 0; i--) {
                    if (displayCheckBoxes[i].isSelected()) {
                        Axis axis = displays[i].getAxis();
                        axis.reset();
                    }
                }
            }
        });

        JPanel wrapInvertPanel = new JPanel();
        wrapInvertPanel.add(invertButton);
        wrapInvertPanel.add(resetAxesButton);
        propertiesPanel.add("South", wrapInvertPanel);

        // The properties group sits east of the scrolling axis list, which takes the remaining
        // centre space.
        axesPanel.add("East", propertiesPanel);

        tabbedPane.add("Axes", axesPanel);
    }

    /**
     * Adds a Data tab holding only a text label. Overriding this method lets a subclass supply
     * real content in the same tab position.
     */
    protected void addDataTabbedPane(final Graph graph) {
        // Placeholder tab for data options.
        tabbedPane.add("Data", new JLabel("<< Data info here >>"));
    }

    /**
     * Adds a Layout tab holding only a text label, in the last tab position.
     */
    protected void addLayoutTabbedPane(final Graph graph) {
        // Placeholder tab for layout options.
        tabbedPane.add("Layout", new JLabel("<< Layout info here >>"));
    }

    /**
     * Only the Done button is registered with this listener, so any event here closes the dialog
     * and releases it from the modal show.
     */
    public void actionPerformed(ActionEvent ae) {
        dispose();
    }

    /**
     * Entry point. The dialog is rebuilt for the given graph on every call, so one instance can be
     * reused across graphs and always shows fresh controls.
     */
    public void showGraphPropertiesDialog(final Graph graph) {
        // Clears the previous call's components. Without this, the tabs and the Done row would be
        // added again on top of the old ones.
        getContentPane().removeAll();

        createPanels(graph);

        // Because the dialog is modal, this call blocks until Done disposes it. Every change has
        // already been written to the graph by then.
        show();
    }
}
