package edu.renmefen.jlib.jgraph2.core.editor;

import edu.renmefen.jlib.jgraph2.core.view.render.DefaultGridlineRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor for DefaultGridlineRenderer objects.  Lets users modify the thickness
 * and linestyle of a line, and the color of the Gridline.
 * 
 */
public class DefaultGridlineRendererEditor extends JPanel implements
        PropertyEditor, ActionListener, ChangeListener
{
    private static final long serialVersionUID = 6162208417615248218L;

    /**
     * The list of float arrays that define the various gridline dash styles.
     */
    private List<float[]> lineStyles = new ArrayList<float[]>();

    /**
     * The list of actual BasicStrokes with each one of linestyles in it.
     */
    private List<BasicStroke> strokes;
 
    //Components that are part of the editor
    private JComboBox lineBox;
    private JComboBox capBox;
    private JSpinner thicknessSpinner;
    private JColorChooser jcc;
    private JPanel previewPanel = new JPanel();

    /**
     * The DefaultGridlineRenderer that this class is displaying/returning info
     * about.
     */
    private DefaultGridlineRenderer defaultRenderer;
    
    /**
     * The BasicStroke object that we are displaying info about.
     */
    private BasicStroke defaultStroke;
    
    /**
     * Constructor.
     * 
     * @param r the renderer to display information about.
     */
    public DefaultGridlineRendererEditor(DefaultGridlineRenderer r)
    {
        defaultRenderer = r;
        defaultStroke = (BasicStroke) r.getStroke();

        this.addStyles();
        
        JPanel firstRow = new JPanel();
        firstRow.setLayout(new BoxLayout(firstRow, BoxLayout.X_AXIS));
        firstRow.add(getLinePanel());
        firstRow.add(getThicknessPanel());
        firstRow.add(getCapPanel());

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(firstRow);
        jcc = new JColorChooser();
        jcc.setColor((Color) defaultRenderer.getPaint());
        previewPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        previewPanel.setBackground(jcc.getColor());
        previewPanel.setPreferredSize(new Dimension(400, 20));
        jcc.setPreviewPanel(previewPanel);
        this.add(jcc);
       
        this.setName("Default");
        
        //Add the listeners.
        jcc.getSelectionModel().addChangeListener(this);
        lineBox.addActionListener(this);
        capBox.addActionListener(this);
        thicknessSpinner.addChangeListener(this);
    }

    /**
     * Create the cap panel, which is a combobox of choices for what type of
     * end-cap to use.
     * 
     * @return a JPanel which contains a dropdown list of valid end caps and
     *         the label for it.
     */
    private JPanel getCapPanel()
    {
        String[] caps = new String[] { "BUTT", "ROUND", "SQUARE" };
        JPanel panel = new JPanel();
        capBox = new JComboBox(caps);
        capBox.setSelectedIndex(defaultStroke.getEndCap());
        panel.add(new JLabel("Cap:"));
        panel.add(capBox);
        return panel;
    }

    /**
     * Create the thickness panel, which is a spinner of how thick the line
     * should be and the label for it.
     * 
     * @return a JPanel which has the label and the spinner in it.
     */
    private JPanel getThicknessPanel()
    {
        JPanel panel = new JPanel();
        SpinnerNumberModel widthModel = new SpinnerNumberModel(
                defaultStroke.getLineWidth(),
                Math.min(1.0, defaultStroke.getLineWidth()), 10.0, 1.0);
        thicknessSpinner = new JSpinner(widthModel);
        thicknessSpinner.setEditor(new JSpinner.NumberEditor(thicknessSpinner,
                ".0"));
        thicknessSpinner.setValue(new Double(defaultStroke.getLineWidth()));
        panel.add(new JLabel("Thickness:"));
        panel.add(thicknessSpinner);
        return panel;
    }

    /**
     * Create the line panel.  It has the list of line styles, as well as the
     * label next to it.
     * 
     * @return, a JPanel that lets you select the line style you want to use.
     */
    private JPanel getLinePanel()
    {
        lineBox = new JComboBox(getStyleIndices());
        LineComboBoxRenderer renderer = new LineComboBoxRenderer();
        lineBox.setRenderer(renderer);
        lineBox.setMaximumRowCount(5);

        JPanel panel = new JPanel();
        lineBox.setPreferredSize(new Dimension(80, 20));
        panel.add(new JLabel("Style:"));
        panel.add(lineBox);
        return panel;
    }

    /**
     * The line box's items: the indices 0..n-1 of the strokes.
     */
    private Integer[] getStyleIndices()
    {
        Integer[] intArray = new Integer[strokes.size()];
        for (int i = 0; i < strokes.size(); i++)
        {
            intArray[i] = i;
        }
        return intArray;
    }

    /**
     * Load in the various line types from the "gridlines.props" file,
     * and create the list of all the BasicStroke objects.  Update the strokes
     * with the cap, join, miter limit, dash phase from the defaultStroke which
     * was sent in the constructor.
     */
    private void addStyles()
    {
        this.lineStyles.clear();
        float[] defaultValues = defaultStroke.getDashArray();
        lineStyles.add(defaultValues);

        Properties props = new Properties();
        InputStream in = null;
        try
        {
            in = this.getClass().getResourceAsStream("gridlines.props");
            props.load(in);
        }
        catch (Exception e)
        {
            props.setProperty("TempLine", "1,0");
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        String[] keys = props.keySet().toArray(
                new String[props.keySet().size()]);
        Arrays.sort(keys);

        for (String key : keys)
        {
            String[] stringValues = props.getProperty(key).split(",");
            float[] floatValues = new float[stringValues.length];
            for (int j = 0; j<stringValues.length; j++)
            {
                floatValues[j] = Float.valueOf(stringValues[j]);
            }
            if (Arrays.equals(floatValues, defaultValues) == false)
            {
                lineStyles.add(floatValues);
            }
        }
        strokes = new ArrayList<BasicStroke>();
        int endCap = defaultStroke.getEndCap();
        int lineJoin = defaultStroke.getLineJoin();
        float miterLimit = defaultStroke.getMiterLimit();
        float dashPhase = defaultStroke.getDashPhase();
        
        for (float[] style : lineStyles)
        {
            strokes.add(new BasicStroke(1.0f, endCap, lineJoin, miterLimit,
                    style, dashPhase));
        }
    }

    /**
     * stateChanged will be called when the color chooser changes color.  So
     * listen for that. 
     * 
     * @param e the change event.
     */
    public void stateChanged(ChangeEvent e)
    {
        previewPanel.setBackground(jcc.getColor());        
        this.sendLineChange();
    }
    
    /**
     * actionPerformed() will be called whenever either the (line) linestyle is
     * selected, or the end cap of the line is changed.  Because the BasicStroke
     * will need to be updated.
     */
    public void actionPerformed(ActionEvent e)
    {
        this.sendLineChange();
    }

    /**
     * Send out a property changed message because we have changed something
     * in the renderer.
     */
    private void sendLineChange()
    {
        this.firePropertyChange("Grid Line Editor", false, true);
    }


    /**
     * The LineComboBoxRenderer is in charge of the linestyle list that
     * lets you select a dash/stroke for the linestyle.
     *
     */
    private class LineComboBoxRenderer extends JPanel implements ListCellRenderer
    {
        private static final long serialVersionUID = -2130476260935468366L;
        private int selection;

        /**
         * Initialize myself.
         */
        public LineComboBoxRenderer()
        {
            setPreferredSize(new Dimension(40,20));
        }
        
        /**
         * An entry in the JComboBox has been selected by the user.  So set the
         * background to reflect that.
         * 
         * @return the component to use when drawing an entry in the list. 
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected,boolean cellHasFocus)
        {
            selection = (Integer) value;

            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            return this;
        }

        /**
         * Paint the line style as requested by getListCellRendererComponent().
         * 
         * @param g the graphics context to draw in.
         */
        public void paintComponent(Graphics g)
        {
            int height = getHeight();
            int width = getWidth();
            Graphics2D g2d = (Graphics2D)g;
            g2d.setColor(getBackground());
            g2d.fillRect(0, 0, width, height);
            g2d.setColor(getForeground());
            g2d.setStroke(strokes.get(selection));
            g2d.drawLine(0,height/2,width,height/2);
       }
    }

    /*
     * This is the PropertyEditor part of this editor.
     */
    
    /**
     * @see PropertyEditor#addListener(java.beans.PropertyChangeListener)
     */
    public void addListener(PropertyChangeListener pcl)
    {
        this.addPropertyChangeListener(pcl);
    }

    /**
     * @see PropertyEditor#getCurrentProperty()
     */
    public Object getCurrentProperty()
    {
        DefaultGridlineRenderer newRenderer = new DefaultGridlineRenderer();
        float thickness = ((Double) thicknessSpinner.getValue()).floatValue();
        BasicStroke newStroke = new BasicStroke(thickness, capBox.getSelectedIndex(), 
                defaultStroke.getLineJoin(),
                defaultStroke.getMiterLimit(), lineStyles.get(lineBox.getSelectedIndex()),
                defaultStroke.getDashPhase());        
        newRenderer.setStroke(newStroke);
        newRenderer.setFont(defaultRenderer.getFont());
        newRenderer.setLayer(defaultRenderer.getLayer());
        newRenderer.setPaint(jcc.getColor());
        return newRenderer;
    }

    /**
     * @see PropertyEditor#getHandledClass()
     */
    public Class<?> getHandledClass()
    {
        return DefaultGridlineRenderer.class;
    }

    /**
     * @see PropertyEditor#getWidget(java.lang.Object)
     */
    public Component getWidget(Object property)
    {
        defaultRenderer = (DefaultGridlineRenderer) property;
        defaultStroke = (BasicStroke) defaultRenderer.getStroke();
        this.addStyles();
        lineBox.setModel(new DefaultComboBoxModel(getStyleIndices()));
        lineBox.setSelectedIndex(0);
        capBox.setSelectedIndex(defaultStroke.getEndCap());
        thicknessSpinner.setValue(new Double(defaultStroke.getLineWidth()));
        jcc.setColor((Color) defaultRenderer.getPaint());
        previewPanel.setBackground(jcc.getColor());        
        return this;
    }

    /**
     * @see PropertyEditor#removeListener(java.beans.PropertyChangeListener)
     */
    public void removeListener(PropertyChangeListener pcl)
    {
        this.removePropertyChangeListener(pcl);
    }
}
