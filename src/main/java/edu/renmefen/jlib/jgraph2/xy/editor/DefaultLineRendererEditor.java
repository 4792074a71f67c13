/*
 * Swing editor for a DefaultLineRenderer. A dash-style combo, a thickness spinner, a cap combo and
 * a color chooser are seeded from a renderer's stroke and paint. Any widget change fires a
 * property change, and listeners then call getCurrentProperty to build a new renderer from the
 * widget values. addStyles must run before the panels are built, because getLinePanel sizes its
 * combo from strokes. getWidget reseeds the widgets from another renderer and returns this same
 * panel.
 */
package edu.renmefen.jlib.jgraph2.xy.editor;

import edu.renmefen.jlib.jgraph2.core.editor.PropertyEditor;
import edu.renmefen.jlib.jgraph2.xy.view.DefaultLineRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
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

public class DefaultLineRendererEditor extends JPanel implements PropertyEditor, ActionListener, ChangeListener
{
    /**
     * Dash arrays offered by the style combo; entry 0 is always the edited renderer's own pattern,
     * and combo item i maps to lineStyles[i] and strokes[i].
     */
    private List<float[]> lineStyles = new ArrayList<>();
    private List<BasicStroke> strokes;
    /**
     * Index of the combo item about to be painted; it is written in getListCellRendererComponent
     * and then read in paintComponent.
     */
    private int selection;
    private JComboBox lineBox;
    private JComboBox capBox;
    private JSpinner thicknessSpinner;
    private BasicStroke defaultStroke;
    private DefaultLineRenderer defaultRenderer;
    private JColorChooser jcc;
    private JPanel previewPanel = new JPanel();
    /**
     * Marks an undashed line inside the combo; getCurrentProperty turns it back into a null dash
     * array.
     */
    private float[] solidLine  = {100f, 0};

    /**
     * Initialize editor with no arguments
     *
     */
    public DefaultLineRendererEditor()
    {
        this(new DefaultLineRenderer());
    }
    
    public DefaultLineRendererEditor(DefaultLineRenderer renderer)
    {
        defaultRenderer = renderer;
        // The stroke must be a BasicStroke, otherwise construction throws ClassCastException.
        defaultStroke = (BasicStroke)renderer.getStroke();
        // Must run before getLinePanel, which reads strokes.
        addStyles();
        
        JPanel firstRow = new JPanel();
        firstRow.setLayout(new BoxLayout(firstRow,BoxLayout.X_AXIS));
        firstRow.add(getLinePanel());
        firstRow.add(getThicknessPanel());
        firstRow.add(getCapPanel());
        
        setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        add(firstRow);
        
        jcc = new JColorChooser();
        // The paint is cast to Color, so the renderer must carry a plain Color.
        jcc.setColor((Color) defaultRenderer.getPaint());
        previewPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        previewPanel.setBackground(jcc.getColor());
        previewPanel.setPreferredSize(new Dimension(400,20));
        // Replaces the chooser's own preview; stateChanged recolors it.
        jcc.setPreviewPanel(previewPanel);
        add(jcc);
        
        // Set display name
        setName("Default");
        
        // Listeners are attached last, so seeding the widgets above fires no change events.
        jcc.getSelectionModel().addChangeListener(this);
        lineBox.addActionListener(this);
        capBox.addActionListener(this);
        thicknessSpinner.addChangeListener(this);
    }
    
    private JPanel getCapPanel()
    {
        String[] caps = new String[]{"BUTT","ROUND","SQUARE"};
        JPanel panel = new JPanel();
        capBox = new JComboBox(caps);
        // The item order matches BasicStroke CAP_BUTT, CAP_ROUND and CAP_SQUARE (0, 1, 2), so the
        // end cap serves directly as the index, and getCurrentProperty passes the index back as
        // the cap.
        capBox.setSelectedIndex(defaultStroke.getEndCap());
        panel.add(new JLabel("Cap:"));
        panel.add(capBox);
        return panel;
    }
    
    private JPanel getThicknessPanel()
    {
        JPanel panel = new JPanel();
        
        // The range is 1 (or the starting width, where thinner) to 10 in steps of 1; a starting
        // width above 10 makes the SpinnerNumberModel constructor throw IllegalArgumentException.
        SpinnerNumberModel widthModel = new SpinnerNumberModel(defaultStroke.getLineWidth(),Math.min(1.0,defaultStroke.getLineWidth()),10.0,1.0);
        thicknessSpinner = new JSpinner(widthModel);
        thicknessSpinner.setEditor(new JSpinner.NumberEditor(thicknessSpinner,".0"));
        thicknessSpinner.setValue(new Double(defaultStroke.getLineWidth()));
        
        panel.add(new JLabel("Thickness:"));
        panel.add(thicknessSpinner);
        return panel;
    }
    
    private JPanel getLinePanel()
    {
        lineBox = new JComboBox(getStyleIndices());
        LineComboBoxRenderer renderer = new LineComboBoxRenderer();
        lineBox.setRenderer(renderer);
        lineBox.setMaximumRowCount(5);
        
        JPanel panel = new JPanel();
        lineBox.setPreferredSize(new Dimension(80,20));
        
        panel.add(new JLabel("Style:"));
        panel.add(lineBox);
        return panel;
    }
    
    private Integer[] getStyleIndices()
    {
        Integer[] intArray = new Integer[strokes.size()];
        // Items are plain indices 0..n-1; the cell renderer draws strokes[i] for item i.
        for(int i=0;i<strokes.size();i++) intArray[i] = i;
        return intArray;
    }
    
    private void addStyles()
    {
        lineStyles.clear();
        
        // The renderer's own dash pattern leads the list, or solidLine when its stroke has none.
        float[] defaultValues = solidLine;
        if (defaultStroke.getDashArray() != null)
            defaultValues = defaultStroke.getDashArray();
        lineStyles.add(defaultValues);
        
        Properties props = new Properties();
        try (InputStream in = getClass().getResourceAsStream("xylines.props"))
        {
            // Each property holds a comma-separated dash array read from a resource beside this
            // class; if loading throws, for example because the resource is missing, one 1,0 entry
            // is used instead.
            props.load(in);
        } catch (Exception e) { props.setProperty("TempLine", "1,0"); }
        String[] keys = props.keySet().toArray(new String[props.keySet().size()]);
        // Sorting fixes the combo order, which would otherwise follow the Properties hash order.
        Arrays.sort(keys);
        for(String key : keys)
        {
            String[] stringValues = props.getProperty(key).split(",");
            float[] floatValues = new float[stringValues.length];
            for(int j=0;j<stringValues.length;j++)
                floatValues[j] = Float.valueOf(stringValues[j]);

            // Drops a pattern equal to the leading one so it is not listed twice; for a solid
            // renderer, a file entry of 100,0 would be skipped.
            if (!Arrays.equals(floatValues, defaultValues))
                lineStyles.add(floatValues);
        }
        
        strokes = new ArrayList<BasicStroke>();
        for(float[] style : lineStyles)
            strokes.add(new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10f,style,0f));
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        // The color chooser and the thickness spinner both report here.
        previewPanel.setBackground(jcc.getColor());
        sendLineChange();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        sendLineChange();
    }

    private void sendLineChange()
    {
        // The old and new values differ, so the event is not suppressed; it carries no data, and
        // listeners read getCurrentProperty instead.
        firePropertyChange("Line Editor",false,true);
    }
    
    private class LineComboBoxRenderer extends JPanel implements ListCellRenderer
    {
        private static final long serialVersionUID = -2130476260935468366L;
    
        public LineComboBoxRenderer()
        {
            setPreferredSize(new Dimension(40,20));
        }
        
        public Component getListCellRendererComponent(JList list,Object value,
                int index,boolean isSelected,boolean cellHasFocus)
        {
            // Records which item this call is for, so that paintComponent draws that item's
            // stroke.
            DefaultLineRendererEditor.this.selection = (Integer) value;
            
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
        
        @Override
        public void paintComponent(Graphics g)
        {
            int height = getHeight();
            int width = getWidth();
            Graphics2D g2d = (Graphics2D) g;
            
            g2d.setColor(getBackground());
            g2d.fillRect(0, 0, width, height);
            
            g2d.setColor(getForeground());
            // Draws the item's dash pattern across the middle of the cell.
            g2d.setStroke(strokes.get(selection));
            g2d.drawLine(0, height/2, width, height/2);
        }
    }

    @Override
    public void addListener(PropertyChangeListener pcl)
    {
        addPropertyChangeListener(pcl);
    }

    @Override
    public Object getCurrentProperty()
    {
        DefaultLineRenderer newRenderer = new DefaultLineRenderer();
        float thickness = ((Double) thicknessSpinner.getValue()).floatValue();
        float[] lineSelection = lineStyles.get(lineBox.getSelectedIndex());
        // solidLine maps back to null, which gives BasicStroke an undashed line.
        if (Arrays.equals(lineSelection,solidLine))
            lineSelection = null;
        // Join, miter limit and dash phase come from the starting stroke; width, cap and dash come
        // from the widgets.
        BasicStroke newStroke = new BasicStroke(thickness,
                capBox.getSelectedIndex(),
                defaultStroke.getLineJoin(),
                defaultStroke.getMiterLimit(),
                lineSelection,
                defaultStroke.getDashPhase());
        
        newRenderer.setStroke(newStroke);
        // Font and layer are copied unchanged from the renderer being edited.
        newRenderer.setFont(defaultRenderer.getFont());
        newRenderer.setLayer(defaultRenderer.getLayer());
        newRenderer.setPaint(jcc.getColor());

        return newRenderer;
    }

    @Override
    public Class<?> getHandledClass()
    {
        return DefaultLineRenderer.class;
    }

    @Override
    public Component getWidget(Object property)
    {
        // Rebinds the editor to another renderer. Listeners stay attached, so the reseeding below
        // can fire change events to them.
        defaultRenderer = (DefaultLineRenderer) property;
        defaultStroke = (BasicStroke)defaultRenderer.getStroke();
        addStyles();
        
        lineBox.setModel(new DefaultComboBoxModel(getStyleIndices()));
        // Index 0 is this renderer's own dash pattern, which addStyles puts first.
        lineBox.setSelectedIndex(0);
        capBox.setSelectedIndex(defaultStroke.getEndCap());
        thicknessSpinner.setValue(new Double(defaultStroke.getLineWidth()));
        jcc.setColor((Color)defaultRenderer.getPaint());
        previewPanel.setBackground(jcc.getColor());
        
        return this;
    }

    @Override
    public void removeListener(PropertyChangeListener pcl)
    {
        removePropertyChangeListener(pcl);
    }
}
