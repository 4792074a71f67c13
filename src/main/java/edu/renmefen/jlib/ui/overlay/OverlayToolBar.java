/*
 * Builds a two-row Swing control panel that drives an OverlayLayeredPane, which the constructor
 * creates and hands a reference to this panel. The top row holds mutually exclusive drawing-mode
 * radio buttons plus Print and Clear buttons. The bottom row holds line and fill color, line
 * width, dashed-line and font controls. Every control registers this panel as its ActionListener,
 * and actionPerformed picks a branch by comparing the event source with each control field. Each
 * branch becomes a setter call on the layered pane, a confirmed clear, or a print of the frame's
 * root pane.
 */
package edu.renmefen.jlib.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class OverlayToolBar extends JPanel implements ActionListener {
    /**
     * Receives every mode, color, stroke and font change made through this panel; the constructor
     * creates it.
     */
    protected OverlayLayeredPane overlayLayer;

    protected JRadioButton drawRectangleButton;
    protected JRadioButton drawRoundRectangleButton;
    protected JRadioButton drawEllipseButton;
    protected JRadioButton drawLineButton;
    protected JRadioButton drawFreehandButton;
    protected JRadioButton drawArrowButton;
    protected JRadioButton drawTextButton;
    protected JRadioButton drawImageButton;
    protected JRadioButton selectButton;
    protected JRadioButton rotateButton;

    protected JButton printButton;
    protected JButton clearAllButton;

    /**
     * Both color combos are built from the same colors list, so a given index names the same color
     * in either one.
     */
    protected JComboBox defaultLineColorButton, defaultFillColorButton;
    protected JCheckBox defaultStrokeDashedButton;
    protected JComboBox defaultStrokeSizeButton;

    protected JComboBox changeGridlineLabelFontSize;
    protected JComboBox changeGridlineLabelFontName;
    protected JComboBox changeGridlineLabelFontStyle;

    /**
     * Keeps exactly one drawing or select mode chosen at a time among the radio buttons added to
     * it.
     */
    protected ButtonGroup modeGroup = new ButtonGroup();
    /**
     * Its root pane is what the Print button sends to the printer.
     */
    protected JFrame frame;

    public OverlayToolBar(JFrame frame_) {
        frame = frame_;

        // Must run before createOverlayButtons, which reads the default colors from overlayLayer
        // and pushes the initial stroke and font into it; with overlayLayer still null those calls
        // would throw NullPointerException.
        overlayLayer = new OverlayLayeredPane(this);

        // Two rows, filled in order by the topPanel and bottomPanel that createOverlayButtons adds
        // last.
        this.setLayout(new GridLayout(2, 1));
        createOverlayButtons();
    }

    protected OverlayLayeredPane getOverlayLayer() {
        return overlayLayer;
    }

    /**
     * Only SELECT is mirrored back into the UI; other modes leave the radio buttons as they are.
     * setSelected fires no ActionEvent, so this does not loop back into actionPerformed.
     */
    protected void setMode(int mode) {
        if (mode == OverlayLayeredPane.SELECT) {
            selectButton.setSelected(true);
        }

    }

    // Overlay functions
    protected Vector colors = new Vector();

    protected void createOverlayButtons() {
        JPanel topPanel = new JPanel();
        drawRectangleButton = new JRadioButton("Rectangle", false);
        drawRectangleButton.addActionListener(this);
        topPanel.add(drawRectangleButton);
        modeGroup.add(drawRectangleButton);
        drawRoundRectangleButton = new JRadioButton("RoundRectangle", false);
        drawRoundRectangleButton.addActionListener(this);
        topPanel.add(drawRoundRectangleButton);
        modeGroup.add(drawRoundRectangleButton);
        drawEllipseButton = new JRadioButton("Ellipse", false);
        drawEllipseButton.addActionListener(this);
        topPanel.add(drawEllipseButton);
        modeGroup.add(drawEllipseButton);
        drawLineButton = new JRadioButton("Line", false);
        drawLineButton.addActionListener(this);
        topPanel.add(drawLineButton);
        modeGroup.add(drawLineButton);
        drawFreehandButton = new JRadioButton("Freehand", false);
        drawFreehandButton.addActionListener(this);
        topPanel.add(drawFreehandButton);
        modeGroup.add(drawFreehandButton);
        drawArrowButton = new JRadioButton("Arrow", false);
        drawArrowButton.addActionListener(this);
        topPanel.add(drawArrowButton);
        modeGroup.add(drawArrowButton);
        drawTextButton = new JRadioButton("Text", false);
        drawTextButton.addActionListener(this);
        topPanel.add(drawTextButton);
        modeGroup.add(drawTextButton);
        drawImageButton = new JRadioButton("Image", false);
        drawImageButton.addActionListener(this);
        topPanel.add(drawImageButton);
        modeGroup.add(drawImageButton);
        // Select is the only mode button created already selected, so the group starts on it.
        selectButton = new JRadioButton("Select", true);
        selectButton.addActionListener(this);
        topPanel.add(selectButton);
        modeGroup.add(selectButton);
        rotateButton = new JRadioButton("Rotate");
        rotateButton.addActionListener(this);
        topPanel.add(rotateButton);
        modeGroup.add(rotateButton);
        // Rotate is added to the group but disabled, so the user cannot pick it while it stays
        // this way.
        rotateButton.setEnabled(false);

        printButton = new JButton("Print");
        printButton.addActionListener(this);
        topPanel.add(printButton);
        clearAllButton = new JButton("Clear");
        clearAllButton.addActionListener(this);
        topPanel.add(clearAllButton);

        JPanel bottomPanel = new JPanel();

        // HACK: use colors vector to match combo indices
        colors.add("Black");
        // Insertion order fixes each entry's combo index; actionPerformed finds indices by name
        // through colors.indexOf, so a renamed entry must also be renamed in both color branches
        // there.
        colors.add("White");
        colors.add("Red");
        colors.add("Blue");
        colors.add("Green");
        colors.add("Yellow");
        colors.add("None");
        colors.add("Other...");
        defaultLineColorButton = new JComboBox(colors);
        defaultLineColorButton.addActionListener(this);
        // Shows the pane's current default line color as the combo's text color; it is set only
        // here and not refreshed when the default changes.
        defaultLineColorButton.setForeground(overlayLayer.getDefaultLineColor());
        bottomPanel.add(new JLabel("LineColor:"));
        bottomPanel.add(defaultLineColorButton);
        defaultFillColorButton = new JComboBox(colors);
        defaultFillColorButton.addActionListener(this);
        defaultFillColorButton.setForeground(overlayLayer.getDefaultFillColor());
        bottomPanel.add(new JLabel("FillColor:"));
        bottomPanel.add(defaultFillColorButton);
        bottomPanel.add(new JLabel("Line Size:"));
        // Editable, so any typed text can arrive here; applyStrokeChange parses it and reports
        // text it cannot use.
        defaultStrokeSizeButton = new JComboBox(new Object[]{"1", "2", "3", "4", "5", "6"});
        defaultStrokeSizeButton.setEditable(true);
        defaultStrokeSizeButton.addActionListener(this);
        bottomPanel.add(defaultStrokeSizeButton);
        defaultStrokeDashedButton = new JCheckBox("Dashed Line", false);
        defaultStrokeDashedButton.addActionListener(this);
        bottomPanel.add(defaultStrokeDashedButton);
        // Runs after both stroke controls exist and pushes the starting stroke into the pane:
        // width "1", the first item, and solid, since the checkbox starts unchecked.
        applyStrokeChange();

        JLabel fontName = new JLabel("Font name:");
        JPanel fontNamePanel = new JPanel();
        fontNamePanel.add(fontName);
        changeGridlineLabelFontName = new JComboBox(new Object[]{"Dialog", "DialogInput", "Monospaced", "Serif", "SansSerif", "Symbol"});
        changeGridlineLabelFontName.addActionListener(this);
        fontNamePanel.add(changeGridlineLabelFontName);
        bottomPanel.add(fontNamePanel);

        JLabel fontStyle = new JLabel("Style:");
        JPanel fontStylePanel = new JPanel();
        fontStylePanel.add(fontStyle);
        changeGridlineLabelFontStyle = new JComboBox(new Object[]{"Plain", "Bold", "Italic", "Bold Italic"});
        changeGridlineLabelFontStyle.addActionListener(this);
        fontStylePanel.add(changeGridlineLabelFontStyle);
        bottomPanel.add(fontStylePanel);

        JLabel fontSize = new JLabel("Size:");
        JPanel fontSizePanel = new JPanel();
        fontSizePanel.add(fontSize);
        changeGridlineLabelFontSize = new JComboBox(new Object[]{"6", "8", "10", "12", "14", "16", "20", "24", "30", "36", "40", "50", "60", "80", "100"});
        changeGridlineLabelFontSize.setEditable(true);
        // Index 3 selects "12". It is set before the listener is attached, so this choice fires no
        // action; the applyFontChange call below applies it.
        changeGridlineLabelFontSize.setSelectedIndex(3);
        changeGridlineLabelFontSize.addActionListener(this);
        fontSizePanel.add(changeGridlineLabelFontSize);
        bottomPanel.add(fontSizePanel);

        // Pushes the starting font into the pane: Dialog, Plain (the first style), size 12.
        applyFontChange();

        add(topPanel);
        add(bottomPanel);
    }

    /**
     * Rebuilds the default stroke from the size combo and the dashed checkbox. A dashed stroke
     * makes each dash and gap 4 times the width, so width 2 gives 8-pixel dashes. If the text
     * cannot be used, a message goes to stderr and the pane keeps its previous stroke.
     */
    public void applyStrokeChange() {
        boolean dashed = defaultStrokeDashedButton.isSelected();
        float size = 1.0f;
        try {
            // Float.parseFloat accepts fractional widths such as "2.5"; text that is not a number
            // throws NumberFormatException.
            size = Float.parseFloat(defaultStrokeSizeButton.getSelectedItem().toString());
            Stroke stroke;
            if (dashed) {
                float dashSize = 4.0f * size;
                stroke = new BasicStroke(size, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f, new float[]{dashSize, dashSize, dashSize}, 0.0f);
            } else {
                stroke = new BasicStroke(size);
            }
            overlayLayer.setDefaultStroke(stroke);
        } catch (NumberFormatException nfe) {
            System.err.println("Invalid line size '" + defaultStrokeSizeButton.getSelectedItem().toString() + "'. Must be a float.");
        } catch (IllegalArgumentException iae) {
            System.err.println("Invalid line size '" + defaultStrokeSizeButton.getSelectedItem().toString() + "'. " + iae.getMessage());
        }
    }

    /**
     * Maps the style label to Font constants, with "Bold Italic" as BOLD | ITALIC and any other
     * label as PLAIN. It then builds a Font from the chosen name and size and makes it the pane's
     * default. The size goes through Integer.parseInt, so typed text such as "12.5" is reported on
     * stderr and the previous font stays.
     */
    public void applyFontChange() {
        try {
            String type = ((String) changeGridlineLabelFontStyle.getSelectedItem());
            int typeInt;
            if (type.equals("Bold")) {
                typeInt = Font.BOLD;
            } else if (type.equals("Italic")) {
                typeInt = Font.ITALIC;
            } else if (type.equals("Bold Italic")) {
                typeInt = Font.BOLD | Font.ITALIC;
            } else {
                typeInt = Font.PLAIN;
            }
            Font newFont = new Font((String) changeGridlineLabelFontName.getSelectedItem(), typeInt, Integer.parseInt(changeGridlineLabelFontSize.getSelectedItem().toString()));
            overlayLayer.setDefaultFont(newFont);
        } catch (NumberFormatException nfe) {
            System.err.println("Invalid font size '" + changeGridlineLabelFontSize.getSelectedItem().toString() + "'. Must be an int.");
        }
    }

    // Action Events
    public void actionPerformed(ActionEvent ae) {
        // Controls are matched by reference, one branch each; events from any other source fall
        // through and do nothing.
        Object source = ae.getSource();
        if (source == drawRectangleButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_RECTANGLE);
        } else if (source == drawRoundRectangleButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_ROUND_RECTANGLE);
        } else if (source == drawEllipseButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_ELLIPSE);
        } else if (source == drawFreehandButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_FREEHAND);
        } else if (source == drawArrowButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_ARROW);
        } else if (source == drawTextButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_TEXT);
        } else if (source == drawImageButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_IMAGE);
        } else if (source == drawLineButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SHAPE_LINE);
        } else if (source == selectButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.SELECT);
        } else if (source == rotateButton) {
            overlayLayer.setCurrentMode(OverlayLayeredPane.ROTATE);
        } else if (source == changeGridlineLabelFontName ||
                source == changeGridlineLabelFontStyle ||
                source == changeGridlineLabelFontSize) {
            // Any of the three font combos re-reads all three, so the new font always reflects the
            // current name, style and size together.
            applyFontChange();
        } else if (source == defaultLineColorButton) {
            Color color = null;
            // The selected index is compared with each name's position in colors; picking "Red"
            // gives index 2, which equals colors.indexOf("Red"), so color becomes Color.red.
            int result = defaultLineColorButton.getSelectedIndex();
            if (result == colors.indexOf("Black")) {
                color = Color.black;
            } else if (result == colors.indexOf("Red")) {
                color = Color.red;
            } else if (result == colors.indexOf("Blue")) {
                color = Color.blue;
            } else if (result == colors.indexOf("Green")) {
                color = Color.green;
            } else if (result == colors.indexOf("Yellow")) {
                color = Color.yellow;
            } else if (result == colors.indexOf("White")) {
                color = Color.white;
            } else if (result == colors.indexOf("None")) {
                color = DrawableShape.NO_COLOR;
                overlayLayer.setDefaultLineColor(color);
                return; // no color chooser for empty color
            } else if (result == colors.indexOf("Other...")) {
                // The chooser opens on the current default; Cancel returns null, and the return
                // below keeps the old default instead of passing null on.
                color = JColorChooser.showDialog(this, "Choose default line color", overlayLayer.getDefaultLineColor());
                if (color == null)
                    return; // do nothing
            }
            overlayLayer.setDefaultLineColor(color);
        } else if (source == defaultFillColorButton) {
            Color color = null;
            // Same index-to-color mapping as the line color branch, applied to the default fill
            // color.
            int result = defaultFillColorButton.getSelectedIndex();
            if (result == colors.indexOf("Black")) {
                color = Color.black;
            } else if (result == colors.indexOf("Red")) {
                color = Color.red;
            } else if (result == colors.indexOf("Blue")) {
                color = Color.blue;
            } else if (result == colors.indexOf("Green")) {
                color = Color.green;
            } else if (result == colors.indexOf("Yellow")) {
                color = Color.yellow;
            } else if (result == colors.indexOf("White")) {
                color = Color.white;
            } else if (result == colors.indexOf("None")) {
                color = DrawableShape.NO_COLOR;
                overlayLayer.setDefaultFillColor(color);
                return; // no color chooser for empty color
            } else if (result == colors.indexOf("Other...")) {
                color = JColorChooser.showDialog(this, "Choose default fill color", overlayLayer.getDefaultFillColor());
                if (color == null)
                    return; // do nothing
            }
            overlayLayer.setDefaultFillColor(color);
        } else if (source == defaultStrokeSizeButton || source == defaultStrokeDashedButton) {
            applyStrokeChange();
        } else if (source == clearAllButton) {
            // Only an explicit Yes clears; No or closing the dialog returns another value and
            // leaves the shapes in place.
            int answer = JOptionPane.showConfirmDialog(null,
                    "Are you sure you want to clear everything?",
                    "Clear all",
                    JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                overlayLayer.clearAllShapes();
            }
        } else if (source == printButton) {
            PrinterJob pj = PrinterJob.getPrinterJob();
            // The user edits the default page; cancelling this dialog hands back that default page
            // unchanged.
            PageFormat pf = pj.pageDialog(pj.defaultPage());
            // The whole frame's root pane is printed, not just the overlay layer.
            JComponentVista vista = new JComponentVista(frame.getRootPane(), pf);
            vista.scaleToFit(true);
            pj.setPageable(vista);
            try {
                // Printing starts only when the user confirms the print dialog.
                if (pj.printDialog())
                    pj.print();
            } catch (PrinterException e) {
                // Print failures are written to stdout and otherwise ignored.
                System.out.println(e);
            }
        }
    }
}
